/*
 * Each parser opens the source file through these helpers, wraps its one image stream in a
 * PackInfo, and turns any IOException into an OtaException naming the path.
 */
package com.caltenex.parser;

import com.caltenex.exception.OtaException;
import com.caltenex.image.BaseBinInputStream;
import com.caltenex.image.SourceInfo;
import com.caltenex.pack.PackInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 固件包解析的公共部分：每个文件是一个镜像，以 12 字节固件头开始
 */
public abstract class BaseParser {
    /**
     * Subtracted from the file length by payloadLength; equals BaseBinInputStream's default
     * headerLength.
     */
    public static final int HEADER_LENGTH = 12;

    public static InputStream open(SourceInfo sourceInfo) throws IOException {
        return new BufferedInputStream(new FileInputStream(sourceInfo.getPath()));
    }

    /**
     * Image bytes after the header: the size of layouts whose header holds none.
     */
    public static long payloadLength(SourceInfo sourceInfo) {
        // A 1,036-byte file gives 1,024 image bytes.
        return new File(sourceInfo.getPath()).length() - HEADER_LENGTH;
    }

    public static PackInfo single(BaseBinInputStream image) {
        PackInfo packInfo = new PackInfo();
        packInfo.images.add(image);
        return packInfo;
    }

    /**
     * Returned rather than thrown, so callers write throw failed(...) inside their catch.
     */
    public static OtaException failed(SourceInfo sourceInfo, IOException e) {
        return new OtaException("cannot read image " + sourceInfo.getPath(), e);
    }
}
