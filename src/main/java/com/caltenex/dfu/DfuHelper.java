package com.caltenex.dfu;

import java.util.Locale;

/**
 * 升级状态的可读名称
 */
public class DfuHelper {
    /**
     * Names of the process states the DFU handlers report.
     */
    public static String processStateToString(int state) {
        switch (state) {
            case 258:
                return "PROCESS_COMPLETED";
            case 259:
                return "PROCESS_ABORTED";
            case 514:
                return "PROCESS_STARTED";
            case 516:
                return "PROCESS_CONNECTING";
            case 517:
                return "PROCESS_PREPARING_ENVIRONMENT";
            case 521:
                return "PROCESS_WAITING_DFU_FINISH";
            case 525:
                return "PROCESS_ERROR";
            case 526:
                return "PROCESS_UPLOADING_IMAGE";
            default:
                return String.format(Locale.US, "PROCESS_UNKNOWN(0x%04X)", state);
        }
    }

    /**
     * Work mode 0 is the normal mode (one retry after an error); any other value is full mode.
     */
    public static String workModeToString(int mode) {
        return mode == 0 ? "NORMAL_MODE" : String.format(Locale.US, "FULL_MODE(%d)", mode);
    }

    public static String icTypeToString(int icType) {
        return String.format(Locale.US, "IC_TYPE(0x%02X)", icType & 0xFF);
    }
}
