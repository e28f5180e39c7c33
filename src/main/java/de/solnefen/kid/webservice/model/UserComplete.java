/*
 * Holds a user's full profile on top of UserVerbose: lists of addresses, emails, phones,
 * messengers, feeds, social networks, external accounts, access tokens, services, apps and contact
 * sources, plus settings, publish settings, membership and a picture URL. The User and UserVerbose
 * constructors fill it by copying bean properties from the source object. Convenience getters pick
 * the first entry of a list or a preferred phone. Many is...Empty checks report missing data, some
 * by inspecting the fields directly and some through ProfileUtils. Activity figures come from the
 * membership dates: last change, else last login, else creation.
 */
package de.solnefen.kid.webservice.model;

import de.miletra.core.util.ProfileUtils;
import de.miletra.core.util.SitemapUtils;
import de.miletra.core.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.ListUtils;

public class UserComplete extends UserVerbose implements AbstractModel {
	
	private static final long serialVersionUID = 3301500239457187328L;

	public static enum ReturnValue {
		DATA, ADDRESSES, EMAILS, PHONES, MESSENGERS, SOCIAL_NETWORKS, FEEDS, SETTINGS, PUBLISH_SETTINGS, MEMBERSHIP_INFO, EXTERNAL_ACCOUNTS, EXTERNAL_ACCESS_TOKENS, SERVICES, USER_APPS, CONTACT_SOURCES;
	}

	/**
	 * Every collection starts empty. The setters for addresses, emails, phones and messengers
	 * replace null or empty input with a new list. The other setters store exactly what they are
	 * given.
	 */
	private List<UserAddress> privateAddresses = new ArrayList<UserAddress>();
	private List<UserAddress> businessAddresses = new ArrayList<UserAddress>();
	private List<UserEmail> privateEmails = new ArrayList<UserEmail>();
	private List<UserEmail> businessEmails = new ArrayList<UserEmail>();
	private List<UserPhone> privatePhones = new ArrayList<UserPhone>();
	private List<UserPhone> businessPhones = new ArrayList<UserPhone>();
	private List<UserMessenger> messengers = new ArrayList<UserMessenger>();
	private List<UserFeed> feeds = new ArrayList<UserFeed>();
	private List<UserSocialNetwork> socialNetworks = new ArrayList<UserSocialNetwork>();
	private List<ExternalAccount> externalAccounts = new ArrayList<ExternalAccount>();
	private List<ExternalAccessToken> externalAccessTokens = new ArrayList<ExternalAccessToken>();
	private List<Service> services = new ArrayList<Service>();
	private Set<UserApp> userApps = new HashSet<UserApp>();
	private List<ContactSource> contactSources = new ArrayList<ContactSource>();

	/**
	 * settings is created lazily by getSettings. publishSettings and membership stay null until
	 * set, and several checks below treat null as absent.
	 */
	private UserSettings settings;
	private PublishSettings publishSettings;
	private Membership membership;
	
	
	private String pictureUrl;

	public UserComplete() {
		super();
	}

	public UserComplete(User user) {
		super();
		try {
			// Copies each readable property of user to the matching writable property of this
			// object through getters and setters, so the list setters here apply their null
			// handling to copied values. The three checked reflection exceptions are rethrown as
			// RuntimeException.
			PropertyUtils.copyProperties(this, user);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public UserComplete(UserVerbose userVerbose) {
		super();
		try {
			// Same property copy as the User constructor, but taking a UserVerbose as the source.
			PropertyUtils.copyProperties(this, userVerbose);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public List<UserAddress> getPrivateAddresses() {
		return privateAddresses;
	}

	
	/**
	 * Generic factory, so the helper below can infer the element type from its argument.
	 */
	protected static final <T> List<T> emptyMutableList() {
		return new ArrayList<T>();
	}
	
	/**
	 * Convert null or empty list to a new mutable list.
	 * @return a new list if list is null or empty, otherwise list
	 */
	protected static final <T> List<T> IfNullConvertToEmptyMutableList(List<T> list) {
		// Starts from a fresh list and keeps the caller's list only when it has elements. For
		// example, null or an empty list both give a new ArrayList, while a one-element list is
		// stored as the same instance, so later changes through either reference affect both.
		List<T> result = emptyMutableList();
		if (!CollectionUtils.isEmpty(list)) {
			result = list;
		}
		return result;
	}
	

	public void setPrivateAddresses(List<UserAddress> privateAddresses) {
		this.privateAddresses = IfNullConvertToEmptyMutableList(privateAddresses);
	}

	public List<UserAddress> getBusinessAddresses() {
		return businessAddresses;
	}

	public void setBusinessAddresses(List<UserAddress> businessAddresses) {
		this.businessAddresses = IfNullConvertToEmptyMutableList(businessAddresses);
	}

	public List<UserEmail> getPrivateEmails() {
		// Lazily replaces a null field with an empty list, so callers can add to the result
		// directly.
		if (privateEmails == null) {
			privateEmails = new ArrayList<UserEmail>();
		}
		return privateEmails;
	}

	public void setPrivateEmails(List<UserEmail> privateEmails) {
		this.privateEmails = IfNullConvertToEmptyMutableList(privateEmails);
	}

	public List<UserEmail> getBusinessEmails() {
		if (businessEmails == null) {
			businessEmails = new ArrayList<UserEmail>();
		}
		return businessEmails;
	}

	public void setBusinessEmails(List<UserEmail> businessEmails) {
		this.businessEmails = IfNullConvertToEmptyMutableList(businessEmails);
	}

	public List<UserPhone> getPrivatePhones() {
		return privatePhones;
	}

	public void setPrivatePhones(List<UserPhone> privatePhones) {
		this.privatePhones = IfNullConvertToEmptyMutableList(privatePhones);
	}

	public List<UserPhone> getBusinessPhones() {
		return businessPhones;
	}

	public void setBusinessPhones(List<UserPhone> businessPhones) {
		this.businessPhones = IfNullConvertToEmptyMutableList(businessPhones);
	}

	public List<UserSocialNetwork> getSocialNetworks() {
		return socialNetworks;
	}

	public void setSocialNetworks(List<UserSocialNetwork> socialNetworks) {
		this.socialNetworks = socialNetworks;
	}

	public List<UserFeed> getFeeds() {
		return feeds;
	}

	public void setFeeds(List<UserFeed> feeds) {
		this.feeds = feeds;
	}

	public List<UserMessenger> getMessengers() {
		if (messengers == null) {
			messengers = new ArrayList<UserMessenger>();
		}
		return messengers;
	}

	public void setMessengers(List<UserMessenger> messengers) {
		this.messengers = IfNullConvertToEmptyMutableList(messengers);
	}

	public UserSettings getSettings() {
		if (settings == null) {
			// A missing settings object is created on first read, with email notifications set to
			// NONE, and kept in the field; after this call isSettingsEmpty returns false.
			settings = new UserSettings();
			settings.setEmailNotifications(UserSettings.EmailNotifications.NONE);
		}
		return settings;
	}

	public void setSettings(UserSettings settings) {
		this.settings = settings;
	}

	public void setMembership(Membership membership) {
		this.membership = membership;
	}

	public Membership getMembership() {
		return this.membership;
	}

	public UserAddress getPrivateAddress() {
		// Treats the first list entry as the primary address and returns null when the list is
		// null or empty.
		return isPrivateAddressesEmpty() ? null : privateAddresses.get(0);
	}

	public UserAddress getBusinessAddress() {
		return isBusinessAddressesEmpty() ? null : businessAddresses.get(0);
	}

	public UserEmail getPrivateEmail() {
		return isPrivateEmailsEmpty() ? null : privateEmails.get(0);
	}

	public UserEmail getBusinessEmail() {
		return isBusinessEmailsEmpty() ? null : businessEmails.get(0);
	}

	/**
	 * Returns the first verified non-fax phone number or the first non-fax phone number if no verified number is available
	 */
	public UserPhone getPrivateVerifiedOrFirstPhone() {
		return getVerifiedOrFirstPhone(UserPhone.Type.PRIVATE);
	}
	
	/**
	 * Returns the first verified non-fax phone number or the first non-fax phone number if no verified number is available
	 */
	public UserPhone getBusinessVerifiedOrFirstPhone() {
		return getVerifiedOrFirstPhone(UserPhone.Type.BUSINESS);
	}
	
	/**
	 * Returns the first verified non-fax phone number or the first non-fax phone number if no verified number is available
	 */
	public UserPhone getVerifiedOrFirstPhone(UserPhone.Type type) {
		// Scans, in order, the phones ProfileUtils returns for the type and skips fax numbers. The
		// first verified phone wins at once; otherwise the first non-fax phone seen is kept. For
		// example, [verified fax, unverified mobile, verified landline] yields the landline,
		// without the landline it yields the mobile, and a list of only faxes yields null.
		UserPhone phone = null;
		for (UserPhone p : ProfileUtils.getPhones(this, type)) {
			if (p.getConnectionType() == UserPhone.ConnectionType.FAX) {
				continue;
			}
			if (p.isVerified()) {
				phone = p;
				break;
			}
			if (phone == null) {
				phone = p;
			}
		}
		return phone;
	}

	public List<UserPhone> getPhones() {
		// ListUtils.union builds a new list holding all private phones followed by all business
		// phones, with duplicates kept; the underlying lists are not changed.
		return (List<UserPhone>) ListUtils.union(this.getPrivatePhones(), this.getBusinessPhones());
	}

	public void setPublishSettings(PublishSettings publishSettings) {
		this.publishSettings = publishSettings;
	}

	public PublishSettings getPublishSettings() {
		return publishSettings;
	}

	public List<ExternalAccount> getExternalAccounts() {
		return externalAccounts;
	}

	public void setExternalAccounts(List<ExternalAccount> externalAccounts) {
		this.externalAccounts = externalAccounts;
	}

	public List<ExternalAccessToken> getExternalAccessTokens() {
		return externalAccessTokens;
	}

	public void setExternalAccessTokens(List<ExternalAccessToken> externalAccessTokens) {
		this.externalAccessTokens = externalAccessTokens;
	}

	public List<Service> getServices() {
		if (services == null) {
			services = new ArrayList<Service>();
		}
		return services;
	}

	public void setServices(List<Service> services) {
		this.services = services;
	}

	public int getActualityIndex() {
		// SitemapUtils turns the last activity date, which may be null, into an index.
		return SitemapUtils.getActualityIndex(getLastActivityDate());
	}

	public long getLastChangeDays() {
		long result;
		if (getLastActivityDate() != null) {
			long t1 = getLastActivityDate().getTimeInMillis();
			long t2 = Calendar.getInstance().getTimeInMillis();
			// Counts whole days elapsed, truncated by integer division by 86,400,000 ms; for
			// example, 36 hours ago gives 1. A date in the future gives a negative value.
			result = (t2 - t1) / (24 * 60 * 60 * 1000);
		} else {
			// -1 means no activity date is known: either there is no membership, or the
			// membership's three dates are all null.
			result = -1;
		}
		return result;
	}

	// last change date, else last login date, else create date of the membership
	private Calendar getLastActivityDate() {
		Calendar lastActivityDate = null;
		if (membership != null) {
			if (membership.getLastChangeDate() != null) {
				lastActivityDate = membership.getLastChangeDate();
			} else if (membership.getLastLoginDate() != null) {
				lastActivityDate = membership.getLastLoginDate();
			} else {
				lastActivityDate = membership.getCreateDate();
			}
		}
		return lastActivityDate;
	}

	public boolean isUserVerboseEmpty() {
		return ProfileUtils.isUserVerboseEmpty(this);
	}

	public boolean isPrivateAddressEmpty() {
		// Tests only the first private address, obtained through getPrivateAddress, which may be
		// null.
		return ProfileUtils.isAddressEmpty(this.getPrivateAddress());
	}

	public boolean isPrivateAddressesEmpty() {
		// Unlike isPrivateAddressEmpty, this checks only whether the list has entries, not what
		// they contain.
		return CollectionUtils.isEmpty(privateAddresses);
	}

	public boolean isPrivatePhonesEmpty() {
		return CollectionUtils.isEmpty(privatePhones);
	}

	public boolean isPrivateEmailEmpty() {
		return ProfileUtils.isEmailEmpty(this.getPrivateEmail());
	}

	public boolean isPrivateEmailsEmpty() {
		return CollectionUtils.isEmpty(privateEmails);
	}

	public boolean isPrivateHomepageEmpty() {
		return ProfileUtils.isHomepageEmpty(this.getPrivateAddress());
	}

	public boolean isPrivateContactEmpty() {
		// True only when there are no private phones, the first private email is empty, and the
		// first private address has no homepage.
		return isPrivatePhonesEmpty() && isPrivateEmailEmpty() && isPrivateHomepageEmpty();
	}

	public boolean isBusinessAddressEmpty() {
		// Counts as empty only when the first business address has neither address data nor a
		// company, as judged by ProfileUtils.
		return ProfileUtils.isAddressEmpty(this.getBusinessAddress()) && ProfileUtils.isCompanyEmpty(this.getBusinessAddress());
	}

	public boolean isBusinessAddressesEmpty() {
		return CollectionUtils.isEmpty(businessAddresses);
	}

	public boolean isBusinessPhonesEmpty() {
		return CollectionUtils.isEmpty(businessPhones);
	}

	public boolean isBusinessEmailEmpty() {
		return ProfileUtils.isEmailEmpty(this.getBusinessEmail());
	}

	public boolean isBusinessEmailsEmpty() {
		return CollectionUtils.isEmpty(businessEmails);
	}

	public boolean isBusinessHomepageEmpty() {
		return ProfileUtils.isHomepageEmpty(this.getBusinessAddress());
	}

	public boolean isBusinessContactEmpty() {
		return isBusinessPhonesEmpty() && isBusinessEmailEmpty() && isBusinessHomepageEmpty();
	}

	public boolean isMessengersEmpty() {
		return CollectionUtils.isEmpty(messengers);
	}

	public boolean isSocialNetworksEmpty() {
		return CollectionUtils.isEmpty(socialNetworks);
	}

	public boolean isFeedsEmpty() {
		return CollectionUtils.isEmpty(feeds);
	}

	public boolean isSettingsEmpty() {
		// Reads the field directly, so it does not trigger the lazy creation in getSettings.
		return settings == null;
	}

	public boolean isPublishSettingsEmpty() {
		return publishSettings == null;
	}

	public boolean isExternalAccountsEmpty() {
		return CollectionUtils.isEmpty(externalAccounts);
	}

	public boolean isExternalAccessTokensEmpty() {
		return CollectionUtils.isEmpty(externalAccessTokens);
	}

	public boolean isServicesEmpty() {
		return CollectionUtils.isEmpty(services);
	}

	public boolean isPublicProfilePublishable() {
		// Publishing the public profile needs only a non-blank full name.
		return StringUtils.isNotBlank(this.getFullName());
	}

	public boolean isTbProfilePublishable() {
		// Requires publish settings with TB publishing selected, a non-blank full name, a
		// non-empty first private address and at least one private phone. The conditions
		// short-circuit left to right, so getPublishSettings is dereferenced only when it is not
		// null.
		if (!isPublishSettingsEmpty() && this.getPublishSettings().isTbPublishingSelected() && StringUtils.isNotBlank(this.getFullName()) && !isPrivateAddressEmpty() && !isPrivatePhonesEmpty()) {
			// Beyond that, at least one private phone must be verified and not a fax; for example,
			// a single verified fax returns false.
			for (UserPhone p : this.getPrivatePhones()) {
				if (p.isVerified() && p.getConnectionType() != UserPhone.ConnectionType.FAX) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public Set<UserApp> getUserApps() {
		return userApps;
	}

	public void setUserApps(Set<UserApp> userApps) {
		this.userApps = userApps;
	}

	public boolean isUserAppsEmpty() {
		return CollectionUtils.isEmpty(this.getUserApps());
	}

	public String getPictureUrl() {
    	return pictureUrl;
    }
	
    public void setPictureUrl(String pictureUrl) {
    	this.pictureUrl = pictureUrl;
    }

	public List<ContactSource> getContactSources() {
		return contactSources;
	}

	public void setContactSources(List<ContactSource> contactSources) {
		this.contactSources = contactSources;
	}

	public boolean isContactSourcesEmpty() {
		return CollectionUtils.isEmpty(this.getContactSources());
	}

	
}
