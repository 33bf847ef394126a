/*
 * Collects fixed values in one interface: integer codes, float map zoom levels, path fragments for
 * an image directory, two Chinese prompts for phone and password input, and short string keys. As
 * interface fields they are all implicitly public static final.
 */
package com.dalribex.template.iconstant;

public interface IConstant {
    int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION=17;
    int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION=18;
    int  login_Success=546;
    int  login_Failure=547;
    int  login_cancel=548;
    /**
     * 地图默认的缩放度
     */
    float MAP_DEFAULT_ZOOM = 15;
    float ZOOM_DEFAULT = 6;
    float MAP_DEFAULT_ZOOM_2 = 16;
    float MAP_ZOOM_2 = 14;
    float MAP_ZOOM_3 = 17.5f;
    float ZOOM_DEFAULT_FIVE = 15;
    float ZOOM_WEEK_AIR = 11;
    /**IMAGE*/
    String YIWEI_FILE = "/YiWei";
    String YIWEI_IMAGE_CACHE = "/imagecache";
    String PHONE_NOTICE="请输入正确的手机号";
    String PASSWORD_NOTICE="密码长度为6-8位";
    int Bind_Success=268436003;
    int Bind_Failure=536871459;
    String Token="token";
    String A="a";
    String M="m";
    String C="c";
    /**
     * test1, bean and test2 hold the same value, as do ACTION_CITY and city.
     */
    String test1="bean";
    int GET=32;
    int POST=33;
    String status="status";
    String bean="bean";
    String test2="bean";
    String ACTION_CITY="city";
    String city="city";
    String province="province";
    String recharge="recharge";
}
