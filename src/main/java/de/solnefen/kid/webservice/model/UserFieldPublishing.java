/*
 * Pairs one publishable profile field, named by UserFieldType, with its PublishingInfo. Each enum
 * constant carries an external string name, and fromValue maps such a name back to its constant.
 */
package de.solnefen.kid.webservice.model;

import java.io.Serializable;

public class UserFieldPublishing implements AbstractModel, Serializable {
	
	private static final long serialVersionUID = -5321698917588366951L;

	public static enum UserFieldType implements AbstractModel {
		PERSON("Person"), PICTURE("Picture"), PRIVATE_ADDRESS("PrivateAddress"), PRIVATE_LANDLINE("PrivateLandline"), PRIVATE_VOIP(
		        "PrivateVoip"), PRIVATE_MOBILE("PrivateMobile"), PRIVATE_FAX("PrivateFax"), PRIVATE_EMAIL("PrivateEmail"), PRIVATE_URL(
		        "PrivateUrl"), BUSINESS_ADDRESS("BusinessAddress"), BUSINESS_LANDLINE("BusinessLandline"), BUSINESS_VOIP("BusinessVoip"), BUSINESS_MOBILE(
		        "BusinessMobile"), BUSINESS_FAX("BusinessFax"), BUSINESS_EMAIL("BusinessEmail"), BUSINESS_URL("BusinessUrl"), COMPANY_NAME(
		        "CompanyName"), JOB_TITLE("JobTitle"), SKYPE("Skype"), AIM("AIM"), I_CHAT("IChat"), YAHOO_ID("YahooID"), GOOGLE_TALK(
		        "GoogleTalk"), MSN("MSN"), JABBER("Jabber"), ICQ("ICQ"), STUDI_VZ("StudiVZ"), SCHUELER_VZ("SchuelerVZ"), MEIN_VZ("MeinVZ"), FACEBOOK(
				"Facebook"), XING("Xing"), LINKED_IN("LinkedIn"), MY_SPACE("MySpace"), TWITTER("Twitter"), DELICIOUS("Delicious"), DIGG("Digg"), TWITTER_FEED(
		        "TwitterFeed"), LINKED_IN_FEED("LinkedInFeed"), LAST_FM("LastFm"), FLICKR("Flickr"), PICASA("Picasa"), YOU_TUBE("YouTube"), GOOGLE_PLUS("GooglePlus");

		/**
		 * The external name: value() returns it, and fromValue matches against it.
		 */
		private final String value;

		UserFieldType(String v) {
			value = v;
		}

		public String value() {
			return value;
		}

		/**
		 * Does a linear search that compares the exact, case-sensitive string; "Facebook" matches
		 * FACEBOOK but "facebook" does not. An unknown or null value throws
		 * IllegalArgumentException carrying that value.
		 */
		public static UserFieldType fromValue(String v) {
			for (UserFieldType c : UserFieldType.values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
			throw new IllegalArgumentException(v);
		}

	}

	private UserFieldType type;

	private PublishingInfo info;


	public UserFieldType getType() {
		return type;
	}

	public void setType(UserFieldType value) {
		this.type = value;
	}

	public PublishingInfo getInfo() {
		return info;
	}

	public void setInfo(PublishingInfo value) {
		this.info = value;
	}

}
