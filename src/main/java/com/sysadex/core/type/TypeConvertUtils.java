/*
 * Converts loosely typed values into common Java types. Each typed converter returns null for null
 * input and for any unhandled type, such as a Boolean, and parses Strings.
 */
package com.sysadex.core.type;

import java.math.BigDecimal;
import java.util.Date;

public class TypeConvertUtils {
	
	public static String toString(Object input) {
		String result = null;
		if (input != null) {
			result = input.toString();
		}
		
		return result;
	}

	/**
	 * A Date input is returned as the same instance. Text is handed to DateUtils.parseShortDate.
	 */
	public static Date toShortDate(Object input) {
		Date result = null;
		
		if (input != null) {
			if (input instanceof Date) {
				result = (Date) input;
			} else if (input instanceof String) {
				result = DateUtils.parseShortDate((String) input);
			}
		}
		
		return result;
	}

	public static Integer toInteger(Object input) {
		Integer result = null;
		
		if (input != null) {
			if (input instanceof Number) {
				// This narrows the value: 3.9 gives 3, and a Long of 4294967297 wraps to 1.
				result = ((Number) input).intValue();
			} else if (input instanceof String) {
				// Parsed as decimal without trimming, so " 12 " or "3.5" throws
				// NumberFormatException.
				result = Integer.valueOf((String) input);
			}
		}
		
		return result;
	}

	public static Long toLong(Object input) {
		Long result = null;
		
		if (input != null) {
			if (input instanceof Number) {
				result = ((Number) input).longValue();
			} else if (input instanceof String) {
				result = Long.valueOf((String) input);
			}
		}
		
		return result;
	}

	public static Double toDouble(Object input) {
		Double result = null;
		
		if (input != null) {
			if (input instanceof Number) {
				result = ((Number) input).doubleValue();
			} else if (input instanceof String) {
				// Accepts Java floating-point syntax with surrounding whitespace, including "NaN"
				// and "Infinity".
				result = Double.valueOf((String) input);
			}
		}
		
		return result;
	}

	public static BigDecimal toBigDecimal(Object input) {
		BigDecimal result = null;
		
		if (input != null) {
			// A Double passes through its shortest text, so 0.1 becomes exactly 0.1.
			if (input instanceof Number) {
				// The value is read from its text, so a Long or a BigDecimal keeps every digit.
				result = new BigDecimal(input.toString());
			} else if (input instanceof String) {
				// Parsed as an exact decimal, so "1e3" is accepted too.
				result = new BigDecimal((String) input);
			}
		}
		
		return result;
	}

}
