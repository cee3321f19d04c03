/*
 * Collects shared string constants: key strings for login and message-count values, plus the
 * WeChat app id, secret and a share descriptor.
 */
package com.valrerel.fisher.common;

/**
 * 常量类
 */
public class Const {
    /**
     * 全局常量
     */
    public static final String IS_LOGIN = "IS_LOGIN";
    /**
     * Each key string is identical to its constant's name.
     */
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String NEW_MSG_NUMBER = "NEW_MSG_NUMBER";
    public static final String FRIENDS_APPLY_NUM = "FRIENDS_APPLY_NUM";


    /**
     * 微信常量
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信平台申请的appid
    public static final String DESCRIPTOR = "com.umeng.share";
    public static final String APPSecret = "YOUR_WECHAT_APP_SECRET";
}
