package com.android.mltcode.blecorelib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Epoch milliseconds of a local "yyyy-MM-dd HH:mm" time; 0 when it does not parse.
     */
    public static long getTimeLong(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
