/*
 * Converts between XML calendar values and java.util dates, and hands out formatters for
 * day.month.year dates, with or without a 24-hour time. The two deprecated methods only forward to
 * XMLDateUtils.
 */
package de.miletra.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

public class DateUtils {
	public static final String DEFAULT_DATE_FORMAT = "dd.MM.yyyy";
	public static final String DEFAULT_DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm:ss";

	/**
	 * @deprecated Aufruf von {@link XMLDateUtils#parseDate(XMLGregorianCalendar)} nutzen
	 */
	@Deprecated
	public static Date XMLGregorianCalendarToDate(XMLGregorianCalendar value) {
		return XMLDateUtils.parseDate(value);
	}
	
	/**
	 * @deprecated Aufruf von {@link XMLDateUtils#parseDate(Date)} nutzen
	 */
	@Deprecated
	public static XMLGregorianCalendar dateToXMLGregorianCalendar(Date date) {
		return XMLDateUtils.parseDate(date);
	}	

	public static Calendar parseCalendar(XMLGregorianCalendar xmlCal) {
		// A null input yields null rather than an exception.
		return xmlCal == null ? null : xmlCal.toGregorianCalendar();
	}
	
	public static DateFormat getDefaultDateFormat() { 
		// Each call builds a new SimpleDateFormat, which is not thread-safe, so callers get one
		// that is not shared.
		return new SimpleDateFormat(DEFAULT_DATE_FORMAT); 
	}
	
	public static DateFormat getDefaultDateTimeFormat() { 
		return new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT); 
	}	
}
