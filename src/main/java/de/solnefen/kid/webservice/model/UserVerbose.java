/*
 * Extends User with personal details such as names, salutation, title, birthday, credits, locale
 * and approval state. Several getters substitute defaults for null: empty strings for the names,
 * EMPTY for salutation and title, and false for verified. Three copy constructors build an
 * instance from a User, a UserComplete or another UserVerbose, the latter two by reflective bean
 * copying. The birthday is kept twice, as a Date and as text, and the setters for one never update
 * the other.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.DateUtils;
import de.miletra.core.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.beanutils.PropertyUtils;

public class UserVerbose extends User implements AbstractModel, Contactable
{
    private static final long serialVersionUID = 5963378846639609055L;

    private String firstName;
    private String lastName;
    private Salutation salutation;
    private Title title;
    private Date birthday;
    /**
     * Boxed so it can be unset; isVerified reads null as false, while setVerified always stores a
     * non-null value.
     */
    private Boolean verified;
    private Integer credits;
    private boolean hasImage = false;
    /**
     * Defaults to German until set; hasImage likewise starts false.
     */
    private Locale locale = Locale.GERMAN;
    private DataCenter dataCenter;
    private ApprovalStatusIntern approvalStatus;
    /**
     * Only stored here; nothing in this class changes the birthday based on it.
     */
    private boolean birthdayEncrypted;
    private String birthdayAsString;

    public UserVerbose()
    {

    }

    public UserVerbose(User user)
    {
        // Only id and user name are copied; every other field keeps its default.
        this.setId(user.getId());
        this.setUserName(user.getUserName());
    }

    public UserVerbose(UserComplete userComplete)
    {
        try
        {
            // PropertyUtils.copyProperties reads each property through the source's getters and
            // writes it through this object's setters where the names match, so defaults applied
            // by getters carry over: a null first name in the source arrives here as an empty
            // string. The three reflection exceptions are rethrown unchecked.
            PropertyUtils.copyProperties(this, userComplete);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e);
        }
    }

    public UserVerbose(UserVerbose userVerbose)
    {
        try
        {
            // Same reflective copy as above; reading the source's salutation and title also stores
            // EMPTY in the source as a side effect.
            PropertyUtils.copyProperties(this, userVerbose);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RuntimeException(e);
        }
    }

    public String getFirstName()
    {
        // Returns an empty string for a null name but leaves the field itself null.
        return StringUtils.defaultString(this.firstName, "");
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return StringUtils.defaultString(this.lastName,"");
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public Salutation getSalutation()
    {
        // Reading writes EMPTY into the field when it is unset, so this getter changes the
        // object's state.
        if (salutation == null)
        {
            salutation = Salutation.EMPTY;
        }
        return salutation;
    }

    public void setSalutation(Salutation salutation)
    {
        this.salutation = salutation;
    }

    public Title getTitle()
    {
        if (title == null)
        {
            title = Title.EMPTY;
        }
        return title;
    }

    public void setTitle(Title title)
    {
        this.title = title;
    }

    public Date getBirthday()
    {
        return birthday;
    }

    public void setBirthday(Date birthday)
    {
        this.birthday = birthday;
    }

    public boolean isVerified()
    {
        return (this.verified != null) && this.verified;
    }

    public void setVerified(boolean verified)
    {
        this.verified = verified;
    }

    @Override
    public String getFullName()
    {
        // Uses the raw fields, not the defaulting getters, so null names are passed to
        // StringUtils.concat as null.
        return StringUtils.concat(this.firstName, this.lastName, " ");
    }
    
    public boolean isHasImage()
    {
        return hasImage;
    }

    public void setHasImage(boolean hasImage)
    {
        this.hasImage = hasImage;
    }

    public enum Salutation implements AbstractModel
    {
        EMPTY, MR, MRS
    }

    public enum Title implements AbstractModel
    {
        EMPTY, DR, PROF, PROF_DR;
    }

    public Integer getCredits()
    {
        return credits;
    }

    public void setCredits(Integer credits)
    {
        this.credits = credits;
    }

    public ApprovalStatusIntern getApprovalStatus()
    {
        return approvalStatus;
    }

    public void setApprovalStatus(ApprovalStatusIntern approvalStatus)
    {
        this.approvalStatus = approvalStatus;
    }

    public DataCenter getDataCenter()
    {
        return dataCenter;
    }

    public void setDataCenter(DataCenter dataCenter)
    {
        this.dataCenter = dataCenter;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    public boolean isBirthdayEncrypted()
    {
        return birthdayEncrypted;
    }

    public void setBirthdayEncrypted(boolean birthdayEncrypted)
    {
        this.birthdayEncrypted = birthdayEncrypted;
    }

    public String getBirthdayAsString()
    {
        return birthdayAsString;
    }

    public void setBirthdayAsString(String birthdayAsString)
    {
        this.birthdayAsString = birthdayAsString;
    }

    public void setBirthdayAsString(Date birthday)
    {
        if (birthday == null)
        {
            this.birthdayAsString = null;
        }
        else
        {
            // Formats with the default date format from DateUtils; a null date clears the text.
            // This overload leaves the birthday Date unchanged.
            this.birthdayAsString = DateUtils.getDefaultDateFormat().format(birthday);
        }
    }

    /** Parses the given text with the default date format; null or empty clears the birthday. */
    public void setBirthday(String birthdayAsString) throws ParseException
    {
        if (birthdayAsString == null || birthdayAsString.isEmpty())
        {
            this.birthday = null;
        }
        else
        {
            // If parsing throws ParseException, the assignment does not happen and the previous
            // birthday remains; the stored birthday text is not updated either way.
            this.birthday = DateUtils.getDefaultDateFormat().parse(birthdayAsString);
        }
    }

}
