package com.fendevex.swing.gaugemeterrenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * <p>
 * Description: This is a TableCellRenderer aids in making a CustomDisplay appear
 * inside a JTable as a JProgressBar.
 * For this to be implemented, assuming the column is "3", simply add this as per
 *   TableColumn xColumn = myProcessTable.getColumnModel().getColumn(3);
 *   xColumn.setCellRenderer(new ConsumptionRenderer());
 * You'll probably also want to add a 
 *   myProcessTable.setRowHeight(15);
 */
public class ConsumptionRenderer extends JPanel implements TableCellRenderer {

    /**
     * The bar runs from 0 to 100, so cell values are shown as percentages of that range.
     */
    JProgressBar myProgressBar = new JProgressBar(0, 100);
    public ConsumptionRenderer() {
        myProgressBar.setPreferredSize(new Dimension(100,20));
        myProgressBar.setStringPainted(true);
        myProgressBar.setBorder(BorderFactory.createLoweredBevelBorder());
        setLayout(new BorderLayout());
        add(myProgressBar, BorderLayout.CENTER);
        validate();
    }

    public JProgressBar getProgressBar() {
	return myProgressBar;
    }

public Component getTableCellRendererComponent(JTable table, Object value,
					       boolean isSelected, boolean hasFocus, int row, int column) {
    // The cell value must be an Integer. A null throws NullPointerException and any other type
    // throws ClassCastException.
    Integer integer = (Integer)value;
    myProgressBar.setValue(integer.intValue());
    myProgressBar.setStringPainted(true);
      // The same panel is returned for every cell and the table stamps it in place, so no per-row
      // state can be kept here.
      return this;
    
}

public void setValue(int xValue) {
    myProgressBar.setValue(xValue);
}
}
