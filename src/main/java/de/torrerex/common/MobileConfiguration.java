/*
 * Holds the settings Gson fills from the JSON config file, matching fields by name.
 */
package de.torrerex.common;

@SuppressWarnings("unused")
public class MobileConfiguration
{
	public boolean WRITE_LOG = false;
	public String STATIC_IP;
	public String STATIC_LICENSE_KEY;
}
