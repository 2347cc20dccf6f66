/*
 * Mirrors the login reply: the top-level code, and under data the user's fields, named as the
 * reply's JSON keys such as user_id.
 */
package com.shop.plfaovb.bean;

/**
 * The server's login reply: code "000" with the user's data.
 */
public class UserBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, unlike the other fields; the local user server writes it as a bare number, the
         * user's place in its list plus one, such as 1.
         */
        private int user_id;
        private String mobile;
        private String nickname;
        private String avatar;
        private String token;
        private String freight;

        public int getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getToken() {
            return token;
        }

        public String getFreight() {
            return freight;
        }
    }
}
