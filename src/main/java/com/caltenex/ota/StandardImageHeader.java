/*
 * Decodes the 12-byte little-endian header of a standard firmware image once the base class has
 * parsed its own part. headerFormat selects one of two layouts. Both begin with the IC type and
 * the OTA flag and keep the CRC at offset 6. A preset image id or size stops that field from being
 * overwritten, and the result is logged.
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
 * 标准固件头解析
 */

public class StandardImageHeader extends BaseBinInputStream {
    public StandardImageHeader(InputStream in) throws IOException {
        super(in);
    }

    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();

        // the header is parsed from its first 12 bytes
        ByteBuffer bb = ByteBuffer.wrap(headerBytes, 0, 12);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        if (headerFormat == 0) {
            // Format 0 layout: IC type, OTA flag, image id, a 16-bit image version, CRC, and a
            // 4-byte image size at offset 8.
            icType = bb.get();
            otaFlag = bb.get();
            imageId = bb.getShort() & 0xFFFF;
            // Only 16 bits are read, so the version bytes 0x02 0x01 log as 0x00000102.
            imageVersion = bb.getShort() & 0xFFFF;
            crc16 = bb.getShort();
            // A preset size above zero is kept, and bytes 8 to 11 are left unread.
            if (presetImageSize <= 0) {
                imageSize = bb.getInt();
            }
        } else {
            icType = bb.get();
            otaFlag = bb.get();
            // When the id is preset, the two bytes are still consumed so that the update mode and
            // CRC keep their offsets.
            if (!imageIdPreset) {
                this.imageId = bb.getShort() & 0xFFFF;
            } else {
                bb.getShort();
            }
            // The update mode is read only to advance the buffer; it is not stored.
            int updateMode = bb.getShort();
            crc16 = bb.getShort();
            int reserved = bb.getInt();//reserved
        }

        Logger.i(
                String.format(Locale.US, "binHeader: icType=0x%02X, otaFlag=0x%02X, imageId=0x%04X, imageVersion=0x%08X, crc16=0x%04X, imageSize=0x%08X(%d)",
                        icType, otaFlag, imageId, imageVersion, crc16, imageSize, imageSize));
    }
}
