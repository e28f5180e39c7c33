package de.solnefen.kid.webservice.model.rest;

import de.solnefen.kid.webservice.model.AbstractModel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Credentials sent with the login request. Unknown JSON properties (e.g. those a subclass adds)
 * are skipped when it is read back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLogin implements AbstractModel, Serializable {
	private static final long serialVersionUID = -6436528215940577016L;

	private String username;
	private String password;

	public UserLogin() {
	}

	public UserLogin(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
