package com.fendevex.swing.treetable;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer for decimal values, shown right-aligned with two decimals. The values may
 * arrive as text, such as "12.3456" (shown as "12.35"); a value that is not a number, such as
 * " - ", is shown unchanged.
 */
public class PrecisionRenderer extends DefaultTableCellRenderer
{
    /**
     * The number of decimals shown.
     */
    private static final int DECIMALS = 2;

    private NumberFormat myFormat = NumberFormat.getNumberInstance();

    /**
     * Creates the renderer.
     */
    public PrecisionRenderer()
    {
        super();
        myFormat.setMinimumFractionDigits( DECIMALS );
        myFormat.setMaximumFractionDigits( DECIMALS );
        setHorizontalAlignment( SwingConstants.RIGHT );
    }

    /**
     * Shows the value with two decimals if its text is a number, otherwise as it is.
     */
    protected void setValue( Object value )
    {
        Object shown = value;
        if( value != null )
        {
            try
            {
                shown = myFormat.format( Double.parseDouble( value.toString().trim() ) );
            }
            catch( NumberFormatException e )
            {
                // not a number: shown as it is
            }
        }
        super.setValue( shown );
    }
}
