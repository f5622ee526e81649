package appset;

import com.google.android.gms.common.Feature;

/** Features supported by AppSet Id service. */
public final class AppSetIdFeatures {
  /** App set id feature */
  public static final Feature APP_SET_ID_FEATURE =
      new Feature(
          "app_set_id",
          1L);

  /**
   * Lists every feature declared above; a new feature must be added here as well to be reported
   * with the rest.
   */
  public static final Feature[] FEATURES = {APP_SET_ID_FEATURE};
}
