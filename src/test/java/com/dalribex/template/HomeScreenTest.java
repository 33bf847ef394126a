/*
 * Exercises MainActivity's time and week rental panels, its options menu and the GetPayValueUtil
 * deposit dialogs under Robolectric, against the ApiServer from StartApp.server(). setUp stores
 * customer, city, rent permission, deposit and a user location before building the activity, and
 * tearDown destroys it. Tests wait for texts the server's answers put on screen, drive buttons,
 * galleries, switches and EventBus posts, and check the dialogs shown, the screens started and the
 * parameters the server last received. rent spaces its clicks past the button's double-tap guard,
 * while orderDialog and hasNext wait for dialogs and started screens that follow a server answer.
 */
package com.dalribex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.helper.EvrentalUrlHelper;
import com.dalribex.template.helper.HomeRentalVisbileTitleHelper;
import com.dalribex.template.ui.activity.CityCarParkActivity;
import com.dalribex.template.ui.activity.CouponActivity;
import com.dalribex.template.ui.activity.EvAccountActivity;
import com.dalribex.template.ui.activity.FeeInfoActivity;
import com.dalribex.template.ui.activity.InvoiceActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.ui.activity.MemberManagementActivity;
import com.dalribex.template.ui.activity.MemberPayActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.ui.activity.OrderListActivity;
import com.dalribex.template.ui.activity.PreFeeActivity;
import com.dalribex.template.ui.activity.UserInfoTokenActivity;
import com.dalribex.template.ui.activity.WebsiteLetterActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.GetPayValueUtil;
import com.dalribex.template.utils.ImageMagnifyUtils;
import com.spi.library.tools.sharedata.ShareData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import commonlibrary.event.EventBus;

/** MainActivity with its two rental panels and the deposit check, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Read for the parameters of the last order submission.
     */
    private ApiServer server;
    /**
     * Kept so tearDown can destroy the activity it built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StartApp.server();
        TestSupport.login("1");
        // Stored before MainActivity is built, so they are in place when it first loads.
        ShareData.setShareStringData(UserData.CITY_ID, "1");
        ShareData.setShareStringData(UserData.CAN_RENT, "1");
        ShareData.setShareStringData("deposit", "1000");
        MyApplication.latLng = new LatLng(39.9087, 116.4605); // at 国贸网点
        // setup runs create through resume, so the panels begin loading here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Runs the activity's destroy step after each test.
        controller.destroy();
    }

    @Test
    public void homeMenuAndTimePanelShowingTheSelectedCar() throws Exception {
        // The first car of the time panel appears only after the server answers, so its model text
        // is waited for.
        waitText(R.id.tv_car_model, "北汽EV200/京A·D1234");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_title).getVisibility());
        assertEquals("180公里", text(R.id.tv_battery_life));
        // With a discount, the discounted price shows and the original beneath it is struck
        // through.
        assertEquals("0.4元/分钟 + 1.0元/公里\n时长优惠（整日租：99元 夜间价格：50元）", text(R.id.tv_price_discount));
        TextView origin = (TextView) main.findViewById(R.id.tv_price_origin);
        assertEquals("0.5元/分钟 + 1.2元/公里\n时长优惠（整日租：120元 夜间价格：60元）", origin.getText().toString());
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        waitText(R.id.tv_car_location, "北京市朝阳区建国门外大街1号");
        // 98 m from the user's location to the car gives a 1-minute walk.
        waitText(R.id.tv_distance_how, "距离98米");
        assertEquals("步行1分钟", text(R.id.tv_distance_walk));
        // rows reads each row's text: the compulsory insurance list, then the service list.
        assertEquals(Arrays.asList("起步价 30元", "不计免赔 20元/单（24小时）"), rows(R.id.lv_insurance, R.id.tv_car_insurance));
        assertEquals(Arrays.asList("送车上门30元/单", "驾乘险10元/单（24小时）"), rows(R.id.lv_service, R.id.tv_driverInsurance));

        // btnPreMoney starts PreFeeActivity with the selected car, here car 1, in the car extra.
        main.btnPreMoney.performClick();
        Intent preFee = next(PreFeeActivity.class);
        assertEquals("1", ((GetCanCarListBean.DataBean.ListBean) preFee.getSerializableExtra("car")).getId());

        // scrolling the panel goes full screen, its close icon leaves it
        View scroll = main.findViewById(R.id.list_scrollView);
        // After a 40-pixel scroll the close icon shows and the slide image hides.
        scroll.scrollTo(0, 40);
        // Robolectric draws nothing, so the window's scroll notice is given by hand
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_slide_close).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_slide_image).getVisibility());
        main.findViewById(R.id.iv_slide_close).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_slide_image).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_slide_close).getVisibility());

        main.findViewById(R.id.iv_car_position).performClick();
        // The car position click shows an ImageMagnifyUtils dialog; it is waited for rather than
        // read at once.
        StartApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageMagnifyUtils);

        // a car without discount: the original price alone, not struck through
        ((Gallery) main.findViewById(R.id.gallery_time)).setSelection(1);
        // Selecting the second gallery item loads that car: its discount line goes, the origin
        // loses the strike and one insurance row remains.
        waitText(R.id.tv_car_model, "荣威ERX5/京A·D5678");
        assertEquals(View.GONE, main.findViewById(R.id.tv_price_discount).getVisibility());
        assertEquals(0, origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(Arrays.asList("不计免赔 20元/单（24小时）"), rows(R.id.lv_insurance, R.id.tv_car_insurance));

        // The five menu items start these screens in menu order; next takes each intent so the
        // following one can be checked.
        Menu menu = shadowOf(main).getOptionsMenu();
        Class<?>[] screens = {OrderListActivity.class, CouponActivity.class, InvoiceActivity.class,
                EvAccountActivity.class, WebsiteLetterActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.onOptionsItemSelected(menu.getItem(i));
            next(screens[i]);
        }

        // A post with false hides the main title.
        EventBus.getDefault().post(new HomeRentalVisbileTitleHelper(false));
        assertEquals(View.GONE, main.findViewById(R.id.tv_main_title).getVisibility());

        // a place picked in the park screen becomes the user's: the car on show gets its walk from there
        PoiInfo place = new PoiInfo();
        place.location = new LatLng(39.9029, 116.4271); // 北京站
        EventBus.getDefault().post(place);
        // The distance is now measured from the posted place, 15.5 km away, instead of from the
        // location set in setUp.
        waitText(R.id.tv_distance_how, "距离15.5公里");
    }

    @Test
    public void timePanelRentalButtonActsOnEachOutcome() throws Exception {
        waitText(R.id.tv_car_model, "北汽EV200/京A·D1234");
        // -1 marks a signed-out user, so renting starts the login screen.
        TestSupport.login("-1");
        rent();
        next(LoginActivity.class);

        TestSupport.login("1");
        ShareData.setShareStringData(UserData.CAN_RENT, "0");
        // A rent flag of 0 gives the too-many-cancellations toast, read at once; the flag is
        // restored for the cases after.
        rent();
        assertEquals("您今日取消订单次数过多，已无法租车。", ShadowToast.getTextOfLatestToast());
        ShareData.setShareStringData(UserData.CAN_RENT, "1");

        TestSupport.login("2"); // not certified: 10007
        rent();
        // Each refusal here is a CommonOrderDialog whose left button leads on: to certification,
        // then deposit payment, then account top-up.
        orderDialog("去认证").findViewById(R.id.tv_common_order_left).performClick();
        next(UserInfoTokenActivity.class);

        TestSupport.login("3"); // deposit unpaid: 10008, the deposit check (getPayValueFrag)
        rent();
        Dialog deposit = orderDialog("交保证金");
        // The deposit dialog quotes the amount stored in setUp, 1000.
        assertTrue(text(deposit, R.id.tv_common_order_content).contains("\u00A5 1000保证金"));
        deposit.findViewById(R.id.tv_common_order_left).performClick();
        next(MemberPayActivity.class);

        TestSupport.login("4"); // balance 5.00 below the 30 yuan start price: 10005
        rent();
        orderDialog("去充值").findViewById(R.id.tv_common_order_left).performClick();
        next(EvAccountActivity.class);

        TestSupport.login("1");
        // The second service row is built fresh; switching its insurance on makes the order carry
        // service 6.
        ListView services = (ListView) main.findViewById(R.id.lv_service);
        View row = services.getAdapter().getView(1, null, services);
        ((SwitchCompat) row.findViewById(R.id.switch_driverInsurance)).setChecked(true);
        rent();
        // The order screen starts only after the submit is answered, so it is peeked for before
        // next takes it.
        StartApp.waitFor(() -> hasNext(OrderLineDetailActivity.class));
        assertEquals("100", next(OrderLineDetailActivity.class).getStringExtra("orderId"));
        Map<String, String> sent = server.lastParams("/order/submitNewOrder");
        // The order carries vehicle 1, compulsory insurance 1, the switched-on service 6 and
        // isEnterprise 0.
        assertEquals("1", sent.get("vehicleId"));
        assertEquals("1", sent.get("compulsoryInsuranceIds"));
        assertEquals("6", sent.get("serviceInsuranceIds"));
        assertEquals("0", sent.get("isEnterprise"));
    }

    @Test
    public void weekTabOfAParkPickedInTheParkScreen() throws Exception {
        main.findViewById(R.id.btn_week_rental).performClick();
        Intent pick = next(CityCarParkActivity.class);
        // The picker's intent is built into a live CityCarParkActivity, so a park can be picked
        // while MainActivity stays up.
        CityCarParkActivity parks = Robolectric.buildActivity(CityCarParkActivity.class, pick).setup().get();
        final ListView list = (ListView) parks.findViewById(R.id.lv_city_car_park);
        StartApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // 中关村网点, no delivery

        // Picking position 1 fills the week panel with that park's address and cars.
        waitText(R.id.tv_adress_park, "中关村网点 北京市海淀区中关村大街27号");
        waitText(R.id.tv_car_name, "众泰E200");
        // The first week car shows ¥599 and no offer label; the second car shows its offer label.
        assertEquals("¥599", text(R.id.tv_price));
        assertEquals("150公里", text(R.id.tv_battery_life));
        assertEquals(View.GONE, main.findViewById(R.id.tv_act).getVisibility());
        ((Gallery) main.findViewById(R.id.gallery_supervalues)).setSelection(1);
        waitText(R.id.tv_car_name, "北汽EV200");
        assertEquals("周租8折", text(R.id.tv_act));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_act).getVisibility());
        // 17.8 km from the user to the park takes 4 h 7 min on foot.
        waitText(R.id.tv_distance_how, "距离17.8公里");
        assertEquals("步行4小时7分钟", text(R.id.tv_distance_walk));

        main.findViewById(R.id.rl_act_view).performClick();
        next(FeeInfoActivity.class);

        SwitchCompat sendCar = (SwitchCompat) main.findViewById(R.id.switch_send_car_service);
        // The park offers no delivery, so turning the switch on is undone and an alert says the
        // location is out of range.
        sendCar.setChecked(true);
        assertFalse(sendCar.isChecked());
        assertEquals("您所在的位置已经超出送车服务范围",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        TestSupport.login("-1");
        main.btnRentalCar.performClick();
        next(LoginActivity.class);
        TestSupport.login("1");
        main.btnRentalCar.performClick(); // no date yet: the stand-in's message is toasted
        StartApp.waitFor(() -> "请选择取车日期".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.rl_select_date).performClick();
        // Clicking the date row shows a DatePickerDialog; its months count from 0, so 8 shows as
        // 09.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 8, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitText(R.id.tv_date, "2026-09-01");
        // With a date chosen, the week order is submitted and its screen started with order 100.
        main.btnRentalCar.performClick();
        StartApp.waitFor(() -> hasNext(OrderLineDetailActivity.class));
        assertEquals("100", next(OrderLineDetailActivity.class).getStringExtra("orderId"));
        Map<String, String> sent = server.lastParams("/order/submitWeekOrder");
        // Park 2, category 11, the chosen take date and isSendCar 0 are sent.
        assertEquals("2", sent.get("parkId"));
        assertEquals("11", sent.get("categoryId"));
        assertEquals("2026-09-01", sent.get("takeDate"));
        assertEquals("0", sent.get("isSendCar"));
    }

    @Test
    public void depositCheckShowsTheStoredDepositAndItsButtonsOrAFailure() throws Exception {
        // One shared instance serves all three entry points; each shows a deposit dialog or, on
        // failure, a toast.
        GetPayValueUtil util = GetPayValueUtil.getInstance();
        util.getPayValueMain(main);
        Dialog dialog = orderDialog("交保证金");
        assertEquals("1000", EvrentalUrlHelper.DEFAULT_PAY);
        // The dialog quotes the stored deposit of 1000, equal to EvrentalUrlHelper.DEFAULT_PAY;
        // its right button opens member management.
        assertTrue(text(dialog, R.id.tv_common_order_content).contains("只需要缴纳￥1000元保证金"));
        dialog.findViewById(R.id.tv_common_order_right).performClick();
        next(MemberManagementActivity.class);

        // getPayValue's dialog leads from its left button to deposit payment.
        util.getPayValue(main);
        orderDialog("交保证金").findViewById(R.id.tv_common_order_left).performClick();
        next(MemberPayActivity.class);

        int closed;
        // Port 0 lets the system pick a free port; closing the socket leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Pointing the HTTP proxy at that closed port makes the deposit request fail and show the
        // failure toast; the proxy is then set back to the server's port for later tests.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        util.getPayValueFrag(main);
        StartApp.waitFor(() -> "获取保证金金额失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    private void rent() throws InterruptedException {
        Thread.sleep(510); // the button drops a second tap within 500 ms
        main.btnRentalCar.performClick();
    }

    /** The showing CommonOrderDialog whose left button reads left. */
    private static Dialog orderDialog(String left) throws Exception {
        // Waits for a showing dialog that has the order dialog's left button with the expected
        // text, since several such dialogs appear in turn.
        StartApp.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_common_order_left) != null
                    && left.equals(text(d, R.id.tv_common_order_left));
        });
        return ShadowDialog.getLatestDialog();
    }

    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike hasNext, this removes the intent, so each started screen is checked once.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean hasNext(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Peeks without removing, so next can still take the same intent.
        return intent != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void waitText(int id, String expected) throws Exception {
        // A view not found yet is waited out like a text that has not arrived.
        StartApp.waitFor(() -> main.findViewById(id) != null && expected.equals(text(id)));
    }

    private List<String> rows(int listId, int textId) {
        ListView list = (ListView) main.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // Each row is built fresh from the adapter, so the texts come from its data, not from the
        // views on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return rows;
    }
}
