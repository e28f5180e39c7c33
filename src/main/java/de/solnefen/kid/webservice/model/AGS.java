/*
 * Holds an eight-digit code that is validated on construction and whose prefixes form levels of
 * two, three, five and eight digits. The get…AGS methods keep a prefix and pad it with zeros back
 * to eight digits, and the is… predicates classify the code by which trailing positions are zero.
 * The value never changes after construction, and equality and hashing use only that value.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class AGS implements AbstractModel, Serializable {
	private static final long serialVersionUID = 1518276095436079673L;
	
	private final String ags;
	
		
	/**
	 * Trims the input, then appends '0' up to eight characters, so "05" gives "05000000"; input
	 * longer than eight characters is returned unchanged.
	 */
	public static String pad(String ags) {
	    StringBuilder agsBuilder = new StringBuilder(8);
	    agsBuilder.append(ags.trim());
	    
	    // Append trailing zeros up to eight digits
	    while (agsBuilder.length() < 8)
	        agsBuilder.append("0");

	    return agsBuilder.toString();
	}

	

	/**
	 * Eleven digits such as "05315000123" keep only "05315000"; any other length, or any
	 * non-digit, throws IllegalArgumentException.
	 */
	public AGS(String ags) {
		if (!ags.matches("[0-9]{8}|[0-9]{11}"))
			throw new IllegalArgumentException("Invalid AGS: " + ags);
		// Cut any attachement from AGS if present
		if (ags.length() == 11)
			this.ags = ags.substring(0, 8);
		else this.ags = ags;
	}
	
	public AGS getStateAGS() {
		return new AGS(pad(ags.substring(0, 2)));
	}
	
	public AGS getDistrictAGS() {
		return new AGS(pad(ags.substring(0, 3)));
	}
	
	public AGS getCountyAGS() {
		return new AGS(pad(ags.substring(0, 5)));
	}
	
	public boolean isGermany() {
		return ags.matches("0{8}");
	}
	
	public boolean isState() {
		return ags.matches("(0[1-9]|1[0-9])0{6}");
	}
	
	public boolean isDistrict() {
		return ags.matches("(0[1-9]|1[0-9])[1-9]0{5}");
	}
	
	public boolean isCounty() {
		// Digits four and five must not both be zero, so "05315000" matches and "05300000" does
		// not.
		return ags.matches("(0[1-9]|1[0-9])[0-9](0[1-9]|[1-9][0-9])0{3}");
	}
	
	public boolean isCity() {
		return ags.matches("[0-9]{5}(00[1-9]|0[1-9][0-9]|[1-9][0-9]{2})");
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ags == null) ? 0 : ags.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AGS other = (AGS) obj;
		if (ags == null) {
			if (other.ags != null)
				return false;
		} else if (!ags.equals(other.ags))
			return false;
		return true;
	}



	@Override
	public String toString() {
		return ags;
	}
	
}
