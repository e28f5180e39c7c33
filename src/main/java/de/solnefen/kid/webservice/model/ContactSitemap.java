/*
 * Sitemap entry of one contact, sorted and indexed by the sortValue inherited from
 * AbstractSitemap. Besides that value it stores the profile and picture URLs, the contact type and
 * the last-modified date, all null until set.
 */
package de.solnefen.kid.webservice.model;

import java.util.Date;

/**
 * Holds one contact's data for the sitemap.
 */
public class ContactSitemap extends AbstractSitemap implements AbstractModel
{

    /**
     * Java serialization id; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -5519468221290766361L;
    private String profileUrl;
    private String pictureUrl;
    private Contact.Type type;
    /**
     * The getter returns the stored Date object itself, so a caller that changes it changes this
     * entry.
     */
    private Date lastModified;

    public String getProfileUrl()
    {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl)
    {
        this.profileUrl = profileUrl;
    }

    public String getPictureUrl()
    {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl)
    {
        this.pictureUrl = pictureUrl;
    }

    public Contact.Type getType()
    {
        return type;
    }

    public void setType(Contact.Type type)
    {
        this.type = type;
    }

    public Date getLastModified()
    {
        return lastModified;
    }

    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

}
