/*
 * Serializable report on one piece of user data for publishing. It holds the data's id and value,
 * whether the data may be published or is secured, and which PublishingProblem applies.
 * getDataValues splits the stored value into parts at commas.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

import java.io.Serializable;

public class PublishingInfo implements AbstractModel, Serializable {
	private static final long serialVersionUID = -735208847065449272L;

	public enum PublishingProblem implements AbstractModel {
		NO_PROBLEM("NoProblem"),
		MISSING("Missing"),
		UNVERIFIED("UnVerified"),
		PENDING("Pending"),
		DISAPPROVED("Disapproved"),
		VERIFICATION_PENDING("VerificationPending");
		
		private final String value;

		PublishingProblem(String v) {
	         value = v;
	     }

	    public String value() {
	        return value;
	    }

	    /**
	     * Matches value exactly and with case: "UnVerified" gives UNVERIFIED, but "Unverified"
	     * throws IllegalArgumentException.
	     */
	    public static PublishingProblem fromValue(String v) {
	        for (PublishingProblem c: values()) {
	            if (c.value.equals(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }
	}
	
	private String dataId;
	private String dataValue;
	private PublishingProblem problem;
	private boolean publishable;
	private boolean secured;

	public boolean isPublishable() {
		return publishable;
	}
	public void setPublishable(boolean value) {
		this.publishable = value;
	}
	public String getDataValue() {
		return dataValue;
	}
	public void setDataValue(String value) {
		this.dataValue = value;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String value) {
		this.dataId = value;
	}
	public PublishingProblem getProblem() {
		return problem;
	}
	public void setProblem(PublishingProblem value) {
		this.problem = value;
	}
	public boolean isSecured() {
		return secured;
	}
	public void setSecured(boolean secured) {
		this.secured = secured;
	}
	
	/**
	 * When StringUtils.isBlank reports the value blank, returns an empty array rather than a
	 * one-element array. Otherwise String.split keeps spaces and drops trailing empty parts, e.g.
	 * "a, b," gives "a" and " b".
	 */
	public String[] getDataValues() {
		if (StringUtils.isBlank(dataValue))
			return new String[0];
		return dataValue.split(",");
	}
}
