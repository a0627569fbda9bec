// Stand-in for mPaaS blueshield static crypto module interface (not served).
package com.alipay.blueshield;

public interface IStaticCryptoModule {
}
