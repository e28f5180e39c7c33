/*
 * Adds the owning user's id to the messenger type and value inherited from Messenger.
 */
package de.solnefen.kid.webservice.model;

/**
 * A messenger entry belonging to a user.
 */
public class UserMessenger extends Messenger implements AbstractModel {
	private static final long serialVersionUID = -2011582367716190349L;

	/**
	 * Null until set.
	 */
	private Integer userId;

	public UserMessenger() {
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer value) {
		this.userId = value;
	}
}
