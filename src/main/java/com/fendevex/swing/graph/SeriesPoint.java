/*
 * Pairs a long time with an untyped value for one sample.
 */
package com.fendevex.swing.graph;

public interface SeriesPoint {
  public long getTime();
  public Object getValue();
}
