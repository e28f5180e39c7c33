/*
 * Serializable link between a user and an account at an outside login provider, holding the
 * provider type, the id that provider uses and a profile URL. The nested Type enum gives each
 * provider three forms: the stored value, a lower-case key and a display name. fromValue and
 * containsValue parse the stored value back without regard to case.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class ExternalAccount implements AbstractModel, Serializable {
	private static final long serialVersionUID = -8380970785786186546L;
	
	public enum Type {
		FACEBOOK("Facebook"),
		GOOGLE("Google"),
		TWITTER("Twitter"),
		YAHOO("Yahoo"),
		GMX("Gmx"),
		TONLINE("Tonline"),
		WEB_DE("WebDe"),
		OPEN_ID("OpenID"),
		GOOGLEPLUS("GooglePlus"),
		LINKEDIN("LinkedIn"), 
		XING("Xing"),
		LIVE("Live");
		
		
		private final String value;
		private final String key;

	     Type(String v) {
	         this.value = v;
	         // The key is value lower-cased with the default locale, e.g. "WebDe" gives "webde".
	         this.key = v.toLowerCase();
	     }

	    public String getValue() {
	        return value;
	    }
	    
	    /**
	     * Seven providers get a hand-written label and the rest fall back to value, e.g. TONLINE
	     * shows "T-Online" but FACEBOOK shows "Facebook".
	     */
	    public String getName() {
	    	switch (this) {
	    		case YAHOO: 	return "Yahoo!";
	    		case GMX: 		return "GMX";
	    		case TONLINE: 	return "T-Online";
	    		case WEB_DE: 	return "Web.de";
	    		case GOOGLEPLUS: 	return "Google+";
	    		case XING: 		return "XING";
	    		case LIVE: 		return "Windows Live";
	    		default: 		return value;
	    	}
	    }
	    
	    public String getKey() {
	    	return key;
	    }

	    /**
	     * Unlike the other fromValue methods, this one ignores case, so "linkedin" and "LinkedIn"
	     * both give LINKEDIN. Unknown text or null throws IllegalArgumentException.
	     */
	    public static Type fromValue(String v) {
	        for (Type c: values()) {
	            if (c.value.equalsIgnoreCase(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }
	    
	    /**
	     * Turns the parse failure into false, so a caller can test a string without handling the
	     * exception.
	     */
	    public static boolean containsValue(String v) {
	    	try {
	    		fromValue(v);
	    		return true;
	    	} catch (Exception e) {
	    		return false;
	    	}
	    }
	}
	
	private Integer userId;
	private String externalId;
	private Type type;
	private String profileUrl;
	
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getExternalId() {
		return externalId;
	}
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	
	public Type getType() {
		return type;
	}
	public void setType(Type type) {
		this.type = type;
	}
	public String getProfileUrl() {
	    return profileUrl;
	}
	
	public void setProfileUrl(String profileUrl) {
	    this.profileUrl = profileUrl;
	}
}
