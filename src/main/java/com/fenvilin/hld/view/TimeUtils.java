package com.fenvilin.hld.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单时间：date、endTime 为 "yyyy-MM-dd HH:mm:ss"
 */
public class TimeUtils {

    /** 是否是今天 */
    public static boolean IsToday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(format.parse(day)).equals(format.format(new Date()));
    }

    /** 距 endTime 还剩多少秒（已过为负） */
    public static long getTimes(String endTime) throws ParseException {
        Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
        return (end.getTime() - System.currentTimeMillis()) / 1000;
    }

    /** 秒数转 HH:mm:ss */
    public static String formatLongToTimeStr(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
