/*
 * Checks the band protocol in both directions. Frames that DataManager builds are decoded back
 * with BandD3Decoder and compared byte by byte. Frames packed with BandD3Pack for a given command
 * go through BandD3Parser, so the bean handed to a BleDataListener can be inspected. The decode
 * helper collects every frame the decoder completes from a list of packets. fromWatch registers a
 * listener on the BleDevice singleton and records its callbacks in one shared static list, which
 * each call clears first.
 */
package com.android.mltcode.blecorelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.mltcode.blecorelib.bean.BatteryBean;
import com.android.mltcode.blecorelib.bean.HeartrateBean;
import com.android.mltcode.blecorelib.bean.SleepBean;
import com.android.mltcode.blecorelib.bean.SportOverData;
import com.android.mltcode.blecorelib.bean.SportsBean;
import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.decode.BandD3Parser;
import com.android.mltcode.blecorelib.decode.CmdBean;
import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.android.mltcode.blecorelib.listener.BleDataListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.Callback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.SleepMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Frames DataManager builds for the watch, and frames from the watch as the beans the app reads. */
@RunWith(RobolectricTestRunner.class)
public class ThinfitProtocolTest {

    /** Feeds the notifications through the decoder and returns the frames it completes. */
    private static List<CmdBean> decode(List<byte[]> packets) {
        List<CmdBean> frames = new ArrayList<>();
        BandD3Decoder decoder = new BandD3Decoder(frames::add);
        // Each packet goes in with its own length, so a frame split across packets has to be
        // carried from one call to the next; a frame reaches the list only once it is complete.
        for (byte[] p : packets) decoder.receiveData(p.length, p);
        return frames;
    }

    private static CmdBean decodeOne(byte[] frame) {
        List<byte[]> one = new ArrayList<>();
        one.add(frame);
        List<CmdBean> frames = decode(one);
        // Fails unless the bytes formed exactly one complete frame.
        assertEquals(1, frames.size());
        return frames.get(0);
    }

    @Test
    public void outgoingFrames_time_goal_findDevice() {
        // The frame carries the phone's current clock, so the expected values come from a Calendar
        // taken just after it.
        CmdBean time = decodeOne(DataManager.getWriteSysTimeBytes(false));
        Calendar now = Calendar.getInstance();
        assertEquals(2, time.getCmdId());
        byte[] t = time.getData();
        // The year is two bytes, low byte first: 2026 arrives as 0xEA 0x07.
        assertEquals(now.get(Calendar.YEAR), (t[0] & 0xff) | (t[1] & 0xff) << 8);
        // Calendar months count from 0 and the frame's months from 1, so December is 11 + 1 = 12.
        assertEquals(now.get(Calendar.MONTH) + 1, t[2]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), t[3]);

        // 10000 steps is 0x2710, sent as four bytes low first: 0x10 0x27 0 0.
        byte[] goal = DataManager.getWriteSportTargetBytes(10000, true);
        CmdBean g = decodeOne(goal);
        assertEquals(1, g.getCmdId());
        assertEquals(1, g.getSubFlag());
        assertArrayEquals(new byte[]{0x10, 0x27, 0, 0}, g.getData());
        // A goal of zero produces no frame at all.
        assertNull(DataManager.getWriteSportTargetBytes(0, true));

        byte[] find = DataManager.getFindDeviceBytes(true);
        // The second byte is compared with itself, so only the other six bytes are fixed.
        assertArrayEquals(new byte[]{(byte) 0xAE, find[1], 0x7A, (byte) 0x80, 1, 0, 0}, find);
    }

    @Test
    public void notificationText_isSplitInto20BytePackets_thatReassemble() throws Exception {
        String text = "Maria: chego às 18h, pode esperar?";
        ArrayList<byte[]> packets = DataManager.getNotifycationBytes(MessageMode.SMSS, text, true);
        // The text does not fit one 20-byte write, so it is split, and the first packet has bit
        // 0x04 set in its third byte.
        assertTrue(packets.size() > 1);
        for (byte[] p : packets) assertTrue(p.length <= 20);
        assertEquals(0x04, packets.get(0)[2] & 0x04);

        CmdBean frame = decode(packets).get(0);
        assertEquals(0x41, frame.getCmdId());
        // The length byte counts UTF-8 bytes, not characters, and the accented letter takes two
        // bytes.
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // Payload layout: the message kind as its enum ordinal, the text length, a zero byte, then
        // the text.
        payload.write(new byte[]{(byte) MessageMode.SMSS.ordinal(), (byte) utf8.length, 0});
        payload.write(utf8);
        assertArrayEquals(payload.toByteArray(), frame.getData());
    }

    @Test
    public void aSplitFrameWhoseRestIsLost_doesNotStopLaterFramesDecoding() {
        // only the first packet of a split frame arrives; whole frames follow it
        ArrayList<byte[]> packets = DataManager.getNotifycationBytes(MessageMode.SMSS, "Maria: chego às 18h, pode esperar?", true);
        // Only the first packet of the split notification reaches the decoder, followed by five
        // whole goal frames.
        List<byte[]> arrived = new ArrayList<>();
        arrived.add(packets.get(0));
        for (int i = 0; i < 5; i++) arrived.add(DataManager.getWriteSportTargetBytes(10000, true));

        List<CmdBean> frames = decode(arrived);
        // How many goal frames survive the broken start is left open; what must hold is that
        // decoding resumes and the last frame comes out whole.
        assertTrue(frames.size() > 0);
        assertEquals(1, frames.get(frames.size() - 1).getCmdId());
        assertArrayEquals(new byte[]{0x10, 0x27, 0, 0}, frames.get(frames.size() - 1).getData());
    }

    /**
     * Shared by every fromWatch call and by tests that read a callback's mode afterwards.
     */
    private static final List<Callback> received = new ArrayList<>();

    /** Sends one frame from the watch through decoder and parser and returns what the app gets. */
    private static Object fromWatch(int cmd, byte[] payload) {
        received.clear();
        // The listener sits on the process-wide BleDevice, so a test has to read received before
        // it calls fromWatch again.
        BleDevice.getBleDevice().registerDataListenr(new BleDataListener() {
            @Override
            public void onDataCallback(Callback callback) {
                received.add(callback);
            }

            @Override
            public void onCallbackFailure(String failLog) {
            }
        });
        // Packs the payload as a frame from the watch, decodes it and hands it to the parser,
        // which reports through the registered listener.
        new BandD3Parser().dispatch(decodeOne(new BandD3Pack().encodeCommand((byte) cmd, payload, false)));
        assertEquals(1, received.size());
        return received.get(0).data;
    }

    @Test
    public void sleep_segmentsAndTheirTotals() {
        // records (minutes of the day, state 0 awake / 1 light / 2 deep), out of order:
        // 60 light, 150 deep, 240 awake, 300 light, 345 awake (until now or the day's end) -> 5 segments
        SleepBean sleep = (SleepBean) fromWatch(0x23, new byte[]{26, 12, 16, 5,
                (byte) 150, 0, 2, 60, 0, 1, (byte) 240, 0, 0, 0x2C, 1, 1, 0x59, 1, 0});
        // Records are three bytes each: minute low, minute high, state. 0x2C 1 is minute 300 and
        // 0x59 1 is minute 345. Sorted by minute, they give five segments, the first one light
        // from 60 to 150.
        assertEquals(5, sleep.getSleepList().size());
        assertEquals(SleepMode.AWAKE, sleep.getSleepList().get(4).getMode());
        assertEquals(SleepMode.LIGHT, sleep.getSleepList().get(0).getMode());
        // From minute 60 to minute 150 is 90 minutes, which is 5,400,000 ms.
        assertEquals(90 * 60000L, sleep.getSleepList().get(0).getEndTime() - sleep.getSleepList().get(0).getStartTime());
        // Light is 90 + 45 = 135 minutes, shown as 2:15. Deep runs from 150 to 240, giving 1:30.
        // The total of 225 minutes is 3:45, so awake time is left out of it.
        assertEquals("2:15", sleep.getLightSleepTime());
        assertEquals("1:30", sleep.getDeepSleepTime());
        assertEquals("3:45", sleep.getSleepTimeSum());
    }

    @Test
    public void sportResults_aRecordOfType0_isDroppedWithoutMisaligningTheNext() {
        // count 2; id 1 type 0 (14 bytes); id 2 type 6 weightlifting on 2026-12-16 07:30:00,
        // 300 s, heart 120/100, 45 kcal, 12 lifts
        List<SportOverData> list = (List<SportOverData>) fromWatch(0x2E, new byte[]{2, 0,
                1, 0, 0, 26, 12, 16, 7, 0, 0, 0, 0, 0x2C, 1, 110, 90, 40, 0,
                2, 0, 6, 26, 12, 16, 7, 30, 0, 0, 0, 0x2C, 1, 120, 100, 45, 0, 12, 0});
        // The type-0 record is dropped, yet the type-6 record after it still reads correctly, so
        // the parser steps over exactly the dropped record's bytes.
        assertEquals(1, list.size());
        assertEquals(6, list.get(0).getSportType());
        // Year byte 26 with 12 and 16 comes back as 2026-12-16.
        assertEquals("2026-12-16", list.get(0).getDate());
        // 0x2C 1, low byte first, is 300 seconds.
        assertEquals(300, list.get(0).getSportTime());
        assertEquals(12, list.get(0).getWeightliftingNumber());
    }

    @Test
    public void battery_and_heartRate() {
        // The second payload byte is the percent.
        BatteryBean battery = (BatteryBean) fromWatch(0x27, new byte[]{1, 87});
        assertEquals(87, battery.percent);
        // received still holds the battery callback here, because the next fromWatch clears it.
        assertEquals(CallbackMode.BATTERY, received.get(0).mode);

        // Two three-byte readings, 72 and then 81; the bean reports the later one.
        HeartrateBean heart = (HeartrateBean) fromWatch(0x24, new byte[]{26, 12, 16, 2,
                0x1E, 2, 72, 0x2D, 2, 81});
        assertEquals(81, heart.getHeartrate());
    }
}
