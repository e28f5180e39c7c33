package de.solnefen.kid.webservice.model;

import de.miletra.core.util.ProfileUtils;
import de.miletra.core.util.StringUtils;
import de.miletra.core.util.UrlUtils;

import java.io.Serializable;

/**
 * A UserAddress holds part of a User profile. There are two different types of profile: a BUSINESS profile
 * {@link UserAddress.Type#BUSINESS} and a PRIVATE profile {@link UserAddress.Type#PRIVATE}.
 */
public class UserAddress implements AbstractModel, Serializable {
    private static final long serialVersionUID = -6158994284306658819L;

    /**
     * Both enums implement AbstractModel, so their constants can be handled like the other models.
     */
    public static enum Type implements AbstractModel { PRIVATE, BUSINESS }
    public static enum VerificationStatusIntern implements AbstractModel { UNVERIFIED, PENDING, VERIFIED }

    /**
     * Ids are objects and stay null until set.
     */
    private Integer id, userId;
    private VerificationStatusIntern verificationStatus;
    private Type type;
    private AGS ags;
    private String street, streetNumber, postalCode, city;
    private String homePageURL;
    private String oldHomePageUrl;
    private String companyName, jobTitle;
    private boolean encrypted;
    private UserAddressApprovals approvals;

    public UserAddress() {
        super();
    }

    public UserAddress(Type type) {
        this();
        this.type = type;
    }

    /**
     * Only this constructor sets encryption and verification status. The other constructors leave
     * the status null and encryption false.
     */
    public UserAddress(Type type, boolean encrypted, VerificationStatusIntern verificationStatus) {
        this(type);
        this.encrypted = encrypted;
        this.verificationStatus = verificationStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public AGS getAgs() {
        return this.ags;
    }

    public void setAgs(AGS ags) {
        this.ags = ags;
    }

    /**
     * @return the street
     */
    public String getStreet() {
        return this.street;
    }

    /**
     * @param street the street to set
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * @return the streetNumber
     */
    public String getStreetNumber() {
        return this.streetNumber;
    }

    /**
     * @param streetNumber the streetNumber to set
     */
    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * @return the postalCode
     */
    public String getPostalCode() {
        return this.postalCode;
    }

    /**
     * @param postalCode the postalCode to set
     */
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return this.city;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return the homePageURL
     */
    public String getHomePageURL() {
        return homePageURL;
    }

    /**
     * @param homePageURL the homePageURL to set
     */
    public void setHomePageURL(String homePageURL) {
        // The URL is stored normalized, while the old URL below is stored exactly as given.
        this.homePageURL = UrlUtils.normalizeUrl(homePageURL);
    }

    /**
     * @return the oldHomePageUrl
     */
    public String getOldHomePageUrl() {
        return oldHomePageUrl;
    }

    /**
     * @param oldHomePageUrl the oldHomePageUrl to set
     */
    public void setOldHomePageUrl(String oldHomePageUrl) {
        this.oldHomePageUrl = oldHomePageUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public UserAddressApprovals getApprovals() {
        return approvals;
    }

    public void setApprovals(UserAddressApprovals approvals) {
        this.approvals = approvals;
    }

    public VerificationStatusIntern getVerificationStatus() {
        return verificationStatus;
    }

    /**
     * A null status counts as not verified.
     */
    public boolean isVerified() {
        return (verificationStatus == VerificationStatusIntern.VERIFIED);
    }

    public boolean isStreetEmpty() {
        return ProfileUtils.isStreetEmpty(this);
    }

    public boolean isCityEmpty() {
        return ProfileUtils.isCityEmpty(this);
    }

    public boolean isCompanyEmpty() {
        return ProfileUtils.isCompanyEmpty(this);
    }

    /**
     * @return true if neither street nor city is empty
     */
    public boolean isCompleted() {
        // The postal code is not considered. Both checks are delegated to ProfileUtils.
        return !isStreetEmpty() && !isCityEmpty();
    }

    /**
     * Returns the address as single line following the common structure
     * <p>
     * <code><em>&lt;street&gt;</em> <em>&lt;streetNumber&gt;</em>, <em>&lt;postalCode&gt;</em> <em>&lt;city&gt;</em></code>.
     *
     * @return the address as single line following the above structure
     */
    public String getAddressFormatted() {
        // Null parts are skipped along with their separators. Examples: all set gives "Main 5,
        // 12345 Town", no postal code gives "Main 5, Town", only postal code and city gives "12345
        // Town", and only city gives "Town". Empty strings are appended as they are.
        StringBuilder result = new StringBuilder(150);
        if (street != null) result.append(street);
        if (streetNumber != null) {
            if (result.length() > 0) result.append(" ");
            result.append(streetNumber);
        }
        if (postalCode != null) {
            if (result.length() > 0) result.append(", ");
            result.append(postalCode);
        }
        if (city != null) {
            if (result.length() > 0) {
                // A city follows a postal code with a space, and otherwise follows the street part
                // with a comma.
                if (postalCode != null) result.append(" ");
                else if (street != null || streetNumber != null) result.append(", ");
            }
            result.append(city);
        }

        return result.toString();
    }

    /**
     * Returns the street and house number delimited with a space.
     *
     * @return the street and house number
     */
    public String getStreetHouseNumber() {
        return StringUtils.concat(street, streetNumber, " ");
    }

}
