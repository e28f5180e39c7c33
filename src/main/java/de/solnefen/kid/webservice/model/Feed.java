package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class Feed implements AbstractModel, Serializable {
	private static final long serialVersionUID = 5237810965213877542L;

	/**
	 * Declaration order is the order of the prepared feed lists (one slot per type).
	 */
	public enum Type implements AbstractModel {
		DELICIOUS, DIGG, TWITTER, LINKED_IN, LAST_FM, FLICKR, PICASA, YOU_TUBE
	}

	private Type type;
	private String value;

	public Feed() {
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
