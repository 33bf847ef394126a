/*
 * Drives the invoice, invoice application, account record, coupon, order list and login screens
 * under Robolectric against the ApiServer from StartApp.server(), checking what each shows and
 * which screen it starts. Tests build a screen through its lifecycle with open or start, then pass
 * StartApp.waitFor the list count or toast that marks the server's answer, and read rows as fresh
 * views from the list's adapter. Robolectric only queues started screens: next takes the queued
 * intent and checks its class, and start builds it when a test needs that screen.
 * TestSupport.login picks the customer the requests run as, and several tests switch it midway to
 * reach another customer's data.
 */
package com.dalribex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.adapter.CouponListAdapter;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.dalribex.template.fragment.CouponListDialogFragment;
import com.dalribex.template.model.CreateNewOrderTwoModel;
import com.dalribex.template.ui.activity.ApplyInvoiceActivity;
import com.dalribex.template.ui.activity.CouponActivity;
import com.dalribex.template.ui.activity.EvAccountActivity;
import com.dalribex.template.ui.activity.InvoiceActivity;
import com.dalribex.template.ui.activity.InvoiceDetailActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.OrderDetailActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.ui.activity.OrderListActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.CommonUtil;
import com.google.gson.Gson;
import com.spi.library.tools.sharedata.ShareData;
import com.spi.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ApiServer;
import commonlibrary.volley.RequestMap;

/** The account screens against the API stand-in (customer 1 of api-data.json unless said). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Set in setUp; lastParams gives the parameters of the last request to a path, and null when
     * none was sent.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.server();
        // Tests start as customer 1; those that need another customer or none call
        // TestSupport.login again before opening a screen.
        TestSupport.login("1");
    }

    @Test
    public void invoicesShowTheirRowsAndOpenDetailAndApply() throws Exception {
        Activity a = open(InvoiceActivity.class);
        assertEquals("我的发票", a.getTitle().toString());
        ListView list = list(a, R.id.refresh_invoice);
        // The list fills only after the server answers, so the count is waited for rather than
        // read at once.
        waitCount(list, 2);
        View issued = row(list, 0);
        assertEquals("¥50", text(issued, R.id.tv_money));
        assertEquals("北京某科技有限公司", text(issued, R.id.tv_company));
        assertEquals("已开具", text(issued, R.id.tv_apply_status));
        assertEquals("申请中", text(row(list, 1), R.id.tv_apply_status));
        // Both invoices fit on the first page, so a pull up only toasts that there is no more and
        // leaves two rows.
        pullUpToEnd(a, R.id.refresh_invoice, list, 2);

        // The row came from the adapter, not from the screen, yet its click starts the detail
        // screen, which start then builds from the queued intent.
        issued.findViewById(R.id.rl_invoice_item).performClick();
        Activity detail = start(next(InvoiceDetailActivity.class));
        // The detail screen's content is one TextView holding amount, company and status on three
        // lines.
        assertEquals("¥50\n北京某科技有限公司\n已开具", content(detail).getText().toString());
        // The apply button sits on the list screen, not on a row; only the intent it starts is
        // checked.
        a.findViewById(R.id.tv_apply).performClick();
        next(ApplyInvoiceActivity.class);
    }

    @Test
    public void applyChecksEachFieldThenRecordsTheInvoice() throws Exception {
        final Activity a = open(ApplyInvoiceActivity.class);
        final EditText money = (EditText) a.findViewById(R.id.et_invoice_money);
        // spent 276.00, invoiced 80
        StartApp.waitFor(() -> "开票金额（可开金额¥196.00)".equals(String.valueOf(money.getHint())));
        // Fields and values pair by index with the toast expected before each value is typed. A
        // field listed twice first gets a value that fails its format check, the 6-digit code
        // starting with 0 or the 10-digit phone, so its second toast is the format error.
        int[] fields = {R.id.et_invoice_money, R.id.et_invoice_name, R.id.et_contact_man, R.id.et_email_adress,
                R.id.et_zipcode, R.id.et_zipcode, R.id.et_mobile, R.id.et_mobile};
        String[] values = {"500", "某某公司", "李四", "上海市浦东新区1号", "012345", "200120", "1380013800",
                "13900139000"};
        String[] toasts = {"请输入发票金额", "请输入开票公司", "请输入联系人", "请输入快递地址", "请输入邮编",
                "请输入正确的邮编", "请输入联系人电话", "请输入正确的电话"};
        for (int i = 0; i < fields.length; i++) {
            // Submitting before typing means toast i reports field i while it is still empty or
            // holds the rejected value from the previous pass; earlier fields are already valid by
            // then.
            submit(a, toasts[i]);
            ((EditText) a.findViewById(fields[i])).setText(values[i]);
        }
        // The amount still reads 500, above the 196.00 left to invoice (276.00 spent less 80
        // invoiced), so it is rejected; 0 is rejected as well and 20 passes.
        submit(a, "请输入正确的金额");
        money.setText("0");
        submit(a, "请输入正确的金额");
        money.setText("20");
        // With 20 and every other field valid, this submit reaches the server, and the screen
        // finishes on success.
        a.findViewById(R.id.ripple_findpwd_confrim).performClick();
        waitToast("申请成功");
        assertTrue(a.isFinishing());

        // Finishing starts a new invoice list; next takes its intent and start builds it, so the
        // new invoice is read back from the server.
        ListView list = list(start(next(InvoiceActivity.class)), R.id.refresh_invoice);
        // The applied invoice is appended after the two existing ones and is still awaiting issue.
        waitCount(list, 3);
        View added = row(list, 2);
        assertEquals("¥20", text(added, R.id.tv_money));
        assertEquals("某某公司", text(added, R.id.tv_company));
        assertEquals("申请中", text(added, R.id.tv_apply_status));
    }

    @Test
    public void payRecordsShowSignsDatesAndPages() throws Exception {
        // Customer 1's records come a page of 10 at a time; the drag further down loads the
        // remaining 2.
        Activity a = open(EvAccountActivity.class);
        ListView list = list(a, R.id.lv_charge_detail);
        waitCount(list, 10);
        View recharge = row(list, 0);
        assertEquals("充值", text(recharge, R.id.tv_charge_type));
        // Recharges show a plus sign and spending a minus, both to two decimals.
        assertEquals("+ ¥500.00", text(recharge, R.id.tv_charge_count));
        // The expected date comes from the same helper and the same milliseconds, so the check
        // does not depend on the time zone.
        assertEquals(CommonUtil.timeToDateStamp("1781913600000"), text(recharge, R.id.tv_charge_date));
        View spending = row(list, 1);
        assertEquals("消费", text(spending, R.id.tv_charge_type));
        assertEquals("- ¥36.50", text(spending, R.id.tv_charge_count));
        // dragUp sends touch events instead of calling pullUp, so the user's gesture past the list
        // end is what loads the next page.
        dragUp((PullToRefreshListView) a.findViewById(R.id.lv_charge_detail));
        waitCount(list, 12);
        pullUpToEnd(a, R.id.lv_charge_detail, list, 12);

        // Customer 2 has no records, so the screen shows its no-data view and hides the list.
        TestSupport.login("2");
        final Activity empty = open(EvAccountActivity.class);
        StartApp.waitFor(() -> empty.findViewById(R.id.ndv_chongzhi_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.lv_charge_detail).getVisibility());
    }

    @Test
    public void couponsListAndRedeemACode() throws Exception {
        // The stored coupon count is set before the screen opens and matches the three coupons
        // listed below.
        ShareData.setShareStringData(UserData.COUPON_SIZE, "3");
        Activity a = open(CouponActivity.class);
        ListView list = list(a, R.id.re_coupon_tickets);
        waitCount(list, 3);
        View time = row(list, 0);
        assertEquals("¥10", text(time, R.id.tv_coupon_item_money));
        assertEquals("分时租车优惠券", text(time, R.id.tv_coupon_item_type));
        // A dated coupon shows the timeToDateStamp2 date followed by the deadline word; the
        // expected text uses the same helper.
        assertEquals(CommonUtil.timeToDateStamp2("1893456000000") + "截止", text(time, R.id.tv_coupon_item_enddate));
        assertEquals("机场租车优惠券", text(row(list, 1), R.id.tv_coupon_item_type));
        View expired = row(list, 2);
        // A coupon past its end shows the expired label in place of a date.
        assertEquals("已过期", text(expired, R.id.tv_coupon_item_enddate));
        assertEquals("分时租车优惠券", text(expired, R.id.tv_coupon_item_type));
        // An entry with no end date is fed to a CouponListAdapter built here; with expires set to
        // 1 it also shows the expired label.
        CouponListBean.DataEntity.ListEntity undated = new Gson().fromJson(
                "{\"money\":\"5\",\"type\":\"0\",\"expires\":\"1\"}", CouponListBean.DataEntity.ListEntity.class);
        View noEndDate = new CouponListAdapter(a, Collections.singletonList(undated), R.layout.item_coupon)
                .getView(0, null, list);
        assertEquals("已过期", text(noEndDate, R.id.tv_coupon_item_enddate));

        // An empty code is refused on the screen, so the toast is there at once with no wait.
        submitCode(a, "");
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        // A valid code is redeemed on the server, after which the list holds a fourth coupon of
        // ¥20 at its end.
        submitCode(a, "EV2026");
        waitToast("兑换成功");
        waitCount(list, 4);
        assertEquals("¥20", text(row(list, 3), R.id.tv_coupon_item_money));
    }

    @Test
    public void couponPickerWritesTheChosenCouponIntoTheRow() throws Exception {
        // The detail screen for order o2 is built directly; its content view is the coupon row the
        // picker writes into.
        FragmentActivity a = (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", "o2"));
        TextView couponRow = content(a);
        // One-element holder, so the listener lambda can record the item it is handed.
        final CouponListBean.DataEntity.ListEntity[] chosen = new CouponListBean.DataEntity.ListEntity[1];
        CouponListDialogFragment dialog = openPicker(a, couponRow, null, chosen);
        ListView pick = (ListView) dialog.getView().findViewById(R.id.pick_view);
        // The picker lists the no-coupon entry first, then three coupons, giving 4 rows.
        assertEquals(4, pick.getCount());
        assertEquals("不使用优惠券", pick.getItemAtPosition(0));
        assertEquals("¥10", pick.getItemAtPosition(1));
        // Position 2 is the second coupon, c2 worth ¥30; confirming writes its money into the row
        // text and its id into the row's tag.
        pick.performItemClick(pick.getAdapter().getView(2, null, pick), 2, 2);
        dialog.getView().findViewById(R.id.tv_couponlist_comit).performClick();
        assertEquals("¥30", couponRow.getText().toString());
        assertEquals("c2", couponRow.getTag());
        assertEquals("c2", chosen[0].getId());

        // confirming without a tap takes row 0
        dialog = openPicker(a, couponRow, dialog, chosen);
        // Position 0 is the no-coupon entry: row text and tag become empty, and the listener gets
        // an item whose money field holds the no-coupon label.
        dialog.getView().findViewById(R.id.tv_couponlist_comit).performClick();
        assertEquals("", couponRow.getText().toString());
        assertEquals("", couponRow.getTag());
        assertEquals("不使用优惠券", chosen[0].getMoney());
    }

    @Test
    public void ordersShowStatusNameAndTimesAndOpenTheirScreens() throws Exception {
        // One-element holder filled by the model's callback once the server answers.
        final CreateNewOrderTwoBean[] created = new CreateNewOrderTwoBean[1];
        RequestMap map = new RequestMap();
        map.put("customerId", "1");
        map.put("vehicleId", "1");
        // Creating an order for customer 1 and vehicle 1 before the list opens adds the waiting
        // order read at position 3; its id is kept to check the screen that row starts.
        new CreateNewOrderTwoModel((bean, action) -> created[0] = (CreateNewOrderTwoBean) bean, map, 0);
        StartApp.waitFor(() -> created[0] != null);
        String waitingId = created[0].getData().getOrderId();

        Activity a = open(OrderListActivity.class);
        ListView list = list(a, R.id.refresh_order_list);
        // Three orders from the server data plus the one just created.
        waitCount(list, 4);
        View done = row(list, 0);
        assertEquals("完成", text(done, R.id.tv_car_start_status));
        assertEquals("北汽EV200/京A·D1111", text(done, R.id.tv_car_type));
        // A finished order shows pickup and return as MM/dd HH:mm joined by a dash, built here
        // with the same helper.
        assertEquals(CommonUtil.timeToDateStamp("1781136000000", "MM/dd HH:mm") + "-"
                + CommonUtil.timeToDateStamp("1781143200000", "MM/dd HH:mm"), text(done, R.id.tv_car_start_end_time));
        assertEquals("待付", text(row(list, 1), R.id.tv_car_start_status));
        View cancelled = row(list, 2);
        assertEquals("取消", text(cancelled, R.id.tv_car_start_status));
        assertEquals("众泰E200/暂无车牌号", text(cancelled, R.id.tv_car_type));
        // A cancelled order that never started shows the not-picked, not-paid text instead of
        // times, and a missing plate shows its placeholder after the model.
        assertEquals("未取车-未支付", text(cancelled, R.id.tv_car_start_end_time));
        View waiting = row(list, 3);
        assertEquals("待取", text(waiting, R.id.tv_car_start_status));
        // The waiting order's time comes from the moment it was created, so only its format is
        // checked.
        assertTrue(text(waiting, R.id.tv_car_start_end_time).matches("\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        pullUpToEnd(a, R.id.refresh_order_list, list, 4);

        waiting.findViewById(R.id.rl_item).performClick();
        // A waiting order opens the line detail screen with its id; a finished one opens the order
        // detail screen.
        assertEquals(waitingId, next(OrderLineDetailActivity.class).getStringExtra("orderId"));
        done.findViewById(R.id.rl_item).performClick();
        assertEquals("o1", next(OrderDetailActivity.class).getStringExtra("orderId"));

        TestSupport.login("2"); // o4 comes without its status
        ListView noStatus = list(open(OrderListActivity.class), R.id.refresh_order_list);
        waitCount(noStatus, 1);
        row(noStatus, 0).findViewById(R.id.rl_item).performClick();
        // A row without a status still opens the order detail screen with its id.
        assertEquals("o4", next(OrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void signedOutOrdersOpenLoginWhichStoresTheUsersValues() throws Exception {
        // An empty user id counts as signed out, so opening the order list starts the login screen
        // instead.
        TestSupport.login("");
        open(OrderListActivity.class);
        Activity login = start(next(LoginActivity.class));
        signIn(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty password is caught on the screen: the toast is there at once, and the server
        // has had no login request.
        assertNull(server.lastParams("/customer/login"));
        signIn(login, "13800000001", "000000");
        waitToast("手机号或密码错误");
        // A rejected login leaves the stored user id at -1.
        assertEquals("-1", UserData.getUserID());
        signIn(login, "13800000001", "123456");
        // On success the login screen finishes, having stored the user's id, coupon count, rent
        // permission, enterprise flag and name, and the deposit value.
        StartApp.waitFor(login::isFinishing);
        assertEquals("1", UserData.getUserID());
        assertEquals("3", UserData.getCouponsize());
        assertEquals("1", UserData.getUserCanrentCar());
        assertEquals("1", UserData.getIsEnterPrise());
        assertEquals("北京某科技有限公司", UserData.getEnterprisename());
        assertEquals("1000", UserData.getVersionInfoMsg("deposit"));
    }

    private static void signIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        // Sets both fields before the tap, so each call replaces the values of the previous
        // attempt.
        login.findViewById(R.id.btn_login).performClick();
    }

    private static CouponListDialogFragment openPicker(FragmentActivity a, TextView couponRow,
            final Fragment previous, final CouponListBean.DataEntity.ListEntity[] chosen) throws Exception {
        // Clicking the coupon row shows the picker dialog under the tag coupon.
        couponRow.performClick();
        final android.support.v4.app.FragmentManager manager = a.getSupportFragmentManager();
        StartApp.waitFor(() -> {
            Fragment f = manager.findFragmentByTag("coupon");
            // Requiring a fragment other than previous, with its view made, keeps a second opening
            // from returning the dialog already confirmed.
            return f != null && f != previous && f.getView() != null;
        });
        CouponListDialogFragment dialog = (CouponListDialogFragment) manager.findFragmentByTag("coupon");
        assertNotSame(previous, dialog);
        // The listener is set on the shown dialog, so confirming hands the chosen item to the
        // test.
        dialog.setListener(item -> chosen[0] = item);
        return dialog;
    }

    private static Activity open(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component name, so intents taken by next can be
            // built; setup runs create through resume, and a missing class fails the test as an
            // AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next screen started, which must be screen. */
    private static Intent next(Class<? extends Activity> screen) {
        // Removes the started intent from the application's queue, so a second call moves on to
        // the following screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TextView content(Activity a) {
        // Assumes the screen's first content child is a TextView, as on the detail screens used
        // here.
        return (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ListView list(Activity a, int id) {
        // The lists sit inside PullToRefreshListView; rows and counts are read from the wrapped
        // ListView.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh, unattached row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitCount(final ListView list, final int count) throws Exception {
        // The adapter is null until the screen sets it, so the count is read only once it exists.
        StartApp.waitFor(() -> list.getAdapter() != null && list.getCount() == count);
    }

    private static void waitToast(final String text) throws Exception {
        StartApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A pull up past the last page toasts and keeps the rows. */
    private static void pullUpToEnd(Activity a, int id, ListView list, int count) throws Exception {
        ((PullToRefreshListView) a.findViewById(id)).pullUp();
        // The end-of-data toast marks that the pull up was answered; the count check then shows no
        // rows were added or dropped.
        waitToast("没有更多数据");
        assertEquals(count, list.getCount());
    }

    /** A user's drag up across the list, as many times as it takes to pass its end. */
    private static void dragUp(PullToRefreshListView view) {
        // At most five gestures, ending once the view is refreshing, so the loop stops even if no
        // gesture starts a refresh.
        for (int i = 0; i < 5 && !view.isRefreshing(); i++) {
            long t = SystemClock.uptimeMillis();
            // Down at y 400, moves to 200 and then 10, up at 10, 50 ms apart: a 390-pixel upward
            // drag sharing one down time.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    private static void submit(Activity a, String toast) {
        // The toast is read at once with no wait, so every check reached here must happen on the
        // screen itself.
        a.findViewById(R.id.ripple_findpwd_confrim).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void submitCode(Activity a, String code) {
        ((EditText) a.findViewById(R.id.et_coupon_inputcode)).setText(code);
        // Types the code and taps redeem; any wait for the server's answer is left to the caller.
        a.findViewById(R.id.tv_coupon_exchange).performClick();
    }
}
