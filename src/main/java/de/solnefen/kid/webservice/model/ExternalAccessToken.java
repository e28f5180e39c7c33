package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * OAuth access token of a user at an external provider. Every property has a public setter, as
 * ProfileUtils.addOrReplace copies tokens with PropertyUtils.copyProperties.
 */
public class ExternalAccessToken implements AbstractModel, Serializable {
	private static final long serialVersionUID = 1853069720640145262L;

	private ExternalAccount.Type provider;
	private String externalUserId;
	private String token;
	private String secret;

	public ExternalAccount.Type getProvider() {
		return provider;
	}

	public void setProvider(ExternalAccount.Type provider) {
		this.provider = provider;
	}

	public String getExternalUserId() {
		return externalUserId;
	}

	public void setExternalUserId(String externalUserId) {
		this.externalUserId = externalUserId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
