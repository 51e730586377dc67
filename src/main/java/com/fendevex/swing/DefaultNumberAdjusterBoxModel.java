package com.fendevex.swing;

import java.util.LinkedList;

/**
 * Stores Long values when precision is 0 and Double values when it is above 0. Values set outside
 * minimum or maximum are clamped to that bound.
 */
public class DefaultNumberAdjusterBoxModel extends NumberAdjusterBoxAbstractModel
{
  // Package access fields
  static final int DEFAULT_PRECISION = 0;
  static final Long INITIAL_VALUE = new Long(0);
  static final Long INITIAL_DELTA = new Long(1);
  static final Long INITIAL_MAXIMUM = new Long(Long.MAX_VALUE);
  static final Long INITIAL_MINIMUM = new Long(Long.MIN_VALUE);

  /**
   * Default constructor.  Represents an infinite number line with increments of
   * 1.
   */
  public DefaultNumberAdjusterBoxModel()
  {
    this(DEFAULT_PRECISION, INITIAL_VALUE, INITIAL_DELTA, INITIAL_MAXIMUM, INITIAL_MINIMUM);
  }

  /**
   * Constructs a DefaultNumberAdjusterBoxModel with the given precision.
   * Value is initialized to INITIAL_VALUE, delta to INITIAL_DELTA, maximum 
   * to INITIAL_MAXIMUM and minimum to INITIAL_MINIMUM.
   */
  public DefaultNumberAdjusterBoxModel(int aPrecision)
  {
    this(aPrecision, INITIAL_VALUE, INITIAL_DELTA, INITIAL_MAXIMUM, INITIAL_MINIMUM);
  }

  /**
   * Constructs a DefaultNumberAdjusterBoxModel using arguments.
   */
  public DefaultNumberAdjusterBoxModel(int aPrecision, Number aValue, Number aDelta, Number aMaximum, Number aMinimum)
  {
    // A negative precision falls back to 0, meaning whole numbers.
    myPrecision = (aPrecision >= 0 ? aPrecision : DEFAULT_PRECISION);
    myNumberAdjusterBoxModelListeners = new LinkedList();
    // Both lists must exist before setValue, because it fires events to them.
    myBoundReachedListeners = new LinkedList();

    setDelta(aDelta);
    // setValue runs before the bounds are set, while they are still null on construction, so the
    // initial value is not clamped.
    setValue(aValue);
    setMaximum(aMaximum);
    setMinimum(aMinimum);
  }

  public void decrement()
  {
    // The step is computed in double. At precision 0, setValue converts the result back to a Long.
    setValue(new Double(myValue.doubleValue() - myDelta.doubleValue()));
  }

  public void increment()
  {
    setValue(new Double(myValue.doubleValue() + myDelta.doubleValue()));
  }

  /**
   * Set the value. If the new value is outside the range defined by minimum
   * and maximum, then the value will be assigned the boundary value, the
   * NumberAdjusterBoxModelListeners will be notified, then the BoundReachedListeners will be notified.
   * This method implements the changing of the value.
   *
   * @param aValue value to set.
   *
   */
  public void setValue(Number aValue)
  {
    if ((myMaximum != null) && (aValue.doubleValue() > myMaximum.doubleValue()))
    {
      if (myPrecision > 0) myValue = new Double(myMaximum.doubleValue());
      else
        myValue = new Long((long) myMaximum.doubleValue());
      // Model listeners see the clamped value before bound listeners are told.
      fireNumberAdjusterBoxModelEvent();
      fireBoundReachedEvent();
    } else if ((myMinimum != null) && (aValue.doubleValue() < myMinimum.doubleValue()))
    {
      if (myPrecision > 0) myValue = new Double(myMinimum.doubleValue());
      else
        myValue = new Long((long) myMinimum.doubleValue());
      fireNumberAdjusterBoxModelEvent();
      fireBoundReachedEvent();
    } else // within bounds, including infinite
    {
      if (myPrecision > 0) myValue = new Double(aValue.doubleValue());
      else
        myValue = new Long(aValue.longValue());
      fireNumberAdjusterBoxModelEvent();
    }
  }
}
