/*
 * Enum of info mail kinds, each tied to a string form.
 */
package de.solnefen.kid.webservice.model;

public enum InfoMailType {
	VEBIDOO_WIDGET_USERS("VebidooWidgetUsers");
		
		private final String value;

	     InfoMailType(String v) {
	         value = v;
	     }

	    public String value() {
	        return value;
	    }

	    /**
	     * Matches value exactly and with case; any other text, or null, throws
	     * IllegalArgumentException.
	     */
	    public static InfoMailType fromValue(String v) {
	        for (InfoMailType c: values()) {
	            if (c.value.equals(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }
	}
