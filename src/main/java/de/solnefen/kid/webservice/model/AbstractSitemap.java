package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * Common part of the sitemap entries: the value they are sorted and indexed by.
 */
public abstract class AbstractSitemap implements Serializable
{

    private static final long serialVersionUID = -1725006410528433719L;
    private String sortValue;

    public String getSortValue()
    {
        return sortValue;
    }

    public void setSortValue(String sortValue)
    {
        this.sortValue = sortValue;
    }

}
