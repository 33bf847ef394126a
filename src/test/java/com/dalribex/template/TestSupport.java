package com.dalribex.template;

import com.dalribex.template.userdata.UserData;
import com.spi.library.tools.sharedata.ShareData;

/**
 * Shared test helper: login. The API server stand-in and waiting on the main looper are the start's
 * (StartApp.server, StartApp.waitFor).
 */
public final class TestSupport {
    public static void login(String customerId) {
        ShareData.setShareStringData(UserData.USER_ID, customerId);
    }
}
