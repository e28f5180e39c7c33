/*
 * Three approval states, each carrying a fixed integer code from 0 to 2 that value() returns.
 */
package de.solnefen.kid.webservice.model;

public enum ApprovalStatusIntern implements AbstractModel {
	PENDING(0), APPROVED(1), DISAPPROVED(2);

	private final int value;

	ApprovalStatusIntern(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
