/*
 * Wizard page that sets its heading and message from the inherited tree-table bundle, then embeds
 * a SamplingPropertiesPanel built on the same feeder and status bar. Applying the page calls the
 * panel's onApply, and refreshing it reloads the panel from the feeder.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.swing.StatusBar;

import javax.swing.JComponent;

/**
 * This class displays the GUI for modifying sampling characteristics
 * of the tree table
 **/
public class SamplingWizardPanel extends AbstractWizardPanel {

  SamplingPropertiesPanel mySamplingPanel;
  StatusBar myStatusBar;

  /**
   * The status bar is stored before setupContent, which passes it to the new panel.
   */
  public SamplingWizardPanel(ViewTreeTableFeeder feeder, StatusBar statusBar) {
    super(feeder);
    myStatusBar = statusBar;
    setupHeader();
    setupContent();
  }

  public JComponent getFirstFocusComponent(){
    return mySamplingPanel;
  }
  public void setFeederProperties(){
    mySamplingPanel.onApply();
  }

  public void setupContent() {

    mySamplingPanel = new SamplingPropertiesPanel(myFeeder, myStatusBar);
    add(mySamplingPanel);

  }
  private void setupHeader() {
    myTopHeading = myTreeTableBundle.getString("Sampling_heading");
    myTopMessage = myTreeTableBundle.getString("Sampling_message");
    setupTopPanel();
  }
  public void updateDisplayedVariablesToMatchFeeder(){
    mySamplingPanel.updateDisplayedVariablesToMatchFeeder();
  }

}
