/*
 * Paints a color as a filled square with a darker outline. The same object is its own Icon and, in
 * a table, its own cell renderer. Each table cell stores its value in myColor and wraps this in a
 * new JLabel, so myColor holds the color of the cell rendered last.
 */
package com.fendevex.armtech.gui.guigraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** This class displays a color as a filled, outlined square,
 *  both as an icon and as a table cell renderer for color values.
 */

public class ColorRenderer implements Icon, TableCellRenderer {

  private Color myColor;
  private int myWidth;
  private int myHeight;

  /**
   * Starts with a 12 by 12 square and no color; a color must be set before paintIcon runs, since
   * it calls darker on myColor.
   */
  public ColorRenderer() {
    this(null, 12, 12);
  }

  public ColorRenderer( Color initColor, int width, int height ) {
    myColor = initColor;
    myWidth = width;
    myHeight = height;
  }

  public Color getColor() {
    return myColor;
  }

  public int getIconHeight() {
    return myHeight;
  }

  public int getIconWidth() {
    return myWidth;
  }

  public Component getTableCellRendererComponent(JTable table, Object color,
      boolean selected, boolean focused, int row, int column){
    myColor = (Color)color;
    JComponent renderer = new JLabel( this );
    // The matte border pads the icon to the cell size and centers it; for a 40-pixel column and a
    // 16-pixel row with a 12-pixel icon, the padding is 14 on each side and 2 above and below.
    int horizPadding = (table.getColumnModel().getColumn( column ).getWidth() - getIconWidth())/2;
    int vertPadding = (table.getRowHeight() - getIconHeight())/2;
    if (selected)
      renderer.setBorder(BorderFactory.createMatteBorder(vertPadding,horizPadding,vertPadding,horizPadding,table.getSelectionBackground()));
    else
      renderer.setBorder(BorderFactory.createMatteBorder(vertPadding,horizPadding,vertPadding,horizPadding,table.getBackground()));
    return renderer;
  }

  public void paintIcon( Component c, Graphics g, int x, int y ) {
    g.setColor( myColor );
    // The fill is inset by one pixel, and the outline covers the full size; for 12 by 12, a 10 by
    // 10 fill sits inside the outline's 12-pixel extent.
    g.fillRect( x+1, y+1, getIconWidth()-2, getIconHeight()-2 );
    g.setColor( myColor.darker() );
    g.drawRect( x, y, getIconWidth()-1, getIconHeight()-1 );
  }

  public void setColor(Color newColor) {
    myColor = newColor;
  }

}
