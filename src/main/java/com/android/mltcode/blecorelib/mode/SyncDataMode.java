/*
 * Choices of which kind of data to sync, from CLOSE to ALL.
 */
package com.android.mltcode.blecorelib.mode;

public enum SyncDataMode {
	CLOSE,
	SPORT,
	SLEEP,
	HEARTRATE,
	BLOODPRESSURE,
	BLOODOXYGEN,
	SPORT_DETAIL,
	ALL
}
