/*
 * Kinds of incoming notification: phone calls and call states, SMS, messaging and social apps, and
 * OTHER.
 */
package com.android.mltcode.blecorelib.mode;

public enum MessageMode {
    CALL,
    SMSS,
    QQ,
    WETCHAT,
    FACEBOOK,
    TWITTER,
    WHATSAPP,
    INSTAGRAM,
    LINKEDIN,
    MESSENGER,
    SKYPE,
    LINE,
    ALIPAY,
    TAOBAO,
    FERACE,
    KAKAOTALK,
    SNAPCHAT,
    GMAIL,
    OTHER,
    CALL_IDLE,
    CALL_OFFHOOK
}
