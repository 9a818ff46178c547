/*
 * Pair of ints kept in Notification2.entries; the fields are public, and the getters only read
 * them.
 */
package com.caltenex.pack;

/**
 * 字段表项：定义 id 与取值
 */
public class FieldEntry {
    public int definedId;
    public int value;

    public FieldEntry(int definedId, int value) {
        this.definedId = definedId;
        this.value = value;
    }

    public int getDefinedId() {
        return definedId;
    }

    public int getValue() {
        return value;
    }
}
