/*
 * Decodes packets received from a wristband into bean objects and passes each one to
 * BleDevice.onDataCallback under a CallbackMode. dispatch maps a CmdBean's command id to a private
 * receive handler by reflection, and the handlers read their fields in order with a Packparser.
 * The shared parse helpers take a start offset. Handlers that call sendResponse write a success
 * acknowledgement back over the CmdManager write characteristic when the packet's sub flag is 1.
 * Sync-finish and shutdown packets also call into the CmdHandler supplied through setCmdHandler,
 * and the 0xC1 to 0xC5 handlers drive the UIupdate singleton's package sending.
 */
package com.android.mltcode.blecorelib.decode;

import android.util.Log;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.AllDayBloodPressureBean;
import com.android.mltcode.blecorelib.bean.AllDayHeartRateBean;
import com.android.mltcode.blecorelib.bean.BatteryBean;
import com.android.mltcode.blecorelib.bean.BindResult;
import com.android.mltcode.blecorelib.bean.BloodOxygen;
import com.android.mltcode.blecorelib.bean.BloodPressure;
import com.android.mltcode.blecorelib.bean.CustomBean;
import com.android.mltcode.blecorelib.bean.DeviceBean;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.GestureBean;
import com.android.mltcode.blecorelib.bean.HeartAlarmBean;
import com.android.mltcode.blecorelib.bean.Heartrate;
import com.android.mltcode.blecorelib.bean.HeartrateBean;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.NoticeWaysBean;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.ResponseBean;
import com.android.mltcode.blecorelib.bean.Sleep;
import com.android.mltcode.blecorelib.bean.SleepBean;
import com.android.mltcode.blecorelib.bean.SleepRealData;
import com.android.mltcode.blecorelib.bean.SportCourseBean;
import com.android.mltcode.blecorelib.bean.SportOverData;
import com.android.mltcode.blecorelib.bean.SportSyncStatus;
import com.android.mltcode.blecorelib.bean.Sports;
import com.android.mltcode.blecorelib.bean.SportsBean;
import com.android.mltcode.blecorelib.bean.SyncStatusBean;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.bean.VersionBean;
import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.encode.CmdManager;
import com.android.mltcode.blecorelib.encode.UIupdate;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.listener.OnProgerssListener;
import com.android.mltcode.blecorelib.manager.BleDevice;
import com.android.mltcode.blecorelib.manager.Callback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.mode.BatteryMode;
import com.android.mltcode.blecorelib.mode.CallbackMode;
import com.android.mltcode.blecorelib.mode.DisplayAbleMode;
import com.android.mltcode.blecorelib.mode.DisplayMode;
import com.android.mltcode.blecorelib.mode.ErrorCode;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SexMode;
import com.android.mltcode.blecorelib.mode.SleepMode;
import com.android.mltcode.blecorelib.mode.SportsMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncStatusMode;
import com.android.mltcode.blecorelib.mode.TimeStyleMode;
import com.android.mltcode.blecorelib.ota.SoftwareManager;
import com.android.mltcode.blecorelib.pack.Packparser;
import com.android.mltcode.blecorelib.utils.Arrays;
import com.android.mltcode.blecorelib.utils.DateUtils;
import com.android.mltcode.blecorelib.utils.DebugLogger;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BandD3Parser {

    /**
     * Supplied through setCmdHandler. receive0x21 dereferences it without a null check when a
     * FINISH sync status arrives, so it must be set before sync traffic starts. receive0x2C checks
     * it for null first.
     */
    private CmdHandler cmdHandler;
    /**
     * Consumes exactly count bytes from the parser and builds a String from the non-zero ones
     * using the platform default charset. Zero padding is removed wherever it appears, not only at
     * the end. For example, the bytes 'V','1','.','2',0,0 with count 6 give "V1.2" and move the
     * parser six bytes on. All-zero input gives an empty string.
     */
    private String readString(Packparser parser, int count) {
        ArrayList<Byte> temp = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte b = parser.readByte();
            if (b != 0) {
                temp.add(b);
            }
        }
        if(temp.size()>0){
            byte[] b=new byte[temp.size()];
            int i=0;
            for (byte tmp : temp) {
                b[i++]=tmp;
            }
            return new String(b);
        }
        return "";
    }

    /**
     * Acknowledges a received command only when the device's flag is exactly 1; any other flag
     * value sends nothing. The acknowledgement is a WRITE command on the CmdManager service and
     * write characteristic. DataManager builds its payload from the command id and
     * ResultMode.SUCCESS, and it is handed to the BleDevice singleton.
     */
    private void sendResponse(byte cmdId, byte isNeedResponse) {
        Log.e("sendResonse","cmdId:"+cmdId+";isNeedRespons:"+isNeedResponse);
        if (isNeedResponse == 1 ) {
            Command command = Command.newInstance();
            command.serviceUUID = CmdManager.serviceUuid;
            command.characteristicUUID = CmdManager.writeUuid;
            command.type = Command.CommandType.WRITE;
            command.data = DataManager.getWriteResponseBytes(cmdId, ResultMode.SUCCESS);
            BleDevice.getBleDevice().writeData(command);
        }
    }

    /**
     * Forwards to the two-argument form with the same command id and flag, so the acknowledgement
     * payload is the same success result.
     */
    private void sendResponse(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads an alarm list starting backIndex bytes into the packet. The layout is a count byte,
     * then entries of seven fixed bytes (type, on/off, hour, minute, repeat mask, remind value,
     * text length), each followed by that many text bytes. Entries are read until fewer than seven
     * bytes remain, so they are counted from the data rather than from the count byte. The list is
     * delivered under CLOCK before the acknowledgement is sent.
     */
    private void parseAlarms(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        // alarm count, not used
        packparser.readUnsignedByte();
        List<Alarm> alarmList = new ArrayList<>();
        // The seven-byte check covers only the fixed fields; the text bytes that follow are read
        // without a further length check.
        while (packparser.hasRemaining(7)) {
            Alarm alarm = new Alarm();
            int type = packparser.readUnsignedByte();
            int isOpened = packparser.readUnsignedByte();
            int hour = packparser.readUnsignedByte();
            int min = packparser.readUnsignedByte();
            int repeat = packparser.readUnsignedByte();
            int remind = packparser.readUnsignedByte();
            // Read as a signed byte, so only lengths 1 to 127 produce text. Zero, or a byte of
            // 0x80 or above, leaves the alarm content unset.
            byte infoCount = packparser.readByte();

            if (infoCount > 0) {
                byte[] infoData = new byte[infoCount];
                for (int i = 0; i < infoData.length; i++) {
                    infoData[i] = packparser.readByte();
                }
                String info = null;
                try {
                    // The text is decoded as GBK. If the runtime lacks that charset, the exception
                    // is printed and the alarm is still added without content.
                    info = new String(infoData, "GBK");
                    alarm.setContent(info);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            alarm.setType(type);
            // isOpened indexes SwithMode directly, so the byte must be a valid ordinal of that
            // enum.
            alarm.setOpened(SwithMode.values()[isOpened]);
            alarm.setHour(hour);
            alarm.setMunite(min);
            alarm.setRepeat(toRepeatDays(repeat));
            alarm.setVibrationTime((byte) remind);
            alarmList.add(alarm);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<List<Alarm>>(CallbackMode.CLOCK, alarmList));
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Expands a seven-bit repeat mask into one flag byte per day, with bit i going to days[i]; bit
     * 7 is ignored. For example, 0x41 (0b01000001) sets days[0] and days[6] and leaves the other
     * five at 0.
     */
    private byte[] toRepeatDays(int repeatDays) {
        byte[] days = new byte[7];
        if ((repeatDays & 0b00000001) > 0) {
            days[0] = 1;
        }
        if ((repeatDays & 0b00000010) > 0) {
            days[1] = 1;
        }
        if ((repeatDays & 0b00000100) > 0) {
            days[2] = 1;
        }
        if ((repeatDays & 0b00001000) > 0) {
            days[3] = 1;
        }
        if ((repeatDays & 0b00010000) > 0) {
            days[4] = 1;
        }
        if ((repeatDays & 0b00100000) > 0) {
            days[5] = 1;
        }
        if ((repeatDays & 0b01000000) > 0) {
            days[6] = 1;
        }
        return days;
    }

    /**
     * Reads up to three fields in order, each only if enough bytes remain: a three-byte protocol
     * version, a ten-byte firmware string and a five-byte UI string. On a short packet, a field is
     * skipped whenever fewer bytes remain than it needs. The bean is delivered under VERSION with
     * whatever fields were set, then the command is acknowledged.
     */
    private void parseVersion(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        VersionBean bean = new VersionBean();
        if (packparser.hasRemaining(3)) {
            byte[] buff = new byte[3];
            buff[0] = packparser.readByte();
            buff[1] = packparser.readByte();
            buff[2] = packparser.readByte();
            // Unlike readString, these three bytes become a String as they are, with any zero
            // bytes kept.
            bean.setProtocolVersion(new String(buff));
        }
        if (packparser.hasRemaining(10)) {
            bean.setFirewareVersion(readString(packparser, 10));
        }
        if (packparser.hasRemaining(5)) {
            bean.setUiVersion(readString(packparser, 5));
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<VersionBean>(CallbackMode.VERSION, bean));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Acknowledges first, then reads a date header (year offset from 2000, month, day) and a count
     * byte. Records of a short time value and an unsigned reading follow. Because the
     * acknowledgement comes first, a packet with count 0 returns early already answered and raises
     * no callback.
     */
    private void parseBloodOxygen(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        sendResponse(cmdId, isNeedResponse);
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        int year = 2000 + packparser.readUnsignedByte();
        int month = packparser.readUnsignedByte();
        int day = packparser.readUnsignedByte();
        // The count only sizes the list and gates the early return; records are read until the
        // parser runs out of data.
        int count = packparser.readUnsignedByte();
        if (count <= 0) {
            return;
        }
        List<BloodOxygen> list = new ArrayList<>(count);
        while (packparser.hasRemaining()) {
            BloodOxygen oxygen = new BloodOxygen();
            // Every record carries the header's date, with month and day padded to two digits, so
            // month 3 and day 9 appear as 03 and 09.
            oxygen.setDate(String.format("%d-%02d-%02d", year, month, day));
            oxygen.setTimestamps(packparser.readShort());
            oxygen.setValue(packparser.readUnsignedByte());
            list.add(oxygen);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<List<BloodOxygen>>(CallbackMode.BLOOD_OXYGEN, list));
    }

    /**
     * Uses the same header layout as the blood-oxygen packet. Each record is a short time value,
     * then the low and the high reading as unsigned bytes. The acknowledgement is sent on both the
     * empty and the filled path, after the callback in the latter case.
     */
    private void parseBloodPressure(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        int year = 2000 + packparser.readUnsignedByte();
        int month = packparser.readUnsignedByte();
        int day = packparser.readUnsignedByte();
        int count = packparser.readUnsignedByte();
        if (count <= 0) {
            sendResponse(cmdId, isNeedResponse);
            return;
        }
        List<BloodPressure> list = new ArrayList<>(count);
        while (packparser.hasRemaining()) {
            BloodPressure bloodPressure = new BloodPressure();
            bloodPressure.setDate(String.format("%d-%02d-%02d", year, month, day));
            bloodPressure.setTimestamps(packparser.readShort());
            bloodPressure.setLow(packparser.readUnsignedByte());
            bloodPressure.setHigh(packparser.readUnsignedByte());
            list.add(bloodPressure);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<List<BloodPressure>>(CallbackMode.BLOOD_PRESSURE, list));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads the date header and skips the count byte. Each record (short time value, unsigned
     * rate) becomes a Heartrate stamped with the header date. The whole day's records travel in
     * one HeartrateBean; with no records the bean is still delivered empty, then the command is
     * acknowledged.
     */
    private void parseHeartRate(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        int year = 2000 + packparser.readUnsignedByte();
        int month = packparser.readUnsignedByte();
        int day = packparser.readUnsignedByte();
        // record count, not used
        packparser.readUnsignedByte();
        HeartrateBean bean = new HeartrateBean();
        while(packparser.hasRemaining()){
            short timeStamp=packparser.readShort();
            int heartrate=packparser.readUnsignedByte();
            Heartrate h=new Heartrate();
            h.setDate(String.format("%d-%02d-%02d", year, month, day));
            h.setTimestamps(timeStamp);
            h.setHeartrate(heartrate);
            bean.addHeartrate(h);
        }

        BleDevice.getBleDevice().onDataCallback(new Callback<HeartrateBean>(CallbackMode.HEART_RATE, bean));

        sendResponse(cmdId, isNeedResponse);
        Log.e("testtest",cmdId+"=heartRate="+isNeedResponse);
    }

    /**
     * Turns a day's list of sleep state changes into timed segments. Records of a short minute
     * value and a state byte are sorted by time and a closing record is appended. Each
     * neighbouring pair then becomes one Sleep, running from the earlier record to the later one
     * with the earlier record's state. The resulting SleepBean is delivered under SLEEP_DATA and
     * then acknowledged.
     */
    private void parseSleep(byte cmdId, byte isNeedResponse, byte[] data, int backIndex) {
        Packparser packparser = new Packparser(data);
        packparser.skip(backIndex);
        int year = 2000 + packparser.readUnsignedByte();
        int month = packparser.readUnsignedByte();
        int day = packparser.readUnsignedByte();
        // record count, not used
        packparser.readUnsignedByte();
        String date= String.format("%d-%02d-%02d", year, month, day);
        List<SleepRealData> sleepRealDatas=new ArrayList<>();
        while(packparser.hasRemaining()){
            short minutes=packparser.readShort();
            int state=packparser.readUnsignedByte();
            sleepRealDatas.add(new SleepRealData(date,minutes,state));
            DebugLogger.d("WristbandParser", "sleep realData state:" + state+" time:"+minutes);
        }

        // Sorting by getTimeMillis puts the changes in time order whatever order they arrived in.
        // The difference is cast to int, which is large enough for gaps within a day.
        Collections.sort(sleepRealDatas, new Comparator<SleepRealData>() {
            @Override
            public int compare(SleepRealData o1, SleepRealData o2) {
                return (int) (o1.getTimeMillis()-o2.getTimeMillis());
            }
        });
        // The last state lasts until now, or until the end of its day for an earlier day.
        long dayStart = new SleepRealData(date, (short) 0, 0).getTimeMillis();
        // The closing record's minute value is the minutes elapsed since the start of the record's
        // day, capped at 1440. For a day that began 600 minutes ago it is 600; for any earlier day
        // the cap gives 1440. It is added after sorting, so it is the last element and closes the
        // last real state.
        sleepRealDatas.add(new SleepRealData(date, (short) Math.min(24 * 60, (System.currentTimeMillis() - dayStart) / 60000), 0));
        SleepBean bean = new SleepBean();
        bean.setDate(date);
        SleepRealData preData=null;
        // Each record closes the segment opened by the one before it.
        for (int i = 0; i < sleepRealDatas.size(); i++) {
            SleepRealData sleepRealData=sleepRealDatas.get(i);
            if(i>0){
                Sleep sleep=new Sleep();
                // The state byte indexes SleepMode directly, so it must be a valid ordinal.
                sleep.setMode(SleepMode.values()[preData.getState()]);
                sleep.setStartTimestamps(preData.getTimestamps());
                sleep.setEndTimestamps(sleepRealData.getTimestamps());
                sleep.setStartTime(preData.getTimeMillis());
                sleep.setEndTime(sleepRealData.getTimeMillis());
                sleep.setDate(date);


                bean.addSleep(sleep);

            }
            preData=sleepRealData;
        }

        BleDevice.getBleDevice().onDataCallback(new Callback<SleepBean>(CallbackMode.SLEEP_DATA, bean));

        Log.e("testtest",cmdId+"=sleep="+isNeedResponse);
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Fallback for command ids with no handler of their own. It acknowledges if asked, then passes
     * the id and the unparsed payload in a CustomBean under OTHER.
     */
    private void receive0x(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse);
        CustomBean bean = new CustomBean();
        bean.setCmdId(cmdId);
        bean.setData(data);
        BleDevice.getBleDevice().onDataCallback(new Callback<CustomBean>(CallbackMode.OTHER, bean));
    }

    /**
     * Reads five unsigned bytes in order: sex (any non-zero value means FEMALE), age, walking
     * unit, height and weight. It delivers them as a Person, then acknowledges.
     */
    private void receive0x00(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        Person person = new Person();
        person.setSex(packparser.readUnsignedByte() > 0 ? SexMode.FEMALE : SexMode.MALE);
        person.setAge(packparser.readUnsignedByte());
        person.setWalkUnit(packparser.readUnsignedByte());
        person.setHeight(packparser.readUnsignedByte());
        person.setWeight(packparser.readUnsignedByte());
        BleDevice.getBleDevice().onDataCallback(new Callback<Person>(CallbackMode.PERSON, person));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads an unsigned step target from the start of the packet and reports it under STEP_TARGET;
     * this handler sends no acknowledgement.
     */
    private void receive0x01(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int target = packparser.readUnsignedInt();
        BleDevice.getBleDevice().onDataCallback(new Callback<Integer>(CallbackMode.STEP_TARGET, target));
    }

    /**
     * Short alarm format: after a skipped count byte come entries of type, on/off, hour, minute
     * and repeat mask, with no remind or text fields. The loop checks only that some data remains,
     * so every entry needs all five bytes present.
     */
    private void receive0x03(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        // alarm count, not used
        packparser.readByte();
        List<Alarm> alarmList = new ArrayList<>();
        while (packparser.hasRemaining()) {
            int type = packparser.readUnsignedByte();
            int isOpened = packparser.readUnsignedByte();
            int hour = packparser.readUnsignedByte();
            int min = packparser.readUnsignedByte();
            int repeat = packparser.readUnsignedByte();
            Alarm alarm = new Alarm();
            alarm.setType(type);
            alarm.setOpened(SwithMode.values()[isOpened]);
            alarm.setHour(hour);
            alarm.setMunite(min);
            alarm.setRepeat(toRepeatDays(repeat));
            alarmList.add(alarm);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<List<Alarm>>(CallbackMode.CLOCK, alarmList));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads the Longsit settings in fixed order: a SwithMode ordinal, start hour and minute, end
     * hour and minute, a repeat mask expanded by toRepeatDays, and a short duration.
     */
    private void receive0x04(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        Longsit longsit = new Longsit();
        longsit.setMode(SwithMode.values()[packparser.readUnsignedByte()]);
        longsit.setStartHour(packparser.readByte());
        longsit.setStartMin(packparser.readByte());
        longsit.setEndHour(packparser.readByte());
        longsit.setEndMin(packparser.readByte());
        longsit.setRepeat(toRepeatDays(packparser.readUnsignedByte()));
        longsit.setDuration(packparser.readShort());
        BleDevice.getBleDevice().onDataCallback(new Callback<Longsit>(CallbackMode.LONG_SIT, longsit));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads a SwithMode ordinal and a start and end hour and minute into NotRemind and reports
     * them; no acknowledgement follows.
     */
    private void receive0x05(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        NotRemind notRemind = new NotRemind();
        notRemind.setOpened(SwithMode.values()[packparser.readUnsignedByte()]);
        notRemind.setStartHour(packparser.readByte());
        notRemind.setStartMin(packparser.readByte());
        notRemind.setEndHour(packparser.readByte());
        notRemind.setEndMin(packparser.readByte());
        BleDevice.getBleDevice().onDataCallback(new Callback<NotRemind>(CallbackMode.NOT_REMIND, notRemind));

    }

    /**
     * Bit 0 of the first byte drives the call flag and bit 1 the SMS flag. Each maps to SwithMode
     * ordinal 1 when set and 0 when clear. For example, 0x02 gives call ordinal 0 and SMS ordinal
     * 1; higher bits are ignored.
     */
    private void receive0x06(byte cmdId, byte isNeedResponse, byte[] data) {
        byte flags = data[0];
        int isCallOpened = flags & 1;
        // This mask yields 2 rather than 1 when set, hence the > 0 test below instead of using the
        // value as an index.
        int isSmsOpened = flags & 0b10;
        NoticeWaysBean bean = new NoticeWaysBean();

        bean.callEnable= SwithMode.values()[isCallOpened > 0 ? 1 : 0];
        bean.smsEnable= SwithMode.values()[isSmsOpened > 0 ? 1 : 0];
        BleDevice.getBleDevice().onDataCallback(new Callback<NoticeWaysBean>(CallbackMode.NOTICE_WAYS, bean));

        sendResponse(cmdId, isNeedResponse);

    }

    /**
     * Same two-bit layout as receive0x06: bit 0 for hand-up and bit 1 for wrist, each giving
     * SwithMode ordinal 1 when set.
     */
    private void receive0x08(byte cmdId, byte isNeedResponse, byte[] data) {
        byte flags = data[0];
        int isOpenHandOn = flags & 1;
        int isOpenWrist = flags & 0b10;
        GestureBean bean = new GestureBean();
        bean.handUpEnable=SwithMode.values()[isOpenHandOn > 0 ? 1 : 0];
        bean.wristEnable=SwithMode.values()[isOpenWrist > 0 ? 1 : 0];

        BleDevice.getBleDevice().onDataCallback(new Callback<GestureBean>(CallbackMode.GESTURE, bean));

        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Reads a SwithMode ordinal and an unsigned bpm value and reports them under HEART_RATE_ALARM
     * without an acknowledgement.
     */
    private void receive0x0A(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        HeartAlarmBean bean=new HeartAlarmBean();
        bean.mode=SwithMode.values()[packparser.readUnsignedByte()];
        bean.bpm=packparser.readUnsignedByte();
        BleDevice.getBleDevice().onDataCallback(new Callback<HeartAlarmBean>(CallbackMode.HEART_RATE_ALARM, bean));
    }

    /**
     * Reads a SwithMode ordinal and a minute value. Masking with 0xFF makes the second byte
     * unsigned, so 0xF0 gives 240 rather than -16.
     */
    private void receive0x0B(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        AllDayHeartRateBean bean=new AllDayHeartRateBean();
        bean.mode=SwithMode.values()[packparser.readUnsignedByte()];
        bean.minute=packparser.readByte()&0xFF;
        BleDevice.getBleDevice().onDataCallback(new Callback<AllDayHeartRateBean>(CallbackMode.ALL_DAY_HEART_RATE, bean));
    }

    /**
     * Builds twelve DisplayItems, one per DisplayMode ordinal 0 to 11. Bit i of the leading short
     * marks item i enabled, so 0x0005 enables items 0 and 2. After a skipped count byte, the
     * remaining bytes list displayed items by one-based id. Id 3 marks item 2 displayed with index
     * 2, while 0 or anything above 12 is skipped.
     */
    private void receive0x0C(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int max=12;
        List<DisplayItem> items = new ArrayList<>(max);
        int enableBits=packparser.readShort();
        for (int i = 0; i < max; i++) {
            // Only bits 0 to 11 are tested, so the sign of the short and its top four bits make no
            // difference.
            items.add(new DisplayItem().setEnabled(((1 << i) & enableBits) > 0?DisplayAbleMode.ENABLE:DisplayAbleMode.DISABLE).setDisplayMode(DisplayMode.values()[i]));
        }

        // display count, not used
        packparser.readUnsignedByte();
        while(packparser.hasRemaining()){
            int root=packparser.readUnsignedByte()-1;
            if(root<items.size()&&root>=0){
                items.get(root).setIndex(root);
                items.get(root).setDisplay(true);
            }
        }

        BleDevice.getBleDevice().onDataCallback(new Callback<List<DisplayItem>>(CallbackMode.DISPLAY_ITEMS, items));
    }

    /**
     * Expands bits 0 to 6 of the first byte into seven TimeStyleItems, one per TimeStyleMode
     * ordinal, ON when the bit is set. For example, 0x09 turns on styles 0 and 3; bit 7 is not
     * examined.
     */
    private void receive0x0D(byte cmdId, byte isNeedResponse, byte[] data) {

        int styleBits = data[0];
        int max=7;
        List<TimeStyleItem> items = new ArrayList<>(max);
        for (int i = 0; i < max; i++) {
            // Shift binds tighter than &, so this tests (1 << i) & styleBits.
            items.add(new TimeStyleItem().setMode((1 << i&styleBits) > 0 ? SwithMode.ON :SwithMode.OFF).setStyleMode(TimeStyleMode.values()[i]));
        }

        BleDevice.getBleDevice().onDataCallback(new Callback<List<TimeStyleItem>>(CallbackMode.TIME_STYLE, items));

    }

    /**
     * Uses the full alarm format, with remind and text fields, from offset 0.
     */
    private void receive0x0F(byte cmdId, byte isNeedResponse, byte[] data) {
        parseAlarms(cmdId, isNeedResponse, data, 0);
    }

    /**
     * Any state byte above 1 is treated as 0, so the SwithMode lookup stays within ordinals 0 and
     * 1.
     */
    private void receive0x10(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int isOpen = packparser.readUnsignedByte();
        if (isOpen > 1) {
            isOpen = 0;
        }
        SwithMode switchMode = SwithMode.values()[isOpen];
        BleDevice.getBleDevice().onDataCallback(new Callback<SwithMode>(CallbackMode.LIGHT_SCREEN_SWITCH, switchMode));
        sendResponse(cmdId, isNeedResponse);

    }

    /**
     * Reads a SwithMode ordinal and an unsigned minute value from the start of the packet and
     * reports them under ALL_DAY_BLOOD_PRESSURE.
     */
    private void receive0x19(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        AllDayBloodPressureBean bean=new AllDayBloodPressureBean();
        bean.mode=SwithMode.values()[packparser.readUnsignedByte()];
        bean.minute=packparser.readUnsignedByte();
        BleDevice.getBleDevice().onDataCallback(new Callback<AllDayBloodPressureBean>(CallbackMode.ALL_DAY_BLOOD_PRESSURE, bean));
    }

    /**
     * Reports sync progress. Byte 0 is the SyncStatusMode ordinal and the optional byte 1 the data
     * type, which is 0 when absent. Status values above 1 are acknowledged but otherwise ignored.
     * A FINISH status also marks the current command complete on the command handler's sync queue.
     */
    private void receive0x21(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse);
        int status = data[0];

        if (status > 1) {
            return;
        }

        int collectType=0;
        if(data.length>1){
            collectType=data[1];
        }
        SyncStatusBean bean = new SyncStatusBean();
        bean.setStatusMode(SyncStatusMode.values()[status]);
        bean.setDataType((byte)collectType);
        BleDevice.getBleDevice().onDataCallback(new Callback<SyncStatusBean>(CallbackMode.SYSNC_STATUS, bean));
        if(bean.getStatusMode()==SyncStatusMode.FINISH){
            cmdHandler.syncQueue.onCommandCompleted();
        }
    }

    /**
     * Reads a date header and skips the count byte. Each record is a short time value, a
     * SportsMode ordinal, a short duration, and unsigned step, distance and calorie totals. All
     * records go into one SportsBean dated from the header, which is delivered and then
     * acknowledged.
     */
    private void receive0x22(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int year = 2000 + packparser.readUnsignedByte();
        int month = packparser.readUnsignedByte();
        int day = packparser.readUnsignedByte();
        // record count, not used
        packparser.readUnsignedByte();
        SportsBean bean = new SportsBean();
        bean.setDate(String.format("%d-%02d-%02d", year, month, day));

        while (packparser.hasRemaining()) {
            Sports sports = new Sports();
            sports.setTimestamps(packparser.readShort());

            sports.setMode(SportsMode.values()[packparser.readUnsignedByte()]);
            sports.setSportsTime(packparser.readShort());
            sports.setStep(packparser.readUnsignedInt());
            sports.setDistance(packparser.readUnsignedInt());
            sports.setCalorie(packparser.readUnsignedInt());

            bean.addSport(sports);
        }

        BleDevice.getBleDevice().onDataCallback(new Callback<SportsBean>(CallbackMode.SPORTS_DATA, bean));
        Log.e("testtest",cmdId+"=="+isNeedResponse);
        sendResponse(cmdId, isNeedResponse);
    }

    private void receive0x23(byte cmdId, byte isNeedResponse, byte[] data) {
        parseSleep(cmdId, isNeedResponse, data, 0);
    }

    private void receive0x24(byte cmdId, byte isNeedResponse, byte[] data) {
        parseHeartRate(cmdId, isNeedResponse, data, 0);
    }

    private void receive0x25(byte cmdId, byte isNeedResponse, byte[] data) {

        parseBloodPressure(cmdId, isNeedResponse, data, 0);
    }

    private void receive0x26(byte cmdId, byte isNeedResponse, byte[] data) {

        parseBloodOxygen(cmdId, isNeedResponse, data, 0);
    }

    /**
     * Reads a BatteryMode ordinal and an unsigned percentage. The percentage is also stored on the
     * device info when one exists, before listeners receive the BatteryBean. No acknowledgement is
     * sent.
     */
    private void receive0x27(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);

        BatteryBean bean = new BatteryBean();
        bean.mode = BatteryMode.values()[packparser.readUnsignedByte()];
        bean.percent = packparser.readUnsignedByte();
        if (BleDevice.getBleDevice().getDeviceInfo() != null) {
            BleDevice.getBleDevice().getDeviceInfo().setBattery(bean.percent);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<BatteryBean>(CallbackMode.BATTERY, bean));
    }

    private void receive0x28(byte cmdId, byte isNeedResponse, byte[] data) {

        parseVersion(cmdId, isNeedResponse, data, 0);
    }

    /**
     * A result of 0 tells the command handler about the shutdown when one is set. The result is
     * then reported under SHUTDOWN as an unsigned value, whether it is zero or not.
     */
    private void receive0x2C(byte cmdId, byte isNeedResponse, byte[] data) {

        int result = data[0]&0xFF;
        if(result==0){
            if(cmdHandler!=null){
                cmdHandler.onShutdown();
            }
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<Integer>(CallbackMode.SHUTDOWN, result));
    }

    /**
     * Parses a batch of workout summaries. After acknowledging, it reads a short record count.
     * Each record then holds an id, a type, six date and time bytes, a data count, duration, two
     * heart rates and calories, followed by fields that depend on the type. Records are read back
     * to back, so each type's field list must match the packet exactly or every later record is
     * misaligned.
     */
    private void receive0x2E(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse);
        // An empty or missing payload is acknowledged but produces no callback.
        if(data==null||data.length==0){
            return;
        }
        Packparser packparser = new Packparser(data);
        // The count is a signed short, so a value with the top bit set is negative; the loop then
        // does not run and an empty list is delivered.
        short count = packparser.readShortLE();
        Log.d("WristbandParser", "receive0x2E: total = " + count);
        List<SportOverData> list = new ArrayList<SportOverData>();
        while (count>0){
            count--;
            short indexSportId=packparser.readShortLE();
            int sportType = packparser.readUnsignedByte();
            int yearTemp=packparser.readUnsignedByte()+2000;
            int monthTemp=packparser.readUnsignedByte();
            int dayTemp=packparser.readUnsignedByte();
            int hourTemp=packparser.readUnsignedByte();
            int minTemp=packparser.readUnsignedByte();
            int sTemp=packparser.readUnsignedByte();

            short sportsDataCount = packparser.readShortLE();

            SportOverData sportOverData=new SportOverData();
            sportOverData.setSportsDataCount(sportsDataCount);
            sportOverData.setSportType(sportType);
            sportOverData.setDate(String.format("%d-%02d-%02d", yearTemp, monthTemp, dayTemp));

            try {
                // The date and time fields are joined into text and parsed in the default time
                // zone, so hour 7, minute 5 and second 9 become "07:05:09" on the record's date. A
                // parse failure is printed and leaves the timestamp unset, and the record is still
                // kept.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1 = sdf.parse(String.format("%s %02d:%02d:%02d",sportOverData.getDate(),hourTemp,minTemp,sTemp));
                long timestamp = date1.getTime();
                sportOverData.setTimestamp(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            sportOverData.setSportTime(packparser.readShortLE());
            sportOverData.setMaxHeartRate(packparser.readUnsignedByte());
            sportOverData.setAvgHeartRate(packparser.readUnsignedByte());
            sportOverData.setCalories(packparser.readUnsignedShort());
            // Types 1, 2, 3, 9, 11, 12 and 13 carry distance, pace, speed, cadence, stride and an
            // int step count. Types 6, 7 and 8 each carry one short count. Any other type has no
            // extra fields.
            if (2 == sportType || 1 == sportType
                    || 3 == sportType || 9 == sportType
                    || 11 == sportType || 12 == sportType
                    || 13 == sportType) {

                sportOverData.setTotalDistance(packparser.readUnsignedShortLE());
                sportOverData.setMaxPace(packparser.readUnsignedShortLE());
                sportOverData.setAvgPace(packparser.readUnsignedShortLE());
                sportOverData.setMaxSpeed(packparser.readUnsignedByte());
                sportOverData.setAvgSpeed(packparser.readUnsignedByte());
                sportOverData.setMaxCadence(packparser.readUnsignedByte());
                sportOverData.setAvgCadence(packparser.readUnsignedByte());
                sportOverData.setAvgStride(packparser.readShortLE());

                sportOverData.setStepNumber(packparser.readInt());
            }
            else if (6 == sportType) {
                sportOverData.setWeightliftingNumber(packparser.readShortLE());
            }
            else if (7 == sportType) {
                sportOverData.setSkipNumber(packparser.readShortLE());
            }
            else if (8 == sportType) {
                sportOverData.setBoxNumber(packparser.readShortLE());
            }
            sportOverData.setSportId(indexSportId);
            // A record of type 0 (no extra fields) is read through and dropped.
            if(sportType<=0){
                continue;
            }
            list.add(sportOverData);
        }
        Log.d("WristbandParser", "receive0x2E: data = " + new Gson().toJson(list));
        BleDevice.getBleDevice().onDataCallback(new Callback<List<SportOverData>>(CallbackMode.SPORTS_RESULT_DATA, list));
    }

    /**
     * Parses the per-interval samples of one workout. The header holds the year offset, month,
     * day, type, a two-byte id and two further two-byte values that are read past. Samples follow
     * until the data ends, each stamped with the header's date, type and id. The list is delivered
     * under SPORTS_COURSE_DATA and then acknowledged.
     */
    private void receive0x2F(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        Log.d("WristbandParser", "receive0x2F data="+ Arrays.bytesToHexString(data, ","));

        int yearTemp = 2000 + packparser.readByte();
        byte monthTemp = packparser.readByte();
        byte dayTemp = packparser.readByte();
        byte sportType = packparser.readByte();
        short indexSportId = packparser.readShortLE();
        packparser.readShortLE();
        packparser.readShortLE();

        List<SportCourseBean> list = new ArrayList<SportCourseBean>();
        int index = 0;
        while (packparser.hasRemaining()) {
            Log.d("WristbandParser", "   index = " + index++);
            SportCourseBean sportCourseBean = new SportCourseBean();
            sportCourseBean.setSportType(sportType);

            sportCourseBean.setDate(String.format("%d-%02d-%02d", yearTemp, monthTemp, dayTemp));
            //解析时间
            int secondCount=packparser.readInt();
            // The int is seconds into the day, and only hours and minutes are kept: 3725 seconds
            // gives 01:02, dropping the remaining 5 seconds.
            sportCourseBean.setTimestamp(DateUtils.getTimeLong(String.format("%s %02d:%02d", sportCourseBean.getDate(), secondCount / 3600, (secondCount / 60)%60)));

            int heartRate = packparser.readUnsignedByte();
            sportCourseBean.setHeartRate(heartRate);
            int calorieValue=packparser.readUnsignedShort();
            sportCourseBean.setCalories(calorieValue);

            // Here only types 1, 2 and 3 have the distance, pace, speed, cadence, stride and step
            // fields, a narrower set than the summary records in receive0x2E. Types 6, 7 and 8
            // each carry one two-byte count.
            if (2 == sportType || 1 == sportType || 3 == sportType) {
                sportCourseBean.setSportDistance(packparser.readUnsignedShortLE());
                sportCourseBean.setPace(packparser.readUnsignedShortLE());
                sportCourseBean.setSpeed(packparser.readUnsignedByte());
                sportCourseBean.setCadence(packparser.readUnsignedByte());
                sportCourseBean.setStride(packparser.readUnsignedShortLE());
                sportCourseBean.setStepNumber(packparser.readInt());
            } else if (6 == sportType) {
                sportCourseBean.setWeightliftingNumber(packparser.readUnsignedShortLE());
            } else if (7 == sportType) {
                sportCourseBean.setSkipNumber(packparser.readUnsignedShortLE());
            } else if (8 == sportType) {
                sportCourseBean.setBoxNumber(packparser.readUnsignedShortLE());
            }
            sportCourseBean.setSportId(indexSportId);
            list.add(sportCourseBean);
        }

        Log.d("WristbandParser", "receive0x2F: data=" + new Gson().toJson(list));

        BleDevice.getBleDevice().onDataCallback(new Callback<List<SportCourseBean>>(CallbackMode.SPORTS_COURSE_DATA, list));
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Status 0 maps to START and any other value to FINISH; the second byte is passed along as the
     * workout id.
     */
    private void receive0x32(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);

        int status = packparser.readUnsignedByte();
        int sportId = packparser.readUnsignedByte();
        Log.d("WristbandParser", "receive0x32  : status = " + status+"     syncType = "+sportId);

        SportSyncStatus sportSyncStatus = new SportSyncStatus(status==0? SyncStatusMode.START:SyncStatusMode.FINISH,sportId);
        BleDevice.getBleDevice().onDataCallback(new Callback<SportSyncStatus>(CallbackMode.SPORTS_SYNC_STATUS, sportSyncStatus));
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Maps bits 0 to 14 of a short onto fifteen MsgSwith entries, one per MessageMode ordinal, ON
     * when the bit is set. For example, 0x0003 turns on the first two message types and leaves the
     * other thirteen OFF.
     */
    private void receive0x40(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int max = 15;
        int value = packparser.readShort();
        List<MsgSwith> list = new ArrayList<>(max);
        for (int i = 0; i < max; i++) {
            SwithMode mode = (1 << i & value) > 0 ? SwithMode.ON :SwithMode.OFF;

            MsgSwith msgSwith=new MsgSwith();
            msgSwith.setMode(mode);
            msgSwith.setType(MessageMode.values()[i]);
            list.add(msgSwith);
        }
        BleDevice.getBleDevice().onDataCallback(new Callback<List<MsgSwith>>(CallbackMode.MSG_SWITCH, list));
    }

    /**
     * Handles the bind reply. Byte 0 is the ResultMode ordinal and the next three bytes are
     * skipped. On result 0 it queues a set-system-time write, replaces the device bean, and reads
     * the protocol version, firmware version, project id and UI version into the device info and
     * SoftwareManager. The BindResult is reported in either case, with a null version and project
     * id 0 on any other result, and the command is then acknowledged.
     */
    private void receive0x61(byte cmdId, byte isNeedResponse, byte[] data) {
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        byte result = packparser.readByte();
        Log.e("testtest","result:"+result);
        packparser.skip(3);
        int projectId=0;
        String versionStr=null;
        if(result==0){
            //update system time
            Command command = Command.newInstance();
            command.serviceUUID = CmdManager.serviceUuid;
            command.characteristicUUID = CmdManager.writeUuid;
            command.type = Command.CommandType.WRITE;
            // The system time write is queued before any version parsing, so it is sent even when
            // the packet is too short for the version fields.
            command.data = DataManager.getWriteSysTimeBytes(false);
            command.tag = "setSystemTime";
            BleDevice.getBleDevice().writeData(command);
            BleDevice.getBleDevice().mDeviceBean=new DeviceBean();
            String protolVersion=null;
            if(packparser.hasRemaining(3)){
                protolVersion=readString(packparser, 3);
            }
            DebugLogger.e("BandD3Parser111",protolVersion+"+++++"+data.length);
            if(packparser.hasRemaining(10)) {
                versionStr=readString(packparser, 10);
                packparser.skip(1);
                // This read is only logged, but it still moves the parser. It consumes two bytes
                // when the protocol version is "2.6" and the packet is at least 26 bytes long, and
                // one byte otherwise. projectId is read from the byte after it.
                DebugLogger.e("BandD3Parser111",("2.6".equals(protolVersion)&&data.length>=26
                        ? (int) packparser.readShortLE() : packparser.readUnsignedByte())+"+++++");
                projectId=packparser.readUnsignedByte();
                BleDevice.getBleDevice().getDeviceInfo().setVersion(versionStr);
                BleDevice.getBleDevice().getDeviceInfo().setProjectId(projectId);
                SoftwareManager.SoftwareInfo info = SoftwareManager.parseVersionWithSeq(versionStr, projectId);
                info.setRemark(protolVersion);
                SoftwareManager.getManager().setDeviceSoftwareInfo(info);
            }
            // Two bytes are skipped whether or not the firmware block was present, before the
            // optional five-byte UI version.
            packparser.skip(2);
            if(packparser.hasRemaining(5)){
                //read ui version
                SoftwareManager.getManager().handleSoftwareInfo(SoftwareManager.parseVersion(readString(packparser, 5)));
            }

            DebugLogger.i("WristbandParser", "verson=" + versionStr);
        }

        BindResult bindResult=new BindResult();
        bindResult.result = ResultMode.values()[result];
        bindResult.softVersion=versionStr;
        bindResult.projectId=projectId;
        BleDevice.getBleDevice().onDataCallback(new Callback<BindResult>(CallbackMode.BIND_RESULT, bindResult));
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Only a first byte of exactly 1 raises FIND_PHONE; the command is acknowledged for any value.
     */
    private void receive0x80(byte cmdId, byte isNeedResponse, byte[] data) {
        int result = data[0];
        if (result == 0x01){
            BleDevice.getBleDevice().onDataCallback(new Callback<Integer>(CallbackMode.FIND_PHONE, 0));
        }
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * Only a first byte of exactly 1 raises TAKE_PHOTO; the acknowledgement is sent either way.
     */
    private void receive0x81(byte cmdId, byte isNeedResponse, byte[] data) {
        int opcode = data[0];
        if(opcode == 0x01) {
            BleDevice.getBleDevice().onDataCallback(new Callback<Integer>(CallbackMode.TAKE_PHOTO, 0));
        }
        sendResponse(cmdId, isNeedResponse);
    }

    /**
     * The byte is sign-extended, so 0xFF arrives as -1 rather than 255.
     */
    private void receive0x85(byte cmdId, byte isNeedResponse, byte[] data) {
        byte result = data[0];
        BleDevice.getBleDevice().onDataCallback(new Callback<Integer>(CallbackMode.TARGET_REMINDER, (int) result));
        sendResponse(cmdId, isNeedResponse);
    }




    /**
     * Commands 0xA0 through 0xAF are only acknowledged when requested. Because each has its own
     * handler, dispatch does not fall back to receive0x for them, so no OTHER callback is raised.
     */
    private void receive0xA0(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA1(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA2(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA3(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA4(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA5(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA6(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA7(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA8(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xA9(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAA(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAB(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAC(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAD(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAE(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    private void receive0xAF(byte cmdId, byte isNeedResponse, byte[] data) {
        sendResponse(cmdId, isNeedResponse, data);
    }

    /**
     * Reply to an update request; the pending timeout is cancelled first. Type 0 is a rejection:
     * the listener is read before cancel() runs, then told the update failed. Type 1, unless the
     * update has been stopped, applies the package size and count to UIupdate and sends the next
     * package. Other types only cancel the timeout.
     */
    private void receive0xC1(byte cmdId, byte isNeedResponse, byte[] data) {
        
        UIupdate.getInstance().cancelTimeout();
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int type = packparser.readUnsignedByte();
        if (type == 0) {
            OnProgerssListener onProgerssListener = UIupdate.getInstance().getProgressListener();
            UIupdate.getInstance().cancel();
            if (onProgerssListener != null) {
                onProgerssListener.fail(ErrorCode.NONE, "ota update reject");
            }
        } else if (type == 1) {
            if (UIupdate.getInstance().isStopped()) {
                return;
            }
            int pkgSize = packparser.readUnsignedInt();
            int pkgCount = packparser.readUnsignedInt();
            UIupdate.getInstance().setPackageSize(pkgSize);
            UIupdate.getInstance().updateIndex(pkgCount);
            UIupdate.getInstance().sendNextPackage();

        }
    }

    /**
     * Per-package reply during an update. Type 0 reports the value returned by updateIndex to the
     * progress listener, while any other type updates the index without reporting. In both cases
     * the next package follows unless the update has been stopped meanwhile.
     */
    private void receive0xC3(byte cmdId, byte isNeedResponse, byte[] data) {

        UIupdate.getInstance().cancelTimeout();
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int type = packparser.readUnsignedByte();
        int value = packparser.readUnsignedInt();

        if (type == 0) {
            OnProgerssListener listener = UIupdate.getInstance().getProgressListener();
            if (listener != null) {
                // updateIndex is called inside the null check, so with no listener a type 0 reply
                // leaves the index as it was.
                listener.onProgress(UIupdate.getInstance().updateIndex(value));
            }
        } else {
            UIupdate.getInstance().updateIndex(value);
        }

        if (UIupdate.getInstance().isStopped()) {
            return;
        }
        UIupdate.getInstance().sendNextPackage();

    }

    /**
     * Only result 1 ends the update, cancelling it and failing the listener with
     * FIREWARE_DIFFERENT_ERROR; other results just cancel the timeout.
     */
    private void receive0xC4(byte cmdId, byte isNeedResponse, byte[] data) {
        
        UIupdate.getInstance().cancelTimeout();
        Packparser packparser = new Packparser(data);
        int result = packparser.readUnsignedByte();
        if (result == 1) {
            OnProgerssListener listener = UIupdate.getInstance().getProgressListener();
            UIupdate.getInstance().cancel();
            if (listener != null) {
                listener.fail(ErrorCode.FIREWARE_DIFFERENT_ERROR, "Two upgrade files are different!");
            }
        }
    }

    /**
     * Final result of an update. The listener is read before stop(); result 0 reports finish, and
     * any other value reports fail with the status number. release() runs on both paths.
     */
    private void receive0xC5(byte cmdId, byte isNeedResponse, byte[] data) {
        
        Packparser packparser = new Packparser(data);
        packparser.skip(0);
        int result = packparser.readUnsignedByte();

        OnProgerssListener listener = UIupdate.getInstance().getProgressListener();
        UIupdate.getInstance().stop();
        if (result == 0) {
            if (listener != null)
                listener.finish();
        } else {
            if (listener != null)
                listener.fail(ErrorCode.FIREWARE_SEND_ERROR, "oat update fail status " + result);
        }
        UIupdate.getInstance().release();
    }


    /**
     * Reports the device's reply to a phone command. Byte 0 is the id of the command answered and
     * byte 1 a ResultMode ordinal. Nothing is acknowledged in return.
     */
    private void receive0xFF(byte cmdId, byte isNeedResponse, byte[] data) {

        ResponseBean bean = new ResponseBean();
        bean.setRequestCmdId(data[0]);
        bean.setResult(ResultMode.values()[data[1]]);
        BleDevice.getBleDevice().onDataCallback(new Callback<ResponseBean>(CallbackMode.RESPONSE, bean));
    }

    // Handlers are looked up by name: "receive0x" + two-digit upper-case hex command id,
    // falling back to receive0x for unknown commands.
    public void dispatch(CmdBean cmdBean) {
        try {
            // Masking with 0xff maps a negative byte into 0 to 255. So 0x0A gives "A", padded to
            // "0A", and a byte of -1 gives "FF"; both name handlers in this class.
            String cmdId = Integer.toHexString(cmdBean.getCmdId() & 0xff).toUpperCase();
            if (cmdId.length() == 1) {
                cmdId = "0" + cmdId;
            }
            // Every handler takes (byte, byte, byte[]), and the CmdBean's sub flag is passed as
            // the isNeedResponse argument.
            Method method = BandD3Parser.class.getDeclaredMethod("receive0x" + cmdId, byte.class, byte.class, byte[].class);
            method.invoke(this, cmdBean.getCmdId(), cmdBean.getSubFlag(), cmdBean.getData());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            try {
                BandD3Parser.class.getDeclaredMethod("receive0x", byte.class, byte.class, byte[].class)
                        .invoke(this, cmdBean.getCmdId(), cmdBean.getSubFlag(), cmdBean.getData());
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // An exception thrown inside a handler arrives wrapped as InvocationTargetException
            // and is only printed. The packet's callback and acknowledgement may be lost, while
            // later dispatches carry on.
            e.printStackTrace();
        }
    }

    /**
     * Must be called before sync-finish packets arrive; the same handler also receives the
     * shutdown notice from receive0x2C.
     */
    public void setCmdHandler(CmdHandler cmdHandler) {
        this.cmdHandler = cmdHandler;
    }
}
