package com.fendevex.armtech.gui.socketapi;

/**
*This is an enumerated class that describes the sort order for a
*list in the Vector returned by the table request.  The integer
*values are used to specify to the hierarch the order for the requested
*column.
*/
public class SortOrder
{
  /**
   * These integers are what getSortOrder hands to the server, so their values must stay fixed: 0
   * ascending, 1 descending, 2 no sort.
   */
  private static final int ASCENDING_VALUE = 0;
  private static final int DESCENDING_VALUE = 1;
  private static final int NO_SORT_VALUE = 2;

  public static final SortOrder ASCENDING =
     new SortOrder(ASCENDING_VALUE);
  public static final SortOrder DESCENDING =
     new SortOrder(DESCENDING_VALUE);
  public static final SortOrder NO_SORT =
     new SortOrder(NO_SORT_VALUE);

  /**
   * The public constructor leaves this at ascending.
   */
  private int mySortOrder = ASCENDING_VALUE;

  /**
  * The default constructor initializes the sort order to ascending.
  */
  public SortOrder()
  {
  }

  /**
  * This constructor initializes the sort order to specified value.
  */
  protected SortOrder(int pSortOrder)
  {
    // There is no range check, so any int is kept. toString reports values outside 0 to 2 as
    // "unknown".
    mySortOrder = pSortOrder;
  }

  /**
  * This method returns the value for the sort order.
  */
  public int getSortOrder()
  {
    return mySortOrder;
  }

  /**
  * This method returns true if the sort order is ascending.
  */
  public boolean isAscending()
  {
    return (mySortOrder == ASCENDING_VALUE);
  }

  /**
  * This method returns true if the sort order is descending.
  */
  public boolean isDescending()
  {
    return (mySortOrder == DESCENDING_VALUE);
  }

  /**
  * This method returns true if the sort order is no sort.
  */
  public boolean isNoSort()
  {
    return (mySortOrder == NO_SORT_VALUE);
  }

  /**
  * This method sets the sort order.
  * @param pSortOrder The sort order to set.
  */
  public void setSortOrder(SortOrder pSortOrder)
  {
    // Copies the int, not the reference, so this object does not follow later changes to
    // pSortOrder. A null argument throws NullPointerException.
    mySortOrder = pSortOrder.mySortOrder;
  }

  /**
  * This method converts the sort order values to strings.
  */
  public String toString()
  {
    String temp;

    switch (mySortOrder)
    {
      case ASCENDING_VALUE:
        temp = "Ascending";
        break;
      case DESCENDING_VALUE:
        temp = "Descending";
        break;
      case NO_SORT_VALUE:
        temp = "No Sort";
        break;
      default:
        temp = "unknown";
        break;
    }
    return temp;
  }
}
