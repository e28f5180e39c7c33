/*
 * Serializable publication state of a user: an overall PublishStatus plus a list of per-field
 * UserFieldPublishing entries.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.List;

public class Publishing implements AbstractModel, Serializable {
	private static final long serialVersionUID = 3420946269250121180L;
	
	/**
	 * Four states, from UNPUBLISHABLE through PENDING and PARTIAL_PUBLISHABLE to PUBLISHABLE.
	 * value() gives the string form, e.g. "UnPublishable" with a capital P.
	 */
	public enum PublishStatus implements AbstractModel {
		UNPUBLISHABLE("UnPublishable"),
		PENDING("Pending"),
		PARTIAL_PUBLISHABLE("PartialPublishable"),
		PUBLISHABLE("Publishable");
		
		private final String value;

	     PublishStatus(String v) {
	         value = v;
	     }

	    public String value() {
	        return value;
	    }

	    /**
	     * Matches value exactly and with case: "Publishable" gives PUBLISHABLE, while
	     * "publishable" or null throws IllegalArgumentException.
	     */
	    public static PublishStatus fromValue(String v) {
	        for (PublishStatus c: values()) {
	            if (c.value.equals(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }
	}
	
	private PublishStatus status;
	private List<UserFieldPublishing> userFields;
	
	public PublishStatus getStatus() {
		return status;
	}
	public void setStatus(PublishStatus value) {
		this.status = value;
	}
	public List<UserFieldPublishing> getUserFields() {
		return userFields;
	}
	public void setUserFields(List<UserFieldPublishing> value) {
		this.userFields = value;
	}
}
