/*
 * Holds one user's fields for SharePreferenceUtils, which saves the object as JSON through Gson,
 * so each field name becomes a key in the stored text.
 */
package com.shop.plfaovb.bean;

/**
 * The logged-in user, as SharePreferenceUtils keeps it.
 */
public class User {
    private String userId;
    private String mobile;
    private String password;
    private String nickname;
    private String message;
    private String avatar;
    private String token;
    private String code;
    private String email;
    private String address;
    private String freight;

    /**
     * Arguments follow the field order; all eleven are Strings, so a swapped pair still compiles.
     */
    public User(String userId, String mobile, String password, String nickname, String message, String avatar,
                String token, String code, String email, String address, String freight) {
        this.userId = userId;
        this.mobile = mobile;
        this.password = password;
        this.nickname = nickname;
        this.message = message;
        this.avatar = avatar;
        this.token = token;
        this.code = code;
        this.email = email;
        this.address = address;
        this.freight = freight;
    }
}
