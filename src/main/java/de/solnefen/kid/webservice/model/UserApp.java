/*
 * Records that a user has an app of a given Type installed. The nested Type maps display values to
 * constants. equals and hashCode compare only the type, so two UserApp objects with the same type
 * but different users count as equal, and a set holds at most one entry per type.
 */
package de.solnefen.kid.webservice.model;

/**
 * Represents app installations.
 */
public class UserApp implements AbstractModel {

    public enum Type implements AbstractModel {
        // Torrerex + Telefonbucheintrag
        TBE_FACEBOOK("TbeFacebook"),
        TBE_CHROME("TbeChrome"),
        // Torrerex
        KK_WEB("KkWeb"),
        KK_FACEBOOK("KkFacebook"),
        KK_CHROME("KkChrome"),
        KK_CHROME_RELATION("KkChromeRelation"),
        KK_BROKER_WIDGET("KkBrokerWidget"),
        KK_RELATION_WIDGET("KkRelationWidget"),
        KK_MESSAGING_WIDGET("KkMessagingWidget"),
        // Vebidoo
        VEBIDOO_WIDGET("VebidooWidget"),
        VEBIDOO_RELATION_WIDGET("VebidooRelationWidget"),
        VEBIDOO_MESSAGING_WIDGET("VebidooMessagingWidget"),
        // Speisekarte
        SPEISEKARTE_WIDGET("SpeisekarteWidget");

        private final String value;

        Type(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matching ignores case, so "kkweb" yields KK_WEB. Null or unknown input throws
         * IllegalArgumentException with that input as its message.
         */
        public static Type fromValue(String v) {
            for (Type c: Type.values()) {
                if (c.value.equalsIgnoreCase(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }

        /**
         * Puts "kk" in front of the value when mode is true and "tbe" when it is false, then looks
         * the result up. For example, true with "Chrome" gives "kkChrome", which yields KK_CHROME.
         * A combination with no matching constant returns null instead of throwing, e.g. false
         * with "Web", since there is no TBE_WEB.
         */
        public static Type fromValue(final String value, boolean mode) {
            Type result;
            try {
                result = Type.fromValue(((mode) ? "kk" : "tbe") + value);
            } catch (final Exception e) {
                result = null;
            }
            return result;
        }
    };

    private Integer userId;
    private Type type;

    public UserApp() {
        super();
    }

    /**
     * Creates a new app for type.
     *
     * @param type the app type
     */
    public UserApp(Type type) {
        this();
        this.type = type;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer value) {
        this.userId = value;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type value) {
        this.type = value;
    }

    @Override
    public int hashCode() {
        // Only type feeds the hash, keeping it consistent with equals; userId is left out of both.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UserApp other = (UserApp) obj;
        if (type != other.type) {
            return false;
        }
        return true;
    }

}
