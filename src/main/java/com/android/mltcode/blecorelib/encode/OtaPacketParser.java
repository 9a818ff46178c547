/*
 * Cuts firmware bytes into 20-byte OTA packets. Each packet holds a two-byte little-endian index,
 * up to 16 firmware bytes, 0xFF filler, and a two-byte CRC-16 of the first 18 bytes, low byte
 * first. nextPacket walks the packets in order from index 0, because currentIndex starts at -1 and
 * reset returns it there; hasMore is false while totalPackets is 0.
 */
package com.android.mltcode.blecorelib.encode;

public class OtaPacketParser {
    private byte[] data;
    private int currentIndex = -1;
    private int totalPackets;

    //校验计算
    public int crc16(byte[] data) {

        // Reflected CRC-16 with polynomial 0xA001, starting at 0xFFFF; the two-entry table decides
        // per bit whether the polynomial is XORed in. The last two bytes, reserved for the CRC,
        // are left out.
        int crc = 0xFFFF;
        int crcTable[] = {0x0000, 0xA001};
        int length = data.length - 2;
        for (int i = 0; i < length; i++) {
            int val = data[i];
            for (int j = 0; j < 8; j++) {
                int bit = (crc ^ val) & 1;
                val = val >> 1;
                crc = crc >> 1;
                crc = crc ^ (crcTable[bit] & 0xFFFF);
            }
        }
        return crc;
    }


    public void reset() {
        this.data = null;
        this.totalPackets = 0;
        this.currentIndex = -1;
    }

    public void writeCrc(byte[] packet, int crc) {
        int len = packet.length;
        packet[len - 2] = (byte) (crc & 0x00FF);
        packet[len - 1] = (byte) ((crc & 0xFF00) >> 8);
    }

    public void writeIndex(byte[] dest, int index) {
        // Indexes above 65535 keep only their low 16 bits.
        dest[0] = (byte) (index & 0x00FF);
        dest[1] = (byte) ((index & 0xFF00) >> 8);
    }


    public byte[] getPacket(int index) {
        int length = data.length;
        // Only index totalPackets - 1 takes the remainder. Example: 40 bytes in 3 packets give 16,
        // 16 and 8 bytes, and the last packet keeps bytes 10 to 17 as 0xFF.
        if (length > 16) {
            if (index + 1 == totalPackets) {
                length -= index * 16;
            } else {
                length = 16;
            }
        }
        length += 4;

        byte[] packet = new byte[20];
        for (int i = 0; i < 20; i++) {
            packet[i] = (byte) 0xFF;
        }
        System.arraycopy(data, index * 16, packet, 2, length - 4);
        writeIndex(packet, index);
        writeCrc(packet, crc16(packet));
        return packet;

    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    //下一个包
    public byte[] nextPacket() {
        int next = nextIndex();
        byte[] packet = getPacket(next);
        // currentIndex advances only after getPacket returns.
        currentIndex = next;
        return packet;
    }

    public int nextIndex() {
        return currentIndex + 1;
    }

    public float getProgress() {
        return totalPackets;
    }

    public boolean hasMore() {
        return totalPackets > 0 && (currentIndex + 1 < totalPackets);
    }
}
