/*
 * Hosts the application-rules window: a rules table in the lower part of a GridBagLayout frame, a
 * hidden rule entry panel above it with its own Enter and Cancel buttons, a row of standard action
 * buttons and a status bar. Add and Edit load a Rule into the entry panel and reveal it, which
 * also locks table selection through the edit-mode flag. Enter copies the panel fields into the
 * rule, validates them here and hands the rule to the table to commit, while Cancel unlocks
 * selection and hides the panel. Mode is tracked by the static EDIT_MODE flag together with
 * myAddMode. The table buttons are disabled while the panel is open and before each refresh, and
 * every showing of the frame starts a table refresh.
 */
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

public class RulesTableFrame
    extends JFrame
    implements HelpActionListener,
               AddActionListener,
               EditActionListener,
               DeleteActionListener,
               CloseActionListener,
               RefreshActionListener
{
    /**
     * Loaded from LocaleManager in the constructor; the button bundle supplies the Enter and
     * Cancel labels and their Integer mnemonics, and the rules bundle supplies the title and every
     * validation dialog text.
     */
    ResourceBundle myButtonBundle;
    ResourceBundle myAppRuleBundle;

    /**
     * Initial size set in the constructor; addNotify later grows it by the window insets, so the
     * outer frame ends up larger than 800 by 480.
     */
    private static final int FRAME_WIDTH        = 800;
    private static final int FRAME_HEIGHT       = 480;
    /**
     * Passed to setBounds for the entry panel and the table; the GridBagLayout assigns bounds
     * again whenever it lays out the content pane.
     */
    private static final int TABLE_PANEL_WIDTH  = 712;
    private static final int TABLE_PANEL_HEIGHT = 362;

    /**
     * Static, so the flag is shared by every RulesTableFrame instance; setEditMode writes it and
     * isEditMode reads it together with myAddMode.
     */
    private static boolean EDIT_MODE = false;

    private static Font TEXT_FONT = new Font("Dialog",Font.BOLD,10);

    RulesTable  myRulesTable    = null;

    StandardButtons myBaseButtons = null;
    JButton myEnterButton         = null;
    JButton myCancelButton        = null;

    RuleEntryPanel myRuleEntryPanel   = null;
    GuiWindowManager myWindowManager;

    StatusBar myStatusBar = new StatusBar();

    private GridBagConstraints myButtonConstraints;
    private GridBagConstraints myStatusBarConstraints;

    private AppRuleKeyListener myKeyListener;

    /**
     * True from onAdd until the next onEdit; while it is true isEditMode reports false even though
     * EDIT_MODE is set, so isDataValid applies the add-mode uniqueness rule.
     */
    private boolean myAddMode = false;

    /** Parameter to control Componenrt Locations. */
    boolean fComponentsAdjusted = false;

    public RulesTableFrame()
    {
        // The initialize call that follows creates the rules table and the Enter and Cancel
        // buttons, so it must come before the steps below that configure and add them.
        super();
        // add component initialization
        initialize();

        getContentPane().setLayout(new GridBagLayout());

        // The size is set before the button and status bar constraints read getSize(), so both
        // receive 800 pixels of internal horizontal padding.
        setSize(FRAME_WIDTH, FRAME_HEIGHT);
        // With false the overridden setVisible goes straight to the superclass and skips the
        // refresh path, which needs myBaseButtons that is not created yet.
        setVisible(false);

        myButtonBundle = LocaleManager.getButtonBundle();
        myAppRuleBundle = LocaleManager.getApplicationRulesBundle();

        myKeyListener = new AppRuleKeyListener(this);

        myEnterButton.setText(myButtonBundle.getString("Enter"));
        myEnterButton.setFont(TEXT_FONT);
        Dimension panelDim = new Dimension(80,25);
        myEnterButton.setMinimumSize(panelDim);
        myEnterButton.setVisible(false);
        // getObject is cast to Integer, so the bundle must hold an Integer under EnterMn, and
        // likewise CancelMn below, or a ClassCastException is thrown here.
        myEnterButton.setMnemonic( ((Integer) myButtonBundle.getObject("EnterMn")).intValue() );
        // The shared key listener lets Enter or Space on a focused button click it.
        myEnterButton.addKeyListener(myKeyListener);

        myCancelButton.setText(myButtonBundle.getString("Cancel"));
        myCancelButton.setFont(TEXT_FONT);
        myCancelButton.addKeyListener(myKeyListener);
        myCancelButton.setMinimumSize(panelDim);
        myCancelButton.setVisible(false);
        myCancelButton.setMnemonic( ((Integer) myButtonBundle.getObject("CancelMn")).intValue() );

        myRuleEntryPanel = new RuleEntryPanel(this);
        // The entry panel takes grid row 0 across five columns and two rows and stretches
        // horizontally only; it starts hidden until Add or Edit reveals it.
        getContentPane().add(myRuleEntryPanel,
                             new GridBagConstraints(0,0,5,2, 1.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                    new Insets(5,5,5,5), 9, 0) );
        myRuleEntryPanel.setBounds(5, 5, TABLE_PANEL_WIDTH, TABLE_PANEL_HEIGHT);
        myRuleEntryPanel.setVisible(false);

        getContentPane().add(myRulesTable, new GridBagConstraints(0, 2, 6, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0));
        // A y of 377 places the table below the entry panel bounds: 5 top offset plus 362 panel
        // height plus a 10 pixel gap.
        myRulesTable.setBounds(5, 377, TABLE_PANEL_WIDTH, TABLE_PANEL_HEIGHT);

        initialiseButtons();
        // Tabbing out of Cancel moves focus to the Help button of the standard button row.
        myCancelButton.setNextFocusableComponent(myBaseButtons.getHelpButton());

        setTitle(myAppRuleBundle.getString("main_apprules_title"));

        if(LocaleManager.getSmallFendevexImage() != null)
            setIconImage(LocaleManager.getSmallFendevexImage());

        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the button row ends its grid
        // row; gridheight RELATIVE makes it next-to-last in its column, leaving the last slot to
        // the status bar, whose gridheight is REMAINDER.
        myButtonConstraints = new GridBagConstraints
	    (0,
	     GridBagConstraints.RELATIVE,
	     0,
	     GridBagConstraints.RELATIVE,
	     0.0,
	     0.0,
	     GridBagConstraints.CENTER,
	     GridBagConstraints.NONE,
	     new Insets(0,0,0,0),
	     (int) this.getSize().getWidth(),
	     0);
        getContentPane().add(myBaseButtons,  myButtonConstraints);

        initializeAndAddStatusBar();
        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        addComponentListener(new SymComponent(this));
        myEnterButton.addActionListener(lSymAction);
        myCancelButton.addActionListener(lSymAction);
        myWindowManager = GuiManager.getInstance().getWindowManager();
        repaint();
    }

    /**
     * The title is set after this() so it replaces the bundle title set by the default
     * constructor.
     */
    public RulesTableFrame(String title) {
	this();
	setTitle(title);
    }

    private void SetTablePanelVisibility(boolean visible){
	myRulesTable.setEnabled(false);
	myRulesTable.setVisible(false);
    }

    /**
     * Enlarges the frame by its insets and shifts all the display components
     * by the insets, once only.
     */
    public void addNotify()
    {


	// Record the size of the window prior to calling parents addNotify.
	Dimension size = getSize();

	// The size is captured before super.addNotify because creating the native peer is what makes
	// the insets used below available.
	super.addNotify();

	// Stops a second addNotify, for example after dispose and a new show, from growing the frame
	// and shifting the components again.
	if (fComponentsAdjusted)
	    return;

	// Adjust components /according/ to the insets
	Insets ins = getInsets();
	// Worked example: insets of 4 left, 4 right, 23 top and 4 bottom turn 800 by 480 into 808 by
	// 507.
	setSize(ins.left + ins.right + size.width,
		ins.top + ins.bottom + size.height);
	// Each content-pane component is moved right by the left inset and down by the top inset.
	Component[] components = getContentPane().getComponents();
	for (int i = 0; i < components.length; i++)
	{
	    Point p = components[i].getLocation();
	    p.translate(ins.left, ins.top);
	    components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
    }

    /**
     * Filled lazily by initializeAndAddStatusBar on first use and reused afterwards.
     */
    static Class imageClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no try block.
     */
    static Class classForName(String className) {
	try
	{
	    //Calls the forName() method of the Class class
	    return Class.forName(className);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

    public JButton getCancelButton(){
	return myCancelButton;
    }

    public JButton getEnterButton(){
	return myEnterButton;
    }

    public RuleEntryPanel getRuleEntryPanel()
    {
	return myRuleEntryPanel;
    }

    public StatusBar getStatusBar()
    {
        return myStatusBar;
    }

    private void initialiseButtons()
    {
        // Each add call registers this frame as the listener, so presses arrive at onHelp, onAdd,
        // onEdit, onDelete, onRefresh and onClose.
        myBaseButtons = new StandardButtons();
        myBaseButtons.addHelpButton(this);
        myBaseButtons.addAddButton(this);
        myBaseButtons.addEditButton(this);
        myBaseButtons.addDeleteButton(this);
        myBaseButtons.addRefreshButton(this);
        myBaseButtons.addCloseButton(this);
    }

    private void initialize()
    {
        // The table receives this frame as its constructor argument, and initialiseTableColumns is
        // called on it right after creation.
        myRulesTable        = new RulesTable(this);
        myEnterButton       = new JButton();
        myCancelButton      = new JButton();

        myRulesTable.initialiseTableColumns();
        validate();
    }

    private void initializeAndAddStatusBar()
    {
        // getResource resolves the icon file name relative to the package of the looked-up Image
        // class; the class object is found on the first call and then kept in imageClass.
        ImageIcon icon = new ImageIcon( (imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("SmallComputer_Icon.gif"));

        // The status bar shows the host name from the primary server's login info, so GuiManager
        // must have a primary server with login info before this frame is built.
        String hostname = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();

        // Replaces the StatusBar created at field initialisation; getStatusBar and the handlers
        // use this new one from here on.
        myStatusBar = new StatusBar(icon, hostname, "");

	// A gridheight of 0 is REMAINDER, which makes the status bar the last row; it is anchored west
	// and padded by the frame width.
	myStatusBarConstraints = new GridBagConstraints
                            (0,
                             GridBagConstraints.RELATIVE,
                             0,
                             0,
                             0.0,
                             0.0,
                             GridBagConstraints.WEST,
                             GridBagConstraints.NONE,
                             new Insets(0,0,0,0),
                             (int) this.getSize().getWidth(),
                             0);

	getContentPane().add(myStatusBar, myStatusBarConstraints);
    }

    /**
     * True exactly while the entry panel is showing, that is during Add or Edit.
     */
    public boolean isAddPanelVisible(){
        if (myRuleEntryPanel.isVisible())
            return true;
        else
            return false;
    }

    /**
     * The isDataValid method is called only when selecting Enter within Add or Edit Mode.
     * Before a Rule can be commited the rule number, application and path name fields must
     * hold sensable entries. A check if also made to see if the rule number selected in
     * unique.
     * @return a boolean indicating data validity.
     */

    private boolean isDataValid()
    {
        // The rule reflects what the user typed only because onEnter calls updateRule before this
        // method.
        Rule updatedRule = myRuleEntryPanel.getRule();

        try{
            // Parsed only to test the format; an empty number fails parsing but is let through
            // here and skips the range check further down.
            Integer.parseInt(updatedRule.getRuleNumber());
        }
        catch (NumberFormatException e) {
           if (! updatedRule.getRuleNumber().equals("")){
                JOptionPane.showMessageDialog(
                                    this,
                                    myAppRuleBundle.getString("rule#_invalid_message")+
                                    "["+Rule.MIN_RULE_NUMBER+" .. "+Rule.MAX_RULE_NUMBER+"].",
                                    myAppRuleBundle.getString("rule#_invalid_error"),
                                    JOptionPane.ERROR_MESSAGE
                                    );
                                    return false;
                }
            }

        // In edit mode a clash counts only when the number belongs to another row: editing rule 5
        // and keeping 5 finds 5 selected and passes, while changing it to 7 when rule 7 exists
        // fails.
        boolean ruleExists = ( isEditMode() &&
                               ! myRulesTable.isRuleSelected(updatedRule.getRuleNumber())
                             ) &&
                             myRulesTable.ruleExistsWithRuleNumber(updatedRule.getRuleNumber());

        // In add mode any existing rule with that number is a clash; because this test comes
        // before the range check, a duplicate is reported first.
        boolean ruleExistsFlag = (
                (
                 ( ! isEditMode()                                             ) &&
                   myRulesTable.ruleExistsWithRuleNumber(updatedRule.getRuleNumber())
                ) ||
                  ruleExists
                );
        if (ruleExistsFlag) {
            JOptionPane.showMessageDialog(this,
                                            myAppRuleBundle.getString("non_unique_rule_message"),
                                            myAppRuleBundle.getString("non_unique_rule_error"),
                                            JOptionPane.ERROR_MESSAGE
                                            );
            return false;
        }

        // Reaching here with a non-empty number means the earlier parse succeeded, so these
        // parseInt calls cannot throw; both bounds are inclusive.
        if (! updatedRule.getRuleNumber().equals("")){
            if ( Integer.parseInt(updatedRule.getRuleNumber()) < Rule.MIN_RULE_NUMBER ||
                 Integer.parseInt(updatedRule.getRuleNumber()) > Rule.MAX_RULE_NUMBER   )
                {
                JOptionPane.showMessageDialog(
                                    this,
                                    myAppRuleBundle.getString("rule#_invalid_message")+
                                    "["+Rule.MIN_RULE_NUMBER+" .. "+Rule.MAX_RULE_NUMBER+"].",
                                    myAppRuleBundle.getString("rule#_invalid_error"),
                                    JOptionPane.ERROR_MESSAGE
                                    );
                return false;
            }
        }

        // The empty test comes first so charAt(0) below never sees an empty string; a path like
        // "bin/app" is rejected as relative, while "/bin/app" passes.
        if (updatedRule.getPathName().equals(""))
        {
            JOptionPane.showMessageDialog(
                                this,
                                myAppRuleBundle.getString("empty_path_message"),
                                myAppRuleBundle.getString("empty_path_error"),
                                JOptionPane.ERROR_MESSAGE
                                );
            return false;
        }
        else if (updatedRule.getPathName().charAt(0) != '/')
        {
            JOptionPane.showMessageDialog(
                                this,
                                myAppRuleBundle.getString("relative_path_message"),
                                myAppRuleBundle.getString("relative_path_error"),
                                JOptionPane.ERROR_MESSAGE
                                );
            return false;
        }

        // Checked last, so with several problems only the first in the order format, uniqueness,
        // range, path, application produces a dialog.
        if (updatedRule.getApplication().equals(""))
        {
        		JOptionPane.showMessageDialog(
        			    this, 
        			    myAppRuleBundle.getString("empty_application_message"),
        			    myAppRuleBundle.getString("empty_application_error"),
        			    JOptionPane.ERROR_MESSAGE
                                          );

    			return false;
        }


        return true;
    }

    private boolean isEditMode()
    {
        // Add also sets EDIT_MODE through setAddPanelVisability, so myAddMode is what tells them
        // apart: during Add this returns false, during Edit true, and with nothing open false.
        return EDIT_MODE && ! myAddMode;
    }

    /**
     * A convienience method to display the appropriate error dialogs, if no record is selected.
     */
    private boolean isRuleSelected()
    {
        // Shows the null-selection dialog itself, so callers only need to stop on false.
        if ( ! myRulesTable.isRowSelected() )
        {
            JOptionPane.showMessageDialog(
                                this,
                                myAppRuleBundle.getString("null_selection_message"),
                                myAppRuleBundle.getString("null_selection_error"),
                                JOptionPane.ERROR_MESSAGE
                                );
            return false;
        }
        return true;
    }

    /**
     * The main entry points
     */

    public static void main(String[] args)
    {
        (new RulesTableFrame()).setVisible(true);
    }

    /**
     * Performs the appropriate task when the Add button is pressed.
     */
     public void onAdd()
    {
        // Only allow an add if there is an application to add it to.
        if (myRulesTable.getApplicationCount() != 0){

            // Add mode is flagged first so the later validation treats the entry as a new rule.
            myAddMode = true;
            Rule tempRule = new Rule();

            // The new rule starts with Rule.NULL_RULE_NUMBER and the first application's number as
            // defaults.
            tempRule.setRuleNumber(Rule.NULL_RULE_NUMBER);
            tempRule.setApplication(myRulesTable.getFirstApplication().getApplicationNumber());

            myRuleEntryPanel.setRule(tempRule);

            myRuleEntryPanel.setApplications(myRulesTable.getApplications());
            myRuleEntryPanel.setAddTitleBorder();
            myRulesTable.repaint();
            myStatusBar.setInformationText("");
            repaint();

            // Revealing the panel also sets edit mode, locking table selection, and disables the
            // table buttons unless a refresh is outstanding.
            setAddPanelVisability(true);
        }
        else // User has not created any applications so no point adding rules
        {
            // With no applications the panel is never shown; only an information dialog appears.
            JOptionPane.showMessageDialog(
                                this,
                                myAppRuleBundle.getString("apprule_missing_apps"),
                                myAppRuleBundle.getString("apprule_error_dialog_title"),
                                JOptionPane.INFORMATION_MESSAGE
                                );
        }
    }

     void onCancel(ActionEvent e)
    {
	// Clears EDIT_MODE and unlocks table selection before the panel is hidden; myAddMode keeps its
	// value until the next onEdit.
	setEditMode(false);
	myRuleEntryPanel.unlinkRules();
	// Hiding re-enables the table buttons unless a refresh is outstanding.
	setAddPanelVisability(false);
    }

    /**
     * Hides the frame and clears the status bar text.
     */
    public void onClose()
    {
	// The overridden setVisible with false only hides the frame; the next show reloads the table.
	setVisible(false);
	myStatusBar.setInformationText("");
    }

    /**
     * Performs the relevant task upon the delete of a rule.
     */
    public void onDelete()
    {
        if (isRuleSelected())
        {
            // The table buttons stay disabled while the confirm dialog is open.
            setTableButtonsEnabled(false);
            // Only the first selected rule is named in the confirmation text.
            Rule ruleToDeselect = myRulesTable.getSelectedRules()[0];

            int n = JOptionPane.showConfirmDialog( this,
                                                   ("Delete Rule Number "+ruleToDeselect.getRuleNumber()+" ?"),
                                                   "Confirm Delete",
                                                   JOptionPane.YES_NO_OPTION
                                                 );
       	    // 0 is JOptionPane.YES_OPTION, which deletes the selected row and leaves the buttons
       	    // disabled here; No returns 1 and closing the dialog returns -1, and both re-enable
       	    // the buttons.
       	    if (n == 0){
                myRulesTable.deleteSelectedRow();
       	    }
            else
             setTableButtonsEnabled(true);
        }
    }

    /**
     * Performs the relevant task upon request of editing a rule.
     */
    public void onEdit()
    {
        if (myRulesTable.getApplicationCount() != 0){

            // The null check runs first, so when getSelectedRules returns null no dialog appears;
            // otherwise isRuleSelected shows one when no row is selected.
            if ( (myRulesTable.getSelectedRules() != null ) &&
                 isRuleSelected()
            )
            {
                // Clearing add mode makes isEditMode true once EDIT_MODE is set on the next line,
                // and setEditMode locks selection on the first selected rule number.
                myAddMode = false;
                setEditMode(true);

                // The application list is loaded into the panel before the selected rule, the same
                // order onAdd uses.
                myRuleEntryPanel.setApplications(myRulesTable.getApplications());
                myRuleEntryPanel.setRule(myRulesTable.getSelectedRules()[0]);
                myRuleEntryPanel.setEditTitleBorder();
                myRulesTable.repaint();

                myStatusBar.setInformationText("");
                repaint();
                setAddPanelVisability(true);
            }
            }
        else // User has not created any applications so no point adding rules
        {
            JOptionPane.showMessageDialog(
                                this,
                                myAppRuleBundle.getString("apprule_missing_apps"),
                                myAppRuleBundle.getString("apprule_error_dialog_title"),
                                JOptionPane.INFORMATION_MESSAGE
                                );
        }    }

     public void onEnter(ActionEvent e)
    {
        // Copies the panel fields into its Rule so isDataValid checks what was typed; when
        // validation fails a dialog has been shown and nothing is committed.
        myRuleEntryPanel.updateRule();
        if (isDataValid()) {
            Rule tempUpdatedRule = myRuleEntryPanel.getRule();
            myRulesTable.commitRule(tempUpdatedRule);
        }
    }

    public void onHelp()
    {
	// The help page opens through the window manager obtained at the end of the constructor.
	myWindowManager.showHelpScreen("Application Rules", "application_rules_window.html");
    }

    public void onRefresh(){
	// Buttons are disabled before the reload starts and are not re-enabled in this method.
	setTableButtonsEnabled(false);
	myRulesTable.refreshRuleTable();
	myRulesTable.repaint();
	repaint();
    }

    void onWindowClosing(WindowEvent e)
    {
        dispose();
    }

    void onWindowOpening(WindowEvent e)
    {
        pack();
    }

    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        // A closing event disposes the frame here as well as through SymWindow, which calls
        // onWindowClosing.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
    }

    /**
     * Set the visibility, on (true) or off (false), of the add panel
     * and its Enter and Cancel buttons.
     * @param visible a boolean value
     */

    public void setAddPanelVisability(boolean visible)
    {
	myRuleEntryPanel.setVisible(visible);
	myEnterButton.setVisible(visible);
	myCancelButton.setVisible(visible);

	// While a refresh is outstanding the table buttons keep their current state; otherwise they
	// turn off when the panel shows and on when it hides.
	if ( ! myRulesTable.isRefreshOutstanding() )
	    setTableButtonsEnabled(! visible );

	// Only showing sets edit mode; hiding leaves it unchanged, which is why onCancel clears it
	// first.
	if (visible)
	    setEditMode(true);
    }

    /**
     * Sets the edit mode; while it is on, selection changes in the table are not allowed.
     * @param editMode a value to set the edit mode ON(true) or OFF(false)
     */

    public void setEditMode(boolean editMode)
    {
        // The selection is read before the flag changes; with no selected rule only the flag is
        // updated and the table is not told anything.
        Rule selectedRules[] = myRulesTable.getSelectedRules();
        EDIT_MODE = editMode;
        if (selectedRules != null && selectedRules.length >= 1)
	    myRulesTable.setSelectionChangesAllowed(!editMode,selectedRules[0].getRuleNumber());
    }

    /**
     * Enables or disables the enter button.
     * @param enabled boolean representin enabled(true) or disabled (false)
     */

    public void setEnterButtonEnabled(boolean enabled){
	myEnterButton.setEnabled(enabled);
    }

    public void setTableButtonsEnabled(boolean enabled)
    {
        myBaseButtons.getAddButton().setEnabled(enabled);
        // Edit and Delete stay off on an empty table whatever the argument; Add and Refresh follow
        // it, and Help and Close are not touched.
        myBaseButtons.getEditButton().setEnabled(  myRulesTable.isEmpty() ? false : enabled );
        myBaseButtons.getDeleteButton().setEnabled(myRulesTable.isEmpty() ? false : enabled );
        myBaseButtons.getRefreshButton().setEnabled(enabled);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // Every show disables the table buttons, reloads the rules and places the frame at
            // screen position 225,20 before it appears.
            setTableButtonsEnabled(false);
            myRulesTable.refreshRuleTable();
            setLocation(225,20);
        }
        super.setVisible(visible);
    }

    class SymAction
        implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            // Dispatches by event source so one listener instance serves both the Enter and Cancel
            // buttons.
            if (object == myEnterButton)
                    onEnter(event);
            else
            if (object == myCancelButton)
		    onCancel(event);
        }
    }

    private static class AppRuleKeyListener extends KeyAdapter
    {
        private final RulesTableFrame frame;

        AppRuleKeyListener(RulesTableFrame frame)
        {
            this.frame = frame;
        }

        /**
         * Key char 10 is the newline produced by the Enter key and 32 is space; whichever of the
         * two buttons has focus is clicked, which runs SymAction and so onEnter or onCancel.
         */
        public void keyPressed(KeyEvent e)
        {
            // Carriage return
            if ((e.getKeyChar() == 10) ||
                // Space Key
                (e.getKeyChar() == 32))
            {
		if(frame.myEnterButton.hasFocus()){
		    frame.myEnterButton.doClick();
		} else if (frame.myCancelButton.hasFocus()){
		    frame.myCancelButton.doClick();
		}
            }
        }
    }

    /**
     * RulesTableFrame default ComponentListener
     */
    static class SymComponent
        extends ComponentAdapter
    {
        private final RulesTableFrame frame;
        SymComponent(RulesTableFrame frame)
        {
            this.frame = frame;
        }

        /**
         * Left empty, so a resize triggers no extra work.
         */
        public void componentResized(ComponentEvent e)
        {
        }
    }

    /**
     * RulesTableFrame default WindowListener
     */
    static class SymWindow
        extends WindowAdapter
    {
        private final RulesTableFrame frame;

        SymWindow(RulesTableFrame frame)
        {
            this.frame = frame;
        }

        /**
         * Forwards the closing event only when this frame is its source.
         */
        public void windowClosing(WindowEvent e)
        {
            Object object = e.getSource();
            if (object == frame)
                frame.onWindowClosing(e);
        }

        public void windowOpening(WindowEvent e)
        {
            Object object = e.getSource();
            if (object == frame)
                frame.onWindowOpening(e);
        }
    }
}
