/*
 * Checks two image helpers under Robolectric's NATIVE graphics mode, which renders real pixels, so
 * getPixel reads what was actually drawn. The first test draws the label "5" onto a blank 60×60
 * bitmap and counts pixels in the app's main color. The second shows the magnifier dialog, checks
 * that it displays the given bitmap, and taps it to close it.
 */
package com.dalribex.template.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalribex.template.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void drawBitmapPaintsTheLabelInMainColor() {
        Context context = RuntimeEnvironment.getApplication();
        // The source bitmap is fully transparent, so every main-color pixel the scan finds must
        // come from the drawn label.
        Bitmap icon = BitmapUtils.drawBitmap(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), "5", context);
        assertEquals(60, icon.getWidth());
        assertEquals(60, icon.getHeight());
        int mainColor = context.getResources().getColor(R.color.main_color);
        int hits = 0;
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                hits += icon.getPixel(x, y) == mainColor ? 1 : 0;
            }
        }
        // The check only asks for more than 10 exact matches rather than a fixed count, and the
        // message prints the count if it fails.
        assertTrue("label pixels: " + hits, hits > 10);
        // 0 is a fully transparent pixel, so the corner is left undrawn.
        assertEquals(0, icon.getPixel(0, 0));
    }

    @Test
    public void magnifierShowsItsBitmapAndClosesOnATap() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ImageMagnifyUtils dialog = new ImageMagnifyUtils(activity, R.style.activityAnimation, 0, -300, bitmap);
        dialog.show();
        // Runs the work posted by show() so the dialog's views are created and laid out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = dialog.findViewById(R.id.imageview_head_big);
        // assertSame requires the same Bitmap instance the dialog was given.
        assertSame(bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        // A down and an up at the photo's center, 50 ms apart, make a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper clock by 500 ms and runs the tasks due in that time, so any
        // delayed close runs before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }
}
