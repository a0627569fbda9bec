// Stand-in for mPaaS blueshield signature module interface (not served).
package com.alipay.blueshield;

public interface ISafeSignatureModule {
}
