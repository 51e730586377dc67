/*
 * Declares what one plotted series must offer: reads of its points by index or by time, a name, an
 * identifier, a display color and visibility, pruning of older points, and addSample for updates.
 */
package com.fendevex.swing.graph;

import java.awt.Color;
import java.util.Vector;

public interface SeriesModel {

  // ================ ACCESS ===================== //

  public SeriesPoint get(int index);

  public Color getColor();

  public long getLastPointTime();

  public Number getSampleAtTime(long theTime);

  /**
   * Returns a raw Vector, so callers must cast each element themselves.
   */
  public Vector getSamples();

  public Object getSeriesIdentifier();

  public String getSeriesName();

  public Number[] getSeriesSamples(long theStartTime, long theEndTime, long theInterval);

  public boolean isVisible();

  public void removePointsBeforeTime(long theTime);

  public void setColor(Color theColor);

  public void setVisible(boolean theState);

  public int size();

  // =============== UPDATE =================== //

  public void addSample(Object theIdentifierOfSeriesAffected, long theTime);
  
}
