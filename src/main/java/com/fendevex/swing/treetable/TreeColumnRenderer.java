package com.fendevex.swing.treetable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A Renderer for Column of a TreeTable. It first renders the TreeIcon and then the object.
 * The TreeColumnRenderer uses the TreeIconRenderer class to render the tree handles and
 * the node icon. The value itself is rendered by the sub renderer.
 */
 

public class TreeColumnRenderer extends JPanel
implements TableCellRenderer {

  public static final String CVS_TREECOLUMNRENDERER = 
  "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TreeColumnRenderer.java,v 1.10 2001/02/12 04:52:58 devuser Exp $\n" +
  "@(#)$Name:  $";
    
  /**
  * The renderer for the cell value
  * @see javax.swing.table.DefaultTableCellRenderer
  */

  private TableCellRenderer mySubRenderer;

  /**
  * The tree icon
  */

  private TreeIconRenderer myTreeIconRenderer;

 /**
 * The TableModelProxy
 */

private TableModelProxy myTableModelProxy;

/**
* This variable indicates if the tree is being shown
*/
private boolean myShowTree = true;
/**
* The Constructor - which sets the TableModelProxy that the table uses
* @param aTableModelProxy - the TableModelProxy
*/

public TreeColumnRenderer(TableModelProxy aTableModelProxy)
{
  myTableModelProxy = aTableModelProxy;
  // There are no gaps, so the tree handle sits directly against the value.
  setLayout(new BorderLayout(0,0));
  myTreeIconRenderer = new TreeIconRenderer();
  mySubRenderer = new DefaultTableCellRenderer();
  // The children are laid out at once, so the panel is usable before the first render.
  reSetOutContainers();
}

/**
* Gets a tableCellComponent that can be rendered using the paintcompoent method
* @param table - the table
* @param value - the value 
* @param isSelected - if the table is selected
* @param hasFocus - if the table has focus
* @param row - the row
* @param column - the column
* @see javax.swing.table.TableCellRenderer
*/

public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) 
{
  if (myTableModelProxy==null)
  {
    System.out.println(" PRoxy not set ");
    return null;
  }
  JTree lTree = myTableModelProxy.getJTree();
  Icon lIcon=null;
  boolean lExpanded = false;
  // When there is no node at the row, these defaults draw it as a collapsed leaf at level 0.
  boolean lLeaf = true;
  int lLevel = 0;
  // The cast requires every row node to be a DefaultTreeTableNode.
  DefaultTreeTableNode lDefaultTreeTableNode = 
  (DefaultTreeTableNode)myTableModelProxy.getObjectAt(row);
  if (lDefaultTreeTableNode!=null)
  {
    lLevel= lDefaultTreeTableNode.getLevel();
    // A node counts as a leaf when it has no children, whatever isLeaf would report.
    if (myTableModelProxy.getChildCount(lDefaultTreeTableNode)==0)
    {
      lLeaf=true;
    }
    else
    {
      lLeaf=false;
    }
    lExpanded = myTableModelProxy.isExpanded(row);
    myTreeIconRenderer.setIcon(lDefaultTreeTableNode.getIcon());
  }
  myTreeIconRenderer.getTreeIconRenderer(table,lTree,isSelected,lExpanded,lLeaf,row,hasFocus,lLevel);
  mySubRenderer = (TableCellRenderer) mySubRenderer.getTableCellRendererComponent(table, value, 
        isSelected, hasFocus, row, column);
  if (myShowTree)
  {
    // The layout is rebuilt because mySubRenderer was reassigned above.
    reSetOutContainers();
    if (isSelected) 
    {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    } 
    else 
    {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    return this;
  }
  else
  {
    return (Component)mySubRenderer;  
  }
}

/**
  * Returns the width of the indentation of the row plus the width of the turner icon
  * @param row - the row
  */
  
  public int getTurnerIconWidth(int row) 
  {
    DefaultTreeTableNode lDefaultTreeTableNode = 
        (DefaultTreeTableNode)myTableModelProxy.getObjectAt(row);
    // The width is the level times the per-level indent, plus the turner width. For example, level
    // 2 with a 20-pixel indent and a 9-pixel turner gives 49. With the root hidden, one level less
    // is indented, as TreeIconRenderer draws it.
    int lLevel = lDefaultTreeTableNode.getLevel();
    if (myTableModelProxy.getJTree().isRootVisible()==false)
    {
      --lLevel;
    }
    return (lLevel*myTreeIconRenderer.getPerLevelIndentDepth()) +
        myTreeIconRenderer.getTurnerWidth();
  }

/**
* Tells if the tree is visible in the first column
*/

public boolean isTreeVisible()
{
  return myShowTree;
}

/**
* Re setup the containers
*/

private void reSetOutContainers() 
{
  // removeAll keeps repeated calls from stacking extra children.
  removeAll();
  add("West",myTreeIconRenderer);
  add("Center",(Container)mySubRenderer);
}

/**
* Sets the Icon to be used
*/

public void setIcon(Icon aIcon)
{
  myTreeIconRenderer.setIcon(aIcon);
}

/**
* Sets the Cell renderer that is used to render the rest of the component inside the cell
*/

void setSubRenderer(TableCellRenderer aCellRenderer) 
{
    this.mySubRenderer = aCellRenderer;
    reSetOutContainers();
} 

/**
* Sets if the tree is visible
*/
public void setTreeVisible(boolean aVisible)
{
  myShowTree = aVisible;
}

}
