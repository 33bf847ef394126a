// Stand-in for the old WeChat SDK's BaseReq (no request is ever delivered by the stand-in).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
