/*
 * Ties an inherited SocialNetwork type and value to a user, adding its own id, the owning user's
 * id and an approval status. The shorter constructors pass null for the missing value and user id
 * to the three-argument one, which fills all three through setters.
 */
package de.solnefen.kid.webservice.model;

/**
 * A social network entry belonging to a user.
 */
public class UserSocialNetwork extends SocialNetwork implements AbstractModel {
   private static final long serialVersionUID = 7826419779270242204L;
   /**
    * Both ids start as null, and the approval status stays null until set.
    */
   private Integer           id               = null;
   private Integer           userId           = null;
   private ApprovalStatusIntern    approvalStatus;

   public UserSocialNetwork() {

   }


   public UserSocialNetwork(final Type type) {
      this(type, null, null);
   }


   public UserSocialNetwork(final Type type, final String value) {
      this(type, value, null);
   }


   public UserSocialNetwork(final Type type, final String value, final Integer userId) {
      this.setType(type);
      this.setValue(value);
      this.setUserId(userId);
   }


   public Integer getId() {
      return this.id;
   }


   public void setId(final Integer value) {
      this.id = value;

   }


   public Integer getUserId() {
      return this.userId;
   }


   public void setUserId(final Integer value) {
      this.userId = value;

   }


   public ApprovalStatusIntern getApprovalStatus() {
      return this.approvalStatus;
   }


   public void setApprovalStatus(final ApprovalStatusIntern value) {
      this.approvalStatus = value;
   }

}
