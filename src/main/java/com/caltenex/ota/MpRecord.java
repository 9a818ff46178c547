/*
 * Splits an mp header frame into type-length-value records. Each record is a little-endian 16-bit
 * id, a one-byte length, and that many data bytes, copied into a record of their own. parse walks
 * the frame once with a cursor. It returns null when a length byte or data block would run past
 * the end, and stops early, keeping the records read so far, on an out-of-range id.
 */
package com.caltenex.ota;

import com.caltenex.log.Logger;
import com.caltenex.util.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * mp 头解析
 */
public class MpRecord {
    /**
     * Holds the defined id passed to the constructor.
     */
    public int type;
    /**
     * Holds the length byte as read, which equals data.length when parse creates the record.
     */
    public int length;
    public byte[] data;

    public MpRecord(int definedId, int length, byte[] data) {
        this.type = definedId;
        this.length = length;
        this.data = data;
    }

    public static List<MpRecord> parse(byte[] frame) {

        // Left non-null unless the frame is malformed, so a frame with no valid records yields an
        // empty list.
        List<MpRecord> tlvs = new ArrayList<>();
        int length = frame.length;
        int pos = 0;

        while (pos < frame.length) {
            // read definedId
            // A lone trailing zero byte is padding: an id with a zero low byte ends parsing.
            if (pos + 2 > length) {
                // A single nonzero byte left at the end makes the result null; a single zero byte
                // ends parsing with the list kept.
                if (frame[pos] != 0) {
                    Logger.i("pos + length > totalLength, mp header invalid");
                    tlvs = null;
                }
                break;
            }
            int definedId = frame[pos++] & 0xff;
            definedId |= (frame[pos++] << 8) & 0xff00;
            // Only ids 1 to 254 are read. For example, the bytes 0x00 0x01 form 0x0100, which is
            // 256 and stops parsing.
            if(definedId<=0||definedId>=0xff)
                break;
            // read length (unsigned byte)
            if (pos >= length) {
                Logger.i("pos + length > totalLength, mp header invalid");
                tlvs = null;
                break;
            }
            int mpLen = frame[pos++] & 0xff;
            // A zero-length record is skipped: no record is added, and the cursor moves on to the
            // next id.
            if (0 == mpLen) {
                continue;
            }

            if (pos + mpLen > length) {
                Logger.i("pos + length > totalLength, mp header invalid");
                tlvs = null;
                break;
            }
            try {
                byte[] data = Arrays.copyOfRange(frame, pos, pos + mpLen);
                MpRecord mpRecord = new MpRecord(definedId, mpLen, data);
                tlvs.add(mpRecord);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e.toString());
                break;
            }
            pos += mpLen;
        }
        return tlvs;
    }


    public byte[] getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The id is printed in hex after the 0x prefix.
        return String.format(Locale.US, "definedId:0x%04X, data: (%d) %s", type, length, HexUtil.bytesToHex(data));
    }
}
