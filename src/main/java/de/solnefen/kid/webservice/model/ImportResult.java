/*
 * Result of a contact import: the total count, the ignored count and the UserVerbose entries
 * returned as living contacts. Every field is a wrapper or list with no default, so all three are
 * null until set.
 */
package de.solnefen.kid.webservice.model;

import java.util.List;

public class ImportResult implements AbstractModel {
	private List<UserVerbose> livingContacts;
	private Integer totalContacts;
	private Integer ignoredContacts;
	
	public List<UserVerbose> getLivingContacts() {
		return livingContacts;
	}
	public void setLivingContacts(List<UserVerbose> livingContacts) {
		this.livingContacts = livingContacts;
	}
	public Integer getTotalContacts() {
		return totalContacts;
	}
	public void setTotalContacts(Integer totalContacts) {
		this.totalContacts = totalContacts;
	}
	public Integer getIgnoredContacts() {
		return ignoredContacts;
	}
	public void setIgnoredContacts(Integer ignoredContacts) {
		this.ignoredContacts = ignoredContacts;
	}
	
}
