// Stand-in for mPaaS's com.alipay.mobile.framework.service.ext.ExternalService (not served): base of external services.
package com.alipay.mobile.framework.service.ext;

public abstract class ExternalService {
}
