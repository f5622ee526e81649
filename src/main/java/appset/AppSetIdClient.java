package appset;

import tasks.Task;

/**
 * Used for retrieving the AppSet ID and its scope.
 */
public interface AppSetIdClient {
  /**
   * Retrieves the AppSet ID and its scope.
   *
   * @return Task containing the {@link AppSetIdInfo} with the AppSet ID and scope.
   */
  public Task<AppSetIdInfo> getAppSetIdInfo();
}
