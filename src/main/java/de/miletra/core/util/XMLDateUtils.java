/*
 * Converts between java.util.Date and XMLGregorianCalendar, with null passed through unchanged in
 * both directions.
 */
package de.miletra.core.util;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public abstract class XMLDateUtils
{
    /**
     * Null gives null, like DateUtils.parseCalendar.
     */
    public static Date parseDate(XMLGregorianCalendar value)
    {
        // getTime yields the instant; toGregorianCalendar reads a value without its own time zone
        // in the default zone.
        return value == null ? null : value.toGregorianCalendar().getTime();
    }

    /**
     * Null gives null. The calendar carries the default time zone.
     */
    public static XMLGregorianCalendar parseDate(Date date)
    {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        try {
            // DatatypeFactory.newInstance looks up an implementation on every call, and a failed
            // lookup is rethrown unchecked.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new RuntimeException(e);
        }
    }
}
