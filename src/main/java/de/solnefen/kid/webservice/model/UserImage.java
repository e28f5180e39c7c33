/*
 * Describes a user's picture by its URL, owning user id and approval status, with Size constants
 * for the available renditions, each carrying a short key.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class UserImage implements AbstractModel, Serializable {

	private static final long serialVersionUID = 3532655507785800520L;

	public static enum Size implements AbstractModel {
		ORIGINAL("o"), NORMAL("n"), SMALL("s");
		private String key;
		private Size(String key) {
			this.key = key;
		}
		public String getKey() {
			return this.key;
		}
		/**
		 * Matches the constant name ignoring case, not the key: "small" and "SMALL" give SMALL,
		 * while "s" throws IllegalArgumentException.
		 */
		public static Size fromName(String n) {
			for (Size size : Size.values()) {
				if (size.name().equalsIgnoreCase(n)) {
					return size;
				}
			}
			throw new IllegalArgumentException(n);
		}
	}

	private ApprovalStatusIntern approvalStatus;

	private String pictureURL;

	private Integer userId;

	@Deprecated
	public Boolean getVerified() {
		return approvalStatus.equals(ApprovalStatusIntern.APPROVED);
	}

	public ApprovalStatusIntern getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(ApprovalStatusIntern approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String value) {
		this.pictureURL = value;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer value) {
		this.userId = value;
	}
}
