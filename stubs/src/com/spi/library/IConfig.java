package com.spi.library;

// Stand-in for the maker's com.spi.library IConfig: the app's fixed third-party keys.
public interface IConfig {
    interface WXData {
        String WX_APP_ID = "YOUR_WX_APP_ID";
    }
}
