package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the synced models: the key that identifies the object, its modification date and the
 * deleted flag. All start unset (null, null, false).
 */
public abstract class AbstractSyncableEntity<T> implements Syncable<T>, Serializable {

	private static final long serialVersionUID = -2469148623507729021L;

	private T key;
	private Date modified;
	private boolean deleted;

	public T getKey() {
		return key;
	}

	public void setKey(T key) {
		this.key = key;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date date) {
		this.modified = date;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
