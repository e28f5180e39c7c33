package de.miletra.core.util;

import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserPhone;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public abstract class UrlUtils
{
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    private static final Logger logger = Logger.getLogger(UrlUtils.class);

    private static final Pattern ABSOLUTE_URL = Pattern.compile("\\A[a-z0-9.+-]+://.*", Pattern.CASE_INSENSITIVE);

    /**
     * Converts value so it can be used as part of an SEO friendly URL.
     * 
     * @param text Text to convert.
     * @return SEO friendly URL.
     */
    public static String toSeoUrl(String text)
    {
        // \p{Space} and \p{Punct} cover ASCII only, so non-ASCII letters stay. Example: "Max
        // Müller." becomes "Max--Müller-", then "Max-Müller-", then "Max-Müller". A leading dash
        // is kept.
        return StringUtils.isBlank(text) ? "" : text.trim()
                .replaceAll("[\\p{Space}\\p{Punct}]", "-")
                .replaceAll("-{2,}", "-")
                .replaceAll("-$", "");
    }

    /**
     * Decode urlEncoded redirectTo parameter.
     * 
     * @param redirectTo The urlEncoded redirectTo parameter value.
     * @return The decoded redirectTo path.
     */
    public static String getRedirectUrl(String redirectTo)
    {
        String result = null;

        if (StringUtils.isNotBlank(redirectTo)) {
            try {
                // URLDecoder turns '+' into a space and throws IllegalArgumentException on
                // malformed '%' sequences, which is not caught here. Blank input returns null.
                result = URLDecoder.decode(redirectTo, Charset.UTF_8.getName());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error on decode a redirectTo parameter: " + redirectTo, e);
            }
        }

        return result;
    }

    /**
     * Removes the protocol part of URL.
     * 
     * @param url The url string.
     * @return The stripped url.
     */
    public static String normalizeUrl(String url)
    {
        return StringUtils.isNotBlank(url) ? url.replaceAll("^(http|https|ftp)://", "") : url;
    }

    /**
     * Removes protocol and "www" prefix from url, subdomains can optionally be removed.
     * 
     * @param url The url to trim.
     * @param removeSubdomains If true, all subdomains will be stripped.
     * @return The trimmed url.
     */
    public static String trimUrl(String url, boolean removeSubdomains)
    {
        String result;
        if (StringUtils.isNotBlank(url)) {

            // Remove protocol and www-subdomain
            result = normalizeUrl(url).replaceAll("^www\\.", "");

            // Remove subdomain(s) if desired
            if (removeSubdomains) {
                // The host ends at the first slash. Example: "a.b.example.com/x" keeps the last
                // two labels and gives "example.com/x".
                int index = result.indexOf(StringUtils.SLASH);
                if (index < 0) {
                    // No path, the whole value is the host
                    index = result.length();
                }
                String[] array = result.substring(0, index).split("\\.");
                if (array.length > 2) {
                    String[] newArray = Arrays.copyOfRange(array, array.length - 2, array.length);
                    result = StringUtils.join(newArray, ".") + result.substring(index);
                }
            }
        } else {
            result = url;
        }
        return result;
    }

    /**
     * Returns a valid full qualified url.
     * 
     * @param url The url.
     * @return The full qualified url or empty string if url is blank.
     */
    public static String getUrl(String url)
    {
        String result = StringUtils.stripToEmpty(url);

        if (StringUtils.isNotBlank(result)) {
            result = HTTP + UrlUtils.normalizeUrl(result);
        }

        return result;
    }

    /**
     * Returns {@code true} if the url does not respond with status 200 after following one redirect.
     * 
     * @param url The url to request.
     * @return {@code true} if the url is not reachable, {@code false} if it is reachable or validation failed.
     */
    public static boolean httpNotFound(String url)
    {
        // Result is true for any non-200 answer, an unknown host or a refused connection; other
        // failures are logged and give false.
        boolean notFound = true;

        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("HEAD");
            switch (con.getResponseCode()) {
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                    // Only one redirect hop is followed, and the Location header is used as an
                    // absolute URL; the new connection's own response code is checked below
                    // without further redirects.
                    con = (HttpURLConnection) new URL(con.getHeaderField("Location")).openConnection();
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    // Workaround if HEAD-Method is not allowed
                    con = (HttpURLConnection) new URL(url).openConnection();
                    con.setRequestMethod("GET");
                    break;
                default:
                    break;
            }

            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return notFound;
            }
            return false;
        } catch (UnknownHostException e) {
            // Unknown hosts are not logged
            return notFound;
        } catch (ConnectException e) {
            // Refused connections count as not found; other connect failures fall through and
            // return false.
            if (e.getMessage().startsWith("Connection refused")) {
                return notFound;
            }
            logger.error("Error on validate the url: " + url, e);
        } catch (Exception e) {
            logger.error("Error on validate the url: " + url, e);
        }

        return false;
    }

    /**
     * Returns the parameters to generate email-links.
     * 
     * @param userEmail The user's email object.
     * @return The parameters.
     */
    public static Map<String, Object> getEmailParameters(UserEmail userEmail)
    {
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("id", userEmail.getUserId());
        result.put("type", userEmail.getType().getKey());

        return result;
    }

    /**
     * Returns the {@link UserEmail.Type} of the given parameter.
     * 
     * @param typeParameter The type parameter string, based on the {@link UserEmail.Type}.
     * @return The email type or <b>null</b> if the parameter contains an invalid type.
     */
    public static UserEmail.Type getEmailType(String typeParameter)
    {
        // Prefix match with PRIVATE tested first, so the order matters if one key begins with the
        // other. A null parameter throws.
        return typeParameter.startsWith(UserEmail.Type.PRIVATE.getKey()) ? UserEmail.Type.PRIVATE :
                typeParameter.startsWith(UserEmail.Type.BUSINESS.getKey()) ? UserEmail.Type.BUSINESS :
                        null;
    }

    /**
     * Returns the parameters to generate call-links.
     * 
     * @param userPhone The user's phone object.
     * @return The parameters.
     */
    public static Map<String, Object> getCallParameters(UserPhone userPhone)
    {
        return getParameters(userPhone, true);
    }

    /**
     * Returns the parameters to generate sms-links.
     * 
     * @param userPhone The user's phone object.
     * @return The parameters.
     */
    public static Map<String, Object> getSmsParameters(UserPhone userPhone)
    {
        return getParameters(userPhone, false);
    }

    /**
     * Returns the parameters to generate call- or sms-links, based on the given userPhone object.
     * 
     * @param userPhone The user's phone object.
     * @param callLink {@code true} to generate call-link, {@code false} to generate sms-link.
     * @return The parameters.
     */
    private static Map<String, Object> getParameters(UserPhone userPhone, boolean callLink)
    {
        Map<String, Object> result = new LinkedHashMap<String, Object>();

        result.put("id", userPhone.getUserId());
        // Call links append the capitalized connection type key; sms links use the type key alone.
        result.put("type", userPhone.getType().getKey()
                + (callLink ? StringUtils.capitalize(userPhone.getConnectionType().getKey()) : ""));

        return result;
    }

    /**
     * Returns the {@link UserPhone.Type} of the given parameter.
     * 
     * @param typeParameter The type parameter string, based on the {@link UserPhone.Type}.
     * @return The phone type or <b>null</b> if the parameter contains an invalid type.
     */
    public static UserPhone.Type getPhoneType(String typeParameter)
    {
        return typeParameter.startsWith(UserPhone.Type.PRIVATE.getKey()) ? UserPhone.Type.PRIVATE :
                typeParameter.startsWith(UserPhone.Type.BUSINESS.getKey()) ? UserPhone.Type.BUSINESS :
                        null;
    }

    /**
     * Returns the {@link UserPhone.ConnectionType} of the given parameter.
     * 
     * @param typeParameter The type parameter string, based on the {@link UserPhone.ConnectionType}.
     * @return The connection type or <b>null</b> if the parameter contains an invalid type.
     */
    public static UserPhone.ConnectionType getConnectionType(String typeParameter)
    {
        // Only the parameter is lowercased, so the keys must be lowercase to match. The first
        // matching suffix wins, in the order listed.
        String type = typeParameter.toLowerCase();
        return type.endsWith(UserPhone.ConnectionType.LANDLINE_1.getKey()) ? UserPhone.ConnectionType.LANDLINE_1 :
                type.endsWith(UserPhone.ConnectionType.LANDLINE_2.getKey()) ? UserPhone.ConnectionType.LANDLINE_2 :
                        type.endsWith(UserPhone.ConnectionType.MOBILE.getKey()) ? UserPhone.ConnectionType.MOBILE :
                                type.endsWith(UserPhone.ConnectionType.FAX.getKey()) ? UserPhone.ConnectionType.FAX :
                                        null;
    }

    /**
     * Converts any found url in a text to valid html-links.
     * 
     * @param text Text to convert urls.
     * @param nofollow If {@code true}, the links get a rel="nofollow" attribute.
     * @return Text with real links.
     */
    public static String convertLinks(String text, boolean nofollow)
    {
        return !StringUtils.isBlank(text) ? text.replaceAll(
                "((mailto\\:|(news|(ht|f)tp(s?))\\://){1}[^\\s\"'<>]+[^\\s\\p{Punct}[/]]{1})",
                "<a href=\"$1\"" + (nofollow ? " rel=\"nofollow\"" : "") + ">$1</a>") : text;
    }

    /**
     * Convenience method to generate urlEncoded string of the given text with {@link Charset.UTF_8}.
     * 
     * @param value Text to encode.
     * @return Given string, urlEncoded with {@link Charset.UTF_8}.
     */
    public static String toUrlParameter(String value)
    {
        return toUrlParameter(value, Charset.UTF_8);
    }

    /**
     * Generates urlEncoded string of the given text with given {@link Charset}.
     * 
     * @param value Text to encode.
     * @param encoding Charset to use to encode value.
     * @return Given string, urlEncoded with given {@link Charset}.
     */
    public static String toUrlParameter(String value, Charset encoding)
    {
        String result = null;

        if (StringUtils.isNotBlank(value)) {
            try {
                // Blank values return null, not an empty string; URLEncoder encodes a space as
                // '+'.
                result = URLEncoder.encode(value, encoding.getName());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error on encode a parameter value: " + value, e);
            }
        }

        return result;
    }

    public static String getSecureUrl(String url, boolean isSecure)
    {
        // Only the first occurrence is swapped; a url without the other scheme is returned
        // unchanged.
        return isSecure ? StringUtils.replaceOnce(url, HTTP, HTTPS) : StringUtils.replaceOnce(url, HTTPS, HTTP);
    }

    public static String escapeParameters(String url)
    {
        // All or nothing: once any "&amp;" is present, bare '&' are left alone. Example:
        // "a?x=1&y=2" gives "a?x=1&amp;y=2".
        return (StringUtils.isNotBlank(url) && url.contains(StringUtils.AMP) && !url.contains(StringUtils.AMP_ESCAPED)) ? url.replaceAll(StringUtils.AMP, StringUtils.AMP_ESCAPED) : url;
    }

    /**
     * Appends a desired parameter to a given url.
     * 
     * @param url The url which shall be changed.
     * @param key The key of the new parameter.
     * @param value The value of the parameter. Don't escape the value, it's done automatically.
     * @return The changed url.
     */
    public static String addUrlParameter(String url, String key, String value)
    {
        return addUrlParameter(url, key, value, false);
    }

    /**
     * Appends a desired parameter to a given url.
     * 
     * @param url The url which shall be changed.
     * @param key The key of the new parameter.
     * @param value The value of the parameter. Don't escape the value, it's done automatically.
     * @param escape If this is <b>true</b> the new parameter gets escaped (replaces "&": "&amp;").
     * @return The changed url.
     */
    public static String addUrlParameter(String url, String key, String value, boolean escape)
    {
        StringBuilder result = new StringBuilder();

        if (StringUtils.isNotBlank(url)) {
            result.append(url);
            // The presence of '?' decides between the delimiter and starting the query. A blank
            // url returns "", not the input. Only the value is encoded, the key is appended as
            // given.
            if (url.contains("?")) {
                if (escape) {
                    result.append(StringUtils.AMP_ESCAPED);
                } else {
                    result.append(StringUtils.AMP);
                }
            } else {
                result.append("?");
            }
            result.append(key + "=" + StringUtils.defaultString(UrlUtils.toUrlParameter(value)));
        }

        return result.toString();
    }

    /**
     * Removes a desired parameter from a url.
     * 
     * @param url The url which shall be changed.
     * @param key The key of the parameter to remove.
     * @return The changed url.
     */
    public static String removeUrlParameter(String url, String key)
    {
        if (StringUtils.isNotBlank(url) && containsUrlParameter(url, key)) {
            if (url.contains("?" + key + "=")) {
                // For the first parameter, "?key=value" is cut and the next "&" or "&amp;" becomes
                // '?'. Example: "p?a=1&b=2" without a gives "p&b=2", then "p?b=2". Only a
                // non-empty value is matched, and the key is used as a regex.
                url = url.replaceAll("\\?" + key + "=[^\\&]+", "").replaceFirst("&(?:amp;)?", "?");
            } else {
                url = url.replaceAll("\\&(?:amp;)?" + key + "=[^\\&]+", "");
            }
        }
        return url;
    }
    
    /**
     * Checks if url contains given parameter. Note that this test isn't always reliable, because "&amp;" is handled in the same way like a
     * "&". So you may need to pass "&amp;userId" to avoid mismatches.
     * 
     * @param url The url to check.
     * @param key The key of the parameter to check.
     * @return {@code true} if the url contains the given parameter.
     */
    public static boolean containsUrlParameter(String url, String key)
    {
        // ".+" requires at least one character before '?' or '&'. The key is inserted into the
        // regex unquoted, so regex metacharacters in it change the match.
        return url != null && url.matches(".+[\\?\\&](?:amp;)?" + key + "=.*");
    }

    /**
     * Transforms a map of parameters to an url query string.
     * 
     * @param params The parameter.
     * @param escape If this is <b>true</b> the "&amp;" will be used to delimits the parameters.
     * @return The url query-string.
     */
    public static String toQueryString(Map<String, String> params, boolean escape)
    {
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            if (builder.length() > 0) {
               builder.append(escape ? StringUtils.AMP_ESCAPED : StringUtils.AMP);
            }
            builder.append(key + "=" + StringUtils.defaultString(UrlUtils.toUrlParameter(params.get(key))));
        }
        // An empty map gives "" without '?'.
        return (builder.length() > 0) ? "?" + builder.toString() : "";
    }

    public static boolean isSecureUrl(String url)
    {
        return url.startsWith(HTTPS);
    }

    /**
     * Checks for the existence of a scheme component in the given uri to determine if it is an absolute url.
     * @param url The url to check.
     * @return <b>true</b> if the url is absolute (with protocol), <b>false</b> if the url is relative (no protocol).
     */
    public static boolean isAbsoluteUrl(String url)
    {
        return StringUtils.isNotBlank(url) && ABSOLUTE_URL.matcher(url).matches();
    }

    public static String getFullUrl(StringBuffer url, String queryString)
    {
        return getFullUrl(url.toString(), queryString);
    }

    public static String getFullUrl(String url, String queryString)
    {
        // '?' is always used as the joint, so the url is expected to carry no query yet.
        return (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(queryString)) ? url + "?" + queryString : url;
    }

    /**
     * Splits a query String into the corresponding key-value pairs.
     * 
     * @param queryString The query String.
     * @return The corresponding map with String key-value pairs.
     */
    public static Map<String, String> getQueryParameters(String queryString)
    {
        Map<String, String> result = new HashMap<String, String>();

        if (StringUtils.isNotBlank(queryString)) {
            // Splits on '&' or "&amp;". Values are not URL-decoded, a value is cut at a further
            // '=' ("a=b=c" gives a="b"), duplicate keys keep the last value, and HashMap keeps no
            // order.
            String[] params = queryString.split("\\&(?:amp;)?");
            for (String param : params) {
                String[] keyValue = param.split("=");
                result.put(keyValue[0], (keyValue.length > 1) ? keyValue[1] : null);
            }
        }
        return result;
    }

    public static String stripPathParameters(String url)
    {
        int pathParamIndex = url.indexOf(";");
        // Requires index > 0, so a leading ';' is kept.
        return pathParamIndex > 0 ? url.substring(0, pathParamIndex) : url;
    }
}
