/*
 * Feed entry tied to a user, adding its own id, the owning user id and an approval status to the
 * inherited feed data.
 */
package de.solnefen.kid.webservice.model;

public class UserFeed extends Feed implements AbstractModel {

	private static final long serialVersionUID = 8401027003371813636L;

	private Integer id;

	private Integer userId;

    private ApprovalStatusIntern approvalStatus;

    
	public UserFeed() {
		super();
	}

	public UserFeed(Type type) {
		this(type, null, null);
	}

	public UserFeed(Type type, String value) {
		this(type, value, null);
	}

	/**
	 * The shorter constructors delegate here, passing null for a missing value or user id. Type
	 * and value are set through the inherited setters.
	 */
	public UserFeed(Type type, String value, Integer userId) {
		super();
		this.setType(type);
		this.setValue(value);
		this.setUserId(userId);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer value) {
		this.userId = value;
	}

    public ApprovalStatusIntern getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(ApprovalStatusIntern value) {
        this.approvalStatus = value;
    }
}
