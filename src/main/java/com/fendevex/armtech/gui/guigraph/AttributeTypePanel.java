package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.DataType;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** The AttributeTypePanel is the varying part of the GraphWizard
  * when creating a new graph. It lists the attributes of the current
  * consumer type, leaving out boolean and string attributes.
  * Selection changes are passed on to registered change listeners.
  * It also holds a MultilineLabel which displays the help message
  *
  *  @see com.fendevex.armtech.gui.guigraph.MultilineLabel
  *  @see com.fendevex.armtech.gui.guigraph.GraphInstanceInformation
  *  @see com.fendevex.armtech.gui.guigraph.AttributeSelectionWizard
  *  @see com.fendevex.armtech.gui.util.ResourceConsumer
  *  @see com.fendevex.armtech.gui.guimanager.GuiManager
  *
  */

public class AttributeTypePanel extends JPanel implements ListSelectionListener, Runnable {

  private JList myAttributeList;
  private MultilineLabel myDescriptionLabel;
  private String myConsumerType;
  private String mySelectedType;
  private ResourceBundle myAttributeBundle;

  private GraphInstanceInformation myGraphInfo;
  private GraphWizard myWizardRef;
  private EventListenerList myListenerList;

  /**
   * A creator which initializes the AttributeTypePanel without a
   * connected wizard.
   * @param aGraphInfo GraphInstanceInformation
   * which keeps all information about the graph.
   */
  public AttributeTypePanel(GraphInstanceInformation aGraphInfo) {
    init(aGraphInfo);
    // init queues the list update, and myWizardRef is read only when that update runs.
    myWizardRef=null;
  }

  /**
   * A creator which initializes the AttributeTypePanel connected to
   * a Wizard.
   * @param aGraphInfo GraphInstanceInformation
   * which keeps all information about the graph.
   */
  public AttributeTypePanel(GraphInstanceInformation aGraphInfo, GraphWizard aWizardRef) {
    init(aGraphInfo);
    myWizardRef=aWizardRef;
  }

  /** add a listener that is notified when the selected attribute changes
   *@param listener ChangeListener
   */
  public void addChangeListener(ChangeListener listener) {
    // Only ChangeListener entries are ever added, so fireChangeListener casts each listener
    // without checking its class.
    Class c=classForName("javax.swing.event.ChangeListener");
    myListenerList.add(c, listener);
  }

  static Class classForName(String name) {
      try {
          return Class.forName(name);
      }
      catch ( ClassNotFoundException ex ) {
          throw new NoClassDefFoundError( ex.getMessage() );
      }
  }

  private void fireChangeListener() {
    // Guaranteed to return a non-null array
    Object[] listeners = myListenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    ChangeEvent event = new ChangeEvent(this);
    // The array holds class and listener pairs, so i steps by two and i+1 is the listener. Going
    // last to first, the most recently added listener is notified first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      ((ChangeListener)listeners[i + 1]).stateChanged(event);
    }
  }

  /** returns the selected attribute type if any
   * if none is selected it returns null.
   */
  public String getSelection() {
    String selection=null;
    if (!myAttributeList.isSelectionEmpty()) {
      selection=myAttributeList.getSelectedValue().toString();
    }
    return selection;
  }

  private void init(GraphInstanceInformation aGraphInfo) {
    myAttributeBundle=LocaleManager.getAttributeBundle();
    myGraphInfo=aGraphInfo;
    myConsumerType=myGraphInfo.getConsumerType();
    setLayout(new BorderLayout());
    setupContent();
    // No selection event can use the listener list before this point, because the list is only
    // filled and selected by the queued update.
    myListenerList=new EventListenerList();
  }

  /** implementation of the runable interface
   * passing this object to an invokeLater on swing
   * thread causes the attribute list to update
   * itself with the available attributes.
   */
  public void run() {
    updateAttributeList();
  }

  /**
  * Specifies the consumer type to filter the display of attributes by.
  * @param newConsumertype A string identifying a consumer type; null is ignored.
  */
  public void setConsumerType (String newConsumertype) {
    // This takes effect at the next updateAttributeList; the list is not refreshed here.
    if (newConsumertype!=null) myConsumerType = newConsumertype;
  }

  /** set a default selection during initialisation
   */
  public void setSelection(String attribute) {
    // Null keeps any earlier default. The value is applied only when updateAttributeList runs.
    if (attribute!=null) {
      mySelectedType=attribute;
    }
  }



  private void setupContent() {
    JLabel helpLabel=new JLabel(myGraphInfo.getGraphBundle().getString("consumer_attribute_panel_message"));
    helpLabel.setForeground(Color.black);
    helpLabel.setBorder(BorderFactory.createEmptyBorder(10,25,10,10));
    add(helpLabel, BorderLayout.NORTH);

    // The placeholder entry stays disabled until the real attributes arrive.
    myAttributeList = new JList(new String[] {myGraphInfo.getGraphBundle().getString("please_wait")});
    myAttributeList.setEnabled(false);
    myAttributeList.addListSelectionListener(this);
    myAttributeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JScrollPane listScrollPane = new JScrollPane(myAttributeList);
    listScrollPane.setPreferredSize(new Dimension (225,188));
    JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftPanel.setBorder(BorderFactory.createEmptyBorder(0,25,0,0));
    leftPanel.add(listScrollPane);
    add(leftPanel, BorderLayout.WEST);

    myDescriptionLabel=new MultilineLabel("");
    myDescriptionLabel.setBorder(BorderFactory.createEmptyBorder(10,25,10,10));
    add(myDescriptionLabel, BorderLayout.CENTER);

    // The list is filled later on the event thread, once the panel is built; run is the entry
    // point for that update.
    SwingUtilities.invokeLater(this);


  }

  private void updateAttributeList() {

    if (myConsumerType!=null) {
      ArrayList consumerList = GuiManager.getInstance().getResourceConsumerTypesList();
      ResourceConsumer consumer;
      DataType attributeType;
      for (int i=0 ; i < consumerList.size() ; i++) {
        consumer=(ResourceConsumer) consumerList.get(i);
        // Consumer type names match regardless of case, and the first match ends the search.
        if (myConsumerType.equalsIgnoreCase(consumer.getName())) {
          Vector theListData=new Vector();
          for (int j=0;j<consumer.getNumberOfAttributes();j++) {
            //boolean and string attributes are not listed
            attributeType=consumer.getAttribute(j).getDataType();

            if (!(attributeType.isBoolean() || attributeType.isString())) {
              theListData.add(consumer.getAttribute(j).getName());
            }
          }
          myAttributeList.setListData(theListData);

          // With no numeric attributes the list stays empty and disabled, so nothing is selected
          // and listeners never see a selection.
          if (theListData.isEmpty()) {
            myAttributeList.setEnabled(false);
          }
          else {
            //select first in list
            myAttributeList.setEnabled(true);
            // Selecting fires valueChanged, which shows the description and notifies the change
            // listeners.
            myAttributeList.setSelectedIndex(myAttributeList.getFirstVisibleIndex());
            if (myWizardRef!=null) {
              myWizardRef.setNextButtonFocus();
            }
          }
          //no need to look for more if you found it
          break;
        }
      }
    }
    else {
      System.err.println("Error: Null Resource Consumer Type.");
    }
    //restore a default selection, if one was set
    if (mySelectedType!=null) {
      // This runs even when no consumer type matched. setSelectedValue leaves the selection
      // unchanged if the value is not in the list, and true scrolls the match into view.
      myAttributeList.setSelectedValue(mySelectedType, true);
    }

  }

  /** when a selection changes the description of the selected
   *  attribute is shown and the change listeners are notified
   */
  public void valueChanged(ListSelectionEvent e) {

    if (myAttributeBundle==null) {
      System.out.println("null attribute bundle");
    }
    // setListData clears the selection, which also lands here with nothing selected.
    else if (myAttributeList.getSelectedValue() != null) {
      // Each attribute name is used as a key in the attribute bundle; a missing key throws
      // MissingResourceException.
      myDescriptionLabel.setText(
                                 myAttributeBundle.getString(myAttributeList.getSelectedValue().toString()));
    }
    // Listeners are notified even without a bundle, so the next button still follows the
    // selection.
    fireChangeListener();
  }
}
