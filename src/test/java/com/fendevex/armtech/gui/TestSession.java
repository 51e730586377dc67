package com.fendevex.armtech.gui;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.ServerInfo;
import com.fendevex.armtech.gui.packet.AbstractPacket;
import com.fendevex.armtech.gui.packet.PacketHeader;
import com.fendevex.armtech.gui.socketapi.ChildInfo;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Test helper. logInAsRoot leaves GuiManager as GuiManagerFeeder does after a root log-in that
 * listed users and processes. table and value build the daemon's GetTable reply bytes (a T_Table in field 46) and reads them
 * back through the client's own packet classes into a TableResponse. Cells are Strings (type 10)
 * or Integers (type 2); a null cell is sent as a placeholder with a non-zero (invalid) status.
 */
public class TestSession
{
    /** The login; its port has no daemon, so requests sent during a test come back bad. */
    public static final LoginInfo ROOT = new LoginInfo( "localhost", 1, "root", "" );

    public static synchronized GuiManager logInAsRoot()
    {
        GuiManager manager = GuiManager.getInstance();
        if( manager.getPrimaryServer() == null )
        {
            ROOT.setPermissionLevel( new PermissionLevel( 0 ) );
            manager.addServer( new ServerInfo( ROOT ) );
            manager.getResourceConsumerTypesList().add(
                    consumer( "users", "key", "cpu.accrued", "cpu.usage", "cpu.shares" ) );
            manager.getResourceConsumerTypesList().add(
                    consumer( "processes", "key", "cpu.accrued", "cpu.usage", "cpu.shares", "proc.args" ) );
        }
        return manager;
    }

    private static ResourceConsumer consumer( String name, String... attributes )
    {
        ResourceConsumer consumer = new ResourceConsumer( name );
        ArrayList list = new ArrayList();
        for( String attribute : attributes )
        {
            list.add( new ChildInfo( 1, 0, 10, "", attribute, attribute, attribute, attribute ) );
        }
        consumer.setAttributeList( list );
        return consumer;
    }

    public static TableResponse table( int[] types, Object[]... rows ) throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream( body );
        out.writeInt( types.length );
        out.writeInt( rows.length );
        for( int type : types )
        {
            out.writeInt( type );
        }
        for( Object[] row : rows )
        {
            for( int c = 0; c < types.length; c++ )
            {
                Object cell = row[c];
                if( types[c] == 10 )
                {
                    string( out, cell == null ? "" : cell.toString() );
                }
                else
                {
                    out.writeInt( cell == null ? 0 : ( ( Integer )cell ).intValue() );
                }
                out.writeInt( cell == null ? 1 : 0 );
            }
        }
        return new TableResponse( null, reply( 6, body, 0 ) );
    }

    /** The GetValue reply carrying one String, as the daemon sends the applications list. */
    public static GetValuesResponse value( String text ) throws IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream( body );
        out.writeInt( 1 );
        out.writeInt( 10 );
        string( out, text );
        out.writeInt( 0 );
        return new GetValuesResponse( null, reply( 4, body, ( 4 - text.length() % 4 ) % 4 ) );
    }

    /** A String inside a T_Table or T_Value (ASCII): length + 4, bytes, zeros to a multiple of 4. */
    private static void string( DataOutputStream out, String text ) throws IOException
    {
        out.writeInt( text.length() + 4 );
        out.writeBytes( text );
        out.write( new byte[( 4 - text.length() % 4 ) % 4] );
    }

    /** Reads header, field 46 holding the body, and the extra bytes back as the client does. */
    private static AbstractPacket reply( int verb, ByteArrayOutputStream body, int extra ) throws IOException
    {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        DataOutputStream p = new DataOutputStream( packet );
        new PacketHeader( 32 + 8 + body.size() + extra, verb, 0, 0, 255, 0, 0L ).write( p );
        p.writeInt( 46 );
        p.writeInt( 8 + body.size() );
        body.writeTo( p );
        p.write( new byte[extra] );
        return AbstractPacket.read( new DataInputStream( new ByteArrayInputStream( packet.toByteArray() ) ),
                new PacketHeader( verb, 0, 0, 255, 0, 0L ) );
    }
}
