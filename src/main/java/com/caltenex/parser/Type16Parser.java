/*
 * Builds a one-image pack around the standard header stream, marked as format 16. The size comes
 * from the file length, since BaseBinInputStream.parseHeader uses a positive presetImageSize as
 * imageSize.
 */
package com.caltenex.parser;

import com.caltenex.exception.OtaException;
import com.caltenex.image.SourceInfo;
import com.caltenex.ota.StandardImageHeader;
import com.caltenex.pack.PackInfo;

import java.io.IOException;

/**
 * 类型 16：标准固件头的第 16 种格式，头里没有大小，大小取文件剩余长度
 */
public class Type16Parser extends BaseParser {
    public static PackInfo parse(SourceInfo sourceInfo) throws OtaException {
        try {
            StandardImageHeader image = new StandardImageHeader(open(sourceInfo));
            image.headerFormat = 16;
            // A 4,108-byte file presets 4,096.
            image.presetImageSize = payloadLength(sourceInfo);
            return single(image);
        } catch (IOException e) {
            throw failed(sourceInfo, e);
        }
    }

    /**
     * Backups use the flash header, the same as the default parser.
     */
    public static PackInfo parseBackup(SourceInfo sourceInfo) throws OtaException {
        return DefaultParser.parseBackup(sourceInfo);
    }
}
