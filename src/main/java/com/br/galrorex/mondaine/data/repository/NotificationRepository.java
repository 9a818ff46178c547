/*
 * Stores one on/off switch per forwarded notification source: Skype, Facebook, Instagram,
 * WhatsApp, Gmail, Twitter, WhatsApp Business, calls and SMS. All switches are stored through
 * SPUtils against the application context from MondaineApplication. Each getter and setter pair
 * uses one key, and every key except WhatsApp Business comes from SPUtils. The class keeps no
 * state of its own.
 */
package com.br.galrorex.mondaine.data.repository;

import android.content.Context;

import com.br.galrorex.mondaine.application.MondaineApplication;
import com.br.galrorex.mondaine.utils.SPUtils;

/**
 * Which notifications are forwarded to the watch, one switch per app (off until switched on),
 * kept in the "SmartBracelet" preferences under the SPUtils keys.
 */
public class NotificationRepository {

    /** SPUtils has no key for WhatsApp Business. */
    private static final String WHATSAPP_BUSINESS_NOTI_SWITCH = "whatsapp_business_noti_switch";

    /**
     * Nothing is cached here; every call reads the stored value through SPUtils, so changes made
     * elsewhere with the same key show up at once.
     */
    private boolean get(String key) {
        return SPUtils.getBoolean(context(), key);
    }

    private void set(String key, boolean value) {
        SPUtils.putBoolean(context(), key, value);
    }

    /**
     * Looked up on every call. MondaineApplication.getAppContext throws a NullPointerException if
     * it runs before the application's attachBaseContext has stored the context.
     */
    private static Context context() {
        return MondaineApplication.getAppContext();
    }

    public boolean getSkypeNotification() { return get(SPUtils.SKYPE_NOTI_SWITCH); }
    public void setSkypeNotification(boolean value) { set(SPUtils.SKYPE_NOTI_SWITCH, value); }

    public boolean getFacebookNotification() { return get(SPUtils.FACEBOOK_NOTI_SWITCH); }
    public void setFacebookNotification(boolean value) { set(SPUtils.FACEBOOK_NOTI_SWITCH, value); }

    public boolean getInstagramNotification() { return get(SPUtils.INSTAGRAM_NOTI_SWITCH); }
    public void setInstagramNotification(boolean value) { set(SPUtils.INSTAGRAM_NOTI_SWITCH, value); }

    public boolean getWhatsappNotification() { return get(SPUtils.WHATSAPP_NOTI_SWITCH); }
    public void setWhatsappNotification(boolean value) { set(SPUtils.WHATSAPP_NOTI_SWITCH, value); }

    public boolean getGmailNotification() { return get(SPUtils.GMAIL_NOTI_SWITCH); }
    public void setGmailNotification(boolean value) { set(SPUtils.GMAIL_NOTI_SWITCH, value); }

    public boolean getTwitterNotification() { return get(SPUtils.TWITTER_NOTI_SWITCH); }
    public void setTwitterNotification(boolean value) { set(SPUtils.TWITTER_NOTI_SWITCH, value); }

    /**
     * Uses the key defined in this class. Changing that text would make switches already stored
     * under the old key read as unset.
     */
    public boolean getWhatsappBusinessNotification() { return get(WHATSAPP_BUSINESS_NOTI_SWITCH); }
    public void setWhatsappBusinessNotification(boolean value) { set(WHATSAPP_BUSINESS_NOTI_SWITCH, value); }

    /**
     * Calls and SMS reuse the SPUtils incoming-call and incoming-SMS warning keys, so any other
     * code reading those keys sees the same switches.
     */
    public boolean getCallNotification() { return get(SPUtils.IN_CALL_WARN_SWITCH); }
    public void setCallNotification(boolean value) { set(SPUtils.IN_CALL_WARN_SWITCH, value); }

    public boolean getSmsNotification() { return get(SPUtils.IN_SMS_WARN_SWITCH); }
    public void setSmsNotification(boolean value) { set(SPUtils.IN_SMS_WARN_SWITCH, value); }
}
