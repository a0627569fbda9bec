// Stand-in for the WeChat open SDK's BaseResp (see BaseReq): the client's answer to a request, as
// IWXAPI.handleIntent reads it back; errCode is ErrCode.ERR_OK or the error.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
