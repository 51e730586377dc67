/*
 * Logical connective used by CompoundCondition, held as a byte code with shared AND, OR and
 * UNKNOWN instances.
 */
package com.fendevex.armtech.gui.packet;

public class LogicalOperator
{
  private static final byte UNKNOWN_VALUE = 0x00;
  private static final byte AND_VALUE = 0x01;
  private static final byte OR_VALUE  = 0x02;

  public static final LogicalOperator AND = new LogicalOperator(AND_VALUE);
  public static final LogicalOperator OR = new LogicalOperator(OR_VALUE);
  public static final LogicalOperator UNKNOWN = new LogicalOperator(UNKNOWN_VALUE);

  private byte myLogicalOperator = UNKNOWN_VALUE;

  public LogicalOperator(){}
  protected LogicalOperator(byte theLogicalOperator)
  {
    myLogicalOperator = theLogicalOperator;
  }

  /**
   * Compares byte values, not identity, so a copied instance also counts.
   */
  public boolean isAnd(){ return( myLogicalOperator == AND_VALUE ); }
  public boolean isOr(){ return( myLogicalOperator == OR_VALUE ); }

  public void setLogicalOperator(LogicalOperator lO) {myLogicalOperator = lO.myLogicalOperator; }

  /**
   * The spaced " && " and " || " are inserted between subqueries; any other code gives "unknown".
   */
  public String toString()
  {
    String result = "unknown";

    switch(myLogicalOperator)
    {
      case AND_VALUE:
        result = " && ";
        break;
      case OR_VALUE:
        result = " || ";
        break;
    }

    return result;
  }
}
