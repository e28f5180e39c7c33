package de.torrerex.exceptions;

import de.torrerex.R;
import de.torrerex.ui.activity.TorrerexApplication;

/**
 * Exception will be thrown if there is no connection to internet
 */
public class NoInternetConnectionException extends Exception
{

  private static final long serialVersionUID = 4593255755850961603L;

  public NoInternetConnectionException() {
    super(TorrerexApplication.getInstance().getString(R.string.error_1));
  }

}
