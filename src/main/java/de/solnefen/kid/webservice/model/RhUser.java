/*
 * Serializable bean holding a user's first and last name and the wab flag, which start as null,
 * null and false.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

/**
 * A user of a RH company; the WAB user is the company's contact person.
 */
public class RhUser implements AbstractModel, Serializable {

    private static final long serialVersionUID = 6003791288741129475L;

    /**
     * Bean naming gives isWab and setWab, so bean tools and JSON mappers see a property called
     * wab.
     */
    private boolean wab;
    private String firstName;
    private String lastName;

    public boolean isWab() {
        return wab;
    }

    public void setWab(boolean wab) {
        this.wab = wab;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
