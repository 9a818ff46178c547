/*
 * Keeps app settings as key–value pairs in one app-private SharedPreferences file, whose name is
 * held in PREFERENCE_NAME. The string constants are the keys callers pass in. Each typed put
 * method opens an editor, writes one value and commits it at once. Each get method reads from the
 * same file and returns a default when the key is absent: the caller's default, or a fixed one (-1
 * for numbers, false for booleans, an empty string for text). No state is kept between calls
 * except the shared file name, so the methods can be called in any order.
 */
package com.br.galrorex.mondaine.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static-only holder: callers use every member through the class itself, and all of them go to the
 * same preference file.
 */
public class SPUtils {
    // Preference名称
    public static String PREFERENCE_NAME = "SmartBracelet";

    /**
     * Throwing here, rather than just leaving the constructor private, also blocks an instance
     * made by reflection.
     */
    private SPUtils() {
        throw new AssertionError();
    }

    /**
     * pushSwitcher
     */
    public static String LINE_NOTI_SWITCH = "LINE_NOTI_SWITCH";
    public static String WEIXIN_NOTI_SWITCH = "weiXinNotiSwitch";
    public static String JIACHANG_MESSAGE_LENGTH = "jiachang_message_length";
    public static String QQ_NOTI_SWITCH = "qqNotiSwitch";
    public static String FACEBOOK_NOTI_SWITCH = "facebookNotiSwitch";

    public static String WHATSAPP_NOTI_SWITCH = "whatsAppNotiSwitch";
    public static String TWITTER_NOTI_SWITCH = "insmswarnswitch";
    public static String WEIBO_NOTI_SWITCH = "weiBoNotiSwitch";
    public static String DRINK_WATER_START_TIME = "DRINK_WATER_START_TIME";
    public static String DRINK_WATER_END_TIME = "DRINK_WATER_END_TIME";
    public static String DRINK_WATER_NOTI_SWITCH = "DRINK_WATER_NOTI_SWITCH";
    public static String SEDENTARINESS_START_TIME = "SEDENTARINESS_START_TIME";
    public static String SEDENTARINESS_END_TIME = "SEDENTARINESS_END_TIME";
    public static String SEDENTARINESS_NOTI_SWITCH = "SEDENTARINESS_NOTI_SWITCH";
    /**
     * final String keys are compile-time constants, so Java copies their text into the classes
     * that use them. Callers built against an older value keep that value until they are rebuilt.
     */
    public static final String PING_BAO_SWITCH_STATUS = "PING_BAO_SWITCH_STATUS";
    public static final String SHOW_PING_BAO_SWITCH = "SHOW_PING_BAO_SWITCH";


    /**
     * Only the literal text is stored on the device. Renaming a constant leaves saved data
     * reachable. Editing the literal orphans existing entries, and readers then get the default as
     * if nothing had been saved.
     */
    public static final String ADDRESS_FOR_PEIDUI = "address_for_peidui";
    public static final String ISP_MAC = "isp_mac";
    public final static String OX30 = "OX30";
    public static final String ID = "id";
    public final static String OX0A = "OX0a";
    public final static String OXO1 = "0x01";
    public final static String OXO2 = "0x02";
    public final static String OX10 = "0x10";
    public static final String IS_LAST_GUIDE = "is_last_guide";
    public static final String OTA_VERSION = "ota_version";
    public static final String TOKEN = "token";
    public static final String CHUANYIN = "chuanyin";
    public static final String BAND_TYPE = "band_type";
    public static final String DP_LOWEST_VALUE = "dp_lowest_value";
    public static final String DP_HIGHEST_VALUE = "dp_highest_value";
    public static final String SP_LOWEST_VALUE = "sp_lowest_value";
    public static final String SP_HIGHEST_VALUE = "sp_highest_value";
    public static final String VALUE_BP = "value_bp";
    public static final String VALUE_SP = "value_sp";
    public static final String IS_BP_REFRENCE = "is_bp_refrence";
    public static final String HASJIANKANGDAKA = "hasjiankangdaka";
    public static final String HASJIANKANGJISUANQI = "hasjiankangjisuanqi";
    public static final String HR_HIGHEST_VALUE = "hr_highest_value";
    public static final String HR_LOWEST_VALUE = "hr_lowest_value";
    public static final String BO_HIGHEST_VALUE = "bo_highest_value";
    public static final String BO_LOWEST_VALUE = "bo_lowest_value";
    public static final String SHOW_PING_BAO = "show_ping_bao";
    public static final String ISHRWARN = "ISHRWARN";
    public static String EMERGENCY_CONTACT_UPDATE_TIME = "EMERGENCY_CONTACT_UPDATE_TIME";
    public static String EMERGENCY_CONTACT_NUMBER = "EMERGENCY_CONTACT_NUMBER";
    public static String EMERGENCY_CONTACT_NAME= "EMERGENCY_CONTACT_NAME";

    public static final String MENSTRUAL_PERIOD = "menstrual_period";
    public static final String MESSENGER_NOTI_SWITCH = "messenger_noti";
    public static final String SKYPE_NOTI_SWITCH = "skype_noti_switch";
    public static final String VKCLIENT_NOTI_SWITCH = "vkclient_noti_switch";
    public static final String SUPPORT_JINGQI = "support_jingqi";
    public static final String IS_PHYSIOLOGICAL_TURNED_ON = "is_physiological_turned_on";
    public static final String PHYSIOLOGICAL_PERIOD = "physiological_period";
    public static final String SOME_ALARM_WAS_EXCLUDED = "some_alarm_was_excluded";
    public static final String LAST_EXCLUDED_POSITION = "last_excluded_position";
    public static final String LAST_MENSTRUAL_DATE = "last_menstrual_date";
    public static final String PHYSIOLOGICAL_ALARM_HOUR = "physiological_alarm_hour";

    public static final String PHYSIOLOGICAL_ALARM_MINUTE = " physiological_alarm_minute";
    public static final String LAST_JINGQI_POSITION = "last_jingqi_position";
    public static final String HASYUNDONG = "hasyundong";
    public static final String HASNEWTIWEN = "hasnewtiwen";
    public static final String HASSKYPE = "hasskype";
    public static final String HASMIANYI = "hasmianyi";
    public static final String HASQUANZI = "hasquanzi";
    public static final String HASVKCLIENT = "hasvkclient";
    public static final String HASTELEGRAM = "hastelegram";
    public static final String HASVIBER = "hasviber";
    public static final String HASWEARFIT = "haswearfit";
    public static final String HASTIWEN = "hastiwen";
    public static final String HASDRINKWATER = "hasdrinkwater";
    public static final String XIANGMUBIANHAO = "xiangmubianhao";
    public static final String NONSTOPNUM = "nonstopnum";
    public static final String CLASSIC_MAC_ADDRESS = "classic_mac_address";
    public static final String GOOGLEFIT_CONNECT = "GOOGLEFIT_CONNECT";
    /**
     * Here the constant's name and its stored text differ. Code that reads this entry directly
     * with the literal must use "targetCount".
     */
    public static final String TARGET_STEP = "targetCount";
    public static final String JINGQI_SWITCH = "jingqi_switch";
    public static final String JINGQIOPEN = "jingqiopen";
    public static final String HONGWAI_POSITION = "hongwai_position";
    public static final String SHESHIDU = "sheshidu";
    public static final String JINGQI_TYPE = "jingqi_type";
    public static final String JINGQI_CHANGDU = "jingqi_changdu";
    public static final String JINGQI_JIANGE = "jingqi_jiange";
    public static final String JINGQI_TIME = "jingqi_time";
    public static final String LAST_JINGQI = "last_jingqi";
    public static final String IMEI = "imei";
    public static final String LASTSYNCDATATIME = "lastSyncDataTime";
    // push
    public static final String FBM_NOTI_SWITCH = "facebook_manager_noti";
    public static final String INSTAGRAM_NOTI_SWITCH = "instagram_noti";
    public static final String SNAPCHAT_NOTI_SWITCH = "snapchat_noti_switch";
    public static final String VIBER_NOTI_SWITCH = "viber_noti_switch";
    public static final String TELEGRAM_NOTI_SWITCH = "telegram_noti_switch";
    public static final String GMAIL_NOTI_SWITCH = "gmail_noti_switch";
    public static final String HAS_POWER_SAVING = "power_saving";
    public static final String ON_TIME_MEASURE_SWITCH = "onTimeMeasureSwitch";
    public static final String UP_LIGHTSCREEN_SWITCH = "upLightScreenSwitch";
    public static final String POWERSAVINGON = "powerSavingOn";
    public static String CITY_NAME = "CITY_NAME";
    public static String BATTERY_PERCENT = "BATTERY_PERCENT";
    public static String ON_TIME_MEASURE_TIME = "ON_TIME_MEASURE_TIME";
    public static String IN_HOUR_SYSTEM_SWITCH = "IN_HOUR_SYSTEM_SWITCH";
    public static String NEW_SMS_COUNT = "NEW_SMS_COUNT";
    public static String WEATHER = "WEATHER";
    public static String TEMPERATURE = "TEMPERATURE";
    public static String WEATHER_TYPE = "WEATHER_TYPE";
    public static final String LOST_WARN_SWITCH = "LOST_WARN_SWITCH";
    public static String DISTANCE_UNIT = "DISTANCE_UNIT";
    public static final String AUTO_MEASURE_TIME = "AUTO_MEASURE_TIME";
    public static String DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static String DEVICE_ADDRESS_GET_DATA = "DEVICE_ADDRESS_GET_DATA";
    public static String DEVICE_NAME = "DEVICE_NAME";
    public static String KAKAOTALK_NOTI_SWITCH = "KAKAOTALK_NOTI_SWITCH";
    public static final String WEATHER_JSON = "weather_info";
    public static String FIRMWARE_PATH = "FIRMWARE_PATH";
    public static String UPDATE_FAILED_DEVICE_ADDRESS = "UPDATE_FAILED_DEVICE_ADDRESS";
    public static final String TYPE_FOR_DFU = "type_for_dfu";

    /**
     * Keys that share a prefix, such as HAS_CONTINUE_HR and its _D, _E and _F forms, are separate,
     * unrelated entries. Storage has no notion of prefixes, so clearing one leaves the others
     * untouched.
     */
    public static final String HAS_CONTINUE_HR = "has_continue_hr";
    public static String HAS_HONGWAI_SETTING = "has_hongwai_setting";
    public static String HAS_JIUZUO_SETTING = "has_jiuzuo_setting";
    public static String DISTURBANCE_MODEL_SWITCH = "DISTURBANCE_MODEL_SWITCH";
    public static String DISTURBANCE_MODEL_START_TIME = "DISTURBANCE_MODEL_START_TIME";
    public static String DISTURBANCE_MODEL_END_TIME = "DISTURBANCE_MODEL_END_TIME";
    public static final String HAS_CONTINUE_HR_F = "has_continue_hr_f";
    public static final String HAS_CONTINUE_HR_E = "has_continue_hr_e";
    public static final String HAS_CONTINUE_HR_D = "has_continue_hr_d";
    public static final String JIUZUO_TIME = "jiuzuo_time";
    public static final String FIRST_OPEN = "first_open";

    public static final String BIAOPAN_NUM = "biaopan_num";
    public static final String COUNTRY = "country";
    public static final String DISCONNECTED_BY_USER = "disconnected_by_user";
    public static final String DO_SHOW_HEARTRATE_WARN = "do_show_heartrate_warn";
    public static final String DO_SLEEP = "do_sleep";
    public static final String DO_STEP_LENGTH = "do_step_length";
    public static final String DO_TIME_12 = "do_time_12";
    public static final String DO_WECHAT = "do_wechat";
    public static final String DRINK_WATER_TIME = "drink_water_time";
    public static final String FEEDBACK = "feedback";
    public static final String GUAHAO = "guahao";
    public static final String GUONEIYIQING = "guoneiyiqing";
    public static final String GUOWAIYIQING = "guowaiyiqing";
    public static final String HASCONTACT = "has_contact";
    public static final String HASWEATHER = "has_weather";
    public static String HAS_ECG = "HAS_ECG";
    public static final String HAVE_EN = "have_en";
    public static final String HAVE_ES = "have_es";
    public static final String HAVE_IT = "have_it";
    public static final String HAVE_JA = "have_ja";
    public static final String HAVE_PT = "have_pt";
    public static final String HAVE_RU = "have_ru";
    public static final String HAVE_ZH = "have_zh";
    public static final String HR_COUNT = "HR_COUNT";
    public static final String IN_CALL_WARN_SWITCH = "inCallWarnSwitch";
    public static final String IN_SMS_WARN_SWITCH = "inSmsWarnSwitch";
    public static final String ISPHONE = "is_phone";
    public static final String IS_FANG_PING = "is_fang_ping";
    public static final String IS_MESNTRUAL_ALARM_ON = "is_menstrual_alarm_on";
    public static final String IS_OVULATION_DAY_ALARM_ON = "is_ovulation_day_alarm_on";
    public static final String IS_OVULATION_END_ALARM_ON = "is_ovulation_end_alarm_on";
    public static final String JIGUANG_PWD = "jiguang_pwd";
    public static final String JIGUANG_USERNAME = "jiguang_username";
    public static final String JUANKUAN = "juankuan";
    public static final String LANGUAGE = "language";
    public static final String LAST_FINAL_HOUR_SEDENTARY = "last_final_hour_sedentary";
    public static final String LAST_FINAL_HOUR_WATER_DRINK = "last_final_hour_water_drink";
    public static final String LAST_FINAL_MINUTE_SEDENTARY = "last_final_minute_sedentary";
    public static final String LAST_FINAL_MINUTE_WATER_DRINK = "last_final_minute_water_drink";
    public static final String LAST_INITIAL_HOUR_SEDENTARY = "last_initial_hour_sedentary";
    public static final String LAST_INITIAL_HOUR_WATER_DRINK = "last_initial_hour_water_drink";
    public static final String LAST_INITIAL_MINUTE_SEDENTARY = "last_initial_minute_sedentary";
    public static final String LAST_INITIAL_MINUTE_WATER_DRINK = "last_initial_minute_water_drink";
    public static final String LAST_INTERVAL_STATUS_WATER_DRINK = "last_interval_status_water_drink";
    public static final String LAST_NAME = "last_name";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MESSAGECONTENT = "messageContent";
    public static final String MESSAGECONTENT_TIME = "messageContent_time";
    public static final String NEW_LANGUAGE = "new_language";
    public static final String OPENID = "openid";
    public static final String OPERATION = "operation";
    public static final String PLATFORM = "platform";
    public static final String PROFILE_IMAGE_URL = "profile_image_url";
    public static final String SCREEN_HEIGHT = "screen_height";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SET_WATCH_BG = "set_watch_bg";
    public static final String SIGNTOTAL = "signtotal";
    public static final String SLEEP_START_TIME = "sleepStartTime";
    public static final String SLEEP_TIME = "sleep_time";
    public static final String STEP_COUNT = "step_count";
    public static final String STEP_DISTANCE = "step_distance";
    public static final String STEP_UNIT = "step_unit";
    public static final String SUPPORTOTA = "supportota";
    public static final String UID = "uid";
    public static final String USERNAME = "username";

    /**
     * Opens an editor on the shared file, stages one string and commits it on the calling thread.
     * The boolean result is the commit result, true once the change has been written to storage.
     * Passing a null value removes the key instead of storing null, so a later getString returns
     * the default.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit blocks until the write completes, unlike apply. This lets the caller see failure
        // and means the value is persisted before the method returns, but a call from the UI
        // thread waits on disk I/O.
        return editor.commit();
    }

    /**
     * Delegates with an empty-string default. A key never written and a key saved as an empty
     * string therefore read the same. Callers who must tell them apart should use the
     * three-argument form with a distinct default.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * The default only covers a missing key. If the key was written with another type, for example
     * through putInt, SharedPreferences throws ClassCastException instead of returning the
     * default. A null default is allowed and comes back as null for missing keys.
     */
    public static String getString(Context context, String key,
                                   String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * Same editor-and-commit sequence as putString, for an int. The stored type is kept, so this
     * key must later be read with getInt only.
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * Falls back to -1. A stored -1 looks the same as a missing key: a key never written returns
     * -1, and so does one after putInt(context, key, -1). Values that may legitimately be -1 need
     * the three-argument form with another default.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    /**
     * Reads the int stored under the key. A key written as a long or float throws
     * ClassCastException rather than converting, since SharedPreferences keeps each value's type.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    /**
     * Stores a long. An int written earlier under the same key is replaced and the stored type
     * changes to long. Readers still using getInt on that key will then fail with
     * ClassCastException.
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * The int literal -1 widens to -1L, so a missing key reads as -1. As with getInt, a stored -1
     * can't be told apart from absence.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    /**
     * Returns the stored long, or the given default only when the key is absent. A value saved
     * with putInt is not widened here; the typed read throws.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Same commit sequence for a float. Storing through float loses precision beyond about seven
     * significant digits: 123456.789 is read back as roughly 123456.79.
     */
    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * The -1 literal widens to -1.0f. A missing key and a stored -1.0f give the same result, so
     * sentinel checks should compare against -1f.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1);
    }

    /**
     * Returns the stored float or the default. Values written with putInt or putLong are not
     * converted and cause ClassCastException instead.
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * Commits one boolean. Switch keys are usually flipped one at a time through this, and each
     * call commits separately, so two related switches are never written in a single commit.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Missing keys read as false, so any switch never set reports off. A switch that should start
     * enabled needs the three-argument form with true.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * Returns the saved boolean, or defaultValue only when no entry exists. An entry of another
     * type under the key raises ClassCastException, as in the other typed readers.
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

}
