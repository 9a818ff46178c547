/*
 * Parses firmware version strings into SoftwareInfo records and keeps a shared singleton that
 * holds the latest available version and the version on the device. Static parsers turn dotted
 * strings or four-digit codes into major, minor, revision and build numbers plus a normalised
 * name. Callers set the latest info and the device info, and hasNewerVersion then compares them.
 * Setting the device info also reports its name to a registered listener.
 */
package com.android.mltcode.blecorelib.ota;

import com.android.mltcode.blecorelib.utils.DebugLogger;

public class SoftwareManager {
    /**
     * Created eagerly when the class loads, so getManager never returns null.
     */
    private static SoftwareManager instance = new SoftwareManager();
    private SoftwareInfo latestSoftwareInfo;
    private SoftwareInfo previousSoftwareInfo;
    private SoftwareInfo deviceSoftwareInfo;


    private OnSoftwareUpdateListener updateListener;

    public interface OnSoftwareUpdateListener {
        void onSoftwareUpdate(String version);
    }


    private SoftwareManager() {
    }

    public static final SoftwareInfo parseVersionWithSeq(String versionName, int seq) {
        SoftwareInfo info = new SoftwareInfo();
        info.deviceSeq = seq;

        String[] versions = versionName.split("\\.");
        try {
            int index = 0;
            info.major = Integer.valueOf(versions[index++]);
            info.minor = Integer.valueOf(versions[index++]);
            info.revision = Integer.valueOf(versions[index++]);
            info.build = Integer.valueOf(versions[index++]);

            info.versionName = String.format("%d%d%d%d", 1, info.minor, info.revision, info.build);
        } catch (Exception e) {
            info.versionName = versionName;
        }

        DebugLogger.e("debug_version", versionName);
        return info;
    }

    /**
     * With four or more parts, the first is major; with fewer, major is 1 and the first part is
     * minor. So "3.4.5" gives minor 3, revision 4, build 5 and name "1345". "3.4" runs out of
     * parts after minor 3 and revision 4, and its name stays "3.4".
     */
    public static final SoftwareInfo parseVersion(String versionName) {
        SoftwareInfo info = new SoftwareInfo();

        String[] versions = versionName.split("\\.");
        try {
            int index = 0;
            boolean formatMajor = false;
            if (versions != null && versions.length >= 4) {
                formatMajor = true;
            }
            if (formatMajor) {
                info.major = Integer.valueOf(versions[index++]);
            } else {
                info.major = 1;//major 默认为1
            }
            info.minor = Integer.valueOf(versions[index++]);
            info.revision = Integer.valueOf(versions[index++]);
            info.build = Integer.valueOf(versions[index++]);

            info.versionName = String.format("%d%d%d%d", 1, info.minor, info.revision, info.build);
        } catch (Exception e) {
            info.versionName = versionName;
        }

        DebugLogger.e("debug_version", versionName);
        return info;
    }

    /**
     * Reads a four-character code one digit per field, so "1234" gives 1, 2, 3, 4. A non-digit
     * stops parsing at that position, but versionName is still set to the code. Any other length
     * leaves every number at 0 and versionName null. The tag is stored in every case, and
     * getDownloadUrl reads it back.
     */
    public static final SoftwareInfo parseVersionCode(String versionCode, String tag) {
        SoftwareInfo info = new SoftwareInfo();
        if (versionCode.length() == 4) {
            try {
                info.major = Integer.valueOf(versionCode.substring(0, 1));
                info.minor = Integer.valueOf(versionCode.substring(1, 2));
                info.revision = Integer.valueOf(versionCode.substring(2, 3));
                info.build = Integer.valueOf(versionCode.substring(3, 4));
            } catch (Exception e) {
            }
            info.versionName = versionCode;
        }
        info.tag = tag;

        DebugLogger.e("debug_version", versionCode);
        return info;
    }

    public static SoftwareManager getManager() {
        return instance;
    }

    public void setLatestSoftwareInfo(SoftwareInfo latestSoftwareInfo) {
        this.latestSoftwareInfo = latestSoftwareInfo;
    }

    public SoftwareInfo getLatestSoftwareInfo() {
        return latestSoftwareInfo;
    }

    public void handleSoftwareInfo(SoftwareInfo info) {

    }

    public SoftwareInfo getPreviousSoftwareInfo() {
        return previousSoftwareInfo;
    }

    /**
     * Every call fires notifyUpdate, even when the value has not changed.
     */
    public void setDeviceSoftwareInfo(SoftwareInfo deviceSoftwareInfo) {
        this.deviceSoftwareInfo = deviceSoftwareInfo;
        notifyUpdate();
    }

    public boolean hasNewerVersion() {
        if (latestSoftwareInfo != null && deviceSoftwareInfo != null) {
            if (latestSoftwareInfo.getMinor() > deviceSoftwareInfo.getMinor()) {
                return true;
            } else if (latestSoftwareInfo.getMinor() == deviceSoftwareInfo.getMinor()) {
                if (latestSoftwareInfo.getRevision() > deviceSoftwareInfo.getRevision()) {
                    return true;
                } else if (latestSoftwareInfo.getRevision() == deviceSoftwareInfo.getRevision()) {
                    if (latestSoftwareInfo.getBuild() > deviceSoftwareInfo.getBuild()) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public SoftwareInfo getDeviceSoftwareInfo() {
        return deviceSoftwareInfo;
    }

    /**
     * Sends the device versionName only when both a listener and device info exist; that name is
     * null if the parser never set it.
     */
    public void notifyUpdate() {
        if (updateListener != null && deviceSoftwareInfo != null) {
            updateListener.onSoftwareUpdate(deviceSoftwareInfo.versionName);
        }
    }

    /**
     * Version record filled directly by the static parsers; getDownloadUrl returns tag, and both
     * getVersionCode and getDeviceCode return versionName.
     */
    public static final class SoftwareInfo {
        private int major;
        private int minor;
        private int revision;
        private int build;
        private String versionName;
        private String tag;
        /**
         * Set only by parseVersionWithSeq; it is 0 for the other parsers.
         */
        private int deviceSeq;
        private String remark;

        public int getMajor() {
            return major;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getMinor() {
            return minor;
        }

        public int getRevision() {
            return revision;
        }

        public int getBuild() {
            return build;
        }

        public String getDownloadUrl() {
            return tag;
        }

        public String getVersionCode() {
            return versionName;
        }

        public String getDeviceCode() {
            return versionName;
        }

        public String getRemark() {
            return remark;
        }

        public int getDeviceSeq() {
            return deviceSeq;
        }
    }

}
