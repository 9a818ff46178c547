/*
 * Bundles the inputs that BaseParser and its subclasses read: open and payloadLength use the path,
 * and notification's imageType is what toString reports. The fields are public, so the getters
 * only read what callers may change.
 */
package com.caltenex.image;

import com.caltenex.pack.Notification2;

import java.util.Locale;

/**
 * 固件来源：文件路径、模式（1 = 备份）和包描述
 */
public class SourceInfo {
    public String path;
    public int mode;
    public Notification2 notification;

    public SourceInfo(String path, int mode, Notification2 notification) {
        this.path = path;
        this.mode = mode;
        this.notification = notification;
    }

    public String getPath() {
        return path;
    }

    public int getMode() {
        return mode;
    }

    public Notification2 getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        // A null notification prints imageType as 0.
        return String.format(Locale.US, "SourceInfo: path=%s, mode=%d, imageType=%d", path, mode,
                notification != null ? notification.imageType : 0);
    }
}
