// Stand-in for mPaaS's SignResult (not served): the signature and whether signing worked.
package com.alipay.mobile.common.netsdkextdependapi.security;

public class SignResult {

    public String sign;
    public boolean success;
}
