package com.fendevex.swing.treetable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * An editor for the Tree Column. This Class is used to edit the tree column. Here
 * when the user edits the tree column, the tree column will only edit the value of
 * the column.
 * 
 */
public class TreeColumnEditor extends DefaultCellEditor
implements TableCellEditor 
{
  public static final String CVS_TREECOLUMNEDITOR = 
  "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TreeColumnEditor.java,v 1.4 2001/02/12 04:52:58 devuser Exp $\n" +
  "@(#)$Name:  $";
  


  /**
  * Creates a TreeColumnEditor
  * @see javax.swing.table.TableCellEditor 
  */

public TreeColumnEditor()
{
  // This text is only an initial value. getTableCellEditorComponent replaces it with the cell's
  // value before editing.
  super(new JTextField("Editor"));
}

/**
* Returns the Component. In this case it is the JTextField obtained from 
* the super classes getTableCellEditorComponent.
* @param table - the table
* @param value - the value 
* @param isSelected - if the table is selected
* @param row - the row
* @param column - the column
* @see javax.swing.table.TableCellEditor 
*/


public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)   
{
  return super.getTableCellEditorComponent(table,value,isSelected,row,column);
}

/** 
 * Always returns true and leaves the control to the TableModel.
 * 
 */
 
  public boolean isCellEditable(EventObject anEvent)
  {
    // Any event, including a single click, may start editing. JTable still checks
    // TableModel.isCellEditable before it edits, so the model decides.
    return true; 
  }

}
