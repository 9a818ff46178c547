package com.caltenex.usb;

import java.util.Arrays;

/**
 * 设备应答：[0] 操作码，[1] 状态（0 = 成功），其后为数据
 */
public class OtaResponse {
    public int opcode;
    public int status;
    public byte[] data;

    /**
     * Returns null for a reply shorter than opcode and status.
     */
    public static OtaResponse parse(byte[] bytes) {
        if (bytes == null || bytes.length < 2) return null;
        OtaResponse response = new OtaResponse();
        response.opcode = bytes[0] & 0xFF;
        response.status = bytes[1] & 0xFF;
        response.data = Arrays.copyOfRange(bytes, 2, bytes.length);
        return response;
    }
}
