/*
 * Adds shared separator constants and helpers on top of the commons-lang string utilities:
 * joining, path and URL concatenation, and turning text into ASCII sort keys. normalizeSortValue
 * chains lowercasing, umlaut replacement and accent stripping in a fixed order, and concatUrl
 * builds on concatPath.
 */
package de.miletra.core.util;

import java.io.File;
import java.text.Normalizer;
import java.util.regex.Pattern;

public abstract class StringUtils extends org.apache.commons.lang.StringUtils
{
    public static final String AMP = "&";
    public static final String AMP_ESCAPED = "&amp;";
    public static final String AT = "@";
    public static final String BACKSLASH = "\\";
    public static final String PLUS = "+";
    public static final String POINT = ".";
    public static final String SEMICOLON = ";";
    public static final String SLASH = "/";
    public static final String SPACE = " ";

    /**
     * MULTILINE lets ^ and $ match at each line, so every blank or tab-only line is removed
     * together with its line break.
     */
    public static final Pattern EMPTY_LINE_PATTERN = Pattern.compile("^[\t ]*$\r?\n", Pattern.MULTILINE);

    public static final String PATH_SEPARATOR = File.separator;

    public static String concat(String prefix, String suffix)
    {
        return concat(prefix, suffix, "");
    }

    public static String concat(String prefix, String suffix, String separator)
    {
        // Null parts become empty, and the outer strip trims the joined text: concat("a ", " b")
        // gives "ab".
        return stripToEmpty(stripToEmpty(prefix) + separator + stripToEmpty(suffix));
    }

    public static String normalizePath(String path)
    {
        // Converts only when the path contains no platform separator, so a mixed path is returned
        // unchanged.
        if (isNotBlank(path) && !path.contains(PATH_SEPARATOR)) {
            if (SLASH.equals(PATH_SEPARATOR)) {
                path = replace(path, BACKSLASH, PATH_SEPARATOR);
            } else if (BACKSLASH.equals(PATH_SEPARATOR)) {
                path = replace(path, SLASH, PATH_SEPARATOR);
            }
        }
        return path;
    }

    public static String concatPath(String prefix, String suffix)
    {
        return concatPath(prefix, suffix, PATH_SEPARATOR);
    }

    public static String concatPath(String prefix, String suffix, String separator)
    {
        // Separator runs at the join are stripped so exactly one remains: "a/" and "/b" give
        // "a/b".
        return stripEnd(prefix, separator) + separator + stripStart(suffix, separator);
    }

    public static String concatUrl(String prefix, String... suffix)
    {
        return concatPath(prefix, join(suffix, SLASH).replace("//", SLASH), SLASH);
    }

    public static String normalizeUmlauts2Ascii(String value)
    {
        // Normalize common international, ÄÖÜäöüß
        return value
                .replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
                .replace("Ä", "Ae").replace("Ö", "Oe").replace("Ü", "Ue")
                .replace("ß", "ss");
    }

    public static String normalizeUtf2Ascii(String input)
    {
        return Normalizer.normalize(input, Normalizer.Form.NFD)
                .replaceAll("[^\\p{ASCII}]+", "");
    }

    public static String normalizeSortValue(String input)
    {
        // Umlauts are replaced before the NFD step, so "ä" yields "ae" rather than "a".
        return stripToEmpty(normalizeUtf2Ascii(normalizeUmlauts2Ascii(lowerCase(input))))
                .replaceAll(" {2,}", " ");
    }

    public static String removeEmptyLines(String text)
    {
        return EMPTY_LINE_PATTERN.matcher(text).replaceAll("");
    }
}
