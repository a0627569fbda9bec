/*
 * Defines a fixed table of error constants, each pairing a name with one ApiException built from a
 * message and a numeric code, so callers can pick a failure by name and reach its message and code
 * through info or getInfo. Each ApiException is constructed once, when the enum class initializes,
 * and is then shared by every use of its constant. The numeric codes are distinct across the
 * table: -1, 500 and 401 cover the general cases, and the rest are five-digit values grouped in
 * blocks of a thousand. For example, 11001 to 11010 are network and transport failures, 12001 to
 * 12015 are missing parameters and 19001 to 19007 are missing records. allCodes hands out the same
 * constants again as an array.
 */
package unnamed;

/**
 * Constants are listed block by block in rising code order, so a new one should take the next free
 * number in its block; after NOT_EXISTS_UUID at 19007, for example, the next missing-record code
 * is 19008, which no constant uses yet.
 */
public enum ErrorCode {
    // 未知错误
    UNKNOWN_ERROR(new ApiException("未知错误", -1)),
    // 系统错误
    SYSTEM_ERROR(new ApiException("系统错误", 500)),
    // 未授权
    UNAUTHORIZED(new ApiException("未授权", 401)),

    // 请求过快，请求稍后在试
    REQUEST_LIMIT_EXCEPTION(new ApiException("请求过快，请求稍后在试", 11001)),
    // 连接失败
    CONNECTION_FAILED(new ApiException("连接失败", 11002)),
    // 连接超时
    CORE_TIMEOUT(new ApiException("连接超时", 11003)),
    // 非法请求
    ILLEGAL_REQUEST(new ApiException("非法请求", 11004)),
    // 网络不可用
    NETWORK_UNAVAILABLE(new ApiException("网络不可用", 11005)),
    // 服务不可用
    SERVICE_UNAVAILABLE(new ApiException("服务不可用", 11006)),
    // 网络请求失败
    REQUEST_FAILURE(new ApiException("网络请求失败", 11007)),
    // 网络安全策略不允许
    NETWORK_SECURITY_POLICY_NOT_PERMITTED(new ApiException("网络安全策略不允许", 11008)),
    // 证书错误
    SSL_HANDSHAKE_FAILURE(new ApiException("证书错误", 11009)),
    // 解密失败
    DECRYPTION_FAILED(new ApiException("解密失败", 11010)),

    // context为空
    PARAMS_NULL_CONTEXT(new ApiException("context为空", 12001)),
    // data为空
    PARAMS_NULL_ENCRYPTDATA(new ApiException("data为空", 12002)),
    // key为空
    PARAMS_NULL_ENCRYPTKEY(new ApiException("key为空", 12003)),
    // target为空
    PARAMS_NULL_TARGET(new ApiException("target为空", 12004)),
    // ad_tracking_id为空
    PARAMS_NULL_AD_TRACKING_ID(new ApiException("ad_tracking_id为空", 12005)),
    // device_type为空
    PARAMS_NULL_DEVICE_TYPE(new ApiException("device_type为空", 12006)),
    // device_id为空
    PARAMS_NULL_DEVICE_ID(new ApiException("device_id为空", 12007)),
    // username为空
    PARAMS_NULL_USERNAME(new ApiException("username为空", 12008)),
    // password为空
    PARAMS_NULL_PASSWORD(new ApiException("password为空", 12009)),
    // os为空
    PARAMS_NULL_OS(new ApiException("os为空", 12010)),
    // 文件为空
    PARAMS_NULL_FILE_EMPTY(new ApiException("文件为空", 12011)),
    // android_id为空
    PARAMS_NULL_ANDROID_ID(new ApiException("android_id为空", 12012)),
    // channel_id为空
    PARAMS_NULL_CHANNEL_ID(new ApiException("channel_id为空", 12013)),
    // channel_name为空
    PARAMS_NULL_CLIENT_NAME(new ApiException("channel_name为空", 12014)),
    // idiom为空
    PARAMS_NULL_IDIOM(new ApiException("idiom为空", 12015)),
    // 事件格式错误
    ERROR_EVENT_FORMAT(new ApiException("事件格式错误", 13001)),

    // 服务异常HTML
    SERVICE_ERROR_HTML(new ApiException("服务异常HTML", 14001)),
    // 系统不支持
    OS_NOT_SUPPORT(new ApiException("系统不支持", 14002)),
    // 非法设备
    ILLEGAL_DEVICE(new ApiException("非法设备", 14003)),
    // 客户端密钥不匹配
    CLIENT_SECRET_NOT_MATCH(new ApiException("客户端密钥不匹配", 14004)),
    // 用户名密码不匹配
    USERNAME_PASSWORD_NOT_MATCHES(new ApiException("用户名密码不匹配", 14005)),
    // code失效
    INVALID_CODE(new ApiException("code失效", 14006)),
    // 创建客户端失败
    CREATE_CLIENT_FAILURE(new ApiException("创建客户端失败", 14007)),

    // 客户端渠道未启用
    NOT_ENABLED_CLIENT_CHANNEL(new ApiException("客户端渠道未启用", 15001)),
    // 客户端未开启
    NOT_ENABLE_CLIENT(new ApiException("客户端未开启", 15002)),
    // 客户端没有配置微信登录
    NOT_CONFIG_CLIENT_WECHAT_AUTH(new ApiException("客户端没有配置微信登录", 16001)),

    // 数据库创建失败
    DB_INSERT_ERROR(new ApiException("数据库创建失败", 17001)),
    // 数据库更新失败
    DB_UPDATE_ERROR(new ApiException("数据库更新失败", 17002)),
    // 数据库更新失败
    DB_DELETE_ERROR(new ApiException("数据库更新失败", 17003)),

    // 用户名已存在
    EXISTS_USERNAME(new ApiException("用户名已存在", 18001)),
    // 今天已经签到过了
    EXISTS_SIGNIN(new ApiException("今天已经签到过了", 18002)),

    // 事件不存在
    NOT_EXISTS_EVENT(new ApiException("事件不存在", 19001)),
    // 客户端ID不存在
    NOT_EXISTS_CLIENT(new ApiException("客户端ID不存在", 19002)),
    // 渠道不存在
    NOT_EXISTS_CLIENT_CHANNEL(new ApiException("渠道不存在", 19003)),
    // 用户不存在
    NOT_EXISTS_USER(new ApiException("用户不存在", 19004)),
    // 设备不存在
    NOT_EXISTS_DEVICE(new ApiException("设备不存在", 19005)),
    // 成语不存在
    NOT_EXISTS_IDIOM(new ApiException("成语不存在", 19006)),
    // UUID不存在
    NOT_EXISTS_UUID(new ApiException("UUID不存在", 19007)),


    // 未配置平台服务器地址
    NOT_CONFIG_CORE_SERVER(new ApiException("未配置平台服务器地址", 20001)),
    // 未配置统计服务器地址
    NOT_CONFIG_EVENT_SERVER(new ApiException("未配置统计服务器地址", 20002)),
    // SDK实现未集成
    NOT_INTEGRATED_SDK_IMPL(new ApiException("SDK实现未集成", 20003)),
    // 不同意用户协议
    DISAGREE_USER_AGREEMENT(new ApiException("不同意用户协议", 20004)),
    // 没有权限
    PERMISSION_DENIED(new ApiException("没有权限", 20005)),

    // 未安装微信
    NOT_INSTALL_WECHAT(new ApiException("未安装微信", 20006)),
    // 未配置微信APPID
    NOT_CONFIG_WECHAT_APPID(new ApiException("未配置微信APPID", 20007)),
    // 微信版本不支持登录，请下载最新版本
    WECHAT_VERSION_NOT_SUPPORTED(new ApiException("微信版本不支持登录，请下载最新版本", 20008)),
    // 微信登录失败
    WECHAT_AUTH_FAILURE(new ApiException("微信登录失败", 20009)),
    // 在其他设备登录
    LOGIN_OTHER_DEVICES(new ApiException("在其他设备登录", 20010)),
    // 登录取消
    LOGIN_CANCEL(new ApiException("登录取消", 20011)),

    // 客户端未配置广告SDK
    CLIENT_NOT_CONFIG_AD_SDK(new ApiException("客户端未配置广告SDK", 22001)),
    // 广告位ID不存在
    AD_UNIT_NOT_EXISTS(new ApiException("广告位ID不存在", 22002)),
    // 广告全部代码位加载失败
    AD_ALL_AD_UNIT_ID_LOAD_FAILURE(new ApiException("全部代码位加载失败", 22003)),
    // 激励视屏验证失败
    REWARDED_VIDEO_VERIFY_FAILURE(new ApiException("激励视屏验证失败", 22004)),

    // 获取城市信息失败
    GET_WEATHER_CITY_INFORMATION_DATA_FAILURE(new ApiException("获取城市信息失败", 23001)),
    // 获取天气数据失败
    GET_WEATHER_NOW_DATA_FAILURE(new ApiException("获取天气数据失败", 23002)),

    // 不允许登录
    LOGIN_NOT_ALLOWED(new ApiException("不允许登录", 24001)),
    /**
     * Closes the constant list; any constant added above it must also be added by hand to
     * allCodes, which does not read this list.
     */
    ;


    /**
     * Public and not final, so code outside the enum can replace a constant's exception; each
     * constant exists once per class loader, so such a replacement is seen by every later caller,
     * including through getInfo.
     */
    public ApiException info;

    /**
     * Enum constructors run only during class initialization, once per constant, so the
     * ApiException passed here is the single instance that constant carries from then on.
     */
    ErrorCode(ApiException info) {
        this.info = info;
    }

    /**
     * Builds a fresh array on every call, so a caller may sort or overwrite it without affecting
     * other callers. Its entries are written out by hand and match values() entry for entry and in
     * the same order, from UNKNOWN_ERROR (-1) to LOGIN_NOT_ALLOWED (24001). A constant added to
     * the enum but not here is returned by values() yet left out of this array.
     */
    public static ErrorCode[] allCodes() {
        return new ErrorCode[] {
                ErrorCode.UNKNOWN_ERROR,
                ErrorCode.SYSTEM_ERROR,
                ErrorCode.UNAUTHORIZED,

                ErrorCode.REQUEST_LIMIT_EXCEPTION,
                ErrorCode.CONNECTION_FAILED,
                ErrorCode.CORE_TIMEOUT,
                ErrorCode.ILLEGAL_REQUEST,
                ErrorCode.NETWORK_UNAVAILABLE,
                ErrorCode.SERVICE_UNAVAILABLE,
                ErrorCode.REQUEST_FAILURE,
                ErrorCode.NETWORK_SECURITY_POLICY_NOT_PERMITTED,
                ErrorCode.SSL_HANDSHAKE_FAILURE,
                ErrorCode.DECRYPTION_FAILED,

                ErrorCode.PARAMS_NULL_CONTEXT,
                ErrorCode.PARAMS_NULL_ENCRYPTDATA,
                ErrorCode.PARAMS_NULL_ENCRYPTKEY,
                ErrorCode.PARAMS_NULL_TARGET,
                ErrorCode.PARAMS_NULL_AD_TRACKING_ID,
                ErrorCode.PARAMS_NULL_DEVICE_TYPE,
                ErrorCode.PARAMS_NULL_DEVICE_ID,
                ErrorCode.PARAMS_NULL_USERNAME,
                ErrorCode.PARAMS_NULL_PASSWORD,
                ErrorCode.PARAMS_NULL_OS,
                ErrorCode.PARAMS_NULL_FILE_EMPTY,
                ErrorCode.PARAMS_NULL_ANDROID_ID,
                ErrorCode.PARAMS_NULL_CHANNEL_ID,
                ErrorCode.PARAMS_NULL_CLIENT_NAME,
                ErrorCode.PARAMS_NULL_IDIOM,

                ErrorCode.ERROR_EVENT_FORMAT,

                ErrorCode.SERVICE_ERROR_HTML,
                ErrorCode.OS_NOT_SUPPORT,
                ErrorCode.ILLEGAL_DEVICE,
                ErrorCode.CLIENT_SECRET_NOT_MATCH,
                ErrorCode.USERNAME_PASSWORD_NOT_MATCHES,
                ErrorCode.INVALID_CODE,
                ErrorCode.CREATE_CLIENT_FAILURE,

                ErrorCode.NOT_ENABLED_CLIENT_CHANNEL,
                ErrorCode.NOT_ENABLE_CLIENT,
                ErrorCode.NOT_CONFIG_CLIENT_WECHAT_AUTH,

                ErrorCode.DB_INSERT_ERROR,
                ErrorCode.DB_UPDATE_ERROR,
                ErrorCode.DB_DELETE_ERROR,

                ErrorCode.EXISTS_USERNAME,
                ErrorCode.EXISTS_SIGNIN,

                ErrorCode.NOT_EXISTS_EVENT,
                ErrorCode.NOT_EXISTS_CLIENT,
                ErrorCode.NOT_EXISTS_CLIENT_CHANNEL,
                ErrorCode.NOT_EXISTS_USER,
                ErrorCode.NOT_EXISTS_DEVICE,
                ErrorCode.NOT_EXISTS_IDIOM,
                ErrorCode.NOT_EXISTS_UUID,

                ErrorCode.NOT_CONFIG_CORE_SERVER,
                ErrorCode.NOT_CONFIG_EVENT_SERVER,
                ErrorCode.NOT_INTEGRATED_SDK_IMPL,
                ErrorCode.DISAGREE_USER_AGREEMENT,
                ErrorCode.PERMISSION_DENIED,

                ErrorCode.NOT_INSTALL_WECHAT,
                ErrorCode.NOT_CONFIG_WECHAT_APPID,
                ErrorCode.WECHAT_VERSION_NOT_SUPPORTED,
                ErrorCode.WECHAT_AUTH_FAILURE,

                ErrorCode.LOGIN_OTHER_DEVICES,

                ErrorCode.LOGIN_CANCEL,

                ErrorCode.CLIENT_NOT_CONFIG_AD_SDK,
                ErrorCode.AD_UNIT_NOT_EXISTS,
                ErrorCode.AD_ALL_AD_UNIT_ID_LOAD_FAILURE,
                ErrorCode.REWARDED_VIDEO_VERIFY_FAILURE,

                ErrorCode.GET_WEATHER_CITY_INFORMATION_DATA_FAILURE,
                ErrorCode.GET_WEATHER_NOW_DATA_FAILURE,

                ErrorCode.LOGIN_NOT_ALLOWED,
        };
    }

    /**
     * Returns the shared object held in info rather than a new one, so two calls on the same
     * constant give the identical reference, e.g. UNAUTHORIZED.getInfo() == UNAUTHORIZED.getInfo()
     * holds unless info was reassigned between them.
     */
    public ApiException getInfo() {
        return info;
    }
}
