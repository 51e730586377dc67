/*
 * Reads lines from standard input until end or an empty line and prints each hex digit as four
 * binary digits, skipping non-hex characters.
 */
package com.fendevex.armtech.gui.packet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class HexToByteConverter
{
  public static void main(String[] args) throws IOException
  {
    BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
    String inline = null;

    while((inline = r.readLine()) != null && !inline.equals(""))
    {
      int len = inline.length();

      for(int i = 0; i < len; i++)
      {
        int d = Character.digit(inline.charAt(i),16);
        // OR-ing 0x10 forces five bits so leading zeros survive: 3 becomes "10011", and
        // substring(1) keeps "0011".
        if(d >= 0)
          System.out.print(Integer.toBinaryString(d | 0x10).substring(1));
      }
      System.out.println();

    }
  }
}
