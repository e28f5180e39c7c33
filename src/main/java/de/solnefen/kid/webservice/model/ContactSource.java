/*
 * Serializable bean naming one contact source by type, external id and label. Jackson skips
 * unknown JSON properties when reading it.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Where synced contacts come from, e.g. one Android device (external id = device id).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactSource implements AbstractModel, Serializable {
	/**
	 * Java serialization id; changing it breaks reading earlier serialized instances.
	 */
	private static final long serialVersionUID = 2364017718513340215L;

	/**
	 * ANDROID is the only source type defined.
	 */
	public enum Type {
		ANDROID
	}

	/**
	 * Null until set; the no-arg constructor leaves every field unset.
	 */
	private String externalId;
	private Type type;
	private String label;

	public ContactSource() {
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

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
