package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.mltcode.blecorelib.imp.CmdHandler;

import java.util.UUID;

public class ContextUtil {
    /** Nordic Secure DFU service and the legacy Nordic DFU service. */
    private static final UUID DFU_SERVICE = UUID.fromString("0000FE59-0000-1000-8000-00805F9B34FB");
    private static final UUID LEGACY_DFU_SERVICE = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");

    /**
     * True when the connected watch offers a Nordic DFU service, i.e. is updated with Nordic DFU.
     */
    public static boolean isNordicDevice() {
        return CmdHandler.connectedDeviceHasService(DFU_SERVICE)
                || CmdHandler.connectedDeviceHasService(LEGACY_DFU_SERVICE);
    }

    /**
     * The leading integer of a text such as "25" or "-3°C"; 0 when there is none.
     */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(-?\\d+)").matcher(text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
