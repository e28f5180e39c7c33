package de.miletra.core.util;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public abstract class CodecUtils
{
    /**
     * Encodes the text, taken as UTF-8, to standard Base64 with '=' padding and no line breaks.
     * Null gives null.
     */
    public static String encodeBase64String(String value)
    {
        try {
            return value == null ? null : encodeBase64String(value.getBytes(Charset.UTF_8.getName()));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like commons-codec's encodeBase64String, which the commons-codec 1.3 of older Android devices
     * lacks; encodeBase64(byte[]) exists there and adds no line breaks. Null gives null.
     */
    public static String encodeBase64String(byte[] value)
    {
        try {
            return value == null ? null : new String(Base64.encodeBase64(value), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
