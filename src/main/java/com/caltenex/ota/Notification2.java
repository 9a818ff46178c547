/*
 * Adds nothing to the pack class of the same name; BaseDfuHandler holds this type.
 */
package com.caltenex.ota;

/**
 * 升级任务使用的固件包描述，参数为镜像类型
 */
public class Notification2 extends com.caltenex.pack.Notification2 {
    public Notification2(int imageType) {
        super(imageType);
    }
}
