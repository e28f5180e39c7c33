package de.solnefen.kid.webservice.model;

/**
 * Base of the list fields of a contact (phones, emails, addresses, ...), keyed by an Integer id.
 * The flags match those of ContactField.
 */
public abstract class ContactFieldBase extends AbstractSyncableEntity<Integer> {

	private static final long serialVersionUID = 4400938471525063376L;

	private boolean hidden;
	private boolean history;
	private boolean primary;

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHistory() {
		return history;
	}

	public void setHistory(boolean history) {
		this.history = history;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
}
