package de.torrerex.exceptions;

import de.torrerex.R;
import de.torrerex.ui.activity.TorrerexApplication;

/**
 * Exception will be thrown if our server is not responding
 */
public class MobileIsNotRespondingException extends Exception
{

  private static final long serialVersionUID = 3207629647574232827L;

  public MobileIsNotRespondingException() {
    super(TorrerexApplication.getInstance().getString(R.string.error_11));
  }

}
