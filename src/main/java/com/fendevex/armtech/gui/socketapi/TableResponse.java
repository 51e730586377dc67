package com.fendevex.armtech.gui.socketapi;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketField;
import com.fendevex.armtech.gui.packet.T_Table;
import com.fendevex.armtech.gui.packet.V_GetTable;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;

/**
 * Used to hold and access the Table data.
 *
 */
public class TableResponse
  extends Response
  implements Table
{
  T_Table myTable = null;
  V_GetTable myTablePacket = null;

  /**
   * Creates the response from a V_GetTable packet.
   *
   * @param pTrackRequest  Tracking Request
   * @param pMessage  Protocol specific response
   */
  public TableResponse(Request pTrackRequest, AbstractPacket pMessage)
  {
    super(pTrackRequest, pMessage.getHeader());
    myTablePacket = (V_GetTable)pMessage;
    // The table is the first field of the packet. Any packet other than V_GetTable throws
    // ClassCastException at the cast above.
    myTable = (T_Table)((PacketField)myTablePacket.myFieldList.get(0)).data();
  }

  /**
   * Get number of columns in table.
   */
  public int getColumnCount()
  {
    return myTable.getColumnCount();
  }

  /**
   * Get number of rows.
   */
  public int getRowCount()
  {
    return myTable.getRowCount();
  }

  /**
   * Status cells line up with the value cells. Out-of-range indices throw
   * ArrayIndexOutOfBoundsException.
   */
  public boolean getStatus(int rowIndex, int colIndex)
  {
    return myTable.getStatusTable()[rowIndex][colIndex];
  }

  /**
   * This method returns the value in the table at (row, column).
   * (Row and column indices are zero-based.)
   *
   * @param  rowIndex  Row index.
   * @param  colIndex  Column index.
   */
  public Object getValue(int rowIndex, int colIndex)
  {

    // Uses the same indices as getStatus; the cell object is unwrapped to its value before
    // returning.
    return myTable.getTable()[rowIndex][colIndex].getValue();
  }
}
