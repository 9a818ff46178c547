/*
 * Forwards posted phone notifications to a paired wrist device over Bluetooth.
 * onNotificationPosted drops notifications with no extras, with a progress value, or with an empty
 * package or text. It then strips the text to ASCII and routes it by package: the dialer (resolved
 * once at class load), the default SMS app, or a fixed list of app packages. Most routes are gated
 * by a per-category switch from NotificationRepository. They send the text through sendMessage,
 * through commandManager with a code, and, when the stored flag is "16001M", through the
 * WatchFactory device. The static helpers check listener access, open its settings, and force a
 * rebind by disabling and re-enabling this component. The static canRemove field links
 * onNotificationPosted to onDestroy.
 */
package com.br.galrorex.mondaine.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.manager.BluetoothWristManager;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.br.galrorex.mondaine.application.MondaineApplication;
import com.br.galrorex.mondaine.command.CommandManager;
import com.br.galrorex.mondaine.data.model.WatchFactory;
import com.br.galrorex.mondaine.data.repository.NotificationRepository;

import java.text.Normalizer;
import java.util.List;
import java.util.Objects;

public class NotificationService extends NotificationListenerService {

    private static final String TAG = "NotificationService";

    /**
     * Settings.Secure key whose value lists the enabled listener components as colon-separated
     * flattened ComponentName strings; read by isEnabled.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    /**
     * Same string as the platform's notification-listener settings action; openNotificationAccess
     * launches it.
     */
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Built with this service when the instance is created; it receives the cleaned text plus a
     * numeric code for the call, SMS and gated app routes.
     */
    public CommandManager commandManager = new CommandManager(this);
    public static final String ACTION_PUSH = "action.mltcode.ACTION_PUSH";
    /**
     * Static, so it is shared by every instance; set on each posted notification and cleared in
     * onDestroy after a rebind.
     */
    public static boolean canRemove;
    /**
     * Supplies the per-category on/off switches checked before call, SMS and most app
     * notifications are forwarded.
     */
    private NotificationRepository notificationRepository = new NotificationRepository();

    /**
     * Resolved once when the class initializes and never refreshed; holds "" when no dial activity
     * resolves.
     */
    static String packageNameCall = getSystemDialerApp();

    /**
     * All work runs inside one try block, so an exception ends handling of that notification
     * without leaving the callback.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        DebugLogger.i(TAG, "Notifi onNotificationPosted ");

        // Set before any filtering, so even a null or later-dropped notification arms the rebind
        // in onDestroy.
        canRemove = true;
        try {
            if (sbn == null) {
                DebugLogger.e(TAG, "StatusBarNotification is null");
                return;
            }
            Notification notification = sbn.getNotification();
            if (notification == null) {
                DebugLogger.e(TAG, "notification is null");
                return;
            }
            Bundle localBundle = NotificationCompat.getExtras(notification);
            if (localBundle == null) {
                DebugLogger.i(TAG, "localBundle is null");
                return;
            }
            // A notification with a progress value above 0 is skipped; a missing extra reads as 0
            // and passes.
            int min = localBundle.getInt(NotificationCompat.EXTRA_PROGRESS, 0);
            if (min > 0) {
                DebugLogger.i(TAG, " filter progress noti ");
                return;
            }

            String packageName = sbn.getPackageName();

            CharSequence tickerTitle = localBundle.getCharSequence(NotificationCompat.EXTRA_TITLE);
            CharSequence tickerText = localBundle.getCharSequence(NotificationCompat.EXTRA_TEXT);

            DebugLogger.i(TAG, "---packageName:" + packageName);
            DebugLogger.i(TAG, "---tickerTitle:" + tickerTitle);
            DebugLogger.i(TAG, "---tickerText:" + tickerText);

            if (TextUtils.isEmpty(packageName)) {
                DebugLogger.i(TAG, "packageName is empty");
                return;
            }
            // With no title only the text is sent. An empty text drops the notification.
            if (TextUtils.isEmpty(tickerText)) {
                DebugLogger.i(TAG, "msgStr is empty");
                return;
            }

            // Title "Alert" and text "Done" give "Alert:Done"; with an empty title the result is
            // just "Done".
            String msgStr = TextUtils.isEmpty(tickerTitle) ? tickerText.toString() : tickerTitle + ":" + tickerText;
            // NFD splits accented letters into a base letter plus combining marks, and removing
            // non-ASCII then drops the marks: "Olá café" becomes "Ola cafe". Characters with no
            // ASCII base, such as emoji or CJK, vanish entirely.
            String msgNoVN = Normalizer.normalize(msgStr, Normalizer.Form.NFD)
                    .replaceAll("[^\\p{ASCII}]", "");

            // The default is the four-letter string "null", so the equals checks below never
            // throw; only "16001M" enables the extra device path.
            String flag = MondaineApplication.Companion.getAppContext()
                    .getSharedPreferences("shared_flag", Context.MODE_PRIVATE)
                    .getString("flag", "null");

            // Empty package names already returned, so an empty packageNameCall can never match
            // here.
            if (packageName.equals(packageNameCall)) {
                // With the call switch off, nothing is sent, and the SMS and app branches are not
                // tried either.
                if (notificationRepository.getCallNotification()) {
                    // Matches a bare "Missed call" or a "title:text" string whose title is
                    // "Missed call", so those notifications take the first code. This
                    // depends on the title and text produced by the dialer.
                    if (msgNoVN.equals("Missed call") || msgNoVN.startsWith("Missed call:")) {
                        commandManager.setSmartWarnCarryContent(2, 2, formatMessage(msgNoVN));
                    } else {
                        commandManager.setSmartWarnCarryContent(1, 2, formatMessage(msgNoVN));
                    }
                    // Besides the formatted command above, the unformatted text is also sent as
                    // raw notification frames.
                    sendMessage(MessageMode.CALL, msgNoVN);

                    if (flag.equals("16001M")) {
                        // requireNonNull throws NullPointerException when getDevices returns null;
                        // the outer catch logs it. In every branch this call comes last, so the
                        // earlier sends have already happened.
                        Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 0 /* CALL */);
                    }
                }
            } else if (packageName.equals(getSystemSmsApp())) {
                if (notificationRepository.getSmsNotification()) {
                    commandManager.setSmartWarnCarryContent(3, 2, formatMessage(msgNoVN));
                    sendMessage(MessageMode.SMSS, msgNoVN);

                    if (flag.equals("16001M")) {
                        Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 1 /* SMS */);
                    }
                }
            } else {
                // The first five cases call only sendMessage, with no switch check, command or
                // device path. Any package not listed reaches default and is dropped.
                switch (packageName) {
                    case "com.tencent.mm":
                        sendMessage(MessageMode.WETCHAT, msgNoVN);
                        break;
                    case "com.tencent.mobileqq":
                        sendMessage(MessageMode.QQ, msgNoVN);
                        break;
                    case "jp.naver.line.android":
                        sendMessage(MessageMode.LINE, msgNoVN);
                        break;
                    case "com.eg.android.AlipayGphone":
                        sendMessage(MessageMode.ALIPAY, msgNoVN);
                        break;
                    case "com.taobao.taobao":
                        sendMessage(MessageMode.TAOBAO, msgNoVN);
                        break;

                    case "com.whatsapp": {
                        if (notificationRepository.getWhatsappNotification()) {
                            sendMessage(MessageMode.WHATSAPP, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    10,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 4 /* WHATSAPP */);
                            }
                        }
                        break;
                    }

                    // Uses the same mode, command code and device code as the case above but its
                    // own repository switch.
                    case "com.whatsapp.w4b": {
                        if (notificationRepository.getWhatsappBusinessNotification()) {
                            sendMessage(MessageMode.WHATSAPP, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    10,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 4 /* WHATSAPP */);
                            }
                        }
                        break;
                    }

                    // Two packages share one switch, one mode and one pair of codes.
                    case "com.facebook.katana":
                    case "com.facebook.orca": {
                        if (notificationRepository.getFacebookNotification()) {
                            sendMessage(MessageMode.FACEBOOK, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    16,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 34 /* FACEBOOK */);
                            }
                        }
                        break;
                    }

                    case "com.google.android.gm": {
                        if (notificationRepository.getGmailNotification()) {
                            // This route uses the generic OTHER mode for the frames but its own
                            // command and device codes.
                            sendMessage(MessageMode.OTHER, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    11,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 128 /* GMAIL */);
                            }
                        }
                        break;
                    }

                    case "com.skype.raider": {
                        if (notificationRepository.getSkypeNotification()) {
                            sendMessage(MessageMode.SKYPE, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    8,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 7 /* SKYPE */);
                            }
                        }
                        break;
                    }

                    case "com.instagram.android": {
                        if (notificationRepository.getInstagramNotification()) {
                            sendMessage(MessageMode.INSTAGRAM, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    18,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 6 /* INSTAGRAM */);
                            }
                        }
                        break;
                    }

                    case "com.twitter.android": {
                        if (notificationRepository.getTwitterNotification()) {
                            sendMessage(MessageMode.TWITTER, msgNoVN);

                            commandManager.setSmartWarnCarryContent(
                                    15,
                                    2,
                                    formatMessage(msgNoVN)
                            );

                            if (flag.equals("16001M")) {
                                Objects.requireNonNull(WatchFactory.Companion.getDevices(flag)).sendMessage(msgNoVN, 35 /* TWITTER */);
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // The stack trace is printed and the notification is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Asks PackageManager for activities handling ACTION_DIAL in the default category and takes
     * the first result. With several dialers, the list order decides the result; with none, it
     * returns "".
     */
    private static String getSystemDialerApp() {
        Intent i = new Intent(Intent.ACTION_DIAL).addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> list = MondaineApplication.Companion.getAppContext()
                .getPackageManager().queryIntentActivities(i, 0);
        String ret = "";
        if (!list.isEmpty()) {
            ret = list.get(0).activityInfo.packageName;
        }
        return ret;
    }

    /**
     * Each character other than a letter, digit, ':' or '+' becomes a space, so the length is
     * kept: "Hi, 5%" becomes "Hi  5 ". Only the commandManager calls use this; sendMessage gets
     * the text unformatted.
     */
    private String formatMessage(String msgNoVN) {
        return msgNoVN.replaceAll("[^a-zA-Z0-9:+]", " ");
    }

    /**
     * DataManager splits the message into a list of byte frames. Each frame is wrapped in a new
     * Command and written to the current BLE device. The device is looked up again for every
     * frame, so frames are silently skipped while no device is connected.
     */
    private void sendMessage(MessageMode mode, String msgNoVN) {
        List<byte[]> list = DataManager.getNotifycationBytes(
                mode,
                msgNoVN,
                true
        );

        for (byte[] dd : list) {
            Command c = Command.newInstance();
            c.data = dd;
            if (BluetoothWristManager.getInstance().getBleDevice() != null) {
                BluetoothWristManager.getInstance().getBleDevice().writeData(c);
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // Nothing is sent to the device on removal; the event is only logged.
        super.onNotificationRemoved(statusBarNotification);

        DebugLogger.i(TAG, "Notifi Removed \n");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogger.i(TAG, "Notifi Destrory \n");

        // The rebind runs only if a notification was posted since the last destroy. Resetting the
        // flag stops a second destroy from toggling again.
        if (canRemove) {
            toggleNotificationListenerService(getApplicationContext());
            canRemove = false;
        }
    }

    /**
     * 判断是否开启通知
     */

    public static boolean isEnabled(Context context) {
        // Returns true if any listener entry belongs to this app's package, not just this class. A
        // null or empty setting returns false.
        final String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Malformed entries unflatten to null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打开通知
     */
    public static void openNotificationAccess(Context context) {
        // Any failure to start the settings screen, such as no activity resolving the action, is
        // silently ignored.
        try {
            Intent intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 切换通知的Enable/Disable
     */
    public static void toggleNotificationListenerService(Context context) {
        // Disabling and then re-enabling the component makes the system unbind and rebind the
        // listener. Enable must come last so the component ends up enabled. DONT_KILL_APP keeps
        // the app process alive during both changes.
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(
                new ComponentName(context, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(
                new ComponentName(context, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        DebugLogger.e(TAG, "toggleNotificationListenerService");
    }

    /**
     * Toggles only when no running service matches this component in the current process.
     */
    public static void ensureCollectorRunning(Context context) {
        ComponentName collectorComponent = new ComponentName(context, NotificationService.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        // A null list returns without toggling.
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                // A matching service in another process does not count as running here.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }

        toggleNotificationListenerService(context);
    }

    private String getSystemSmsApp() {
        // Returns null when no default SMS app is set.
        return Telephony.Sms.getDefaultSmsPackage(MondaineApplication.Companion.getAppContext());
    }
}
