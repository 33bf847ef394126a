/*
 * Abstract fragment screen for a weekly rental tab. It inflates one shared layout and binds its
 * views, and it leaves the data-specific steps to subclasses: argument parsing, date picking,
 * delivery eligibility, the gallery adapter and the rent button action. onTransWeekData must run
 * before onCreateView, because the park item and callback it stores decide whether the host
 * activity's buttons get wired and whether getArgumentBundle runs. During view creation, the
 * host's rent button is routed to setOnRentalClick and the prepay button is hidden. The gallery is
 * filled from createAdapter, and the delivery switch is guarded so it cannot stay on while
 * isSendCar() returns false.
 */
package com.dalribex.template.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.adapter.ImageGalleryAdapter;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.helper.MainTabManager;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.dalribex.template.iconstant.IRefreshWeekData;
import com.dalribex.template.ui.activity.FeeInfoActivity;
import com.dalribex.template.ui.activity.MainActivity;
import com.spi.library.dialog.CommonDialog;
import com.spi.library.fragment.BaseFragment;
import com.spi.library.view.gallery.GalleryFlow;

public abstract class BaseWeekTabSuperBuinessFragment extends BaseFragment implements ICWalkInfoListener, IRefreshWeekData, AdapterView.OnItemSelectedListener {
    public static final int SUPER_RENTAL = 1;
    public static final int BUINESS_RENTAL = 2;
    TextView tvCarInfo;
    TextView tvDate;
    RelativeLayout rlSelectDate;
    SwitchCompat switchSendCarService;
    SwitchCompat switchCarInsurance;
    SwitchCompat switchCompany;
    RelativeLayout rlCompany;
    TextView tvInsurance;
    TextView tvSendCarServiceWeek;
    TextView tvAdressPark;
    TextView tvCarInsurance;
    TextView tvMianpeiPrice;
    TextView tvBatteryLife;
    TextView tvDistanceHow;
    TextView tvDistanceWalk;
    TextView tvCarColorRental;
    TextView tvCarName;
    TextView tvEnterpriseName;
    View viewLineCompany;
    GalleryFlow gallerySupervalues;
    View viewAct;
    TextView tvAct;
    TextView tvPrice;
    RelativeLayout rlActView;
    /**
     * Public flag read by the delivery-switch listener installed inside the localItem branch of
     * onCreateView; subclasses can set it.
     */
    public boolean isSendCar;
    /**
     * Set only when the stored callback is a MainTabManager; preFee and the rent-button wiring
     * dereference it, so they run only inside that branch.
     */
    private MainTabManager mainTabManager;
    private ICallBackScrollView callBack;
    private String strDistance;
    private View view;
    /**
     * Park data handed in by onTransWeekData; while it is still null at view creation,
     * getArgumentBundle is skipped.
     */
    public OpenParkBean.DataBean localItem;

    @Override
    public void bindView(View v) {
        tvCarInfo = v.findViewById(R.id.tv_car_info);
        tvDate = v.findViewById(R.id.tv_date);
        rlSelectDate = v.findViewById(R.id.rl_select_date);
        switchSendCarService = v.findViewById(R.id.switch_send_car_service);
        switchCarInsurance = v.findViewById(R.id.switch_car_insurance);
        switchCompany = v.findViewById(R.id.switch_company);
        rlCompany = v.findViewById(R.id.rl_company);
        viewLineCompany = v.findViewById(R.id.view_line_company);
        tvInsurance = v.findViewById(R.id.tv_insurance);
        tvSendCarServiceWeek = v.findViewById(R.id.tv_send_car_service_week);
        tvAdressPark = v.findViewById(R.id.tv_adress_park);
        tvCarInsurance = v.findViewById(R.id.tv_car_insurance);
        tvMianpeiPrice = v.findViewById(R.id.tv_mianpei_price);
        tvBatteryLife = v.findViewById(R.id.tv_battery_life);
        tvDistanceHow = v.findViewById(R.id.tv_distance_how);
        tvDistanceWalk = v.findViewById(R.id.tv_distance_walk);
        tvCarColorRental = v.findViewById(R.id.tv_car_color_rental);
        tvCarName = v.findViewById(R.id.tv_car_name);
        tvEnterpriseName = v.findViewById(R.id.tv_enterprise_name);
        gallerySupervalues = v.findViewById(R.id.gallery_supervalues);
        viewAct = v.findViewById(R.id.view_act);
        tvAct = v.findViewById(R.id.tv_act);
        tvPrice = v.findViewById(R.id.tv_price);
        rlActView = v.findViewById(R.id.rl_act_view);
        // Tapping the activity row opens the fee details screen through onClickFee, which
        // subclasses can override.
        rlActView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFee();
            }
        });
        rlSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSeclectedDate();
            }
        });

    }

    public void onClickFee() {
        FeeInfoActivity.skipToFeeInFoActivity(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied; the view
        // is kept in a field and returned at the end.
        view = inflater.inflate(R.layout.fragment_base_super_buiness_tab, null);
        bindView(view);
        // The callback arrives through onTransWeekData; only a MainTabManager gives access to the
        // host activity, so without one the rent and prepay buttons are not touched here.
        if (callBack != null && callBack instanceof MainTabManager) {
            mainTabManager = (MainTabManager) callBack;
            MainActivity baseHome = mainTabManager.getBaseHomeRentalFragment();
            preFee();
            baseHome.btnRentalCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnRentalClick();
                }
            });
        }
        // getArgumentBundle runs only once park data exists, so subclasses may read localItem
        // inside it.
        if (localItem != null) {
            getArgumentBundle();
            switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isSendCar) {
                        switchSendCarService.setChecked(false);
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
        }
        // Gallery setup and the service listener run on every view creation, whether or not park
        // data arrived.
        initGallery();
        setServiceListener();
        return view;
    }

    /**
     * Hides the host activity's prepay button; it needs mainTabManager, which is why onCreateView
     * calls it only after casting the callback.
     */
    public void preFee() {
        mainTabManager.getBaseHomeRentalFragment().btnPreMoney.setVisibility(View.GONE);
    }

    /**
     * 基本信息赋值
     *
     * @param data
     */
    public void setBaseData(OpenParkBean.DataBean.ListBean data) {
        // Example: battery life "300" shows "300公里"; an empty value shows "无".
        String xuhang = data.getBatteryLife();
        if (isNotEmpty(xuhang)) {
            tvBatteryLife.setText(xuhang + "公里");
        } else {
            tvBatteryLife.setText("无");
        }

        // An empty colour leaves the previous text in place instead of clearing it.
        String cateGoryColor = data.getCategoryColor();
        if (isNotEmpty(cateGoryColor)) {
            tvCarColorRental.setText(cateGoryColor);
        }

        String activity = data.getIsOpenEvent();
        String eventName = data.getEventName();
        // Event flag "1" colours the price with the main colour and shows the event label; any
        // other non-empty flag turns the price black and hides the label; an empty flag changes
        // neither. getActivity() is dereferenced, so call this only while attached.
        if (isNotEmpty(activity)) {
            if (activity.equals("1")) {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                // With flag "1" but no event name, the label is shown with whatever text it
                // already had.
                if (isNotEmpty(eventName)) {
                    tvAct.setText(eventName);
                }
                tvAct.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvAct.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This listener reacts only to the switch turning on; turning it off passes through untouched.
     */
    private void setServiceListener() {
        switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on while the subclass reports the location as outside the
                // delivery range forces it off and shows the explanation dialog.
                if (isChecked && !isSendCar()) {
                    // Unchecking from inside the listener fires it again with isChecked false,
                    // which the guard ignores, so it does not recurse.
                    switchSendCarService.setChecked(false);
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftTitle("好");
                    // The right button gets no label and a callback that does nothing, so the
                    // dialog only informs.
                    dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                        @Override
                        public void callBack() {
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Date row taps are forwarded to the subclass's selectedDate.
     */
    public void clickSeclectedDate() {
        selectedDate();
    }

    private void initGallery() {
        // Skipped when the fragment is not attached, leaving the gallery without an adapter.
        if (isAdded()) {
            gallerySupervalues.setSpacing(20);
            gallerySupervalues.setCallbackDuringFling(false);
            // This class declares OnItemSelectedListener without implementing it, so each concrete
            // subclass supplies onItemSelected and onNothingSelected.
            gallerySupervalues.setOnItemSelectedListener(this);
            gallerySupervalues.setAdapter(createAdapter());
        }
    }

    /**
     * Supplies the gallery's adapter; called from initGallery on each onCreateView.
     */
    abstract protected ImageGalleryAdapter createAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void getArgumentBundle();

    public abstract void selectedDate();

    /**
     * Decides whether the delivery switch may be turned on; returning false makes every attempt
     * reset it and show the out-of-range dialog.
     */
    public abstract boolean isSendCar();

    @Override
    public void onTransWeekData(OpenParkBean.DataBean localItem, ICallBackScrollView iCallBackScrollView) {
        this.localItem = localItem;
        callBack = iCallBackScrollView;
    }

    /**
     * Runs when the host activity's rent button is tapped; wired only when the callback is a
     * MainTabManager.
     */
    public abstract void setOnRentalClick();


}
