/*
 * Carries one user's notification, privacy and search preferences as a bean that Jackson maps,
 * ignoring unknown JSON properties when reading. Two nested enums translate between display
 * strings and constants through value() and fromValue(). Free-form custom data is kept as a
 * Jackson ObjectNode that can be read or replaced either as a node or as JSON text, both routes
 * going through one shared static ObjectMapper. That node is transient, so Java serialization
 * drops it, and getCustomData creates an empty one on demand.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The user's settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSettings implements AbstractModel, Serializable
{
    /**
     * Pinned so Java serialization stays compatible while the field layout is unchanged;
     * customData is left out because it is transient.
     */
    private static final long serialVersionUID = -6584287193589591658L;

    /**
     * Shared by every instance; in this class it only creates empty nodes and parses JSON text for
     * the custom data methods below.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Possible Values for notifications field.
     */
    public enum EmailNotifications
     {

        /** None. */
        NONE("None"),
        /** Daily. */
        DAILY("Daily"),
        /** Weekly. */
        WEEKLY("Weekly"),
        /** Monthly. */
        MONTHLY("Monthly");

        /**
         * Display string returned by value() and matched exactly, case included, by fromValue().
         */
        private final String value;

        EmailNotifications(String v)
        {
            value = v;
        }

        public String value()
        {
            return this.value;
        }

        /**
         * Scans all constants and compares the stored string with equals, so "Weekly" gives
         * WEEKLY, while "weekly" or null matches nothing and throws.
         */
        public static EmailNotifications fromValue(String v)
        {
            for (final EmailNotifications c : EmailNotifications.values())
            {
                if (c.value.equals(v))
                {
                    return c;
                }
            }
            // The exception message is the rejected input, which is null when the input was null.
            throw new IllegalArgumentException(v);
        }

    }

    /**
     * Possible Values for who can broker requests
     */
    public enum BrokerRequesters
     {

        /** All. */
        ALL("All"),
        /** Contacts. */
        CONTACTS("Contacts"),
        /** None. */
        NONE("None");

        private final String value;

        BrokerRequesters(String v)
        {
            value = v;
        }

        public String value()
        {
            return this.value;
        }

        /**
         * Same exact, case-sensitive lookup as in EmailNotifications: "Contacts" gives CONTACTS.
         * Both enums have a NONE constant with the string "None", but they are distinct types, so
         * each must be parsed with its own fromValue.
         */
        public static BrokerRequesters fromValue(String v)
        {
            for (final BrokerRequesters c : BrokerRequesters.values())
            {
                if (c.value.equals(v))
                {
                    return c;
                }
            }
            throw new IllegalArgumentException(v);
        }

    }

    /**
     * Plain int, so an unset id reads as 0 rather than null.
     */
    private int userId;
    /**
     * No default: both enum settings stay null until a setter or the JSON mapper fills them.
     */
    private EmailNotifications emailNotifications;
    private BrokerRequesters brokerRequesters;
    /**
     * Every boolean preference is false on a new instance.
     */
    private boolean emailLivingConChanges;
    private boolean emailWhenFriendRegisters;
    private boolean emailMeChangedContactData;
    private boolean smsMeChangedContactData;
    private boolean informMyContactsWhenMyDataChanges;
    private boolean myContactsCanSeeAllMyData;
    private boolean facebookLivingSearchEnabled;
    private boolean twitterLivingSearchEnabled;
    private boolean googlePlusLivingSearchEnabled;
    private boolean xingLivingSearchEnabled;
    /**
     * Transient, so Java serialization skips it; a deserialized copy has null here, and
     * getCustomData then returns a fresh empty node, so the earlier contents are lost.
     */
    private transient ObjectNode customData;
    /**
     * Both timestamps stay null until set; nothing in this class updates them.
     */
    private Date lastNotificationSeen;
    private Date lastSuggestionSeen;

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public EmailNotifications getEmailNotifications()
    {
        return emailNotifications;
    }

    public void setEmailNotifications(EmailNotifications emailNotifications)
    {
        this.emailNotifications = emailNotifications;
    }

    public BrokerRequesters getBrokerRequesters()
    {
        return brokerRequesters;
    }

    public void setBrokerRequesters(BrokerRequesters brokerRequesters)
    {
        this.brokerRequesters = brokerRequesters;
    }

    public boolean isEmailLivingConChanges()
    {
        return emailLivingConChanges;
    }

    public void setEmailLivingConChanges(boolean emailLivingConChanges)
    {
        this.emailLivingConChanges = emailLivingConChanges;
    }

    public boolean isEmailWhenFriendRegisters()
    {
        return emailWhenFriendRegisters;
    }

    public void setEmailWhenFriendRegisters(boolean emailWhenFriendRegisters)
    {
        this.emailWhenFriendRegisters = emailWhenFriendRegisters;
    }

    public boolean isEmailMeChangedContactData()
    {
        return this.emailMeChangedContactData;
    }

    public void setEmailMeChangedContactData(boolean emailMeChangedContactData)
    {
        this.emailMeChangedContactData = emailMeChangedContactData;
    }

    public boolean isSmsMeChangedContactData()
    {
        return this.smsMeChangedContactData;
    }

    public void setSmsMeChangedContactData(boolean smsMeChangedContactData)
    {
        this.smsMeChangedContactData = smsMeChangedContactData;
    }

    public boolean isInformMyContactsWhenMyDataChanges()
    {
        return this.informMyContactsWhenMyDataChanges;
    }

    public void setInformMyContactsWhenMyDataChanges(boolean informMyContactsWhenMyDataChanges)
    {
        this.informMyContactsWhenMyDataChanges = informMyContactsWhenMyDataChanges;
    }

    public boolean isMyContactsCanSeeAllMyData()
    {
        return this.myContactsCanSeeAllMyData;
    }

    public void setMyContactsCanSeeAllMyData(boolean myContactsCanSeeAllMyData)
    {
        this.myContactsCanSeeAllMyData = myContactsCanSeeAllMyData;
    }

    public boolean isFacebookLivingSearchEnabled()
    {
        return this.facebookLivingSearchEnabled;
    }

    public void setFacebookLivingSearchEnabled(boolean facebookLivingSearchEnabled)
    {
        this.facebookLivingSearchEnabled = facebookLivingSearchEnabled;
    }

    public boolean isTwitterLivingSearchEnabled()
    {
        return this.twitterLivingSearchEnabled;
    }

    public void setTwitterLivingSearchEnabled(boolean twitterLivingSearchEnabled)
    {
        this.twitterLivingSearchEnabled = twitterLivingSearchEnabled;
    }

    public boolean isGooglePlusLivingSearchEnabled()
    {
        return this.googlePlusLivingSearchEnabled;
    }

    public void setGooglePlusLivingSearchEnabled(boolean googlePlusLivingSearchEnabled)
    {
        this.googlePlusLivingSearchEnabled = googlePlusLivingSearchEnabled;
    }

    public boolean isXingLivingSearchEnabled()
    {
        return this.xingLivingSearchEnabled;
    }

    public void setXingLivingSearchEnabled(boolean xingLivingSearchEnabled)
    {
        this.xingLivingSearchEnabled = xingLivingSearchEnabled;
    }

    public ObjectNode getCustomData()
    {
        // Created lazily so callers never get null; the new node is stored, so fields added to the
        // returned node stay in this object.
        if (customData == null)
        {
            customData = objectMapper.createObjectNode();
        }
        return customData;
    }

    @JsonIgnore
    public String getCustomDataAsString()
    {
        // Renders the node with toString, giving "{}" when no custom data was ever set, because
        // the getter first creates an empty node. @JsonIgnore keeps this text form out of
        // Jackson's output.
        return this.getCustomData().toString();
    }

    public void setCustomData(ObjectNode customData)
    {
        this.customData = customData;
    }

    public void setCustomDataAsString(String customData)
    {
        // Text that StringUtils.isNotBlank rejects leaves the current custom data as it was rather
        // than clearing it.
        if (StringUtils.isNotBlank(customData))
        {
            try
            {
                // The parsed tree is cast to ObjectNode, so the text must have a JSON object at
                // its root: "{"a":1}" is accepted, while a root array such as "[1]" fails the cast
                // with an unwrapped ClassCastException.
                this.customData = (ObjectNode) objectMapper.readTree(customData);
            }
            catch (JsonProcessingException e)
            {
                // Malformed JSON lands here, because JsonProcessingException extends IOException
                // and this earlier catch takes it first; both branches wrap the cause in
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
            catch (IOException e)
            {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public Date getLastNotificationSeen()
    {
        return lastNotificationSeen;
    }

    public void setLastNotificationSeen(Date lastNotificationSeen)
    {
        this.lastNotificationSeen = lastNotificationSeen;
    }

    public Date getLastSuggestionSeen()
    {
        return lastSuggestionSeen;
    }

    public void setLastSuggestionSeen(Date lastSuggestionSeen)
    {
        this.lastSuggestionSeen = lastSuggestionSeen;
    }

}
