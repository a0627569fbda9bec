// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk, served, but the app spells
// WXLaunchMiniProgram.Req's members otherwise): the request type IWXAPI.sendReq takes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
