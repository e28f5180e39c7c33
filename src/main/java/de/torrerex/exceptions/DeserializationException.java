package de.torrerex.exceptions;

import de.torrerex.R;
import de.torrerex.ui.activity.TorrerexApplication;

/**
 * Exception will be thrown if we get no valid result from deserialization
 */
public class DeserializationException  extends Exception
{
  private static final long serialVersionUID = 744207787718463574L;

  public DeserializationException() {
    super(TorrerexApplication.getInstance().getString(R.string.error_14));
  }

}
