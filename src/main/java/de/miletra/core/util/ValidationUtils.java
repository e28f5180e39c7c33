package de.miletra.core.util;

import de.solnefen.kid.webservice.model.UserPhone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class ValidationUtils
{
    /**
     * Checks value for length constraint.
     * @param value Value to check.
     * @param maxLength Maximum-length to check against.
     * @return True if invalid, otherwise false
     */
    public static boolean isInvalidLength(String value, Integer maxLength)
    {
        return value != null && maxLength != null && value.length() > maxLength;
    }

    /**
     * Checks value for length constraint.
     * @param value Value to check.
     * @param maxLength Maximum-length to check against.
     * @return True if invalid, otherwise false
     */
    public static boolean isInvalidLength(String value, String maxLength)
    {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric maxLength,
        // unlike the Integer overload, which ignores a null.
        return isInvalidLength(value, Integer.parseInt(maxLength));
    }

    public static boolean isValidUsername(String username)
    {
        return null != username && username.matches("^[a-zA-Z0-9ÄÖÜäöüß]+$");
    }

    public static boolean isValidPassword(String password)
    {
        // '.' does not match line terminators, so a password containing a newline fails; length
        // must be 8 to 255.
        return null != password && password.matches("^.{8,255}$");
    }

    public static boolean isValidEmail(String email)
    {
        return null != email && email.matches("^[\\w!#$%&'*+/=?^`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}$");
    }

    public static boolean isValidUrl(String url)
    {
        // The top-level domain must be 2 to 6 letters, so hosts like "localhost" or IP addresses
        // fail.
        return null != url && url.matches("^(http|https|ftp)://(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}/?.*");
    }

    public static boolean isValidPhone(String phone)
    {
        return null != phone && phone.matches("^[0-9 ]*$");
    }
    
    public static boolean isValidPhoneFullNumber(String phoneFullNumber)
    {
        // Needs a leading 0 and no spaces. Example: "030123456" splits into "03", "0", "1",
        // "23456" and passes.
        return null != phoneFullNumber && phoneFullNumber.matches("^[0][1-9][0-9]{1,3}[1-9][0-9]{3,}$");
    }
    
    public static boolean isValidPhonePrefix(String phonePrefix)
    {
        return null != phonePrefix && phonePrefix.matches("[0][1-9][0-9]+");
    }
    
    public static boolean isValidPhoneNumber(String phoneNumber)
    {
        return null != phoneNumber && phoneNumber.matches("[1-9][0-9]{3,}");
    }

    public static boolean isValidPostalCode(String postalCode)
    {
        return null != postalCode && postalCode.matches("[0-9]{5}");
    }

    public static boolean isValidHouseNumber(String houseNumber)
    {
        return null != houseNumber && houseNumber.matches("[1-9][0-9a-zA-Z-/ ]*");
    }
    
    public static boolean isValidDateFormat(String date)
    {
        // Checks the shape only: "99.99.9999" passes; isValidDate checks the calendar.
        return null != date && date.matches("[0-9]{2}\\.[0-9]{2}\\.[0-9]{4}");
    }

    public static boolean isValidDate(String date, String dateFormat)
    {
        boolean valid = false;
        
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date parsedDate;
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            return valid;
        }
        
        // The round trip rejects lenient parses and missing zero padding: "31.02.2020" parses to
        // 02.03.2020, and "1.1.2020" formats as "01.01.2020", so both fail.
        if (sdf.format(parsedDate).equals(date)) {
           valid = true;
        }
        
        return valid;
    }
    
    public static boolean isValidDate(String date)
    {
        return isValidDate(date, "dd.MM.yyyy");
    }
    
    public static Date getValidBirthdayStart()
    {
        Calendar result = Calendar.getInstance();
        // Milliseconds are cleared separately because the six-argument set leaves them untouched.
        // The result is 1 January, 00:00, 130 years before the current year.
        result.set(Calendar.MILLISECOND, 0);
        result.set(result.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        result.add(Calendar.YEAR, -130);
        return result.getTime();
    }

    /**
     * Returns the latest valid birthday (today minus 12 years).
     * @return The latest valid birthday.
     */
    public static Date getValidBirthdayEnd()
    {
        Calendar result = Calendar.getInstance();
        result.add(Calendar.YEAR, -12);
        return result.getTime();
    }

    public static boolean isMissingVerifiedPhone(List<UserPhone> phones)
    {
        return isMissingVerifiedPhone(phones.toArray(new UserPhone[] {}));
    }

    /**
     * Checks whether the given phones are valid phones and not fax-numbers or unverified.
     * 
     * @param phones The phones to check.
     * @return {@code true} if no valid phone is given.
     */
    public static boolean isMissingVerifiedPhone(UserPhone[] phones)
    {
        boolean result = true;
        for (UserPhone phone: phones) {
            // Null entries are skipped and one verified non-fax phone is enough; an empty array
            // gives true.
            if (phone != null && phone.isVerified() && phone.getConnectionType() != UserPhone.ConnectionType.FAX) {
                result = false;
                break;
            } 
        }
        return result;
    }

    public static boolean isMobilePhone(String phone)
    {
        // Matches the prefix only; "017" covers every number starting with 017.
        return phone != null && phone.matches("^(0151|0152|0155|0157|0159|0160|0162|0163|017){1}.+");
    }

    /**
     * Checks whether the given phone has no phone-number.
     * 
     * @param phone The phone to check.
     * @return {@code true} if phone is null or both prefix and number are blank.
     */
    public static boolean isUserPhoneEmpty(UserPhone phone)
    {
        // && binds tighter than ||: true when phone is null, or when prefix and number are both
        // blank.
        return phone == null || StringUtils.isBlank(phone.getPrefix()) && StringUtils.isBlank(phone.getNumber());
    }

    /**
     * Checks whether the given phone has connection type, prefix and number.
     * 
     * @param phone The phone to check.
     * @return {@code true} if phone contains connection type, prefix and number.
     */
    public static boolean isUserPhoneCompleted(UserPhone phone)
    {
        return phone != null && phone.getConnectionType() != null && !StringUtils.isBlank(phone.getPrefix()) && !StringUtils.isBlank(phone.getNumber());
    }

}
