/*
 * Constant integer keys, one per variable name, with _all fixed at zero; nothing else is declared.
 */
package com.fennevex.mclientdesk;

public class BR {
  public static final int _all = 0;

  public static final int asOnDateDataBean = 1;

  public static final int marsPerformance = 2;

  public static final int marsPerformanceBean = 3;

  public static final int textUtils = 5;

  public static final int viewClick = 6;
}
