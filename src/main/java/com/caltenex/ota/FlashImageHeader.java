/*
 * Decodes the 12-byte header of a flash-address firmware image once the base class has parsed its
 * own part. Bytes 0 to 9 hold five little-endian 16-bit fields, and byte 10 holds the OTA flag.
 * The decoded values go into the inherited fields, and getRemainingLength uses the size field to
 * say how much of the image follows the header.
 */
package com.caltenex.ota;

import com.caltenex.image.BaseBinInputStream;
import com.caltenex.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * flash地址固件头解析
 */

public class FlashImageHeader extends BaseBinInputStream {
    public FlashImageHeader(InputStream in) throws IOException {
        super(in);
    }

    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();

        // the header is parsed from its first 12 bytes
        ByteBuffer bb = ByteBuffer.wrap(headerBytes, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // The IC type is fixed here, not read from the header. Masking with 0xFFFF keeps each
        // value unsigned, so the bytes 0xFE 0xFF give 0xFFFE rather than -2; crc16 alone is left
        // signed.
        icType = 0x03;
        flashAddr = 0x00FFFF & bb.getShort();
        imageId = 0x00FFFF & bb.getShort();
        imageVersion = 0x00FFFF & bb.getShort();
        crc16 = bb.getShort();
        imageSize = 0x00FFFF & bb.getShort();
        otaFlag = headerBytes[10];
        byte reserved = headerBytes[11];

        Logger.d(String.format(Locale.US,
                "flashAddr=0x%04X, imageId=0x%04X, imageVersion=0x%08X(%d), crc16=0x%04X, imageSize=0x%04X(%d), otaFlag=0x%02X",
                flashAddr, imageId, imageVersion, imageVersion, crc16, imageSize, imageSize, otaFlag));
    }


    @Override
    public int getRemainingLength() {
        // imageSize is multiplied by 4, so it counts 4-byte words. For example, a size of 256 with
        // a header length of 12 gives 1024 - 12 = 1012.
        return imageSize * 4 - headerLength;
    }
}
