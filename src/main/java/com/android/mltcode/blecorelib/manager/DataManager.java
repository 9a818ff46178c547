/*
 * Builds the byte frames the band expects for each read or write command, as static methods that
 * all hand the encoding to one shared BandD3Pack. Read methods take only a flag for whether the
 * band should answer. Write methods first check ranges on the bean or number passed in; when a
 * check fails they log an error and return null instead of a frame, so callers must test for null
 * before sending. Payloads that may not fit one frame come back as a list of packets. Apart from
 * that shared encoder the class keeps no state of its own.
 */
package com.android.mltcode.blecorelib.manager;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.ContactBean;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.MusicInfo;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.bean.WeatherInfoBean;
import com.android.mltcode.blecorelib.encode.BandD3Pack;
import com.android.mltcode.blecorelib.mode.LanguageMode;
import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.NoticeLevelMode;
import com.android.mltcode.blecorelib.mode.ResetMode;
import com.android.mltcode.blecorelib.mode.ResultMode;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.mode.SyncDataMode;
import com.android.mltcode.blecorelib.mode.TakePhotoMode;
import com.android.mltcode.blecorelib.utils.ContextUtil;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataManager {
    /**
     * One encoder instance serves every method here, so any state it keeps is shared by all
     * commands built through this class.
     */
    private static BandD3Pack packTool = new BandD3Pack();
    /**
     * 获取设备版本信息
     */
    public static byte[] getVersionBytes(boolean withResponse) {
        // The single byte passed to encodeByteCommand picks which live value the band reports; the
        // refresh methods below differ only in that byte.
        return packTool.encodeByteCommand((byte) 64, withResponse);
    }

    /**
     * 获取实时步数刷新
     */
    public static byte[] getSportBytes(boolean withResponse) {
        return packTool.encodeByteCommand((byte) 1, withResponse);
    }

    /**
     * 获取实时睡眠刷新
     */
    public static byte[] getSleepBytes(boolean withResponse) {
        return packTool.encodeByteCommand((byte) 2, withResponse);
    }

    /**
     * 获取实时心率刷新
     */
    public static byte[] getHeartrateBytes(boolean withResponse) {
        return packTool.encodeByteCommand((byte) 4, withResponse);
    }

    /**
     * 获取实时心率、睡眠、运动刷新
     */
    public static byte[] getAllDataBytes(boolean withResponse) {
        // 7 is 1 | 2 | 4, the codes of the step, sleep and heart-rate refresh methods above, so
        // one command asks for all three at once.
        return packTool.encodeByteCommand((byte) 7, withResponse);
    }

    /**
     * 组合数据
     */
    public static byte[] getCombinationDataBytes(int sportMode, boolean withResponse) {
        // sportMode is narrowed to a byte, so only its low eight bits reach the encoder, and 256
        // would be sent as 0. Passing 7 gives the same frame as getAllDataBytes.
        return packTool.encodeByteCommand((byte) sportMode, withResponse);
    }
    /**
     * 获取实时电量刷新
     */
    public static byte[] getBatteryBytes(boolean withResponse) {
        return packTool.encodeByteCommand((byte) 32, withResponse);
    }

    /**
     * 读取个人信息
     */
    public static byte[] getReadPersonInfoBytes(boolean withResponse) {
        return packTool.encodeQuery0(withResponse);
    }

    /**
     * 写入个人信息
     */
    public static byte[] getWritePersonInfoBytes(Person person, boolean withResponse) {
        // Checks run in order and stop at the first failure, so only that field is logged; a zero
        // or negative age, height, walk unit or weight gives null rather than a frame.
        if (person == null) {
            DebugLogger.e("DataManager", "persion == null");
            return null;
        }
        if (person.getAge() <= 0) {
            DebugLogger.e("DataManager", "age <= 0");
            return null;
        }
        if (person.getHeight() <= 0) {
            DebugLogger.e("DataManager", "hegiht <= 0");
            return null;
        }
        if (person.getWalkUnit() <= 0) {
            DebugLogger.e("DataManager", "walkUnit <= 0");
            return null;
        }
        if (person.getWeight() <= 0) {
            DebugLogger.e("DataManager", "weight <= 0");
            return null;
        }
        // The sex is sent as its enum ordinal, so reordering that enum changes the byte on the
        // wire. The encoder takes walk unit before height and weight, which is not the order the
        // fields are checked in above.
        return packTool.encodeSixByteSettings(person.getSex().ordinal(), person.getAge(), person.getWalkUnit(), person.getHeight(), person.getWeight(), withResponse);
    }

    /**
     * 读取运动目标
     */
    public static byte[] getReadSportTargetBytes(boolean withResponse) {
        return packTool.encodeQuery1(withResponse);
    }

    /**
     * 写入运动目标
     */
    public static byte[] getWriteSportTargetBytes(int target, boolean withResponse) {
        // Only a positive target is accepted; zero or a negative value yields null.
        if (target <= 0) {
            DebugLogger.e("DataManager", "target <= 0");
            return null;
        }
        // The target goes out low byte first, so 10000 (0x2710) starts with 0x10 followed by 0x27.
        return packTool.encodeIntLittleEndian(target, withResponse);
    }

    /**
     * 读取闹钟-都有联动震动时长
     */
    public static byte[] getReadAlarmInfoBytes(boolean withResponse) {
        return packTool.encodeQuery3(withResponse);
    }

    /**
     * 写入闹钟-都有联动震动时长
     */
    public static ArrayList<byte[]> getWriteAlarmInfoBytes(List<Alarm> list, boolean withResponse) {
        // Unlike the vibration-duration variant further down, this list goes to the encoder
        // unchecked, so keeping hours, minutes and repeat days in range is the caller's job.
        return packTool.encodeAlarms(list, withResponse);
    }

    /**
     * 读取久坐提醒
     */
    public static byte[] getReadLongsitBytes(boolean withResponse) {
        return packTool.encodeQuery4(withResponse);
    }

    /**
     * 写入久坐久坐提醒
     */
    public static byte[] getSettingLongsitBytes(Longsit longsit, boolean withResponse) {
        if (longsit == null) {
            DebugLogger.e("DataManager", "longsit == null");
            return null;
        }
        // Hours must be 0 to 23 and minutes 0 to 59, inclusive. Start is never compared with end,
        // so a window that wraps midnight, such as 22:00 to 07:00, passes.
        if (longsit.getStartHour() < 0 || longsit.getStartHour() > 23) {
            DebugLogger.e("DataManager", "startHour < 0 || startHour > 23 ");
            return null;
        }
        if (longsit.getEndHour() < 0 || longsit.getEndHour() > 23) {
            DebugLogger.e("DataManager", "endHour < 0 || endHour > 23 ");
            return null;
        }
        if (longsit.getStartMin() < 0 || longsit.getStartMin() > 59) {
            DebugLogger.e("DataManager", "startMinute < 0 || startMinute > 59 ");
            return null;
        }
        if (longsit.getEndMin() < 0 || longsit.getEndMin() > 59) {
            DebugLogger.e("DataManager", "endMinute < 0 || endMinute > 59 ");
            return null;
        }
        // Duration only has to be positive; no upper bound is enforced here.
        if (longsit.getDuration() <= 0) {
            DebugLogger.e("DataManager", "duration <= 0 ");
            return null;
        }
        // Every repeat entry must be exactly 0 or 1. For example {1,1,1,1,1,0,0} passes, while a
        // single 2 anywhere makes the method return null.
        for (byte day : longsit.getRepeat()) {
            if (day != 0 && day != 1) {
                DebugLogger.e("DataManager", "repeat must be 0 or 1 ");
                return null;
            }
        }
        return packTool.encodeLongSit(longsit, withResponse);
    }

    /**
     * 读取勿扰模式
     */
    public static byte[] getReadNotremindBytes(boolean withResponse) {
        return packTool.encodeQuery5(withResponse);
    }

    /**
     * 写入勿扰模式
     */
    public static byte[] getNotremindBytes(NotRemind notRemind, boolean withResponse) {
        // Same hour and minute checks as the long-sit method, but there is no duration or repeat
        // field to check.
        if (notRemind == null) {
            DebugLogger.e("DataManager", "NotRemind == null");
            return null;
        }
        if (notRemind.getStartHour() < 0 || notRemind.getStartHour() > 23) {
            DebugLogger.e("DataManager", "startHour < 0 || startHour > 23 ");
            return null;
        }
        if (notRemind.getEndHour() < 0 || notRemind.getEndHour() > 23) {
            DebugLogger.e("DataManager", "endHour < 0 || endHour > 23 ");
            return null;
        }
        if (notRemind.getStartMin() < 0 || notRemind.getStartMin() > 59) {
            DebugLogger.e("DataManager", "startMinute < 0 || startMinute > 59 ");
            return null;
        }
        if (notRemind.getEndMin() < 0 || notRemind.getEndMin() > 59) {
            DebugLogger.e("DataManager", "endMinute < 0 || endMinute > 59 ");
            return null;
        }
        return packTool.encodeNotRemind(notRemind, withResponse);
    }

    /**
     * 读取闹钟-震动次数
     */
    public static byte[] getReadVibratBytes(boolean withResponse) {
        return packTool.encodeQuery6(withResponse);
    }

    /**
     * 写入闹钟-震动次数
     */
    public static byte[] getVibratBytes(SwithMode alarmV, SwithMode message,
                                        boolean withResponse) {
        // Both switches are sent as enum ordinals, so the declaration order of SwithMode constants
        // is the value the band receives.
        return packTool.encodeBitPair6(alarmV.ordinal(), message.ordinal(),
                withResponse);
    }

    /**
     * 读取抬腕亮屏
     */
    public static byte[] getReadWristBytes(boolean withResponse) {
        return packTool.encodeQuery8(withResponse);
    }

    /**
     * 写入抬腕亮屏
     */
    public static byte[] getWristBytes(SwithMode wristDetect, SwithMode wristOff,
                                       boolean withResponse) {
        // Same ordinal encoding as above, here for the wrist-detect and wrist-off switches.
        return packTool.encodeBitPair8(wristDetect.ordinal(),
                wristOff.ordinal(), withResponse);
    }

    /**
     * 读取亮屏
     */
    public static byte[] getReadBrightScreenSwithBytes(boolean withResponse) {
        return packTool.encodeQuery16(withResponse);
    }

    /**
     * 写入亮屏
     */
    public static byte[] getBrightScreenSwithBytes(SwithMode screen,
                                                   boolean withResponse) {
        return packTool.encodeIntValueA(screen.ordinal(), withResponse);
    }

    /**
     * 发送测试命令
     */
    public static byte[] getTestCommandBytes(byte commandType, byte[] bytes) {
        // The caller's command type and payload are wrapped as they are, and the band is never
        // asked to answer.
        return packTool.encodeRawCommand(commandType, bytes, false);
    }

    /**
     * 按命令类型分包写入数据
     */
    public static ArrayList<byte[]> getWriteListBytes(byte commandType, byte[] bytes) {
        // Same raw wrapping, but split into several packets when the payload needs it, again with
        // no answer requested.
        return packTool.encodeRawCommandPackets(commandType, bytes, false);
    }

    /**
     * 写入通知(来电，短信，邮件，twitter, Faccebook, WhatApp,Skype)(推送,默认英文)
     */
    public static ArrayList<byte[]> getNotifycationBytes(byte type, String msg,
                                                         boolean autoSplit) {
        // The type byte is used as given; the overload below derives it from MessageMode instead.
        return packTool.encodeStringPackets(type, msg, autoSplit);
    }

    /**
     * 写入通知(来电，短信，邮件，twitter, Faccebook, WhatApp,Skype)(推送,支持所有语言)
     */
    public static ArrayList<byte[]> getNotifycationBytes(MessageMode type, String msg,
                                                         boolean autoSplit) {
        // The message type is the MessageMode ordinal, so the enum's declaration order defines the
        // type code sent.
        return packTool.encodeStringPackets(type.ordinal(), msg, autoSplit);
    }

    /**
     * 写入通知(来电，短信，邮件，微信，QQ等带有标题，内容，发送者通知类信息(推送,支持所有语言)
     */
    public static ArrayList<byte[]> getNotifycationBytes(
            MessageMode messageMode, byte title_length, byte info_length,
            byte summary_length, byte title_crc8, byte info_crc32,
            byte summary_crc32, String title, String info, String summary,
            boolean autoSplit) {
        // Lengths and checksums are supplied by the caller, not computed here, so they must match
        // the three strings. This overload uses encodeMessagePacketsAlt, while the int-typed
        // method below uses encodeMessagePackets, so the two differ in more than how the type is
        // passed.
        return packTool.encodeMessagePacketsAlt(messageMode.ordinal(),
                title_length, info_length, summary_length, title_crc8,
                info_crc32, summary_crc32, title, info, summary, autoSplit);
    }

    /**
     * 写入带标题、内容、发送者的通知，消息类型直接传数值
     */
    public static ArrayList<byte[]> getNotifycationByXYYBytes(
            int messageMode, byte title_length, byte info_length,
            byte summary_length, byte title_crc8, byte info_crc32,
            byte summary_crc32, String title, String info, String summary,
            boolean autoSplit) {
        // The message type goes in as a raw int, with no enum in between.
        return packTool.encodeMessagePackets(messageMode,title_length, info_length,
                summary_length, title_crc8, info_crc32, summary_crc32, title, info, summary,
                autoSplit);
    }
    /**
     * 写入通知扩展(来电，短信，邮件，twitter, Faccebook, WhatApp,Skype,微信，QQ等通知类其他扩展)
     */
    public static ArrayList<byte[]> getNotificationExpandBytes(String otherData,
                                                               boolean autoSplit) {
        // The type argument is fixed at 0 for every extension payload.
        return packTool.encodeStringPacketsAlt(0, otherData, autoSplit);
    }

    /**
     * 读取闹钟-震动时长
     */
    public static byte[] getReadAlarmInfoSetVibrationBytes(boolean withResponse) {
        return packTool.encodeQuery15(withResponse);
    }

    /**
     * 写入闹钟-震动时长
     */
    public static ArrayList<byte[]> getWriteAlarmInfoSetVibrationBytes(
            List<Alarm> alarms, boolean withResponse) {

        // A null or empty list is only logged and still goes on to encodeAlarmList; only a bad
        // field inside a non-empty list returns null.
        if (alarms != null && alarms.size() > 0) {
            for (Alarm alarm : alarms) {
                if (alarm.getHour() < 0 || alarm.getHour() > 23) {
                    DebugLogger.e("DataManager", "hour < 0 || hour > 23 ");
                    return null;
                }
                if (alarm.getMunite() < 0 || alarm.getMunite() > 59) {
                    DebugLogger.e("DataManager", "minute < 0 || minute > 59 ");
                    return null;
                }
                // A vibration time of zero or less rejects the whole list.
                if (alarm.getVibrationTime() <= 0) {
                    DebugLogger.e("DataManager", "vibrationTime <= 0");
                    return null;
                }
                // Values above 20 are clamped by writing into the caller's Alarm, so a 30 becomes
                // 20 in the caller's own object. Alarms checked before a later invalid one keep
                // their clamped values even though null is returned.
                if (alarm.getVibrationTime() > 20) {
                    alarm.setVibrationTime((byte) 20);
                }
                // Repeat entries must be 0 or 1, as in the long-sit check.
                for (byte day : alarm.getRepeat()) {
                    if (day != 0 && day != 1) {
                        DebugLogger.e("DataManager",
                                "repeat must be 0 or 1 ");
                        return null;
                    }
                }
            }
        } else {
            DebugLogger.e("DataManager", "List<Arlam> is empty");
        }
        return packTool.encodeAlarmList(alarms, withResponse);
    }

    /**
     * 读取心率闹钟
     */
    public static byte[] getReadHeartRateAlarmBytes(boolean withResponse) {
        return packTool.encodeQuery10(withResponse);
    }

    /**
     * 写入心率闹钟
     */
    public static byte[] getHeartRateAlarmBytes(SwithMode modes, int value,
                                                boolean withResponse) {
        // The threshold value is passed through without a range check; only the switch is turned
        // into its ordinal.
        return packTool.encodeValuePairA(modes.ordinal(), value, withResponse);
    }

    /**
     * 读取支持哪些显示界面
     */
    public static byte[] getReadDisplayBytes(boolean withResponse) {
        return packTool.encodeQuery12(withResponse);
    }

    /**
     * 写入支持哪些显示界面
     */
    public static byte[] getDisplayBytes(List<DisplayItem> items,
                                         boolean withResponse) {
        // This sort and the removal below work in place on the caller's list, which must therefore
        // be modifiable. Sorting by display-mode ordinal first makes bit i of the bitmap match the
        // i-th mode in enum order.
        Collections.sort(items, new Comparator<DisplayItem>() {
            @Override
            public int compare(DisplayItem o1, DisplayItem o2) {
                return o1.getDisplayMode().ordinal()
                        - o2.getDisplayMode().ordinal();
            }
        });
        // A short holds 16 bits, so the enabled flags of items past the sixteenth are lost when
        // the compound assignment narrows the value. For example, enabled ordinals 1, 0, 1 give 1
        // | 0<<1 | 1<<2 = 5.
        short bitMap = 0;
        for (int i = 0; i < items.size(); i++) {
            bitMap |= ((items.get(i).getEnabled().ordinal() & 0xff) << i);
        }
        // Hidden items are dropped only after the bitmap is built, so the bitmap covers every item
        // while the payload lists only the shown ones.
        for (Iterator<DisplayItem> iterator = items.iterator(); iterator
                .hasNext(); ) {
            DisplayItem displayItem = iterator.next();
            if (!displayItem.isDisplay()) {
                iterator.remove();
            }
        }
        // The remaining items are re-sorted by their own index, which sets their order in the
        // payload.
        Collections.sort(items, new Comparator<DisplayItem>() {
            @Override
            public int compare(DisplayItem o1, DisplayItem o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });
        return packTool.encodeDisplayItems(bitMap, items, withResponse);
    }

    /**
     * 读取时间样式
     */
    public static byte[] getReadTimePageBytes(boolean withResponse) {
        return packTool.encodeQuery13(withResponse);
    }

    /**
     * 写入时间样式
     */
    public static byte[] getTimePageBytes(List<TimeStyleItem> items,
                                          boolean withResponse) {
        return packTool.encodeTimeStyles(items, withResponse);
    }



    /**
     * 读取单位设置(0:km 1:英里)
     */
    public static byte[] getTargetSwitchBytes(boolean withResponse) {
        return packTool.encodeQueryFlag(withResponse);
    }

    /**
     * 写入单位设置(0:km 1:英里)
     */
    public static byte[] setTargetSwitchBytes(byte type, boolean withResponse) {
        // The type byte is sent as given, with no check that it is 0 or 1.
        return packTool.encodeByteFlag(type, withResponse);
    }

    /**
     * 写入立即测量心跳状态
     */
    public static byte[] getCheckHeartRateBytes(SwithMode type, boolean withResponse) {
        // On Nordic devices the switch is sent with measurement code 0x01 here, 0x02 for blood
        // pressure and 0x04 for blood oxygen. On other devices the switch argument is ignored, so
        // all three measurement methods return the same status request.
        if (ContextUtil.isNordicDevice()) {
            return packTool.encodeSwitchMode((byte) 0x01, type, withResponse);
        }
        return packTool.encodeStatusRequest(withResponse);
    }

    /**
     * 写入立即测量血压状态
     */
    public static byte[] getCheckBloodPressureBytes(SwithMode type, boolean withResponse) {
        if (ContextUtil.isNordicDevice()) {
            return packTool.encodeSwitchMode((byte) 0x02, type, withResponse);
        }
        return packTool.encodeStatusRequest(withResponse);
    }

    /**
     * 写入立即测量血氧状态
     */
    public static byte[] getCheckBloodOxygenBytes(SwithMode type, boolean withResponse) {
        if (ContextUtil.isNordicDevice()) {
            return packTool.encodeSwitchMode((byte) 0x04, type, withResponse);
        }
        return packTool.encodeStatusRequest(withResponse);
    }

    /**
     * 写入运动结果数据
     */
    public static byte[] getSportResultDataBytes(int value) {
        return packTool.encodeActionCode(value);
    }

    /**
     * 写入实时数据同步（首个值固定为0）
     */
    public static byte[] getSyncRealdateBytes(int value, boolean withResponse) {
        // The first of the two values is always 0; only the second comes from the caller.
        return packTool.encodeTwoByteValues(0, value, withResponse);
    }

    /**
     * 写入同步历史数据：运动、心跳、睡眠
     */
    public static byte[] getSyncRealdateBytes(SyncDataMode mode, boolean withResponse) {
        // Most modes send their ordinal. ALL is replaced by 0xff and SPORT_DETAIL by 0x08, so
        // those two values do not follow enum order.
        int heartId = mode.ordinal();
        if (mode == SyncDataMode.ALL) {
            heartId = 0xff;
        } else if (mode == SyncDataMode.SPORT_DETAIL) {
            heartId = 0x08;
        }
        return packTool.encodeIntValueB(heartId, withResponse);
    }

    public static byte[] getResetFactoryBytes(ResetMode type, boolean withResponse) {
        // The reset type is the ResetMode ordinal.
        return packTool.encodeSingleValue(type.ordinal(), withResponse);
    }

    public static byte[] getWriteResponseBytes(byte group_code, ResultMode bool) {
        // The group code being answered is echoed back together with the result ordinal, and the
        // band is never asked to reply to this reply.
        return packTool.encodeTwoByteCommand(group_code, (byte) bool.ordinal(), false);
    }

    /**
     * 解除或绑定
     * lock： true：解除锁定，false：锁定
     * enable: 断连 true:解除绑定， false：不解除绑定
     */
    public static byte[] getUnBindDeviceBytes(boolean lock, boolean enable) {
        return packTool.encodeToggle(lock, enable);
    }

    /**
     * 12hour 12 hour system: 0 (off), 1 (on)
     * Fahrenheit 0 (automatic), 1 (Fahrenheit)
     */
    public static byte[] getHourFormatBytes(boolean value12HourSystem, boolean isFahrenheit) {
        // Both switches go to an encoder that inverts the flag, so the byte sent may be the
        // opposite of the boolean given.
        return packTool.encodeInvertedFlag(value12HourSystem, isFahrenheit);
    }

    /**
     * 写入时间和日期
     */
    public static byte[] getWriteSysTimeBytes(boolean withResponse) {
        // No time is passed in; the encoder supplies the time and date values itself.
        return packTool.encodeCurrentTime(withResponse);
    }

    public static byte[] getLanguageBytes(LanguageMode language, boolean enable) {
        // The language is sent by its getCode value rather than its ordinal, narrowed to one byte.
        return packTool.encodeFlaggedByte((byte) language.getCode(), enable);
    }

    /**
     * 推送天气
     *
     */
    public static ArrayList<byte[]> getWeatherBytes(boolean isDaily, List<WeatherInfoBean> list, boolean enable) {
        return packTool.encodeWeatherForecast(isDaily, list,enable);
    }

    /**
     * OTA
     * TYPE4 OTA更新方式 OTA的文件以字节的方式传过去固件写入
     *
     * @param length      文件长度
     * @param packetCount 数据分的包总个数
     * @param packerSize  每个包大小
     * @param crc16_len   包的totalcrc
     */
    public static byte[] getWatchfaceBytes(byte length, byte packetCount, byte packerSize,
                                           byte[] crc16_len) {
        // Length, packet count and packet size are each a single byte, so values above 127 have to
        // be passed in their signed byte form. Only the checksum is a byte array.
        return packTool.encodeCommandWithPayload(length, packetCount, packerSize, crc16_len);
    }

    /**
     * OTA reset,  升级使能，重启，升级文件
     */
    public static byte[] getDfuModeBytes(boolean enable) {
        return packTool.encodeEnableFlag(enable);
    }

    /**
     * 发送音乐控制
     */
    public static ArrayList<byte[]> getMusicBytes(MusicInfo info, boolean autoSplit) {
        return packTool.encodeMusicInfo(info, autoSplit);
    }

    /**
     * 写入拍照状态
     */
    public static byte[] getWriteTakePhotoStateBytes(TakePhotoMode type, boolean withResponse) {
        return packTool.encodeByteValue((byte) type.ordinal(), withResponse);
    }

    /**
     * 取消升级、ota解绑
     */
    public static byte[] getCancelOtaBytes(boolean withResponse) {
        return packTool.encodeConfigEnable(withResponse);
    }

    /**
     * 写消息推送开关状态
     * 类型标识 1字节 类型值 1字节
     * 0x00 QQ 0:关闭 1:打开
     * 0x01 WeChat 0:关闭 1:打开
     * 0x02 Facebook 0:关闭 1:打开
     * 0x03 Twitter 0:关闭 1:打开
     * 0x04 Watsapp 0:关闭 1:打开
     * 0x05 Skype 0:关闭 1:打开
     * 0x06 Messenger 0:关闭 1:打开
     * 0x07 LINE 0:关闭 1:打开
     * 0x08 Linkedin 0:关闭 1:打开
     * 0x09 Instagram 0:关闭 1:打开
     * 0x0A Snapchat 0:关闭 1:打开}
     */
    public static byte[] getMessagePushSwitchBytes(List<MsgSwith> list, boolean autoSplit) {
        // Each MsgSwith carries one type and state pair from the table above; the whole list is
        // encoded at once.
        return packTool.encodeMsgSwitches(list, autoSplit);
    }

    /**
     * 读消息推送开关状态
     */
    public static byte[] getMsgSwitchStateBytes(boolean withResponse) {
        return packTool.encodeQuery64(withResponse);
    }

    /**
     * 读心率单独标记时间段
     */
    public static byte[] getReadHeartRateAllDayBytes(boolean withResponse) {
        return packTool.encodeQuery11(withResponse);
    }

    /**
     * 写心率单独标记时间段
     */
    public static byte[] getHeartRateAllDayBytes(SwithMode type, int timeInterval, boolean withResponse) {

        // The interval must be positive. Values above 127 are clamped, so 200 is sent as 127, the
        // largest positive value of a signed byte.
        if (timeInterval <= 0) {
            DebugLogger.e("DataManager", "value <= 0 ");
            return null;
        }
        if (timeInterval > 127) {
            timeInterval = 127;
        }
        return packTool.encodeValuePairB(type.ordinal(), timeInterval, withResponse);
    }

    /**
     * 读血压单独标记时间段
     */
    public static byte[] getReadBloodPressureAllDayBytes(boolean withResponse) {
        return packTool.encodeQuery25(withResponse);
    }

    /**
     * 写血压单独标记时间段
     */
    public static byte[] getBloodPressureAllDayBytes(SwithMode type, int timeInterval, boolean withResponse) {

        // The interval must be positive, but unlike the heart-rate variant there is no upper
        // clamp.
        if (timeInterval <= 0) {
            DebugLogger.e("DataManager", "value <= 0 ");
            return null;
        }
        return packTool.encodeIntPairA(type.ordinal(), timeInterval, withResponse);
    }

    /**
     * 写入喝水提醒
     */
    public static byte[] getDrinkWaterBytes(SwithMode mode, boolean withResponse){
        return packTool.encodeSwitchState(mode, withResponse);
    }

    /**
     * 发送联系人
     */
    public static List<List<byte[]>> getContactBytes(List<ContactBean> contactBeanList) {
        // The result is a list of packet lists, not a flat list, so the grouping returned by the
        // encoder should be kept when sending.
        return packTool.encodeContacts(contactBeanList);
    }

    /**
     * 设置马达震动间隔时间
     */
    public static byte[] setMotorFrequencyBytes(byte motorNum, byte motorOnTime, byte motorOffTime, boolean isRepeat) {
        return packTool.encodeThreeByteCommand(motorNum, motorOnTime, motorOffTime, isRepeat);
    }

    public static byte[] getBindDeviceBytes(String vendorId, String uuid, boolean isBind){
        return packTool.encodeAddressCommand(vendorId,uuid,isBind);
    }

    public static byte[] getFindDeviceBytes(boolean isValid){
        return packTool.encodeEmptyPayload(isValid);
    }

    public static byte[] getVibratLevelBytes(NoticeLevelMode mode, boolean isLevel){
        // The notice level is the NoticeLevelMode ordinal, and isLevel is passed through
        // unchanged.
        return packTool.encodeIntValueC(mode.ordinal(),isLevel);
    }
}
