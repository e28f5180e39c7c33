/*
 * Checked exception the adapters throw for Android values they cannot map.
 */
package de.torrerex.model.android.adapter;

public class MappingFailureException extends Exception {
	private static final long serialVersionUID = -169199348702725811L;

	public MappingFailureException(String message) {
		super(message);
	}
}
