package com.shop.plfaovb.bean;

/**
 * A server reply whose data is a text.
 */
public class ReasultBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
