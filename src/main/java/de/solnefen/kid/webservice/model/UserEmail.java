/*
 * Serializable bean for one of a user's email addresses, with its own id, the owning user's id, a
 * type and the encrypted and verified flags.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

import java.io.Serializable;

/**
 * Email entry of a user, private or business.
 */
public class UserEmail implements AbstractModel, Serializable {

	private static final long serialVersionUID = 3581206950164839745L;

	public static enum Type implements AbstractModel {

		PRIVATE, BUSINESS;

		/**
		 * getKey lower-cases the constant name with the default locale.
		 */
		public String getKey() {
			// Constant name in lower case, e.g. PRIVATE gives "private".
			return this.toString().toLowerCase();
		}
	}

	/**
	 * Null until set; this id belongs to the entry, userId to its owner.
	 */
	private Integer id;

	private Integer userId;

	/**
	 * Has no setter: only the UserEmail(Type) constructor sets it, and it stays null after the
	 * no-arg one.
	 */
	private Type type;

	private String email;

	/**
	 * Both flags start false.
	 */
	private boolean encrypted;

	private boolean verified;

	public UserEmail() {
	}

	public UserEmail(Type type) {
		this.type = type;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer value) {
		this.userId = value;
	}

	public Type getType() {
		return type;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	/**
	 * Looks only at email through the project's StringUtils.isEmpty; type, ids and flags play no
	 * part.
	 */
	public boolean isEmpty() {
		return StringUtils.isEmpty(email);
	}
}
