/*
 * Shows the socket manager's live state in a two-column Property/Number table and lets the user
 * tune its read sleep interval and time-out period. The table is backed by StatusToolTableModel,
 * which reads the manager on every query. The frame listens for the manager's change events and
 * answers each one by telling the table that all its rows changed. Two number adjusters in the
 * bottom panel write their values back to the manager through modelChanged.
 */
package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.util.HostInfo;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.NumberAdjusterBoxModelEvent;
import com.fendevex.swing.NumberAdjusterBoxModelListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

public class StatusTool extends JFrame implements ChangeListener, NumberAdjusterBoxModelListener{
    /**
     * Shared singleton that supplies every number shown and receives the two settings edited in
     * the control panel.
     */
    private SocketManager myManager = SocketManager.getInstance();
    JTable myGraphTable;
    NumberAdjusterBox mySleepAdjuster;
    NumberAdjusterBox myTimeOutAdjuster;
    
    /**
     * The table is built before the window registers with the manager, because stateChanged
     * dereferences myGraphTable and a change event arriving earlier would find it null.
     */
    public StatusTool() {
        super();
        setTitle("SocketManager status tool");
        setBounds(880, 20, 400, 250);
        getContentPane().setLayout(new java.awt.BorderLayout());
        setupJTable();
        setupControlPanel();
        myManager.addChangeListener(this);
        setVisible(true);
    }
    
    /**
     * Builds a standalone snapshot array of six fixed rows plus four per host. With two hosts it
     * has 14 rows, and the second host's block starts at row 6 + 1*4 = 10. Active counts are
     * derived as total minus spare, for threads and for each host's sockets.
     */
    public Object[][] createTableObjects() {
        String[] hostList = myManager.getHosts();
        int extraRows = 4*hostList.length;
        Object[][] objects = new Object[6+extraRows][2];
        objects[0][0] = "THREADS...........";
        objects[1][0] = "Total number of threads";
        objects[2][0] = "Active threads";
        objects[3][0] = "Spare threads";
        int numberThreads = myManager.getThreadPool().getTotalCount();
        int spareThreads = myManager.getThreadPool().getAvailableCount();
        objects[1][1] = new Integer(numberThreads);
        objects[2][1] = new Integer(numberThreads - spareThreads);
        objects[3][1] = new Integer(spareThreads);
        objects[4][0] = "SOCKETS............";
        objects[5][0] = "Total number of socket blocks";
        objects[5][1] = new Integer(hostList.length);
        for (int i = 0; i < hostList.length; i++) {
            int start = 6 + (i*4);
            // Each block is looked up by host name with port 0.
            SocketBlock block = myManager.getSocketBlock(new HostInfo(hostList[i], 0));
            int hostSockets = block.getTotalCount();
            int spareSockets = block.getAvailableCount();
            objects[start][0] = "Host: ".concat(String.valueOf(hostList[i]));
            objects[start+1][0] = "Total number of sockets";
            objects[start+2][0] = "Active sockets";
            objects[start+3][0] = "Spare sockets";
            objects[start+1][1] = new Integer(hostSockets);
            objects[start+2][1] = new Integer(hostSockets - spareSockets);
            objects[start+3][1] = new Integer(spareSockets);
        }
        return objects;
    }
    
    public static void main(String[] arg) {
        // Constructing the frame is enough, as the constructor makes it visible.
        StatusTool form = new StatusTool();
    }
    
    //Interface method
    public void modelChanged(NumberAdjusterBoxModelEvent event) {
        // The event source is compared by identity with each adjuster's model to tell which
        // setting changed, and the value is passed on as milliseconds.
        if (event.getSource() == mySleepAdjuster.getModel()) {
            SocketManager.getInstance().setReadSleepInterval(mySleepAdjuster.getModel().getValue().longValue());
        }
        else if(event.getSource() == myTimeOutAdjuster.getModel()) {
            SocketManager.getInstance().setTimeOutPeriod(myTimeOutAdjuster.getModel().getValue().longValue());
        }
    }
    
    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first, and a closing request then only hides the frame,
        // leaving its listener registration with the manager in place.
        super.processWindowEvent(e);
        if (e.getID()==WindowEvent.WINDOW_CLOSING) {
            setVisible(false);
        }
    }
    
    public void setupControlPanel() {
        Container control = new JPanel();
        getContentPane().add(control, BorderLayout.SOUTH);
        mySleepAdjuster = new NumberAdjusterBox();
        myTimeOutAdjuster = new NumberAdjusterBox();
        control.add(new JLabel("Sleep time (ms)"));
        mySleepAdjuster.setPreferredSize(new Dimension(80, 20));
        control.add(mySleepAdjuster);
        // The listener is attached before the initial value is set, so an event raised by that
        // setValue is forwarded to the manager carrying the value just read from it.
        mySleepAdjuster.getModel().addNumberAdjusterBoxModelListener(this);
        mySleepAdjuster.getModel().setValue(new Long(SocketManager.getInstance().getReadSleepInterval()));
        control.add(new JLabel("Time out time (ms)"));
        myTimeOutAdjuster.setPreferredSize(new Dimension(80, 20));
        control.add(myTimeOutAdjuster);
        myTimeOutAdjuster.getModel().addNumberAdjusterBoxModelListener(this);
        myTimeOutAdjuster.getModel().setValue(new Long(SocketManager.getInstance().getTimeOutPeriod()));
    }
    
    public void setupJTable() {
        StatusToolTableModel dataModel = new StatusToolTableModel();
        myGraphTable = new JTable(dataModel);
        myGraphTable.setShowGrid(true);
        myGraphTable.setFont(new Font("Courier", Font.PLAIN, 12));
        // The columns are found under the default names the model reports and then given readable
        // headers.
        TableColumn memberColl = myGraphTable.getColumn(myGraphTable.getColumnName(0));
        TableColumn countColl = myGraphTable.getColumn(myGraphTable.getColumnName(1));
        memberColl.setHeaderValue("Property");
        countColl.setHeaderValue("Number");
        JScrollPane pagedPane = new JScrollPane(myGraphTable);
        getContentPane().add(pagedPane, BorderLayout.CENTER);
    }
    
    
    public void setupTable() {
        myGraphTable = new JTable();
        myGraphTable.setFont(new Font("Courier", Font.PLAIN, 12));
        JScrollPane pagedPane = new JScrollPane(myGraphTable);
        getContentPane().add(pagedPane, BorderLayout.CENTER);
        repaint();
    }
    
    public void stateChanged(ChangeEvent e) {
        // A TableModelEvent built from only the model marks all rows as changed, so the table
        // re-queries the row count and every cell; this picks up hosts added or removed since the
        // last refresh.
        myGraphTable.tableChanged(new TableModelEvent(myGraphTable.getModel()));
    }
}
