/*
 * Holds the app's package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.belmetix.music;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.belmetix.music.permission.C2D_MESSAGE";
  }
}
