package org.solrirel.util;

public class Nulls {

  /**
   * Checks that several objects are null.
   *
   * @param objects Any number of objects to check.
   * @throws IllegalArgumentException if any of the objects is not null
   */
  public static void checkAreNull(Object... objects) {
    // Passing no arguments passes the check; the first non-null object throws.
    for (Object obj : objects)
      if (obj != null)
        throw new IllegalArgumentException();
  }

}
