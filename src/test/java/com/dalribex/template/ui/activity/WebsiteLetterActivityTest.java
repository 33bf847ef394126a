/*
 * Logs in customer 1 through TestSupport, opens WebsiteLetterActivity and waits until the ListView
 * inside the pull-to-refresh view shows three letters, then checks the first title. It then fires
 * the action_web_site menu item and waits for the list to reach zero rows and the no-data view to
 * become visible.
 */
package com.dalribex.template.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.StartApp;
import com.dalribex.template.TestSupport;
import com.spi.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WebsiteLetterActivityTest {

    @Test
    public void lettersShowAndTheMenuActionEmptiesThem() throws Exception {
        // The returned server is not kept; the call is made only so a server exists before the
        // activity sends requests.
        StartApp.server();
        // The customer id is saved before the activity is created, so the activity already has it
        // when it first loads.
        TestSupport.login("1");
        WebsiteLetterActivity activity = Robolectric.buildActivity(WebsiteLetterActivity.class).setup().get();
        final ListView letters = ((PullToRefreshListView) activity.findViewById(R.id.refresh_website_letter))
                .getRefreshableView();
        waitForRows(letters, 3);
        View first = letters.getAdapter().getView(0, null, letters);
        assertEquals("欢迎使用", ((TextView) first.findViewById(R.id.tv_letter_title)).getText().toString());

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_web_site));
        waitForRows(letters, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ndv_website_letter_nodata).getVisibility());
    }

    /**
     * Waits until the adapter exists and holds exactly count rows; count 0 waits for the emptied
     * list.
     */
    private static void waitForRows(final ListView list, final int count) throws Exception {
        StartApp.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }
}
