package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.GuiWindowManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.AddActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.DeleteActionListener;
import com.fendevex.swing.EditActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * <P>
 * The main window of the Applications manager of the ARM. It comprises: ApplicationEntryPanel ApplicationsTable
 * The subpanels are declured as package private.
 * </P>
 * <P>
 * When an add or edit is requested the ApplicationEntryPanel and the Enter and Cancel buttons are shown.
 * </P>
 */
public class ApplicationsFrame extends JFrame implements HelpActionListener, AddActionListener, EditActionListener,
        DeleteActionListener, CloseActionListener, RefreshActionListener {

    /** Contains the strings for all text on buttons.*/
    ResourceBundle myButtonBundle;
    /** Contains the strings for all non button text */
    ResourceBundle myAppRuleBundle;
    /** Width of the main window.*/
    private static final int FRAME_WIDTH = 800;

    /** Height of the main window.*/
    private static final int FRAME_HEIGHT = 480;
    /** Width of the subpanels. */
    private static final int TABLE_PANEL_WIDTH = 712;
    /** Height of the subpanels. */
    private static final int TABLE_PANEL_HEIGHT = 362;

    /**
     * Static, so every ApplicationsFrame in the JVM shares one edit flag. It is set when the entry
     * panel is shown and cleared on Cancel.
     */
    private static boolean EDIT_MODE = false;

    /** Standard font for all text. */
    private static Font TEXT_FONT = new Font("Dialog", 1, 10);

    /** The sub panel from where an application is displayed and added to the users list of applications. */
    ApplicationsTable myApplicationsTable = null;

    /** Commom buttons on the Applications panel. */
    StandardButtons myBaseButtons = null;

    /** Button to enter data supplied by the user into the the ApplicationEntryPanel.*/
    JButton myEnterButton = null;

    /** Cancel and close the ApplicationEntryPanel.*/
    JButton myCancelButton = null;

    /**
     * The sub panel where the settings of the application are enetered by the user through toggle buttons, spinners and
     * text fields.
     */
    ApplicationEntryPanel myApplicationEntryPanel = null;

    GuiWindowManager myWindowManager;

    StatusBar myStatusBar = new StatusBar();
    private GridBagConstraints myButtonConstraints;
    private GridBagConstraints myStatusBarConstraints;
    /**
     * Created in a field initializer, so it exists and holds this frame before the constructor
     * body runs.
     */
    ButtonKeyListener myKeyListener = new ButtonKeyListener(this);
    // Used for addNotify check.
    boolean fComponentsAdjusted = false;
    /**
     * Lazily filled by initializeAndAddStatusBar and reused after that.
     */
    static Class imageClass;

    /**
     * Constructs the main window, the Applications.
     */
    public ApplicationsFrame() {

        // Initialise the subpanels.
        initialize();

        // The layout is set after initialize(), so the validate() inside initialize() runs on a
        // content pane with no children.
        getContentPane().setLayout(new GridBagLayout());
        setSize(FRAME_WIDTH, FRAME_HEIGHT);

        // This goes through the overridden setVisible. With false it only hides the frame, so no
        // table refresh happens during construction.
        setVisible(false);
        // The bundles are loaded after initialize(), so both fields are still null while the
        // subpanels are being constructed.
        myButtonBundle = LocaleManager.getButtonBundle();
        myAppRuleBundle = LocaleManager.getApplicationRulesBundle();

        // Add an empty ApplicationEntryPanel to the window and keep it hidden.
        getContentPane()
                .add(myApplicationEntryPanel,
                        new GridBagConstraints(0, 0, 5, 2, 1.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 9, 0));
        // GridBagLayout replaces these bounds whenever the pane is laid out; they only matter
        // before the first layout.
        myApplicationEntryPanel.setBounds(5, 5, TABLE_PANEL_WIDTH, TABLE_PANEL_HEIGHT);
        myApplicationEntryPanel.setVisible(false);

        // Add an empty ApplicationsTable to the window.
        getContentPane().add(
                myApplicationsTable,
                new GridBagConstraints(0, 2, 6, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5), 0, 0));
        myApplicationsTable.setBounds(5, TABLE_PANEL_HEIGHT + 15, TABLE_PANEL_WIDTH, TABLE_PANEL_HEIGHT);

        // Add the StandardButtons group to the MainFrame.
        initialiseButtons();

        // Setup the Enter and Cancel buttons.
        myEnterButton.setText(myButtonBundle.getString("Enter"));
        myEnterButton.setFont(TEXT_FONT);
        // One Dimension instance is shared as the preferred and minimum size of both Enter and
        // Cancel.
        Dimension prefButtonSize = new Dimension(80, 25);
        myEnterButton.setPreferredSize(prefButtonSize);
        myEnterButton.setMinimumSize(prefButtonSize);
        myEnterButton.setVisible(false);
        // The bundle must hold an Integer under "EnterMn". Any other type fails here with a
        // ClassCastException.
        myEnterButton.setMnemonic(((Integer) myButtonBundle.getObject("EnterMn")).intValue());
        myEnterButton.addKeyListener(myKeyListener);

        myCancelButton.setText(myButtonBundle.getString("Cancel"));
        myCancelButton.setFont(TEXT_FONT);
        myCancelButton.addKeyListener(myKeyListener);
        myCancelButton.setPreferredSize(prefButtonSize);
        myCancelButton.setMinimumSize(prefButtonSize);
        myCancelButton.setVisible(false);
        // Tabbing from Cancel moves focus to the Help button of the standard button group.
        myCancelButton.setNextFocusableComponent(myBaseButtons.getHelpButton());
        myCancelButton.setMnemonic(((Integer) myButtonBundle.getObject("CancelMn")).intValue());

        // Give the user the appropriate dialog title.
        setTitle(
                myAppRuleBundle.getString("main_apps_title"));
        // Set the window icon.
        if (LocaleManager.getSmallFendevexImage() != null) {
            // getSmallFendevexImage is called a second time here; the null test above only checked
            // the first result.
            setIconImage(LocaleManager.getSmallFendevexImage());
        }
        // Add the Applications group button and their listeners.
        myButtonConstraints = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 0, GridBagConstraints.RELATIVE, 0,
                0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                (int) getSize().getWidth(), 0);

        // The ipadx is the frame width at this point, 800 from setSize, so the button bar is 800
        // pixels wider than its minimum. A gridwidth of 0 is REMAINDER, so the bar ends its row.
        getContentPane().add(myBaseButtons, myButtonConstraints);

        // Add the a status bar to the MainFrame
        initializeAndAddStatusBar();

        //***********************************************************
        // Setup the listeners for the Applications window.

        // Add the listener for the window.
        SymWindow aSymWindow = new SymWindow(this);
        // processWindowEvent also disposes on WINDOW_CLOSING, so a close runs dispose() from both
        // places.
        addWindowListener(aSymWindow);

        // Add the action listener for the Enter and Cancel buttons.
        SymAction lSymAction = new SymAction();
        // SymComponent keeps no reference and ignores resizes, so this listener has no effect.
        addComponentListener(new ApplicationsFrame.SymComponent(this));
        myEnterButton.addActionListener(lSymAction);
        myCancelButton.addActionListener(lSymAction);

        // This is fetched last. onHelp depends on it being set.
        myWindowManager = GuiManager.getInstance().getWindowManager();
        //**********************************************************
        // Tell Swing to repaint the frame after all other gui actions
        // have been executed.
        repaint();


    }

    /**
     * The Applications constructor
     *
     * @param sTitle the title of the window provided by user
     */
    public ApplicationsFrame(String sTitle) {

        // The full default construction runs first; this then replaces the title taken from the
        // bundle.
        this();
        // Set the window title to the values supplied by the user.
        setTitle(sTitle);

    }

    private void SetTablePanelVisibility(boolean onOff) {
        myApplicationsTable.setEnabled(false);
        myApplicationsTable.setVisible(false);

    }

    /**
     * addNotify creates the native peer, and only after that does getInsets() report the
     * decorations.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // The size must be read before this call so that the requested size excludes the insets.
        super.addNotify();

        // Only the first peer creation adjusts the frame. A later addNotify after dispose() would
        // otherwise grow it again and shift components twice.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        // The frame grows by the insets so the content keeps its requested size. With insets of 4
        // left, 4 right, 23 top and 4 bottom, 800x480 becomes 808x507.
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

        Component components[] = getContentPane().getComponents();
        for (int compIndex = 0; compIndex < components.length; compIndex++) {
            Point point = components[compIndex].getLocation();
            point.translate(insets.left, insets.top);
            components[compIndex].setLocation(point);
        }
        fComponentsAdjusted = true;
    }


    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns the Cancel JButton as from initialise().
     */
    public JButton getCancelButton() {

        return myCancelButton;
    }

    /**
     * Returns the Enter JButton as from initialise().
     */
    public JButton getEnterButton() {

        return myEnterButton;
    }

    /**
     * Returns the status bar of the window.
     */
    public StatusBar getStatusBar() {

        return myStatusBar;
    }

    /**
     * Creates the standard base button group with the Help, Add, Edit, Delete, Refresh and Close buttons.
     */
    private void initialiseButtons() {
        myBaseButtons = new StandardButtons();
        myBaseButtons.addHelpButton(this);
        myBaseButtons.addAddButton(this);
        myBaseButtons.addEditButton(this);
        myBaseButtons.addDeleteButton(this);
        myBaseButtons.addRefreshButton(this);
        myBaseButtons.addCloseButton(this);
    }

    /**
     * Creates the subpanels and the Enter and Cancel buttons of the window.
     */
    private void initialize() {
        // Create the ApplicationsTable.
        myApplicationsTable = new ApplicationsTable(this);

        // Create the Enter and Cancel buttons.
        myEnterButton = new JButton();
        myCancelButton = new JButton();

        // Create the application entry panel.
        myApplicationEntryPanel = new ApplicationEntryPanel(this);

        validate();
    }

    /**
     * Creates and adds the status bar to the MainFrame.
     */
    private void initializeAndAddStatusBar() {
        String hostname;
        // The icon is looked up relative to the package of this class and cached in imageClass.
        Class theClass = imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"));
        java.net.URL url = theClass.getResource("SmallComputer_Icon.gif");
        ImageIcon icon = new ImageIcon(url);

        try {
            // A null anywhere in this chain, such as no primary server or no login info, leads to
            // "Unknown".
            hostname = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
        } catch (NullPointerException e) {
            hostname = new String("Unknown");
        }

        // This replaces the StatusBar made in the field initializer. getStatusBar returns this one
        // from here on.
        myStatusBar = new StatusBar(icon, hostname, "");

        // A gridwidth and gridheight of 0 are REMAINDER, so the status bar takes the last row and
        // column, anchored west.
        myStatusBarConstraints = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 0, 0, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                (int) getSize().getWidth(), 0);

        getContentPane().add(myStatusBar, myStatusBarConstraints);
    }

    /**
     * Returns true if the sub panel is visible on the window, used as a guard condition for adding and editing program
     * classes.
     *
     * @return boolean true if the sub panel is visible.
     */
    public boolean isAddPanelVisible() {

        return myApplicationEntryPanel.isVisible();
    }

    /**
     * Return true if a row on the program classes table is currently selected. If it is false then the user is
     * instructed to select a row and false is returned.
     *
     * @return boolean true if the selected row of the table is valid.
     */
    private boolean isApplicationSelected() {
        // A false result always shows the error dialog first, so callers only need to stop.
        if (!myApplicationsTable.isRowSelected()) {
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("null_app_selection_message"),
                    myAppRuleBundle.getString("null_selection_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Checks the inputs from the ApplicationEntryPanel are valid ensuring the application details are unique if the
     * user is trying to add a new application or the application number has not changed if the user is editing a
     * application.
     *
     * @return boolean true if the data was valid.
     */
    private boolean isDataValid() {
        boolean clashApp = false;
        boolean clashName = false;
        Application tempApplication = myApplicationEntryPanel.getApplication();

        // In edit mode the number clashes only when another row, not the selected one, already
        // uses it.
        if (isEditMode() && !myApplicationsTable.isApplicationSelected(tempApplication.getApplicationNumber())
                && myApplicationsTable.applicationExistsWithApplicationNumber(tempApplication.getApplicationNumber())) {
            clashApp = true;
        }
        if (isEditMode() && !myApplicationsTable.isApplicationWithNameSelected(tempApplication.getApplicationName())
                && myApplicationsTable.applicationExistsWithApplicationName(tempApplication.getApplicationName())) {
            clashName = true;
        }

//      Is App Number valid
        if (!Application.isValidApplicationNumber(tempApplication.getApplicationNumber())) {
            // Format checks come before the uniqueness checks, so the user sees format errors
            // first. The range in this message is read from Application, so it matches the check.
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("app#_invalid_message") + "["
                            + Application.MIN_APPLICATION_NUMBER + " .. " + Application.MAX_APPLICATION_NUMBER + "].",
                    myAppRuleBundle.getString("app#_invalid_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

//      Is App Name valid
        if (!Application.isValidApplicationName(tempApplication.getApplicationName())) {
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("app_name_invalid_message"),
                    myAppRuleBundle.getString("app_name_invalid_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

//      Is App Description valid
        if (!Application.isValidApplicationDescription(tempApplication.getApplicationDescription())) {
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("app_desc_invalid_message"),
                    myAppRuleBundle.getString("app_desc_invalid_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

//      If an add is being requested then the application number does not currently exist in the applications table.
        if ((!isEditMode() && myApplicationsTable.applicationExistsWithApplicationNumber(tempApplication
                .getApplicationNumber())) || clashApp) {
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("non_unique_app#_message"),
                    myAppRuleBundle.getString("non_unique_app#_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if ((!isEditMode() && myApplicationsTable.applicationExistsWithApplicationName(tempApplication.getApplicationName())) || clashName) {
            JOptionPane.showMessageDialog(this, myAppRuleBundle.getString("non_unique_appname_message"),
                    myAppRuleBundle.getString("non_unique_appname_error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    private boolean isEditMode() {
        return EDIT_MODE;
    }

    /**
     * Applications main entry point.
     */
    public static void main(String[] args) {

        new ApplicationsFrame().setVisible(true);
    }

    /**
     * When the Applications Table receives an add request the ApplicationEntryPanel is displayed with empty
     * application settings.
     *
     */
    public void onAdd() {
        // Provide new empty application to the add panel.
        myApplicationEntryPanel.setApplication(new Application("", myApplicationsTable.getNextApplicationNumber(), ""));

        myApplicationsTable.repaint();
        myStatusBar.setInformationText("");
        myApplicationEntryPanel.setAddTitleBorder();
        // Inform the table it needs to recalculate its size because the information panel
        // have been populated.
        repaint();

        // Prepare the add panel for an add.
        setEditMode(false);
        setAddPanelVisability(true);
    }

    /**
     * Handles the cancel of an add or edit performed on the ApplicationEntryPanel. Once the ApplicationEntryPanel is
     * hidden the buttons are reset.
     */
    void onCancel(ActionEvent event) {
        // Edit mode is cleared first so table selection can change again before the panel hides.
        setEditMode(false);
        // Remove the linkage between application and panel to prevent overwriting
        // the application being edited.
        myApplicationEntryPanel.unlinkApplications();
        setAddPanelVisability(false);
    }

    /**
     * Turns off the visibility of the Applications.
     */
    public void onClose() {
        // The window is only hidden, not disposed. The overridden setVisible with false skips the
        // refresh.
        setVisible(false);
        myStatusBar.setInformationText("");

    }

    /**
     * When an application is deleted using the ApplicationsTable the user is asked to confirm the delete before the
     * application is removed.
     */
    public void onDelete() {
        if (isApplicationSelected()) {
            int selectedOption;
            Application selectedApplication;

            // The application is about to be deleted
            setTableButtonsEnabled(false);

            // Pop confirmation dialog to user confirming the delete.
            selectedApplication = myApplicationsTable.getSelectedApplication();

            selectedOption =
                    JOptionPane.showConfirmDialog(this,
                            "Delete application " + selectedApplication.getApplicationNumber() + " ?",
                            "Confirm Delete", JOptionPane.YES_NO_OPTION);

            // No, and closing the dialog (CLOSED_OPTION), both re-enable the buttons.
            if (selectedOption == JOptionPane.YES_OPTION) {
                // Ask the table to delete the selected application.
                myApplicationsTable.deleteSelectedRow();
            } else
                setTableButtonsEnabled(true);
        }
    }

    /**
     * When the Applications Table receives an edit request the ApplicationEntryPanel is displayed with data
     * corrosponding to the selected application and hence displayed in the table.
     */
    public void onEdit() {
        // The null check guards the [0] index below. With several rows selected, only the first is
        // edited.
        if (myApplicationsTable.getSelectedApplications() != null) {
            if (isApplicationSelected()) {
                // Set before the panel is filled, while the selection still holds. setEditMode
                // locks the table to the first selected application.
                setEditMode(true);
                // Provide the add panel with an application to edit.
                myApplicationEntryPanel.setApplication(myApplicationsTable.getSelectedApplications()[0]);

                myApplicationEntryPanel.setEditTitleBorder();
                myApplicationsTable.repaint();

                // Inform the table it needs to recalculate its size because the information panel
                // have been populated.
                repaint();

                // Prepare the add panel for an edit.
                setAddPanelVisability(true);
            }
        }
    }

    /**
     * Handles the Enter action performed on the ApplicationEntryPanel. The data from the panel is translated into an
     * Application and, if valid, committed to the applicationsTable. If the data is invalid the user is notified and
     * the Enter button is enabled again.
     *
     * @param event the action event of the Enter button
     */
    public void onEnter(ActionEvent event) {

        // Disabled while validating so the same entry cannot be submitted twice. It is re-enabled
        // only when the data is invalid.
        setEnterButtonEnabled(false);
        // Copies the panel fields into the Application that isDataValid and commitApplication
        // read.
        myApplicationEntryPanel.updateApplication();

        // If valid data send off for adding or editing if the setup of the panel corrosponds to the user's request.
        if (isDataValid()) {
            Application theApplication = myApplicationEntryPanel.getApplication();
            myApplicationsTable.commitApplication(theApplication);
        } else
            setEnterButtonEnabled(true);
    }

    /**
     * Handles the Help button.
     */
    public void onHelp() {

        myWindowManager.showHelpScreen("Applications", "applications_window.html");
    }

    /**
     * Refresh the ApplicationsTable.
     */
    public void onRefresh() {
        // Disable the table buttons including refresh.
        setTableButtonsEnabled(false);

        // Ask the table delegate to perform a refresh.
        myApplicationsTable.refreshApplicationTable();
        myApplicationsTable.repaint();

        // Ask the table panel to recalculate its size.
        repaint();
    }

    /**
     * Called when the Applications is requested to Close.
     */
    void onWindowClosing(WindowEvent event) {
        dispose();
    }

    /**
     * Called when the window is opening.
     */
    void onWindowOpening(WindowEvent event) {
        // pack() resizes the frame to the layout's preferred size, replacing the size set in the
        // constructor.
        pack();
    }

    /**
     * Takes action from close button items and sub menu items.
     */
    protected void processWindowEvent(WindowEvent event) {

        // Registered window listeners see the closing event before the frame is disposed.
        super.processWindowEvent(event);

        // Manage the close event.
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }

    /**
     * Sets the visability of the ApplicationEntryPanel and the Enter and Cancel buttons.
     * <p>
     * The Add, Edit, Delete and refresh buttons on the table should be disabled when the add panel comes up.
     * </P>
     *
     * @param onOff The on/off status of the panel to be set
     */
    public void setAddPanelVisability(boolean onOff) {

        // Ensure the ApplicationEntryPanel is rightly hidden or revealed.
        myApplicationEntryPanel.setVisible(onOff);

        // Do the same for the Enter and cancel buttons.
        myEnterButton.setVisible(onOff);
        myCancelButton.setVisible(onOff);

        // When the refresh is out standing all the buttons are off.
        if (!myApplicationsTable.isRefreshOutstanding())
            setTableButtonsEnabled(!onOff);
    }

    public void setEditMode(boolean editMode) {

        Application[] selApps;
        // The selection is read before the flag changes; only the first selected application's
        // number is passed.
        selApps = myApplicationsTable.getSelectedApplications();

        EDIT_MODE = editMode;

        // With nothing selected, only the flag changes and the selection lock is left untouched.
        if ((selApps != null) && (selApps.length >= 1))
            myApplicationsTable.setSelectionChangesAllowed(!editMode, selApps[0].getApplicationNumber());

    }

    /**
     * Enables or disables the enter button.
     */
    public void setEnterButtonEnabled(boolean state) {

        myEnterButton.setEnabled(state);
    }

    /**
     * Enables or disables the Add, Refresh, Edit and Delete buttons.
     * <p>
     * The Edit and Delete buttons are always disabled while the table is empty.
     * </p>
     */
    public void setTableButtonsEnabled(boolean addPanelVisible) {

        // True enables the buttons, despite the parameter name.
        myBaseButtons.getAddButton().setEnabled(addPanelVisible);

        // If the table is empty the buttons are disabled.
        myBaseButtons.getEditButton().setEnabled(myApplicationsTable.isEmpty() ? false : addPanelVisible);
        // Edit and Delete stay off on an empty table whatever the argument is.
        myBaseButtons.getDeleteButton().setEnabled(myApplicationsTable.isEmpty() ? false : addPanelVisible);
        myBaseButtons.getRefreshButton().setEnabled(addPanelVisible);

    }

    /**
     * Extends setVisible to ensure the buttons are initially disabled and the table is refreshed when the window is
     * shown.
     */
    public void setVisible(boolean onOff) {

        if (onOff) {
            // Refresh the table state and repaint the table in case
            // the fornt panel has been requested.
            setTableButtonsEnabled(false);
            // Every show disables the buttons and reloads the table.
            myApplicationsTable.refreshApplicationTable();

            // The frame is put back at (225, 20) each time it is shown, undoing any move by the
            // user.
            this.setLocation(225, 20);
        }
        super.setVisible(onOff);
    }

    // Listens for component events on the frame.
    static class SymComponent extends ComponentAdapter {

        SymComponent(ApplicationsFrame adaptee) {
        }

        public void componentResized(ComponentEvent event) {
        }
    }

    // This code is used for window event processing
    static class SymWindow extends WindowAdapter {

        SymWindow(ApplicationsFrame adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent event) {

            Object object = event.getSource();

            // Only events whose source is this frame are forwarded.
            if (object == adaptee) {
                adaptee.onWindowClosing(event);
            }
        }

        public void windowOpening(WindowEvent event) {

            Object object = event.getSource();

            if (object == adaptee) {
                adaptee.onWindowOpening(event);
            }
        }

        private ApplicationsFrame adaptee;
    }


    // This code is used for action processing
    class SymAction implements ActionListener {

        /**
         * Dispatches the actions of the Enter and Cancel buttons.
         */
        public void actionPerformed(ActionEvent event) {

            Object object = event.getSource();

            // Dispatch is by identity of the source button. Events from any other source are
            // ignored.
            if (object == myEnterButton)
                onEnter(event);

            else if (object == myCancelButton)
                onCancel(event);
        }
    }

    // This code is used to to ensure the Jbutton reacts to Space and Enter button.
    private static class ButtonKeyListener extends KeyAdapter {

        private final ApplicationsFrame enclosingFrame;

        ButtonKeyListener(ApplicationsFrame enclosingObject) {
            enclosingFrame = enclosingObject;
        }

        public void keyPressed(KeyEvent inEvent) {

            // The key char is compared with the VK codes. Enter gives '\n' (10) and space gives
            // 32, which match VK_ENTER and VK_SPACE.
            if (inEvent.getKeyChar() == KeyEvent.VK_ENTER || inEvent.getKeyChar() == KeyEvent.VK_SPACE) {
                if (enclosingFrame.myEnterButton.hasFocus()) {
                    // doClick fires the action listeners, so the key path reaches onEnter or
                    // onCancel through SymAction.
                    enclosingFrame.myEnterButton.doClick();
                } else if (enclosingFrame.myCancelButton.hasFocus()) {
                    enclosingFrame.myCancelButton.doClick();
                }
            }
        }
    }

}
