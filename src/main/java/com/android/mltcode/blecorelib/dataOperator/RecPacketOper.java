package com.android.mltcode.blecorelib.dataOperator;

/**
 * 名称：<独立的接收数据解析器。防止 在多个类中蓝牙解析混乱></p>
 */
public class RecPacketOper extends DataPacket{

}
