package com.fendevex.armtech.gui.socketapi;

/**
 * Read-only two-dimensional results, indexed from zero.
 */
public interface Table
{
  public int getRowCount();
  public int getColumnCount() ;

  /**
   * This method returns the value in the table at (row, column).
   * (Row and column indices are zero-based.)
   *
   * @param  rowIndex  Row index.
   * @param  colIndex  Column index.
   */
  public Object getValue(int rowIndex, int colIndex);
}
