/*
 * Paints a flat, non-focusable button with a bevelled frame and, when its direction is NORTH or
 * SOUTH, a solid black triangle scaled to the button's size. paint fills the background, draws the
 * frame and then calls paintTriangle, and both restore the caller's Graphics color before
 * returning. The direction is read from the field at paint time, so setDirection shows on the next
 * repaint.
 */
package com.fendevex.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ArrowButton extends JButton implements SwingConstants
{
	protected int myDirection;

	/**
	 * Pixel gap between the triangle's corners and the button's edges.
	 */
	protected final int HORIZONTAL_ARROW_INSET = 2;
	protected final int VERTICAL_ARROW_INSET = 2;	

	public ArrowButton(int direction)
	{
		super();
		// Together with isFocusTraversable returning false, this keeps the button out of keyboard
		// focus.
		setRequestFocusEnabled(false);
		setDirection(direction);

		setBackground(UIManager.getColor("control"));


	}

	public int getDirection()
	{
		return myDirection;
	}

	public Dimension getMaximumSize()
	{
	  	// An unbounded maximum lets layouts stretch the button in both directions.
	  	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public Dimension getMinimumSize()
	{
                // 5x5 matches the smallest size at which paint draws anything.
                return new Dimension(5, 5);
        }


        public Dimension getPreferredSize()
        {
                return new Dimension(16, 16);
        }


	public boolean isFocusTraversable()
	{
		return false;
	}

	public void paint(Graphics g)
	{
		Color origColor = g.getColor();

		boolean isPressed = getModel().isPressed();
		boolean isEnabled = isEnabled();

		int w, h;
                w = getSize().width;
                h = getSize().height;

		// Below 5 pixels in either dimension nothing is painted, not even the background.
		if (w < 5 || h < 5)
			return;


		if (isPressed)
		{
			g.setColor(UIManager.getColor("controlShadow"));
                        g.fillRect(0, 0, w-1, h-1);
		}
		else
		{
                        g.setColor(getBackground());
                        g.fillRect(0, 0, w-1, h-1);
		}

		// A light line one pixel inside the top and left edges plus dark lines on the top, left
		// and right edges give a raised look; the bottom dark line is drawn only by paintTriangle.
		g.setColor(UIManager.getColor("controlLtHighlight"));
                g.drawLine(1, 1, 1, h);
                g.drawLine(1, 1, w-1, 1);

		g.setColor(UIManager.getColor("controlDkShadow"));
		g.drawLine(0, 0, w-1, 0);
		g.drawLine(0, 0, 0, h);
		g.drawLine(w-1, 0, w-1, h);
			
		paintTriangle(g, myDirection, isEnabled);

		g.setColor(origColor);
    	}

	
	public void paintTriangle(Graphics g, int direction, boolean isEnabled)
	{
		Color origColor = g.getColor();

		// The arrow is drawn for the button's own direction.
    		int w, h;

    		w = getSize().width;
    		h = getSize().height;
    		
                int HORIZONTAL_MARGIN = 0;
                int VERTICAL_MARGIN = 0;
                int hxo = 0;
    
                int x = HORIZONTAL_MARGIN;
                int y = VERTICAL_MARGIN;

		// p1 is the triangle's lower-left corner and p2 its apex, centred horizontally; for a
		// 16x16 button p1 is (2,13) and p2 is (7,2).
		Point p1 = new Point(x + HORIZONTAL_ARROW_INSET, 
					y + h - 1 - VERTICAL_ARROW_INSET);
		Point p2 = new Point(x + (w - 1)/2, y + VERTICAL_ARROW_INSET);
		
		int pts = (p1.y - p2.y + 1);

                // Only NORTH and SOUTH draw a triangle; any other direction leaves the frame
                // without its bottom line.
                if (myDirection == SwingConstants.NORTH)
		{
                    g.setColor(UIManager.getColor("controlDkShadow"));
                    g.drawLine(0, h-1, w-1, h-1);

                    g.setColor(Color.black);

                    p1 = new Point(x + HORIZONTAL_ARROW_INSET, 
			                y + h - 1 - VERTICAL_ARROW_INSET);
	            p2 = new Point(x + (w - 1)/2, y + VERTICAL_ARROW_INSET);
            
	            pts = (p1.y - p2.y + 1);

                    // Horizontal spread per row; for 16x16 it is (2-7)/(13-2), about -0.45, and
                    // its sign does not matter since each row is drawn symmetrically.
                    float slope = (float)(p1.x - p2.x) /(float)(p1.y - p2.y);

        	    // Rows run from y=3 downward, widening as they go, so the apex points up; for
        	    // 16x16, row i=10 has sh=-5 and spans x=2..12.
        	    for (int i = 0; i < pts - 1; i++)
	    	    {
			int sh = (int) Math.rint(slope*i);
			g.drawLine((p2.x - sh), (y + i +  VERTICAL_ARROW_INSET+1), 
		    	(p2.x + hxo) + sh,
		     	(y + i + VERTICAL_ARROW_INSET + 1));
                    }
		}
                else if (myDirection == SwingConstants.SOUTH)
		{
                    g.setColor(UIManager.getColor("controlDkShadow"));
                    g.drawLine(0, h-1, w-1, h-1);

                    g.setColor(Color.black);

                    p1 = new Point(x + HORIZONTAL_ARROW_INSET, 
			                y + h - 1 - VERTICAL_ARROW_INSET);
	            p2 = new Point(x + (w - 1)/2, y + VERTICAL_ARROW_INSET);
            
	            pts = (p1.y - p2.y + 1);

                    float slope = (float)(p1.x - p2.x) /(float)(p1.y - p2.y);

                    // rows are drawn from the bottom up so the point faces down
        	    for (int i = 0; i < pts - 1; i++)
	    	    {
			int sh = (int) Math.rint(slope*i);
			// Rows start at y=h-3 and move up, so for 16x16 row 0 is one pixel at y=13 and row 10
			// spans x=2..12 at y=3.
			g.drawLine((p2.x - sh), h - (i + VERTICAL_ARROW_INSET) - 1, 
		    	(p2.x + hxo) + sh,
		     	h - (i + VERTICAL_ARROW_INSET) - 1);
                    }
		}

		g.setColor(origColor);
	}

	public void setDirection(int direction)
	{
		myDirection = direction;
	}
}
