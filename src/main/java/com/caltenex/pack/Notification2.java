package com.caltenex.pack;

import java.util.ArrayList;
import java.util.List;

/**
 * 固件包描述：镜像类型和字段表
 */
public class Notification2 {
    /**
     * 16 and 17 pick their own parsers, any other value the default one.
     */
    public int imageType;
    public int segType;
    public int fieldMode;
    public int definedFlag;
    public List<FieldEntry> entries = new ArrayList<>();

    public Notification2(int imageType) {
        this.imageType = imageType;
    }

    public int getSegType() {
        return segType;
    }

    public List<FieldEntry> getEntries() {
        return entries;
    }
}
