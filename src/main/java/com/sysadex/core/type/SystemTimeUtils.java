/*
 * Reads the current time through a Calendar in the default zone, as a Date or as epoch
 * milliseconds.
 */
package com.sysadex.core.type;

import java.util.Calendar;
import java.util.Date;

public class SystemTimeUtils {
	
	public static Date getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTime();
	}
	
	public static long getCurrentMillisecond() {
		Calendar calendar = Calendar.getInstance();
		return calendar.getTimeInMillis();
	}

}
