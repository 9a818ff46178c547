/*
 * Decodes the 12-byte little-endian header of a secure firmware image once the base class has
 * parsed its own part. headerFormat selects one of two layouts. Both start with the IC type and
 * hold the image id at offset 4 and the CRC at offset 6. The image id and size fields are filled
 * only when no preset value was given.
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
 * 安全固件头解析
 */

public class SecureImageHeader extends BaseBinInputStream {
    public SecureImageHeader(InputStream in) throws IOException {
        super(in);
    }
    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();

        // the header is parsed from its first 12 bytes
        ByteBuffer bb = ByteBuffer.wrap(headerBytes, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        //region parse anyway
        if (headerFormat == 0) {
            // Format 0 layout: IC type, secure version, two reserved bytes, image id, CRC, and a
            // 4-byte image size at offset 8.
            icType = bb.get();
            secureVersion = bb.get();
            int reserved = bb.getShort();
            imageId = bb.getShort() & 0xFFFF;
            crc16 = bb.getShort();
            // A preset size above zero is kept, and the last four header bytes are not read.
            if (presetImageSize <= 0) {
                imageSize = bb.getInt();
            }
        } else {
            // The other layout: IC type, one reserved byte, a 16-bit update mode, image id, CRC,
            // and four reserved bytes. The update mode is read but not stored.
            icType = bb.get();
            byte reserved = bb.get();
            int updateMode = bb.getShort();
            if (!imageIdPreset) {
                this.imageId = bb.getShort() & 0xFFFF;
            } else {
                // The image id is read and discarded so that crc16 is still taken from offset 6.
                bb.getShort();
            }
            crc16 = bb.getShort();
            int reserved4 = bb.getInt();//reserved
        }
        //endregion

        Logger.d(String.format(Locale.US,
                "icType=0x%02x, secure_version=0x%02x, otaFlag=0x%02x, imageId=0x%04x, imageVersion=0x%08X, crc16=0x%04x, imageSize=0x%08X(%d)",
                icType,
                secureVersion,
                otaFlag,
                imageId,
                imageVersion,
                crc16,
                imageSize,
                imageSize));
    }
}
