// Stand-in for vivo's account SDK: the login result VivoAccountSdk.login reports.
package com.vivo.account;

public interface VivoAccountCallback {

    void onLogin();

    void onLoginCancel();
}
