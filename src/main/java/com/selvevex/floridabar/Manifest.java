/*
 * Holds the app's custom permission name as a constant for code references.
 */
package com.selvevex.floridabar;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.selvevex.floridabar.permission.C2D_MESSAGE";
  }
}
