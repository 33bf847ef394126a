/*
 * Drives CityCarParkActivity on Robolectric the way a caller would. open() saves a city through
 * UserData when one is given. A plain Activity then calls skipCityCarActivity with orderType 2,
 * and the picker is built from the intent that call started. The tests poll the park or search
 * ListView until its adapter has the expected count, read row text through the adapter's getView,
 * and check three things: what the activity posts to the Subscriber, whether it finishes, and
 * which params the server recorded. setUp registers the subscriber before any activity exists, and
 * tearDown unregisters it and destroys the controller that open() created.
 */
package com.dalribex.template.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalribex.template.R;
import com.dalribex.template.StartApp;
import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.userdata.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import commonlibrary.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class CityCarParkActivityTest {
    /**
     * Collects each park bean or PoiInfo the activity posts, in the order they arrive, so a test
     * can read the first one with posted.get(0).
     */
    public static class Subscriber {
        final List<Object> posted = new ArrayList<>();

        public void onEventMainThread(OpenParkBean.DataBean park) {
            posted.add(park);
        }

        public void onEventMainThread(PoiInfo poi) {
            posted.add(poi);
        }
    }

    /**
     * A new instance per test, so posted holds only this test's events.
     */
    private final Subscriber subscriber = new Subscriber();
    private ApiServer server;
    private ActivityController<CityCarParkActivity> controller;
    private CityCarParkActivity activity;

    @Before
    public void setUp() {
        server = StartApp.server();
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        controller.destroy();
    }

    /** Saves the city (when given) and starts the picker as skipCityCarActivity does, orderType 2. */
    private void open(String cityId, String cityName) {
        if (cityId != null) {
            ShareCityBean city = new ShareCityBean();
            city.setCityId(cityId);
            city.setCityName(cityName);
            UserData.saveCity(city);
        }
        // skipCityCarActivity needs a started Activity to launch from. getNextStartedActivity
        // returns the intent it fired, so the picker is built with that same intent and its
        // extras, such as orderType 2.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CityCarParkActivity.skipCityCarActivity(caller, 2);
        controller = Robolectric.buildActivity(CityCarParkActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    /**
     * Polls until the adapter exists and its count equals count exactly, then returns the list so
     * the caller can read or click its rows.
     */
    private ListView rows(int listId, final int count) throws Exception {
        final ListView list = (ListView) activity.findViewById(listId);
        StartApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    private static String text(ListView list, int row, int viewId) {
        // A null convertView makes the adapter inflate a new row, so reading a row never depends
        // on what the list has laid out.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    @Test
    public void listsTheSavedCitysParksAndATapPostsOne() throws Exception {
        open("1", "北京");
        ListView parks = rows(R.id.lv_city_car_park, 2);
        assertEquals("国贸网点", text(parks, 0, R.id.tv_park_name));
        assertEquals("北京市海淀区中关村大街27号", text(parks, 1, R.id.tv_park_adress));
        // The orderType 2 passed in open() has to reach the server unchanged.
        assertEquals("2", server.lastParams("/carRental/openPark").get("orderType"));
        // Position 1 is the second park, 中关村网点, the same row whose address is checked above; the
        // click has to post it and close the picker.
        parks.performItemClick(null, 1, 1);
        assertEquals("中关村网点", ((OpenParkBean.DataBean) subscriber.posted.get(0)).getParkName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noSavedCitySendsNothing() throws Exception {
        open(null, null);
        // Nothing is expected to arrive, so there is no condition to poll. The sleep and the
        // looper idle give any stray request time to go out before asserting that none was
        // recorded.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.lastParams("/carRental/openPark"));
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // With no saved city, the menu item keeps the plain title 城市.
        assertEquals("城市", menu.findItem(R.id.action_city).getTitle().toString());
    }

    @Test
    public void placeSearchShowsHitsAndATapPostsOne() throws Exception {
        open("1", "北京");
        ListView parks = rows(R.id.lv_city_car_park, 2);
        EditText search = (EditText) activity.findViewById(R.id.search_location);
        // 站 matches two places, and showing them hides the park list.
        search.setText("站");
        ListView hits = rows(R.id.lv_city_search, 2);
        assertEquals("北京站", text(hits, 0, R.id.tv_park_name));
        assertEquals(View.GONE, parks.getVisibility());
        // Clearing the text has to bring the park list back and hide the search list.
        search.setText("");
        assertEquals(View.VISIBLE, parks.getVisibility());
        assertEquals(View.GONE, hits.getVisibility());
        search.setText("西站");
        // The longer 西站 narrows the hits to one, and clicking position 0 posts that PoiInfo.
        rows(R.id.lv_city_search, 1).performItemClick(null, 0, 0);
        assertEquals("北京西站", ((PoiInfo) subscriber.posted.get(0)).name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosingACityFromTheMenuSavesItAndReloadsParks() throws Exception {
        open("1", "北京");
        rows(R.id.lv_city_car_park, 2);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_city);
        // The menu title is the name of the saved city.
        assertEquals("北京", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        // The city dialog is found by its tag, and its view is created asynchronously, so the test
        // waits for both before reading lv_city.
        StartApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("CityDialogFragment");
                return dialog != null && dialog.getView() != null;
            }
        });
        ListView cities = (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("CityDialogFragment").getView().findViewById(R.id.lv_city);
        assertEquals(2, cities.getAdapter().getCount());
        // Row 1 is 上海. Picking it must rename the menu item, save city id 2, reload the parks to
        // that city's single park and dismiss the dialog.
        cities.performItemClick(null, 1, 1);
        assertEquals("上海", item.getTitle().toString());
        assertEquals("2", UserData.getCityId());
        assertEquals("陆家嘴网点", text(rows(R.id.lv_city_car_park, 1), 0, R.id.tv_park_name));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CityDialogFragment"));
        // the place search follows the picked city
        ((EditText) activity.findViewById(R.id.search_location)).setText("站");
        assertEquals("上海站", text(rows(R.id.lv_city_search, 2), 0, R.id.tv_park_name));
    }
}
