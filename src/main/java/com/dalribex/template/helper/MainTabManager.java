package com.dalribex.template.helper;

import android.support.v4.app.Fragment;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.fragment.SuperWeekRentalFragment;
import com.dalribex.template.fragment.TimeHomeRentalDialogFragment;
import com.dalribex.template.iconstant.ICWalkInfoListener;
import com.dalribex.template.iconstant.ICallBackScrollView;
import com.dalribex.template.model.GetCanCarListModel;
import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * Runs the rental panels of MainActivity: shows the time-rental panel and feeds it the cars,
 * swaps in the week-rental tab when a park is picked, and works out walking routes for them.
 */
public class MainTabManager implements ICallBackScrollView, InterfaceLoadData {
    private static final int LOAD_CARS = 1;
    private final MainActivity activity;
    private final TimeHomeRentalDialogFragment timeFragment = new TimeHomeRentalDialogFragment();
    private ICWalkInfoListener shownPanel;
    private RoutePlanSearch routeSearch;
    /** The point of what is on show (the car, or the park of the week tab) that was last walked to. */
    private String lastLatitude, lastLongitude;

    public MainTabManager(MainActivity activity) {
        this.activity = activity;
        timeFragment.setScrollViewInstance(this);
        show(timeFragment);
        loadCars();
        EventBus.getDefault().register(this);
    }

    public MainActivity getBaseHomeRentalFragment() {
        return activity;
    }

    public void loadCars() {
        RequestMap map = new RequestMap();
        map.put("cityId", UserData.getCityId());
        map.put("token", MD5.getToken("/carRental/getCanCarList", map));
        new GetCanCarListModel(this, map, LOAD_CARS);
    }

    @Override
    public void loadNetData(Object response, int action) {
        GetCanCarListBean bean = (GetCanCarListBean) response;
        if ("10000".equals(bean.getCode())) {
            List<GetCanCarListBean.DataBean.ListBean> cars = bean.getData().getList();
            if (cars != null && cars.size() > 0) {
                timeFragment.onTransData(cars, "0", 0);
            }
        }
    }

    /**
     * Full screen shows the panel's close icon in place of its slide handle.
     */
    public void setVisibleFullScreen(boolean fullScreen) {
        timeFragment.setSlideVisible(!fullScreen);
    }

    @Override
    public void onCallBackScrollView(final ScrollView scrollView) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > 0) {
                    setVisibleFullScreen(true);
                }
            }
        });
    }

    public void getDrivePlan(GetCanCarListBean.DataBean.ListBean car) {
        walkTo(car.getLatitude(), car.getLongitude());
    }

    /**
     * A new user place: the walk to what is on show is asked again.
     */
    public void walkAgain() {
        if (lastLatitude != null) {
            walkTo(lastLatitude, lastLongitude);
        }
    }

    /**
     * Asks the map SDK for the walking route from the user's place to the given point and reports
     * its duration and distance to the panel on show. Without a user place nothing is asked.
     */
    private void walkTo(String latitude, String longitude) {
        lastLatitude = latitude;
        lastLongitude = longitude;
        if (MyApplication.latLng == null) {
            return;
        }
        if (routeSearch == null) {
            routeSearch = RoutePlanSearch.newInstance();
            routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult result) {
                    if (result != null && result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                        WalkingRouteLine line = result.getRouteLines().get(0);
                        shownPanel.onWalkInfoListener(line.getDuration(), line.getDistance());
                    }
                }
            });
        }
        LatLng to = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        routeSearch.walkingSearch(new WalkingRoutePlanOption()
                .from(PlanNode.withLocation(MyApplication.latLng))
                .to(PlanNode.withLocation(to)));
    }

    /**
     * A park picked in CityCarParkActivity: its week-rental tab takes the time panel's place.
     */
    public void onEventMainThread(OpenParkBean.DataBean park) {
        SuperWeekRentalFragment weekTab = new SuperWeekRentalFragment();
        weekTab.onTransWeekData(park, this);
        show(weekTab);
        walkTo(park.getLatitude(), park.getLongitude());
    }

    private void show(Fragment panel) {
        shownPanel = (ICWalkInfoListener) panel;
        // A park arrives while MainActivity is stopped behind CityCarParkActivity.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_panel, panel).commitAllowingStateLoss();
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (routeSearch != null) {
            routeSearch.destroy();
        }
    }
}
