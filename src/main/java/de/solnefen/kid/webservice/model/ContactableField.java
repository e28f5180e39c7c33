/*
 * Serializable read view of a field's value and its encryption flag.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public interface ContactableField extends Serializable {

	public String getValue();
	
	public boolean isEncrypted();
	
}
