package com.shop.plfaovb.activity.base;

public class Constant {
    /** The shop's user server: this machine's loopback, where stubs/UserServer.java listens. */
    public static final String SERVER_URL = "http://127.0.0.1:8089/";

    /** Reply type of the SMS code request. 286 is the login reply. */
    public static final int API_GET_PHONE_CODE_SUCCESS = 285;

    public static final String CONFIG_INTENT_LOGIN_FLAG = "config_intent_login_flag";
    public static final String CONFIG_JUMP_FROM_REPORT = "config_jump_from_report";
    public static final String CONFIG_IS_LOGIN = "config_is_login";
    public static final String CONFIG_LOGIN_ACCOUTN = "config_login_account";
}
