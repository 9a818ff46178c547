package com.caltenex.parser;

import com.caltenex.exception.OtaException;
import com.caltenex.image.SourceInfo;
import com.caltenex.ota.FlashImageHeader;
import com.caltenex.ota.StandardImageHeader;
import com.caltenex.pack.PackInfo;

import java.io.IOException;

/**
 * 默认解析：标准固件头（格式 0，头里带大小）
 */
public class DefaultParser extends BaseParser {
    public static PackInfo parse(SourceInfo sourceInfo) throws OtaException {
        try {
            return single(new StandardImageHeader(open(sourceInfo)));
        } catch (IOException e) {
            throw failed(sourceInfo, e);
        }
    }

    /**
     * Backup images are written to a flash address, so they carry the flash header whatever the
     * pack type.
     */
    public static PackInfo parseBackup(SourceInfo sourceInfo) throws OtaException {
        try {
            return single(new FlashImageHeader(open(sourceInfo)));
        } catch (IOException e) {
            throw failed(sourceInfo, e);
        }
    }
}
