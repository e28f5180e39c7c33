/*
 * Immutable remember-me token record: user id, series, token value and date, all fixed by the
 * constructor, with no setters.
 */
package de.solnefen.kid.webservice.model;

import java.util.Date;

public class RememberMeToken implements AbstractModel {

    private final int userId;
    private final String series;
    private final String tokenValue;
    /**
     * The Date is stored and returned by reference, and Date is mutable, so changing that object
     * elsewhere changes this token's date.
     */
    private final Date date;

    public RememberMeToken(int userId, String series, String tokenValue, Date date) {
        this.userId = userId;
        this.series = series;
        this.tokenValue = tokenValue;
        this.date = date;
    }

    public int getUserId() {
        return userId;
    }

    public String getSeries() {
        return series;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public Date getDate() {
        return date;
    }
}
