/*
 * Shows the details of the car picked in a horizontal gallery and submits a rental order for it.
 * The host first pushes the car list and the chosen index through onTransData; each gallery
 * selection then goes to onItemSelected, which records the car and calls bindDialogData to fill
 * the price, location, insurance and service views. bindDialogData also starts a Baidu reverse
 * geocode whose answer arrives in onGetReverseGeoCodeResult, and walking-route figures arrive
 * separately through onWalkInfoListener. The rent button owned by the host is wired in submitBtn;
 * it sends carId plus the insurance and service ids gathered during binding, and the reply is
 * handled in loadNetData. setScrollViewInstance must be called before the view is created, because
 * onCreateView takes the tab manager from it, and only then are the host buttons wired.
 */
package com.dalribex.template.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalribex.template.R;
import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.adapter.TimeGalleryAdapter;
import com.dalribex.template.bean.CreateNewOrderOneBean;
import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.helper.HomeRentalVisbileTitleHelper;
import com.dalribex.template.helper.MainTabManager;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.dalribex.template.iconstant.IRefreshTimeData;
import com.dalribex.template.model.CreateNewOrderTwoModel;
import com.dalribex.template.ui.activity.EvAccountActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.ui.activity.PreFeeActivity;
import com.dalribex.template.ui.activity.UserInfoTokenActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.GetPayValueUtil;
import com.dalribex.template.utils.ImageMagnifyUtils;
import com.dalribex.template.utils.ListViewUtil;
import com.dalribex.template.utils.MD5;
import com.dalribex.template.utils.UtilTools;
import com.dalribex.template.widget.CommonOrderDialog;
import com.dalribex.template.widget.EVListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.spi.library.adapter.CommonAdapter;
import com.spi.library.dialog.CommonDialog;
import com.spi.library.fragment.BaseFragment;
import com.spi.library.helper.ViewHolderHelper;
import com.spi.library.view.gallery.GalleryFlow;
import com.spi.library.view.wheel.JudgeDate;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeHomeRentalDialogFragment extends BaseFragment implements InterfaceLoadData, IRefreshTimeData, ICWalkInfoListener, AdapterView.OnItemSelectedListener, OnGetGeoCoderResultListener {
    /**
     * Id given to a synthetic row placed at the head of the insurance list to show the
     * minimum-price text. Rows with this id show only their name and are left out when insurance
     * ids are collected.
     */
    private static final String SHOW_MIN_CONSUMPTION = "-102";
    /**
     * Request code passed to CreateNewOrderTwoModel and matched in loadNetData to recognise the
     * order reply.
     */
    private static final int SHOW_RENTAL_CAT = 0x03;

    /**
     * The geocoder is only asked for reverse lookups in this class, so this callback has nothing
     * to do.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Receives the answer to the reverseGeoCode request made in bindDialogData. A null or failed
     * result clears the location text, so the address of a previously shown car does not stay on
     * screen.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (tvCarLocation != null) {
                tvCarLocation.setText(reverseGeoCodeResult.getAddress());
            }
        } else {
            if (tvCarLocation != null) {
                tvCarLocation.setText("");
            }
        }

    }

    @Override
    public void bindView() {

    }

    /**
     * Looks up every view field from the inflated layout. onCreateView calls it right after
     * inflating, and the other methods rely on these fields being set. It also wires the close
     * icon to onClickSlideClose and the activity row to onClickFee.
     */
    @Override
    public void bindView(View v) {
        layoutPriceDiscount = v.findViewById(R.id.layoutPriceDiscount);
        tvPriceDiscount = v.findViewById(R.id.tv_price_discount);
        tvPriceOrigin = v.findViewById(R.id.tv_price_origin);
        tvZhekou = v.findViewById(R.id.tv_zhekoujia);
        tvYuanjia = v.findViewById(R.id.tv_yuanjia);
        tvXianShi = v.findViewById(R.id.tv_xianshi);
        galleryTime = v.findViewById(R.id.gallery_time);
        tvCarModel = v.findViewById(R.id.tv_car_model);
        tvCarLocation = v.findViewById(R.id.tv_car_location);
        tvBatteryLife = v.findViewById(R.id.tv_battery_life);
        tvDistanceHow = v.findViewById(R.id.tv_distance_how);
        tvDistanceWalk = v.findViewById(R.id.tv_distance_walk);
        tvCarColorRental = v.findViewById(R.id.tv_car_color_rental);
        viewAct = v.findViewById(R.id.view_act);
        tvAct = v.findViewById(R.id.tv_act);
        tvPrice = v.findViewById(R.id.tv_price);
        tvGongliPrice = v.findViewById(R.id.tv_gongli_price);
        rlActView = v.findViewById(R.id.rl_act_view);
        tvSendCarService = v.findViewById(R.id.tv_send_car_service);
        switchService = v.findViewById(R.id.switch_service);
        rlSendCar = v.findViewById(R.id.rl_send_car);
        rlSendCarLine = v.findViewById(R.id.rl_send_car_line);
        tvEnterpriseAccount = v.findViewById(R.id.tv_enterprise_account);
        switchEnterpriseAccount = v.findViewById(R.id.switch_enterprise_account);
        rlQy = v.findViewById(R.id.rl_qy);
        qyLine = v.findViewById(R.id.qy_line);
        listScrollView = v.findViewById(R.id.list_scrollView);
        ivSlideImage = v.findViewById(R.id.iv_slide_image);
        ivSlideClose = v.findViewById(R.id.iv_slide_close);
        insuranceView = v.findViewById(R.id.lv_insurance);
        insureLine = v.findViewById(R.id.line_insurance);
        serviceView = v.findViewById(R.id.lv_service);
        serviceLine = v.findViewById(R.id.line_service);
        residueTitleView = v.findViewById(R.id.tv_residue_title);
        carView = v.findViewById(R.id.iv_car_position);
        minPriceTv = v.findViewById(R.id.minPrice);
        dayNightPrice = v.findViewById(R.id.day_night_price);
        ivSlideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSlideClose();
            }
        });
        rlActView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFee();
            }
        });

    }

    public void onClickFee() {
    }

    /**
     * Holds the selected car's isOpenEvent value. bindDialogData shows the limited-time label only
     * when it is "1" and the prices carry no discount.
     */
    private String activity;

    /**
     * Asks the tab manager to leave full-screen mode. Before onCreateView has taken a
     * MainTabManager this does nothing.
     */
    public void onClickSlideClose() {
        if (mainTabManager != null) {
            mainTabManager.setVisibleFullScreen(false);
        }
    }

    /**
     * The slide handle and the close icon swap places. When visible, the handle shows and the
     * close icon is removed. Otherwise the handle becomes INVISIBLE, so it still keeps its space,
     * and the close icon shows.
     */
    public void setSlideVisible(boolean isVisible) {
        if (ivSlideImage == null && ivSlideClose == null)
            return;
        if (isVisible) {
            ivSlideImage.setVisibility(View.VISIBLE);
            ivSlideClose.setVisibility(View.GONE);
        } else {
            ivSlideImage.setVisibility(View.INVISIBLE);
            ivSlideClose.setVisibility(View.VISIBLE);
        }
    }

    private HomeRentalVisbileTitleHelper homeRetalVisibleTitleHelper;
    /**
     * The car last chosen, set by onTransData and onItemSelected. The pre-fee button sends it to
     * PreFeeActivity.
     */
    private GetCanCarListBean.DataBean.ListBean selectedItem;

    /**
     * Gallery callback. It reads the car at the same position in listGoodsCar, passes it to
     * mainTabManager.getDrivePlan and rebinds the panel. With a null or empty list, nothing beyond
     * the gallery selection changes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (galleryTime != null) {
            galleryTime.setSelection(position);
        }
        if (listGoodsCar != null && listGoodsCar.size() > 0) {
            GetCanCarListBean.DataBean.ListBean itemSelected = listGoodsCar.get(position);

            // setRegisterRentalCarModel sends carId as vehicleId, so it must follow every
            // selection before the user submits.
            carId = itemSelected.getId();

            if (itemSelected != null) {
                selectedItem = itemSelected;
                if (mainTabManager != null) {
                    mainTabManager.getDrivePlan(itemSelected);
                }
                bindDialogData(itemSelected);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private TextView minPriceTv;//起步价Tv
    private TextView dayNightPrice;//整日租与夜间价格Tv
    /**
     * -1 means no index has arrived yet. onTransData compares against it so that a repeated push
     * of the same index does not reselect.
     */
    private int selectedPosition = -1;
    TextView tvBatteryLife, tvDistanceWalk, tvDistanceHow, tvCarLocation, tvCarModel, tvCarColorRental, tvAct, tvGongliPrice;
    TextView tvPrice, tvPriceDiscount, residueTitleView, tvSendCarService, tvEnterpriseAccount, tvPriceOrigin, tvZhekou, tvYuanjia, tvXianShi;
    GalleryFlow galleryTime;
    RelativeLayout rlActView, rlSendCar, rlQy, layoutPriceDiscount;
    View viewAct, rlSendCarLine, qyLine, insureLine, serviceLine;
    SwitchCompat switchService, switchEnterpriseAccount;
    ImageView carView, ivSlideImage, ivSlideClose;
    EVListView insuranceView, serviceView;
    /**
     * Read by the send-car switch listener. While it is false, turning that switch on is undone
     * and an out-of-range dialog is shown.
     */
    private boolean isSendCar;
    private String strDistance;
    private String strDriverInsurance;
    private CommonAdapter<GetCanCarListBean.ServiceEnty> insuranceAdapter, serviceAdapter;
    /**
     * Set through setScrollViewInstance. onCreateView hands it the scroll view, and when it is a
     * MainTabManager it also becomes mainTabManager.
     */
    private ICallBackScrollView iCallBackScrollView;
    ScrollView listScrollView;
    private MainTabManager mainTabManager;
    private WalkingRouteResult walk1;
    private String carId;
    private TimeGalleryAdapter adapter;
    /**
     * Copy of the user's enterprise flag, refreshed on each bind. Only "1" shows the enterprise
     * account row.
     */
    private String isEnterprice;

    /**
     * Creates the fragment and stores the car id under "cardid" and the order bean under "itemcar"
     * in its arguments.
     */
    public static TimeHomeRentalDialogFragment getTimeRentalDialogInstance(CreateNewOrderOneBean itemCarList, String carId) {
        TimeHomeRentalDialogFragment fragment = new TimeHomeRentalDialogFragment();
        Bundle args = new Bundle();
        args.putString("cardid", carId);
        args.putSerializable("itemcar", itemCarList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the click listener of the host's rent button. A click passes the double-click guard
     * first. A user id of "-1" sends the user to LoginActivity. A rent permission other than "1"
     * shows a toast saying there were too many cancellations today. Only otherwise is the order
     * submitted. It relies on mainTabManager being set, which onCreateView does before calling it.
     */
    public void submitBtn() {
        mainTabManager.getBaseHomeRentalFragment().btnRentalCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UtilTools.isFastDoubleClick(mainTabManager.getBaseHomeRentalFragment().btnRentalCar.getId())) {
                    if (TextUtils.equals("-1", UserData.getUserID())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        if (!"1".equals(UserData.getUserCanrentCar())) {
                            toast("您今日取消订单次数过多，已无法租车。");
                        } else {
                            setRegisterRentalCarModel();
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the host's pre-fee button but still gives it a listener. A click opens PreFeeActivity
     * for selectedItem and does nothing while no car has been chosen.
     */
    public void preFee() {
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setVisibility(View.GONE);
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedItem != null) {
                    PreFeeActivity.skipToPreFeeActivity(getActivity(), selectedItem);
                }
            }
        });

    }

    /**
     * Runs only while the fragment is attached. Selection callbacks are turned off during a fling,
     * so the panel rebinds once the gallery settles rather than for every car it passes. The
     * restored selection is selectedPosition, which is still -1 if onTransData has not run yet.
     */
    private void initGallery() {
        if (isAdded()) {
            galleryTime.setSpacing(20);
            galleryTime.setCallbackDuringFling(false);
            galleryTime.setOnItemSelectedListener(this);
            galleryTime.setAdapter(createAdapter());
            galleryTime.setSelection(selectedPosition);
        }
    }

    /**
     * Supplied by onTransData. Its indexes match the gallery positions used in onItemSelected.
     */
    private List<GetCanCarListBean.DataBean.ListBean> listGoodsCar;

    /**
     * Builds a single TimeGalleryAdapter the first time a list is available and returns null
     * before that. Later lists are pushed into this same adapter by onTransData instead of
     * creating a new one.
     */
    private ImageGalleryAdapter createAdapter() {
        if (adapter == null && listGoodsCar != null) {
            adapter = new TimeGalleryAdapter(getActivity(), listGoodsCar);
        }
        return adapter;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters are not resolved against the
        // container.
        view = inflater.inflate(R.layout.layout_car_info, null);
        bindView(view);
        // Must follow bindView, because the scroll view handed to the callback comes from it.
        if (iCallBackScrollView != null) {
            if (iCallBackScrollView instanceof MainTabManager) {
                mainTabManager = (MainTabManager) iCallBackScrollView;
                submitBtn();
                preFee();
            }
            iCallBackScrollView.onCallBackScrollView(listScrollView);
        }

        // When the switch is turned on while isSendCar is false, it is switched back off. That
        // re-enters this listener with false, which does nothing, and then the out-of-range dialog
        // is shown with a single acknowledge button.
        switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b && !isSendCar) {
                    switchService.setChecked(false);
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftTitle("好");
                    dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                        @Override
                        public void callBack() {

                        }
                    });
                    dialog.show();
                }
            }
        });
        // Runs after bindView, since it configures galleryTime.
        initGallery();
        // The geocoder is created here and registered with this fragment, and destroyed with the
        // view. Results come back in onGetReverseGeoCodeResult, not from reverseGeoCode itself.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        return view;
    }

    /**
     * On every resume, posts a HomeRentalVisbileTitleHelper built with true on the EventBus for
     * its subscribers.
     */
    @Override
    public void onResume() {
        super.onResume();
        homeRetalVisibleTitleHelper = new HomeRentalVisbileTitleHelper(true);
        EventBus.getDefault().post(homeRetalVisibleTitleHelper);
    }

    /**
     * Comma-terminated insurance ids of the current car, rebuilt by bindDialogData each time a car
     * is bound.
     */
    private StringBuffer userInsureBuffer = new StringBuffer();
    /**
     * Ids of the service rows whose switches are on. It holds no duplicates and is cleared
     * whenever a car is bound.
     */
    private List<String> userServiceList = new ArrayList<>();

    /**
     * Builds the insurance list. The synthetic minimum-price row shows only its name. Mode "0"
     * shows name, a space, the money and a per-order (24 hours) suffix, e.g. name "A", money "10"
     * gives "A 10元/单（24小时）". Mode "1" drops the 24-hour part, and any other mode sets no text.
     * ListViewUtil then sets the list height from its children.
     */
    private void initInsuranceAdapter(List<GetCanCarListBean.ServiceEnty> insuranceDiscount) {

        insuranceAdapter = new CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), insuranceDiscount, R.layout.item_insurance) {
            @Override
            public void convert(ViewHolderHelper helper, GetCanCarListBean.ServiceEnty discount) {
                TextView insureNameView = helper.getView(R.id.tv_car_insurance);
                if (discount != null) {
                    if (discount.getId().equals(SHOW_MIN_CONSUMPTION)) {
                        insureNameView.setText(discount.getInsuranceName());
                    } else {
                        String chargeMode = discount.getChargingMode();
                        if (chargeMode != null && chargeMode.equals("0")) {
                            insureNameView.setText(discount.getInsuranceName() + " " + discount.getInsuranceMoney() + "元/单（24小时）");
                        } else if (chargeMode != null && chargeMode.equals("1")) {
                            insureNameView.setText(discount.getInsuranceName() + " " + discount.getInsuranceMoney() + "元/单");
                        }
                    }
                }
            }
        };
        insuranceView.setAdapter(insuranceAdapter);
        ListViewUtil listViewUtil = new ListViewUtil();
        listViewUtil.setListViewHeightBasedOnChildren(insuranceView);
    }

    /**
     * Same row text as the insurance list, but with no space between name and money, e.g. "B5元/单".
     * Each row's switch adds or removes that row's id in userServiceList, so the submitted
     * services follow the switches. Unlike the insurance list, no height adjustment follows.
     */
    private void initServiceAdapter(List<GetCanCarListBean.ServiceEnty> serviceDiscount) {

        serviceAdapter = new CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), serviceDiscount, R.layout.item_service) {
            @Override
            public void convert(ViewHolderHelper helper, final GetCanCarListBean.ServiceEnty discount) {
                TextView serviceNameView = helper.getView(R.id.tv_driverInsurance);
                SwitchCompat serviceSwitch = helper.getView(R.id.switch_driverInsurance);
                if (discount != null) {
                    String chargeMode = discount.getChargingMode();
                    if (chargeMode != null && chargeMode.equals("0")) {
                        serviceNameView.setText(discount.getInsuranceName() + discount.getInsuranceMoney() + "元/单（24小时）");
                    } else if (chargeMode != null && chargeMode.equals("1")) {
                        serviceNameView.setText(discount.getInsuranceName() + discount.getInsuranceMoney() + "元/单");
                    }

                    serviceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            String serviceID = discount.getId();
                            if (b) {
                                if (!userServiceList.contains(serviceID)) {
                                    userServiceList.add(serviceID);
                                }
                            } else {
                                if (userServiceList.contains(serviceID)) {
                                    userServiceList.remove(serviceID);
                                }
                            }
                        }
                    });
                }
            }
        };
        serviceView.setAdapter(serviceAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created in onCreateView and destroyed in onDestroyView; bindDialogData uses it for reverse
     * lookups between the two.
     */
    private GeoCoder mSearch;

    /**
     * True when any of the four discount values is something other than "0" or "0.0". For example
     * day "0", night "0.0", km "0" and minute "0.5" gives true. A null value also counts as
     * present.
     */
    private boolean hasDiscount(GetCanCarListBean.DataBean.ListBean item) {
        String dayPrice = item.getDayRentPrice();
        String nightPrice = item.getNightRentPrice();
        String discountKMSPrice = item.getDiscountKmsPrice();
        String discountMinutePrice = item.getDiscountMinutePrice();
        return !valueIsEmpty(dayPrice) || !valueIsEmpty(nightPrice) || !valueIsEmpty(discountKMSPrice) || !valueIsEmpty(discountMinutePrice);
    }

    /**
     * Builds the discounted price text: the minute rate, then " + " and the km rate when both
     * exist, then a newline if both rates or both duration prices exist, otherwise a space, then
     * the duration part. Example: minute "0.5", km "1.2", day "88", night "0" gives "0.5元/分钟 +
     * 1.2元/公里\n时长优惠（整日租：88元）". If everything is "0", the result is a single space.
     */
    private String getDiscountPrice(GetCanCarListBean.DataBean.ListBean item) {
        String discountPrice = "";
        String discountKMSPrice = item.getDiscountKmsPrice();
        String discountMinutePrice = item.getDiscountMinutePrice();

        if (!valueIsEmpty(discountMinutePrice)) {
            discountPrice = String.format(Locale.getDefault(), "%s元/分钟", discountMinutePrice);
            if (!valueIsEmpty(discountKMSPrice)) {
                discountPrice += " + ";
            }
        }
        if (!valueIsEmpty(discountKMSPrice)) {
            discountPrice += String.format(Locale.getDefault(), "%s元/公里", discountKMSPrice);
        }
        boolean needNewLine = !valueIsEmpty(discountKMSPrice) && !valueIsEmpty(discountMinutePrice);
        String dayPrice = item.getDayRentPrice();
        String nightPrice = item.getNightRentPrice();
        if (needNewLine || (!valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice))) {
            discountPrice += "\n";
        } else {
            discountPrice += " ";
        }

        if (!valueIsEmpty(dayPrice) || !valueIsEmpty(nightPrice)) {
            if (!valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（整日租：%s元 夜间价格：%s元）", dayPrice, nightPrice);
            } else if (!valueIsEmpty(dayPrice) && valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（整日租：%s元）", dayPrice);
            } else if (valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（夜间价格：%s元）", nightPrice);
            }
        }

        return discountPrice;
    }

    /**
     * Same layout as getDiscountPrice, but built from the undiscounted fields kmsPrice,
     * minutePrice, fullDayMoney and nightMoney. bindDialogData shows it next to the discounted
     * text, struck through when the two differ.
     */
    private String getOriginPrice(GetCanCarListBean.DataBean.ListBean item) {
        String discountPrice = "";
        String discountKMSPrice = item.getKmsPrice();
        String discountMinutePrice = item.getMinutePrice();

        if (!valueIsEmpty(discountMinutePrice)) {
            discountPrice = String.format(Locale.getDefault(), "%s元/分钟", discountMinutePrice);
            if (!valueIsEmpty(discountKMSPrice)) {
                discountPrice += " + ";
            }
        }
        if (!valueIsEmpty(discountKMSPrice)) {
            discountPrice += String.format(Locale.getDefault(), "%s元/公里", discountKMSPrice);
        }
        boolean needNewLine = !valueIsEmpty(discountKMSPrice) && !valueIsEmpty(discountMinutePrice);
        String dayPrice = item.getFullDayMoney();
        String nightPrice = item.getNightMoney();
        if (needNewLine || (!valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice))) {
            discountPrice += "\n";
        } else {
            discountPrice += " ";
        }

        if (!valueIsEmpty(dayPrice) || !valueIsEmpty(nightPrice)) {
            if (!valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（整日租：%s元 夜间价格：%s元）", dayPrice, nightPrice);
            } else if (!valueIsEmpty(dayPrice) && valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（整日租：%s元）", dayPrice);
            } else if (valueIsEmpty(dayPrice) && !valueIsEmpty(nightPrice)) {
                discountPrice += String.format(Locale.getDefault(), "时长优惠（夜间价格：%s元）", nightPrice);
            }
        }

        return discountPrice;
    }

    /**
     * Only the literal strings "0" and "0.0" count as empty. Null, "" and "0.00" count as values.
     */
    private boolean valueIsEmpty(String value) {
        return "0".equals(value) || "0.0".equals(value);
    }

    /**
     * Fills the whole panel for one car. The service ids and insurance ids are cleared first, so
     * nothing chosen for a previously shown car can be submitted with this one.
     */
    private void bindDialogData(final GetCanCarListBean.DataBean.ListBean item) {
        if (item != null) {
            userServiceList.clear();
            userInsureBuffer.delete(0, userInsureBuffer.length());
            String categoryName = item.getCategoryName();
            String carNum = item.getCarNum();
            String xuhang = item.getCarLife();
            String carType = item.getCarType();
            String dianliang = item.getDianliang();
            String carColor = item.getCarColor();
            String minPrice = item.getMinutePrice();
            String gongliPrice = item.getKmsPrice();
            if (isNotEmpty(minPrice)) {
                if (tvPrice != null)
                    tvPrice.setText("¥" + minPrice);
            }
            if (isNotEmpty(gongliPrice)) {
                tvGongliPrice.setText(gongliPrice);
            }
            activity = item.getIsOpenEvent();
            layoutPriceDiscount.setVisibility(View.VISIBLE);
            rlActView.setVisibility(View.GONE);
            // All four discount fields equal to their originals means there is no discount. In
            // that case only the original text shows, centred in black with paint flags reset to
            // 0, which also removes a strike left by a previous car. The limited-time label shows
            // when isOpenEvent is "1".
            if (item.getDayRentPrice().equals(item.getFullDayMoney())
                    && item.getNightRentPrice().equals(item.getNightMoney())
                    && item.getDiscountKmsPrice().equals(item.getKmsPrice())
                    && item.getDiscountMinutePrice().equals(item.getMinutePrice())) {
                tvPriceDiscount.setVisibility(View.GONE);
                tvYuanjia.setVisibility(View.GONE);
                tvZhekou.setVisibility(View.GONE);
                tvPriceOrigin.setGravity(Gravity.CENTER);
                tvPriceOrigin.setTextColor(getResources().getColor(R.color.black));
                tvPriceOrigin.setPaintFlags(0);
                tvPriceDiscount.setPaintFlags(0);
                if (isNotEmpty(activity)) {
                    if (activity.equals("1")) {
                        tvXianShi.setText("限时特惠");
                        tvXianShi.setVisibility(View.VISIBLE);

                    } else {

                        tvXianShi.setVisibility(View.GONE);
                    }
                }
            } else {
                tvXianShi.setVisibility(View.GONE);
                tvPriceDiscount.setVisibility(View.VISIBLE);
                tvYuanjia.setVisibility(View.VISIBLE);
                tvZhekou.setVisibility(View.VISIBLE);
                tvPriceOrigin.setGravity(Gravity.LEFT);
                // OR-ing the strike flag keeps the other paint flags. The no-discount branch
                // clears it again with setPaintFlags(0).
                tvPriceOrigin.setPaintFlags(tvPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }

            String priceDiscount = getDiscountPrice(item);
            tvPriceDiscount.setText(priceDiscount);
            String priceOrigin = getOriginPrice(item);
            tvPriceOrigin.setText(priceOrigin);
            isEnterprice = UserData.getIsEnterPrise();
            String companyName = UserData.getEnterprisename();
            String non_deduction = item.getNondeductiblePrice();
            strDriverInsurance = item.getDriverInsurancePrice();
            String sendCarService = item.getDriverInsurancePrice();
            String carLatitude = item.getLatitude();
            String carLongitude = item.getLongitude();
            // Coordinates are parsed as floats. Unparsable text lands in the catch and clears the
            // address. Otherwise the address is filled later by onGetReverseGeoCodeResult.
            if (tvCarLocation != null) {
                if (isNotEmpty(carLatitude) && isNotEmpty(carLongitude)) {
                    try {
                        float districtLatitude = Float.valueOf(carLatitude);
                        float districtLongtitude = Float.valueOf(carLongitude);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(districtLatitude, districtLongtitude)));
                    } catch (Exception e) {
                        tvCarLocation.setText("");
                        e.printStackTrace();
                    }
                } else {
                    tvCarLocation.setText("");
                }

            }
            // Model text is "category/plate", the category alone when there is no plate, or "无"
            // when there is no category.
            if (isNotEmpty(categoryName)) {
                if (isNotEmpty(carNum)) {
                    tvCarModel.setText(categoryName + "/" + carNum);
                } else {
                    tvCarModel.setText(categoryName);
                }
            } else {
                tvCarModel.setText("无");
            }
            tvBatteryLife.setText(xuhang + "公里");
            // Type "1" labels the amount as a starting price, "2" as a minimum charge, and "0" or
            // null leaves no text. The view itself stays hidden in every case. Only its text is
            // used, because the insurance section below turns non-empty text into a leading row.
            String minType = item.getMinConsumptionType();
            if (minType != null) {
                if (minType.equals("0")) {
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("");
                } else if (minType.equals("1")) {
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("起步价 " + item.getMinConsumption() + "元");
                } else if (minType.equals("2")) {
                    minPriceTv.setVisibility(View.GONE);
                    minPriceTv.setText("最低消费 " + item.getMinConsumption() + "元");
                }
            } else {
                minPriceTv.setText("");
                minPriceTv.setVisibility(View.GONE);
            }

            String dayPrice = item.getFullDayMoney();
            String nightPrice = item.getNightMoney();
            // The day and night line is hidden when either value is null or "". Otherwise it is
            // shown with both prices written into it.
            if (TextUtils.isEmpty(dayPrice) || TextUtils.isEmpty(nightPrice)) {
                dayNightPrice.setVisibility(View.GONE);
            } else {
                dayNightPrice.setVisibility(View.VISIBLE);
                dayNightPrice.setText("整日租:" + dayPrice + "元  夜间价格:" + nightPrice + "元");

            }
            if (isNotEmpty(carColor)) {
                try {
                    tvCarColorRental.setText(carColor);
                } catch (Exception e) {
                }
            } else {
                tvCarColorRental.setText("无");
            }
            // The enterprise row and its separator show only for flag "1", with the company name
            // or a blank name.
            if (isNotEmpty(isEnterprice)) {
                if (isEnterprice.equals("1")) {
                    tvEnterpriseAccount.setText(isNotEmpty(companyName) ? companyName : "");
                    setVisibleqy(true);
                } else {
                    setVisibleqy(false);
                }
            } else {
                setVisibleqy(false);
            }
            List<GetCanCarListBean.ServiceEnty> insuranceDiscount = item.getInsuranceList();
            if (insuranceDiscount != null && insuranceDiscount.size() > 0) {
                insureLine.setVisibility(View.VISIBLE);
                if (minPriceTv.getText().length() > 0) {

                    GetCanCarListBean.ServiceEnty temp = new GetCanCarListBean.ServiceEnty();
                    temp.setId(SHOW_MIN_CONSUMPTION);
                    temp.setInsuranceName(minPriceTv.getText().toString());
                    // The synthetic row is added to the car's own insurance list. Without this
                    // check, binding the same car again would insert a second minimum-price row.
                    if (insuranceDiscount.get(0) == null || !insuranceDiscount.get(0).getId().equals(SHOW_MIN_CONSUMPTION)) {
                        insuranceDiscount.add(0, temp);
                    }
                }
                initInsuranceAdapter(insuranceDiscount);
                // Collects each listed id but the synthetic minimum-price row's, each followed by a
                // comma, e.g. "3,7,". setRegisterRentalCarModel drops the final comma before sending.
                for (GetCanCarListBean.ServiceEnty insure : insuranceDiscount) {
                    if (!SHOW_MIN_CONSUMPTION.equals(insure.getId()))
                        userInsureBuffer.append(insure.getId()).append(",");
                }
            } else {
                // With no insurance list but a minimum-price text, a one-row list holding only the
                // synthetic row is shown. With neither, the adapter is still rebuilt so old rows
                // disappear, and the separator is hidden.
                if (minPriceTv.getText().length() > 0) {
                    insuranceDiscount = new ArrayList<>(1);
                    GetCanCarListBean.ServiceEnty temp = new GetCanCarListBean.ServiceEnty();
                    temp.setId(SHOW_MIN_CONSUMPTION);
                    temp.setInsuranceName(minPriceTv.getText().toString());
                    insuranceDiscount.add(temp);
                    initInsuranceAdapter(insuranceDiscount);
                } else {
                    initInsuranceAdapter(insuranceDiscount);
                    insureLine.setVisibility(View.GONE);
                }
            }
            List<GetCanCarListBean.ServiceEnty> serviceDiscount = item.getServiceList();

            // The service separator shows only for a non-empty list. The adapter is rebuilt either
            // way, so a previous car's service rows are replaced.
            if (serviceDiscount != null && serviceDiscount.size() > 0) {
                serviceLine.setVisibility(View.VISIBLE);
            } else {
                serviceLine.setVisibility(View.GONE);
            }
            initServiceAdapter(serviceDiscount);
            // Loads the car position image from the image base URL, with the launcher icon as
            // placeholder and as error image.
            Glide.with(this).load(AbstractApi.IMAGE_URL + item.getVehiclePositionImgUrl()).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(carView);

            // Decodes the launcher icon with pixels at half width and height, because inSampleSize
            // is 2. The magnify dialog uses it when the position image fails to load.
            BitmapFactory.Options opts = new BitmapFactory.Options();//解码的参数
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 2;
            final Bitmap mTempbitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.ic_launcher, opts);
            // Each click reloads the position image as a bitmap and opens it in the magnify
            // dialog, or opens the fallback bitmap if loading fails.
            carView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Glide.with(getActivity()).load(AbstractApi.IMAGE_URL + item.getVehiclePositionImgUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ImageMagnifyUtils myImageDialog = new ImageMagnifyUtils(getActivity(), R.style.activityAnimation, 0, -300, resource);
                            myImageDialog.show();

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            ImageMagnifyUtils myImageDialog = new ImageMagnifyUtils(getActivity(), R.style.activityAnimation, 0, -300, mTempbitmap);
                            myImageDialog.show();
                        }

                    });
                }
            });
        }
    }

    private int duration;
    /**
     * Walking figures from onWalkInfoListener. The distance is shown in metres.
     */
    private int distance;

    /**
     * Stores the walking figures and refreshes the two distance texts at once.
     */
    @Override
    public void onWalkInfoListener(int duration, int distance) {
        Log.i("TAG", "距离" + distance);
        this.duration = duration;
        this.distance = distance;
        setDitanceBetween();
    }

    /**
     * Does nothing until both text views are bound. The walking time is computed from distance by
     * integer division by 60, not from the stored duration: 750 gives 12 for
     * JudgeDate.getDuration. Below 1000 the distance is shown in metres, e.g. "距离750米". Otherwise
     * it is converted to kilometres rounded half-up to one decimal, e.g. 1250 gives 1.25, shown as
     * "距离1.3公里".
     */
    private void setDitanceBetween() {
        if (tvDistanceWalk != null && tvDistanceHow != null) {
            Log.i("TAG", "距离1" + distance);
            int time = distance / 60;
            String walkTime = JudgeDate.getDuration(time);
            tvDistanceWalk.setText("步行" + walkTime);
            try {

                Log.i("TAG", "距离2" + distance);
                BigDecimal bd;
                if (distance < 1000) {
                    tvDistanceHow.setText("距离" + distance + "米");
                } else {
                    double kmDistance = Double.valueOf(distance);
                    kmDistance = kmDistance / 1000;
                    bd = new BigDecimal(kmDistance).setScale(1,
                            BigDecimal.ROUND_HALF_UP);
                    tvDistanceHow.setText("距离" + bd + "公里");
                }
            } catch (Exception e) {
                tvDistanceHow.setText("距离无");
            }
        }
    }


    /**
     * Releases the geocoder made in onCreateView. A recreated view creates a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSearch.destroy();
    }

    /**
     * Shows or hides the enterprise row together with its separator line.
     */
    protected void setVisibleqy(boolean isvisible) {
        if (isvisible) {
            rlQy.setVisibility(View.VISIBLE);
            qyLine.setVisibility(View.VISIBLE);
        } else {
            rlQy.setVisibility(View.GONE);
            qyLine.setVisibility(View.GONE);
        }

    }

    /**
     * 提交租车订单
     */
    private void setRegisterRentalCarModel() {
        // Trailing commas are cut from both id lists, e.g. "3,7," becomes "3,7". An empty list
        // sends "". The token is computed while the map holds only customerId and vehicleId, so
        // moving the later puts above it would change the token input. The reply comes back to
        // loadNetData under SHOW_RENTAL_CAT.
        StringBuffer serviceBuffer = new StringBuffer();
        for (String service : userServiceList) {
            serviceBuffer.append(service).append(",");
        }
        String userInsure = "";
        String userService = "";

        try {
            if (userInsureBuffer.length() > 0) {
                userInsure = userInsureBuffer.substring(0, userInsureBuffer.length() - 1);
            }
            if (serviceBuffer.length() > 0) {
                userService = serviceBuffer.substring(0, serviceBuffer.length() - 1);
            }
        } catch (Exception e) {
            userInsure = "";
        }
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("customerId", UserData.getUserID());
        map.put("vehicleId", carId);
        map.put("token", MD5.getToken("/order/submitNewOrder", map));
        if (switchEnterpriseAccount.isChecked()) {
            map.put("isEnterprise", "1");
        } else {
            map.put("isEnterprise", "0");
        }
        map.put("compulsoryInsuranceIds", userInsure);
        map.put("serviceInsuranceIds", userService);

        new CreateNewOrderTwoModel(this, map, SHOW_RENTAL_CAT);
    }


    /**
     * Handles the order reply. "10000" with a non-empty order id opens the order detail page.
     * "10008" hands off to GetPayValueUtil. Any other code shows nothing here. The cast assumes
     * the response under this code is a CreateNewOrderTwoBean.
     */
    @Override
    public void loadNetData(Object response, int requestCode) {
        switch (requestCode) {
            case SHOW_RENTAL_CAT:
                CreateNewOrderTwoBean base = (CreateNewOrderTwoBean) response;

                if ("10000".equals(base.getCode())) {
                    //租车成功之后的逻辑
                    CreateNewOrderTwoBean.DataEntity data = base.getData();
                    if (data != null) {
                        String orderid = data.getOrderId();
                        if (isNotEmpty(orderid)) {
                            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderid);

                        }
                    }
                } else if (TextUtils.equals("10005", base.getCode())) {
                    //余额不足 去充值
                    showBalanceDialog(base.getMessage());
                } else if (TextUtils.equals("10007", base.getCode())) {
                    //身份信息未认证  去认证
                    showApproveDialog(base.getMessage());
                } else if (TextUtils.equals("10008", base.getCode())) {
                    GetPayValueUtil.getInstance().getPayValueFrag(getActivity());
                }
                break;
        }
    }

    /**
     * Shows the server's message. The left button opens the account screen, and the right one is
     * labelled as a plain acknowledgement.
     */
    private void showBalanceDialog(String message) {
        final CommonOrderDialog commonDialog = new CommonOrderDialog(getActivity());
        commonDialog.setCommonOrderIconVisible(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setRightTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("去充值");
        commonDialog.setRihtTitle("知道了");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(EvAccountActivity.class);

            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    /**
     * Shows the server's message. The left button opens the identity screen, and the right one is
     * labelled as a plain acknowledgement.
     */
    private void showApproveDialog(String message) {
        final CommonOrderDialog commonDialog = new CommonOrderDialog(getActivity());
        commonDialog.setCommonOrderIconVisible(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setRightTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("去认证");
        commonDialog.setRihtTitle("知道了");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(UserInfoTokenActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    /**
     * Always stores the list. The selected car and the gallery are updated only on the first push
     * or when the index changes; with an unchanged index the adapter keeps its current data. If
     * the view is not built yet, it returns early, and initGallery later applies the stored
     * selectedPosition. The list must hold an item at currentSelectItemCar.
     */
    @Override
    public void onTransData(List<GetCanCarListBean.DataBean.ListBean> listGoodsCar, String isPartRental, int currentSelectItemCar) {
        this.listGoodsCar = listGoodsCar;
        if (selectedPosition == -1 || selectedPosition != currentSelectItemCar) {
            if (listGoodsCar != null)
                selectedItem = listGoodsCar.get(currentSelectItemCar);
            this.selectedPosition = currentSelectItemCar;
            if (galleryTime == null)
                return;
            if (adapter == null) {
                galleryTime.setAdapter(createAdapter());
                galleryTime.setSelection(currentSelectItemCar);
            } else {
                adapter.setAdatperData(listGoodsCar);
                galleryTime.setSelection(currentSelectItemCar);
            }
        }
    }

    /**
     * Must be called before onCreateView. Otherwise the scroll view is not handed over, and the
     * rent and pre-fee buttons are not wired.
     */
    public final void setScrollViewInstance(ICallBackScrollView iCallBackScrollView) {
        this.iCallBackScrollView = iCallBackScrollView;
    }
}
