/*
 * Renders table cells: a Boolean appears as a check box, and every other value goes through one
 * shared DefaultTableCellRenderer.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class CheckCellRenderer extends JLabel implements TableCellRenderer
{
    DefaultTableCellRenderer myDefaultRenderer = new DefaultTableCellRenderer();
    
    public CheckCellRenderer()
    {
        setOpaque(true);
        // myBorder is already set at this point, because instance field initializers run before
        // the constructor body, wherever they appear in the class.
        setBorder(myBorder);
        System.out.println("My Renderer is being Created");
    }
    Border myBorder = new EmptyBorder(1, 2, 1, 2);
    
    public Component getTableCellRendererComponent(JTable table, Object value,
                                         boolean isSelected, boolean hasFocus, int row, int column)
    {
       if (value instanceof Boolean)
       {
           // A new check box is built on each call and reflects only the value; the selection and
           // focus state are not applied to it.
           AbstractButton aBox = new JCheckBox();
           Boolean boolValue = (Boolean)value;
           aBox.setSelected(boolValue.booleanValue());
           return aBox;
       }
       else if (value instanceof Number)
       {
           Number nValue = (Number)value;
           return myDefaultRenderer.getTableCellRendererComponent(table, nValue, isSelected, hasFocus, row, column);
       }
       else if (value instanceof String)
       {
           String sValue = (String)value;
           return myDefaultRenderer.getTableCellRendererComponent(table, sValue, isSelected, hasFocus, row, column);
       }
       return myDefaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    String aStringValue;
}
