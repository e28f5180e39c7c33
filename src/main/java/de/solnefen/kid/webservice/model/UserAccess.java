/*
 * Pairs a User with an access token; nothing links the two, so this token can differ from the one
 * the User object carries.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class UserAccess implements AbstractModel, Serializable {
    private static final long serialVersionUID = 8463061634271996802L;

    private User user;
    private String accessToken;

    public User getUser() {
        return user;
    }

    public void setUser(User value) {
        this.user = value;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        this.accessToken = value;
    }

}
