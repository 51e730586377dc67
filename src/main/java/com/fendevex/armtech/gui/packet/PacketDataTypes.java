/*
 * Maps each wire type code to a prototype PacketFieldData.
 */
package com.fendevex.armtech.gui.packet;

import com.fendevex.armtech.gui.util.DataType;

public class PacketDataTypes extends DataType
{
  // Data Types
  public static final int T_INT_U8     = 0x00000000;
  public static final int T_BOOLEAN    = 0x00000001;
  public static final int T_INT_U16    = 0x00000005;
  public static final int T_INT_S16    = 0x00000003;
  public static final int T_INT_U32    = 0x00000004;
  public static final int T_INT_S32    = 0x00000002;
  public static final int T_INT_U64    = 0x00000006;
  public static final int T_INT_S64    = 0x00000007;
  public static final int T_FLOAT_S    = 0x00000008;
  public static final int T_FLOAT_D    = 0x00000009;
  public static final int T_STRING     = 0x0000000A;
  public static final int T_BINARY     = 0x0000000B;
  public static final int T_NODE       = 0x0000000C;
  public static final int T_TABLE      = 0x0000000D;
  /**
   * PacketField.read treats a field with this code as an end-of-table marker and returns null
   * without reading its data.
   */
  public static final int T_VALUE      = 0x0000000E;

  /**
   * Indexed by type code, so the order follows the codes, not the names: code 2 is T_Int_S32 and
   * code 5 is T_Int_U16. Code 11 (binary) maps to null.
   */
  public static final PacketFieldData[] dataTypes =
  {
    new T_Int_U8()
  ,  new T_Boolean()
  ,  new T_Int_S32()
  ,  new T_Int_S16()
  ,  new T_Int_U32()
  ,  new T_Int_U16()
  ,  new T_Int_U64()
  ,  new T_Int_S64()
  ,  new T_Float_S()
  ,  new T_Float_D()
  ,  new T_String()
  ,  null // Binary Type
  ,  new T_Node()
  ,  new T_Table()
  ,  new T_Value()
  };
}
