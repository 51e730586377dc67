/*
 * Builds a two-arrow spin control that turns clicks and held presses into increment or decrement
 * events for registered listeners. Each button's action event fires one event. Any change to a
 * button's model restarts a shared Swing timer when repeat is enabled. Every timer tick then fires
 * again for whichever button is still pressed, and the timer stops once neither is pressed.
 */
package com.fendevex.swing;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinButton extends JPanel implements ChangeListener, ActionListener{
	
  /**
   * Milliseconds between repeated events; the timer reads it once, at construction.
   */
  public static final long REPEAT_INTERVAL = 100;

  protected ArrowButton myIncrementButton = new ArrowButton(SwingConstants.NORTH);
  protected ArrowButton myDecrementButton = new ArrowButton(SwingConstants.SOUTH);
  protected LinkedList mySpinButtonEventListenerList = new LinkedList  ();

  GridLayout myGridLayout = new GridLayout(2,1);

  /**
   * Read only on a model change, so clearing it blocks restarts but does not stop a running timer.
   */
  private boolean myRepeatDesired = true;
  private javax.swing.Timer myTimer;
  private boolean myExit = false;
  private boolean aKeyPressed = false;
  private long myRepeatInterval = REPEAT_INTERVAL;


  public SpinButton()
  {
      setEnabled(true);
	  setPreferredSize(new Dimension(28,60));
	  myIncrementButton.addActionListener(this);
	  myDecrementButton.addActionListener(this);

	  myIncrementButton.getModel().addChangeListener(this);
	  myDecrementButton.getModel().addChangeListener(this);

	 myIncrementButton.setBorderPainted(false);
	 myDecrementButton.setBorderPainted(false);

	 setLayout(myGridLayout);

	 add(myIncrementButton, null);
	 add(myDecrementButton, null);

	 // Started with nothing pressed, its first tick finds no button held and stops it until a
	 // model change restarts it.
	 myTimer = new javax.swing.Timer( (int)myRepeatInterval, this );
	 myTimer.setRepeats(true);
	 myTimer.start();

  }


  public SpinButton(boolean value)
  {
      this();
      // Set after this() has built and started the timer, so false only blocks later restarts.
      myRepeatDesired = value;
  }




  public void actionPerformed(ActionEvent e)
  {
	  if (e.getSource()==myIncrementButton)
	 {
		   fireSpinButtonEvent(new SpinButtonEvent (this,SpinButtonEvent.INCREMENT));
	 }

	 else if (e.getSource()==myDecrementButton)
	 {
		   fireSpinButtonEvent(new SpinButtonEvent (this,SpinButtonEvent.DECREMENT));
	 }



	 // repeat while a button is held down, otherwise stop the timer
	 if (e.getSource()==myTimer)
	 {
	   // Increment is checked first, so if both models report pressed only increments fire.
	   if (myIncrementButton.getModel().isPressed())
		{
		  fireSpinButtonEvent(new SpinButtonEvent (this,SpinButtonEvent.INCREMENT));
		}
	   else if (myDecrementButton.getModel().isPressed())
		{
                  fireSpinButtonEvent(new SpinButtonEvent (this,SpinButtonEvent.DECREMENT));
		}
	   else myTimer.stop();
	 }
  }





   public synchronized void addSpinButtonListener( SpinButtonListener l )
 {
   mySpinButtonEventListenerList.add( l );

 }


 protected void fireSpinButtonEvent( SpinButtonEvent e )
 {
   // Listeners run in the order they were added, on the thread that fired the button or timer
   // event.
   final Iterator iterator = mySpinButtonEventListenerList.iterator();

   while( iterator.hasNext() )
	{
	   ( (SpinButtonListener)iterator.next() ).buttonPressed( e );
	}
 }


 public synchronized void removeSpinButtonListener( SpinButtonListener l )
 {
  mySpinButtonEventListenerList.remove( l );
 }



  public void setRepeat(boolean value)
  {
    myRepeatDesired = value;
  }

   


  /**
   * Runs on every model change, such as rollover or release, not only on press; each tick then
   * checks what is still held.
   */
  public void stateChanged(ChangeEvent e)
  {
	 if (myRepeatDesired)
	    if ( myTimer.isRunning()==false) myTimer.restart();
  }





}
