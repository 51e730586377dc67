package com.fendevex.swing.treetable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that paints nothing but takes up the given size, so rows without an icon or without a
 * turner line up with those that have one.
 */
public class BlankIcon implements Icon
{
    private int myWidth;
    private int myHeight;

    /**
     * Creates a blank icon of the given size.
     *
     * @param width  the width in pixels
     * @param height the height in pixels
     */
    public BlankIcon( int width, int height )
    {
        myWidth = width;
        myHeight = height;
    }

    public int getIconHeight()
    {
        return( myHeight );
    }

    public int getIconWidth()
    {
        return( myWidth );
    }

    /**
     * Paints nothing.
     */
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
    }
}
