/*
 * Shows the attributes of one resource consumer as a two-column tree table of names and values,
 * grouped under category nodes named by the text before the first dot of each attribute name, and
 * fetches the values through the socket API. The constructor builds the empty model, table, cell
 * editor and panel and shows the frame, but setResourceConsumer must then be called to store the
 * login, consumer type and instance, rebuild the rows and send the first table request. The reply
 * comes back through receiveResponse, which copies column i of the single returned row into
 * myAttributeRows[i], because the request list and the rows are both filled in attribute order.
 * Key and mouse events on the table refresh the description label from the selected row, and a
 * finished confirmation sends a fresh request.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.treetable.DefaultTreeTableModel;
import com.fendevex.swing.treetable.DefaultTreeTableNode;
import com.fendevex.swing.treetable.TreeTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.event.TableModelEvent;

public class ConsumerFrame extends JFrame implements ResponseReceiver, ConfirmationListener, KeyListener, MouseListener {
  

  public static final boolean COMMENTS = false;

  private ConfirmationScreen myConfirmationScreen;
  LoginInfo myLoginInfo;
  ResourceConsumer myResourceConsumerType;
  String myResourceConsumerInstance;
  
  private static final Dimension FRAME_SIZE = new Dimension(640, 480);

  ImageIcon myFrameImage;

  ConsumerPanel myConsumerPanel;

  ResourceBundle myGeneralBundle;
  ResourceBundle myAttributeBundle;
  ResourceBundle myTreeTableBundle;
  
  
  /**
   * Attribute names sent in the latest table request, in the same order as myAttributeRows;
   * receiveResponse uses only a reply whose column count equals this length, so column i maps to
   * row i.
   */
  String[] myRequestList;
  AttributeRow[] myAttributeRows;
  Request myLastRequest;

  DefaultTreeTableModel myTreeTableModel;
  private TreeTable myTreeTable;

  ConsumerCellEditor myDefaultCellEditor;

  private boolean mySetAttributeFlag = false; // Remembers when Set was last used

  public ConsumerFrame() {    
    myGeneralBundle = LocaleManager.getGeneralBundle(); // Load the default resource bundle
    myTreeTableBundle = LocaleManager.getTreeTableBundle();
    myAttributeBundle = LocaleManager.getAttributeBundle();

    // The model needs its columns (setupColumns) before the TreeTable is built from it.
    myTreeTableModel = new DefaultTreeTableModel(new DefaultTreeTableNode());
    setupColumns();
    myTreeTable = new TreeTable(myTreeTableModel, 0);
    myTreeTable.addKeyListener(this);
    myTreeTable.addMouseListener(this);
    
    // myResourceConsumerType is still null here; setResourceConsumer hands the real type and
    // instance to the editor later.
    myDefaultCellEditor = new ConsumerCellEditor(this.myTreeTable,this,this.myResourceConsumerType);
   
   // Set visuals at last to make sure they are in the front
    setupFrameVisuals();
    setVisible(true);
  }

  /**
   * Every reply first calls the panel's onApply. A BadResponse shows a red message and returns
   * early, so the status is not overwritten. A table reply is used only when it has exactly one
   * row and one column per requested attribute. Any other reply updates no values, but the status
   * is still cleared at the end.
   */
  public void receiveResponse(Response result) {
    myConsumerPanel.onApply();
    if (result instanceof BadResponse) {
      myConsumerPanel.setUpdating(false, "Bad Response Received", true);
      return;
    }
    else if (result instanceof SetValueResponse) {
      if (mySetAttributeFlag) {
        refreshAttributeValues(); //Refresh to check values set correct
        mySetAttributeFlag = false;
      }
    } else if (result instanceof TableResponse && ((TableResponse)result).getRowCount() == 1) {
      // we can only handle table responses with a single row and num columns = number of attributes
      int columns = ((TableResponse) result).getColumnCount();
      if (columns == myRequestList.length) {  // num attributes
        for (int i = 0; i < columns; i++) {
          AttributeRow attr = myAttributeRows[i];
          TableResponse tr = (TableResponse)result;
          // A column whose status is false for the row shows " - " instead of a value.
          if (tr.getStatus(0,i) == false) {  // get status for first row (single row)
            attr.setValue(" - ");
          } else {
            attr.setValue(tr.getValue(0, i));       // get value from single row
          }
        }
        
        myTreeTable.setRootExpanded(true); // expand root node (ie. all sub topics)
        myTreeTable.setRootVisible(false);
	      // A whole-table change event makes the view pick up the new values; column 1 then uses
	      // the ConsumerCellEditor both to edit and to render.
	      myTreeTable.tableChanged(new TableModelEvent(myTreeTable.getTableModel()));
	      myTreeTable.setColumnEditor(myDefaultCellEditor,1);
	      myTreeTable.setColumnRenderer(myDefaultCellEditor,1);
        myTreeTable.repaint();
      }
    }
    // Reached for every reply except a BadResponse: clears the status text and stops the status
    // bar.
    myConsumerPanel.setUpdating(false, "", false);
  }

  
  /**
   * Matches the category name case-insensitively; any other name falls back to fendevex.gif.
   */
  public Icon getFirstLevelNodeIcon(String attributeName) {
    ImageIcon icon;
    if (attributeName.equalsIgnoreCase("key")) {
      icon = new ImageIcon(Image.class.getResource("key.gif"));
    } else if (attributeName.equalsIgnoreCase("cpu")) {
      icon = new ImageIcon(Image.class.getResource("cpu.gif"));
    } else if (attributeName.equalsIgnoreCase("nprocs")) {
      icon = new ImageIcon(Image.class.getResource("nprocs.gif"));
    } else if (attributeName.equalsIgnoreCase("rss")) {
      icon = new ImageIcon(Image.class.getResource("rss.gif"));
    } else if (attributeName.equalsIgnoreCase("proc")) {
      icon = new ImageIcon(Image.class.getResource("proc.gif"));
    } else {
      icon = new ImageIcon(Image.class.getResource("fendevex.gif"));
    }
    return icon;
  }
  
  /**
   * Returns the category node under parent for the attribute's prefix and creates it if none
   * exists. For example, "cpu.usage" gives the prefix "cpu", and "key", which has no dot, gives
   * "key". Matching ignores case, so "CPU.a" and "cpu.b" share one node, named by whichever came
   * first.
   */
  public DefaultTreeTableNode getTheFirstLevelNodeFor(String attributeName, DefaultTreeTableNode parent) {
    DefaultTreeTableNode newNode = null;
    String defaultTopLevel = myTreeTableBundle.getString("Unknown");
    String firstLevelNodeName = "";
    int nameEndIndex = attributeName.indexOf(".");
    if (nameEndIndex == -1) {
      // Certain attributes like key have no dot in them. Use the whole name as category
        firstLevelNodeName = attributeName;
    } else {
      firstLevelNodeName = attributeName.substring(0,nameEndIndex);
    }


    // Look for an existing first level node with this name.
    for (int i=0;i<parent.getChildCount();i++) {
      newNode = (DefaultTreeTableNode) parent.getChildAt(i);
      // Assumes column 0 of every child of parent holds a String.
      if (((String)newNode.getColumnAt(0)).equalsIgnoreCase(firstLevelNodeName)) {
        // Setting i to the child count ends the loop but keeps the match; on a mismatch newNode is
        // reset, so null after the loop means not found.
        i = parent.getChildCount();
      } else {
        newNode = null;
      }
    }
    // A new category gets the icon for its prefix, cannot be edited and is appended last, so
    // categories appear in the order their first attribute occurs.
    if (newNode == null) {
      newNode = new DefaultTreeTableNode(getFirstLevelNodeIcon(firstLevelNodeName));
      newNode.setColumnsEditable(false);
      myTreeTableModel.insertNodeInto(newNode, parent, parent.getChildCount());
      newNode.setColumnAt(0,firstLevelNodeName);
    }
    return newNode;
  }

  void refreshAttributeValues() {
    obtainAttributeValuesAndUpdateModelWithThem();
  }

  /**
   * For the "processes" class, the owner is the current value of the proc.auser row; for other
   * classes, or when that row is absent, the owner stays "". myAttributeRows must already be built
   * by setResourceConsumer.
   */
  boolean hasEditingPermission(String resourceClass, String action) {
    String ownerName = "";
    if (resourceClass.equalsIgnoreCase("processes")) {
      for (int i=0; i<myAttributeRows.length; i++) {
        AttributeRow attr = myAttributeRows[i];
        if (attr.getName().equalsIgnoreCase("proc.auser")) {
          ownerName = attr.getValueObject().toString();
          i = myAttributeRows.length;
        }
      }
    }
    return GuiManager.getInstance().hasPermission(resourceClass, action, myLoginInfo.getLoginId(), ownerName);
  }

  /**
   * Empties the root and then appends one AttributeRow per attribute under its category node,
   * storing it at the same index in myAttributeRows. The rows have no values until a reply
   * arrives.
   */
  private void setUpModelWithRightNumberOfAttributes() {
    AttributeRow attr;
    // Clear out previous nodes.
    DefaultTreeTableNode root = (DefaultTreeTableNode) myTreeTableModel.getRoot();
    root.removeAllChildren();
    myTreeTableModel.nodeStructureChanged(root); // Clear the tree table.

    DefaultTreeTableNode parent;
    myAttributeRows = new AttributeRow[myResourceConsumerType.getNumberOfAttributes()];
    for (int i = 0, m = myResourceConsumerType.getNumberOfAttributes(); i < m; i++) {
      parent = getTheFirstLevelNodeFor(myResourceConsumerType.getAttribute(i).getName(), root);
      attr = new AttributeRow(this, myResourceConsumerType, myResourceConsumerInstance, myResourceConsumerType.getAttribute(i));
      myAttributeRows[i] = attr;
      myTreeTableModel.insertNodeInto(attr, parent, parent.getChildCount());
    }
  }

  /**
   * Only sends the request, passing this frame as the receiver; the values reach the model later
   * in receiveResponse. The filter selects the instance by key: for instance abc it is key=="abc".
   */
  void obtainAttributeValuesAndUpdateModelWithThem() {
    myRequestList = new String[myResourceConsumerType.getNumberOfAttributes()];
    for (int i = 0, m = myResourceConsumerType.getNumberOfAttributes(); i < m; i++) {
      myRequestList[i] = myResourceConsumerType.getAttribute(i).getName();
    }

    String keyName = "key";
    String filter = new StringBuffer().append(keyName).append("==\"").append(myResourceConsumerInstance).append("\"").toString();
    myLastRequest = SocketAPI.getTableFromArrayNode(this, myLoginInfo, myResourceConsumerType.getHierarchyString(), myRequestList, 1, "NO", 2, filter, false);
  }



  /**
   * Column 0 holds attribute names and column 1 holds values; receiveResponse, setDescriptionLabel
   * and the editor setup rely on these indices.
   */
  private void setupColumns() {
    myTreeTableModel.addColumn(0, myGeneralBundle.getString("Attribute_column_string"), new String(""));
    myTreeTableModel.addColumn(1, myGeneralBundle.getString("Value_column_string"), new String(""));
  }

  /**
   * The ConsumerPanel needs myTreeTable, so this runs at the end of the constructor.
   * myConsumerPanel stays null until then, and receiveResponse and setInformationText depend on
   * it.
   */
  private void setupFrameVisuals() {
    if (LocaleManager.getSmallFendevexImage() != null) {
      setIconImage(LocaleManager.getSmallFendevexImage());
    }
    setSize(FRAME_SIZE);
    setLocation(225, 20);

    myConsumerPanel = new ConsumerPanel(myTreeTable, this);

    // Used to show spaces between components
    getContentPane().setLayout(new BorderLayout(7, 7));
    getContentPane().add(myConsumerPanel, BorderLayout.CENTER);

    myConsumerPanel.setDescriptionLabel(myAttributeBundle.getString("attributes_usage_message"), false);
  }

  /**
   * Reads the selected row. If its value column is null or "", it shows the general usage message
   * disabled and clears the status text. Otherwise it looks up the column 0 name in the attribute
   * bundle and shows that description enabled; getString throws MissingResourceException for a
   * name that has no entry.
   */
  private void setDescriptionLabel() {
    if (myAttributeBundle == null) {
      System.out.println("myAttributeBundle is null");
      return;
    }
    if (myTreeTable.getValueAt(myTreeTable.getSelectedRow(), 1) == null || myTreeTable.getValueAt(myTreeTable.getSelectedRow(), 1).toString().compareTo("") == 0) {
      myConsumerPanel.setDescriptionLabel(myAttributeBundle.getString("attributes_usage_message"), false);
      setInformationText("");
    } else {
      String key = (String)myTreeTable.getValueAt(myTreeTable.getSelectedRow(), 0);
      String descriptionString = myAttributeBundle.getString(key);
      myConsumerPanel.setDescriptionLabel(descriptionString, true);
    }
  }

  //****************************** Our implemented methods **********************************//

  public void setResourceConsumer(LoginInfo loginInfo, ResourceConsumer resourceConsumer, String resourceConsumerInstance) {
    // Must be called once after construction and before any reply arrives. It passes the context
    // to the editor, picks the title by whether the type is GLOBALS, rebuilds the rows and only
    // then sends the value request.
    myLoginInfo = loginInfo;
    myResourceConsumerType = resourceConsumer;
    myResourceConsumerInstance = resourceConsumerInstance;

    myDefaultCellEditor.setResourceConsumerType(myResourceConsumerType);
    myDefaultCellEditor.setResourceConsumerInstanceString(myResourceConsumerInstance);
    if (myResourceConsumerType.getType() == ResourceConsumer.GLOBALS) {
      setTitle(myGeneralBundle.getString("ARMTech") + " " + myGeneralBundle.getString("global_resource_frame_title"));
    } else {
      setTitle(myGeneralBundle.getString("ARMTech") + " " + myGeneralBundle.getString("resource_frame_title"));
    }    
    setUpModelWithRightNumberOfAttributes();
    obtainAttributeValuesAndUpdateModelWithThem();
    myTreeTable.setRootExpanded(true); // force expanding of nodes
    myTreeTable.setRootVisible(false);
    // Expands rows 1 and 0 only when the table shows more than one row.
    if (myTreeTable.getRowCount() > 1) {
      myTreeTable.expandRow(1);
      myTreeTable.expandRow(0);
    }
    myTreeTable.tableChanged(new TableModelEvent(myTreeTable.getTableModel()));
    myTreeTable.repaint();
  }

  /**
   * Press and release both refresh the description, so it follows the selection after a key has
   * moved it.
   */
  public void keyPressed(KeyEvent e) {
    setDescriptionLabel();
  }
  
  public void keyReleased(KeyEvent e) {
    setDescriptionLabel();
  }

  public void keyTyped(KeyEvent e) {
    // unused.
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) { 
    
    // unused.
  }

  /**
   * As with keys, press and release both refresh the description to match the clicked row.
   */
  public void mousePressed(MouseEvent e) {
    setDescriptionLabel();
  }

  public void mouseReleased(MouseEvent e) {
    setDescriptionLabel();
  }

  /**
   * Writes straight to the panel's status bar, so it must not run before setupFrameVisuals.
   */
  public void setInformationText(String info) {
    myConsumerPanel.myStatusBar.setInformationText(info);
  }

  /**
   * The window manager receives this frame, a ConfirmationListener, which is later called back
   * through comfirmationComplete.
   */
  void showConfirmationScreen(ResourceConsumer resourceConsumerType, String keyAttributeValue, String attributeBeingSet, Object value) {
    GuiManager.getInstance().getWindowManager().showConfirmationScreen(this, resourceConsumerType, keyAttributeValue, attributeBeingSet, value);

  }

  /**
   * Brings the frame to the front, selects the first row and requests the values again, so the
   * table shows what the server now holds after the change.
   */
  public void comfirmationComplete() {
    toFront(); // Brings the window to the front
    
    myTreeTable.setRowSelectionInterval(0,0);
    
    refreshAttributeValues();
  }
  
}
