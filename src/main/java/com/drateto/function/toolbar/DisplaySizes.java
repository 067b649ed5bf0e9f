/*
 * Keeps two private static defaults, a height and a width of 128 each, with a public no-argument
 * constructor.
 */
package com.drateto.function.toolbar;

public class DisplaySizes {

  private static int defaultHeight = 128;
  private static int defaultWidth = 128;

  public DisplaySizes() {
  }
}
