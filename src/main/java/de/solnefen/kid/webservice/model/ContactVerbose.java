/*
 * Extends Contact with typed accessors for individual contact data items. Each getter and setter
 * delegates to the inherited getField or setField with a fixed ContactField.Type. Boolean items
 * such as BLOCKED and DELETED are stored as the strings true or false and read back with
 * Boolean.parseBoolean. The URL setters normalize the value before storing it, and the is...Empty
 * methods test a whole section by checking whether each of its items is null. Group membership is
 * kept as GroupKey entries that are touched or flagged deleted rather than removed.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.ContactUtils;
import de.miletra.core.util.StringUtils;
import de.miletra.core.util.UrlUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;

public class ContactVerbose extends Contact implements AbstractModel {

	private static final long serialVersionUID = 3130846028567055703L;

	private boolean changed;
	private Integer actualityIndex;
	
	
	public ContactVerbose() {
		super();
	}
	

    public ContactVerbose(Integer contactId) {
		super(contactId);
	}


	public ContactVerbose(Contact c) {
		super(c);
	}

	
    /**
     * Copies every bean property that the source can read and this class can write. The values
     * pass through this class's setters, so setPrivateUrl and setBusinessUrl normalize the URL
     * again during the copy. The three checked reflection exceptions are rethrown unchanged in
     * cause as RuntimeException.
     */
    public ContactVerbose(ContactVerbose contact) {
    	super();
        try {
			PropertyUtils.copyProperties(this, contact);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
    }

    public ContactField getFirstNameField() {
    return getField(ContactField.Type.FIRSTNAME);
    }
    
    public ContactField getLastNameField() {
    	return getField(ContactField.Type.LASTNAME);
    }
    
    /**
     * An absent item (null value), or any text other than true in any letter case, reads as not
     * blocked. setBlocked writes back the literal true or false.
     */
    public boolean isBlocked() {
    	return Boolean.parseBoolean(getFieldValue(ContactField.Type.BLOCKED));
    }
    
    public void setBlocked(boolean blocked) {
    	setFieldValue(ContactField.Type.BLOCKED, String.valueOf(blocked));
    }
    
    
    
    //=============================================================
    //Area: Private Address
    //=============================================================
    public ContactField getPrivateStreet() {
    	return getField(ContactField.Type.PRIVATE_STREET);
    }

    public void setPrivateStreet(ContactField privateStreet) {
        setField(ContactField.Type.PRIVATE_STREET, privateStreet);
    }

    public ContactField getPrivateHouseNumber() {
    	return getField(ContactField.Type.PRIVATE_HOUSE_NUMBER);
    }

    public void setPrivateHouseNumber(ContactField privateHouseNr) {
        setField(ContactField.Type.PRIVATE_HOUSE_NUMBER, privateHouseNr);
    }

    public ContactField getPrivatePostalCode() {
    	return getField(ContactField.Type.PRIVATE_POST_CODE);
    }

    public void setPrivatePostalCode(ContactField privatePostalCode) {
        setField(ContactField.Type.PRIVATE_POST_CODE, privatePostalCode);
    }

    public ContactField getPrivateCity() {
    	return getField(ContactField.Type.PRIVATE_CITY);
    }

    public void setPrivateCity(ContactField privateCity) {
        setField(ContactField.Type.PRIVATE_CITY, privateCity);
    }

    public ContactField getPrivateLandLine1() {
    	return getField(ContactField.Type.PRIVATE_LANDLINE_1);
    }

    public void setPrivateLandLine1(ContactField privateLandLine1) {
        setField(ContactField.Type.PRIVATE_LANDLINE_1, privateLandLine1);
    }

    public ContactField getPrivateLandLine2() {
    	return getField(ContactField.Type.PRIVATE_LANDLINE_2);
    }

    public void setPrivateLandLine2(ContactField privateLandLine2) {
        setField(ContactField.Type.PRIVATE_LANDLINE_2, privateLandLine2);
    }

    public ContactField getPrivateFax() {
    	return getField(ContactField.Type.PRIVATE_FAX);
    }

    public void setPrivateFax(ContactField privateFax) {
        setField(ContactField.Type.PRIVATE_FAX, privateFax);
    }

    public ContactField getPrivateMobile() {
    	return getField(ContactField.Type.PRIVATE_MOBILE);
    }

    public void setPrivateMobile(ContactField privateMobile) {
        setField(ContactField.Type.PRIVATE_MOBILE, privateMobile);
    }

    public ContactField getPrivateEmail() {
    	return getField(ContactField.Type.PRIVATE_EMAIL);
    }

    public void setPrivateEmail(ContactField privateEmail) {
        setField(ContactField.Type.PRIVATE_EMAIL, privateEmail);
    }

    public ContactField getPrivateUrl() {
    	return getField(ContactField.Type.PRIVATE_URL);
    }

    /**
     * Normalization is done in place on the ContactField the caller passes in, so the caller's
     * object is changed as well. Its input is the stripped value from getValue. A null argument
     * skips normalization and is handed on to setField unchanged.
     */
    public void setPrivateUrl(ContactField privateUrl) {
    	if (privateUrl != null)
    		privateUrl.setValue(UrlUtils.normalizeUrl(privateUrl.getValue()));
    	
        setField(ContactField.Type.PRIVATE_URL, privateUrl);
    }


    
    
    
    //=============================================================
    //Area: Business Address
    //=============================================================
    public ContactField getCompanyName() {
    	return getField(ContactField.Type.BUSINESS_COMPANY_NAME);
    }

    public void setCompanyName(ContactField company) {
        setField(ContactField.Type.BUSINESS_COMPANY_NAME, company);
    }

    public ContactField getJobTitle() {
    	return getField(ContactField.Type.BUSINESS_JOB_TITLE);
    }

    public void setJobTitle(ContactField job) {
        setField(ContactField.Type.BUSINESS_JOB_TITLE, job);
    }

    public ContactField getBusinessStreet() {
    	return getField(ContactField.Type.BUSINESS_STREET);
    }

    public void setBusinessStreet(ContactField businessStreet) {
        setField(ContactField.Type.BUSINESS_STREET, businessStreet);
    }

    public ContactField getBusinessHouseNumber() {
    	return getField(ContactField.Type.BUSINESS_HOUSE_NUMBER);
    }

    public void setBusinessHouseNumber(ContactField businessHouseNr) {
        setField(ContactField.Type.BUSINESS_HOUSE_NUMBER, businessHouseNr);
    }

    public ContactField getBusinessPostalCode() {
    	return getField(ContactField.Type.BUSINESS_POST_CODE);
    }

    public void setBusinessPostalCode(ContactField businessPostalCode) {
        setField(ContactField.Type.BUSINESS_POST_CODE, businessPostalCode);
    }

    public ContactField getBusinessCity() {
    	return getField(ContactField.Type.BUSINESS_CITY);
    }

    public void setBusinessCity(ContactField businessCity) {
        setField(ContactField.Type.BUSINESS_CITY, businessCity);
    }

	public ContactField getBusinessLandLine1() {
		return getField(ContactField.Type.BUSINESS_LANDLINE_1);
	}

	public void setBusinessLandLine1(ContactField landLine1) {
		setField(ContactField.Type.BUSINESS_LANDLINE_1, landLine1);
	}

	public ContactField getBusinessLandLine2() {
		return getField(ContactField.Type.BUSINESS_LANDLINE_2);
	}

	public void setBusinessLandLine2(ContactField landLine2) {
		setField(ContactField.Type.BUSINESS_LANDLINE_2, landLine2);
	}

    public ContactField getBusinessFax() {
    	return getField(ContactField.Type.BUSINESS_FAX);
    }

	public void setBusinessFax(ContactField fax) {
		setField(ContactField.Type.BUSINESS_FAX, fax);
	}

	public ContactField getBusinessMobile() {
		return getField(ContactField.Type.BUSINESS_MOBILE);
	}

	public void setBusinessMobile(ContactField mobile) {
		setField(ContactField.Type.BUSINESS_MOBILE, mobile);
	}

	public ContactField getBusinessEmail() {
		return getField(ContactField.Type.BUSINESS_EMAIL);
	}

	public void setBusinessEmail(ContactField email) {
		setField(ContactField.Type.BUSINESS_EMAIL, email);
	}

	public ContactField getBusinessUrl() {
		return getField(ContactField.Type.BUSINESS_URL);
	}

	public void setBusinessUrl(ContactField url) {
    	// Same in-place normalization as setPrivateUrl, and the same pass-through of null.
    	if (url != null)
    		url.setValue(UrlUtils.normalizeUrl(url.getValue()));
        setField(ContactField.Type.BUSINESS_URL, url);
	}


	public Integer getTargetId() {
		// Gives an id only for a living contact that has an external account id. For example, "42"
		// yields 42. A non-numeric external id throws NumberFormatException, and every other case
		// returns null.
		return getExternalAccountId() != null && isLiving() ?  Integer.parseInt(getExternalAccountId()) : null;
	}

	public boolean isChanged() {
		return this.changed;
	}

	public void setChanged(final boolean changed) {
		this.changed = changed;
	}

	public Integer getActualityIndex() {
		return actualityIndex;
	}

	public void setActualityIndex(final Integer actualityIndex) {
		this.actualityIndex = actualityIndex;
	}
	
	public long getLastModified() {
		// Falls back from the modified date to the created date, and then to the current time,
		// returning epoch milliseconds. When both dates are null, two calls can return different
		// values.
		return getModified() != null ? getModified().getTime() : getCreated() != null ? getCreated().getTime() : System.currentTimeMillis();
	}

	
	/** Reads the contact data item {@code Deleted}. */
	public boolean isLivingDeleted() {
		// Missing or non-true text reads as false, as with isBlocked.
		return Boolean.parseBoolean(getFieldValue(ContactField.Type.DELETED));
	}

	/** Sets the contact data item {@code Deleted}. */
	public void setLivingDeleted(final boolean deleted) {
		setFieldValue(ContactField.Type.DELETED, Boolean.toString(deleted));
	}
	

	public String getPictureUrlStatus() {
		return getFieldValue(ContactField.Type.PICTURE_URL_STATUS);
	}

	public boolean isStatic() {
		return getType() == Contact.Type.STATIC;
	}

	public boolean isLiving() {
		return ContactUtils.isLiving(this);
	}

	public boolean isExternal() {
		return ContactUtils.isExternal(this);
	}

	public boolean isMessengersEmpty() {
		return CollectionUtils.isEmpty(getMessengers());
	}

	public boolean isWebLinksEmpty() {
		return CollectionUtils.isEmpty(getWebLinks());
	}

	public boolean isPrivateAddressEmpty() {
		// Internal view, so an encrypted street still counts as present.
		return isPrivateAddressEmpty(false);
	}

	public boolean isPrivateAddressEmpty(boolean isPublic) {
		// Only the street is tested for encryption. In the public view an encrypted street counts
		// as absent. Example: an encrypted street with the other three items null gives true when
		// isPublic is true and false when it is false. Any non-null item counts as present,
		// whatever its value.
		return (getPrivateStreet() == null || isPublic && getPrivateStreet().isEncrypted()) &&
		getPrivateHouseNumber() == null &&
		getPrivatePostalCode() == null &&
		getPrivateCity() == null;
	}

	public boolean isPrivateContactEmpty() {
		// True only when all six private phone, mail and URL items are null.
		return getPrivateLandLine1() == null &&
		getPrivateLandLine2() == null &&
		getPrivateMobile() == null &&
		getPrivateFax() == null &&
		getPrivateEmail() == null &&
		getPrivateUrl() == null;
	}

	public boolean isBusinessAddressEmpty() {
		return isBusinessAddressEmpty(false);
	}

	public boolean isBusinessAddressEmpty(boolean isPublic) {
		// Same rule as isPrivateAddressEmpty, applied to the business street, house number, postal
		// code and city.
		return (getBusinessStreet() == null || isPublic && getBusinessStreet().isEncrypted()) &&
		getBusinessHouseNumber() == null &&
		getBusinessPostalCode() == null &&
		getBusinessCity() == null;
	}

	public boolean isBusinessAddressFullEmpty() {
		// Uses the internal view, so an encrypted business street makes this false. Company name
		// and job title must also be null.
		return isBusinessAddressEmpty() && getCompanyName() == null && getJobTitle() == null;
	}

	public boolean isBusinessContactEmpty() {
		return getBusinessLandLine1() == null &&
		getBusinessLandLine2() == null &&
		getBusinessMobile() == null &&
		getBusinessFax() == null &&
		getBusinessEmail() == null &&
		getBusinessUrl() == null;
	}
	
	public void putGroup(String groupKey)
	{
		// Null or blank keys are ignored. The key is matched exactly against existing entries, and
		// only the first match is touched.
		if (StringUtils.isNotBlank(groupKey))
		{
			final GroupKey gk = new GroupKey();
			gk.setKey(groupKey);
			gk.setModified(new Date());
			// This relies on getGroups returning a non-null, modifiable collection, since a new
			// entry is added to it below.
			for (GroupKey group : getGroups())
			{
				if (groupKey.equals(group.getKey()))
				{
					// A group that was removed earlier stays flagged deleted here. Only its
					// timestamp is refreshed with the time taken for the new entry.
					group.setModified(gk.getModified());//update time, leave deletedFlag
					return;
				}
			}
			getGroups().add(gk);//not existing till now
		}
	}
	
	public void removeGroup(String groupKey)
	{
		// Soft removal: the first entry with an equal key is flagged deleted and timestamped, but
		// stays in the collection. Blank or unknown keys change nothing.
		if (StringUtils.isNotBlank(groupKey))
		{
			for (GroupKey group : getGroups())
			{
				if (groupKey.equals(group.getKey()))
				{
					group.setModified(new Date());//update time
					group.setDeleted(true);
					return;
				}
			}
		}
	}
	
}
