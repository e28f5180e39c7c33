/*
 * Maps a fixed set of charset names to constants and resolves a name back to its constant,
 * ignoring case.
 */
package de.miletra.core.util;

public enum Charset {

	UTF_8("UTF-8"),
	ISO_8859_1("ISO-8859-1"),
	CP1252("CP1252");

	private final String name;

	private Charset(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unmatched names, including null, throw IllegalArgumentException carrying the name.
	 */
	public static Charset fromName(String name) {
		for (Charset c : values()) {
			if (c.name.equalsIgnoreCase(name)) {
				return c;
			}
		}
		throw new IllegalArgumentException(name);
	}

}
