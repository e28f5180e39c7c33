/*
 * Holds one social network entry of a profile: a network type, a URL value, the previous value and
 * a link. The nested Type enum derives a lower-case key and a connect type from each display
 * value. The entry's getKey and getConnectType pass through to its type, so the type must be set
 * before either is called.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.UrlUtils;

import java.io.Serializable;

public class SocialNetwork implements AbstractModel, Serializable {
    private static final long serialVersionUID = 2786866353017142184L;

    public enum Type implements AbstractModel {
        FACEBOOK("Facebook"),
        GOOGLE_PLUS("GooglePlus"),
        TWITTER("Twitter"),
        XING("Xing"),
        LINKED_IN("LinkedIn"),
        STUDI_VZ("StudiVZ"),
        SCHUELER_VZ("SchuelerVZ"),
        MEIN_VZ("MeinVZ"),
        MY_SPACE("MySpace");

        private final String value;
        private final String key;
        private final String connectType;

        Type(String v) {
            value = v;
            // No display value contains an underscore, so the key is just the value in lower case,
            // e.g. "GooglePlus" gives "googleplus".
            key = v.toLowerCase().replaceAll("_", "");
            // Only GOOGLE_PLUS is changed here, to "google"; every other constant's connect type
            // equals its key.
            connectType = key.replace("googleplus", "google");
        }

        public String getValue() {
            return value;
        }

        public String value() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public String getConnectType() {
            return connectType;
        }

        public static Type fromValue(String v) {
            for (Type c: Type.values()) {
                // The display value must match exactly, including case, so "Facebook" yields
                // FACEBOOK but "facebook" falls through to the exception.
                if (c.value.equals(v)) {
                    return c;
                }
            }
            // "google" is accepted as an alias for GOOGLE_PLUS
            if ("google".equalsIgnoreCase(v)) return Type.GOOGLE_PLUS;
            throw new IllegalArgumentException(v);
        }

    }

    private Type type;
    private String value;
    private String oldValue;
    private String link;

    public Type getType() {
        return type;
    }

    public void setType(Type value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // The stored value is the result of UrlUtils.normalizeUrl, not the raw argument, while
        // oldValue is kept exactly as given.
        this.value = UrlUtils.normalizeUrl(value);
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getKey() {
        // Throws NullPointerException if no type has been set.
        return type.getKey();
    }

    public String getConnectType() {
        return type.getConnectType();
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
