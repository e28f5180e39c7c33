package de.miletra.core.util;

import de.solnefen.kid.webservice.model.ExternalAccessToken;
import de.solnefen.kid.webservice.model.ExternalAccount;
import de.solnefen.kid.webservice.model.Feed;
import de.solnefen.kid.webservice.model.Messenger;
import de.solnefen.kid.webservice.model.SocialNetwork;
import de.solnefen.kid.webservice.model.UserAddress;
import de.solnefen.kid.webservice.model.UserComplete;
import de.solnefen.kid.webservice.model.UserEmail;
import de.solnefen.kid.webservice.model.UserFeed;
import de.solnefen.kid.webservice.model.UserMessenger;
import de.solnefen.kid.webservice.model.UserPhone;
import de.solnefen.kid.webservice.model.UserSocialNetwork;
import de.solnefen.kid.webservice.model.UserVerbose;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;

public abstract class ProfileUtils {

	/**
	 * Ermittelt aus den Benutzerprofil die Adresse für den entsprechenden Typ (privat oder Business). 
	 * @param userComplete Benutzerprofil aus dem die Adresse zu entnehmen ist.
	 * @param addressType Adresstyp, kann auch leer sein, dann wird die private, ersatzweise die Business-Adresse geliefert.
	 * @return Adresse
	 */
	public static UserAddress getAddress(UserComplete userComplete, UserAddress.Type addressType) {
		UserAddress ua = null;
		if (addressType == UserAddress.Type.PRIVATE) {
			ua = userComplete.getPrivateAddress();
		} else if (addressType == UserAddress.Type.BUSINESS) {
			ua = userComplete.getBusinessAddress();
		} else {
			// With no type given, the business address is used only when the private one is null.
			ua = userComplete.getPrivateAddress() != null ? userComplete.getPrivateAddress() : userComplete.getBusinessAddress();
		}
		return ua;
	}

	/**
	 * Ermittelt aus den Benutzerprofil die Email-Adresse für den entsprechenden Typ (privat oder Business). 
	 * @param userComplete Benutzerprofil aus dem die Adresse zu entnehmen ist.
	 * @param emailType Adresstyp, kann auch leer sein, dann wird die private, ersatzweise die Business-Email geliefert.
	 * @return Email-Adresse
	 */
	public static UserEmail getEmail(UserComplete userComplete, UserEmail.Type emailType) {
		UserEmail ue = null;
		if (emailType == UserEmail.Type.PRIVATE) {
			ue = userComplete.getPrivateEmail();
		} else if (emailType == UserEmail.Type.BUSINESS) {
			ue = userComplete.getBusinessEmail();
		} else {
			ue = userComplete.getPrivateEmail() != null ? userComplete.getPrivateEmail() : userComplete.getBusinessEmail();
		}
		return ue;
	}
	
	/**
	 * Ermittelt aus den Benutzerprofil die Telefonnummern für den entsprechenden Typ (privat oder Business). 
	 * @param userComplete Benutzerprofil aus dem die Telefonnummern zu entnehmen sind.
	 * @param phoneType Telefontyp, kann auch leer sein, dann werden die privaten, ersatzweise die Business-Telefonnummern geliefert.
	 * @return Telefonnummern, nie null
	 */
	public static List<UserPhone> getPhones(UserComplete userComplete, UserPhone.Type phoneType) {
		List<UserPhone> result = null;
		if (phoneType == UserPhone.Type.PRIVATE) {
			result = userComplete.getPrivatePhones();
		} else if (phoneType == UserPhone.Type.BUSINESS) {
			result = userComplete.getBusinessPhones();
		} else {
			// The fallback applies only when the private list is null, not when it is merely
			// empty.
			result = userComplete.getPrivatePhones() != null ? userComplete.getPrivatePhones() : userComplete.getBusinessPhones();
		}
		if (result == null) {
			result = new ArrayList<UserPhone>();
		}
		return result;
	}

	public static UserPhone getPhone(List<UserPhone> phones, UserPhone.ConnectionType connectionType) {
		return getPhone(phones, null, connectionType);
	}
	
	/**
	 * With both type and connectionType set, both must match. With only one set, only that one is
	 * compared. With both null, the first phone whose type or connection type is null is returned.
	 * Null entries are skipped.
	 */
	public static UserPhone getPhone(List<UserPhone> phones, UserPhone.Type type, UserPhone.ConnectionType connectionType) {
		for (UserPhone userPhone : phones) {
			if (userPhone != null && 
					((type != null && connectionType != null && userPhone.getType() == type && userPhone.getConnectionType() == connectionType) ||  
					 (type == null && userPhone.getConnectionType() == connectionType) ||
					 (connectionType == null && userPhone.getType() == type))) {
				return userPhone;
			}
		}
		return null;
	}
	
	/**
	 * Ermittelt aus den Benutzerprofil die Setting für diesen Externen Account für den angegebenen Provider. 
	 * @param userComplete Benutzerprofil aus dem der externe Account zu entnehmen ist.
	 * @param type Provider Typ des Accounts (Facebook, LinkedIn, Xing, ...)
	 * @return Externer Account
	 */
	public static ExternalAccount getExternalAccount(UserComplete userComplete, ExternalAccount.Type type) {
		return getExternalAccount(userComplete.getExternalAccounts(), type);
	}
	
	/**
	 * Ermittelt aus der Liste der Externen Accounts den für diesen Account von der angegebenen Provider. 
	 * @param externalAccounts Liste der Externen Accounts.
	 * @param type Provider Typ des Accounts (Facebook, LinkedIn, Xing, ...)
	 * @return Externer Account
	 */
	public static ExternalAccount getExternalAccount(List<ExternalAccount> externalAccounts, ExternalAccount.Type type) {
		if (CollectionUtils.isNotEmpty(externalAccounts)) {
			for (ExternalAccount externalAccount : externalAccounts) {
				// Accounts without an external id are treated as absent for this type.
				if (externalAccount.getType() == type && StringUtils.isNotEmpty(externalAccount.getExternalId())) {
					return externalAccount;
				}
			}
		}
		return null;
	}	
	
	/**
	 * Fügt eine Adresse unter den entsprechenden Typ (privat oder Business) in das Benutzerprofil ein.
	 * @param userComplete Benutzerprofil in das die Adresse einzufügen ist.
	 * @param userAddress Adresse, die in das Profil eingefügt werden soll.
	 * @param addressType der Typ der Adresse (privat oder Business)
	 */
	public static void putAddress(UserComplete userComplete, UserAddress userAddress, UserAddress.Type addressType) {
		// The existing address is updated in place. Only a new one is appended to the list.
		UserAddress oldAddress = getAddress(userComplete, addressType);
		boolean isNew = oldAddress == null;
		if (isNew) {
			oldAddress = new UserAddress(addressType);
			oldAddress.setUserId(userComplete.getId());
		}
		oldAddress.setCompanyName(userAddress.getCompanyName());
		oldAddress.setJobTitle(userAddress.getJobTitle());
		oldAddress.setStreet(userAddress.getStreet());
		oldAddress.setStreetNumber(userAddress.getStreetNumber());
		oldAddress.setPostalCode(userAddress.getPostalCode());
		oldAddress.setCity(userAddress.getCity());
		oldAddress.setHomePageURL(userAddress.getHomePageURL());
		oldAddress.setEncrypted(userAddress.isEncrypted());
		// sicherstellen, dass bei einer neuen Adresse diese auch an die Liste angehängt wird
		if (isNew) {
			if (addressType == UserAddress.Type.PRIVATE) {
				userComplete.getPrivateAddresses().add(oldAddress);
			} else if (addressType == UserAddress.Type.BUSINESS) {
				userComplete.getBusinessAddresses().add(oldAddress);
			}
		}
	}

	/**
	 * Fügt eine Email Adresse unter den entsprechenden Typ (privat oder Business) in das Benutzerprofil ein.
	 * @param userComplete Benutzerprofil in das die Adresse einzufügen ist.
	 * @param userEmail Email, die in das Profil eingefügt werden soll.
	 * @param emailType der Typ der Email (privat oder Business)
	 */
	public static void putEmail(UserComplete userComplete, UserEmail userEmail, UserEmail.Type emailType) {
		UserEmail oldEmail = getEmail(userComplete, emailType);
		boolean isNew = oldEmail == null;
		if (isNew) {
			oldEmail = new UserEmail(emailType);
			oldEmail.setUserId(userComplete.getId());
		}
		oldEmail.setEmail(userEmail.getEmail());
		oldEmail.setEncrypted(userEmail.isEncrypted());
		// sicherstellen, dass bei einer neuen Email diese auch an die Liste angehängt wird
		if (isNew) {
			if (emailType == UserEmail.Type.PRIVATE) {
				userComplete.getPrivateEmails().add(oldEmail);
			} else if (emailType == UserEmail.Type.BUSINESS) {
				userComplete.getBusinessEmails().add(oldEmail);
			}
		}
	}
	
	/**
	 * Fügt eine Telefonnummer unter den entsprechenden Typ (privat oder Business) in das Benutzerprofil ein.
	 * @param userComplete Benutzerprofil in das die Telefonnummer einzufügen ist.
	 * @param userPhone Telefonnummer, die in das Profil eingefügt werden soll.
	 * @param phoneType der Typ der Telefonnummer (privat oder Business)
	 * @param connectionType die Verbindungsart der Telefonnummer
	 */
	public static void putPhone(UserComplete userComplete, UserPhone userPhone, UserPhone.Type phoneType, UserPhone.ConnectionType connectionType) {
		List<UserPhone> phones = getPhones(userComplete, phoneType);
		UserPhone oldPhone = getPhone(phones, connectionType);
		boolean isNew = oldPhone == null;
		if (isNew) {
			oldPhone = new UserPhone(connectionType, phoneType);
			oldPhone.setUserId(userComplete.getId());
		}
		oldPhone.setPrefix(userPhone.getPrefix());
		oldPhone.setNumber(userPhone.getNumber());
		oldPhone.setEncrypted(userPhone.isEncrypted());
		
		// sicherstellen, dass bei einer neuen Telefonnummer diese auch an die Liste angehängt wird
		if (isNew) {
			if (phoneType == UserPhone.Type.PRIVATE) {
				userComplete.getPrivatePhones().add(oldPhone);
			} else if (phoneType == UserPhone.Type.BUSINESS) {
				userComplete.getBusinessPhones().add(oldPhone);
			}
		}		
	}
	
	/**
	 * Fügt oder ersetzt den Externen Accunt im Benutzerprofil.
	 * @param userComplete Benutzerprofil, für das der Externe Account zuzuordnen ist.
	 * @param externalAccount Externer Account, der zum Benutzer zuzuordnen ist.
	 * @param type Typ des Providers für den der Account gilt (Facebook, LinkedIn, Xing, ...)
	 */
	public static void putExternalAccount(UserComplete userComplete, ExternalAccount externalAccount, ExternalAccount.Type type) {
		
		// Only accounts with a non-empty external id are found. An account of this type without an
		// id therefore leads to a second entry being appended.
		ExternalAccount oldExternalAccount = getExternalAccount(userComplete, type);
		if (oldExternalAccount == null) {
			oldExternalAccount = new ExternalAccount();
			oldExternalAccount.setUserId(userComplete.getId());
			oldExternalAccount.setType(type);
			
			userComplete.getExternalAccounts().add(oldExternalAccount);
		}
		
		oldExternalAccount.setExternalId(externalAccount.getExternalId());
		oldExternalAccount.setProfileUrl(externalAccount.getProfileUrl());
	}
	
	public static List<UserPhone> preparePrivatePhones(List<UserPhone> phones) {
		return preparePrivatePhones(phones, null);
	}

	public static List<UserPhone> preparePrivatePhones(List<UserPhone> phones, Integer userId) {
		return preparePhones(phones, UserPhone.Type.PRIVATE, userId);
	}	
	
	public static List<UserPhone> prepareBusinessPhones(List<UserPhone> phones) {
		return prepareBusinessPhones(phones, null);
	}
	
	public static List<UserPhone> prepareBusinessPhones(List<UserPhone> phones, Integer userId) {
		return preparePhones(phones, UserPhone.Type.BUSINESS, userId);		
	}
	
	public static List<UserPhone> preparePhones(List<UserPhone> phones, UserPhone.Type type) {
		return preparePhones(phones, type, null);
	}
	
	/**
	 * Always returns exactly one phone per ConnectionType, in enum declaration order. Missing
	 * kinds are filled with new blank phones for userId. If two filled input phones share a
	 * connection type, the later one wins. Input phones without a type are changed in place to the
	 * given type.
	 */
	public static List<UserPhone> preparePhones(List<UserPhone> phones, UserPhone.Type type, Integer userId) {
		List<UserPhone> userPhones = new ArrayList<UserPhone>(UserPhone.ConnectionType.values().length);
		Map<UserPhone.ConnectionType, UserPhone> tempMap = new HashMap<UserPhone.ConnectionType, UserPhone>();
		for (UserPhone userPhone : phones) {
			// Empty phones are dropped here, so each of them is replaced by a fresh blank
			// placeholder below.
			if (!ValidationUtils.isUserPhoneEmpty(userPhone)) {
				if (userPhone.getType() == null) {
					userPhone.setType(type);
				}
				tempMap.put(userPhone.getConnectionType(), userPhone);
			}
		}
		for (UserPhone.ConnectionType currentType : UserPhone.ConnectionType.values()) {
			if (tempMap.containsKey(currentType)) {
				userPhones.add(tempMap.get(currentType));
			} else {
				UserPhone userPhone = new UserPhone();
				userPhone.setUserId(userId);
				userPhone.setConnectionType(currentType);
				userPhone.setType(type);
				userPhones.add(userPhone);				
			}
		}
		return userPhones;
	}
	
	/**
	 * Sorts the given list in place and returns that same list. Order follows enum declaration
	 * order, and an entry with a null type throws.
	 */
	public static List<UserMessenger> sortMessengers(List<UserMessenger> messengers) {
		Collections.sort(messengers, new Comparator<UserMessenger>() {
			@Override
			public int compare(UserMessenger o1, UserMessenger o2) {
				return o1.getType().compareTo(o2.getType());
			}
		});
		return messengers;
	}
	
	public static List<UserMessenger> prepareMessengers(List<UserMessenger> messengers) {
		return prepareMessengers(messengers, null);
	}
	
	/**
	 * Always returns one messenger per Messenger.Type, in enum order. Blank or typeless entries
	 * are replaced by placeholders with an empty value. A duplicate type keeps the last filled
	 * entry.
	 */
	public static List<UserMessenger> prepareMessengers(List<UserMessenger> messengers, Integer userId) {
		List<UserMessenger> result = new ArrayList<UserMessenger>(Messenger.Type.values().length);
		Map<Messenger.Type, UserMessenger> tempMap = new HashMap<Messenger.Type, UserMessenger>();
		for (UserMessenger messenger : messengers) {
			if (messenger != null && messenger.getType() != null && !StringUtils.isBlank(messenger.getValue())) {
				tempMap.put(messenger.getType(), messenger);
			}
		}
		for (Messenger.Type type : Messenger.Type.values()) {
			if (tempMap.containsKey(type)) {
				result.add(tempMap.get(type));
			} else {
				UserMessenger um = new UserMessenger();
				um.setUserId(userId);
				um.setType(type);
				um.setValue("");
				result.add(um);
			}
		}
		return result;
	}	
	
	public static List<UserSocialNetwork> sortSocialNetworks(List<UserSocialNetwork> socialNetworks) {
		Collections.sort(socialNetworks, new Comparator<UserSocialNetwork>() {
			@Override
			public int compare(UserSocialNetwork o1, UserSocialNetwork o2) {
				return o1.getType().compareTo(o2.getType());
			}
		});
		return socialNetworks;
	}
	
	public static List<UserSocialNetwork> prepareSocialNetworks(List<UserSocialNetwork> socialNetworks) {
		return prepareSocialNetworks(socialNetworks, null, false);
	}
	
	/**
	 * When doSortingOnly is true, no placeholders are added, so the result holds only the filled
	 * networks, reordered by enum order. Otherwise there is one entry per type.
	 */
	public static List<UserSocialNetwork> prepareSocialNetworks(List<UserSocialNetwork> socialNetworks, Integer userId, boolean doSortingOnly) {
		List<UserSocialNetwork> result = new ArrayList<UserSocialNetwork>(SocialNetwork.Type.values().length);
		Map<SocialNetwork.Type, UserSocialNetwork> tempMap = new HashMap<SocialNetwork.Type, UserSocialNetwork>();
		for (UserSocialNetwork socialNetwork : socialNetworks) {
			if (socialNetwork != null && socialNetwork.getType() != null && !StringUtils.isBlank(socialNetwork.getValue())) {
				tempMap.put(socialNetwork.getType(), socialNetwork);
			}
		}
		for (SocialNetwork.Type type : SocialNetwork.Type.values()) {
			if (tempMap.containsKey(type)) {
				result.add(tempMap.get(type));
			} else {
				if (!doSortingOnly) {
					UserSocialNetwork usn = new UserSocialNetwork();
					usn.setUserId(userId);
					usn.setType(type);
					usn.setValue("");
					result.add(usn);
				}
			}
		}
		return result;
	}	
	
	public static UserSocialNetwork getSocialNetwork(List<UserSocialNetwork> socialNetworks, SocialNetwork.Type type) {
		for (UserSocialNetwork userSocialNetwork : socialNetworks) {
			if (userSocialNetwork != null && userSocialNetwork.getType() == type) {
				return userSocialNetwork;
			}
		}
		return null;
	}		

	public static List<UserFeed> prepareFeeds(List<UserFeed> feeds) {
		return prepareFeeds(feeds, null);
	}
	
	public static List<UserFeed> prepareFeeds(List<UserFeed> inputFeeds, Integer userId) {
		List<UserFeed> outputFeeds = new ArrayList<UserFeed>(Feed.Type.values().length);
		Map<Feed.Type, UserFeed> tempMap = new HashMap<Feed.Type, UserFeed>();
		for (UserFeed inputFeed : inputFeeds) {
			if (inputFeed != null && inputFeed.getType() != null && !StringUtils.isBlank(inputFeed.getValue())) {
				tempMap.put(inputFeed.getType(), inputFeed);
			}
		}
		
		// DIGG-Feeds werden ausgelassen
		for (Feed.Type type : Feed.Type.values()) {
			// A filled DIGG entry from the input is dropped as well, so the result has one entry
			// per type minus one.
			if (type != Feed.Type.DIGG) {
				if (tempMap.containsKey(type)) {
					outputFeeds.add(tempMap.get(type));
				} else {
					UserFeed emptyFeed = new UserFeed();
					emptyFeed.setUserId(userId);
					emptyFeed.setType(type);
					emptyFeed.setValue("");
					outputFeeds.add(emptyFeed);
				}
			}
		}
		return outputFeeds;
	}	
	
	public static String getPictureUrl(Integer userId, String picturesBaseURL, String picturePath) {
		return getPictureUrl(String.valueOf(userId), picturesBaseURL, picturePath);
	}

	/**
	 * Every "<id>" in the joined URL is replaced. A null Integer id becomes the text "null".
	 * Example: path "<id>/p.jpg" with id 42 gives "42/p.jpg" after the base.
	 */
	public static String getPictureUrl(String userId, String picturesBaseURL, String picturePath) {
		String result = StringUtils.concatUrl(picturesBaseURL, picturePath);
		result = result.replace("<id>", String.valueOf(userId));
		return result;		
	}
	
	public static List<String> getUnverifiedFields(UserComplete userComplete) {		
		List<String> unverifiedFields = new ArrayList<String>();
						
		
		// Fax numbers never need verification. The returned strings are field names, so they must
		// stay in step with whoever reads them.
		for (UserPhone phone : userComplete.getPrivatePhones()) {
			if (phone.getConnectionType() != UserPhone.ConnectionType.FAX) {
				if (!phone.isEmpty() && !phone.isVerified()) {
					switch (phone.getConnectionType()) {
						case MOBILE:
							unverifiedFields.add("privateMobile");
							break;
						case LANDLINE_1:
							unverifiedFields.add("privateLandline1");
							break;
						case LANDLINE_2:
							unverifiedFields.add("privateLandline2");
							break;
						default:
							break;
					}
				}
			}
		}
		
		// Only the private email is checked; business phones and emails are never reported.
		if (userComplete.getPrivateEmail() != null && !userComplete.getPrivateEmail().isEmpty() 
					&& !userComplete.getPrivateEmail().isVerified()) {
			unverifiedFields.add("privateEmail");
		}		
		return unverifiedFields;
	}
	
	public static boolean isSalutationEmpty(UserVerbose userVerbose) {
		return userVerbose == null || userVerbose.getSalutation() == null || userVerbose.getSalutation() == UserVerbose.Salutation.EMPTY;
	}	
	
	public static boolean isAddressEmpty(UserAddress address) {
		return address == null || (isStreetEmpty(address) && isCityEmpty(address));
	}

	public static boolean isStreetEmpty(UserAddress address) {
		return address == null || (StringUtils.isBlank(address.getStreet()) && StringUtils.isBlank(address.getStreetNumber()));
	}	
	
	public static boolean isCityEmpty(UserAddress address) {
		return address == null || (StringUtils.isBlank(address.getPostalCode()) && StringUtils.isBlank(address.getCity()));
	}	
	
	public static boolean isCompanyEmpty(UserAddress address) {
		return address == null || (StringUtils.isBlank(address.getCompanyName()) && StringUtils.isBlank(address.getJobTitle()));
	}
	
	public static boolean isHomepageEmpty(UserAddress address) {
		return address == null ? true : StringUtils.isBlank(address.getHomePageURL());
	}

	public static boolean isEmailEmpty(UserEmail userEmail) {
		return userEmail == null ? true : StringUtils.isBlank(userEmail.getEmail());
	}	
	
	/**
	 * Uses isEmpty rather than isBlank, so a name of only spaces counts as present.
	 */
	public static boolean isUserVerboseEmpty(UserVerbose userVerbose) {
		return userVerbose == null ? true : StringUtils.isEmpty(userVerbose.getFullName());
	}		
	
	public static boolean isExternalAccessTokenEmpty(ExternalAccount.Type type, List<ExternalAccessToken> externalAccessTokens) {
		return getExternalAccessToken(type, externalAccessTokens) == null;
	}

	/**
	 * Two nulls count as equal; exactly one null counts as unequal. Otherwise provider, external
	 * user id, token and secret must all match.
	 */
	public static boolean equalsExternalAccessTokens(ExternalAccessToken eat1, ExternalAccessToken eat2) {
		boolean result = true;
		if (!(eat1 == null && eat2 == null)) {
			if (eat1 != null && eat2 != null) {
				if (eat1.getProvider() != eat2.getProvider() || 
						!StringUtils.equals(eat1.getExternalUserId(), eat2.getExternalUserId()) || 
						!StringUtils.equals(eat1.getToken(), eat2.getToken()) ||
						!StringUtils.equals(eat1.getSecret(), eat2.getSecret())) {
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}
	
	public static ExternalAccessToken getExternalAccessToken(ExternalAccount.Type type, List<ExternalAccessToken> externalAccessTokens) {
		if (CollectionUtils.isNotEmpty(externalAccessTokens)) {
			for (ExternalAccessToken accessToken : externalAccessTokens) {
				// Tokens with an empty token string count as absent, so isExternalAccessTokenEmpty
				// is true for them as well.
				if (accessToken.getProvider() == type && StringUtils.isNotEmpty(accessToken.getToken())) {
					return accessToken;
				}
			}
		}
		return null;
	}		
	
	/**
	 * fert eine Api Account Liste mit einem gefundenen Eintrag zu erweitern oder den exitierenden durch den gefundenen zu ersetzen
	 * @param accessList Api Account Liste, in die der gefundene Account aufgenommen oder zum Ersetzen des existierenden genutzt werden soll
	 * @param token gefundener Api Account, der existierende Eintrag ist mit diesem zum ersetzen und 
	 * 				falls nicht exisitert wird dieser auch zur Liste hinzugefügt
	 * @return die Api Access Liste (egal ob übergeben oder neu erzeugt)
	 */
	public static List<ExternalAccessToken> addOrReplace(List<ExternalAccessToken> accessList, ExternalAccessToken token) {
		// Copies the new values onto an existing token of the same provider, instead of swapping
		// the element. This way every holder of that object sees the change. Only the first match
		// is updated. A null token leaves the list unchanged.
		if (accessList == null) {
			accessList = new ArrayList<ExternalAccessToken>();
		}
		if (token != null) {
			for (ExternalAccessToken existingToken : accessList) {
				if (existingToken.getProvider() == token.getProvider()) {
					try {
						PropertyUtils.copyProperties(existingToken, token);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					}
					return accessList;
				}
			}
			accessList.add(token);
		}
		return accessList;
	}		
	
	
	public static String[] parseUserNames(String fullName) {
		return parseUserNames(fullName, false);
	}
	
	/**
	 * Zerlegt einen kompletten Namen in Vor- und Nachname.
	 * @param fullName Kompletter Name, i.d.R. "Vorname Nachname", u.u. können aber auch Zusätze enthalten sein.
	 * @param lastnamePreferred legt fest, wohin ein fullName aus nur einem Wort kommt: 
	 * 			true -> Nachname, false -> Vorname
	 * @return Array aus Vorname und Nachname
	 */
	public static String[] parseUserNames(String fullName, boolean lastnamePreferred) {
		// Never returns null entries: a blank name gives two empty strings.
		String[] result = new String[2];
		if (StringUtils.isBlank(fullName)) {
			result[0] = "";
			result[1] = "";
		} else {
			String txt = fullName.trim();
			// Splits at the last space only, so "A B C" gives first "A B", last "C". Only the
			// space character counts; tabs do not split. A double space leaves a trailing space on
			// the first name.
			if (txt.contains(" ")) {
				int pos = txt.lastIndexOf(" ");
				result[0] = txt.substring(0, pos);
				result[1] = txt.substring(pos+1);
			} else {
				if (lastnamePreferred) {
					// hier wird fullName mit dem enthaltehen Wort in lastname landen
					result[0] = "";
					result[1] = txt;
				} else {
					// hier wird fullName mit dem enthaltehen Wort in firstname landen
					result[0] = txt;
					result[1] = "";					
				}				
			}
		}
		return result;
	}

	/**
	 * A blank first URL never matches, even if the second one is blank too. Otherwise both are
	 * normalised and compared ignoring case.
	 */
	public static boolean isSameProfile(String firstProfileUrl, String secondProfileUrl) {
		return StringUtils.isNotBlank(firstProfileUrl) && 
				UrlUtils.normalizeUrl(firstProfileUrl).equalsIgnoreCase(UrlUtils.normalizeUrl(secondProfileUrl));
	}
}
