package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class Messenger implements AbstractModel, Serializable {
	private static final long serialVersionUID = -4170953652184528316L;

	/**
	 * Declaration order is the order of the prepared messenger lists (one slot per type).
	 */
	public enum Type implements AbstractModel {
		SKYPE("Skype"),
		AIM("AIM"),
		I_CHAT("IChat"),
		YAHOO_ID("YahooID"),
		GOOGLE_TALK("GoogleTalk"),
		MSN("MSN"),
		JABBER("Jabber"),
		ICQ("ICQ");

		private final String value;

		Type(String v) {
			value = v;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Exact, case-sensitive match on the value; null or unmatched input throws
		 * IllegalArgumentException.
		 */
		public static Type fromValue(String v) {
			for (Type c: Type.values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException(v);
		}
	}

	private Type type;
	private String value;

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
