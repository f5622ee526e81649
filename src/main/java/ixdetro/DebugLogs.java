/*
 * Logging helpers with empty bodies: every call discards its arguments, and getLogLevel always
 * returns -1.
 */
package ixdetro;

public final class DebugLogs {

  public static void logInfo(String format) {
  }

  public static int getLogLevel(String format) {
    return -1;
  }

  public static void logPair(String format, Object first, Object second) {
  }

  public static void logTriple(
      String format, Object first, Object second, Object third) {
  }

  public static void clearLogs() {
  }

  public static void logCount(String format, int count) {
  }
}
