package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.swing.treetable.DefaultTreeTableModel;
import com.fendevex.swing.treetable.TreeTableNode;

import java.util.ResourceBundle;

/**
 * This class represents the state of the data in the view. 
 * 	It is used as an interface by the gui components. The 
 *	data represented in the model is in flux and rapidly
 *	updated out of thread synchronization. 
 **/

public class ViewModel extends DefaultTreeTableModel {

  private final static boolean COMMENTS = false;

  private PolicyPathModel myPathModel;    
  private HierarchyModel myHierarchyModel;  
  
  private ViewTreeTableCommonInterface myCommonInfo;

  ResourceBundle myTreeTableBundle;
  

  public ViewModel(ViewNode root, PolicyPathModel model, ViewTreeTableCommonInterface commonInfo) {
    super(root);
    myCommonInfo = commonInfo;

    myPathModel = model;
    myPathModel.setEditable(true);
    myHierarchyModel = new HierarchyModel(commonInfo, myPathModel);

    myTreeTableBundle= LocaleManager.getTreeTableBundle();

  }
  /**
   * Column names are compared ignoring case, so a column differing only in case from an existing
   * one is not added.
   */
  public void attemptToAddColumnToViewModel(ColumnInfo attrInfo) {
    // Action will be taken only if the model doesn't already
    // have the column defined.
    boolean isPresent = false;
    int columnCount = getColumnCount();

    for (int i = 0; i < columnCount; i++) {
      String columnName = getColumnName(i);
      if (attrInfo.getName().equalsIgnoreCase(columnName)) {
        isPresent = true;
      }
    }
    if (!isPresent) {
      addColumn(attrInfo.getName(), attrInfo);
    }
  }

  public HierarchyModel getHierarchyModel() {
    return myHierarchyModel;
  }

  public PolicyPathModel getPathModel() {
    return myPathModel;
  }

  // NEED WORK FOR RUNTIME COLUMN ADD/DELETE going to upper levels
  // Change to use method to remove all child nodes from a node
  // and set its size -- used attr model and hierarchy model
  public void rebuildEntireModel() {
        
    // remove all nodes from myModel.
    ViewNode root = (ViewNode)getRoot();
    // Rebuild order: clear nodes and column objects and notify listeners, then rebuild the
    // hierarchy from the path model. Columns are added next, and the column maps are built last,
    // once those columns exist.
    root.removeAllChildren();
    root.removeAllColumnObjects();
    nodeStructureChanged(root);

    myHierarchyModel.rebuildModelFromPathModel();
    setupColumnsInViewModelToMatchColumnEditingModel();
    myHierarchyModel.buildAllColumnMaps();
  }
  public void setColumnDisplayed(String name, boolean enabled) {
    // This does nothing while no column editing model exists. Otherwise the ALL model is changed
    // first, and the others are then matched to it.
    if (getHierarchyModel().getColumnEditingModelCount() > 0) {
      ColumnEditingModel cem = 
        getHierarchyModel().getTheALLColumnEditingModel();
      cem.setColumnDisplayed(name, enabled);
      getHierarchyModel().matchColumnEditingModelsOn(cem);
    }
  }
  private void setupColumnsInViewModelToMatchColumnEditingModel() {
    if (getHierarchyModel().getColumnEditingModelCount() > 0) {
      ColumnEditingModel cem = 
        getHierarchyModel().getTheALLColumnEditingModel();
      for (int i = 0; i < cem.getRowCount(); i++) {
        // Column 0 of the editing model holds the Boolean enabled flag; any other type would make
        // this cast fail.
        Boolean enabledObject = (Boolean)cem.getValueAt(i, 0);
        boolean enabled = enabledObject.booleanValue();
        if (enabled) {
          attemptToAddColumnToViewModel(cem.getAttribute(i));
        }
      }
    }
  }

 
  /**
   * Response column 0 is the row key and becomes the node's unique id, so data columns start at 1.
   * For example, a 4-column response gives 3 data cells: response column 3 uses map index 2. A
   * cell whose status is false shows " - ". A cell is written only when it is empty or its text
   * differs ignoring case.
   */
  private void updateCellsOfNode(ViewNode node,
                                                             TableResponse tableResponse,
                                                             int row) {
    // Update the cells in a node using the latest data in the table response.
    // Set the node's unique id from the first column of the row.
    node.setUniqueID(tableResponse.getValue(row, 0).toString());
    ColumnEditingModel cem = 
      node.getHierarchyNode().getColumnEditingModel();

    for (int column = 0; column < tableResponse.getColumnCount()-1; column++) {
      int displayColumn = 
        cem.lookUpColumnMapToGetDisplayColumn(column);
      // Check to see if a column in the model is blank to start
      // - if it is, no need to check to do compare display value
      Object displayValue = getColumnValueAt(node, displayColumn);
      String newValue;
      if (tableResponse.getStatus(row,column+1) == false) {
          newValue = " - ";
      } else {
          newValue = tableResponse.getValue(row,column+1).toString();
      }
      if (displayValue == null) { 
        setValueAt(newValue, node, displayColumn);
      } else if (!displayValue.toString().equalsIgnoreCase(newValue.toString())) {
        setValueAt(newValue, node, displayColumn);
      }
    }
  }

  synchronized void updateModelWithTableData(TableResponse tableResponse, 
                                             ViewNode parent) {
    // Existing children are updated from the matching rows of the table
    // response, children without a row are removed and extra rows are
    // added as new children.

    int childCount = parent.getChildCountExcludingMoreInfoNode();
    int expectedChildCount = childCount;
    int row;
    for (row=0; row< expectedChildCount; row++) {
      ViewNode child;
      // An index past the end of the children is skipped.
      try {
        child = (ViewNode)this.getChild(parent, row);
      } catch (ArrayIndexOutOfBoundsException e) {
        continue;
      }
      if (row < tableResponse.getRowCount()) {
        updateCellsOfNode(child,tableResponse, row);
      } else {
        // Remove this child node because there isn't information 
        // in
        // tableResponse for it.
        this.removeNodeFromParent((TreeTableNode)child);
        // The next child has moved into this index, so the index is read again.
        row--;
        expectedChildCount--;
      }
    }
    // After the loop, row equals the old child count (the response's row count if children were
    // removed, and then nothing is left to add). Each remaining response row becomes a new
    // child, inserted at childCount. That index grows with each insert, so new children follow the
    // response order.
    while (tableResponse.getRowCount() > row) {
      //   ADDING Rows Into Tree When Needed!
      // Use tableResponse key for unique ID
      String childUniqueID = tableResponse.getValue(row, 0).toString();
      // get level below parent for new node
      HierarchyNode hierarchyNode = 
        this.getHierarchyModel().getLevelAfter(parent.getHierarchyNode());
      ViewNode newChild = 
        new ViewNode(childUniqueID, hierarchyNode);

      this.insertNodeInto(newChild, parent, childCount);
      updateCellsOfNode(newChild,tableResponse,row);
      row++;

      childCount++;
      // A new child starts with no message received, so above the last shown level it shows
      // "gathering_data".
      updateMoreInfoNode(newChild, 0, false);
    }
  }

  /**
   * Only levels above the last shown one get a more-info node; levels are zero-based, so with 3
   * levels shown, levels 0 and 1 qualify. If the expected count exceeds a nonzero child count, the
   * node is hidden. Otherwise it is shown. For example, expected 10 and 10 children received gives
   * "more_data". Expected 10 and 12 received keeps "coding_error".
   */
  void updateMoreInfoNode(ViewNode parent, int expectedChildCount, boolean messageReceived) {
    if ((getHierarchyModel().getLevelOf(parent.getHierarchyNode())) < 
        getHierarchyModel().getNumberOfLevelsShown()-1)
    {
      // Get number of children connected to parent
      int childCount = parent.getChildCountExcludingMoreInfoNode();
      if (expectedChildCount > childCount && childCount > 0) {
        // If expected > count, remove node if exists
        parent.setMoreInfoNodeVisible(false,this);
      } else {
        parent.setMoreInfoNodeVisible(true,this);
        String moreMessage = myTreeTableBundle.getString("coding_error");
        if (!messageReceived) {
          moreMessage = myTreeTableBundle.getString("gathering_data");
        } else if (childCount == 0) {
          // Received but none found
          moreMessage = myTreeTableBundle.getString("no_children_found");
        } else if (childCount == expectedChildCount) {
          // assumed that expectedChildCount >= childCount
          moreMessage = myTreeTableBundle.getString("more_data");
        }
        parent.setMoreInfoNodeMessage(moreMessage,this);
      }
    }
  }
}
