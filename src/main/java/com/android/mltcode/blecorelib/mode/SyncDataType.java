/*
 * Single-bit flags for data kinds, so several can be joined with bitwise OR, e.g. SPORT |
 * HEARTRATE = 0x05, and tested with AND.
 */
package com.android.mltcode.blecorelib.mode;

public class SyncDataType {
	/* 运动 */
	public static final int SPORT			= 0x01;
	/* 睡眠 */
	public static final int SLEEP			= 0x02;
	/* 心率 */
	public static final int HEARTRATE		= 0x04;
	/* 血压 */
	public static final int BLOODPRESSURE	= 0x08;
	/* 血氧 */
	public static final int BLOODOXYGEN		= 0x10;
	/* 电量 */
	public static final int BATTERY			= 0x20;
	/* 版本 */
	public static final int VERSION			= 0x40;
	/* 详细运动 */
	public static final int SPORT_DETAIL	= 0x80;
}
