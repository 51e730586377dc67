/*
 * Supplies the status table's cells by reading the socket manager singleton on every call, so
 * nothing is cached between refreshes. Rows 0 to 10 are fixed: thread-pool counts, request
 * success, failure and timing figures, and the socket-block total. From row NON_BLOCK_COUNT
 * onward, each host gets a block of ROWS_PER_BLOCK rows in the order getHosts returns them, with
 * labels in column 0 and numbers in column 1.
 */
package com.fendevex.armtech.gui.socketmanager;

import com.fendevex.armtech.gui.util.HostInfo;

import javax.swing.table.AbstractTableModel;

public class StatusToolTableModel extends AbstractTableModel {
    /**
     * Row at which the first host block begins. getRowCount adds five rows per host, so two hosts
     * give 13 + 5*2 = 23 rows, with host 0 at rows 13 to 17 and host 1 at rows 18 to 22.
     */
    public static final int NON_BLOCK_COUNT = 13;
    public static final int ROWS_PER_BLOCK = 5;
    SocketManager myManager = SocketManager.getInstance();
    
    public int getColumnCount() {
        // Fixed at two: a label column and a value column.
        return 2;
    }
    
    public int getRowCount(){
        return (NON_BLOCK_COUNT + 
                ROWS_PER_BLOCK * myManager.getHosts().length);
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any cell that no branch sets, such as the value column of a header row, stays an empty
        // string.
        Object object = "";
        switch(rowIndex) {
            case 0:
                if (columnIndex == 0) {
                    object = "THREADS......";
                }
                else {
                    object = "";
                }
                break;
            case 1:
                if (columnIndex == 0) {
                    object = "    Total threads";
                }
                else {
                    object = new Integer(myManager.getThreadPool().getTotalCount());
                }
                break;
            case 2:
                if (columnIndex == 0) {
                    object = "    Active threads";
                }
                else {
                    // Active threads are derived as total minus available, from separate reads of
                    // the pool.
                    object = new Integer(
                    myManager.getThreadPool().getTotalCount() -
                    myManager.getThreadPool().getAvailableCount());
                }
                break;
            case 3:
                if (columnIndex == 0) {
                    object = "    Spare threads";
                }
                else {
                    object = new Integer(myManager.getThreadPool().getAvailableCount());
                }
                break;
            case 4:
                if (columnIndex == 0) {
                    object = "Response Info......";
                }
                else {
                    object = "";
                }
                break;
            case 5:
                if (columnIndex == 0) {
                    object = "Successful Responses =";
                }
                else {
                    object = new Long(myManager.getRequestSuccessCount());
                }
                break;
            case 6:
                if (columnIndex == 0) {
                    object = "Bad Responses =";
                }
                else {
                    object = new Long(myManager.getRequestFailureCount());
                }
                break;
            case 7:
                if (columnIndex == 0) {
                    object = "Average response time(ms)";
                }
                else {
                    object = new Long(myManager.getAverageResponseTime());
                }
                break;
            case 8:
                if (columnIndex == 0) {
                    object = "Last Response Time (ms)";
                }
                else {
                    object = new Long(myManager.getLastResponseTime());
                }
                break;
            case 9:
                if (columnIndex == 0) {
                    object = "SOCKETS......";
                }
                else {
                    object = "";
                }
                break;
            case 10:
                if (columnIndex == 0) {
                    object = "Total socket blocks";
                }
                else {
                    object = new Integer(myManager.getHosts().length);
                }
                break;
            default:
                // The offset past the fixed rows gives the position inside a host block (the
                // remainder) and the host index (the quotient). Row 19 gives (19-13)%5 = 1, the
                // total-sockets row, of host 6/5 = 1. Rows 11 and 12 yield negative remainders
                // under Java's %, match no branch and stay empty.
                int modulo = (rowIndex - NON_BLOCK_COUNT) % ROWS_PER_BLOCK;
                if (modulo == 0 && columnIndex == 0) {
                    // The host name goes in column 0 of the block's first row, and that row's
                    // column 1 stays empty.
                    object = "    Host: ".concat(String.valueOf(myManager.getHosts()[(rowIndex - NON_BLOCK_COUNT)/ROWS_PER_BLOCK]));
                }
                else if (modulo == 1 && columnIndex == 0) {
                    object = "        Total sockets";
                }
                else if (modulo == 2 && columnIndex == 0) {
                    object = "        Active sockets";
                }
                else if (modulo == 3 && columnIndex == 0) {
                    object = "        Spare sockets";
                }
                else if (modulo == 4 && columnIndex == 0) {
                    object = "      Borrowed Threads";
                }
                else if (modulo == 1 && columnIndex == 1) {
                    // Each value branch re-reads the host list and looks up the block by host name
                    // with port 0.
                    SocketBlock block = SocketManager.getInstance().getSocketBlock
                    (new HostInfo(myManager.getHosts()[(rowIndex - NON_BLOCK_COUNT)/ROWS_PER_BLOCK], 0));
                    object = new Integer(block.getTotalCount());
                }
                else if (modulo == 2 && columnIndex == 1) {
                    SocketBlock block = SocketManager.getInstance().getSocketBlock
                    (new HostInfo(myManager.getHosts()[(rowIndex - NON_BLOCK_COUNT)/ROWS_PER_BLOCK], 0));
                    object = new Integer(block.getTotalCount() - block.getAvailableCount());
                }
                else if (modulo == 3 && columnIndex == 1) {
                    SocketBlock block = SocketManager.getInstance().getSocketBlock
                    (new HostInfo(myManager.getHosts()[(rowIndex - NON_BLOCK_COUNT)/ROWS_PER_BLOCK], 0));
                    object = new Integer(block.getAvailableCount());
                }
                // Every earlier branch needs a different remainder or column, so this separate if
                // picks out the same cells an else-if would.
                if (modulo == 4 && columnIndex == 1) {
                    SocketBlock block = SocketManager.getInstance().getSocketBlock
                    (new HostInfo(myManager.getHosts()[(rowIndex - NON_BLOCK_COUNT)/ROWS_PER_BLOCK], 0));
                    object = new Integer(block.getBorrowedCount());
                }
                break;
        }//end switch(rowIndex)
        return object;
    }//end getValueAt
    
}//end StatusToolTableModel
