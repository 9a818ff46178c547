/*
 * Integer ids for the data-binding variable names, read back by the mapper's lookup.
 */
package com.br.galrorex.mondaine;

public class BR {
  public static final int _all = 0;

  public static final int viewmodel = 1;
}
