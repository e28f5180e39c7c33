/*
 * Serializable contract for anything exposing an id and a full name.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public interface Contactable extends Serializable {

	/** @deprecated do not use. */
	@Deprecated
	public Integer getId();
	
	public String getFullName();

}
