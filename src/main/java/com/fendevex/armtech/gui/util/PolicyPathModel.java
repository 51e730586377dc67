package com.fendevex.armtech.gui.util;

import javax.swing.event.ChangeListener;

/**
 * PolicyPathMgr hands out copy() results as editable snapshots of its master model. copy must
 * produce an independent model so that edits to a snapshot never reach the master.
 */
public interface PolicyPathModel  
{
  /**
   * Adds a change listener.
   * @param listener ChangeListener to add
   */
  public void addChangeListener(ChangeListener listener);

  /**
   * Creates a model copy.
   * @return PolicyPathModel Copy
   */
  public PolicyPathModel copy();
  
  /**
   * Gets the first tier entity selected.
   * @return String contains path of first tier selection
   */
  public String getSelectedTierOneEntity();
  
  /**
   * Gets the second tier entity selected.
   * @return String contains path of second tier selection
   */  
  public String getSelectedTierTwoEntity();
  
  /**
   * Gets title of picker.
   * @return String contains title
   */
  public String getTitle();
  
  /**
   * Gets the UGA in use.
   * @return UGA
   */  
  public UGA getUGA();

  /**
   * PolicyPathMgr calls the tier setters on its master only between setEditable(true) and
   * setEditable(false).
   */
  public void setTierZeroEnabled(boolean enabled);

  public boolean isTierZeroEnabled();
  
  public void setTierOneEnabled(boolean enabled);
  
  public boolean isTierOneEnabled();
  
  public void setTierTwoEnabled(boolean enabled);
  
  public boolean isTierTwoEnabled();
  
  /**
   * PolicyPathMgr sends only the zero, one and two tier flags to the server. The process and
   * thread flags are never sent.
   */
  public void setTierProcessEnabled(boolean enabled);
  
  public boolean isTierProcessEnabled();
  
  public void setTierThreadEnabled(boolean enabled);
  
  public boolean isTierThreadEnabled();
  
  /**
   * Is model editable.
   */
  public boolean isEditable();

  /**
   * Sets model editable.
   */
  public void setEditable(boolean b);

  /**
   * Sets whether path is applied.
   */
  public void setPathApplied(boolean b);

  /**
   * Sets policy path from UGA.
   * @param uga
   */
  public void setPolicyPathFromUGA(UGA uga);

  /**
   * Sets first tier selection.
   * @param string contains path of first tier selection
   */
  public void setSelectedTierOneEntity(String string);

  /**
   * Sets second tier selection.
   * @param string contains path of second tier selection
   */
  public void setSelectedTierTwoEntity(String string);

  /**
   * Sets UGA.
   * @param uga to set
   */
  public void setUGA(UGA uga);
  
}
