package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.Calendar;

public class Service implements AbstractModel, Serializable {
    private static final long serialVersionUID = -2372419645028731100L;

    /**
     * Each constant carries a display value, and its key is that value in lower case, e.g.
     * "Torrerex" gives "torrerex".
     */
    public enum Type {
        TELEFONBUCHEINTRAG("Telefonbucheintrag"),
        SENIORENEINTRAG("Senioreneintrag"),
        TORREREX("Torrerex");

        private final String value;
        private final String key;

        Type(String v) {
            value = v;
            key = v.toLowerCase();
        }

        public String value() {
            return value;
        }

        public String key() {
            return key;
        }

        /**
         * Matching ignores case, so "torrerex" yields TORREREX. Null or unknown input
         * throws IllegalArgumentException with that input as its message.
         */
        public static Type fromValue(String v) {
            for (Type c: Type.values()) {
                if (c.value.equalsIgnoreCase(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }
    }

    /**
     * User id and login count are primitives and start at 0. The dates stay null until set.
     */
    private int userId;
    private Type type;
    private int loginCount;
    private Calendar createDate;
    private Calendar lastLoginDate;
    private Calendar userAgreementDate;

    public Service() {
        super();
    }

    public Service(final Type type) {
        this();
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Returns the name of this service.
     *
     * @return the service name, or null if no type is set
     */
    public String getName() {
        // Both the name and the key are null while no type is set.
        return (type != null) ? type.value() : null;
    }

    public String getKey() {
        return (type != null) ? type.key() : null ;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public Calendar getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Calendar createDate) {
        this.createDate = createDate;
    }

    public Calendar getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Calendar lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public Calendar getUserAgreementDate() {
        return userAgreementDate;
    }

    public void setUserAgreementDate(Calendar userAgreementDate) {
        this.userAgreementDate = userAgreementDate;
    }

}
