package com.fenvilin.hld.tools;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转化工具
 */
public class ToMyTime {


    /**
     * @param date 秒数
     * @return String(yyyy 年，MM 月，dd 日，HH 时，mm 分，ss 秒)
     */
    @SuppressLint("SimpleDateFormat")
    public String InputStringTime(long date, String formatStyle) {

        SimpleDateFormat format = new SimpleDateFormat(formatStyle);
        long time = date * 1000;
        Date da = new Date(time);
        return format.format(da);
    }

    /**
     * 把毫秒数转换成标准时间
     */
    public static String to_Time(float ms) {
        ms = ms / 1000;
        long hour = (long) (ms / 3600);
        long minute = (long) ((ms % 3600) / 60);
        long second = (long) (ms % 60);

        String hour_str = hour < 10 ? "0" + hour : "" + hour;
        String minute_str = minute < 10 ? "0" + minute : "" + minute;
        String second_str = second < 10 ? "0" + second : "" + second;

        return (hour_str.equals("00") ? minute_str + "分" + second_str + "秒" : hour_str + "时" + minute_str + "分" + second_str + "秒");
    }

    /**
     * 时间字符串转换为long类型
     *
     * @param dateText 时间字符串
     * @param formatText 时间格式
     */
    public static long stringToLong(String dateText, String formatText) throws ParseException {
        Date date = stringToDate(dateText, formatText);
        if (date == null)
            return 0;
        else {
            long dt = dateToLong(date);
            return dt;
        }
    }

    /**
     * 时间字符串转换为Date类型
     *
     * @param dateText 时间字符串
     * @param formatText 时间格式
     * @return Date
     */
    public static Date stringToDate(String dateText, String formatText) throws ParseException {
        DateFormat df = new SimpleDateFormat(formatText);
        return df.parse(dateText);
    }

    /**
     * Date类型转换为long类型
     *
     * @param date Date类型
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * @param date 毫秒数
     * @return String(yyyy 年，MM 月，dd 日，HH 时，mm 分，ss 秒)
     */
    public static String InputStringSystemTime(long date, String formatStyle) {

        SimpleDateFormat format = new SimpleDateFormat(formatStyle);
        Date da = new Date(date);
        return format.format(da);
    }
}
