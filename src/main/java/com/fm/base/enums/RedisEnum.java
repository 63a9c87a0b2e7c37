/*
 * Names the string keys for fields kept in Redis, one constant per field, and each key equals its
 * value. The constants carry no type or default, so whoever reads a field decides how to parse it.
 * The set is fixed at compile time, and values() returns it in declaration order.
 */
package com.fm.base.enums;

public enum RedisEnum {

    // redis 中字段

    APP_ID("app_id", "app_id"),

    TA_KU_APP_KEY("ta_ku_app_key", "ta_ku_app_key"),

    INCENTIVE_VIDEO_CALLBACK("incentive_video_callback", "incentive_video_callback"),

    INCENTIVE_VIDEO("incentive_video", "incentive_video"),

    INSERT_XXL_SCREEN("insert_xxl_screen", "insert_xxl_screen"),

    TIME_INTERVAL("time_interval", "time_interval"),

    BANNER("banner", "banner"),

    BANNER_WITH("banner_with", "banner_with"),

    BANNER_HIGH("banner_high", "banner_high"),

    AD_INFORMATION_FLOW("ad_information_flow", "ad_information_flow"),

    MEDIATION_FULL_AD("mediation_full_ad", "mediation_full_ad"),

    BANNER_TWO("banner_two", "banner_two"),

    SPREAD_ITS_TAIL("spread_its_tail", "spread_its_tail"),

    AD_INSERT_HALF_SCREEN("ad_insert_half_screen", "ad_insert_half_screen"),

    AD_INSERT_FULL_SCREEN("ad_insert_full_screen", "ad_insert_full_screen"),

    DAILY_TASK_FREQUENCY("daily_task_frequency", "daily_task_frequency"),

    /**
     * The eight sign-in keys share one pattern, ending in the words one through eight. Nothing
     * builds these keys from a number, so a ninth would need a new constant here.
     */
    SIGN_IN_ONE("sign_in_one", "sign_in_one"),

    SIGN_IN_TWO("sign_in_two", "sign_in_two"),

    SIGN_IN_THREE("sign_in_three", "sign_in_three"),

    SIGN_IN_FOUR("sign_in_four", "sign_in_four"),

    SIGN_IN_FIVE("sign_in_five", "sign_in_five"),

    SIGN_IN_SIX("sign_in_six", "sign_in_six"),

    SIGN_IN_SEVEN("sign_in_seven", "sign_in_seven"),

    SIGN_IN_EIGHT("sign_in_eight", "sign_in_eight"),

    APP_ANSWER_INCENTIVE("app_answer_incentive", "app_answer_incentive"),

    APP_ANSWER_SIGN_IN("app_answer_sign_in", "app_answer_sign_in"),

    APP_ANSWER_WITHDRAWAL("app_answer_withdrawal", "app_answer_withdrawal"),

    APP_FULL_SCREEN("app_full_screen", "app_full_screen"),

    APP_BANNER("app_banner", "app_banner"),

    PLAYLET_FREE_SET("playlet_free_set", "playlet_free_set"),

    WITHDRAWAL_NUMBER_SIGN("withdrawal_number_sign", "withdrawal_number_sign"),

    WITHDRAWAL_NUMBER("withdrawal_number", "withdrawal_number"),

    APP_QQ_COMMUNICATION_GROUP("app_qq_communication_group", "app_qq_communication_group"),

    /**
     * The RISK_ keys share the risk_ prefix but are separate fields, so reading one tells nothing
     * about another.
     */
    RISK_DOUBLE_OPEN_APP("risk_double_open_app", "risk_double_open_app"),

    RISK_SIMULATOR_APP("risk_simulator_app", "risk_simulator_app"),

    RISK_DEVELOPER_MODE_APP("risk_developer_mode_app", "risk_developer_mode_app"),

    RISK_DEBUG_MODE_APP("risk_debug_mode_app", "risk_debug_mode_app"),

    RISK_ROOT_APP("risk_root_app", "risk_root_app"),

    RISK_ACCESSIBILITY_APP("risk_accessibility_app", "risk_accessibility_app"),

    RISK_ID_PROXY_APP("risk_id_proxy_app", "risk_id_proxy_app"),

    RISK_ADVERTISING_COINS("risk_advertising_coins", "risk_advertising_coins"),

    RISK_ADVERTISING_COINS_THAN_EQUAL("risk_advertising_coins_than_equal", "risk_advertising_coins_than_equal"),

    RISK_ADVERTISING_COINS_THAN_EQUAL_TWO("risk_advertising_coins_than_equal_two", "risk_advertising_coins_than_equal_two"),

    RISK_WHITE_LIST("risk_white_list", "risk_white_list"),

    GRO_MORE("gro_more", "gro_more"),

    TA_KU("ta_ku","ta_ku"),

    GM_VIDEO("gm_video","gm_video"),

    GM_SHORT_PLAY("gm_short_play","gm_short_play"),

    TIME_INTERVAL_ANSWER("time_interval_answer", "time_interval_answer"),

    TIME_INTERVAL_ANSWER_ERROR("time_interval_answer_error", "time_interval_answer_error"),

    TIME_INTERVAL_ANSWER_RECEIVE("time_interval_answer_receive", "time_interval_answer_receive"),

    APP_QQ_CUSTOMER_SERVICE("app_qq_customer_service", "app_qq_customer_service"),

    WX_LOGIN_APP_ID("wx_login_app_id", "wx_login_app_id"),

    BIDDING_DEPUTY_GUANG("bidding_deputy_guang", "bidding_deputy_guang"),

    /**
     * Only the key name is held here; whatever is stored under it lives outside this enum.
     */
    WX_LOGIN_APP_SECRET("wx_login_app_secret", "wx_login_app_secret"),

    RISK_SHARE_OPEN_APP("risk_share_open_app", "risk_share_open_app"),

    RISK_WITHDRAWAL_OPEN_APP("risk_withdrawal_open_app", "risk_withdrawal_open_app"),

    RISK_WX_LOGIN_OPEN_APP("risk_wx_login_open_app", "risk_wx_login_open_app"),

    /**
     * From here on some keys use camelCase, so a key cannot be derived from its constant name by
     * lowercasing.
     */
    ANSWERINGTIME("answeringTime","answeringTime"),

    ANSWERTYPE("answerType","answerType"),

    /**
     * The constant name and key differ here: BOOTTOM1 maps to bottom_index_tab_trigger, so trace
     * usage by key text as well as by name.
     */
    BOOTTOM1("bottom_index_tab_trigger","bottom_index_tab_trigger"),

    BOOTTOM2("bottom_category_tab_trigger","bottom_category_tab_trigger"),

    NEXTBUTTOMCLICKNUMS("next_buttom_click_nums","next_buttom_click_nums"),

    TOKEN("token","token"),

    /**
     * The key is "Oaid", while BaseEnum.OAID uses "OAID"; a case-sensitive map lookup treats them
     * as different entries.
     */
    OAID("Oaid","Oaid")

    ;

    /**
     * These fields are not final, unlike HttpEnum's code, so setKey and setValue rewrite the one
     * shared constant for every later caller in the process.
     */
    private String key;
    private String value;

    RedisEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
