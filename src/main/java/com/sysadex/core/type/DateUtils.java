package com.sysadex.core.type;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * Utility functions for dates.
 */
public class DateUtils {

	/**
	 * Parses a short date, which is a date without a time written yyyy-MM-dd.
	 * <p>
	 * For example "2026-12-17" gives midnight of that day in the default time zone.
	 * </p>
	 * @param input the text to parse
	 * @return the date
	 * @throws IllegalArgumentException if input cannot be parsed as a short date
	 */
	public static Date parseShortDate(String input) {
		try {
			return Date.from(LocalDate.parse(input).atStartOfDay(ZoneId.systemDefault()).toInstant());
		} catch (Exception ex) {
			throw new IllegalArgumentException("Cannot parse [" + input + "] as a short date of yyyy-MM-dd", ex);
		}
	}
}
