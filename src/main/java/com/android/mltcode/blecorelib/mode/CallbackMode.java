package com.android.mltcode.blecorelib.mode;

public enum CallbackMode {
    PERSON,                // 个人信息
    CLOCK,                 // 闹钟
    LONG_SIT,              // 久坐提醒
    NOTICE_WAYS,           // 提醒方式
    NOTICE_LEVEL,          // 消息级别
    GESTURE,               // 手势
    DISPLAY_ITEMS,         // 显示项目
    TIME_STYLE,            // 时钟格式
    SPORTS_DATA,           // 运动数据
    SLEEP_DATA,            // 睡眠数据
    HEART_RATE,            // 心率
    BLOOD_PRESSURE,        // 血压
    BLOOD_OXYGEN,          // 血氧
    BATTERY,               // 电量
    BIND_RESULT,           // 绑定结果
    FIND_PHONE,            // 查找手机
    TAKE_PHOTO,            // 拍照
    OTA_UPDATE,            // OTA升级
    STEP_TARGET,           // 计步目标
    NOT_REMIND,            // 免打扰
    HEART_RATE_ALARM,      // 心率报警
    ALL_DAY_HEART_RATE,    // 全天心率
    MSG_SWITCH,            // 消息提醒开关
    SYSNC_STATUS,          // 同步状态
    RESPONSE,              // 指令应答
    VERSION,               // 版本信息
    LIGHT_SCREEN_SWITCH,   // 亮屏开关
    ERROR,                 // 错误
    SHUTDOWN,              // 关机
    SPORT_DETAIL,          // 运动详情数据
    ALL_DAY_BLOOD_PRESSURE,// 全天血压
    SPORTS_RESULT_DATA,//一次运动结果
    SPORTS_TEMPERATURE,//运动温度
    SPORTS_COURSE_DATA,//运动轨迹
    SPORTS_SYNC_STATUS,//分段同步
    MUSIC_CONTROL,
    TARGET_REMINDER,
    OTHER
}
