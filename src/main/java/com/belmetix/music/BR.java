/*
 * Integer ids for bindable property names, read back by name through the mapper's BR lookup table.
 */
package com.belmetix.music;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
