package com.shop.plfaovb.util;

public class RegexUtil {
    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String number) {
        return number.matches("1[3-9]\\d{9}");
    }
}
