/*
 * Describes one user for sitemap generation, adding to AbstractSitemap the user's id, last login,
 * two flags and an AGS value as plain bean properties with no logic of their own.
 */
package de.solnefen.kid.webservice.model;

import java.util.Date;

public class UserSitemap extends AbstractSitemap implements AbstractModel
{

    private static final long serialVersionUID = 7588812190847080825L;
    /**
     * Boxed Integer, so an unset id is null; the two flags default to false.
     */
    private Integer userId;
    private Date lastLogin;
    private boolean feedExists;
    private boolean anchor;
    /**
     * Held by reference; the setter stores the given object as is.
     */
    private AGS ags;

    public AGS getAgs()
    {
        return ags;
    }

    public void setAgs(AGS ags)
    {
        this.ags = ags;
    }

    public Integer getUserId()
    {
        return userId;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    public Date getLastLogin()
    {
        return lastLogin;
    }

    public void setLastLogin(Date lastLogin)
    {
        this.lastLogin = lastLogin;
    }

    public boolean isFeedExists()
    {
        return feedExists;
    }

    public void setFeedExists(boolean feedExists)
    {
        this.feedExists = feedExists;
    }

    public boolean isAnchor()
    {
        return anchor;
    }

    public void setAnchor(boolean anchor)
    {
        this.anchor = anchor;
    }

}
