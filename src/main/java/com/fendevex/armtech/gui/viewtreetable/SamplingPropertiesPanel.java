/*
 * Builds a three-section settings panel (sort order, how many entries are retrieved and which
 * display set, and the sampling interval), with most controls starting from the current
 * ViewTreeTableFeeder values. The constructor calls setOutPanel to create and lay out the
 * controls. The panel then listens to its two number models and uses the status bar to report when
 * a value sits at a bound. onApply writes the edited values back to the feeder, but only between a
 * pause request and an unlock; updateDisplayedVariablesToMatchFeeder copies the feeder's values
 * back into the controls.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.NumberAdjusterBoxModelEvent;
import com.fendevex.swing.NumberAdjusterBoxModelListener;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class creates/manages the sampling interval/retrieval size/sort attribute GUI
 **/
public class SamplingPropertiesPanel extends JPanel 
 implements ItemListener, NumberAdjusterBoxModelListener, ActionListener {

  private final static boolean COMMENTS = false;

  private final static Dimension PANEL_SPACING = new Dimension(0,30);
  private final static Dimension COMPONENT_SPACING = new Dimension(0,5);

  /**
   * Supplies the initial control values and receives the edited ones; onApply holds its pause lock
   * while they are written.
   */
  private ViewTreeTableFeeder myFeeder;
  private ResourceBundle      myTreeTableBundle;
  private ResourceBundle      myButtonBundle;
  
  private JLabel              mySortAttributeLabel;
  private JComboBox           mySortAttributeBox;
  private DefaultComboBoxModel mySortAttributeModel;

  private JLabel              mySortLabel;
  private JComboBox           mySortDirectionBox;

  private JLabel              mySamplingIntervalLabel;
  private DefaultNumberAdjusterBoxModel mySamplingIntervalModel;
  private NumberAdjusterBox   mySamplingIntervalAdjuster;

  private JTextArea           myCroppingLabel;
  private NumberAdjusterBox   myCroppingAdjuster;
  private DefaultNumberAdjusterBoxModel  myCroppingModel;

  private JLabel              myDisplaySetLabel;
  private JComboBox           myDisplaySetComboBox;
  /**
   * These are the display-set entries. updateFeederWithChanges compares the selection with ==
   * against these fields, so the combo box must hold these exact String objects, not equal copies.
   */
  private String myKnownItem;                                 
  private String myLiveItem;                                 
  private JButton                myCloseButton;
                                 

  private StatusBar myStatusBar;

  /**
   * The close button is created before setOutPanel because setOutPanel registers this panel as its
   * action listener; the status bar is stored first too, since modelChanged writes to it.
   */
  public SamplingPropertiesPanel(ViewTreeTableFeeder feeder, StatusBar statusBar) {
    myFeeder = feeder;
    myStatusBar = statusBar;

    myTreeTableBundle= LocaleManager.getTreeTableBundle();
    myButtonBundle = LocaleManager.getButtonBundle();
    myCloseButton= new JButton(myButtonBundle.getString("Close"));
    setOutPanel();
  }
  public void actionPerformed(ActionEvent e){

  }


  private boolean arePanelValuesDifferentFromFeederValues() {
    // Always reports a difference, so the feeder is always updated
    return true;
  }

  /**
   * Lists every attribute of the hierarchy's ALL column editing model, appends "NO" and then
   * inserts "cpu.usage" in front, so attributes A and B give [cpu.usage, A, B, NO].
   * mySortAttributeBox must already exist, because the new model is installed on it.
   */
  private void createSortAttributeModel() {
    ColumnEditingModel myColumnEditingModel= myFeeder.getHierarchyModel().getTheALLColumnEditingModel();
    String [] attrNames = new String[myColumnEditingModel.getAttributeCount() + 1];
    for (int i = 0; i < myColumnEditingModel.getAttributeCount(); i++)
      attrNames[i] = myColumnEditingModel.getAttribute(i).getName();
    // add "NO" as the last entry
    attrNames[attrNames.length - 1] = "NO";
    
    mySortAttributeModel = new DefaultComboBoxModel(attrNames);
    // we will add CPU usage as a primary sort criteria
    mySortAttributeModel.insertElementAt("cpu.usage", 0);
    mySortAttributeBox.setModel(mySortAttributeModel);
  }

  /**
   * Reads the adjuster's model rather than the feeder, so it returns an edited interval even
   * before onApply; the Long model value is narrowed to int.
   */
  public int getSamplingInterval() {
    return mySamplingIntervalModel.getValue().intValue();
  }

  // CHECK if this should store selection changes. Must be done with wizard
  public void itemStateChanged(ItemEvent e) {
  }

  // Sets the status bar to display information when the sampling interval
  // or retrieval count is at its limits on the user interface 
  public void modelChanged(NumberAdjusterBoxModelEvent e) {
    // Each adjuster's text-field value is compared exactly with its model's minimum and maximum as
    // doubles. With bounds 1 and 1000, a sampling interval of 1000 shows refresh_max_message, 1
    // shows refresh_min_message, and any value in between clears the status text.
    if (e.getSource().equals(mySamplingIntervalModel)) {
      if (mySamplingIntervalAdjuster.getTextField().getValue() == 
          mySamplingIntervalAdjuster.getModel().getMaximum().doubleValue()) {
        myStatusBar.setInformationText(
          myTreeTableBundle.getString("refresh_max_message"));
      } else if (mySamplingIntervalAdjuster.getTextField().getValue() == 
                 mySamplingIntervalAdjuster.getModel().getMinimum().doubleValue()) {
        myStatusBar.setInformationText(
          myTreeTableBundle.getString("refresh_min_message"));
      } else {
        myStatusBar.setInformationText("");
      }
    } else if (e.getSource().equals(myCroppingModel)) {
      // The retrieval-count adjuster follows the same rule with its own messages; events from any
      // other model leave the status bar unchanged.
      if (myCroppingAdjuster.getTextField().getValue() == 
          myCroppingAdjuster.getModel().getMaximum().doubleValue()) {
        myStatusBar.setInformationText(
          myTreeTableBundle.getString("retrieval_max_message"));
      } else if (myCroppingAdjuster.getTextField().getValue() == 
                 myCroppingAdjuster.getModel().getMinimum().doubleValue()) {
        myStatusBar.setInformationText(
          myTreeTableBundle.getString("retrieval_min_message"));
      } else {
        myStatusBar.setInformationText("");
      }
    }
  }

  /**
   * Requests the feeder's pause lock and spins, yielding the thread, until the feeder reports it
   * is paused, so the settings never change while it runs; the unlock comes last, after the
   * write-back. As a busy wait, it returns only once isPaused becomes true.
   */
  public void onApply() {
    // Should this block just using quit()
    // and get rid of signal/wait/signal for isPaused()
    myFeeder.pauseLockRequest(this);
    while (!myFeeder.isPaused()) {
      Thread.currentThread();
      Thread.yield();
    }

    if (arePanelValuesDifferentFromFeederValues())
      updateFeederWithChanges();
    myFeeder.pauseUnLock(this);
  }

  /**
* Builds the graphical components for the panel.
*
**/

  void setOutPanel() {

    // Set the panels GraphicsProperties
    setBackground(Color.white);

    // The panel's centre holds a 3-row grid: sort settings, retrieval count with display set, and
    // sampling interval, each in its own titled sub-panel.
    JPanel p = new JPanel();
    setLayout(new BorderLayout());
    add(p, BorderLayout.CENTER);
    p.setLayout(new GridLayout(3,1, 5,5));
    p.setBorder(BorderFactory.createEmptyBorder(3,10,10,10));

    myTreeTableBundle= LocaleManager.getTreeTableBundle();
    mySortAttributeLabel= new JLabel(myTreeTableBundle.getString("Sort_key_text"));
    mySortLabel= new JLabel(myTreeTableBundle.getString("Sort_criteria_text"));
    myCroppingLabel= new JTextArea(myTreeTableBundle.getString("Entities_text"));
    myCroppingLabel.setEditable(false);
    Color bckGrey= new Color(204,204,204);
    myCroppingLabel.setBackground(bckGrey);
    Color txtColor= new Color(102,102,153);
    myCroppingLabel.setForeground(txtColor);
    Font cropFont= new Font("dialog",Font.BOLD, 12);
    myCroppingLabel.setFont(cropFont);
    
    mySamplingIntervalLabel= new JLabel(myTreeTableBundle.getString("Sampling_text"));

    myDisplaySetLabel = new JLabel (myTreeTableBundle.getString("DisplaySet_text"));
    myDisplaySetComboBox = new JComboBox();
    myKnownItem             = myTreeTableBundle.getString("Known");
    myLiveItem              = myTreeTableBundle.getString("Live");
    myDisplaySetComboBox.addItem (myKnownItem);
    myDisplaySetComboBox.addItem (myLiveItem);
    // Starts on Live when the feeder shows just live entries, otherwise on Known.
    myDisplaySetComboBox.setSelectedItem(myFeeder.getJustLive() ? myLiveItem : myKnownItem);
    myDisplaySetComboBox.addItemListener(this);

    mySortAttributeBox= new JComboBox();
    mySortAttributeBox.setMaximumSize(new Dimension(220, 25));
    // Runs only after mySortAttributeBox exists, since it installs the new model on that box; the
    // first item is selected until updateDisplayedVariablesToMatchFeeder runs.
    createSortAttributeModel();
    mySortAttributeBox.addItemListener(this);
    
    mySortDirectionBox= new JComboBox();
    mySortDirectionBox.addItem(myTreeTableBundle.getString("Ascending"));
    mySortDirectionBox.addItem(myTreeTableBundle.getString("Descending"));
    mySortDirectionBox.addItem(myTreeTableBundle.getString("No_sort"));
    // The feeder's sort direction is used as an index into the items just added, so 0 is
    // ascending, 1 descending and 2 no sort; reordering the addItem calls changes what each stored
    // value means.
    mySortDirectionBox.setSelectedIndex(myFeeder.getSortDirection());
    mySortDirectionBox.addItemListener(this);
    
    
    // Holds Integer values from 1 to 1000 in steps of 1, starting at the feeder's crop size; the
    // value stays an Integer, matching the new Integer set in
    // updateDisplayedVariablesToMatchFeeder and the intValue read on apply.
    myCroppingModel = new DefaultNumberAdjusterBoxModel(
      0, 
      new Integer(myFeeder.getCropSize()),
      new Integer(1) /* Minimum */, 
      new Integer(1000) /* Maximum */, 
      new Integer(1) /* Minimum change value */);
    myCroppingAdjuster = new NumberAdjusterBox(myCroppingModel);
    myCroppingAdjuster.setBorder(BorderFactory.createLoweredBevelBorder());

    // Holds Long values from 1 to 1000 in steps of 1, starting at the feeder's sampling interval;
    // values are read back with longValue and reset with new Long.
    mySamplingIntervalModel  = new DefaultNumberAdjusterBoxModel(
      0, 
      new Long(myFeeder.getSamplingInterval()),
      new Long(1)   /* Minimum */, 
      new Long(1000)  /* Maximum */, 
      new Long(1));/* Minimum change value */
    mySamplingIntervalAdjuster = 
        new NumberAdjusterBox(mySamplingIntervalModel);
    mySamplingIntervalAdjuster.setBorder(BorderFactory.createLoweredBevelBorder());
    mySamplingIntervalAdjuster.setEnabled(true);

    JPanel g1,g2,g3;
    g1=new JPanel();
    g2=new JPanel();
    g3=new JPanel();
    p.add(g1);
    p.add(g2);
    p.add(g3);

    g1.setLayout(new BorderLayout());
    g2.setLayout(new BorderLayout());
    g3.setLayout(new BorderLayout());
    g1.setBorder(BorderFactory.createTitledBorder(myTreeTableBundle.getString("sortTitle")));
    g2.setBorder(BorderFactory.createTitledBorder(myTreeTableBundle.getString("cropTitle")));
    g3.setBorder(BorderFactory.createTitledBorder(myTreeTableBundle.getString("refreshLabel")));
    JPanel g3s1=new JPanel();
    g3s1.setLayout(new FlowLayout(FlowLayout.CENTER));
    g3.add("Center",g3s1);

    JPanel g1s1= new JPanel();
    g1s1.setLayout(new GridLayout(2,1, 5,5));
    g1.add(g1s1,"Center");

    JPanel g1s1l1, g1s1l2;
    g1s1l1=new JPanel();
    g1s1l1.setLayout(new FlowLayout(FlowLayout.CENTER));
    g1s1l2=new JPanel();
    g1s1l2.setLayout(new FlowLayout(FlowLayout.CENTER));
    g1s1.add(g1s1l1);
    g1s1.add(g1s1l2);

    g1s1l1.add(new JLabel(myTreeTableBundle.getString("Sort_key_text")));
    g1s1l1.add(mySortAttributeBox);
    g1s1l2.add(new JLabel(myTreeTableBundle.getString("sort_direction")));
    g1s1l2.add(mySortDirectionBox);

    JPanel g2s1= new JPanel();
    g2s1.setLayout(new GridLayout(2,1, 5,5));
    g2.add(g2s1,"Center");
    JPanel g2s1l1,g2s1l2;
    g2s1l1=new JPanel();
    g2s1l1.setLayout(new FlowLayout(FlowLayout.CENTER));
    g2s1l2=new JPanel();
    g2s1l2.setLayout(new FlowLayout(FlowLayout.CENTER));

    g2s1.add(g2s1l1);
    g2s1.add(g2s1l2);
    g2s1l1.add(new JLabel(myTreeTableBundle.getString("retrieved_count")));
    g2s1l1.add(myCroppingAdjuster);
    g2s1l2.add(new JLabel(myTreeTableBundle.getString("resource_state")));
    g2s1l2.add(myDisplaySetComboBox);

    g3s1.add(new JLabel(myTreeTableBundle.getString("sampling_interval")));
    g3s1.add(mySamplingIntervalAdjuster);
    g3s1.add(new JLabel(myTreeTableBundle.getString("seconds")));
    
    // the model bound to this GUI must listen for changes
    myCroppingModel.addNumberAdjusterBoxModelListener(this);
    // the model bound to this GUI must listen for changes
    mySamplingIntervalModel.addNumberAdjusterBoxModelListener(this);

    // Like the model listeners just above, this is attached only after every control exists, so a
    // model event cannot reach modelChanged while an adjuster field is still null.
    myCloseButton.addActionListener(this);
  }

  public void updateDisplayedVariablesToMatchFeeder() {
    String sortAttribute;

    sortAttribute = myFeeder.getSortAttribute();
    // Selects the first item that matches the feeder's sort attribute, ignoring case; setting i to
    // the item count ends the loop at that match, and if nothing matches, the current selection
    // stays.
    for (int i=0; i<mySortAttributeBox.getItemCount(); i++) {
      if(((String)mySortAttributeBox.getItemAt(i)).equalsIgnoreCase(sortAttribute)) {
        mySortAttributeBox.setSelectedIndex(i);
        i=mySortAttributeBox.getItemCount();
      }
    }
    mySortDirectionBox.setSelectedIndex(myFeeder.getSortDirection());
    myCroppingModel.setValue(new Integer(myFeeder.getCropSize()));
    mySamplingIntervalModel.setValue(new Long(myFeeder.getSamplingInterval()));
    if (myFeeder.getJustLive()) {
      myDisplaySetComboBox.setSelectedItem(myLiveItem);
    } else {
      myDisplaySetComboBox.setSelectedItem(myKnownItem);
    }
  }

  /**
   * Copies every control into the feeder with no checks of its own; onApply calls it only while
   * the feeder is paused, so calling it directly skips that lock.
   */
  public void updateFeederWithChanges() {
    // The identity comparison works because the selected item is one of the two String objects
    // added in setOutPanel; anything else counts as Known.
    if (myDisplaySetComboBox.getSelectedItem() == myLiveItem) {
      myFeeder.setJustLive(true);
    } else {
      myFeeder.setJustLive(false);
    }
    myCroppingAdjuster.getTextField().getTextValue();
    myFeeder.setCropSize(myCroppingModel.getValue().intValue());
    myFeeder.setSortAttribute((String)mySortAttributeBox.getSelectedItem());
    myFeeder.setSortDirection(mySortDirectionBox.getSelectedIndex());
    myFeeder.setSamplingInterval(mySamplingIntervalModel.getValue().longValue());
  }

}
