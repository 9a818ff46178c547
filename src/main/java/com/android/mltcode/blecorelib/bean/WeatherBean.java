package com.android.mltcode.blecorelib.bean;

/**
 * Public fields with no defaults; every string is null until assigned.
 */
public class WeatherBean {
        public String dayOfWeek; // 周几
        public String icon; // 天气状况图标
        public String high; // 最高气温
        public String low; // 最低气温
        public String weather; // 天气
        public String wind; // 风力
        public int cleanCarTips; // 洗车指数
}
