/*
 * Serializable holder for a list of ContactVerbose contacts and a list of UserVerbose living
 * users. Both lists start empty rather than null, so a new instance can be read or filled at once,
 * but the setters accept any list, including null.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExternalContacts implements AbstractModel, Serializable {
	private static final long serialVersionUID = 8133671177920912830L;
	
	private List<ContactVerbose> contacts = new ArrayList<ContactVerbose>();
	private List<UserVerbose> livingUsers = new ArrayList<UserVerbose>();
	
	public List<ContactVerbose> getContacts() {
		return contacts;
	}
	
	public void setContacts(List<ContactVerbose> contacts) {
		this.contacts = contacts;
	}
	
	public List<UserVerbose> getLivingUsers() {
		return livingUsers;
	}
	
	public void setLivingUsers(List<UserVerbose> livingUsers) {
		this.livingUsers = livingUsers;
	}
}
