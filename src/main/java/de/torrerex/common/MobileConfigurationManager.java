/*
 * Loads the mobile configuration once from a JSON text file under the app folder on external
 * storage and caches it in a static field. Each getter goes through getConfiguration, which reads
 * and parses the file on first use. clear drops the cache, so the next getter reads the file
 * again. A missing, unreadable or malformed file leaves a default configuration.
 */
package de.torrerex.common;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class MobileConfigurationManager
{
	public interface Directories
	{
		String CONFIG_FILE = "config.txt";
		/**
		 * These values are evaluated once, when the interface is first loaded, so every path below
		 * stays fixed for the process.
		 */
		final File EXTERNAL_STORAGE_FOLDER = Environment.getExternalStorageDirectory();
		final String APP_FOLDER = EXTERNAL_STORAGE_FOLDER + "/torrerex";
		final String ROOT_FOLDER = APP_FOLDER + "/ROOT";
		final String CONFIG_FOLDER = ROOT_FOLDER + "/config";
		final String CONFIG_FILE_WITH_PATH = CONFIG_FOLDER + "/" + CONFIG_FILE;
	}

	private static MobileConfiguration _configuration;

	public static boolean isWriteLog()
	{
		return getConfiguration().WRITE_LOG;
	}

	public static String getStaticIp()
	{
		return getConfiguration().STATIC_IP;
	}

	public static String getStaticLicenseKey()
	{
		return getConfiguration().STATIC_LICENSE_KEY;
	}

	public static void clear()
	{
		_configuration = null;
	}

	private static MobileConfiguration getConfiguration()
	{
		if (_configuration == null)
		{
			// Defaults are in place first, so an I/O or JSON error leaves a usable configuration.
			_configuration = new MobileConfiguration();

			try
			{
				File configFile = new File(Directories.CONFIG_FILE_WITH_PATH);

				if (configFile.exists())
				{
					FileInputStream fileInputStream = new FileInputStream(configFile);
					BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));

					String buffer = "";

					while (true)
					{
						String row = reader.readLine();

						if (row == null)
							break;

						// Lines are joined without newlines. JSON parsing accepts this because
						// line breaks are only whitespace between tokens.
						buffer += row;
					}

					reader.close();

					_configuration = new Gson().fromJson(buffer, MobileConfiguration.class);
				}
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}

			// Gson returns null for an empty file. Without this check the cache would stay null
			// and every getter would throw.
			if (_configuration == null)
			{
				_configuration = new MobileConfiguration();
			}
		}

		return _configuration;
	}
}
