/*
 * Prints each input line, parsed as base-16, in decimal ("ff" gives 255) until end or an empty
 * line; non-hex input throws NumberFormatException.
 */
package com.fendevex.armtech.gui.packet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HexToIntegerConverter
{
  public static void main(String[] args) throws IOException
  {
    BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
    String inline = null;

    while((inline = r.readLine()) != null && !inline.equals(""))
    {
      System.out.print(Long.parseLong(inline,16));

      System.out.println();

    }
  }
}
