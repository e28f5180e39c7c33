/*
 * Checks ValidationUtils, DateUtils, TimeUtils, Charset and the encoded content of Attachment with
 * fixed inputs, most rules probed both just inside and just outside their limits.
 */
package de.miletra.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.solnefen.kid.webservice.model.Attachment;

import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.Test;

public class ValidationDateUtilsTest {

	@Test
	public void inputValidation() {
		// Umlauts and digits are allowed and a dot is not. Null is rejected without an exception.
		assertTrue(ValidationUtils.isValidUsername("Jörg42") && !ValidationUtils.isValidUsername("j.doe") && !ValidationUtils.isValidUsername(null));
		// The minimum password length is 8: eight characters pass and seven fail.
		assertTrue(ValidationUtils.isValidPassword("12345678") && !ValidationUtils.isValidPassword("1234567"));
		// A plus sign and a multi-level domain are accepted. A host without a dot and an address
		// with a space are rejected.
		assertTrue(ValidationUtils.isValidEmail("a.b+c@kk.co.uk") && !ValidationUtils.isValidEmail("a@kk") && !ValidationUtils.isValidEmail("a b@kk.de"));
		// A scheme is required, and a host without a dot such as localhost is rejected.
		assertTrue(ValidationUtils.isValidUrl("https://www.kk.de/x?y") && !ValidationUtils.isValidUrl("http://localhost/") && !ValidationUtils.isValidUrl("www.kk.de"));
		// An empty phone passes; spaces are allowed and hyphens are not.
		assertTrue(ValidationUtils.isValidPhone("030 123") && ValidationUtils.isValidPhone("") && !ValidationUtils.isValidPhone("030-123"));
		// A full number must start with 0 and contain no spaces.
		assertTrue(ValidationUtils.isValidPhoneFullNumber("030123456") && !ValidationUtils.isValidPhoneFullNumber("30123456") && !ValidationUtils.isValidPhoneFullNumber("030 123456"));
		assertTrue(ValidationUtils.isValidPhonePrefix("030") && !ValidationUtils.isValidPhonePrefix("0030"));
		// A number needs at least four digits and must not start with 0.
		assertTrue(ValidationUtils.isValidPhoneNumber("1234") && !ValidationUtils.isValidPhoneNumber("0123") && !ValidationUtils.isValidPhoneNumber("123"));
		assertTrue(ValidationUtils.isValidPostalCode("01067") && !ValidationUtils.isValidPostalCode("1067"));
		// Letters, ranges and slashes are allowed; "0" alone is rejected.
		assertTrue(ValidationUtils.isValidHouseNumber("12a-14/2") && !ValidationUtils.isValidHouseNumber("0"));
		// Only the dd.dd.dddd shape is checked, so 99.99.9999 passes while single-digit parts
		// fail.
		assertTrue(ValidationUtils.isValidDateFormat("99.99.9999") && !ValidationUtils.isValidDateFormat("1.1.2020"));
		// The calendar is checked: 29.02 is valid in the leap year 2020 but not in 2021.
		assertTrue(ValidationUtils.isValidDate("29.02.2020") && !ValidationUtils.isValidDate("29.02.2021") && !ValidationUtils.isValidDate("x"));
		assertTrue(ValidationUtils.isValidDate("2020-02-29", "yyyy-MM-dd"));
		// True means too long: "abc" exceeds 2 but not "3", which shows the limit may be a string.
		// Null counts as not too long.
		assertTrue(ValidationUtils.isInvalidLength("abc", 2) && !ValidationUtils.isInvalidLength("abc", "3") && !ValidationUtils.isInvalidLength(null, 1));

		Calendar start = Calendar.getInstance();
		start.setTime(ValidationUtils.getValidBirthdayStart());
		// The earliest valid birthday is 1 January of the year 130 years before the current one.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 130, start.get(Calendar.YEAR));
		assertEquals(1, start.get(Calendar.DAY_OF_YEAR));
		// None of the three fields can be negative, so a zero sum means each one is zero:
		// midnight.
		assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.MILLISECOND));
	}

	@Test
	public void datesTimesAndCharsets() throws Exception {
		// The millisecond part, 123, checks that fractions of a second survive the round trip.
		Date date = new Date(1600000000123L);
		XMLGregorianCalendar xml = DateUtils.dateToXMLGregorianCalendar(date);
		assertEquals(date, DateUtils.XMLGregorianCalendarToDate(xml));
		assertEquals(date, DateUtils.parseCalendar(xml).getTime());
		// Each conversion maps null to null.
		assertNull(DateUtils.XMLGregorianCalendarToDate(null));
		assertNull(DateUtils.dateToXMLGregorianCalendar(null));
		assertNull(DateUtils.parseCalendar(null));
		Calendar day = Calendar.getInstance();
		// clear() zeroes the fields that set() leaves untouched, such as milliseconds.
		day.clear();
		day.set(2020, Calendar.JANUARY, 2, 3, 4, 5);
		// The day and the month are zero-padded, and January shows as 01.
		assertEquals("02.01.2020", DateUtils.getDefaultDateFormat().format(day.getTime()));
		assertEquals("02.01.2020 03:04:05", DateUtils.getDefaultDateTimeFormat().format(day.getTime()));

		// Two hours give 120 minutes, 7200 seconds and 7,200,000 milliseconds; the last two are
		// longs.
		assertEquals(120, TimeUtils.hoursToMinutes(2));
		assertEquals(7200L, TimeUtils.hoursToSeconds(2));
		assertEquals(7200000L, TimeUtils.hoursToMilliseconds(2));
		assertTrue(Math.abs(TimeUtils.getCurrentTime() - System.currentTimeMillis()) < 1000);

		// The lookup by name ignores case.
		assertEquals(Charset.UTF_8, Charset.fromName("utf-8"));
		assertEquals("ISO-8859-1", Charset.fromName("iso-8859-1").getName());
		try {
			Charset.fromName("UTF-16");
			// The assertion fails only if no IllegalArgumentException was thrown.
			assertFalse("unknown charset accepted", true);
		} catch (IllegalArgumentException expected) {
		}

		Attachment attachment = new Attachment();
		// The string is stored encoded, so getContent returns the text shown on the next line
		// rather than the input.
		attachment.setContent("Grüße");
		assertEquals("R3LDvMOfZQ==", attachment.getContent());
		attachment.setContent(new byte[80]);
		// 80 bytes form 27 groups of three (the last one partial), each written as 4 characters:
		// 27 × 4 = 108.
		assertEquals(108, attachment.getContent().length());
		// The cast selects the String overload; null clears the content.
		attachment.setContent((String) null);
		assertNull(attachment.getContent());
	}
}
