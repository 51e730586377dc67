/*
 * Builds a query string once, in the constructor, by joining each condition's subquery with the
 * operator's text. For example, "a" and "b" with AND give "a && b". An empty array gives "".
 */
package com.fendevex.armtech.gui.packet;

public class CompoundCondition
  implements Condition
{
  private Condition[] myConditions = null;

  private LogicalOperator myOperator = null;
  private String myQuery = new String("");

  public CompoundCondition(){}
  public CompoundCondition(Condition[] theConditions, LogicalOperator theOperator)
  {
    myConditions = theConditions;
    myOperator = theOperator;

    int lastElement = myConditions.length-1;

    // join the sub queries with the operator
    for(int i = 0; i < myConditions.length; i++)
    {
      myQuery += myConditions[i].getSubQuery();
      if( i != lastElement )
        myQuery += theOperator.toString();
    }
  }

  public String getSubQuery(){ return myQuery; }
}
