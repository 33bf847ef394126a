/*
 * Drives WXPayEntryActivity under Robolectric with intents carrying a WeChat pay result. Each test
 * first sets the static MyApplication state that picks the path, then checks the text shown,
 * whether the activity finished, which screen it started, and that the charge and member flags end
 * up false. Paid results lead to recharge text, the member success screen or the rental success
 * screen with the order id; a failed or missing result shows the failure text; a result delivered
 * later through newIntent is handled too. A final test checks the share callback activity.
 */
package com.dalribex.gcwy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalribex.gcwy.R;
import com.dalribex.template.MyApplication;
import com.dalribex.template.ui.activity.EvrentalPaySucceedActivity;
import com.dalribex.template.ui.activity.MemberPaySucessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The pay result as WeChat hands it over; null = an intent without one. */
    private static Intent payResult(Integer errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // Code 0 gets an empty error string, any other code gets the failure text that the failure
        // test then expects on screen.
        return errCode == null ? intent : intent.putExtra("_wxapi_baseresp_errcode", errCode.intValue())
                .putExtra("_wxapi_baseresp_errstr", errCode == 0 ? "" : "失败");
    }

    private static ActivityController<WXPayEntryActivity> start(Integer errCode) {
        // setup() runs create, start and resume, so the intent has already been handled when this
        // returns.
        return Robolectric.buildActivity(WXPayEntryActivity.class, payResult(errCode)).setup();
    }

    private static String shown(WXPayEntryActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_order_recharge_succeed)).getText().toString();
    }

    private static void assertFlagsCleared() {
        assertFalse(MyApplication.isCharge);
        assertFalse(MyApplication.isMember);
    }

    @Test
    public void paidRechargeShowsRechargeSuccess() {
        // The flags are static and shared across tests, so each test sets the one it needs; the
        // activity clearing them, checked at the end, returns them to false.
        MyApplication.isCharge = true;
        WXPayEntryActivity activity = start(0).get();
        assertEquals(activity.getString(R.string.recharge_success), shown(activity));
        // A recharge result stays on screen, unlike the member and rental paths, which finish.
        assertFalse(activity.isFinishing());
        assertFlagsCleared();
    }

    @Test
    public void paidMemberPaymentOpensMemberSuccess() {
        MyApplication.isMember = true;
        WXPayEntryActivity activity = start(0).get();
        assertTrue(activity.isFinishing());
        assertEquals(MemberPaySucessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFlagsCleared();
    }

    @Test
    public void paidRentalOpensRentalSuccessWithOrderId() {
        // With neither flag set, a paid result goes to the rental success screen, which must
        // receive this order id as its extra.
        MyApplication.orderID = "88";
        WXPayEntryActivity activity = start(0).get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvrentalPaySucceedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("orderId"));
        assertFlagsCleared();
    }

    @Test
    public void failedOrUnpaidShowsFailure() {
        MyApplication.isMember = true;
        // A non-zero code, here -1, shows the failure text and keeps the screen open even though
        // the member flag is set.
        WXPayEntryActivity failed = start(-1).get();
        assertEquals("失败", shown(failed));
        assertFalse(failed.isFinishing());
        assertFlagsCleared();
        MyApplication.isCharge = true;
        // An intent with no result extras also shows the failure text, and the charge flag is
        // still cleared.
        assertEquals("失败", shown(start(null).get()));
        assertFlagsCleared();
    }

    @Test
    public void newIntentIsHandedToTheApi() {
        ActivityController<WXPayEntryActivity> controller = start(null);
        // The flag is set only after the first, empty intent was handled, so the success text can
        // come only from the intent given to newIntent.
        MyApplication.isCharge = true;
        controller.newIntent(payResult(0));
        assertEquals(controller.get().getString(R.string.recharge_success), shown(controller.get()));
        assertFlagsCleared();
    }

    @Test
    public void shareCallbackFinishes() {
        // The share callback activity finishes as soon as it is set up, with no extras in its
        // intent.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
