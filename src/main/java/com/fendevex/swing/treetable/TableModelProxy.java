package com.fendevex.swing.treetable;

import javax.swing.JTree;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

/**
* A TreeTableModel needs a tableModel to interact with a JTable. This Class serves that
purpose. 
<p>
Whenever a data in the underlying TreeTableNode model is modified, the TreeTableModel
passes the Event notification to this class which then in turn notifies the underlying
JTable about the various table events. Thus, there is only one TableModel for the table.
The same TableModel is used to create a JTree using the underlying TreeModel for the
TreeTableModel. 
@see TreeTableNode 
@see TreeTableModelEvent 
@see TreeTableModel 
* @see com.fendevex.swing.treetable.DefaultTreeTableNode 
* @see com.fendevex.swing.treetable.TreeModelProxy 
*/ 
public class TableModelProxy extends AbstractTableModel implements TableModel,TreeExpansionListener  
{
   
  public static final String CVS_TREETABLEMODELPROXY =
    "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TableModelProxy.java,v 1.13 2001/02/12 03:55:39 devuser Exp $\n" +
    "@(#)$Name:  $";

  // Local Class Variables
  /**
  * A List of all TableModel Listeners
  */
  protected EventListenerList myListenerList = new EventListenerList();  
  /**
  * The underlying TreeTableModel
  */
  private TreeTableModel myTreeTableModel;
  /**
  * The JTree used to extract TreePaths etc
  */
  private JTree myJTree;
  /**
  * A TreeModelProxy to create the tree
  */
  private TreeModelProxy myTreeModelProxy;
  
  /* The node last retrieved in getValueAt. It is used by getNodeOfColumnObject
  to look up the node a column object belongs to before searching the whole tree.
  */
  public TreeTableNode myLastRetreivedNode;
    
  /** 
  * Creates the TableModelProxy 
  * @param aTreeTableModel - the underlyingTreeTableModel
  */ 
  public TableModelProxy(TreeTableModel aTreeTableModel) 
  {    
    // The JTree is never displayed. It serves as the row layout, so that row numbers match the
    // visible paths of the tree. The tree model proxy must exist before the JTree is built on it.
    myTreeTableModel = aTreeTableModel;
    myTreeModelProxy = new TreeModelProxy(myTreeTableModel);
  	myJTree= new JTree(myTreeModelProxy);
    // Registering here means every expand or collapse refreshes the whole table, because the row
    // count changes with it.
    myJTree.addTreeExpansionListener(this);
  }
  /** 
  * Adds a Table Listener
  * @param tableModelListener  - the listener 
  * @see javax.swing.event.TableModelListener 
  * @see javax.swing.event.TableModelEvent 
  */ 
  public void addTableModelListener(TableModelListener tableModelListener) 
  {
    // Listeners are kept in this class's own list. Only fireTableChanged below reads it, so adding
    // and removing must go through these overrides.
    myListenerList.add(javax.swing.event.TableModelListener.class, 
    tableModelListener);
  }
  /** 
  * Adds a Tree Expansion Listener
  * @param treeExpansionListener  - the listener 
  * @see javax.swing.event.TreeExpansionListener 
  */ 
  public void addTreeExpansionListener(TreeExpansionListener treeExpansionListener) 
  {
    // The listener is attached to the internal JTree, whose expansion state also decides
    // getRowCount.
    myJTree.addTreeExpansionListener(treeExpansionListener);
  }

  /** 
  * A helper method which figures out the first row for a given TreeTable Event
  * @param aTreeTableModelEvent  - the event
  */ 
  private int calculateFirstRow(TreeTableModelEvent aTreeTableModelEvent)
  {
    // For child index 0 the row follows the parent's row. Otherwise it follows the last visible
    // row under the previous sibling. Only element 0 of the indices is read. If the parent is not
    // shown expanded, no row holds the child and -1 is returned.
    TreePath lParentPath = aTreeTableModelEvent.getTreePath();
    int lIndex = aTreeTableModelEvent.getChildIndices()[0];
    if (!myJTree.isExpanded(lParentPath))
    {
      return -1;
    }
    if (lIndex == 0)
    {
      return myJTree.getRowForPath(lParentPath) + 1;
    }
    TreePath lSiblingPath = lParentPath.pathByAddingChild(myTreeTableModel.getChild(lParentPath.getLastPathComponent(), lIndex - 1));
    int lRow = myJTree.getRowForPath(lSiblingPath) + 1;
    while (lRow < myJTree.getRowCount() && lSiblingPath.isDescendant(myJTree.getPathForRow(lRow)))
    {
      lRow++;
    }
    return lRow;
  }
      
  /** 
  * Collapses the Path
  * @param aTreePath - the tree path to the node
  */ 
  public void collapsePath(TreePath aTreePath) 
  {
  	myJTree.collapsePath(aTreePath);
  }
  /** 
  * Collapses the row passed in
  * @param aRow - the row
  */ 
  public void collapseRow(int aRow) 
  {
    myJTree.collapseRow(aRow);	
  }

/**
* Searches the all columns of a TreeTable Node to see if the node has an item called
* the columnObject. Returns true if the columnObject is found, else false is returned.
* @param aNode - the node to search
* @param aColumnObject   - the object which is to be searched for 
*/
public boolean doesThisObjectBelongToThisNode(Object aNode, Object aColumnObject)
{
  int lNumberOfColumns = myTreeTableModel.getColumnCount();
  for (int i = 0 ; i < lNumberOfColumns ; i++)
  {
    // The first column whose value equals the object decides the match.
    if (myTreeTableModel.getColumnValueAt(aNode,i).equals(aColumnObject))
    {
      return true;
    }
  }
  return false; 
}
  /** 
  * Expands the path passed in
  * @param aTreePath - the tree path
  */ 
  public void expandPath(TreePath aTreePath) 
  {
  	myJTree.expandPath(aTreePath);
  }
  /** 
  * Expands the row passed in
  * @param aRow - the row
  */ 
  public void expandRow(int aRow) 
  {
    myJTree.expandRow(aRow);	
  }
  /**
   * Fires the TableModelEvent when the cell at row, column is updated
  * @param row   - the row
  * @param column - the column
  */
  public void fireTableCellUpdated(int row,int column) 
  {
    // The four-argument TableModelEvent is an UPDATE of a single cell.
    fireTableChanged(new TableModelEvent(this, row,row,column));    
  }    
  
 /**
  * Fires the TableModelEvent by notifying the registered listeners
  * @param aTableModelEvent   - the event
  */
  public void fireTableChanged(TableModelEvent aTableModelEvent) 
  {
  	// Guaranteed to return a non-null array
    Object[] listeners = myListenerList.getListenerList();      
    // The listener array holds class/listener pairs, so it steps by two. Walking it backwards
    // notifies the listener added last first.
    for (int i = listeners.length-2 ; i >=0 ; i-=2) 
    {
      if (listeners[i]==javax.swing.event.TableModelListener.class)
      {
        ((TableModelListener)listeners[i+1]).tableChanged(aTableModelEvent);
      }
    }
  }  
  /**
   * Fires the TableModelEvent when the entire data is changed
  */
 public void fireTableDataChanged() 
 {
  	// An event carrying only the source means all rows changed, with the last row set to
  	// Integer.MAX_VALUE.
  	fireTableChanged(new TableModelEvent(this));
  }  
/**
* Fires the TableModelEvent by notifying the registered listeners
* after some rows are deleted in the TreeTableNode structure
* @param startRow   - the first row
* @param endRow     - the last row
*/
  public void fireTableRowsDeleted(int startRow,int endRow) 
  {
  	fireTableChanged(new TableModelEvent(this, startRow,endRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));    
  }
  /**
* Fires the TableModelEvent by notifying the registered listeners
* after some rows are inserted in the TreeTableNode structure
* @param startRow   - the first row
* @param endRow     - the last row
*/
  public void fireTableRowsInserted(int startRow,int endRow) 
  {
  	fireTableChanged(new TableModelEvent(this, startRow,endRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));    
  }
  /**
* Fires the TableModelEvent by notifying the registered listeners
* after some rows are Updated in the TreeTableNode structure
* @param startRow   - the first row
* @param endRow     - the last row
*/
  public void fireTableRowsUpdated(int startRow,int endRow)
  {
    fireTableChanged(new TableModelEvent(this, startRow,endRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE));        
  }
 /**
  * Fires the TableModelEvent when the entire Header is changed
 */
public void fireTableStructureChanged() 
{
  // A HEADER_ROW event tells the JTable that the column structure changed, not just the data.
  fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));         
}      
  /** 
  * Fires the tree collapsed event
  * @param aTreePath - the tree path being collapsed
  */ 
  public void fireTreeCollapsed(TreePath aTreePath) 
  {
  	myJTree.fireTreeCollapsed(aTreePath);
  }
  
  /** 
  * Fires the tree expanded event
  * @param aTreePath - the tree path being expanded
  */ 
  public void fireTreeExpanded(TreePath aTreePath) 
  {
  	myJTree.fireTreeExpanded(aTreePath);
  }

  /** 
  * Gets the underlying TreeTableNode (calls the underlying TreeTableModel for the information)
  * @param parent - the parent node
  * @param aIndex - the index of the child
  */
  public Object getChild(Object parent, int aIndex) 
  {
    return myTreeTableModel.getChild(parent,aIndex);
  }
  /** 	
  * Gets the total count of children in the underlying TreeTableNode (calls the underlying 
  * TreeTableModel for the information)
  * @param parent - the parent node
  */
  public int getChildCount(Object parent) 
  {
    return myTreeTableModel.getChildCount(parent);
  }
  /** 
  * Gets the name of a column from the underlying TreeTableModel
  * @param aColumnIndex - the column
  */
  public String getColumnName(int aColumnIndex)
  {
    return myTreeTableModel.getColumnName(aColumnIndex);
  }
  /** 
  * Gets the class of a column from the underlying TreeTableModel
  * @param aColumnIndex - the column
  */
  public Class getColumnClass(int aColumnIndex)  
  {
    return myTreeTableModel.getColumnClass(aColumnIndex);
   }

public int getColumnCount() 
{
	return myTreeTableModel.getColumnCount();
}

/** 
* Gets the index of the child
* @param aParent - the parent node
* @param aChild - the child node
*/
public int getIndexOfChild(Object aParent, Object aChild)
{
	return myTreeTableModel.getIndexOfChild(aParent,aChild);
}

/** 
* Gets the original JTree that was registered 
*/

public JTree getJTree()
{
return myJTree;  
}

/** 
* First looks in the last retreived node, if the ColumnObject is not present, then
the tree structure is searched to see if any node has the ColumnObject.
*/
public Object getNodeOfColumnObject(Object aColumnObject)
{
  // The node cached by the most recent getValueAt is checked first, to avoid walking the whole
  // tree.
  if (doesThisObjectBelongToThisNode(myLastRetreivedNode,aColumnObject))
  {
    return myLastRetreivedNode;
  }
  else
  {
    // This is a depth-first walk from the root, and it visits collapsed nodes too.
    return searchAnsestorsForParentOfColumnObject(myTreeTableModel.getRoot(),aColumnObject);
  } 
}
/** 
* Returns the node shown at a row of the JTree, or null if there is no such row
* @param aRow - the row
*/
public Object getObjectAt(int aRow)
{
  // The path is null when the row is negative or past the last visible row.
  TreePath lTreePath = myJTree.getPathForRow(aRow);
  if (lTreePath == null)
  {
    return null;
  }
  else
  {
    return lTreePath.getLastPathComponent();
  }
}

/** 
* Gets the root of the underlying TreeTableNode (calls the underlying TreeTableModel
 for the information)
*/
public Object  getRoot() 
{
  return myTreeTableModel.getRoot();
}

/** 
* Gets the total no of rows
*/
public int getRowCount() 
{
  // The row count is the number of visible tree rows, so it changes with expansion and root
  // visibility.
  if (myJTree!=null)
  {
	  return myJTree.getRowCount();
  }
  else
  {
    return 0;
  }
}

/**
* Converts a TreeTableModelEvent to a TableModelEvent so that this can be understood by 
* the TableModel. 
* @param aTreeTableEvent - the TreeTableEvent which has to be converted
*/
public TableModelEvent getTableModelEventFromTreeTableModelEvent(TreeTableModelEvent aTreeTableEvent)
{
  TableModelProxy lTableModelProxy = this;
  int lEventType = aTreeTableEvent.myType;
  int lFirstRow;
  int lLastRow;
  int lLastColumn= aTreeTableEvent.myColumn;
  if (aTreeTableEvent.isHeaderRow()) 
  {
  	// -1 is TableModelEvent.HEADER_ROW.
  	lFirstRow=-1;
  	lLastRow=-1;
  }
  else
  {
    if (aTreeTableEvent.getTreePath()==null) 
    {
      lFirstRow=0;
      // Integer.MAX_VALUE as the last row means up to the end of the table, so every row is
      // covered.
      lLastRow=Integer.MAX_VALUE;  	
    }
    else
    {
      // Only the first child index is used; the event covers a single row
   	  lFirstRow=calculateFirstRow(aTreeTableEvent);
   	  lLastRow=lFirstRow;  	
      if (lFirstRow < 0)
      {
        // The child has no row while its parent is collapsed; only the parent's row can change.
        lFirstRow = Math.max(0, myJTree.getRowForPath(aTreeTableEvent.getTreePath()));
        return new TableModelEvent(lTableModelProxy, lFirstRow, lFirstRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE);
      }
    }
  }
  // The arguments are source, first row, last row, column, and type. The tree event's column
  // becomes the table event's column.
  return new TableModelEvent(lTableModelProxy,lFirstRow,lLastRow,lLastColumn,lEventType);
}

/** 
* Gets the value for a row, column. The path for the row is obtained from the JTree,
and the value at the column is taken from the last node of that path.
* <p>
* This methd is also used to set the last retreived node into a temp instance variable so
* that getNodeOfColumnObject is able to get that node.
* 
* @param aRow - the row
* @param aColumn - the column
*/
public Object getValueAt(int aRow, int aColumn) 
{
  // Every call updates myLastRetreivedNode as a side effect, so the cache follows whichever cell
  // was read last. The cast requires every row node to be a TreeTableNode.
  TreePath lTreePath = myJTree.getPathForRow(aRow);
  if (lTreePath!=null)
  {
    myLastRetreivedNode=(TreeTableNode)lTreePath.getLastPathComponent();
    if (myLastRetreivedNode!=null)
    {
      return  myTreeTableModel.getColumnValueAt(myLastRetreivedNode,aColumn);
    }
  }
  // Rows outside the tree show as empty text.
  return new String("");
} 

/** 
* Checks if the value in JTable is editable.
@param aRow - the row
@param aColumn - the column
*/
public boolean isCellEditable(int aRow, int aColumn) 
{
	// For a row outside the tree, null is passed on to the model as the node.
	return myTreeTableModel.isColumnValueEditableAt(getObjectAt(aRow),aColumn);
} 

/** 
* Checks if a node is collapsed.
@param aRow - the row
*/
public boolean isCollapsed(int aRow)
{
	return myJTree.isCollapsed(aRow);
}

/** 
* Checks if a node is expanded.
@param aRow - the row
*/
public boolean isExpanded(int aRow)
{
  return myJTree.isExpanded(aRow);
}

/** 
* Checks if a node is leaf. This happens when the TreeTableNode does not have any child.
@param aNode - the node
*/
public boolean isLeaf(Object aNode)
{
	return myTreeTableModel.isLeaf(aNode);
}

public boolean isRootVisible()
{
  return myJTree.isRootVisible();
}

/** 
* Removes a Table Listener
* @param tableModelListener  - the listener 
* @see javax.swing.event.TableModelListener 
* @see javax.swing.event.TableModelEvent 
*/ 
public void removeTableModelListener(TableModelListener tableModelListener) 
{
  myListenerList.remove(javax.swing.event.TableModelListener.class, tableModelListener);
}

/** 
* Removes a Tree Expansion Listener
* @param treeExpansionListener  - the listener 
* @see javax.swing.event.TreeExpansionListener 
*/ 
public void removeTreeExpansionListener(TreeExpansionListener treeExpansionListener) 
{
  myJTree.removeTreeExpansionListener(treeExpansionListener);
}

/**
* Searches the specified node and its descendants for the node that has the specified
* column object. Returns null if no such node is found.
* @param aNode - the node to search
* @param aColumnObject   - the object which is to be searched for 
*/
public Object searchAnsestorsForParentOfColumnObject
(Object aNode,Object aColumnObject)
{
  if (doesThisObjectBelongToThisNode(aNode,aColumnObject))
  {
    return aNode;
  }
  else
  {
    int lNumberOfChildren = getChildCount(aNode);
    for (int i = 0 ; i < lNumberOfChildren ; i++)
    {
      Object lFoundNode =  
      searchAnsestorsForParentOfColumnObject(myTreeTableModel.getChild(aNode,i),aColumnObject);
      if (lFoundNode!=null)
      {
        return lFoundNode;
      }        
    }
    return null;
  } 
}
/**
* Fires one TableModelEvent for each child index of the TreeTableModelEvent. If the event
* has no child indices, a single event without a tree path is fired instead.
*/
public void sendATableEventForEachChildIndex(TreeTableModelEvent aTreeTableModelEvent)                                                
{
  // Null indices produce a path-less event, which the conversion maps to rows 0 to
  // Integer.MAX_VALUE.
  if (aTreeTableModelEvent.getChildIndices()==null)
  {
    fireTableChanged(
    getTableModelEventFromTreeTableModelEvent(
    new TreeTableModelEvent(this,aTreeTableModelEvent.getColumn(),
    aTreeTableModelEvent.getType(),aTreeTableModelEvent.isHeaderRow(),
    null,
    null, 
    null)));
  }
  else
  {
    if (aTreeTableModelEvent.getChildIndices().length>0)
    for (int i : aTreeTableModelEvent.getChildIndices())
    {
      // Each index is wrapped in a one-element array because calculateFirstRow reads only element
      // 0. For example, indices {2, 5} under one parent fire two single-row events.
      int lRow[] = new int[1];
      lRow[0] = i; 
      fireTableChanged(
      getTableModelEventFromTreeTableModelEvent(
      new TreeTableModelEvent(this,aTreeTableModelEvent.getColumn(),
      aTreeTableModelEvent.getType(),aTreeTableModelEvent.isHeaderRow(),
      aTreeTableModelEvent.getTreePath(),
      lRow,
      null))
      );    
    } 
    else
    {
      // An empty index array is treated the same as null: it refreshes all rows.
      fireTableChanged(
      getTableModelEventFromTreeTableModelEvent(
      new TreeTableModelEvent(this,aTreeTableModelEvent.getColumn(),
      aTreeTableModelEvent.getType(),aTreeTableModelEvent.isHeaderRow(),
      null,
      null, 
      null)));
      
    }
  }
}
/** 
* Sets if the root Node is visible
@param aRootVisible - the rootvisibilty
*/
public void setRootVisible(boolean aRootVisible)
{
  myJTree.setRootVisible(aRootVisible);
  // Showing or hiding the root shifts every row by one, so the whole table is refreshed.
  fireTableDataChanged();
}

/** 
* Sets a value in JTable. The node shown at the row is passed to the underlying
TreeTableModel together with the value and the column, and a cell update event is fired.
* 
* @param value - the value
* @param aRow - the row
* @param aColumn - the column
*/
public void setValueAt(Object value, int aRow, int aColumn) 
{
  // The row is turned into its node before the model is called, and the cell event follows the
  // update.
  myTreeTableModel.setValueAt(value,getObjectAt(aRow), aColumn);
  fireTableCellUpdated(aRow,aColumn);
}

/** 
* Sets if the root handles are visible
@param showHandles - if they have to be shown
*/
public void showHandles(boolean showHandles)
{
  myJTree.setShowsRootHandles(showHandles);  
}
/**
* When the underlying model has collapsed a node, this method is called
* @param treeExpansionEvent - the expansion event
*/
public void treeCollapsed(TreeExpansionEvent treeExpansionEvent)
{
  fireTableDataChanged();
}  
/**
* When the underlying model has expanded a node, this method is called
* @param treeExpansionEvent - the expansion event
*/
public void treeExpanded(TreeExpansionEvent treeExpansionEvent)
{
  fireTableDataChanged();
}  

/**
This is the method which is called when a TreeTableModelEvent about a change is delivered to
the TableModelProxy. Header and path-less events are converted directly, otherwise an event is
sent for each child index.
*/
void treeTableChanged(TreeTableModelEvent aTreeTableEvent)
{
  // The header and path-less cases are converted whole. Only events with a path are split per
  // child index.
  if (aTreeTableEvent.isHeaderRow()) // the header row has changed
  {
    fireTableChanged(getTableModelEventFromTreeTableModelEvent(aTreeTableEvent));
  }
  else
  {
    if (aTreeTableEvent.getTreePath()==null) // no path: all rows are affected
    {
      fireTableChanged(getTableModelEventFromTreeTableModelEvent(aTreeTableEvent)); 
    }
    else // refresh all the children in the array supplied
    {
      sendATableEventForEachChildIndex(aTreeTableEvent);
    }
  }
}

/**
* When a column object belonging to a node gets changed, the TreeTableModel fires off a
* Tree Nodechanged event. This is the method which is called when the event is delivered to
* the TableModelProxy. It sends a Table Event for each row affected.
*/
void treeTableNodesChanged(TreeTableModelEvent aTreeTableEvent)
{
  sendATableEventForEachChildIndex(aTreeTableEvent);  
}

/**
* When a node is added, the TreeTableModel fires off a TreeTableModelEvent.
* This is the method which is called when the event is delivered to
* the TableModelProxy. An event notification is sent for each node added.
*/
void treeTableNodesInserted(TreeTableModelEvent aTreeTableEvent)
{
  sendATableEventForEachChildIndex(aTreeTableEvent);  
}

/**
* When a node is removed, the TreeTableModel fires off a TreeTableModelEvent.
* This is the method which is called when the event is delivered to
* the TableModelProxy. An event notification is sent for each node removed.
*/
void treeTableNodesRemoved(TreeTableModelEvent aTreeTableEvent)
{
  sendATableEventForEachChildIndex(aTreeTableEvent);
}

/**
* When the entire data is changed, the TreeTableModel fires off a
* Tree StructureChanged event. This is the method which is called when the event is delivered to
* the TableModelProxy and subsequently fires off a TableModelEvent indicating change in descriptors
*/
void treeTableStructureChanged(TreeTableModelEvent aTreeTableEvent)
{
  // The event's contents are ignored, and any structure change rebuilds the header.
  fireTableStructureChanged();  
}

/**
* When some value for a path is changed, tell the underlying TreeTableModel to 
change the value for a path.
*/
public void valueForPathChanged(TreePath aPath, Object value)
{
  myTreeTableModel.valueForPathChanged(aPath,value);
}

}
