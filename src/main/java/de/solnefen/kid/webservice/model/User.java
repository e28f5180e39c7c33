package de.solnefen.kid.webservice.model;

import de.miletra.core.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;

public class User implements AbstractModel, Serializable {
    private static final long serialVersionUID = -6458022441444049746L;

    /**
     * An enumeration of possible user states.
     */
    public enum State {
        ACTIVE, UNVERIFIED, BLOCKED, DELETED
    }

    /**
     * An account problem. A list of account problems should be accessed via {@link
     * #getAccountProblems()}.
     */
    public enum AccountProblem {
        SERVICE_NOT_ADDED, TERMS_NOT_ACCEPTED
    }

    private Integer id;
    private String userName;
    private State state;
    private String accessToken;
    private List<AccountProblem> accountProblems;
    private boolean afterRegistration;

    public User() {
    }

    public User(Integer userId) {
        this.id = userId;
    }

    public User(Integer userId, String accessToken) {
        this.id = userId;
        this.accessToken = accessToken;
    }

    /**
     * Copies bean properties through their getters and setters. Reading the source's account
     * problems through its getter also creates an empty list on the source if it had none.
     * Reflection failures are rethrown unchecked.
     */
    public User(User user) {
        try {
            PropertyUtils.copyProperties(this, user);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates an instance converting a UserVerbose.
     *
     * @param userVerbose   the UserVerbose to convert
     */
    public User(UserVerbose userVerbose) {
        // Only the id and access token are taken over. The user name, state and problems stay
        // unset.
        this(userVerbose.getId(), userVerbose.getAccessToken());
    }

    /**
     * Creates an instance converting a UserComplete.
     *
     * @param userComplete   the UserComplete to convert
     */
    public User(UserComplete userComplete) {
        this(userComplete.getId(), userComplete.getAccessToken());
    }

    /**
     * @return the userId
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param userId the userId to set
     */
    public void setId(Integer userId) {
        this.id = userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the state
     */
    public State getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(State state) {
        this.state = state;
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken
     *            the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return true if this user has an access token, false otherwise
     */
    public boolean hasAccessToken() {
        // A token of only whitespace counts as no token.
        return StringUtils.isNotBlank(accessToken);
    }

    /**
     * @return a list of account problems
     */
    public List<AccountProblem> getAccountProblems() {
        // The list is created lazily and the stored list itself is returned, so adding to it
        // changes this user's problems.
        if (accountProblems == null) {
                accountProblems = new ArrayList<AccountProblem>();
        }
        return accountProblems;
    }

    public void setAccountProblems(List<AccountProblem> accountProblems) {
        this.accountProblems = accountProblems;
    }

    /**
     * @return true if there is at least one account problem, false otherwise
     */
    public boolean hasAccountProblems() {
        // Reads the field rather than the getter, so this check never creates the list. A null
        // list counts as no problems.
        return (CollectionUtils.isNotEmpty(accountProblems));
    }

    /**
     * @param problems an array of account problems
     * @return true if this user has one of the given problems, false otherwise
     */
    public boolean hasAccountProblems(AccountProblem... problems) {
        // Returns false when either the stored list or the given array is null or empty. Returns
        // true as soon as any one of the given problems is present.
        if (CollectionUtils.isNotEmpty(accountProblems) && !ArrayUtils.isEmpty(problems)) {
            for (AccountProblem problem : problems) {
                if (accountProblems.contains(problem)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAfterRegistration() {
        return afterRegistration;
    }

    public void setAfterRegistration(boolean afterRegistration) {
        this.afterRegistration = afterRegistration;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append("ID          " + id + "\n");
        sb.append("UserName    " + userName  +"\n");
        sb.append("State       " + state + "\n");
        // the token itself is masked so it does not end up in logs
        sb.append("AccessToken " + (accessToken == null ? null : "****") + "\n");
        return sb.toString();
    }

    /**
     * @return the toString()-output formatted with ", " and without trailing whitespaces
     */
    public String toLogString() {
        // The newline replacement must run before whitespace is collapsed, or the newlines would
        // become plain spaces with no separators. Example: "ID          5\nUserName    bob\n"
        // becomes "ID 5, UserName bob, ", and the final ", " is then stripped to give "ID 5,
        // UserName bob".
        return toString()
               .replaceAll("\n", ", ")
               .replaceAll("\\s+", " ")
               .replaceAll(", $", "");
    }

}
