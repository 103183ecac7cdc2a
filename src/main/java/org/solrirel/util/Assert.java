package org.solrirel.util;

import android.util.Log;

public class Assert {
  private Assert() {
    // Utility class
  }

  /**
   * Assert that a boolean expression is true.
   * Throws AssertionError if the expression is false.
   *
   * @param b  boolean expression
   */
  public static void aassert(boolean b){
    if (!b)
      throw new AssertionError();
  }

  /**
   * Asserts that a Throwable is null.
   * Logs the stack trace and throws AssertionError if the exception is not null.
   * If the exception is null, simply return null.
   *
   * @param exception Throwable to check.
   * @return null
   * @param <T> Generic return type that allows us to write  some assignments on the same line.
   */
  public static<T> T aassert(Throwable exception){
    // The stack trace is logged even when the exception is null.
    Log.println(Log.ASSERT, "assert", Log.getStackTraceString(exception));
    // Only a non-null exception fails; null passes through as the return value.
    if (exception != null)
      throw new AssertionError();
    return null;
  }
}
