/*
 * Checks MpRecord.parse on hand-built frames in which each record is a type byte, a two-byte
 * big-endian length and that many data bytes.
 */
package com.caltenex.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The MP header of a firmware image as records of id, length and data. */
@RunWith(RobolectricTestRunner.class)
public class MpRecordTest {

    @Test
    public void aRecordOfMoreThan127Bytes_isRead() {
        byte[] frame = new byte[3 + 200 + 4];
        frame[0] = 0x10;
        // (byte) 200 is negative as a signed byte, so the length must be read unsigned to get 200.
        frame[2] = (byte) 200;
        frame[3 + 199] = 0x7F;
        frame[203] = 0x11;
        frame[205] = 1;
        frame[206] = 0x42;
        List<MpRecord> records = MpRecord.parse(frame);
        assertEquals(2, records.size());
        assertEquals(200, records.get(0).getData().length);
        assertEquals(0x7F, records.get(0).getData()[199]);
        assertEquals(0x11, records.get(1).getType());
        assertEquals(0x42, records.get(1).getData()[0]);
    }

    @Test
    public void aFrameEndingInsideARecordHead_givesNull_butALonePadByteKeepsTheRecords() {
        // The 0x11 starts a head that the frame cuts off.
        byte[] frame = {0x10, 0, 1, 0x42, 0x11};
        assertNull(MpRecord.parse(frame));
        // A single zero byte after the last record is skipped rather than read as a head.
        frame[4] = 0;
        List<MpRecord> records = MpRecord.parse(frame);
        assertEquals(1, records.size());
        assertEquals(0x42, records.get(0).getData()[0]);
    }
}
