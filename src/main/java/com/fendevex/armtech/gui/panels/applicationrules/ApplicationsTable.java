package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.AddElementResponse;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.DeleteElementResponse;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.treetable.IntegerRenderer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *   Panel containing the main Application table, update controls and add new elements form.
 */
public class ApplicationsTable
    extends JPanel
    implements ResponseReceiver, ListSelectionListener {
    /**
     * Horizontal margin for table columns; setColumnMargins does not apply it, so changing it has
     * no effect.
     */
    private static final int DEFAULT_COLUMN_MARGIN = 15;

    // The string representing the applications hierarchy.
    private static final String HIERARCHY_APPLICATIONS = new String("armtech.system.appl");

    /*
     * Table selection behaviour is governed by a flag (selectionChangesAllowed)
     * which is set to false when the user should not allow the selection
     * to change i.e. they are editing the current selection. To enforce this
     * in the table we remember the current selection and prevent it from changing
     * to another selection.
     **/
    private boolean selectionChangesAllowed = true;
    /**
     * Holds an application number, not a row index, so the lock follows the application when rows
     * are reloaded or reordered. -1 means no lock.
     */
    private int lockedSelection = -1;

    // Displays the table headings and allows scrolling through active rules displayed
    // in a table.
    JScrollPane myScrollPane = null;

    // Holds and manages all application data. Also knows how to display the data itself
    // in a JTable.
    ApplicationsTableModel myTableModel = null;

    // The table containing all active application names and numbers
    JTable myApplicationTable = null;

    // Hold the responses to any socket requests.
    private boolean responseGood = true;

    private ResourceBundle myAppRuleBundle;
    ApplicationsFrame myApplicationsTableFrame;
    boolean myRefreshOutstanding = false;


    /**
     * This is the default constructor
     */
    public ApplicationsTable(ApplicationsFrame applicationsTableFrame) {
        super();

        myApplicationsTableFrame = applicationsTableFrame;

        // Must run before the layout code below, which uses myScrollPane and myApplicationTable
        // created in initialize.
        initialize();

        // Set up the main window panels
        setLayout(new GridBagLayout());
        getInsets();
        setSize(504, 285);

        // Add the main table
        myScrollPane.setBounds(5, 5, 415, 275);
        // The table goes into the viewport so the scroll pane shows the column headers above it.
        myScrollPane.getViewport().add(myApplicationTable);
        add(
            myScrollPane,
            new GridBagConstraints(
                0,
                0,
                1,
                3,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5),
                0,
                0));
    }


    public void addRow(Application newRow) {
        myTableModel.addApplication(newRow);
    }


    public void addRows(Vector rows) {
        myTableModel.addApplications(rows);
    }


    /**
     * Linear, case-sensitive scan of every row in the model.
     */
    public boolean applicationExistsWithApplicationName(String appName) {
        for (int i = 0; i < myTableModel.getRowCount(); i++) {
            if (myTableModel
                .getApplicationAtRow(i)
                .getApplicationName()
                .equals(appName)) {
                return true;
            }
        }
        return false;
    }


    public boolean applicationExistsWithApplicationNumber(String appNumber) {
        for (int i = 0; i < myTableModel.getRowCount(); i++) {
            if (myTableModel
                .getApplicationAtRow(i)
                .getApplicationNumber()
                .equals(appNumber)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Asynchronous: the result arrives later through receiveResponse. The status bar started here
     * is stopped there once no refresh is outstanding.
     */
    public void commitApplication(Application app) {
        myApplicationsTableFrame.getStatusBar().start();
        myApplicationsTableFrame.getStatusBar().setInformationText(
            myAppRuleBundle.getString("save_app_status"));
        SocketAPI.addElement(
            this,
            GuiManager.getInstance().getLoginInfo(),
            new String(HIERARCHY_APPLICATIONS),
            app);
    }


    /**
     * Asynchronous, like commitApplication. A successful delete triggers a full refresh in
     * receiveDeleteElementResponse.
     */
    public void deleteApplication(Application theApp) {
        myApplicationsTableFrame.getStatusBar().start();
        myApplicationsTableFrame.getStatusBar().setInformationText(
            myAppRuleBundle.getString("delete_app_status"));
        SocketAPI.deleteElement(
            this,
            GuiManager.getInstance().getLoginInfo(),
            new String(HIERARCHY_APPLICATIONS),
            theApp);
    }


    /**
     * Relies on SINGLE_SELECTION mode, so getSelectedRow names the only selected row.
     */
    public void deleteSelectedRow() {
        // Only one selected row at a time.
        deleteApplication(getSelectedApplication());
    }


    /**
     * Return a reference to the table model for this table
     */
    public ApplicationsTableModel getModel() {
        return myTableModel;
    }


    /**
     * Returns the smallest non-negative number not yet used, as a string. For example, existing
     * numbers 0, 1 and 3 give "2". If every number from 0 to 32766 is taken, the result is an
     * empty string.
     */
    public String getNextApplicationNumber() {
        Hashtable existingAppNumbers = new Hashtable();

        for (int i = 0; i < myApplicationTable.getRowCount(); i++) {
            existingAppNumbers.put(
                new Integer(myTableModel.getApplicationAtRow(i).getApplicationNumber()),
                new Integer(0));
        }

        for (int i = 0; i < Short.MAX_VALUE; i++) {
            Integer num = new Integer(i);
            if (existingAppNumbers.get(num) == null) {
                return num.toString();
            }
        }

        return new String("");
    }


    /*
     * If only one row is selected then this is used to find that row.
     */
    public Application getSelectedApplication() {
        return myTableModel.getApplicationAtRow(myApplicationTable.getSelectedRow());
    }


    /*
     * If several rows are selected then this method is used to find them all.
     */
    public Application[] getSelectedApplications() {
        // Gives null if any selected row has no application in the model, and an empty array when
        // nothing is selected.
        int[] selectedRows = myApplicationTable.getSelectedRows();
        Application[] selectedApplications = new Application[selectedRows.length];

        for (int i = 0; i < selectedRows.length; i++) {
            selectedApplications[i] = myTableModel.getApplicationAtRow(selectedRows[i]);
            if (selectedApplications[i] == null) {
                return null;
            }
        }

        return selectedApplications;
    }


    public void initialiseTableData() {
        // Cause the application table to fetch data and populate itself.
        refreshApplicationTable();
    }


    /*
     * initialize the contents of the panel.
     */
    private void initialize() {
        myAppRuleBundle = LocaleManager.getApplicationRulesBundle();

        myScrollPane = new JScrollPane();
        myTableModel = new ApplicationsTableModel();

        // setColumnWidths reads this width, so setBounds must come before it. With 412 pixels, the
        // first two columns get 41 and 103.
        myApplicationTable = new JTable();
        myApplicationTable.setBounds(0, 0, 412, 272);
        // The model must be set before any column setup below, because the columns come from the
        // model.
        myApplicationTable.setModel(myTableModel);

        // Disable the re-ordering of columns within the table.
        myApplicationTable.getTableHeader().setReorderingAllowed(false);

        // Set restricted table selection and editing conditions.
        myApplicationTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        myApplicationTable.setColumnSelectionAllowed(false);
        // Needed to enforce the selection lock in valueChanged.
        myApplicationTable.getSelectionModel().addListSelectionListener(this);

        // Set up the table column widths
        myApplicationTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        setColumnMargins();
        setColumnAlignments();
        setColumnWidths();

        // Column renderers
        setColumnRenderer(new IntegerRenderer("Center"), 0);
        setColumnRenderer(new IntegerRenderer("West"), 1);
        setColumnRenderer(new IntegerRenderer("West"), 2);
    }


    /**
     * Gives false when nothing is selected or a selected row has no application.
     */
    public boolean isApplicationSelected(String appNumber) {
        Application[] applications = getSelectedApplications();
        if (applications == null) {
            return false;
        }

        for (int i = 0; i < applications.length; i++) {
            if (applications[i].getApplicationNumber().equals(appNumber)) {
                return true;
            }
        }

        return false;
    }


    public boolean isApplicationWithNameSelected(String appName) {
        Application[] applications = getSelectedApplications();
        if (applications == null) {
            return false;
        }

        for (int i = 0; i < applications.length; i++) {
            if (applications[i].getApplicationName().equals(appName)) {
                return true;
            }
        }

        return false;
    }


    public boolean isEmpty() {
        return (myApplicationTable.getRowCount() == 0);
    }


    public boolean isRefreshOutstanding() {
        return myRefreshOutstanding;
    }


    /*
     * Returns true if a least one row is currently selected in the table.
     */
    public boolean isRowSelected() {
        int[] selectedRows = myApplicationTable.getSelectedRows();
        return selectedRows == null ? false : (selectedRows.length > 0);
    }


    /**
     * Each line has the form name:number[:description]. For example, "edit:5:Text editor" gives
     * name "edit", number "5" and description "Text editor". StringTokenizer skips empty fields,
     * so "edit::5" still yields two tokens. A colon inside the description cuts it short, and any
     * fields after the third are ignored. The return value counts lines with fewer than two fields
     * or failing validation.
     */
    private int loadApplicationsFrom(String data) {
        int invalid = 0;

        // Add all of the response data to the model for display.
        Vector applications = new Vector();
        StringTokenizer tokens = new StringTokenizer(data, "\n");
        while (tokens.hasMoreTokens()) {
            StringTokenizer tok = new StringTokenizer(tokens.nextToken(), ":");
            if (tok.countTokens() > 1) {
                String appName = tok.nextToken();
                String appNumber = tok.nextToken();
                String appDesc;
                if (tok.hasMoreTokens()) {
                    appDesc = tok.nextToken();
                }
                else {
                    appDesc = new String("");
                }
                if (Application.isValidApplicationDescription(appDesc)
                    && Application.isValidApplicationName(appName)
                    && Application.isValidApplicationNumber(appNumber)) {
                    Application app = new Application(appName, appNumber, appDesc);
                    applications.add(app);
                }
                else {
                    invalid++;
                }
            }
            else {
                invalid++;
            }
        }

        // Rows are appended, so the caller must reset the model first to avoid duplicates.
        addRows(applications);

        return invalid;
    }


    /*
     * Currently if the add was successful the panel is hidden and the application
     * table is refreshed, thus loosing any latent changes to applications.
     */
    private void receiveAddElementResponse(AddElementResponse addResp) {
        // Check that the operation was a success.
        if (addResp.isResponseValid()) {
            // The refresh sets the outstanding flag before receiveResponse checks it. This keeps
            // the table buttons disabled and the status bar running until the new data arrives.
            refreshApplicationTable();
            myApplicationsTableFrame.setAddPanelVisability(false);
        }
        else {
            // Display the transaction error.
            JOptionPane.showMessageDialog(
                myApplicationsTableFrame,
                myAppRuleBundle.getString("app_error_add"),
                myAppRuleBundle.getString("app_error_dialog_title"),
                JOptionPane.ERROR_MESSAGE);
        }
    }


    /*
     * This is a communications response, rather than a response to a quality of service transaction.
     */
    private void receiveBadResponse(BadResponse badResp) {
        // Clears the flag so receiveResponse can stop the status bar and re-enable buttons after a
        // communications failure.
        setRefreshOutstanding(false);
        JOptionPane.showMessageDialog(
            myApplicationsTableFrame,
            myAppRuleBundle.getString("app_error_comms") + badResp.getErrorMessage(),
            myAppRuleBundle.getString("app_error_dialog_title"),
            JOptionPane.ERROR_MESSAGE);
    }


    /*
     * Currently if the delete was successful the application table is refreshed,
     * thus loosing any latent changes to applications.
     */
    private void receiveDeleteElementResponse(DeleteElementResponse delResp) {
        // Check that the operation was a success.
        if (delResp.isResponseValid()) {
            refreshApplicationTable();
        }
        else {
            JOptionPane.showMessageDialog(
                myApplicationsTableFrame,
                myAppRuleBundle.getString("app_error_delete"),
                myAppRuleBundle.getString("app_error_dialog_title"),
                JOptionPane.ERROR_MESSAGE);
        }
    }


    /*
     * This is a comms. response to a refresh of all the applications. It follows
     * a GetValuesRequest.
     */
    private void receiveGetValuesResponse(GetValuesResponse getValuesResp) {
        // Only one hierarchy is requested in refreshApplicationTable, so status index 0 is the
        // only one that applies.
        if ((getValuesResp.isResponseValid()) && getValuesResp.getStatusAt(0)) {
            // Add all of the response data to the model for display.
            Vector data = getValuesResp.getValues();
            // The model must be emptied before loading, because loadApplicationsFrom appends.
            myTableModel.resetTable();
            for (int i = 0; i < data.size(); i++) {
                loadApplicationsFrom(data.elementAt(i).toString());
            }

            // Ensure that a row is always selected.
            if (myApplicationTable.getRowCount() > 0) {
                // The full-table change event from the model clears the JTable selection, so row 0
                // is selected again here.
                myApplicationTable.setRowSelectionInterval(0, 0);
            }
        }
        else {
            // Display the transaction error.
            JOptionPane.showMessageDialog(
                myApplicationsTableFrame,
                myAppRuleBundle.getString("app_error_refresh"),
                myAppRuleBundle.getString("app_error_dialog_title"),
                JOptionPane.ERROR_MESSAGE);
        }

        // Ensure that the frame is no longer in edit mode once a refresh has completed.
        setRefreshOutstanding(false);
        // Runs on both the success and error paths, so a failed refresh also leaves edit mode.
        myApplicationsTableFrame.setEditMode(false);
    }


    /*
     * This is a comms. response, rather than a response to a quality of service transaction.
     */
    public void receiveResponse(Response resp) {
        // Redirect the response to the appropriate method.
        if (resp instanceof BadResponse) {
            receiveBadResponse((BadResponse) resp);
        }
        else if (resp instanceof GetValuesResponse) {
            receiveGetValuesResponse((GetValuesResponse) resp);
        }
        else if (resp instanceof AddElementResponse) {
            receiveAddElementResponse((AddElementResponse) resp);
        }
        else if (resp instanceof DeleteElementResponse) {
            receiveDeleteElementResponse((DeleteElementResponse) resp);
        }

        // Runs for every response type, including ones not dispatched above.
        myApplicationTable.repaint();

        repaint();
        myApplicationsTableFrame.repaint();

        // Ensure that all buttons contained in the GUI are re-enabled as all responses
        // imply that a socket transaction as occured.
        if ((!isRefreshOutstanding()) && (!myApplicationsTableFrame.isAddPanelVisible())) {
            myApplicationsTableFrame.setTableButtonsEnabled(true);
        }
        myApplicationsTableFrame.setEnterButtonEnabled(true);

        // Ensure that the progress indicator is stopped once all responses have come back.
        if (!isRefreshOutstanding()) {
            myApplicationsTableFrame.getStatusBar().stop();
            myApplicationsTableFrame.getStatusBar().setInformationText(""); //$NON-NLS-1$
        }
    }


    public void refreshApplicationTable() {
        // Set before the request is sent, so that every response handled before the values arrive
        // sees the refresh as pending.
        setRefreshOutstanding(true);
        myApplicationsTableFrame.getStatusBar().start();
        myApplicationsTableFrame.getStatusBar().setInformationText(
            myAppRuleBundle.getString("app_data_retrieval"));
        SocketAPI.getValues(
            this,
            GuiManager.getInstance().getLoginInfo(),
            new String[] { new String(HIERARCHY_APPLICATIONS) },
            true);
    }


    /*
     * Set the alignment of the first dataview column.  Assumes that the columns arrays have been initialized.
     */
    public void setColumnAlignments() {
        TableColumn cm;
        DefaultTableCellRenderer cr;

        cr = new DefaultTableCellRenderer();
        cr.setHorizontalAlignment(myTableModel.getColumnDataAt(0).getAlignment());
        // Looks the column up by header text, so column titles must be distinct.
        cm = myApplicationTable.getColumn(myApplicationTable.getColumnName(0));
        cm.setCellRenderer(cr);
    }


    /*
     * Column margins are currently left at their defaults.
     */
    public void setColumnMargins() {
    }


    /*
     * Assign the table cell renderer for a particular column.
     */
    public void setColumnRenderer(TableCellRenderer renderer, int columnIndex) {
        TableColumnModel columnModel = myApplicationTable.getColumnModel();

        // Set the cell renderer for the specified column.
        if ((columnIndex < columnModel.getColumnCount()) && (columnIndex >= 0)) {
            columnModel.getColumn(columnIndex).setCellRenderer(renderer);
        }
    }


    /*
     * Set the column widths to the default values.
     */
    public void setColumnWidths() {
        // Only the first two columns are sized; the last column fills the remaining space.
        TableColumn appNumberCol =
            myApplicationTable.getColumn(myApplicationTable.getColumnName(0));
        appNumberCol.setPreferredWidth(
            (int) (((float) myApplicationTable.getWidth()) * 0.1));

        TableColumn appNameCol =
            myApplicationTable.getColumn(myApplicationTable.getColumnName(1));
        appNameCol.setPreferredWidth(
            (int) (((float) myApplicationTable.getWidth()) * 0.25));

        myApplicationTable.sizeColumnsToFit(0);
    }


    public void setRefreshOutstanding(boolean flag) {
        myRefreshOutstanding = flag;
    }


    public void setRowAt(int rowIndex, Application newApp) {
        myTableModel.setApplicationAt(rowIndex, newApp);
    }


    /*
     * Set the table selection mode to allow or not allow row selections to change.
     */
    public void setSelectionChangesAllowed(boolean flag, String currentAppNumber) {
        selectionChangesAllowed = flag;

        if (flag) {
            // No row selection is to be locked, i.e. set back to a free for all.
            lockedSelection = -1;
        }
        else {
            // currentAppNumber must be a decimal integer, or parseInt throws NumberFormatException
            // and the lock flag stays false.
            lockedSelection = Integer.parseInt(currentAppNumber);
        }
    }


    /*
     * Handle any changes to the table selection. This listener method manages a lock
     * of the current selection.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Must add / remove the listener here as it is too easy to get into cyclic calls.
        myApplicationTable.getSelectionModel().removeListSelectionListener(this);

        // Ensure that table selections are only changed if allowed.
        if ((!selectionChangesAllowed) && (lockedSelection != -1)) {
            // Determine which row is currently selected.
            int selectedRow =
                myTableModel.getIndexOfApplicationWithNumber(lockedSelection);

            // Select a row only if one is currently locked.
            if (selectedRow != -1) {
                // If the locked application is no longer in the model, the user's new selection
                // stays as it is.
                myApplicationTable.clearSelection();
                myApplicationTable.addRowSelectionInterval(selectedRow, selectedRow);
            }
        }

        myApplicationTable.getSelectionModel().addListSelectionListener(this);
    }
}
