/*
 * Holds visibility flags for a user's contact data, six for private data and six for business
 * data: address, two land lines, fax, mobile and email. Aggregate getters report whether every
 * flag in a group is set, and aggregate setters write one value into every flag of a group; the
 * all-data pair combines both groups. All flags start false, so a new instance reports nothing
 * visible.
 */
package de.solnefen.kid.webservice.model;

public class VisibilitySettings implements AbstractModel
{

    /**
     * False by default like every flag here; no aggregate is stored, so the all-visible answers
     * are always computed from these twelve fields.
     */
    private boolean privateAddressVisible;
    private boolean privateLandLine1Visible;
    private boolean privateLandLine2Visible;
    private boolean privateFaxVisible;
    private boolean privateMobileVisible;
    private boolean privateEmailVisible;
    private boolean businessAddressVisible;
    private boolean businessLandLine1Visible;
    private boolean businessLandLine2Visible;
    private boolean businessFaxVisible;
    private boolean businessMobileVisible;
    private boolean businessEmailVisible;

    public boolean isAllPrivateDataVisible()
    {
        // True only when all six private flags are true; for example, five true and fax false
        // yields false, and evaluation stops at the first false flag.
        return this.privateAddressVisible && this.privateLandLine1Visible && this.privateLandLine2Visible
                && this.privateFaxVisible && this.privateMobileVisible && this.privateEmailVisible;
    }

    public void setAllPrivateDataVisible(boolean allPrivateDataVisible)
    {
        // Overwrites each private flag, so values set individually before this call are lost; to
        // show everything but one field, call this first and then the single setter.
        this.privateAddressVisible = allPrivateDataVisible;
        this.privateLandLine1Visible = allPrivateDataVisible;
        this.privateLandLine2Visible = allPrivateDataVisible;
        this.privateFaxVisible = allPrivateDataVisible;
        this.privateMobileVisible = allPrivateDataVisible;
        this.privateEmailVisible = allPrivateDataVisible;
    }

    public boolean isAllBusinessDataVisible()
    {
        // Same rule for the six business flags: one false flag, such as businessEmailVisible,
        // makes the result false.
        return this.businessAddressVisible && this.businessLandLine1Visible && this.businessLandLine2Visible
                && this.businessFaxVisible && this.businessMobileVisible && this.businessEmailVisible;
    }

    public void setAllBusinessDataVisible(boolean allBusinessDataVisible)
    {
        // Overwrites all six business flags regardless of their earlier values.
        this.businessAddressVisible = allBusinessDataVisible;
        this.businessLandLine1Visible = allBusinessDataVisible;
        this.businessLandLine2Visible = allBusinessDataVisible;
        this.businessFaxVisible = allBusinessDataVisible;
        this.businessMobileVisible = allBusinessDataVisible;
        this.businessEmailVisible = allBusinessDataVisible;
    }

    public boolean isAllDataVisible()
    {
        // True only when all twelve flags are true; the private group is checked first, and the
        // business group is skipped once a private flag is false.
        return this.isAllPrivateDataVisible() && this.isAllBusinessDataVisible();
    }

    public void setAllDataVisible(boolean allDataVisible)
    {
        // Applies the same value to both groups, so setAllDataVisible(false) hides all twelve
        // fields.
        this.setAllPrivateDataVisible(allDataVisible);
        this.setAllBusinessDataVisible(allDataVisible);
    }

    public boolean isPrivateAddressVisible()
    {
        return privateAddressVisible;
    }

    public void setPrivateAddressVisible(boolean privateAddressVisible)
    {
        // A change to a single flag shows in the aggregates at once: setting this to false makes
        // isAllPrivateDataVisible and isAllDataVisible return false.
        this.privateAddressVisible = privateAddressVisible;
    }

    public boolean isPrivateLandLine1Visible()
    {
        return privateLandLine1Visible;
    }

    public void setPrivateLandLine1Visible(boolean privateLandLine1Visible)
    {
        this.privateLandLine1Visible = privateLandLine1Visible;
    }

    public boolean isPrivateLandLine2Visible()
    {
        return privateLandLine2Visible;
    }

    public void setPrivateLandLine2Visible(boolean privateLandLine2Visible)
    {
        this.privateLandLine2Visible = privateLandLine2Visible;
    }

    public boolean isPrivateFaxVisible()
    {
        return privateFaxVisible;
    }

    public void setPrivateFaxVisible(boolean privateFaxVisible)
    {
        this.privateFaxVisible = privateFaxVisible;
    }

    public boolean isPrivateMobileVisible()
    {
        return privateMobileVisible;
    }

    public void setPrivateMobileVisible(boolean privateMobileVisible)
    {
        this.privateMobileVisible = privateMobileVisible;
    }

    public boolean isPrivateEmailVisible()
    {
        return privateEmailVisible;
    }

    public void setPrivateEmailVisible(boolean privateEmailVisible)
    {
        this.privateEmailVisible = privateEmailVisible;
    }

    public boolean isBusinessAddressVisible()
    {
        return businessAddressVisible;
    }

    public void setBusinessAddressVisible(boolean businessAddressVisible)
    {
        // Likewise, a single false business flag makes isAllBusinessDataVisible and
        // isAllDataVisible false.
        this.businessAddressVisible = businessAddressVisible;
    }

    public boolean isBusinessLandLine1Visible()
    {
        return businessLandLine1Visible;
    }

    public void setBusinessLandLine1Visible(boolean businessLandLine1Visible)
    {
        this.businessLandLine1Visible = businessLandLine1Visible;
    }

    public boolean isBusinessLandLine2Visible()
    {
        return businessLandLine2Visible;
    }

    public void setBusinessLandLine2Visible(boolean businessLandLine2Visible)
    {
        this.businessLandLine2Visible = businessLandLine2Visible;
    }

    public boolean isBusinessFaxVisible()
    {
        return businessFaxVisible;
    }

    public void setBusinessFaxVisible(boolean businessFaxVisible)
    {
        this.businessFaxVisible = businessFaxVisible;
    }

    public boolean isBusinessMobileVisible()
    {
        return businessMobileVisible;
    }

    public void setBusinessMobileVisible(boolean businessMobileVisible)
    {
        this.businessMobileVisible = businessMobileVisible;
    }

    public boolean isBusinessEmailVisible()
    {
        return businessEmailVisible;
    }

    public void setBusinessEmailVisible(boolean businessEmailVisible)
    {
        this.businessEmailVisible = businessEmailVisible;
    }

}
