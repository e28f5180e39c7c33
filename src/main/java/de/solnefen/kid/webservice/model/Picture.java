/*
 * Serializable picture reference: a URL plus its approval status.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class Picture implements AbstractModel, Serializable {

	private static final long serialVersionUID = -7220750570498593744L;

	private String pictureURL;
	private ApprovalStatusIntern approvalStatus;

	/**
	 * New pictures start as PENDING, so the status is non-null until a caller sets it otherwise.
	 */
	public Picture() {
		approvalStatus = ApprovalStatusIntern.PENDING;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setApprovalStatus(ApprovalStatusIntern status) {
		this.approvalStatus = status;
	}

	public ApprovalStatusIntern getApprovalStatus() {
		return approvalStatus;
	}
}
