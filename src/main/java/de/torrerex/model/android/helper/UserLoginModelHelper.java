/*
 * Login credentials object that adds one check: true when the username or the password is null or
 * empty, tested with TextUtils.isEmpty on both getters.
 */
package de.torrerex.model.android.helper;

import android.text.TextUtils;

import de.solnefen.kid.webservice.model.rest.UserLogin;

public class UserLoginModelHelper extends UserLogin {
    public UserLoginModelHelper() {
        super();
    }

    public UserLoginModelHelper(String username, String password) {
        super(username, password);
    }

    public boolean isMandatoryFieldEmpty() {
        return (TextUtils.isEmpty(getPassword()) || TextUtils.isEmpty(getUsername()));
    }
}
