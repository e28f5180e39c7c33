package de.torrerex.exceptions;

/**
 * Exception will be thrown if a validation fails
 */
public class ValidationException  extends Exception
{

	private static final long serialVersionUID = 744207787718463574L;

	public ValidationException(String detailMessage)
	{
		super(detailMessage);
	}

}
