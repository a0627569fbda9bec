// Stand-in for mPaaS's SignRequest (not served): what a signature is asked for.
package com.alipay.mobile.common.netsdkextdependapi.security;

public class SignRequest {

    public String appkey;
    public String content;
}
