/*
 * Treats the device owner's profile as a Contact subclass that collects candidate names, emails,
 * phones, addresses, a photo URI and a birthday. Names are kept as NameAdapter candidates, and the
 * chosen one is copied into the inherited first and last name on every add and in toContact; the
 * other data goes straight into the inherited lists.
 */
package de.torrerex.model.android.adapter;

import android.net.Uri;

import de.solnefen.kid.webservice.model.Contact;
import de.solnefen.kid.webservice.model.ContactAddress;
import de.solnefen.kid.webservice.model.ContactEmail;
import de.solnefen.kid.webservice.model.ContactField;
import de.solnefen.kid.webservice.model.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAdapter extends Contact{
	private static final long serialVersionUID = 406252884602123190L;

	private List<NameAdapter> possibleNames = new ArrayList<NameAdapter>();

	private Uri possiblePhoto;

	public UserProfileAdapter() {
		super();
		this.setType(Contact.Type.MOBILE);
	}
	
	public  void mapExternalAccountId(String rawContactId) throws MappingFailureException {
		// Example: raw contact id "17" gives "17_ownContact".
		this.setExternalAccountId(rawContactId + "_" + "ownContact");
	}
	
	
	/**
	 * Returns at most one element, the first email flagged primary, or an empty list when none is;
	 * the loop stops at the first match.
	 */
	public List<ContactEmail> getFirstPrimaryEmail() {
		List<ContactEmail> ret = new ArrayList<ContactEmail>();

		for (ContactEmail oneContactEmail : getEmails()) {
			
			if(oneContactEmail.isPrimary()){
				ret.add(oneContactEmail); 
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Same shape as getFirstPrimaryEmail but over possibleNames, matching on each NameAdapter's
	 * isPrimary flag.
	 */
	public List<NameAdapter> getFirstPrimaryName() {
		List<NameAdapter> ret = new ArrayList<NameAdapter>();
		
		for (NameAdapter oneName : possibleNames) {
			
			if(oneName.isPrimary()){
				ret.add(oneName); 
				break;
			}
		}
		
		return ret;
	}

	public List<ContactEmail> getPossibleEmails() {
		return this.getEmails();
	}

	public void addPossibleEmail(ContactEmail contactEmail) {
		if (contactEmail != null) {
			this.getEmails().add(contactEmail);
		}
	}

	public List<NameAdapter> getPossibleNames() {
		return this.possibleNames;
	}

	/**
	 * Null is ignored. The inherited names are recomputed after every add: adding unflagged A sets
	 * A's names, then primary B switches to B, and a later primary C keeps B because B comes
	 * first.
	 */
	public void addPossibleName(NameAdapter nameModel) {
		if (nameModel != null) {
			this.possibleNames.add(nameModel);
			
			List<NameAdapter> primaryNameList = getFirstPrimaryName();
			
			// use the primary name, otherwise the first one
			if (primaryNameList.size() == 0){
				if (possibleNames.size() > 0) {
					this.setFirstNameValue(possibleNames.get(0).getFirstname());
					this.setLastNameValue(possibleNames.get(0).getLastname());
				}
			}else{
				this.setFirstNameValue(primaryNameList.get(0).getFirstname());
				this.setLastNameValue(primaryNameList.get(0).getLastname());
			}
			
		}
	}

	public List<ContactPhone> getPossiblePhones() {
		return this.getPhones();
	}

	public void addPossiblePhone(ContactPhone possiblePhone) {
		if (possiblePhone != null) {
			this.getPhones().add(possiblePhone);
		}
	}

	public Uri getPossiblePhoto() {
		return possiblePhoto;
	}

	public void setPossiblePhoto(Uri possiblePhoto) {
		this.possiblePhoto = possiblePhoto;
	}

	/**
	 * Reapplies the name choice of addPossibleName, which also picks up isPrimary changes made
	 * after the names were added, and returns this profile itself rather than a copy.
	 */
	public Contact toContact()throws MappingFailureException{
		
		
		List<NameAdapter> primaryNameList = getFirstPrimaryName();
		
		// use the primary name, otherwise the first one
		if (primaryNameList.size() == 0){
			if (possibleNames.size() > 0) {
				this.setFirstNameValue(possibleNames.get(0).getFirstname());
				this.setLastNameValue(possibleNames.get(0).getLastname());
			}
		}else{
			this.setFirstNameValue(primaryNameList.get(0).getFirstname());
			this.setLastNameValue(primaryNameList.get(0).getLastname());
		}
		
		return this;
	}


	public List<ContactAddress> getPossibleAddresses() {
		return getAddresses();
	}

	@Override
	public String toString() {
		return "UserProfileModel [possibleNames=" + possibleNames + ", possiblePhoto=" + possiblePhoto + ", externalAccountId=" + this.getExternalAccountId() + "]";
	}

	public void addPossibleAddress(ContactAddress possibleAddress) {
		if (possibleAddress != null) {
			this.getAddresses().add(possibleAddress);
		}
	}

	public String getBirthdayValue() {
		return  super.getFieldValue(ContactField.Type.BIRTHDAY);
	}
	public void setBirthday(BirthdayAdapter bd) {
		 // Copies the birthday held in the given adapter's own Contact onto this profile, so that
		 // adapter must have been filled through its two-argument map, setBirthday(String) or
		 // setModel.
		 bd.setBirthday(this, bd.getBirthday());
	}
	
	@Override
	public void setFirstNameValue(String firstName) {
		super.setFirstNameValue(firstName);
	}
	@Override
	public void setLastNameValue(String lastName) {
		super.setLastNameValue(lastName);
	}

	
}
