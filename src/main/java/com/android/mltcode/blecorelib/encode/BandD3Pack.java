/*
 * Turns band settings, notification text, weather, music, contacts, alarms and queries into byte
 * frames. Each frame is a header byte, a checksum byte, a flag byte, a command byte, a two-byte
 * payload length and the payload. Most setters build a small payload and pass it to
 * encodeCommandPacket, which goes through buildPacketWithFlags. Methods whose payload can exceed
 * 14 bytes call splitIntoChunks instead; it frames the data with buildFrame and cuts the frame
 * into pieces of up to 20 bytes. buildFlagByte draws on a static counter shared by all instances,
 * so those frames carry a rolling number in their flag byte.
 */
package com.android.mltcode.blecorelib.encode;

import android.text.TextUtils;
import android.util.Log;

import com.android.mltcode.blecorelib.bean.Alarm;
import com.android.mltcode.blecorelib.bean.ContactBean;
import com.android.mltcode.blecorelib.bean.DisplayItem;
import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.MsgSwith;
import com.android.mltcode.blecorelib.bean.MusicInfo;
import com.android.mltcode.blecorelib.bean.NotRemind;
import com.android.mltcode.blecorelib.bean.TimeStyleItem;
import com.android.mltcode.blecorelib.bean.WeatherInfoBean;
import com.android.mltcode.blecorelib.dataOperator.SendPacketOper;
import com.android.mltcode.blecorelib.decode.BandD3Decoder;
import com.android.mltcode.blecorelib.mode.SwithMode;
import com.android.mltcode.blecorelib.pack.Packparser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BandD3Pack {
    /**
     * Counts frames built by buildPacketWithFlags on this instance; the shown code only increments
     * it.
     */
    private int packetCount;
    /**
     * Static, so the rolling number that buildFlagByte puts in bits 3 to 6 is shared by every
     * BandD3Pack instance and advances once per framed call.
     */
    private static int sequence;

    // Flag byte: bit 7, bit 1 and bit 2 from the arguments, bits 3 and up carry a rolling sequence number.
    private static byte buildFlagByte(boolean bit1, boolean bit7, boolean bit2) {
        byte result = 0;
        if (bit7) {
            result = (byte) (result | Byte.MIN_VALUE);
            Log.d("READ", "flag = " + result);
        }
        if (bit1) {
            result = (byte) (result | 2);
        }
        if (bit2) {
            result = (byte) (result | 4);
        }
        // The modulo binds before the shift, so the term is (sequence % 15) << 3, at most 14 << 3
        // = 112, which stays in bits 3 to 6 and clear of bit 7. Example: sequence 17 with bit7 and
        // bit1 set gives 0x80 | 0x02 | (2 << 3) = 0x92.
        byte b = result = (byte) (result | sequence % 15 << 3);
        // The counter advances after its value is taken, so consecutive frames carry 0, 1, up to
        // 14 and then wrap to 0.
        ++sequence;
        return b;
    }

    // Packs seven day flags (1 = set) into the low seven bits.
    private byte packRepeatBits(byte[] bits) {
        byte result = 0;
        // An array that is not exactly seven long yields 0, meaning no days are set.
        if (bits.length != 7) return result;
        // Only the value 1 counts as set, and entry i maps to bit i, so {1,0,1,0,0,0,1} becomes 1
        // + 4 + 0x40 = 0x45.
        result = bits[0] == 1 ? (byte) (result | 1) : result;
        result = bits[1] == 1 ? (byte) (result | 2) : result;
        result = bits[2] == 1 ? (byte) (result | 4) : result;
        result = bits[3] == 1 ? (byte) (result | 8) : result;
        result = bits[4] == 1 ? (byte) (result | 0x10) : result;
        result = bits[5] == 1 ? (byte) (result | 0x20) : result;
        result = bits[6] == 1 ? (byte) (result | 0x40) : result;
        return result;
    }

    /**
     * Gives the string's byte count in GBK; encodeAlarmList uses it to size its buffer before
     * writing the same GBK bytes. Null or empty input, or an unsupported charset, gives 0.
     */
    private int gbkLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return str.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    /**
     * Lays out the subtype, wind-speed text, six single-byte readings, weather text and
     * air-quality text. Each text is UTF-8 with a two-byte length, low byte first, in front of it.
     * Path 0 uses command 67 and any other path uses 68. Returns null only if UTF-8 is reported
     * unsupported.
     */
    private ArrayList<byte[]> buildStringPackets(int path, int subType, byte efficacy, byte max, byte min,
                                                 byte time, byte pressure, byte humary,
                                                 String windSpeed, String weatherConditions, String airQuality,
                                                 boolean c_f) {
        ArrayList<byte[]> packets = new ArrayList<byte[]>();
        try {
            byte[] speedBytes = new byte[0];
            byte[] weatherBytes = new byte[0];
            byte[] qualityBytes = new byte[0];
            // A null or empty string keeps the empty array, so its length field is 0 and no text
            // bytes follow it.
            if (windSpeed != null && !TextUtils.isEmpty(windSpeed)) {
                speedBytes = windSpeed.getBytes("UTF-8");
            }
            if (weatherConditions != null && !TextUtils.isEmpty(weatherConditions)) {
                weatherBytes = weatherConditions.getBytes("UTF-8");
            }
            if (airQuality != null && !TextUtils.isEmpty(airQuality)) {
                qualityBytes = airQuality.getBytes("UTF-8");
            }
            int speedLength = speedBytes.length;
            int weatherLength = weatherBytes.length;
            int qualityLength = qualityBytes.length;
            // The 13 fixed bytes are the subtype, three two-byte length fields and six single
            // readings. Example: wind "5" (1 byte), weather "Sun" (3 bytes) and no air quality
            // give 13 + 1 + 3 = 17 bytes.
            int totalLength = qualityLength + 13 + speedLength + weatherLength;
            byte[] payload = new byte[totalLength];
            payload[0] = (byte) subType;
            payload[1] = (byte) (speedLength & 0xFF);
            payload[2] = (byte) (speedLength >> 8 & 0xFF);
            System.arraycopy(speedBytes, 0, payload, 3, speedLength);
            Log.d("testtest", "3==========" + (3 + speedLength));
            // Every later offset moves by the lengths of the texts before it, so the readings
            // start right after the wind text.
            payload[3 + speedLength] = efficacy;
            payload[4 + speedLength] = max;
            payload[5 + speedLength] = min;
            payload[6 + speedLength] = time;
            payload[7 + speedLength] = pressure;
            payload[8 + speedLength] = humary;
            payload[9 + speedLength] = (byte) (weatherLength & 0xFF);
            payload[10 + speedLength] = (byte) (weatherLength >> 8 & 0xFF);
            System.arraycopy(weatherBytes, 0, payload, 11 + speedLength, weatherLength);
            Log.d("testtest", (11 + speedLength) + "==========" + (11 + speedLength + weatherLength));
            payload[11 + speedLength + weatherLength] = (byte) (qualityLength & 0xFF);
            payload[12 + speedLength + weatherLength] = (byte) (qualityLength >> 8 & 0xFF);
            System.arraycopy(qualityBytes, 0, payload, 13 + speedLength + weatherLength, qualityLength);
            Log.d("testtest", 13 + speedLength + weatherLength + "==========" + (13 + speedLength + weatherLength + qualityLength));
            int headerCode = path == 0 ? 67 : 68;
            // A frame adds 6 header bytes, so a payload of up to 14 bytes fits in one 20-byte
            // piece. Longer payloads, such as the 17-byte example, go to splitIntoChunks, which
            // also sets flag bit 2.
            if (totalLength > 14) {
                packets = splitIntoChunks((byte) headerCode, payload, c_f);
            } else {
                packets.add(encodeCommandPacket((byte) headerCode, payload, c_f));
            }
            return packets;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Frame layout: header, checksum, flags, command, 16-bit payload length, payload.
    private static byte[] buildFrame(byte flags, byte command, byte[] bodyFrame) {
        // A null body counts as length 0 and gives a bare 6-byte frame.
        short payloadLength = bodyFrame == null ? 0 : (short) bodyFrame.length;
        byte[] packetBuffer = new byte[payloadLength + 6];
        Packparser writer = new Packparser(packetBuffer);
        writer.putByte(BandD3Decoder.header);
        // Byte 1 is held for the checksum, which can only be computed after the other bytes are
        // written.
        writer.skip(1);
        writer.putByte(flags);
        writer.putByte(command);
        writer.putLength(payloadLength);
        // The checksum starts from the flag, command and both length bytes, then adds each payload
        // byte. Only the low eight bits are kept, so a sum of 0x1A3 is stored as 0xA3.
        int i = packetBuffer[2] + packetBuffer[3] + packetBuffer[4] + packetBuffer[5];
        byte checksum = (byte) i;
        if (payloadLength > 0) {
            for (int j = 0; j < bodyFrame.length; j++) {
                byte b = bodyFrame[j];
                checksum = (byte) (checksum + b);
                writer.putByte(b);
            }
        }
        packetBuffer[1] = (byte) (checksum & 0xFF);
        return packetBuffer;
    }

    /**
     * Builds the weather-style text packets under command 67; encodeMessagePacketsAlt is the same
     * with command 68.
     */
    public ArrayList<byte[]> encodeMessagePackets(int subType, byte efficacy, byte max, byte min, byte time, byte pressure, byte humary,
                                                  String windSpeed, String weatherConditions, String airQuality, boolean c_f) {
        return buildStringPackets(0, subType, efficacy, max, min, time, pressure, humary, windSpeed, weatherConditions, airQuality, c_f);
    }

    /**
     * Wraps one UTF-8 string as a type byte, a two-byte length (low byte first) and the text,
     * under command 65. Example: "Hi" gives a 5-byte payload and one packet. An unsupported
     * charset yields an empty list.
     */
    public ArrayList<byte[]> encodeStringPackets(int type, String value, boolean time_format) {
        ArrayList<byte[]> packets = new ArrayList<byte[]>();
        try {
            byte[] valueBytes = value.getBytes("UTF-8");
            int dataLength = valueBytes.length;
            byte[] payload = new byte[dataLength + 3];
            payload[0] = (byte) type;
            payload[1] = (byte) (dataLength & 0xFF);
            payload[2] = (byte) (dataLength >> 8 & 0xFF);
            System.arraycopy(valueBytes, 0, payload, 3, dataLength);
            if (payload.length > 14) {
                packets = splitIntoChunks((byte) 65, payload, time_format);
            } else {
                packets.add(encodeCommandPacket((byte) 65, payload, time_format));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return packets;
    }

    /**
     * The payload is the play state (0 when playing, 1 otherwise), the volume, and a 16-bit
     * duration and progress with the low byte first. Artist, album and title follow, each after a
     * one-byte length. The buffer is sized from the declared lengths, but the offsets use the
     * actual UTF-8 byte counts, so the two must agree. An overrun throws, is caught, and an empty
     * list is returned.
     */
    public ArrayList<byte[]> encodeMusicInfo(MusicInfo info, boolean time_format) {
        ArrayList<byte[]> packets = new ArrayList<>();
        try {
            int totalLength = 9 + info.getArtistNameLength() + info.getAlbumNameLength() + info.getMusicNameLength();
            byte[] payload = new byte[totalLength];
            payload[0] = (byte) (info.isPlaying() ? 0 : 1);
            payload[1] = info.getVolume();
            payload[2] = (byte) (info.getDuration() & 0xff);
            payload[3] = (byte) (info.getDuration() >> 8 & 0xff);
            payload[4] = (byte) (info.getProgress() & 0xff);
            payload[5] = (byte) (info.getProgress() >> 8 & 0xff);
            payload[6] = info.getArtistNameLength();
            byte[] artistBytes = info.getArtist().getBytes("UTF-8");
            System.arraycopy(artistBytes, 0, payload, 7, artistBytes.length);
            // The artist text starts at offset 7 and the album length sits at 7 + artist bytes,
            // with the album text one byte later. The title length and text follow the album bytes
            // in the same way.
            payload[artistBytes.length + 6 + 1] = info.getAlbumNameLength();
            byte[] albumBytes = info.getAlbum().getBytes("UTF-8");
            System.arraycopy(albumBytes, 0, payload, artistBytes.length + 6 + 1 + 1, albumBytes.length);
            payload[artistBytes.length + 6 + 1 + albumBytes.length + 1] = info.getMusicNameLength();
            byte[] musicNameBytes = info.getMusicName().getBytes("UTF-8");
            System.arraycopy(musicNameBytes, 0, payload, artistBytes.length + 6 + 1 + albumBytes.length + 1 + 1, musicNameBytes.length);
            if (payload.length > 14) {
                packets = splitIntoChunks((byte) 31, payload, time_format);
            } else {
                packets.add(encodeCommandPacket((byte) 31, payload, time_format));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packets;
    }

    /**
     * The header is the issue month, day, hour and minute from the first entry. Then come 8 bytes
     * per day: year, month, day, type, temperature sign, temperature, max and min. With allDays
     * false, only the first entry is sent, giving a fixed 12-byte payload and one packet. With
     * allDays and two days, the payload is 4 + 16 = 20 bytes and is split. An empty or null list
     * throws inside the try and yields an empty list.
     */
    public ArrayList<byte[]> encodeWeatherForecast(boolean allDays, List<WeatherInfoBean> weatherList, boolean is24H) {
        ArrayList<byte[]> packets = new ArrayList<>();
        try {
            byte[] payload;
            if (allDays) {
                payload = new byte[8 * weatherList.size() + 4];
                payload[0] = weatherList.get(0).getIssuedMonth();
                payload[1] = weatherList.get(0).getIssuedDay();
                payload[2] = weatherList.get(0).getIssuedHour();
                payload[3] = weatherList.get(0).getIssuedMinute();
                byte[] weatherData = new byte[weatherList.size() * 8];
                byte[] tempBuffer;
                for (int i = 0; i < weatherList.size(); i++) {
                    WeatherInfoBean weather = weatherList.get(i);
                    tempBuffer = new byte[8];
                    tempBuffer[0] = weather.getWeatherYear();
                    tempBuffer[1] = weather.getWeatherMonth();
                    tempBuffer[2] = weather.getWeatherDay();
                    tempBuffer[3] = weather.getWeatherType();
                    tempBuffer[4] = weather.getTempSymbol();
                    tempBuffer[5] = weather.getTemp();
                    tempBuffer[6] = weather.getMaxTemp();
                    tempBuffer[7] = weather.getMinTemp();
                    System.arraycopy(tempBuffer, 0, weatherData, i * 8, 8);
                }
                System.arraycopy(weatherData, 0, payload, 4, weatherList.size() * 8);
            } else {
                payload = new byte[12];
                payload[0] = weatherList.get(0).getIssuedMonth();
                payload[1] = weatherList.get(0).getIssuedDay();
                payload[2] = weatherList.get(0).getIssuedHour();
                payload[3] = weatherList.get(0).getIssuedMinute();
                byte[] singleWeatherData = new byte[8];
                WeatherInfoBean weather = weatherList.get(0);
                singleWeatherData[0] = weather.getWeatherYear();
                singleWeatherData[1] = weather.getWeatherMonth();
                singleWeatherData[2] = weather.getWeatherDay();
                singleWeatherData[3] = weather.getWeatherType();
                singleWeatherData[4] = weather.getTempSymbol();
                singleWeatherData[5] = weather.getTemp();
                singleWeatherData[6] = weather.getMaxTemp();
                singleWeatherData[7] = weather.getMinTemp();
                System.arraycopy(singleWeatherData, 0, payload, 4, singleWeatherData.length);
            }
            if (payload.length > 14) {
                packets = splitIntoChunks((byte) 0x84, payload, is24H);
            } else {
                packets.add(encodeCommandPacket((byte) 0x84, payload, is24H));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packets;
    }

    /**
     * Produces one packet list per contact. Each always goes through splitIntoChunks with command
     * 0x50 and flag true, even when short. A payload holds the total count, the 1-based index, the
     * name length, the name, the number length and the number: 6 fixed bytes plus both UTF-8
     * texts. Returns null if UTF-8 is reported unsupported.
     */
    public List<List<byte[]>> encodeContacts(List<ContactBean> contacts) {
        List<List<byte[]>> contactPackets;
        try {
            contactPackets = new ArrayList<>();
            int totalContacts = contacts.size();
            for (int i = 0; i < contacts.size(); i++) {
                ContactBean contact = contacts.get(i);
                byte[] nameBytes = contact.name.getBytes("UTF-8");
                byte[] numberBytes = contact.number.getBytes("UTF-8");
                SendPacketOper data = new SendPacketOper(5 + 1 + nameBytes.length + numberBytes.length);
                data.writeShort((short) totalContacts);
                data.writeShort((short) (i + 1));
                data.writeByte((byte) nameBytes.length);
                data.writeBytes(nameBytes);
                data.writeByte((byte) numberBytes.length);
                data.writeBytes(numberBytes);
                contactPackets.add(splitIntoChunks((byte) 0x50, data.getData(), true));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return contactPackets;
    }

    /**
     * Sends three raw bytes under command 0x87.
     */
    public byte[] encodeThreeByteCommand(byte b1, byte b2, byte b3, boolean isThreeByte) {
        return encodeCommandPacket((byte) 0x87, new byte[]{b1, b2, b3}, isThreeByte);
    }

    /**
     * A null or empty payload returns null. Otherwise the header, command id and sub-command are
     * put in front of the payload and sent as command 0x19 with the primary flag off.
     */
    public byte[] encodeCommandWithPayload(byte header, byte commandId, byte subCommand, byte[] payload) {
        if (payload != null && payload.length > 0) {
            byte[] data = new byte[payload.length + 3];
            data[0] = header;
            data[1] = commandId;
            data[2] = subCommand;
            for (int i = 0; i < payload.length; i++) {
                data[i + 3] = payload[i];
            }
            return encodeCommandPacket((byte) 0x19, data, false);
        }
        return null;
    }

    public byte[] encodeTwoByteCommand(byte b1, byte b2, boolean isTwoByteCmd) {
        return encodeCommandPacket((byte) 0xFF, new byte[]{b1, b2}, isTwoByteCmd);
    }

    /**
     * The payload is the mode byte followed by the enum ordinal of switchMode, under command 45.
     */
    public byte[] encodeSwitchMode(byte mode, SwithMode switchMode, boolean enable) {
        return encodeCommandPacket((byte) 45, new byte[]{mode, (byte) switchMode.ordinal()}, enable);
    }

    public byte[] encodeByteCommand(byte commandByte, boolean temp) {
        return encodeCommandPacket((byte) 41, new byte[]{commandByte}, temp );
    }

    /**
     * encodeRawCommand and encodeCommand both pass straight to encodeCommandPacket without a size
     * check, so a payload over 14 bytes comes back as one longer frame.
     */
    public byte[] encodeRawCommand(byte commandId, byte[] payload, boolean flag) {
        return encodeCommandPacket(commandId, payload, flag);
    }

    /**
     * Unlike encodeCommandPacket, this builds its frame through buildFrame with a rolling-sequence
     * flag byte. isOneByte sets bit 1, isQuery sets bit 7, and bit 2 marks payloads over 14 bytes.
     * The frame is returned whole, never split.
     */
    public byte[] encodeFramedCommand(byte commandId, byte[] payload, boolean isOneByte, boolean isQuery) {
        short dataLength = payload == null ? 0 : (short) payload.length;
        byte flags = buildFlagByte(isOneByte, isQuery, dataLength > 14);
        return buildFrame(flags, commandId, payload);
    }

    /**
     * Sends a single response byte under command 49 with flag bit 7 set.
     */
    public byte[] encodeActionCode(int response) {
        return encodeFramedCommand((byte) 49, new byte[]{(byte) response}, false, true);
    }

    /**
     * Only five of the six payload bytes are filled; the last stays 0.
     */
    public byte[] encodeSixByteSettings(int b1, int b2, int b3, int b4, int b5, boolean is6Byte) {
        byte[] data = new byte[6];
        data[0] = (byte) b1;
        data[1] = (byte) b2;
        data[2] = (byte) b3;
        data[3] = (byte) b4;
        data[4] = (byte) b5;
        return encodeCommandPacket((byte) 0, data, is6Byte);
    }

    public byte[] encodeIntPairA(int localHr, int value, boolean is6Byte) {
        return encodeCommandPacket((byte) 25, new byte[]{(byte) localHr, (byte) (value & 0xFF)}, is6Byte);
    }

    public byte[] encodeIntValueA(int s, boolean is6Byte) {
        return encodeCommandPacket((byte) 16, new byte[]{(byte) s}, is6Byte);
    }

    /**
     * Eight bytes: the mode ordinal, the start and end hour and minute, the repeat days packed by
     * packRepeatBits, and a 16-bit duration with the low byte first. For example, 90 is sent as
     * 0x5A, 0x00.
     */
    public byte[] encodeLongSit(Longsit sit, boolean enable) {
        byte[] data = new byte[8];
        data[0] = (byte) sit.getMode().ordinal();
        data[1] = sit.getStartHour();
        data[2] = sit.getStartMin();
        data[3] = sit.getEndHour();
        data[4] = sit.getEndMin();
        data[5] = packRepeatBits(sit.getRepeat());
        data[6] = (byte) (sit.getDuration() & 0xFF);
        data[7] = (byte) (sit.getDuration() >> 8 & 0xFF);
        return encodeCommandPacket((byte) 4, data, enable);
    }

    /**
     * Five bytes under command 5: the opened-state ordinal, then the start and end hour and
     * minute.
     */
    public byte[] encodeNotRemind(NotRemind reminder, boolean enable) {
        byte[] data = new byte[5];
        data[0] = (byte) reminder.getOpened().ordinal();
        data[1] = reminder.getStartHour();
        data[2] = reminder.getStartMin();
        data[3] = reminder.getEndHour();
        data[4] = reminder.getEndMin();
        return encodeCommandPacket((byte) 5, data, enable);
    }

    public byte[] encodeSwitchState(SwithMode switchMode, boolean enable) {
        return encodeCommandPacket((byte) 20, new byte[]{(byte) switchMode.ordinal()}, enable);
    }

    /**
     * Byte 0 stays 0. In the normal path, bytes 1 to 6 are machex16 parsed as a base-10 long and
     * written low byte first. Bytes 7 to 12 are the colon-separated hex parts of macString in
     * order, so "0A:1B" adds 0x0A and then 0x1B.
     */
    public byte[] encodeAddressCommand(String machex16, String macString, boolean temp) {
        byte[] data = new byte[13];
        Packparser parser = new Packparser(data);
        parser.skip(1);
        try {
            long addressLong = Long.parseLong(machex16);
            parser.putByte((byte) (addressLong & 0xFF));
            parser.putByte((byte) (addressLong >> 8 & 0xFF));
            parser.putByte((byte) (addressLong >> 16 & 0xFF));
            parser.putByte((byte) (addressLong >> 24 & 0xFF));
            parser.putByte((byte) (addressLong >> 32 & 0xFF));
            parser.putByte((byte) (addressLong >> 40 & 0xFF));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            String[] macParts = macString.split(":");
            for (String part : macParts) {
                int value = Integer.valueOf(part, 16);
                parser.putByte((byte) value);
            }
        }
        String[] macParts = macString.split(":");
        for (String part : macParts) {
            int value = Integer.valueOf(part, 16);
            parser.putByte((byte) value);
        }
        return encodeCommandPacket((byte) 0x60, data, temp);
    }

    /**
     * Starts from two zero bytes and lets Packparser.putSwitchBit place each switch's mode ordinal
     * according to its type ordinal, under command 0x40.
     */
    public byte[] encodeMsgSwitches(List<MsgSwith> switches, boolean enable) {
        byte[] data = new byte[2];
        Packparser parser = new Packparser(data);
        for (MsgSwith s : switches) {
            parser.putSwitchBit((byte) s.getMode().ordinal(), s.getType().ordinal(), false);
        }
        return encodeCommandPacket((byte) 0x40, data, enable);
    }

    /**
     * The payload is the device model (low byte first), the item count, then one byte per
     * displayed item holding its display-mode ordinal plus 1, so ordinal 0 is sent as 1. The
     * buffer has room for every item, so when some items are hidden the final bytes stay 0.
     */
    public byte[] encodeDisplayItems(short deviceModel, List<DisplayItem> items, boolean temp) {
        int dataLength = items.size();
        byte[] data = new byte[dataLength + 3];
        data[0] = (byte) (deviceModel & 0xFF);
        data[1] = (byte) (deviceModel >> 8 & 0xFF);
        data[2] = (byte) dataLength;
        int index = 3;
        for (int i = 0; i < dataLength; i++) {
            if (items.get(i).isDisplay()) {
                data[index++] = (byte) (items.get(i).getDisplayMode().ordinal() + 1);
            }
        }
        return encodeCommandPacket((byte) 12, data, temp);
    }

    /**
     * Sends the fixed one-byte payload 3 under command -60.
     */
    public byte[] encodeConfigEnable(boolean enable) {
        return encodeCommandPacket((byte) -60, new byte[]{(byte) 3}, enable);
    }

    /**
     * Sends no payload; true selects command 98 and false selects command -89.
     */
    public byte[] encodeToggle(boolean isEnable, boolean temp) {
        return encodeCommandPacket(isEnable ? (byte) 98 : (byte) -89, null, temp);
    }

    public ArrayList<byte[]> encodeMessagePacketsAlt(int subType, byte efficacy, byte max, byte min, byte time, byte pressure, byte humary,
                                                     String windSpeed, String weatherConditions, String airQuality, boolean c_f) {
        return buildStringPackets(1, subType, efficacy, max, min, time, pressure, humary, windSpeed, weatherConditions, airQuality, c_f);
    }

    /**
     * Same layout as encodeStringPackets, under command 66 instead of 65.
     */
    public ArrayList<byte[]> encodeStringPacketsAlt(int type, String value, boolean time) {
        ArrayList<byte[]> packets = new ArrayList<byte[]>();
        try {
            int length;
            byte[] valueBytes = value.getBytes("UTF-8");
            byte[] payload = new byte[3 + (length = valueBytes.length)];
            payload[0] = (byte) type;
            payload[1] = (byte) (length & 0xFF);
            payload[2] = (byte) (length >> 8 & 0xFF);
            System.arraycopy(valueBytes, 0, payload, 3, length);
            if (payload.length > 14) {
                packets = splitIntoChunks((byte) 66, payload, time);
            } else {
                packets.add(encodeCommandPacket((byte) 66, payload, time));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return packets;
    }

    /**
     * Goes straight to buildPacketWithFlags with command 22, the primary flag taken from flagTrue
     * and the transit flag off.
     */
    public byte[] encodeFlaggedByte(byte flagValue, boolean flagTrue) {
        return buildPacketWithFlags((byte) 22, new byte[]{flagValue}, flagTrue, false);
    }

    public byte[] encodeCommand(byte commandId, byte[] data, boolean temp) {
        return encodeCommandPacket(commandId, data, temp);
    }

    /**
     * Writes the header, a checksum slot, a flag byte built bit by bit, the command, a two-byte
     * length and the payload. isTransitFlag goes to bit position 7 and isPrimaryFlag to position
     * 1. Positions 3 to 6 always get 1, and only the last putBit call passes true. Nothing is
     * split here; methods that check size route only payloads of 14 bytes or fewer to this path.
     */
    public byte[] buildPacketWithFlags(byte commandByte, byte[] payloadData, boolean isPrimaryFlag, boolean isTransitFlag) {
        byte[] packetBuffer;
        byte protocolFolw1;
        byte protocolFolw7;
        byte protocolFolw2;
        byte protocolFolw3;
        byte protocolFolw4;
        byte protocolFolw5;
        byte protocolFolw6;
        if (payloadData != null) {
            int payloadLength = payloadData.length;
            packetBuffer = new byte[payloadLength +
                    6
            ];
            Packparser parser = new Packparser(packetBuffer);
            parser.putByte(BandD3Decoder.header);
            parser.skip(1);

            protocolFolw7 = isTransitFlag ? (byte) 1 : 0;
            parser.putBit(protocolFolw7, 7, false);

            protocolFolw1 = isPrimaryFlag ? (byte) 1 : 0;
            parser.putBit(protocolFolw1,  1, false);


            protocolFolw2 = (byte) 1;
            parser.putBit(protocolFolw2,  3, false);

            protocolFolw3 = (byte) 1;
            parser.putBit(protocolFolw3, 4, false);

            protocolFolw4 = (byte) 1;
            parser.putBit(protocolFolw4,  5, false);

            protocolFolw5 = (byte) 1;
            parser.putBit(protocolFolw5,  6, true);

            parser.putByte(commandByte);
            parser.putShort((short) payloadLength);

            // Uses the same checksum rule as buildFrame: bytes 2 to 5 plus each payload byte, low
            // eight bits kept, then written back into byte 1 through putByteAt.
            int checksum = packetBuffer[2] + packetBuffer[3] + packetBuffer[4] + packetBuffer[5];
            byte checksumByte =
                    (byte) checksum;
            for (int i = 0;
                 i < payloadData.length; ++i) {
                int payload = payloadData[i];
                checksumByte += payload;
                parser.putByte((byte) payload);
            }
            protocolFolw6 = (byte) (checksumByte & 0xFF);
            parser.putByteAt(protocolFolw6,  1);
        } else {

            // A null payload gives a 6-byte frame with length 0 and a checksum over bytes 2 to 5
            // only.
            packetBuffer = new byte[6];
            Packparser parser = new Packparser(packetBuffer);
            parser.putByte(BandD3Decoder.header);
            parser.skip(1);

            protocolFolw7 = isTransitFlag ? (byte) 1 : 0;
            parser.putBit(protocolFolw7,7, false);

            protocolFolw1 = isPrimaryFlag ? (byte) 1 : 0;
            parser.putBit(protocolFolw1,1, false);


            protocolFolw2 = (byte) 1;
            parser.putBit(protocolFolw2, 3, false);

            protocolFolw3 = (byte) 1;
            parser.putBit(protocolFolw3,4, false);


            protocolFolw4 = (byte) 1;
            parser.putBit(protocolFolw4, 5, false);

            protocolFolw5 = (byte) 1;
            parser.putBit(protocolFolw5, 6, true);

            parser.putByte(commandByte);
            parser.putShort((short) 0);
            int checksum = packetBuffer[2] + packetBuffer[3] + packetBuffer[4] + packetBuffer[5];
            byte checksumByte =
                    (byte) checksum;
            protocolFolw6 = (byte) (checksumByte & 0xFF);
            parser.putByteAt(protocolFolw6, 1);
        }
        ++this.packetCount;
        return packetBuffer;
    }

    public byte[] encodeSingleValue(int value, boolean temp) {
        return encodeCommandPacket((byte) 9, new byte[]{(byte) value}, temp);
    }

    public byte[] encodeValuePairA(int b1, int b2, boolean enable) {
        return encodeCommandPacket((byte) 10, new byte[]{(byte) b1, (byte) (b2 & 0xFF)}, enable);
    }

    /**
     * Each entry's mode ordinal is shifted left by its index and ORed into byte 0, so ordinals {1,
     * 0, 1} give 1 | 0 | 4 = 5; byte 1 stays 0.
     */
    public byte[] encodeTimeStyles(List<TimeStyleItem> list, boolean temp) {
        byte[] data = new byte[2];
        for (int i = 0; i < list.size(); i++) {
            data[0] = (byte) (data[0] | list.get(i).getMode().ordinal() << i);
        }
        return encodeCommandPacket((byte) 13, data, temp);
    }

    /**
     * Sends a null payload, giving a bare 6-byte frame under command -64.
     */
    public byte[] encodeEnableFlag(boolean enable) {
        return encodeCommandPacket((byte) -64, null, enable);
    }

    /**
     * true is sent as 0 and false as 1.
     */
    public byte[] encodeInvertedFlag(boolean flag, boolean temp2) {
        return encodeCommandPacket((byte) 21, new byte[]{(byte) (flag ? 0 : 1)}, temp2);
    }

    /**
     * One count byte, then five bytes per alarm: type, opened ordinal, hour, minute and packed
     * repeat days. Two alarms make 11 bytes and one packet; three make 16 bytes and are split.
     */
    public ArrayList<byte[]> encodeAlarms(List<Alarm> alarms, boolean temp) {
        int dataLength = 1 + 5 * alarms.size();
        byte[] data = new byte[dataLength];
        data[0] = (byte) alarms.size();
        int index = 1;
        for (int i = 0; i < alarms.size(); i++) {
            Alarm alarm = alarms.get(i);
            data[index++] = (byte) alarm.getType();
            data[index++] = (byte) alarm.getOpened().ordinal();
            data[index++] = (byte) alarm.getHour();
            data[index++] = (byte) alarm.getMunite();
            data[index++] = packRepeatBits(alarm.getRepeat());
        }
        if (dataLength > 14) {
            return splitIntoChunks((byte) 3, data, temp);
        }
        ArrayList<byte[]> packets = new ArrayList<>();
        packets.add(encodeCommandPacket((byte) 3, data, temp));
        return packets;
    }

    public byte[] encodeByteValue(byte value, boolean temp) {
        return encodeCommandPacket((byte) -127, new byte[]{value}, temp);
    }

    /**
     * The single-packet path used by most setters. The temp argument becomes the primary flag, and
     * the transit flag is always off.
     */
    public byte[] encodeCommandPacket(byte commandByte, byte[] payload, boolean temp) {
        return buildPacketWithFlags(commandByte, payload, temp, false);
    }

    public byte[] encodeValuePairB(int b1, int b2, boolean enable) {
        return encodeCommandPacket((byte) 11, new byte[]{(byte) b1, (byte) (b2 & 0xFF)}, enable);
    }

    public byte[] encodeIntValueB(int localHr, boolean temp) {
        return encodeCommandPacket((byte) 32, new byte[]{(byte) localHr}, temp);
    }

    /**
     * Sends a one-byte payload holding 0, so the length field reads 1 rather than the 0 of a null
     * payload.
     */
    public byte[] encodeEmptyPayload(boolean temp) {
        return encodeCommandPacket((byte) -128, new byte[1], temp);
    }

    // Builds one frame and cuts it into pieces of at most 20 bytes.
    public ArrayList<byte[]> splitIntoChunks(byte commandByte, byte[] payloadData, boolean flag) {
        short dataLength = payloadData == null ? 0 : (short) payloadData.length;
        // Flag bit 2 is set only when the payload exceeds 14 bytes; contacts can send shorter data
        // here, which leaves it clear.
        byte headerFlags = buildFlagByte(flag, false, dataLength > 14);
        byte[] packetBuffer = buildFrame(headerFlags, commandByte, payloadData);
        // Example: a 30-byte payload makes a 36-byte frame, so ceil(36 / 20) = 2 pieces of 20 and
        // 16 bytes. Only the first piece carries the header.
        int chunkCount = (int) Math.ceil((float) packetBuffer.length / 20.0f);
        ArrayList<byte[]> chunks = new ArrayList<>(chunkCount);
        for (int i = 0; i < chunkCount; i++) {
            int start = i * 20;
            int end = start + 20;
            if (i == chunkCount - 1) {
                end = packetBuffer.length;
            }
            byte[] chunk = new byte[end - start];
            System.arraycopy(packetBuffer, start, chunk, 0, chunk.length);
            chunks.add(chunk);
        }
        return chunks;
    }

    /**
     * Like encodeAlarms, but with seven fixed bytes per alarm, adding the vibration time and a
     * content length, followed by the content in GBK. The buffer size comes from gbkLength over
     * all contents, and the write loop uses the same GBK bytes, so the two agree. Example: one
     * alarm with 2-byte content gives 1 + 7 + 2 = 10 bytes and one packet.
     */
    public ArrayList<byte[]> encodeAlarmList(List<Alarm> alarms, boolean time) {
        boolean hasAlarms = alarms != null && alarms.size() > 0;
        int totalContentLength = 0;
        if (hasAlarms) {
            for (Alarm alarm : alarms) {
                totalContentLength += this.gbkLength(alarm.getContent());
            }
        }
        int dataLength = 1 + 7 * alarms.size() + totalContentLength;
        byte[] data = new byte[dataLength];
        data[0] = (byte) alarms.size();
        if (hasAlarms) {
            int index = 1;
            for (int i = 0; i < alarms.size(); i++) {
                Alarm alarm = alarms.get(i);
                data[index++] = (byte) alarm.getType();
                data[index++] = (byte) alarm.getOpened().ordinal();
                data[index++] = (byte) alarm.getHour();
                data[index++] = (byte) alarm.getMunite();
                data[index++] = this.packRepeatBits(alarm.getRepeat());
                data[index++] = alarm.getVibrationTime();
                String content = alarm.getContent();
                // Empty content still takes its length slot, written as 0, with no text bytes
                // after it.
                if (TextUtils.isEmpty(content)) {
                    data[index++] = (byte) 0;
                    continue;
                }
                try {
                    byte[] contentBytes = content.getBytes("GBK");
                    data[index++] = (byte) contentBytes.length;
                    byte[] source = contentBytes;
                    int sourceLength = source.length;
                    for (int j = 0; j < sourceLength; ++j) {
                        byte tmpByte = source[j];
                        data[index++] = tmpByte;
                    }
                    continue;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (dataLength > 14) {
            return splitIntoChunks((byte) 15, data, time);
        }
        ArrayList<byte[]> packets = new ArrayList<byte[]>(1);
        packets.add(encodeCommandPacket((byte) 15, data, time));
        return packets;
    }

    public byte[] encodeByteFlag(byte value, boolean temp) {
        return encodeCommandPacket((byte) -123, new byte[]{value}, temp);
    }

    /**
     * Uses the same command 32 as encodeIntValueB, but with a two-byte payload.
     */
    public byte[] encodeTwoByteValues(int b1, int b2, boolean enable) {
        return encodeCommandPacket((byte) 32, new byte[]{(byte) b1, (byte) b2}, enable);
    }

    public byte[] encodeIntValueC(int value, boolean enable) {
        return encodeCommandPacket((byte) 7, new byte[]{(byte) value}, enable);
    }

    /**
     * Query frames carry no payload and set the transit flag, giving a 6-byte frame with bit
     * position 7 written as 1. The other encodeQuery methods differ only in their command byte.
     */
    public byte[] encodeQuery64(boolean temp) {
        return buildPacketWithFlags((byte) 64, null, temp, true);
    }

    /**
     * Applies the same 14-byte rule as the other multi-packet methods. Short payloads become a
     * one-element list through encodeCommand; longer ones are framed and split.
     */
    public ArrayList<byte[]> encodeRawCommandPackets(byte commandId, byte[] payloadData, boolean flags) {
        if (payloadData.length <= 14) {
            ArrayList<byte[]> packet = new ArrayList<>();
            packet.add(this.encodeCommand(commandId, payloadData, flags));
            return packet;
        }
        return this.splitIntoChunks(commandId, payloadData, flags);
    }

    /**
     * b2 goes to bit position 0 and b1 to position 1 of the single payload byte, the reverse of
     * encodeBitPair8.
     */
    public byte[] encodeBitPair6(int b1, int b2, boolean temp) {
        byte[] bits = new byte[1];
        Packparser parser = new Packparser(bits);
        parser.putBit((byte) b2, 0, false);
        parser.putBit((byte) b1, 1, true);
        return encodeCommandPacket((byte) 6, bits, temp);
    }

    /**
     * Sends four bytes, lowest first, so 0x12345678 goes out as 0x78, 0x56, 0x34, 0x12.
     */
    public byte[] encodeIntLittleEndian(int s, boolean temp) {
        return encodeCommandPacket((byte) 1, new byte[]{(byte) (s & 0xFF), (byte) (s >> 8 & 0xFF), (byte) (s >> 16 & 0xFF), (byte) (s >> 24 & 0xFF)}, temp);
    }

    public byte[] encodeQuery3(boolean temp) {
        return buildPacketWithFlags((byte) 3, null, temp, true);
    }

    /**
     * b1 goes to bit position 0 and b2 to position 1, under command 8.
     */
    public byte[] encodeBitPair8(int b1, int b2, boolean enable) {
        byte[] bits = new byte[1];
        Packparser parser = new Packparser(bits);
        parser.putBit((byte) b1, 0, false);
        parser.putBit((byte) b2, 1, true);
        return encodeCommandPacket((byte) 8, bits, enable);
    }

    public byte[] encodeQuery15(boolean temp) {
        return buildPacketWithFlags((byte) 15, null, temp, true);
    }

    public byte[] encodeQuery25(boolean temp) {
        return buildPacketWithFlags((byte) 25, null, temp, true);
    }

    public byte[] encodeQuery16(boolean temp) {
        return buildPacketWithFlags((byte) 16, null, temp, true);
    }

    public byte[] encodeQuery12(boolean temp) {
        return buildPacketWithFlags((byte) 12, null, temp, true);
    }

    public byte[] encodeQuery10(boolean temp) {
        return buildPacketWithFlags((byte) 10, null, temp, true);
    }

    public byte[] encodeQuery11(boolean temp) {
        return buildPacketWithFlags((byte) 11, null, temp, true);
    }

    public byte[] encodeQuery4(boolean temp) {
        return buildPacketWithFlags((byte) 4, null, temp, true);
    }

    public byte[] encodeQuery5(boolean temp) {
        return buildPacketWithFlags((byte) 5, null, temp, true);
    }

    public byte[] encodeQuery0(boolean temp) {
        return buildPacketWithFlags((byte) 0, null, temp, true);
    }

    public byte[] encodeQuery1(boolean temp) {
        return buildPacketWithFlags((byte) 1, null, temp, true);
    }

    public byte[] encodeQuery13(boolean temp) {
        return buildPacketWithFlags((byte) 13, null, temp, true);
    }

    public byte[] encodeQuery6(boolean temp) {
        return buildPacketWithFlags((byte) 6, null, temp, true);
    }

    public byte[] encodeQuery8(boolean temp) {
        return buildPacketWithFlags((byte) 8, null, temp, true);
    }

    /**
     * Unlike the query methods, command 42 goes through encodeCommandPacket, so the transit flag
     * stays off.
     */
    public byte[] encodeStatusRequest(boolean temp) {
        return encodeCommandPacket((byte) 42, null, temp);
    }

    /**
     * Uses the same command byte as encodeByteFlag, but as a payload-free query with the transit
     * flag set.
     */
    public byte[] encodeQueryFlag(boolean temp) {
        return buildPacketWithFlags((byte) -123, null, temp, true);
    }

    /**
     * Reads the current time in the default time zone. Calendar months count from 0, hence the +1.
     * The year takes two bytes, low byte first, followed by month, day, hour, minute and second:
     * seven bytes in all.
     */
    public byte[] encodeCurrentTime(boolean temp) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return encodeCommandPacket((byte) 2, new byte[]{(byte) (year & 0xFF), (byte) (year >> 8 & 0xFF), (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) second}, temp);
    }
}
