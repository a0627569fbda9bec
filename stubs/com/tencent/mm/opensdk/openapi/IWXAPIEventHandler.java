// Stand-in for the WeChat open SDK's IWXAPIEventHandler (see BaseReq): what IWXAPI.handleIntent
// hands the client's answer to.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
