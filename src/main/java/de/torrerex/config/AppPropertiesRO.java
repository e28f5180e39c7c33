package de.torrerex.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Allows access to all properties which were defined in the
 * property files listed by {@link PropKey#getPropertyFiles()}, read from the file system.
 * You'll find keys to look up these properties
 * in {@link PropKey}.
 */
@SuppressWarnings("deprecation")
public class AppPropertiesRO {


	/**
	 * Properties as loaded from the property files.
	 */
	private static Properties appProperties = null;

	/**
	 * Loads the properties from the property files into memory.
	 */
	@SuppressWarnings("deprecation")
	private void loadProperties() throws IOException {

		appProperties = new Properties();
		
		// load all property files in the specified order
		String[] propertyFiles = PropKey.getPropertyFiles();
		for (String propertyFile : propertyFiles) {
			loadPropertyFile(propertyFile);
		}
	}

	private void loadPropertyFile(String propertyFile) throws IOException {

		try {
			File f = new File(propertyFile);
			FileInputStream fis = new FileInputStream(f);
			try {
				appProperties.load(fis);
			} finally {
				fis.close();
			}
		} 
		catch (IOException e) {
			e.printStackTrace();
			// the next getProperty call loads all files again
			appProperties = null;
			throw new IOException("Error loading propertyFile " + propertyFile);
		}
	}

	/**
	 * Returns the value of the application property which has the given key.
	 * 
	 * @param property
	 *            The property to be queried.
	 * @return The property's value as a String.
	 */
	public synchronized String getProperty(PropKey.AppProperty property) throws IOException {
		if (appProperties == null) {
			loadProperties();
		}

		return appProperties.getProperty(property.getKey());
	}
}
