package de.torrerex.exceptions;

import de.torrerex.R;
import de.torrerex.ui.activity.TorrerexApplication;

/**
 * For API-Errors. Unknown error codes fall back to the
 * message of error code 101.
 * 
 */
public class APIException extends Exception {

	private static final long serialVersionUID = 744207787718463574L;

	/**
	 * Store the error code, to get the message.
	 */
	private int mErrorCode;
	
	public APIException(String message) {
		super(message);
	}
	
	/**
	 * Creates the exception with the message defined for the given API-Error code.
	 * 
	 * @param code
	 */
	public APIException(final int code) {
		super(getMessage(code));
		mErrorCode = code;
	}
	
	/**
	 * Return the error code
	 * 
	 * @return
	 */
	public int getErrorCode() {
		return mErrorCode;
	}
	
	/**
	 * Get the defined message for this StatusCode.
	 * 
	 * @param errorCode API-Error code.
	 * 
	 * @return An description of the error.
	 */
	private static String getMessage(final int errorCode) {
		String message;
		switch (errorCode) {
		case 101:
			message = TorrerexApplication.getInstance().getString(R.string.api_error_101);
			break;
		default:
			message = TorrerexApplication.getInstance().getString(R.string.api_error_101);
			break;
		}
		
		return message;
	}
}
