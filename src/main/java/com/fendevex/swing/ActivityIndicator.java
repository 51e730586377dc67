package com.fendevex.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Panel that shows ongoing activity either as a blue gradient bar sweeping back and forth or as a
 * label cycling through spinner characters. A Swing Timer drives each frame.
 */
public class ActivityIndicator extends JPanel implements ActionListener
{
  
  // Class fields
  //------------
  public static final int DEFAULT_DISPLAY = 0;
  /**
   * BASIC_DISPLAY selects the text spinner; any other value passed to the constructor draws the
   * gradient bar.
   */
  public static final int BASIC_DISPLAY = 1;
  
  
  // Package Access Fields
  //---------------------
  static final int DEFAULT_WIDTH = 70;
  static final int DEFAULT_HEIGHT = 17;
  static final int DEFAULT_FPS = 20;
  static final int DEFAULT_DELTA = 2;
  /**
   * The bar's tail is the width divided by this, e.g. 70 / 2 = 35 pixels.
   */
  static final double TAIL_LENGTH_PROPORTION = 2;
  /**
   * Direction values are used as multipliers on myDelta, so EAST moves right and WEST moves left.
   */
  static final int EAST = 1;
  static final int WEST = -1;

  static final boolean myContinueToEndFlag = false;

  protected Timer myTimer;
  protected int myFPS = DEFAULT_FPS;
  protected int myTailStart;
  protected int myTailLength;
  protected int myTailEnd;
  
  // indicates if the draw direction is to the east go from 
  // the left edge and move towards the east edge.  Moving
  // towards the west edge would be from the east edge to 
  // the west edge.  
  protected int myDirection = EAST;
  
  // distance between successive paints - that is, number of 
  // pixels the drawing moves
  protected int myDelta = DEFAULT_DELTA;
  
  // draw across the edge being approached
  protected boolean myOverlap = false;  
  
  // in reset mode
  protected boolean myReset = true;     
  
  // indicates if the activity indicator will return to an inactive state (reset) after a stop.
  protected boolean myResetOnStop = true; 
  
  // indicates when stop has been called and the reset should be done once
  // it has returned to wherever the reset occurs.
  protected boolean myResetting = false;
  
  // set while stopping to mark the final eastward lap.
  protected boolean myLastlapEast = false;
  
  // set while stopping to mark the final westward lap.
  protected boolean myLastlapWest = false;

  protected GradientPaint myGradientPaint1;
  protected GradientPaint myGradientPaint2;

  
  // Private Fields
  //---------------
  private int myUpdateInterval; // number of milliseconds between successive paints -- corresponds to FPS
  private int myDisplayType = DEFAULT_DISPLAY;
  private JLabel myBasicLabel;
  private String[] myCharacters = {" /", " -", " \\", " |"};
  private int myCurrentCharacterIndex = 0;


  /**
   * Constructor
   */
  public ActivityIndicator()
  {
    setLayout(new GridLayout(1,1));
    setPreferredSize( new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
    // At 20 fps this is 1000 / 20 = 50 ms between frames. Integer division truncates, so 30 fps
    // would give 33 ms.
    myUpdateInterval = 1000 / myFPS;
    myTimer = new Timer(myUpdateInterval, this);
    // A zero initial delay makes the first frame fire as soon as start is called.
    myTimer.setInitialDelay(0);
    // Coalescing merges queued ticks when painting falls behind, so frames are dropped rather than
    // bunched up.
    myTimer.setCoalesce(true);
  }
  
  
  /**
   * Use displayType to specify which version of the ActivityIndicator to use 
   * @param displayType
   */
  public ActivityIndicator(int displayType)
  {
    this();
    myDisplayType = displayType;
    // Only the basic display creates the label, which is why actionPerformed and paintComponent
    // check the display type before using it.
    if (displayType == BASIC_DISPLAY)
    {
      myBasicLabel = new JLabel("ff");
      add(myBasicLabel);
    }
  }
  
  
  
  /**
   * Runs on each timer tick. It either advances the spinner text or schedules a repaint, in which
   * paintBar moves the bar.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (myDisplayType == BASIC_DISPLAY)
    {
      myBasicLabel.setText(getNextLabelText());
  
    } else
    {
        repaint();
    }

  }
  
  /**
   * Cycles through myCharacters and wraps to the first after the last. The index starts at 0, so
   * the first call returns the second entry.
   */
  private String getNextLabelText()
	{
		if ((myCurrentCharacterIndex+1) < myCharacters.length)
		{
			myCurrentCharacterIndex++;
			return myCharacters[myCurrentCharacterIndex];
		} else
		{
			myCurrentCharacterIndex = 0;
			return myCharacters[myCurrentCharacterIndex];
		}
	}
	
  

  public int getUpdateInterval()
  {
    return myUpdateInterval;
  }
  
  
  public void paintComponent(Graphics g)
  {
    if (myDisplayType == BASIC_DISPLAY)
    {
      super.paintComponent(g);
    } else
    {
      Graphics2D g2 = (Graphics2D) g;
      super.paintComponent(g2);
      paintBar(g2);
    }
  }
  
  /**
   * Draws one frame of the bar, then moves it myDelta pixels in myDirection, so every paint
   * advances the animation.
   */
  protected void paintBar(Graphics2D g2)
  {
    int theHeight = getSize().height;
    int theWidth = getSize().width;
    
    if (myReset)
    {
      // In reset mode the tail has zero length and starts half the width left of the panel, e.g.
      // -35 for a width of 70, so nothing is visible.
      myTailStart = -1*(int) (getSize().width / 2.0);
      myDirection = EAST;
      myLastlapEast = false;
      myLastlapWest = false;
      myTailLength = 0;

    } else
    {
      myTailLength = (int) (theWidth / TAIL_LENGTH_PROPORTION);
    }
    
    boolean movingEast = (myDirection == EAST);
    
    if (movingEast)
    {
      // On reaching the east edge the direction flips to WEST and the tail restarts flush against
      // the right edge.
      if (myTailStart >= theWidth)
      {
        if (myResetting && myLastlapEast)
        {
          myResetting = false;
          myTimer.stop();
          reset();
          repaint();
        }
        
       if (myResetting)
       {
          myLastlapWest = true;
       } 

       myOverlap = false;
       myDirection = WEST;
       myTailStart = theWidth - myTailLength;
      
      } else if ((myTailEnd >= theWidth) && !myLastlapEast)
      {
        myOverlap = true;
      } else 
      {
        myOverlap = false;
      }
      
      if (!myOverlap && myResetting)
      {
        myLastlapEast = true;
      }

      if (myResetting)
     {
        myLastlapWest = true;
     } 
      
      if (myResetting)
      {
        myResetting = false;
        myTimer.stop();
        reset();
        repaint();
      }

      
    } else
    {
      // On reaching the west edge the direction flips to EAST and the tail restarts at x = 0.
      if (myTailEnd <= 0)
      {
        if (myResetting && myLastlapWest)
        {
          myResetting = false;
          myTimer.stop();
          reset();
          repaint();
        }
        
        if (myResetting)
        {
          myLastlapEast = true;
        }
        
        myOverlap = false;
        myDirection = EAST;
        myTailStart = 0;
      
      } else if ((myTailStart <= 0) && !myLastlapWest)
      {
        myOverlap = true;
      } else 
      {
        myOverlap = false;
      }

      
      if (!myOverlap && myResetting)
      {
        myLastlapWest = true;
      }
      
      if (myResetting)
     {
        myLastlapEast = true;
     } 

      if (myResetting)
      {
        myResetting = false;
        myTimer.stop();
        reset();
        repaint();
      }
      
    }
    
    // Have to do this after check for boundary condition.
    myTailEnd = myTailStart + myTailLength;
    
    // Overlap draws a second, reflected tail for the part of the bar that has run past the edge it
    // is approaching.
    if (myDirection == EAST)
    {
      if (myOverlap)
      {
        // mirror the part that runs past the right edge.
        int pMirrorStart = theWidth - (myTailEnd - theWidth);
        // With width 70, start 50 and length 35, the tail ends at 85, which is 15 past the edge.
        // The mirror therefore starts at 55 and ends at 90.
        int pMirrorEnd = pMirrorStart + myTailLength;
        
        // Each gradient runs from the control colour at the trailing end to blue at the leading
        // end.
        myGradientPaint1 = 
              new GradientPaint(myTailStart, 0, 
                                UIManager.getColor("control"), myTailEnd, 0, Color.blue);
        myGradientPaint2 = 
              new GradientPaint(pMirrorEnd, 0, 
                                UIManager.getColor("control"), pMirrorStart, 0, Color.blue);

        g2.setPaint(myGradientPaint1);               
        g2.fillRect(myTailStart, 0, myTailLength, theHeight);
         
        g2.setPaint(myGradientPaint2);                       
        g2.fillRect(pMirrorStart,0,myTailLength, theHeight);
        
      } else
      {
        myGradientPaint1 = 
          new GradientPaint(myTailStart, 0, 
                            UIManager.getColor("control"), myTailEnd, 0, Color.blue);
        g2.setPaint(myGradientPaint1);               
        g2.fillRect(myTailStart, 0, myTailLength, theHeight);
      }
      
    } else
      // Going WEST
    {
      if (myOverlap)
      {
        // Going west, the part past x = 0 is reflected about the left edge. A tail starting at -10
        // gives a mirror running from 10 down to 10 minus the length.
        int pMirrorStart = -1*(myTailStart);
        int pMirrorEnd = pMirrorStart - myTailLength;
       // 0 is paramter corresponding to y axis coordinate.
       myGradientPaint1 = 
              new GradientPaint(myTailEnd, 0, 
                                UIManager.getColor("control"), myTailStart, 0, Color.blue);
       myGradientPaint2 = 
              new GradientPaint(pMirrorEnd, 0, 
                                UIManager.getColor("control"), pMirrorStart, 0, Color.blue);
                                
       g2.setPaint(myGradientPaint1);               
       g2.fillRect(myTailStart, 0, myTailLength, theHeight);
        
       g2.setPaint(myGradientPaint2);           
       // fillRect needs the left x, which here is pMirrorEnd because it is the smaller coordinate.
       g2.fillRect(pMirrorEnd,0,myTailLength, theHeight);
                     
      } else 
      {
        myGradientPaint1 = new GradientPaint(myTailEnd, 0, 
                                             UIManager.getColor("control"), myTailStart, 0, Color.blue);
        g2.setPaint(myGradientPaint1);               
        g2.fillRect(myTailStart, 0, myTailLength, theHeight);
      }
    }
    
    myTailStart = myTailStart + (myDelta * myDirection);
  }
  
  /**
   * Returns to reset mode. The next bar paint hides the bar and places it to come in from the
   * left.
   */
  public void reset()
  {
    myReset = true;
    repaint();
  }
  
  
  /**
   * Only the timer delay changes; myFPS keeps its old value.
   */
  public void setUpdateInterval(int anUpdateInterval)
  {
    myUpdateInterval = anUpdateInterval;
    myTimer.setDelay(myUpdateInterval);
  }
  
  
  /**
   * Clears any pending stop, so starting during a stop carries on running. The timer is started
   * only if it is not already running.
   */
  public void start()
  {
    myReset = false;
    myResetting = false;
    myLastlapEast = false;
    myLastlapWest = false;
    
    if (!myTimer.isRunning())
    {
      myTimer.start();
    }
 
  }
  
  /**
   * The basic display stops the timer at once. The bar display does not stop the timer directly.
   * It sets myResetting, and a following bar frame in paintBar
   * stops the timer and resets. With myResetOnStop, the bar is first moved back off the left edge.
   */
  public void stop()
  {
    if (myTimer.isRunning())
    {
      if (myDisplayType == BASIC_DISPLAY)
      {
        myTimer.stop();
        return;
      }
      if (myResetOnStop)
      {
        myTailStart = -1*(int) (getSize().width / 2.0);
        myDirection = EAST;
        myLastlapEast = false;
        myLastlapWest = false;
        myTailLength = 0;
      }
      myResetting = true;
    }
  }
}
