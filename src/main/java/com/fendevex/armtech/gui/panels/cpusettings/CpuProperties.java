/*
 * Builds the panel that CpuFrame places in its frame: a titled border around a three-row grid of
 * label and adjuster pairs for the short-term half-life, the minimum quantum and the maximum
 * quantum. Each adjuster is backed by a DefaultNumberAdjusterBoxModel that sets decimal places,
 * range and step. The models are package-visible so CpuFrame can read them, write server values
 * into them and link the two quantum models. The constructor must have the grid panel and resource
 * bundles in place before the create methods run, since those methods add to the grid and read
 * labels from the bundles.
 */
package com.fendevex.armtech.gui.panels.cpusettings;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CpuProperties extends JPanel {

  private static final Dimension RIGIDAREA_DIMENSION_Y = new Dimension(0, 5);
  private static final Dimension RIGIDAREA_DIMENSION_X = new Dimension(10, 0);
  private static final Dimension RIGIDAREA_MAXQUANTUM_X = new Dimension(7, 0);
  private static final Dimension RIGIDAREA_DIMENSION = new Dimension(5, 0);
  private static final Dimension CANCEL_BUTTON_SIZE = new Dimension(40, 20);
  private static final Dimension ADJUSTER_SIZE = new Dimension(100, 20);
  private static final Dimension TEXT_SIZE = new Dimension(80, 20);
  private static final Dimension SHARING_PANEL_SIZE = new Dimension(300, 30);
  private static final Dimension QUANTUM_PANEL_SPACING = new Dimension(0, 35);
  private static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 9);
  private static final int DECIMAL_PLACING = 4;
  private static final Double MINIMUM_VALUE = new Double(0.0);

  JPanel myMainPanel;
  JPanel mySharingPanel;
  JPanel myShortTermPanel;
  JPanel myLongTermPanel;
  JPanel myMinQuantumPanel;
  JPanel myMaxQuantumPanel;
  JPanel myButtonsPanel;

  JLabel myFairSharing;
  JLabel myShortTermHalfLife;
  JLabel myLongTermHalfLife;
  JLabel myMinQuantum;
  JLabel myMaxQuantum;

  JRadioButton myYesButton;
  JRadioButton myNoButton;
  ButtonGroup myButtonGroup;

  /**
   * Package-visible models that CpuFrame uses as the data for its get and set requests; the boxes
   * below present and edit them.
   */
  DefaultNumberAdjusterBoxModel myShortModel;
  DefaultNumberAdjusterBoxModel myLongtermModel;
  DefaultNumberAdjusterBoxModel myMinQuantumModel;
  DefaultNumberAdjusterBoxModel myMaxQuantumModel;

  NumberAdjusterBox myShortTermBox;
  NumberAdjusterBox myLongTermBox;
  NumberAdjusterBox myMinQuantumBox;
  NumberAdjusterBox myMaxQuantumBox;

  ResourceBundle myGeneralBundle;
  ResourceBundle myButtonBundle;

  String aNodeString = "globals";

  public CpuProperties() {

  this.myMainPanel = new JPanel();
    this.myMainPanel.setSize(200,150);
    // Three rows by two columns, with a 10 pixel horizontal gap and a 30 pixel vertical gap;
    // components fill it row by row, so each create method's label lands in the left column and
    // its box in the right.
    GridLayout aMainPanelGridLayout = new GridLayout(3,2,10,30);
    this.myMainPanel.setLayout(aMainPanelGridLayout);
    this.add(this.myMainPanel);
  // Bundles are loaded here because the border title and every create method read text from them.
  myGeneralBundle = LocaleManager.getGeneralBundle();
  myButtonBundle = LocaleManager.getButtonBundle();

  this.setBorder(BorderFactory.createTitledBorder(myGeneralBundle.getString("CPU_Settings_border_title")));

  // Add the ShortTermHalfLife adjuster
  this.createShortTermPanel();

  // Add the minQuantum adjuster
  this.createMinQuantumComponents();

  // Add the maxQuantum adjuster
  this.createMaxQuantumComponents();

  }

  public void actionPerformed(ActionEvent theActionEvent) {

  }

  /**
   * Builds a half-life row in its own horizontal panel: a label, a 10 pixel gap and an adjuster,
   * preceded by a 5 pixel vertical spacer; it adds to this panel directly rather than to the grid.
   */
  void createLongTermHalfLifeComponents() {
  this.myLongTermPanel = new JPanel();
  this.myLongTermPanel.setLayout(new BoxLayout(this.myLongTermPanel,BoxLayout.X_AXIS));
  this.myLongTermHalfLife = new JLabel();
  this.myLongTermHalfLife.setText((String) myGeneralBundle.getObject("Long_term_halflife"));
  this.myLongTermHalfLife.setToolTipText((String)myGeneralBundle.getObject("Value_Seconds_tooltip"));

  // Model for the SpinBox adjuster
  this.myLongtermModel = new DefaultNumberAdjusterBoxModel(DECIMAL_PLACING);
  // Only a lower bound of 0 is set, with 4 decimal places taken from DECIMAL_PLACING.
  this.myLongtermModel.setMinimum(MINIMUM_VALUE);
  this.myLongTermBox = new NumberAdjusterBox(this.myLongtermModel);
  // For this usage want the adjster to increment by 1 so define the delta
  this.myLongtermModel.setDelta(new Double(1));
  this.myLongTermBox.setMaximumSize(ADJUSTER_SIZE);
  this.myLongTermPanel.add(this.myLongTermHalfLife);
  // Add some space around the box
  this.myLongTermPanel.add(Box.createRigidArea(RIGIDAREA_DIMENSION_X));
  this.myLongTermPanel.add(this.myLongTermBox);
  this.add(Box.createRigidArea(RIGIDAREA_DIMENSION_Y));
  this.add(this.myLongTermPanel);
  }

  void createMaxQuantumComponents() {
  this.myMaxQuantumPanel = new JPanel();
  this.myMaxQuantumPanel.setLayout(new BoxLayout(this.myMaxQuantumPanel,BoxLayout.X_AXIS));
  this.myMaxQuantum = new JLabel();
  this.myMaxQuantum.setText((String) myGeneralBundle.getObject("Max_quantum"));
  this.myMaxQuantum.setToolTipText((String)myGeneralBundle.getObject("Value_Seconds_tooltip"));
  this.myMaxQuantum.setSize(TEXT_SIZE);
  Double aDoubleVal = new Double(0.5);
  // Model for the SpinBox adjuster
  // maxQuantumModel uses 6 decimal places for finer granularity
  this.myMaxQuantumModel = new DefaultNumberAdjusterBoxModel(6);
  // Range 0.00001 to 0.5 with step 0.001; CpuFrame later raises the lower bound to the current
  // minimum quantum and resets it to 0.00001 before loading server values.
  this.myMaxQuantumModel.setMinimum(new Double(0.00001));
  this.myMaxQuantumModel.setMaximum(aDoubleVal);
  this.myMaxQuantumModel.setDelta(new Double(0.001));
  this.myMaxQuantumBox = new NumberAdjusterBox(this.myMaxQuantumModel);
  this.myMaxQuantumBox.setSize(ADJUSTER_SIZE);
  // GridLayout ignores the "Right" constraint string, so placement comes only from the order of
  // the add calls.
  this.myMainPanel.add(myMaxQuantum,"Right");
  this.myMainPanel.add(this.myMaxQuantumBox);
  }

  void createMinQuantumComponents() {
  this.myMinQuantumPanel = new JPanel();
  this.myMinQuantumPanel.setLayout(new BoxLayout(this.myMinQuantumPanel,BoxLayout.X_AXIS));
  this.myMinQuantum = new JLabel();
  this.myMinQuantum.setText((String) myGeneralBundle.getObject("Min_quantum"));
  this.myMinQuantum.setToolTipText((String)myGeneralBundle.getObject("Value_Seconds_tooltip"));
  this.myMinQuantum.setSize(TEXT_SIZE);
  Double aDoubleVal = new Double(0.5);
  // Model for the SpinBox adjuster
  // minQuantumModel uses 6 decimal places for finer granularity
  this.myMinQuantumModel = new DefaultNumberAdjusterBoxModel(6);
  // Same range and step as the maximum quantum; CpuFrame later lowers this model's ceiling to the
  // current maximum quantum.
  this.myMinQuantumModel.setMinimum(new Double(0.00001));
  this.myMinQuantumModel.setMaximum(aDoubleVal);
  this.myMinQuantumModel.setDelta(new Double(0.001));
  this.myMinQuantumBox = new NumberAdjusterBox(this.myMinQuantumModel);
  this.myMinQuantumBox.setSize(ADJUSTER_SIZE);
  this.myMainPanel.add(myMinQuantum,"Right");
  this.myMainPanel.add(this.myMinQuantumBox);


  }

  /**
   * Builds a row asking whether long-term fair sharing is on; both radio buttons are disabled with
   * No preselected, so the choice cannot be changed from this panel.
   */
  void createSharingPanel() {
  this.mySharingPanel = new JPanel();
  this.mySharingPanel.setLayout(new FlowLayout());
  this.mySharingPanel.setMaximumSize(SHARING_PANEL_SIZE);
  // Fair share components
  this.myFairSharing = new JLabel();
  this.myFairSharing.setText((String) myGeneralBundle.getObject("Long_term"));
  // The tooltip joins the fair-sharing text with the localized not-yet-implemented note.
  this.myFairSharing.setToolTipText(myGeneralBundle.getString("Fairsharing_tooltip")+myGeneralBundle.getString("not_yet_implemented"));
  this.myYesButton = new JRadioButton();
  this.myYesButton.setText((String) myButtonBundle.getObject("Yes"));
  this.myYesButton.setEnabled(false);
  this.myNoButton = new JRadioButton();
  this.myNoButton.setText((String) myButtonBundle.getObject("No"));
  this.myNoButton.setEnabled(false);
  this.myNoButton.setSelected(true);
  // The button group defines the collection of radiobuttons of which one can be selected
  // at any given time
  this.myButtonGroup = new ButtonGroup();
  this.myButtonGroup.add(this.myYesButton);
  this.myButtonGroup.add(this.myNoButton);
  this.mySharingPanel.add(this.myFairSharing);
  this.mySharingPanel.add(this.myYesButton);
  this.mySharingPanel.add(this.myNoButton);
  this.add(this.mySharingPanel);
  }

  void createShortTermPanel() {
  this.myShortTermPanel = new JPanel();
  this.myShortTermPanel.setLayout(new BoxLayout(this.myShortTermPanel,BoxLayout.X_AXIS));
  this.myShortTermHalfLife = new JLabel();
  this.myShortTermHalfLife.setText((String) myGeneralBundle.getObject("short_term_halflife"));
  this.myShortTermHalfLife.setToolTipText((String)myGeneralBundle.getObject("Value_Seconds_tooltip"));
  this.myShortTermHalfLife.setSize(TEXT_SIZE);

  // Model for the SpinBox adjuster
  this.myShortModel = new DefaultNumberAdjusterBoxModel(3);
  this.myShortModel.setMinimum(new Double(0));
  this.myShortModel.setMaximum(new Double(60));
  this.myShortModel.setDelta(new Double(1));
  this.myShortTermBox = new NumberAdjusterBox(this.myShortModel);
  this.myShortTermBox.setSize(ADJUSTER_SIZE);
  // This is the first pair added to the grid, so it fills the top row.
  this.myMainPanel.add(myShortTermHalfLife,"Right");
  this.myMainPanel.add(this.myShortTermBox);
  }
}
