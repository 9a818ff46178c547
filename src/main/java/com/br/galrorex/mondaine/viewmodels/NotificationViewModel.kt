/*
 * Reads and writes per-app notification switches through a NotificationRepository that this view
 * model creates and holds. changeConfiguration maps an app key to the matching repository setter,
 * and each getter returns the stored flag for one app. A settings screen can load its toggles with
 * the getters and write changes back by key.
 */
package com.br.galrorex.mondaine.viewmodels

import com.br.galrorex.mondaine.data.repository.NotificationRepository

class NotificationViewModel : BaseViewModel() {
    private val notificationRepository = NotificationRepository()

    /**
     * Keys are matched exactly and case-sensitively. A key outside the nine listed, such as
     * "Skype" or "telegram", matches no branch and changes nothing, with no error raised.
     */
    fun changeConfiguration(appName: String, receiveNotification: Boolean) {
        when (appName) {
            "skype" -> notificationRepository.setSkypeNotification(receiveNotification)
            "facebook" -> notificationRepository.setFacebookNotification(receiveNotification)
            "instagram" -> notificationRepository.setInstagramNotification(receiveNotification)
            "whatsapp" -> notificationRepository.setWhatsappNotification(receiveNotification)
            "gmail" -> notificationRepository.setGmailNotification(receiveNotification)
            "twitter" -> notificationRepository.setTwitterNotification(receiveNotification)
            "whatsapp_business" -> notificationRepository.setWhatsappBusinessNotification(receiveNotification)
            "call" -> notificationRepository.setCallNotification(receiveNotification)
            "sms" -> notificationRepository.setSmsNotification(receiveNotification)
        }
    }

    /**
     * Each getter calls the repository on every read; this class keeps no copy of the flags.
     */
    fun getFacebook(): Boolean = notificationRepository.getFacebookNotification()
    fun getGmail(): Boolean = notificationRepository.getGmailNotification()
    fun getInstagram(): Boolean = notificationRepository.getInstagramNotification()
    fun getTwitter(): Boolean = notificationRepository.getTwitterNotification()
    fun getSkype(): Boolean = notificationRepository.getSkypeNotification()
    fun getWhatsapp(): Boolean = notificationRepository.getWhatsappNotification()
    fun getWhatsappBusiness(): Boolean = notificationRepository.getWhatsappBusinessNotification()
    fun getCall(): Boolean = notificationRepository.getCallNotification()
    fun getSms(): Boolean = notificationRepository.getSmsNotification()
}
