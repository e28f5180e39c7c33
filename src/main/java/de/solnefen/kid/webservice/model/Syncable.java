package de.solnefen.kid.webservice.model;

import java.util.Date;

/**
 * An interface for models that should be synced.
 */
public interface Syncable<T> {

	/**
	 * The key of this syncable object that identifies it.
	 *
	 * @return key of this object
	 */
	T getKey();

	/**
	 * @param key the key to set
	 */
	void setKey(T key);

	/**
	 * @return modification date of this object
	 */
	Date getModified();

	/**
	 * @param date the modification date to set
	 */
	void setModified(Date date);

	/**
	 * @return true if this object is deleted, false otherwise
	 */
	boolean isDeleted();

	/**
	 * @param deleted true to mark the object as deleted, false otherwise
	 */
	void setDeleted(boolean deleted);

}
