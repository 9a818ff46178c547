/*
 * Reads and writes little-endian integers in a caller-supplied byte array through one shared
 * cursor, position, which every read, put and skip moves forward. Reads never throw for lack of
 * data: single-byte reads return 0 at the end, and multi-byte reads that do not fit return 0 and
 * jump position to the end, so hasRemaining turns false. Puts return false and leave position
 * where it was when the value does not fit. putBit and putSwitchBit OR flags into the current byte
 * or byte pair and advance only when asked, so several fields can be packed into one slot before
 * moving on.
 */
package com.android.mltcode.blecorelib.pack;

public class Packparser {
    /**
     * Kept by reference, so puts change the caller's array directly.
     */
    private byte[] buffer;
    /**
     * Index of the next byte to read or write, starting at 0; skip moves it without a bounds
     * check, and once it is past the end reads give 0 and puts give false.
     */
    private int position;

    public Packparser(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte readByte() {
        if (hasRemaining()) {
            byte[] buf = this.buffer;
            int index = this.position;
            this.position = index + 1;
            return buf[index];
        }
        return (byte) 0;
    }

    public boolean hasRemaining() {
        return this.position < this.buffer.length;
    }

    public boolean putByte(byte b) {
        if (this.position >= this.buffer.length) {
            return false;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        this.position = index + 1;
        buf[index] = b;
        return true;
    }

    public boolean putByteAt(byte b, int index) {
        // Writes at an absolute index and leaves position untouched, so a field can be filled in
        // after later bytes have been written.
        if (index >= this.buffer.length) {
            return false;
        }
        this.buffer[index] = b;
        return true;
    }

    public int readUnsignedByte() {
        // Masking with 255 gives 0 to 255, so a byte 0xF0 reads as 240 rather than -16.
        return hasRemaining() ? this.buffer[this.position++] & 255 : 0;
    }

    // ORs bits into a 16-bit little-endian field at the current position; shifts above 7 go to the high byte
    public boolean putSwitchBit(byte b, int shift, boolean advance) {
        if (this.position + 1 >= this.buffer.length) {
            return false;
        }
        if (shift > 7) {
            byte[] buf = this.buffer;
            int index = this.position + 1;
            buf[index] = (byte) ((b << (shift - 8)) | buf[index]);
        } else {
            byte[] buf = this.buffer;
            int index = this.position;
            buf[index] = (byte) ((b << shift) | buf[index]);
        }
        if (advance) {
            skip(2);
        }
        return true;
    }

    public void skip(int count) {
        this.position += count;
    }

    public boolean hasRemaining(int count) {
        // True when count bytes are left: with length 10 and position 8, count 2 passes
        // (8+2-1=9<10) and count 3 fails.
        return (this.position + count) + -1 < this.buffer.length;
    }

    /**
     * Single-byte form of putSwitchBit; existing bits are kept because the value is ORed in.
     */
    public boolean putBit(byte b, int shift, boolean advance) {
        if (this.position >= this.buffer.length) {
            return false;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        buf[index] = (byte) ((b << shift) | buf[index]);
        if (advance) {
            skip(1);
        }
        return true;
    }

    public boolean putShort(short s) {
        // Needs two free bytes; 0x1234 is stored low byte first, as 0x34 then 0x12.
        if (this.position + 1 >= this.buffer.length) {
            return false;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        this.position = index + 1;
        buf[index] = (byte) (s & 255);
        byte[] buf2 = this.buffer;
        int index2 = this.position;
        this.position = index2 + 1;
        buf2[index2] = (byte) ((s >> 8) & 255);
        return true;
    }

    public boolean putLength(short s) {
        // Same layout and bounds rule as putShort.
        if (this.position + 1 >= this.buffer.length) {
            return false;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        this.position = index + 1;
        buf[index] = (byte) (s & 255);
        byte[] buf2 = this.buffer;
        int index2 = this.position;
        this.position = index2 + 1;
        buf2[index2] = (byte) ((s >> 8) & 255);
        return true;
    }

    public int readInt24() {
        if (this.position + 2 >= this.buffer.length) {
            this.position = this.buffer.length;
            return 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        // Bytes 0x01 0x02 0x03 combine to 0x030201, which is 197121; each byte is masked first so
        // no sign bits spread into the higher bytes.
        int value = (buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8) | ((buf[index + 2] & 255) << 16);
        skip(3);
        return value;
    }

    public short readShort() {
        if (this.position + 1 >= this.buffer.length) {
            this.position = this.buffer.length;
            return (short) 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        // The int result is cut to 16 bits, so bytes 0x00 0x80 give -32768, while
        // readUnsignedShort returns 32768 for the same bytes.
        short s = (short) ((buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8));
        skip(2);
        return s;
    }

    public short readShortLE() {
        if (this.position + 1 >= this.buffer.length) {
            this.position = this.buffer.length;
            return (short) 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        short s = (short) ((buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8));
        skip(2);
        return s;
    }

    public int readUnsignedShort() {
        if (this.position + 1 >= this.buffer.length) {
            this.position = this.buffer.length;
            return 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        int value = (buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8);
        skip(2);
        return value;
    }

    public int readUnsignedShortLE() {
        return readUnsignedShort();
    }

    public int readInt() {
        // Requires four bytes from position; the last byte is shifted to bit 24, so a set high bit
        // there makes the result negative.
        if (this.position + 3 >= this.buffer.length) {
            this.position = this.buffer.length;
            return 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        int value = ((buf[index + 3] & 255) << 24) | (buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8) | ((buf[index + 2] & 255) << 16);
        skip(4);
        return value;
    }

    public int readUnsignedInt() {
        if (this.position + 3 >= this.buffer.length) {
            this.position = this.buffer.length;
            return 0;
        }
        byte[] buf = this.buffer;
        int index = this.position;
        int value = ((buf[index + 3] & 255) << 24) | (buf[index + 0] & 255) | ((buf[index + 1] & 255) << 8) | ((buf[index + 2] & 255) << 16);
        skip(4);
        return value;
    }
}
