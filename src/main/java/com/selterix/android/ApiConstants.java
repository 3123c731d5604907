package com.selterix.android;

import com.selterix.android.util.DeviceIdUtils;

/**
 * Endpoint URLs, preference keys and result codes. Several keys are stored names, so changing a
 * value orphans data saved under the old name.
 */
public class ApiConstants {

    /**
     * Same value as AUTH_ENCRYPTED_URL.
     */
    public static final String AUTH_URL = "https://storeauth.vendor.example/api/auth?encrypt=true";
    public static final String DEV_QRCODE_AUTH_URL = "https://dev.vendor.example/api/qrcode?action=tsauth";
    public static final String AUTH_ENCRYPTED_URL = "https://storeauth.vendor.example/api/auth?encrypt=true";
    public static final String AUTH_PLAIN_URL = "https://storeauth.vendor.example/api/auth?encrypt=false";
    /**
     * Ends with "tsp=", so the caller appends the value directly.
     */
    public static final String PREVIEW_URL = "https://storeauth.vendor.example/preview?tsp=";
    public static final String TSAUTH3_URL = "https://storeauth.vendor.example/api/tsauth3";
    public static final String PAY_HOST = "https://pay.vendor.example";
    public static final String TSPAY_A_AUTH_URL = "https://pay.vendor.example/ts/api/a-auth";
    public static final String HEARTBEAT_URL = "https://storeauth.vendor.example/api/heartbeat";
    public static final String CLIENT_ACCOUNT_HOST = "https://client-account.vendor.example";

    /**
     * One %s for the token, filled with String.format.
     */
    public static final String BUY_VIP_URL = "https://pay.vendor.example/ts/android-auth/buy-vip?token=%s&ping_type=2";
    public static final String QR_SUCCESS_URL = "https://pay.vendor.example/ts/qr/success";
    /**
     * Same value as QR_SUCCESS_URL.
     */
    public static final String WX_PAY_SUCCESS_URL = "https://pay.vendor.example/ts/qr/success";

    /**
     * The device identifier is appended directly after "device=".
     */
    public static final String QR_AUTH_URL_PREFIX = "https://pay.vendor.example/ts/qr/a-auth?device=";

    /**
     * Three %s in order: id, device, device_os.
     */
    public static final String INPUT_DOWNLOAD_URL = "https://storeauth.vendor.example/api2/input-download?id=%s&device=%s&device_os=%s";

    /**
     * %s for type and %d for page. page must be an integer type, or String.format throws
     * IllegalFormatConversionException.
     */
    public static final String SCRIPTS_LIST_URL = "https://client-account.vendor.example/tsp-api/scripts?type=%s&page=%d";
    public static final String MARKETS_URL = "https://client-account.vendor.example/tsp-api/markets";
    public static final String EXIT_MARKETS_URL = "https://client-account.vendor.example/tsp-api/exit-markets";
    public static final String GET_BACKUP_DATA_URL = "https://client-account.vendor.example/tsp-api/get-backup-data";
    public static final String DEL_BACKUP_DATA_URL = "https://client-account.vendor.example/tsp-api/del-backup-data";
    public static final String GET_DOWNLOAD_URL = "https://client-account.vendor.example/tsp-api/get-download-url";
    public static final String BACKUP_LOCAL_DATA_URL = "https://client-account.vendor.example/tsp-api/backup-local-data";

    public static final String CHECK_DEVICE_URL = "https://client-account.vendor.example/tsp-api/check-device";
    public static final String RESET_ACC_URL = "https://client-account.vendor.example/tsp-api/reset-acc";
    public static final String SEND_CODE_URL = "https://client-account.vendor.example/tsp-api/send-code";
    public static final String VERIFY_CODE_URL = "https://client-account.vendor.example/tsp-api/verify-code";
    public static final String LOGIN_URL = "https://client-account.vendor.example/tsp-api/login";
    public static final String CHECK_ACC_NUM_URL = "https://client-account.vendor.example/tsp-api/check-acc-num";
    public static final String LOGIN_VIP_CHECK_URL = "https://client-account.vendor.example/tsp-api/login-vip-check";
    public static final String WX_CHECK_ACC_NUM_URL = "https://client-account.vendor.example/tsp-api/wx-check-acc-num";
    public static final String WECHAT_LOGIN_URL = "https://client-account.vendor.example/tsp-api/wechat-login";
    public static final String FORGOT_PWD_URL = "https://client-account.vendor.example/tsp-api/forgot-pwd";
    public static final String UPDATE_PWD_URL = "https://client-account.vendor.example/tsp-api/update-pwd";
    public static final String USER_BIND_PHONE_URL = "https://client-account.vendor.example/tsp-api/user-bind-phone";
    public static final String WX_WAP_RESULT_URL = "https://pay.vendor.example/ts/android-auth/wx-wap-result";
    public static final String USER_BIND_WECHAT_URL = "https://client-account.vendor.example/tsp-api/user-bind-wechat";
    public static final String UNBIND_WECHAT_URL = "https://client-account.vendor.example/tsp-api/unbind-wechat";
    public static final String KEY_BINDING_URL = "https://pay.vendor.example/ts/android-auth/key-binding";
    public static final String CLIENT_START_LOG_URL = "https://log.vendor.example/client_start/start.php";
    /**
     * The os value is appended directly after "os=".
     */
    public static final String UPGRADE_SO_URL = "https://upgrade.vendor.example/upgrade/so?os=";
    public static final String USER_INFO_URL = "https://client-account.vendor.example/tsp-api/get-user-info";
    /**
     * Three %s in order: os, sysId, device.
     */
    public static final String REGISTER_URL = "https://client-account.vendor.example/reg/index?os=%s&sysId=%s&device=%s&product=tsp";
    /**
     * Six %s in order: os, sysid, device, wxid, isfirst, wxname.
     */
    public static final String BIND_PHONE_PAGE_URL = "https://client-account.vendor.example/tsp-bind-phone/bind-phone?os=%s&sysid=%s&device=%s&wxid=%s&isfirst=%s&wxname=%s";
    /**
     * Five %s in order: os, sysid, device, token, accType. ACC_NUM_INDEX_URL uses the same order.
     */
    public static final String ACC_NUM_BIND_URL = "https://client-account.vendor.example/acc-num/bind?os=%s&sysid=%s&device=%s&token=%s&accType=%s";
    public static final String ACC_NUM_INDEX_URL = "https://client-account.vendor.example/acc-num/index?os=%s&sysid=%s&device=%s&token=%s&accType=%s";

    /**
     * Not a compile-time constant. The first read of this field runs the ApiConstants static
     * initialiser and so calls DeviceIdUtils. The literal constants are inlined and do not trigger
     * it.
     */
    public static final String DEVICE_SIGNATURE = DeviceIdUtils.getDeviceSignature();

    /**
     * The package name is hard-coded in this path and must match PACKAGE_NAME in AppConfig.
     */
    public static final String PLUGIN_DIR = "/data/data/com.selterix.android/files/plugin/";

    public static final String VOLUME_ADD_NUMBER_KEY = "volume_add_number";
    public static final String VOLUME_SUBTRACT_NUMBER_KEY = "volume_subtract_number";
    public static final String IMAGE_UPDATE_SWITCH_KEY = "mImage_update_on_off";
    public static final String LUCKY_STATUS_KEY = "get_lucky_status";
    public static final String ROOT_STATUS_KEY = "get_root_status";
    public static final String STARTING_RUN_ON_OFF_KEY = "starting_run_on_off";

    public static final String TSLIB_SWITCH_KEY = "tslib_on-off";

    public static final String STORE_AUTH_HOST = "https://storeauth.vendor.example";

    public static final String DEVICE_ID_KEY = "getDeviceID";
    public static final String TOKEN_KEY = "TOKEN";
    public static final String ONLY_DEVICE_ID_KEY = "getOnlyDeviceID";
    public static final String SCRIPT_AUTHORIZED_KEY = "SCRIPT_AUTHORIZED";
    public static final String APP_FILE_PATH_KEY = "App_File_Path";
    public static final String RES_PATH_KEY = "getResPath";
    public static final String LOG_PATH_KEY = "getLogPath";
    public static final String CHECK_VERSION_KEY = "checkVersion";

    public static final String LOGIN_BEAN_KEY = "LOGIN_BEAN";
    public static final String IS_TRIAL_KEY = "IS_TRIAL";
    public static final String ISPRIVACY_KEY = "ISPRIVACY";
    public static final String ISPRIVACYMANAGEMENT_KEY = "ISPRIVACYMANAGEMENT";
    public static final String VIP_INFO_KEY = "VIP_INFO";
    public static final String SCRIPT_RUN_KEY = "SCRIPT_RUN";

    public static final String DOWNLOAD_KEY = "download";
    public static final String TSP_KEY = "tsp";
    public static final String AUTH_KEY = "auth";
    public static final String DEVICE_KEY = "device";
    public static final String UUID_KEY = "uuid";

    public static final String AUTO_UPDATE_PATH_KEY = "auto_update_path";

    public static final String ACTIVATE_KEY = "activate";
    public static final String SELECT_INFO_BEAN_KEY = "selectinfobean";
    public static final String TSLIB_ORDER_URL = "https://pay.vendor.example/tslib/order/index";
    public static final String WIKI_URL = "http://wiki.vendor.example";
    public static final String HELP_DOC_URL = "http://helpdoc.vendor.example";
    public static final String WORK_WEIXIN_URL = "https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER";
    public static final String EULA_URL = "http://www.vendor.example/eula.html";
    public static final String DOCS_11270_URL = "https://www.vendor.example/docs/11270";
    public static final String DOCS_11295_URL = "https://www.vendor.example/docs/11295";
    public static final String ABOUT_URL = "https://dev.vendor.example/about/yszc";
    public static final String ABOUT_US_URL = "https://portal.vendor.example/app_about_us.html?";
    public static final String QRCODE_DOWNLOAD_URL = "https://storeauth.vendor.example/api/qrcode?action=download";

    public static final String PROCESS_PID_KEY = "PROCESS_PID";

    public static final String STARTING_RUN_ON_OFF2_KEY = "starting_run_on_off2";

    public static final String STARTING_RUN_PATH_KEY = "starting_run_on_off_path";

    public static final String SELECT_LUA_CFG_FILE = "selectLua.cfg";
    public static final String NOW_OPT_SCRIPT_STATE_KEY = "now_opt_script_state";
    public static final String FLOATBTN_CFG_FILE = "floatbtn.cfg";
    /**
     * Same string as the "bc.cfg" literal used in AppApplication.toggleBcConfig. Both must change
     * together.
     */
    public static final String BC_CFG_FILE = "bc.cfg";
    public static final String BACKUP_CLOUD_KEY = "BACKUP_CLOUD_TSP";
    /**
     * Spelled "BACKEUP" in the stored key. Correcting the spelling would stop existing values from
     * being found. The same applies to "atuo_update_switch" below.
     */
    public static final String SCRIPT_AUTO_BACKUP_KEY = "SCRIPT_AUTO_BACKEUP";
    public static final String SCRIPT_WLAN_BACKUP_KEY = "SCRIPT_WLAN_BACKEUP";
    public static final String VOLUME_SWITCH_KEY = "volume_switch";

    public static final String QUICK_CONTROL_KEY = "QUICK_CONTROL";
    public static final String QUICK_CONTROL_VOLUME_ADD_KEY = "QUICK_CONTROL_VOLUME_ADD";
    public static final String QUICK_CONTROL_VOLUME_SUBTRACT_KEY = "QUICK_CONTROL_VOLUME_SUBTRACT";
    public static final String QUICK_CONTROL_RUN_LISTEN_VOLUME_KEY = "QUICK_CONTROL_RUN_LISTEN_VOLUME";
    public static final String QUICK_CONTROL_RECORD_LISTEN_VOLUME_KEY = "QUICK_CONTROL_RECORD_LISTEN_VOLUME";
    public static final String AUTO_UPDATE_SWITCH_KEY = "atuo_update_switch";
    public static final String GUIDANCE_KEY = "guidance_key";

    public static final String MIUI_HIDDEN_PATTERN_KEY = "MIUI_HIDDEN_PATTERN";
    public static final String ACCESSIBILITY_GUIDE_KEY = "ACCESSIBILITY_GUIDE";

    /**
     * Same value as CHECK_VERSION_KEY, so both names read and write one stored entry.
     */
    public static final String CHECK_VERSION_NAME_KEY = "checkVersion";
    /**
     * Same value as APP_FILE_PATH_KEY, which AppApplication.onCreate writes.
     */
    public static final String APP_FILE_PATH_NAME_KEY = "App_File_Path";

    public static final String SCRIPT_AUTH_INFO_KEY = "script_authorization_info";
    public static final String RESTORE_20151025_KEY = "restore20151025";
    public static final String SCRIPT_STATUS_KEY = "script_status";
    public static final String SERVICE_KILLED_KEY = "service_is_kill";

    /**
     * The os query value is fixed in the URL.
     */
    public static final String SCROLL_CHARTS_URL = "https://storeauth.vendor.example/api/scroll-charts?os=10";

    public static final String DOWNLOAD_WINDOW_PREF_KEY = "PREFERENCES_DOWNLOAD_WINDOW";
    public static final String FLOATING_WINDOW_PREF_KEY = "PREFERENCES_FLOATING_WINDOW";
    public static final String ACCESSIBILITY_PREF_KEY = "PREFERENCES_ACCESSIBILITY";

    /**
     * HTTP status values. RESULT_* below repeats several of the same numbers, so a code can be
     * matched with either set.
     */
    public static final int HTTP_OK = 200;
    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_TIMEOUT = 408;
    public static final int HTTP_MISDIRECTED = 421;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_NOT_IMPLEMENTED = 501;
    public static final int HTTP_BAD_GATEWAY = 502;
    public static final int HTTP_UNAVAILABLE = 503;

    public static final int RESULT_OK = 200;
    public static final int RESULT_CREATED = 201;
    public static final int RESULT_ACCEPTED = 202;
    public static final int RESULT_NON_AUTHORITATIVE = 203;
    public static final int RESULT_NO_CONTENT = 204;

    public static final int RESULT_BAD_REQUEST = 400;
    public static final int RESULT_UNAUTHORIZED = 401;
    public static final int RESULT_FORBIDDEN = 403;
    public static final int RESULT_NOT_FOUND = 404;
    public static final int RESULT_TIMEOUT = 408;
    public static final int RESULT_GONE = 410;
    public static final int RESULT_MISDIRECTED = 421;

    public static final int RESULT_SERVER_ERROR = 500;
    public static final int RESULT_NOT_IMPLEMENTED = 501;
    public static final int RESULT_BAD_GATEWAY = 502;
    public static final int RESULT_UNAVAILABLE = 503;

    /**
     * Service-specific codes. The numbers must match what the server sends.
     */
    public static final int ERROR_CODE_1627 = 1627;
    public static final int ERROR_CODE_1729 = 1729;
    public static final int ERROR_CODE_231052 = 231052;
    public static final int ERROR_CODE_221235 = 221235;
    public static final int ERROR_CODE_141842 = 141842;
    public static final int ERROR_CODE_1119 = 1119;
    public static final int ERROR_CODE_1022 = 1022;
    public static final int ERROR_CODE_1649 = 1649;
    public static final int ERROR_CODE_155939 = 155939;
    public static final int ERROR_CODE_621216 = 621216;
    public static final int ERROR_CODE_1617521 = 1617521;
    public static final int ERROR_CODE_1617522 = 1617522;
    public static final int ERROR_CODE_666 = 666;
    public static final int ERROR_CODE_667 = 667;
    public static final int ERROR_CODE_600 = 600;
    public static final int ERROR_CODE_601 = 601;

    /**
     * Starts with '&', so it is appended to a URL that already has a query string.
     */
    public static final String PAY_WAY_PARAM = "&payway=";

    /**
     * Base64 key text split into lines with "\r". The separators must be stripped before Base64
     * decoding, or the decoder must tolerate them.
     */
    public static final String RSA_PUBLIC_KEY_1 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxHC5suX8aH0gYr6TVSFr\r" +
            "QQoJBsChjBtdU5FPt0dGiRwKFLl/OmabYYs6hsBAhCefLwa3PUt4stj9/L8FbTPC\r" +
            "T9x0nWV3Mf9TlQypd1rG8rtEl1z/LY30SA8O3sx3Lof0gSFtWezenLkM/+g9EpKV\r" +
            "nqMhPa9o/FKDklnWXwIvC7BHBkfBmN70tO7+G9f515zw3uyD3PJSEYPXLfXHzHDk\r" +
            "o+TpyJs2hXny209hZJ/JgQtphj6PB8TmmV9OK7MCKfiVnUvJoVHX9CeIGz4mt7uU\r" +
            "c312wOVLvM02LGm6t5z0ZUYk+GuzeKTYGibhrZb4nmg9pjRt/xgHq//kNgThXXyb\r" +
            "RwIDAQAB";

    /**
     * Same layout as RSA_PUBLIC_KEY_1, with "\r" between lines.
     */
    public static final String RSA_PUBLIC_KEY_2 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzwyG5Ag2AnoAab+87ZJS\r" +
            "/h7Jh4ZyIgH3JTbQTW1nsxuP/dNpa0uHqNkFjgN6QETVin3WTP/nTQt0PqKlJn9T\r" +
            "b8O8R+0iP1pGtacENd8iiUoNc1ts8Pu29IyFrQTnT+CG2eb4EVVNSwYXKyQeQirL\r" +
            "ohNDE5ld+dnjQlMDcKZCdlveb6T722qJ6pYSvxi7D5yVCdaAmHCXzNEWpYizon5d\r" +
            "xDJlhXZsyTPJmkvYWaxkhK0oIU4Sb/cJBLgBT9VmQGLuCNK3UzZmR7rzoHj70aVD\r" +
            "c9nKSUu7RD9chYWJaz61dehfgG8eNF6kOSnW83J+4dPi6miEsGcN/5PTM+MX/ddm\r" +
            "iQIDAQAB";

    public static final String USER_PHONE_PREF_KEY = "USER_PHONE_KEY";
    public static final String USER_LOGIN_INFO_KEY = "USER_LOGIN_INFO";
    public static final String NO_NETWORK_LOGIN_EXIT_KEY = "NO_NETWORK_LOGIN_EXIT";
    public static final String INPUTMETHOD_KEY = "INPUTMETHOD";
    public static final String SORRY_KEY = "sorry_I_was_wrong";
    public static final String FORGIVE_KEY = "Are_you_willing_to_forgive_me";
    public static final String CURRENT_VERSION_NAME_KEY = "CURRENT_VERSION_NAME";
    public static final String CURRENT_INPUT_METHOD_KEY = "current_input_method";
    public static final String SCRIPT_RUN_NAME_KEY = "SCRIPT_RUN_NAME";
    public static final String PRIVACY_RIGHTS_MANAGEMENT_KEY = "PRIVACY_RIGHTS_MANAGEMENT";
    public static final String HINT_DIALOG_PREF_KEY = "PREFERENCES_HINT_DIALOG";
    public static final String SCRIPT_TOAST_HINT_PREF_KEY = "PREFERENCES_SCRIPT_TOAST_HINT";

    /**
     * Ad-auth counterpart of AUTH_ENCRYPTED_URL, using encrypt=true.
     */
    public static final String AD_AUTH_ENCRYPTED_URL = "https://storeauth.vendor.example/api/ad-auth?encrypt=true";

    public static final String RIGHTS_URL = "http://service.partner.example/page/rights";
}
