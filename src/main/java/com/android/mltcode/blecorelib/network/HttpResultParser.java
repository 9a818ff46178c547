/*
 * Signs HTTP request parameters. The same keys, values and secret key give the same MD5 hex string
 * regardless of the map's iteration order.
 */
package com.android.mltcode.blecorelib.network;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpResultParser {

    /**
     * Signs request parameters: the entries sorted by key, joined as "k1=v1&k2=v2&key=KEY", hashed
     * with MD5 and written as upper-case hex.
     */
    public static String getSign(HashMap<String, String> params, String key) {
        // Copies the entries so the caller's map is untouched; the sort then replaces HashMap's
        // unspecified order.
        List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry, Map.Entry<String, String> entry2) {
                // String.compareTo is case-sensitive, so upper-case keys sort first, e.g. "Z"
                // before "a".
                return entry.getKey().compareTo(entry2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entries) {
            // Values are not encoded: a null value appends "null", and a value containing '&' or
            // '=' is signed exactly as written.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff mask maps the signed byte to 0..255, so -1 prints as FF, never as a
                // longer negative form.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable the caller gets an empty string instead of an exception.
            return "";
        }
    }
}
