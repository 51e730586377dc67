package com.fendevex.swing;

import java.util.EventObject;

/**
 * SpinButtonEvent carries the direction (increment or decrement) of a spin button press.
 */

public class SpinButtonEvent extends EventObject
{
   /**
    * Values for the type given to the constructor; they are package-private, as is getType.
    */
   static final int INCREMENT = 0;
   static final int DECREMENT = 1;


  protected int myType;

  public SpinButtonEvent(Object source,int type)
	{
	super(source);
	this.myType=type;
	}


  int getType()
	{
	return myType;
	}
}
