/*
 * Fills the week tab from the park in localItem. Gallery selection picks a category, a date picker
 * fills the take-over date, and the walk answer arrives through onWalkInfoListener.
 * setOnRentalClick signs and sends the weekly order, and loadNetData opens the new order or shows
 * the server's message.
 */
package com.dalribex.template.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.bean.CreateNewOrderOneBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.model.CreateNewOrderOneModel;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.spi.library.view.wheel.JudgeDate;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The week-rental tab of the park picked in CityCarParkActivity: its car categories, a take-over
 * date, the send-car switch, and the weekly order.
 */
public class SuperWeekRentalFragment extends BaseWeekTabSuperBuinessFragment implements InterfaceLoadData {
    private static final int SUBMIT_ORDER = 1;
    private OpenParkBean.DataBean.ListBean category;
    /**
     * Only walkDistance starts at -1, marking that no walk answer has come yet; walkDuration
     * starts at 0.
     */
    private int walkDuration, walkDistance = -1;

    @Override
    protected ImageGalleryAdapter createAdapter() {
        // Reads the categories of localItem, so localItem must already hold the park when the
        // adapter is made.
        return new CategoryAdapter(getActivity(), localItem.getList());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the park's category list directly, because CategoryAdapter shows that
        // list in order.
        category = localItem.getList().get(position);
        setBaseData(category);
        tvCarName.setText(category.getCategoryName());
        // A price of "99" shows ¥99; a null price shows ¥null.
        tvPrice.setText("¥" + category.getPrice());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void getArgumentBundle() {
        tvAdressPark.setText(localItem.getParkName() + " " + localItem.getDetailLocation());
        isSendCar = "1".equals(localItem.getIsSendCar());
        showWalk();
    }

    @Override
    public void selectedDate() {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1: month index 2 and day 5 give
                // -03-05, both padded to two digits; Locale.US keeps the digits ASCII.
                tvDate.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean isSendCar() {
        return isSendCar;
    }

    /**
     * The walk to the park may be answered before this tab has its view; it is shown once it has.
     */
    @Override
    public void onWalkInfoListener(int duration, int distance) {
        walkDuration = duration;
        walkDistance = distance;
        showWalk();
    }

    private void showWalk() {
        // Waits until the view exists and a walk answer has come; a distance of -1 is the not-yet
        // value.
        if (tvDistanceHow == null || walkDistance < 0)
            return;
        // Integer division by 60 comes before JudgeDate.getDuration, so 150 becomes 2.
        tvDistanceWalk.setText("步行" + JudgeDate.getDuration(walkDuration / 60));
        // Below 1000 it shows metres, so 850 gives 距离850米; from 1000 up it shows kilometres to one
        // decimal, so 1530 gives 距离1.5公里.
        tvDistanceHow.setText(walkDistance < 1000 ? "距离" + walkDistance + "米"
                : String.format(Locale.US, "距离%.1f公里", walkDistance / 1000.0));
    }

    @Override
    public void setOnRentalClick() {
        // An id of "-1" opens LoginActivity and sends no order.
        if ("-1".equals(UserData.getUserID())) {
            gotoActivity(LoginActivity.class);
            return;
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("customerId", UserData.getUserID());
        map.put("parkId", localItem.getId());
        // With no category selected yet, categoryId goes out empty rather than failing here.
        map.put("categoryId", category == null ? "" : category.getId());
        map.put("takeDate", tvDate.getText().toString());
        map.put("isSendCar", switchSendCarService.isChecked() ? "1" : "0");
        map.put("token", MD5.getToken("/order/submitWeekOrder", map));
        new CreateNewOrderOneModel(this, map, SUBMIT_ORDER);
    }

    @Override
    public void loadNetData(Object response, int action) {
        CreateNewOrderOneBean bean = (CreateNewOrderOneBean) response;
        // Only code "10000" opens the new order; any other code shows the server's message as a
        // toast.
        if ("10000".equals(bean.getCode())) {
            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), bean.getData().getOrderId());
        } else {
            toast(bean.getMessage());
        }
    }

    /**
     * One picture per car category of the park.
     */
    private static class CategoryAdapter extends ImageGalleryAdapter<OpenParkBean.DataBean.ListBean> {

        CategoryAdapter(Context context, List<OpenParkBean.DataBean.ListBean> categories) {
            super(context, categories);
        }

        @Override
        protected String getImagePath(OpenParkBean.DataBean.ListBean category) {
            return category.getImgUrl();
        }
    }
}
