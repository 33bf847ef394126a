/*
 * Checks what MyApplication sets up when Robolectric creates it, how a second onCreate takes the
 * stored image path and city, and how its key-value cache keeps, removes and clears entries.
 */
package com.dalribex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalribex.template.userdata.UserData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.spi.library.tools.sharedata.ShareData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.application.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * imagePath is static and onCreate writes it, so it is emptied after each test.
     */
    @After
    public void clearImagePath() {
        MyApplication.imagePath = "";
    }

    @Test
    public void startRunsEveryStepAndPrefixesTheStoredImagePath() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test, so the static references already
        // point to it.
        assertSame(app, MyApplication.sApp);
        assertSame(app, BaseApplication.getMyApplication());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncatchExceptionHandler);
        assertEquals("", MyApplication.imagePath);

        // With an image path and city stored, running onCreate again prefixes the path with
        // AbstractApi.IMAGE_URL and sets the current city.
        ShareData.setShareStringData(UserData.IMAGE_PATH, "head/1.png");
        ShareData.setShareStringData(UserData.CITY_NAME, "上海");
        app.onCreate();
        assertEquals(AbstractApi.IMAGE_URL + "head/1.png", MyApplication.imagePath);
        assertEquals("上海", MyApplication.currentCity);
    }

    @Test
    public void cacheKeepsRemovesAndClearsValues() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.addCache("a", 1);
        // A null value is accepted and reads back as null, as do removed and cleared keys.
        app.addCache("b", null);
        app.addCache("c", "x");
        assertEquals(1, app.getCache("a"));
        assertNull(app.getCache("b"));
        app.removeCache("a");
        assertNull(app.getCache("a"));
        assertEquals("x", app.getCache("c"));
        app.clearCache();
        assertNull(app.getCache("c"));
    }
}
