/*
 * Screen for choosing a pick-up or return point. onCreate loads the parks for the saved city,
 * using the order type passed in by skipCityCarActivity; typing in the search box instead runs a
 * Baidu in-city POI search and swaps the visible list. Tapping a park or a POI posts it on
 * EventBus and closes the screen, so the choice travels as an event. The menu item fetches all
 * cities, and a ListEntity posted on EventBus reaches onEventMainThread, which saves that city and
 * reloads its parks. loadNetData separates the two server replies by LOAD_OPEN_PARK and LOAD_CITY.
 */
package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.adapter.CarParkAdapter;
import com.dalribex.template.adapter.SearchAdressAdapter;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.CityBean;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.fragment.CityDialogFragment;
import com.dalribex.template.model.CityModel;
import com.dalribex.template.model.OpenParkModel;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.MD5;
import com.spi.library.view.widget.SearcheViewEditText;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class CityCarParkActivity extends BaseActivity implements InterfaceLoadData {

    SearcheViewEditText searchLocation;
    ListView lvCityCarPark;
    ListView lvCitySearch;
    TextView tvNodata;

    private ShareCityBean shareCityBean;
    private String cityName, cityId;
    /*****
     * 城市
     */
    private MenuItem mItem;
    /***
     * 提车 还车 的数据源
     */
    private List<PoiInfo> searchList;
    private SearchAdressAdapter searchAdressAdapter;
    /**
     * Holds the most recent search, so it can be destroyed when a new search starts and in
     * onDestroy.
     */
    private PoiSearch poiSearch;
    /**
     * The order type is read from the launch bundle and sent as orderType with every park request.
     */
    private int currentPosition;
    //取车网点
    private static final int LOAD_OPEN_PARK = 1;
    /***
     * 城市支持的网点
     **/
    private List<OpenParkBean.DataBean> localList = new ArrayList<>();
    //所有的城市
    private static final int LOAD_CITY = 2;

    @Override
    public void bindView(View view) {
        tvNodata = findViewById(R.id.tv_nodata);
        searchLocation = findViewById(R.id.search_location);
        lvCitySearch = findViewById(R.id.lv_city_search);
        lvCityCarPark = findViewById(R.id.lv_city_car_park);
    }

    /**
     * Wraps currentPosition in a Bundle under "currentposition", stored as the "bundle" extra.
     * onCreate reads exactly these keys and dereferences the bundle, so this activity must be
     * started through this method.
     */
    public static void skipCityCarActivity(Activity activity, int currentPosition) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, CityCarParkActivity.class);
        bundle.putInt("currentposition", currentPosition);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car_park);
        bindView(null);
        currentPosition = getIntent().getBundleExtra("bundle").getInt("currentposition");
        cityId = UserData.getCityId();
        cityName = UserData.getCityName();
        setOpenParkModel(cityId);
        // Taps are ignored while localList is still empty; otherwise the park at that row is
        // posted and the screen finishes. localList is the list the adapter was built from, so the
        // row positions line up.
        lvCityCarPark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (localList.size() > 0) {
                    OpenParkBean.DataBean dataBean = localList.get(position);
                    EventBus.getDefault().post(dataBean);
                    CityCarParkActivity.this.finish();
                }
            }
        });
        // searchList stays null until the first non-empty POI result, hence the null check.
        lvCitySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (searchList != null && searchList.size() > 0) {
                    PoiInfo poiInfo = searchList.get(position);
                    EventBus.getDefault().post(poiInfo);
                    CityCarParkActivity.this.finish();
                }
            }
        });
        onContentListener();
    }

    /**
     * 切换模式
     *
     * @param b 是否显示搜索结果列表
     */
    private void justSearchOrListVisible(boolean b) {
        if (b) {
            lvCityCarPark.setVisibility(View.GONE);
            lvCitySearch.setVisibility(View.VISIBLE);
        } else {
            lvCityCarPark.setVisibility(View.VISIBLE);
            lvCitySearch.setVisibility(View.GONE);
        }
    }

    private void onContentListener() {
        // Clearing the text returns to the park list. Any other content starts a new POI search
        // and shows the search list at once, before the results arrive.
        searchLocation.setOnContentLisnter(new SearcheViewEditText.OnContentListener() {
            @Override
            public void clearContent() {
                justSearchOrListVisible(false);
            }

            @Override
            public void showContent(String strContent) {
                suggestion(strContent);
                justSearchOrListVisible(true);
            }
        });
    }

    private void setOpenParkModel(String cityId) {
        // Nothing is requested when no city id is known, so the list stays as it was.
        if (isNotEmpty(cityId)) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("cityId", cityId);
            requestMap.put("orderType", String.valueOf(currentPosition));
            // The token is computed over cityId and orderType before the token itself is added to
            // the map.
            String token = MD5.getToken("/carRental/openPark", requestMap);
            requestMap.put("token", token);
            new OpenParkModel(this, requestMap, LOAD_OPEN_PARK);
        }
    }

    /***
     * 切换城市后  切换城市 和更换 城市支持的网点
     *
     * @param listEntity
     */
    public void onEventMainThread(CityBean.DataEntity.ListEntity listEntity) {
        // mItem is set only in onCreateOptionsMenu, so this handler relies on the menu already
        // existing. The new city is saved through UserData, but the cityId and cityName fields
        // keep their launch values.
        String cityName = listEntity.getCityName();
        String strCityIds = listEntity.getId();
        if (isNotEmpty(cityName) && isNotEmpty(strCityIds)) {
            mItem.setTitle(cityName);
            // shareCityBean is created once and reused for later switches.
            if (shareCityBean == null)
                shareCityBean = new ShareCityBean();
            shareCityBean.setCityId(strCityIds);
            shareCityBean.setCityName(cityName);
            UserData.saveCity(shareCityBean);
            setOpenParkModel(strCityIds);//切换城市后加载网点信息
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_city_car_park, menu);
        mItem = menu.findItem(R.id.action_city);
        // Falls back to the title "城市" when no city name was saved.
        mItem.setTitle(isNotEmpty(cityName) ? cityName : "城市");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Requests the full city list; the dialog is shown only when that reply arrives.
        if (item.getItemId() == R.id.action_city)
            setCityModle();
        return super.onOptionsItemSelected(item);
    }

    private void showCityDialog(CityBean.DataEntity dataEntity) {
        CityDialogFragment cityDialogFragment = CityDialogFragment
                .getInstanceCityDialogFragment(dataEntity);
        cityDialogFragment.showFragmentDialog(this, cityDialogFragment);
    }

    private void setCityModle() {
        // Unlike the park request, no progress dialog is set, and the token covers an empty
        // parameter map.
        RequestMap requestMap = new RequestMap();
        String token = MD5.getToken("/city/getAllCity", requestMap);
        requestMap.put("token", token);
        new CityModel(this, requestMap, LOAD_CITY);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadNetData(Object response, int action) {
        switch (action) {
            case LOAD_OPEN_PARK:
                OpenParkBean openParkBean = (OpenParkBean) response;
                // String.valueOf lets the comparison with "10000" work whatever type getCode
                // returns. On failure the server's message is toasted.
                String code = String.valueOf(openParkBean.getCode());
                if (code.equals("10000")) {
                    List<OpenParkBean.DataBean> data = openParkBean.getData();
                    initAdapter(data);
                } else {
                    toast(openParkBean.getMessage());
                }
                break;
            case LOAD_CITY:
                CityBean cityBean = (CityBean) response;
                // The dialog opens only for a successful reply that has at least one city;
                // otherwise nothing is shown.
                if (cityBean.getCode().equals("10000")) {
                    CityBean.DataEntity data = cityBean.getData();
                    if (data.getList() != null && data.getList().size() > 0) {
                        showCityDialog(data);
                    }
                }
                break;
        }
    }

    /**
     * 对网点进程初始化
     *
     * @param data
     */

    private void initAdapter(List<OpenParkBean.DataBean> data) {
        // Empty or null data shows the no-data text and hides the park list, but localList keeps
        // its previous contents. After a switch to a city with no parks, it still holds the
        // earlier city's entries.
        if (data != null && data.size() > 0) {
            localList = data;
            tvNodata.setVisibility(View.GONE);
            lvCityCarPark.setVisibility(View.VISIBLE);
            //对集合进行初始化
            CarParkAdapter carParkAdapter = new CarParkAdapter(this, data, R.layout.item_car_park_list);
            lvCityCarPark.setAdapter(carParkAdapter);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            lvCityCarPark.setVisibility(View.GONE);
        }

    }

    /**
     * Searches in MyApplication.currentCity, falling back to 北京 when that is empty, and takes 10
     * results per page. The results arrive later through the listener.
     */
    protected void suggestion(String content) {
        // A new PoiSearch is created for each content change, and the previous one destroyed.
        if (poiSearch != null)
            poiSearch.destroy();
        poiSearch = PoiSearch.newInstance();
        /**
         * 搜索结果监听
         */
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult poiResult) {
                // An empty result clears the shown list only once an adapter exists, which also
                // guarantees searchList is non-null. Non-empty results are applied on the UI
                // thread through runOnUiThread.
                if (poiResult == null || poiResult.getAllPoi() == null
                        || poiResult.getAllPoi().size() == 0) {
                    if (searchAdressAdapter != null) {//如果没有查询到结果 则 把本地的数据清楚
                        searchList.clear();
                        searchAdressAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSearchAdapter(poiResult);
                    }
                });
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        // 设置poi监听者
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        /*****
         * 城市内检索
         */
        poiSearch.searchInCity((new PoiCitySearchOption())
                // 设置检索城市 MyApplication.currentCity
                .city(isNotEmpty(MyApplication.currentCity) ? MyApplication.currentCity : "北京")
                // 设置poi检索关键字
                .keyword(content)
                .pageCapacity(10));
    }

    private void initSearchAdapter(PoiResult poiResult) {
        // The result list replaces searchList, so click positions map onto the rows shown. The
        // adapter is created once and refreshed afterwards with setAdapterData.
        searchList = poiResult.getAllPoi();
        if (searchAdressAdapter == null) {
            searchAdressAdapter = new SearchAdressAdapter(CityCarParkActivity.this, R.layout.item_car_park_list, searchList);
        } else {
            searchAdressAdapter.setAdapterData(searchList);
        }
        lvCitySearch.setAdapter(searchAdressAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last search instance; earlier ones were already destroyed in suggestion.
        if (poiSearch != null)
            poiSearch.destroy();
    }

}
