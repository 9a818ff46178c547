/*
 * Holds the images a parser produced; BaseParser.single fills it with one.
 */
package com.caltenex.pack;

import com.caltenex.image.BaseBinInputStream;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析后的固件包：按发送顺序排列的镜像
 */
public class PackInfo {
    public List<BaseBinInputStream> images = new ArrayList<>();
}
