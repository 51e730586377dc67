/*
 * Holds the shared state for a stepped, bounded number: value, delta, maximum, minimum, precision
 * and two listener lists. Subclasses supply increment, decrement and setValue, and call the fire
 * methods to notify listeners.
 */
package com.fendevex.swing;

import java.util.Iterator;
import java.util.List;

public abstract class NumberAdjusterBoxAbstractModel implements NumberAdjusterBoxModel
{
  // Protected fields
  protected List myNumberAdjusterBoxModelListeners;
  /**
   * Both lists start out null here, so a subclass must create them before any add or fire call, as
   * DefaultNumberAdjusterBoxModel does.
   */
  protected List myBoundReachedListeners;
  protected Number myDelta;
  protected Number myValue;
  protected Number myMaximum;
  protected Number myMinimum;
  protected int myPrecision;

  /**
   * Add an BoundReachedListener.
   */
  public void addBoundReachedListener(BoundReachedListener aListener)
  {
    myBoundReachedListeners.add(aListener);
  }

  /**
   * Add an NumberAdjusterBoxModelListener.
   */
  public void addNumberAdjusterBoxModelListener(NumberAdjusterBoxModelListener aListener)
  {
    // The list allows duplicates, so a listener added twice is notified twice.
    myNumberAdjusterBoxModelListeners.add(aListener);
  }

  public abstract void decrement();

  /**
   * Fire BoundReachedEvent to all bound reached listeners.
   */
  public void fireBoundReachedEvent()
  {
    // Listeners are called in the order they were added, and each one gets a new event whose
    // source is this model. A listener must not add or remove listeners during the callback,
    // because the list is iterated directly.
    for (Iterator i = myBoundReachedListeners.iterator(); i.hasNext();)
    {
      BoundReachedListener l = (BoundReachedListener) i.next();
      l.boundReached(new BoundReachedEvent(this));
    }
  }

  /**
   * Fire model changed to all model listeners.
   */
  protected void fireNumberAdjusterBoxModelEvent()
  {
    for (Iterator i = myNumberAdjusterBoxModelListeners.iterator(); i.hasNext();)
    {
      NumberAdjusterBoxModelListener l = (NumberAdjusterBoxModelListener) i.next();
      l.modelChanged(new NumberAdjusterBoxModelEvent(this));
    }
  }

  public Number getDelta()
  {
    return myDelta;
  }

  public Number getMaximum()
  {
    return myMaximum;
  }

  public Number getMinimum()
  {
    return myMinimum;
  }

  public int getPrecision()
  {
    return myPrecision;
  }

  public Number getValue()
  {
    return myValue;
  }

  public abstract void increment();

  /**
   * Remove an BoundReachedListener.
   */
  public void removeBoundReachedListener(BoundReachedListener aListener)
  {
    // Only the first matching registration is removed.
    myBoundReachedListeners.remove(aListener);
  }

  /**
   * Remove an NumberAdjusterBoxModelListener.
   */
  public void removeNumberAdjusterBoxModelListener(NumberAdjusterBoxModelListener aListener)
  {
    myNumberAdjusterBoxModelListeners.remove(aListener);
  }

  /**
   * Set the step used when incrementing or decrementing the value.
   */
  public void setDelta(Number aDelta)
  {
    myDelta = aDelta;
  }

  public void setMaximum(Number aMaximum)
  {
    // Changing a bound does not move the current value; the new bound applies from the next
    // setValue.
    myMaximum = aMaximum;
  }

  public void setMinimum(Number aMinimum)
  {
    myMinimum = aMinimum;
  }

  public abstract void setValue(Number aValue);
}
