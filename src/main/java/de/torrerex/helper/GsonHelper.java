/*
 * Hands out a new, default-configured Gson on every call; no instance is shared.
 */
package de.torrerex.helper;

import com.google.gson.Gson;

public class GsonHelper {

	public Gson Create() {
		return new Gson();
	}
}
