// Stand-in for the old WeChat SDK's IWXAPI (only handleIntent is used).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
