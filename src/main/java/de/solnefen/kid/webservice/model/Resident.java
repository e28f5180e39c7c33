/*
 * Serializable resident of a retirement house, with name, phone suffix, mobile phone, email and
 * three publish flags. Bean Validation constraints sit on the getters, so a validator checks
 * values read through them. Identity rests on id alone: equals and hashCode compare only the id,
 * and getExternalId derives an outside id from it by a fixed offset.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.validation.constraint.ValidName;
import de.miletra.core.validation.constraint.ValidPhoneNumber;
import de.miletra.core.validation.constraint.ValidPhoneSuffix;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;

public class Resident implements AbstractModel, Serializable {

	private static final long serialVersionUID = -8406674843424489203L;

	/**
	 * Added to id to form the external id, e.g. id 42 gives 7000042.
	 */
	public final static int EXTERNAL_ID_OFFSET = 7000000;

	private Integer id;
	private Integer retirementHouseId;

	private String firstName;
	private String lastName;
	private String phoneSuffix;
	private String mobilePhone;
	private String email;
	/**
	 * Boolean wrappers, so a flag can be unset. Validation requires publishOnline and publishPrint
	 * but not publishAddress.
	 */
	private Boolean publishOnline;
	private Boolean publishPrint;
	private Boolean publishAddress;

	public Resident() {
	}

	public Resident(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@NotNull
	public Integer getRetirementHouseId() {
		return retirementHouseId;
	}

	public void setRetirementHouseId(Integer retirementHouseId) {
		this.retirementHouseId = retirementHouseId;
	}

	@ValidName
	@NotBlank
	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@ValidName
	@NotBlank
	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	@ValidPhoneSuffix
	@NotEmpty
	public String getPhoneSuffix() {
		return phoneSuffix;
	}

	public void setPhoneSuffix(String value) {
		this.phoneSuffix = value;
	}

	@ValidPhoneNumber
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	@Email
	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@NotNull
	public Boolean getPublishOnline() {
		return publishOnline;
	}

	public void setPublishOnline(Boolean publishOnline) {
		this.publishOnline = publishOnline;
	}

	@NotNull
	public Boolean getPublishPrint() {
		return publishPrint;
	}

	public void setPublishPrint(Boolean publishPrint) {
		this.publishPrint = publishPrint;
	}

	public Boolean getPublishAddress() {
		return publishAddress;
	}

	public void setPublishAddress(Boolean publishAddress) {
		this.publishAddress = publishAddress;
	}

	/**
	 * A null id yields null rather than failing on unboxing. Otherwise the result is id plus
	 * EXTERNAL_ID_OFFSET in int arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative
	 * number.
	 */
	public Integer getExternalId() {
		return getId() != null ? getId() + EXTERNAL_ID_OFFSET : null;
	}
	
	@Override
	public String toString() {
		// Reads through the getters, so an unsaved resident prints with "#null" as its number.
		return getClass().getSimpleName() + " #" + getId() + ": " + getFirstName() + " " + getLastName();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only id, to stay consistent with equals. A null id gives 31 * 1 + 0 = 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class rather than instanceof, so a subclass instance never
		// equals a plain Resident.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Resident other = (Resident) obj;
		// Two residents whose ids are both null compare equal, whatever their other fields hold.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}
}
