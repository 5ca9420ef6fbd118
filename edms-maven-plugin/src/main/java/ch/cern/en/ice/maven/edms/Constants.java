package ch.cern.en.ice.maven.edms;

/** Constants. */
public final class Constants {

  /** The edms URL. */
  public static final String EDMS_URL = "https://edms.cern.ch";

  /** The Big size log string separator. */
  public static final String LOG_SEPARATOR_BIG =
      "========================================================================";

  /** The small size log string separator. */
  public static final String LOG_SEPARATOR_SMALL =
      "------------------------------------------------------------------------";

  /**
   * Never instantiated; the class only holds static constants.
   */
  private Constants() {
    // Do nothing
  }
}
