package de.solnefen.kid.webservice.model;

import de.miletra.core.validation.constraint.ValidCompanyName;
import de.miletra.core.validation.constraint.ValidPhoneNumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Validation is declared on the getters. Name and phone number must be non-empty and well formed,
 * and a non-null address is validated in turn.
 */
public class RhCompany implements AbstractModel, Serializable {

    private static final long serialVersionUID = -4930225721543667007L;

    private Integer id;
    private String companyName;
    private RhAddress rhAddress;
    private String phoneNumber;
    private String email;
    private String emailVerificationCode;
    private List<RhUser> rhUsers;

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the companyName
     */
    @NotEmpty
    @ValidCompanyName
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return the rhAddress
     */
    @Valid
    public RhAddress getRhAddress() {
        return rhAddress;
    }

    /**
     * @param rhAddress the rhAddress to set
     */
    public void setRhAddress(RhAddress rhAddress) {
        this.rhAddress = rhAddress;
    }

    /**
     * @return the phoneNumber
     */
    @NotEmpty
    @ValidPhoneNumber
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @param phoneNumber the phoneNumber to set
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the emailVerificationCode
     */
    public String getEmailVerificationCode() {
        return emailVerificationCode;
    }

    /**
     * @param emailVerificationCode the emailVerificationCode to set
     */
    public void setEmailVerificationCode(String emailVerificationCode) {
        this.emailVerificationCode = emailVerificationCode;
    }

    /**
     * @return the rhUsers
     */
    public List<RhUser> getRhUsers() {
        return rhUsers;
    }

    /**
     * @param rhUsers the rhUsers to set
     */
    public void setRhUsers(List<RhUser> rhUsers) {
        this.rhUsers = rhUsers;
    }

    /**
     * Add a RH user to a RH company.
     *
     * @param rhUser the user to add
     */
    public void addRhUser(RhUser rhUser) {
        // The list is created only on the first add, so getRhUsers returns null until then.
        if (rhUsers == null) {
            rhUsers = new ArrayList<>();
        }
        rhUsers.add(rhUser);
    }

    /**
     * Get company contact person, specified by a WAB company user.
     *
     * @return first and last name of the first WAB user, or null if there is none
     */
    public String getContactPerson() {
        // Both a null and an empty user list give null without looping.
        if (rhUsers == null || rhUsers.size() == 0) return null;
        String contactPerson = null;
        // Only the first user with isWab() set counts. If no user is flagged, the result stays
        // null.
        for (RhUser rhUser : rhUsers) {
            if (rhUser.isWab()) {
                // A null first or last name appears as the text "null" in the result.
                contactPerson = rhUser.getFirstName() + " " + rhUser.getLastName();
                break;
            }
        }
        return contactPerson;
    }

    @Override
    public String toString() {
        // Example: "RhCompany #12: Foo". An unset id shows as "#null".
        return this.getClass().getSimpleName() + " #" + getId() + ": " + getCompanyName();
    }
}
