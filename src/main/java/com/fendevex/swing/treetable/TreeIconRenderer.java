package com.fendevex.swing.treetable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
* This class is used in setting the icon of a tree node. The TreeIconRenderer uses 
* a DefaultTreeCellRenderer to render the tree handle of the node. It also
* indents the node according to its level (passed in by the column renderer) 
* and shows the node's Icon. This class is used by the TreeColumnRenderer.
*/
public class TreeIconRenderer extends JPanel 
{
  public static final String CVS_TREEICON = 
  "@(#)$Header: /wrk/CVSROOT/ARMTech/src/user/java/com/fendevex/swing/treetable/TreeIconRenderer.java,v 1.6 2001/02/12 04:52:58 devuser Exp $\n" +
  "@(#)$Name:  $";
    
  /**
  * The indentDepth for each level
  */
  private int myPerLevelIndentDepth = 20;
  
  /**
  * The panel that indicates the indentation depth upto the Icon
  */
  JPanel aIndentPanel;
  /**
  * The DefaultTreeCellREnderer used to get the Leaf, open and closed handles
  * @see javax.swing.tree.DefaultTreeCellRenderer
  */
  DefaultTreeCellRenderer myDefaultTreeCellRenderer;
  Icon myIcon;
  /**
   * This placeholder is shown when no node icon has been set.
   */
  Icon myNullIcon = new BlankIcon(16,5);
  JLabel myIconLabel = new JLabel(myIcon);
    
  /**
   * These icons are read from the UIManager once, when the class loads. A later look-and-feel
   * change does not reach them.
   */
  private static Icon myTurnerExpanded=  (Icon) 
  UIManager.get("Tree.expandedIcon"); 
  private static Icon myTurnerCollapsed=  (Icon) 
  UIManager.get("Tree.collapsedIcon"); 
  /**
   * Leaves get a blank turner, so no expand handle is drawn.
   */
  private static Icon myTurnerLeaf=  new BlankIcon(16,5); 

  /**
  * Creates a TreeIconRenderer 
  * @see javax.swing.tree.DefaultTreeCellRenderer
  */
  public TreeIconRenderer() 
  {
    myDefaultTreeCellRenderer = new DefaultTreeCellRenderer();
    setLayout(new BorderLayout());
    aIndentPanel = new JPanel();
    myDefaultTreeCellRenderer.setOpenIcon(myTurnerExpanded);
    myDefaultTreeCellRenderer.setClosedIcon(myTurnerCollapsed);
    myDefaultTreeCellRenderer.setLeafIcon(myTurnerLeaf);
    reSetupLayout();

  }
  
  /**
  * Returns the indentDepth for each level
  */

  public int getPerLevelIndentDepth()
  {
    return myPerLevelIndentDepth;  
  }

  /**
  * Gets a TreeCellComponent that can be rendered using the paintcompoent method
  * @param table - the table
  * @param  tree - the tree 
  * @param isSelected - if the table is selected
  * @param isExpanded - if the node is expanded
  * @param isLeaf - if the node is a leaf
  * @param row - the row
  * @param hasFocus - if the table has focus
  * @param aRepetitionsNeeded - the level of the node
  * @see javax.swing.tree.DefaultTreeCellRenderer
  */

  public Component getTreeIconRenderer(JTable table,JTree tree, 
                                    boolean isSelected,boolean isExpanded, 
                                    boolean isLeaf,int row,
                                    boolean hasFocus,int aRepetitionsNeeded) 
  {
    // With the root hidden, top-level nodes lose one level of indent. For example, level 2 gives 1
    // × 20 = 20 pixels.
    if (tree.isRootVisible()==false)
    {
    	--aRepetitionsNeeded;
    }
    int lPerLevelIndentDepth = aRepetitionsNeeded * myPerLevelIndentDepth;

    // BorderLayout uses only the preferred width of the West component. Its height stretches to
    // the row, so the 10 has no visible effect.
    aIndentPanel.setPreferredSize(new Dimension(lPerLevelIndentDepth,10));
    // Passing null as the value leaves the label without text. Only the open, closed or leaf icon,
    // chosen by isExpanded and isLeaf, is drawn.
    myDefaultTreeCellRenderer = 
          (DefaultTreeCellRenderer) myDefaultTreeCellRenderer.getTreeCellRendererComponent(
        tree, 
        null, // value 
        isSelected, 
        isExpanded, 
        isLeaf, 
        row, 
        hasFocus); 
    reSetupLayout();
    if (isSelected) 
    {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
      aIndentPanel.setBackground(table.getSelectionBackground());
    } 
    else 
    {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
      aIndentPanel.setBackground(table.getBackground());
    }
    return this;

  }
  
  /**
  * Returns the width of the closed turner icon
  */
  
  public int getTurnerWidth() 
  {
    // The closed icon's width stands in for every turner.
    return myDefaultTreeCellRenderer.getClosedIcon().getIconWidth();
  }

  /**
  * Re sets up the layout
  */

  private void reSetupLayout() {
    
    removeAll();
    add("West",aIndentPanel);
    add("Center",myDefaultTreeCellRenderer);
    // A null icon is replaced by the blank placeholder and stays replaced until setIcon is called
    // again.
    if (myIcon==null)
    {
      myIcon = myNullIcon;
    }
    myIconLabel.setIcon(myIcon);
    add("East",myIconLabel);
  }

  /**
   * The new icon appears only at the next reSetupLayout, which runs on each render.
   */
  public void setIcon(Icon aIcon)
  {
    myIcon = aIcon;
  }

}
