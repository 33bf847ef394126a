// Stand-in for the maker's com.spi.library IConfig: the app's fixed third-party keys.
package com.spi.library;

public interface IConfig {
    interface WXData {
        String WX_APP_ID = "YOUR_WX_APP_ID";
    }
}
