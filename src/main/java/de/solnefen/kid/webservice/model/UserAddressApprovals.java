/*
 * Holds one approval status for each part of a user address: the address itself, the company name,
 * the job title and the home page URL. These match fields of UserAddress. Each getter returns
 * exactly what was set, so a part that was never set reads as null.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * A UserAddressApprovals contains the approval status for a user address.
 */
public class UserAddressApprovals implements AbstractModel, Serializable {
    private static final long serialVersionUID = -6828596764004012473L;

    /**
     * The fields are protected, not private, so subclasses can read and write them directly
     * without going through the accessors.
     */
    protected ApprovalStatusIntern address;
    protected ApprovalStatusIntern companyName;
    protected ApprovalStatusIntern jobTitle;
    protected ApprovalStatusIntern homePageUrl;

    public ApprovalStatusIntern getAddress() {
        return address;
    }

    public void setAddress(ApprovalStatusIntern address) {
        this.address = address;
    }

    public ApprovalStatusIntern getCompanyName() {
        return companyName;
    }

    public void setCompanyName(ApprovalStatusIntern companyName) {
        this.companyName = companyName;
    }

    public ApprovalStatusIntern getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(ApprovalStatusIntern jobTitle) {
        this.jobTitle = jobTitle;
    }

    public ApprovalStatusIntern getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(ApprovalStatusIntern homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

}
