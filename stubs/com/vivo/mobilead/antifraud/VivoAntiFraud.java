// Stand-in for the vivo ad SDK's anti-fraud module (VivoAntiFraud): no network and no device
// profile; create keeps the options and reports success, no server id ever arrives.
package com.vivo.mobilead.antifraud;

import android.app.Application;

import java.util.Set;

public class VivoAntiFraud {

    private static VivoOption option;

    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    public static class VivoOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String url;
        private String confUrl;
        private Set<String> notCollect;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }
    }

    public static boolean create(Application application, VivoOption vivoOption) {
        option = vivoOption;
        return application != null && vivoOption != null;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
    }
}
