/*
 * Puts the tree table in a scroll pane inside a white panel, whose one-cell grid stretches the
 * pane to fill it.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.swing.treetable.TreeTable;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TreeTablePanel extends JPanel {
  private JScrollPane myJScrollPane;
/**
* Constructor, places the tree table in a scroll pane.
*/
public TreeTablePanel(TreeTable table)  {
    myJScrollPane = new JScrollPane();
    setBackground(Color.white);
    setLayout(new GridLayout(1, 1, 0, 0));
    setSize(620, 380);
    add(myJScrollPane);
    // The one-cell grid layout resizes the pane, overriding these bounds.
    myJScrollPane.setBounds(0, 0, 263, 196);
    myJScrollPane.getViewport().add(table);
}
}
