/*
 * Mutable holder that groups a user's image, verbose data, phone and email for one entry. Each
 * part has a plain getter and setter. The no-argument constructor leaves all four null, and the
 * class does not link or check them.
 */
package de.solnefen.kid.webservice.model;

public class BlackListEntry implements AbstractModel {

	private UserImage userImage;
	private UserVerbose userVerbose;

	private UserPhone phone;
	private UserEmail userEmail;

	public BlackListEntry() {
	}

	public UserImage getUserImage() {
		return userImage;
	}

	public void setUserImage(UserImage userImage) {
		this.userImage = userImage;
	}

	public UserVerbose getUserVerbose() {
		return userVerbose;
	}

	public void setUserVerbose(UserVerbose userVerbose) {
		this.userVerbose = userVerbose;
	}

	public UserPhone getPhone() {
		return phone;
	}

	public void setPhone(UserPhone phone) {
		this.phone = phone;
	}

	public UserEmail getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(UserEmail userEmail) {
		this.userEmail = userEmail;
	}
}
