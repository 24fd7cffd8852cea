/*
 * Checks phone numbers against REGEX_MOBILE: "13812345678" passes and "12812345678" fails.
 */
package com.fenvilin.hld.tools;

import java.util.regex.Pattern;

public class AccountValidatorUtil {

    /** 手机号：1 开头，第二位 3-9，共 11 位 */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }
}
