/*
 * Supplies a query fragment that CompoundCondition joins with logical operators.
 */
package com.fendevex.armtech.gui.packet;

public interface Condition
{
  public String getSubQuery();
}
