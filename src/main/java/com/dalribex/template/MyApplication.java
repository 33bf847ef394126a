/*
 * Application startup and process-wide state. onCreate stores the instance in sApp, configures the
 * image loader, creates the key-object cache, then initialises the preference helpers, the Baidu
 * map SDK, runtime data, the crash handler and Umeng analytics, in that order. The public static
 * fields carry state between screens, such as the payment flags the WeChat pay callback reads and
 * resets. All the cache methods work on cacheMap, which exists only once onCreate has run.
 */
package com.dalribex.template;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.dalribex.template.bean.CityBean;
import com.dalribex.template.userdata.AppRunTimeData;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.utils.UtilTools;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.spi.library.IConfig;
import com.spi.library.tools.sharedata.ShareData;
import com.umeng.analytics.MobclickAgent;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.application.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends BaseApplication implements IConfig {
    public static MyApplication sApp;
    public static List<CityBean.DataEntity.ListEntity> cityList;
    public static String currentCity;
    /**
     * latLng starts null until assigned; cityList and currentCity also start null.
     */
    public static LatLng latLng = null;
    /**
     * isCharge marks a recharge payment and isMember a membership payment; orderID is the order
     * shown on the rental success screen.
     */
    public static boolean isCharge = false;
    public static String orderID = "";
    public static boolean isMember = false;
    /**
     * Full image URL built in onCreate from AbstractApi.IMAGE_URL plus the stored path; stays
     * empty when no path is stored.
     */
    public static String imagePath = "";
    public static boolean isCertifiled = false;


    /**
     * In-memory store for passing objects by key; it is null until onCreate, so addCache,
     * getCache, removeCache and clearCache must not be called earlier.
     */
    public HashMap<String, Object> cacheMap;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        initImageLoader(getApplicationContext());
        // Right after init, any running load tasks are stopped and the memory cache is emptied.
        if (ImageLoader.getInstance() != null) {
            ImageLoader.getInstance().stop();
            ImageLoader.getInstance().clearMemoryCache();
        }
        cacheMap = new HashMap<String, Object>();
        ShareData.init(getApplicationContext());
        // UserData is initialised here before its stored image path is read just below.
        UserData.init(getApplicationContext());

        if (!TextUtils.isEmpty(UserData.getImagePath()))
            imagePath = AbstractApi.IMAGE_URL + UserData.getImagePath();

        //初始化百度地图SDK
        SDKInitializer.initialize(this);
        // BD09LL makes the map SDK take and return coordinates as Baidu latitude and longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        AppRunTimeData.init(getApplicationContext());
        UncatchExceptionHandler.getInstance().init(this);
        setUM(getApplicationContext());

    }

    //友盟统计初始化
    public void setUM(Context context) {
        // Debug logging is on, automatic activity duration tracking is off, and the normal
        // scenario type is used.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * ImageLoader的初始化工作
     */
    public static void initImageLoader(Context context) {
        File cacheDir = UtilTools.getFileDir("/imagecache");
        // Three loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3), a weak-reference memory
        // cache holding one size per image, an unbounded disk cache in the imagecache folder with
        // MD5 file names, and LIFO order so the newest request loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .discCache(new UnlimitedDiscCache(cacheDir)).discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_UI_HIDDEN, sent once the UI is no longer visible, requests a garbage
        // collection; every other level goes straight to the superclass.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                System.gc();
                break;
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void addCache(String key, Object o) {
        cacheMap.put(key, o);
    }

    public Object getCache(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return cacheMap.containsKey(key) ? cacheMap.get(key) : null;
    }

    public void removeCache(String key) {
        cacheMap.remove(key);
    }

    public void clearCache() {
        cacheMap.clear();
    }

}
