/*
 * Checks the conversions of TypeConvertUtils to text, numbers and short dates, and that
 * SystemTimeUtils reads the current clock. Text that is no number must throw
 * NumberFormatException, and text that is no yyyy-MM-dd date IllegalArgumentException.
 */
package com.sysadex.core.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

public class TypeConvertUtilsTest {

	@Test
	public void convertsNumbersAndText() {
		assertEquals("12", TypeConvertUtils.toString(12));
		assertNull(TypeConvertUtils.toString(null));
		// 2.9 becomes 2, so the fraction is dropped rather than rounded.
		assertEquals(Integer.valueOf(2), TypeConvertUtils.toInteger(2.9));
		assertEquals(Integer.valueOf(7), TypeConvertUtils.toInteger("7"));
		assertEquals(Long.valueOf(7), TypeConvertUtils.toLong("7"));
		assertEquals(Double.valueOf(1.5), TypeConvertUtils.toDouble("1.5"));
		assertEquals(new BigDecimal("1E+3"), TypeConvertUtils.toBigDecimal("1e3"));
		// 9007199254740993 is 2^53 + 1, which a double cannot hold exactly, so the conversion must
		// keep the long's exact value.
		assertEquals(new BigDecimal("9007199254740993"), TypeConvertUtils.toBigDecimal(9007199254740993L));
		// An object of no convertible type gives null instead of an exception.
		assertNull(TypeConvertUtils.toInteger(new Object()));
	}

	@Test(expected = NumberFormatException.class)
	public void refusesTextThatIsNoNumber() {
		TypeConvertUtils.toLong("seven");
	}

	@Test
	public void convertsShortDates() {
		Date expected = Date.from(LocalDate.of(2026, 12, 17).atStartOfDay(ZoneId.systemDefault()).toInstant());
		assertEquals(expected, TypeConvertUtils.toShortDate("2026-12-17"));
		Date date = new Date();
		// A Date passes through as the very same object.
		assertSame(date, TypeConvertUtils.toShortDate(date));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesTextThatIsNoShortDate() {
		TypeConvertUtils.toShortDate("17/12/2026");
	}

	@Test
	public void readsTheSystemTime() {
		long before = System.currentTimeMillis();
		long millisecond = SystemTimeUtils.getCurrentMillisecond();
		Date time = SystemTimeUtils.getCurrentTime();
		// Each reading must fall between the clock times taken before and after it, in call order.
		assertTrue(before <= millisecond && millisecond <= time.getTime() && time.getTime() <= System.currentTimeMillis());
	}
}
