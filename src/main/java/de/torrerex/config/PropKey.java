package de.torrerex.config;

/**
 * Defines keys in order to obtain the Android application properties.
 * The separation into subclasses is made in order to allow something like "Authenticator.accountType"
 * making it apparent to which "area" the requested property belongs.
 */
public class PropKey {

	/**
	 * Control the precedence of property files. The last one is the most important one!
	 *
	 */
	public static String[] getPropertyFiles() {
		String[] propertyFiles = {
				"/assets/runtime.properties",
				"/assets/application.properties",
				"/assets/application.live.properties"
		};

		return propertyFiles;
	}


	public static final class AppProperty {

		/** The property's key, as defined in the property file. */
		private String key;
		
		/**
		 * Default constructor, creating a property with an empty key.
		 */
		protected AppProperty() {
			this.key = "";
		}

		protected AppProperty(String key) {
			this.key = key;
		}

		/**
		 * Returns the property's key, as defined in the property file.
		 * @return The property's key.
		 */
		public String getKey() {
			return key;
		}

		@Override
		public String toString() {
			return key;
		}
	}

	public static class SharedPreferences {
		public static AppProperty keyUserName = new AppProperty("sharedPreferences.keyUserName");
		public static AppProperty keyPwd = new AppProperty("sharedPreferences.keyPwd");
	}

	
	public static class Authenticator {
		public static AppProperty accountType = new AppProperty("authenticator.accountType");
		public static AppProperty authTokenType = new AppProperty("authenticator.authTokenType");
	}
	public static class Misc {
		public static AppProperty registerUrl = new AppProperty("misc.registerUrl");
		public static AppProperty baseUrl = new AppProperty("misc.baseUrl");
		public static AppProperty userLoginUrl = new AppProperty("misc.userLoginUrl");
		public static AppProperty userLogoutUrl = new AppProperty("misc.userLogoutUrl");
		public static AppProperty syncUrl = new AppProperty("misc.syncUrl");
		public static AppProperty forgotPwdUrl = new AppProperty("misc.forgotPwdUrl");
	}
	
	public static class Application {
		public static AppProperty buildNumber = new AppProperty("application.buildNumber");
		public static AppProperty scmBranch = new AppProperty("application.scmBranch");
		public static AppProperty version = new AppProperty("application.version");
        public static AppProperty buildProfile = new AppProperty("application.buildProfile");

	}

}
