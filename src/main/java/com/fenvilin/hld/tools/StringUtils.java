/*
 * Static helpers that normalise server text and parse numbers, turning null or empty input into a
 * default instead of throwing.
 */
package com.fenvilin.hld.tools;

public class StringUtils {

    /**
     * A null str becomes "null" after concatenation, so null and the literal text "null" both
     * return "". Tag-like spans are then removed, backslashes turned into slashes, and every space
     * dropped. For example, "<b>a b</b>\c" becomes "ab/c".
     */
    public static final String clearStr(String str) {
        if (("" + str).equals("null") || str.equals(""))
            return "";

        StringBuilder build = new StringBuilder("" + str);
        String tmp_str = build.toString().replaceAll("<[.[^>]]*>", "");
        tmp_str = tmp_str.replaceAll("\\\\", "/");
        StringBuilder build_2 = new StringBuilder(tmp_str);
        tmp_str = build_2.toString().replaceAll(" ", "");
        return tmp_str;
    }
    public static final String clearTimeStr(String str) {
        if (("" + str).equals("null") || str.equals(""))
            return "";

        // Longer than 12 characters drops the last 3. A 19-character "yyyy-MM-dd HH:mm:ss" text
        // becomes 16 characters, ending at the minutes.
        if(str.length()>12){
            return str.substring(0,str.length()-3);
        }else{
            return str;
        }
    }

    /**
     * This runs the same clean-up as clearStr, but null, "null" or empty input returns "0" so the
     * result can go straight to toNum.
     */
    public static final String initNum(String str) {
        if (("" + str).equals("null") || str.equals(""))
            return "0";

        StringBuilder build = new StringBuilder("" + str);
        String tmp_str = build.toString().replaceAll("<[.[^>]]*>", "");
        tmp_str = tmp_str.replaceAll("\\\\", "/");
        StringBuilder build_2 = new StringBuilder(tmp_str);
        tmp_str = build_2.toString().replaceAll(" ", "");
        return tmp_str;

    }

    /**
     * 转为数字
     */
    public static final double toNum(String str) {
        // Any parse failure, including null input, leaves 0. So "abc" and "" both return 0.0, with
        // the stack trace and value logged.
        double num = 0;
        try {
            num = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("字符转数字", str + ";" + num);
        return num;
    }
}
