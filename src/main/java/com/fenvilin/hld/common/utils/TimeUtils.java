/*
 * Formats the current time and tests whether the current hour and minute fall between two "HH:mm"
 * strings. All three values pass through String2Date with one pattern, so only the time of day is
 * compared.
 */
package com.fenvilin.hld.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * 获取系统当前时间
	 */
	public static String getCurrentTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		String dateString = formatter.format(new Date(System.currentTimeMillis()));
		return dateString;
	}

	// 只获取时分
	public static String getCurrentHour() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		String dateString = formatter.format(new Date(System.currentTimeMillis()));
		return dateString;
	}

	// String时间转Date 以24小时制 ，去获取
	public static Date String2Date(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		// Stays null when the text does not parse, and that null is returned.
		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return d;
	}

	/**
	 * 获取当前时间是否在该时间段内
	 */
	public static boolean belongCalendar(String beginDate, String endDate) {

		Calendar date = Calendar.getInstance();
		date.setTime(String2Date(getCurrentHour()));
		Calendar begDate = Calendar.getInstance();
		begDate.setTime(String2Date(beginDate));

		Calendar endTime = Calendar.getInstance();
		endTime.setTime(String2Date(endDate));
		// Both bounds are exclusive: with "09:00" to "18:00", exactly 09:00 returns false and
		// 09:01 returns true.
		if (date.after(begDate) && date.before(endTime)) {
			return true;
		} else {
			return false;
		}
	}

}
