/*
 * Binds the title and the two public buttons first, then builds MainTabManager with this activity,
 * so the buttons are already set when the manager is created. Two onEventMainThread handlers react
 * to posted objects: a HomeRentalVisbileTitleHelper shows or hides the title, and a PoiInfo
 * replaces the shared MyApplication.latLng and makes the manager work out its routes again. Menu
 * items each open one account screen, and onDestroy passes teardown on to the manager after the
 * base class.
 */
package com.dalribex.template.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.fragment.BaseWeekTabSuperBuinessFragment;
import com.dalribex.template.helper.HomeRentalVisbileTitleHelper;
import com.dalribex.template.helper.MainTabManager;

/**
 * Home screen: the rental panels that MainTabManager puts into fl_main_panel, the rental and
 * pre-fee buttons they take over, the entry to week rental and the account menu.
 */
public class MainActivity extends BaseActivity {
    /**
     * Assigned in bindView, which onCreate calls before creating MainTabManager; they are null
     * until then.
     */
    public Button btnRentalCar, btnPreMoney;
    private TextView tvTitle;
    private MainTabManager mainTabManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The panels are rebuilt by MainTabManager; restored ones would come back without their data.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        bindView(null);
        findViewById(R.id.btn_week_rental).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the car park list in the super-rental mode chosen by the fragment's
                // constant.
                CityCarParkActivity.skipCityCarActivity(MainActivity.this, BaseWeekTabSuperBuinessFragment.SUPER_RENTAL);
            }
        });
        // Created last, after the layout and views exist; the place event and onDestroy both
        // depend on this field being set.
        mainTabManager = new MainTabManager(this);
    }

    @Override
    public void bindView(View view) {
        tvTitle = findViewById(R.id.tv_main_title);
        btnRentalCar = findViewById(R.id.btn_rental_car);
        btnPreMoney = findViewById(R.id.btn_pre_money);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The base result is ignored and true is returned, so the inflated menu is always shown.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_orders:
                screen = OrderListActivity.class;
                break;
            case R.id.menu_coupons:
                screen = CouponActivity.class;
                break;
            case R.id.menu_invoices:
                screen = InvoiceActivity.class;
                break;
            case R.id.menu_account:
                screen = EvAccountActivity.class;
                break;
            case R.id.menu_letters:
                screen = WebsiteLetterActivity.class;
                break;
            // Ids not listed fall to the base class, which decides whether they are consumed;
            // listed ids always return true after opening their screen.
            default:
                return super.onOptionsItemSelected(item);
        }
        gotoActivity(screen);
        return true;
    }

    public void onEventMainThread(HomeRentalVisbileTitleHelper helper) {
        // GONE rather than INVISIBLE, so the hidden title gives up its space in the layout.
        tvTitle.setVisibility(helper.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * A place picked in CityCarParkActivity becomes the user's position for the walking routes.
     */
    public void onEventMainThread(PoiInfo poi) {
        // The shared location is set before walkAgain, so the recomputed routes start from the
        // picked place.
        MyApplication.latLng = poi.location;
        mainTabManager.walkAgain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is released after the base activity's own teardown.
        mainTabManager.onDestroy();
    }
}
