package unnamed;

import android.app.Activity;
import android.content.Context;

import com.my.app.sdk.IVIVOAD;
import com.my.app.sdk.IVIVOLoginListener;
import com.my.app.sdk.IVOVO;

/**
 * 按配置选出启动时要初始化的广告 SDK
 */
public class AdSdkFactory {

    private static IVOVO sdk;

    /**
     * vivo 渠道包（配置了 VIVO_APPID 且带 vivo 模块）用 vivo 的 SDK，配置了 GroMore appId 用穿山甲聚合，
     * 都没有返回 null。
     */
    public static IVOVO createSdk() {
        if (sdk != null) {
            return sdk;
        }
        sdk = getIvovo();
        if (sdk == null && !StringUtils2.isEmpty(AppConfig.getInstance().getGromoreAppId())) {
            sdk = new IVOVO() {
                @Override
                public void init(Context context) {
                    AdManager3.getInstance().initSdk(context);
                }

                @Override
                public void showDialog(Activity activity, boolean show) {
                }

                @Override
                public void login(Activity activity, IVIVOLoginListener listener) {
                    // 穿山甲不需要账号
                    listener.onSuccess();
                }
            };
        }
        return sdk;
    }

    /**
     * vivo 账号 SDK：只有 vivo 渠道包里的 vivo 模块提供，否则返回 null，启动流程不等登录。
     */
    public static IVOVO getIvovo() {
        if (StringUtils2.isEmpty(AppConfig.getInstance().getVivoAppId()) || BaseApplication.getInstance() == null) {
            return null;
        }
        IVIVOAD vivo = BaseApplication.getInstance().getAdInstance();
        return vivo instanceof IVOVO ? (IVOVO) vivo : null;
    }
}
