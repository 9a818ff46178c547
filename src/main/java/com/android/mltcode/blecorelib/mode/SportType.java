/*
 * Sport kinds, each with a numeric code from 0 to 5 and a Chinese label; the setters change these
 * values for every user of that constant.
 */
package com.android.mltcode.blecorelib.mode;

public enum SportType {
	BASKETBALL(0, "篮球"),
	RUNNING(1, "跑步"),
	BICYCLE(2, "自行车"),
	BADMINTON(3, "羽毛球"),
	WALKING(4, "走路"),
	FOOTBALL(5, "足球");

	private int code;
	private String tag;

	SportType(int code, String tag) {
		this.code = code;
		this.tag = tag;
	}

	public int getCode() {
		return code;
	}

	public String getTag() {
		return tag;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
