package com.fendevex.swing.treetable;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer that shows the value's text at a fixed position in the cell: "West" (left),
 * "Center", or "East" (right), as the BorderLayout names them. Like every
 * DefaultTableCellRenderer it is itself the component it returns.
 */
public class IntegerRenderer extends DefaultTableCellRenderer
{
    /**
     * Creates a renderer that puts the text on the right, where numbers line up.
     */
    public IntegerRenderer()
    {
        this( BorderLayout.EAST );
    }

    /**
     * Creates a renderer that puts the text at the given position.
     *
     * @param position "West", "Center" or "East"; any other text gives "East"
     */
    public IntegerRenderer( String position )
    {
        super();
        if( BorderLayout.WEST.equals( position ) )
        {
            setHorizontalAlignment( SwingConstants.LEFT );
        }
        else if( BorderLayout.CENTER.equals( position ) )
        {
            setHorizontalAlignment( SwingConstants.CENTER );
        }
        else
        {
            setHorizontalAlignment( SwingConstants.RIGHT );
        }
    }
}
