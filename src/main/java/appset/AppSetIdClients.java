package appset;

import android.content.Context;

import com.google.android.gms.internal.appset.AppSetIdClientImpl;

public final class AppSetIdClients {

  /**
   * Create the instance of the interface implementation.
   *
   * @param context the app context.
   * @return the implementation of the AppSetIdClient interface.
   */
  public static AppSetIdClient getClient(Context context) {
    // Each call builds a new client from the given context; nothing is cached here.
    return new AppSetIdClientImpl(context);
  }
}
