package com.dalribex.template.userdata;

import android.content.Context;

import com.dalribex.template.MyApplication;
import com.dalribex.template.bean.LoginBean;
import com.dalribex.template.bean.ShareCityBean;
import com.spi.library.tools.sharedata.ShareData;

/**
 * The signed-in user's stored values, kept in SharedPreferences through ShareData.
 */
public class UserData {
    public static final String USER_ID = "user_id";
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String COUPON_SIZE = "coupon_size";
    public static final String CAN_RENT = "can_rent_car";
    public static final String IS_ENTERPRISE = "is_enterprise";
    public static final String ENTERPRISE_NAME = "enterprise_name";
    public static final String IMAGE_PATH = "image_path";

    public static void init(Context context) {
        ShareData.init(context);
    }

    /** The user id, "-1" when nobody is signed in. */
    public static String getUserID() {
        String id = getStrUserID();
        return id.length() > 0 ? id : "-1";
    }

    /** The user id, "" when nobody is signed in. */
    public static String getStrUserID() {
        return ShareData.getShareStringData(USER_ID);
    }

    public static String getCityId() {
        return ShareData.getShareStringData(CITY_ID);
    }

    public static String getCityName() {
        return ShareData.getShareStringData(CITY_NAME);
    }

    public static void saveCity(ShareCityBean city) {
        ShareData.setShareStringData(CITY_ID, city.getCityId());
        ShareData.setShareStringData(CITY_NAME, city.getCityName());
        MyApplication.currentCity = city.getCityName();
    }

    /** The signed-in user's values, each under the key that it is read by. */
    public static void saveLogin(LoginBean.DataEntity user) {
        ShareData.setShareStringData(USER_ID, user.getId());
        ShareData.setShareStringData(COUPON_SIZE, user.getCouponSize());
        ShareData.setShareStringData(CAN_RENT, user.getCanRentCar());
        ShareData.setShareStringData(IS_ENTERPRISE, user.getIsEnterprise());
        ShareData.setShareStringData(ENTERPRISE_NAME, user.getEnterpriseName());
        ShareData.setShareStringData("deposit", user.getDeposit());
    }

    public static String getCouponsize() {
        return ShareData.getShareStringData(COUPON_SIZE);
    }

    /** A value of the version info, stored under its own name (e.g. "deposit"). */
    public static String getVersionInfoMsg(String key) {
        return ShareData.getShareStringData(key);
    }

    public static String getUserCanrentCar() {
        return ShareData.getShareStringData(CAN_RENT);
    }

    public static String getIsEnterPrise() {
        return ShareData.getShareStringData(IS_ENTERPRISE);
    }

    public static String getEnterprisename() {
        return ShareData.getShareStringData(ENTERPRISE_NAME);
    }

    /** The stored image path, relative to AbstractApi.IMAGE_URL. */
    public static String getImagePath() {
        return ShareData.getShareStringData(IMAGE_PATH);
    }
}
