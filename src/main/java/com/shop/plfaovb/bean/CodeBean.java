package com.shop.plfaovb.bean;

/**
 * The server's reply to a code request; code "000" means the code was sent.
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
