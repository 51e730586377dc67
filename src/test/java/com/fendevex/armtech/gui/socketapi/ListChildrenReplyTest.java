/*
 * Feeds a fixed hex-encoded ListChildren reply through AbstractPacket.read and the response class
 * that packet names, then checks the decoded child. It also checks that the reply was read exactly
 * to its end.
 */
package com.fendevex.armtech.gui.socketapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.V_ListChildren;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.util.DataType;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/**
 * A ListChildren reply is decoded by the client's own packet classes into the response the
 * GuiManagerFeeder reads the consumer types from.
 */
class ListChildrenReplyTest {

    /** Parent "armtech.entities" and one child "users" (string data), then the end tag. */
    private static final String REPLY =
        "000000a8000000030000000000000000000000ff000000000000000000000000"
      + "0000002400000018" + "61726d746563682e656e746974696573"
      + "000000260000000d" + "7573657273000000"
      + "000000270000000c" + "00000003"
      + "000000280000000d" + "5573657273000000"
      + "0000002900000009" + "55000000"
      + "0000002b0000000d" + "5573657273000000"
      + "0000002a0000000c" + "0000000a"
      + "0000002c00000008"
      + "0000002d0000000c" + "00000000"
      + "0000000e00000008";

    @Test
    void childrenAreDecodedIntoChildInfo() throws Exception {
        V_ListChildren request = new V_ListChildren("armtech.entities", 0L);
        // The leading "01" keeps BigInteger from dropping the reply's leading zero bytes; offset 1
        // skips that byte again.
        byte[] bytes = new BigInteger("01" + REPLY, 16).toByteArray();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes, 1, bytes.length - 1));

        // The reply is read against the request's header.
        AbstractPacket reply = AbstractPacket.read(in, request.getHeader());
        // The response is built by reflection from the class the packet names, through its
        // (Request, AbstractPacket) constructor.
        ListChildrenResponse response = (ListChildrenResponse) Class.forName(reply.getResponseClass())
            .getConstructor(Request.class, AbstractPacket.class).newInstance(new Request(), reply);

        assertEquals(1, response.getNumberOfChildren());
        ChildInfo child = response.getChildInfoAtIndex(0);
        assertEquals("users", child.getName());
        assertEquals("Users", child.getTitle());
        assertEquals(DataType.STRING, child.getDataType());
        // -1 means every byte of the reply was consumed and none is left over.
        assertEquals(-1, in.read());
    }
}
