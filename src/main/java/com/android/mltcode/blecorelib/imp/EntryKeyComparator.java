/*
 * Orders map entries by their String keys using String.compareTo, so a sort gives case-sensitive
 * lexicographic key order.
 */
package com.android.mltcode.blecorelib.imp;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
    EntryKeyComparator() {
    }

    @Override
    public int compare(Map.Entry<String, String> entry, Map.Entry<String, String> entry2) {
        // A null key on either entry throws NullPointerException.
        return entry.getKey().compareTo(entry2.getKey());
    }
}
