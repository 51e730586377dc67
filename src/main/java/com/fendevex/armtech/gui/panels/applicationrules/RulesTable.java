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

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * This class represents an application rule table, and implements various methods to manipulate it.
 */
public class RulesTable extends JPanel implements ResponseReceiver, ListSelectionListener {
	private static final String HIERARCHY_APPRULES = new String("armtech.system.apprule");
	private static final String HIERARCHY_APPS = new String("armtech.system.appl");

	/**
	 * Starts true so the table counts as refreshing until the first daemon reply arrives.
	 */
	private boolean myRefreshOutstanding = true;
	private boolean selectionChangesAllowed = true;
	private int lockedSelection = -1;
	
	JScrollPane myScrollPane = null;
	RulesTableModel myTableModel = null;
	JTable myRuleTable = null;
	private Vector myApplications = new Vector();
	private boolean responseGood = true;
	private boolean TEST = false;
	private ResourceBundle myAppRuleBundle;
	
	RulesTableFrame myRulesTableFrame;


	/**
	 * This creates a new RulesTable,
	 */
	public RulesTable(RulesTableFrame newRulesTableFrame) {
		super();
		myRulesTableFrame = newRulesTableFrame;
		myAppRuleBundle = LocaleManager.getApplicationRulesBundle();
		// Must run before the layout code below, which uses myScrollPane and myRuleTable.
		initialize();
		this.setLayout(new GridBagLayout());  
		this.getInsets();
		this.setSize(504, 285);
		add(myScrollPane, new GridBagConstraints(0, 0, 1, 3, 1.0, 1.0
            ,10, 1, new Insets(5, 5, 5, 5),0,0));
		myScrollPane.setBounds(5, 5, 415, 275);
		myScrollPane.getViewport().add(myRuleTable);
		myRuleTable.setBounds(0, 0, 412, 272);
		myRuleTable.getTableHeader().setReorderingAllowed(false);
		myRuleTable.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Columns come only from initialiseTableColumns, so later setModel calls in
		// loadApplicationRulesFrom do not rebuild or reset them.
		myRuleTable.setAutoCreateColumnsFromModel(false);
		myRuleTable.setModel(myTableModel);
		myRuleTable.setColumnSelectionAllowed(false);
		myRuleTable.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Adds a rule to this table model.
	 * @param   rule	the new rule to be added to the table.	
	 */
	public void addRow(Rule rule) {
		myTableModel.addRule(rule);
	}

	/**
	 * Adds multiple rules to this table.
	 * @param   newRows	a vector contains the rules to be added to the table.
	 */
	public void addRows(Vector newRows) {
		myTableModel.addRules(newRows);
	}


	/**
	 * Sends a request to the daemon to add the given rule.
	 * @param   rule	the new rule to be added to the table.
	 */
	public void commitRule(Rule rule) {        
		myRulesTableFrame.getStatusBar().start();
		myRulesTableFrame.getStatusBar().setInformationText(myAppRuleBundle.getString("commit_rule_status"));
		SocketAPI.addElement(this, GuiManager.getInstance().getLoginInfo(), HIERARCHY_APPRULES, rule);
	 }

	 /**
	 * Sends a request to the daemon to delete the given rule.
	 * @param   rule	the rule to be deleted from the table.
	 */
	 public void deleteRule(Rule rule) {
	 	myRulesTableFrame.getStatusBar().start();
		myRulesTableFrame.getStatusBar().setInformationText(myAppRuleBundle.getString("delete_rule_status"));
		SocketAPI.deleteElement(this, GuiManager.getInstance().getLoginInfo(), new String(HIERARCHY_APPRULES), rule);
	 }
	 
	 
	 /**
	  * This causes the selected row to be deleted.
	  */
	 public void deleteSelectedRow() {
		deleteRule(getSelectedRule());
	 }

	/**
	 * Returns the value of myApplications.size().
	 */
	public int getApplicationCount() {
		return myApplications.size();
	}
	
	/**
	 * Returns the value of myApplications.
	 */ 
	public Vector getApplications() {
		return myApplications;
	}

	/**
	 * Returns the application at index 0 of myApplications.
	 */ 
	public Application getFirstApplication() {
		return (Application)myApplications.firstElement();
	}
	
	/**
	 * Returns the rule at index 0 of this table.
	 */ 
	public Rule getFirstRule() {
		return myTableModel.getRuleAtRow(0);
	}

	/**
	 * Returns the value of this table's model.
	 */
	public RulesTableModel getModel() {
		return myTableModel;
	}
	
	/**
	 * Returns the lowest unused Application Rule number, starting from 1.
	 */
	 public String getNextRuleNumber() {
	 	Hashtable usedNumbers = new Hashtable();
	 	
	 	for(int i=0; i<myTableModel.getRowCount(); i++) {
	 		// The Integer(String) constructor throws NumberFormatException if any rule number in
	 		// the table is not numeric.
	 		usedNumbers.put(new Integer(myTableModel.getRuleAtRow(i).getRuleNumber()), new Integer(0));
	 	}
	 	
	 	// Only numbers 1 to 65534 are tried. If the table holds {1, 2, 4}, the result is "3". If
	 	// every number is taken, the result is an empty string.
	 	for(int i=Rule.MIN_RULE_NUMBER; i<Rule.MAX_RULE_NUMBER; i++) {
	 		Integer newNumber = new Integer(i);
	 		
	 		if(usedNumbers.get(newNumber) == null) {
				return new String(newNumber.toString());
			}
		}
	 	
	 	return new String("");
	 }

	/**
	 * Returns the rule that is currently in the selected row.
	 */ 
	public Rule getSelectedRule() {
		// getSelectedRow returns -1 when nothing is selected, and that value is passed to the
		// model unchanged.
		return myTableModel.getRuleAtRow(myRuleTable.getSelectedRow());
	}
	
	/**
	 * Returns any rules that are currently in the selected rows, as an array of Rule.
	 */ 
	public Rule[] getSelectedRules() {
		int[] selectedRows = myRuleTable.getSelectedRows();
		Rule[] selectedRules = new Rule[selectedRows.length];
		
		for(int i=0; i<selectedRows.length; i++) {
			selectedRules[i] = myTableModel.getRuleAtRow(selectedRows[i]);
			
			// A single unresolved row makes the whole result null rather than a partial array.
			if(selectedRules[i] == null) {
				return null;
			}
		}
		
		return selectedRules;
		}

	/**
	 * Creates the table columns from the column data of the table model.
	 */
	public void initialiseTableColumns() {
		DefaultTableCellRenderer cellRenderer = null;
		// Left null, so each TableColumn uses the table's default editor for the column class.
		TableCellEditor cellEditor = null;
		
		for(int i=0; i<myTableModel.getColumnCount(); i++) {
			cellRenderer = new DefaultTableCellRenderer();
			cellRenderer.setHorizontalAlignment(myTableModel.getColumnDataAt(i).getAlignment());
			
			TableColumn newColumn = new TableColumn(i,
				myTableModel.getColumnDataAt(i).getWidth(),
				cellRenderer,                                                        
				cellEditor);   
							 
			myRuleTable.addColumn(newColumn);
		}
	}

	/** 
	 * Initialises the test data source when in test mode.
	 */	
	public void initialiseTableData() {
		if(TEST) {
			SAPIS.init();
		}
	}

	/**
	 * Handles the initialisation of the RulesTable GUI
	 * Components.
	 */
	private void initialize() {
		myScrollPane = new JScrollPane();
		myTableModel = new RulesTableModel();
		myRuleTable = new JTable();
	}
	
	/**
	 * This method returns true if the table has no rows.
	 */
	public boolean isEmpty() {
		// This counts the view's rows, which come from myTableModel.
		if(myRuleTable.getRowCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This method returns true if a refresh of the application rule table
	 * is in progress.
	 */
	public boolean isRefreshOutstanding() {
		return myRefreshOutstanding; 
	}
	
	/**
	 * This method returns true if there is a row currently selected.
	 */
	public boolean isRowSelected() {
		int[] selectedRows = myRuleTable.getSelectedRows();
		
		// getSelectedRows returns an empty array when nothing is selected, so the length test
		// decides the result.
		if(selectedRows == null) {
			return false;
		} else if(selectedRows.length > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method takes a given argument and compares it to the rule numbers
	 * of the currently selected rows.
	 */
	public boolean isRuleSelected(String ruleNumber) {
		Rule[] selectedRows = getSelectedRules();
		
		if(selectedRows == null) {
			return false;
		} else {
			for(int i=0; i<selectedRows.length; i++) {
				if(selectedRows[i].getRuleNumber().equals(ruleNumber)) {
					return true;
				}
			}
			
			return false;
		}
	}
	
	/**
	 * List the application rule fields.
	 */
	private void listAppRuleFields() {
		if(TEST) {
			SAPIS.listChildren(this, GuiManager.getInstance().getLoginInfo(), new String("armtech.entities.apprules"), true);
		} else {
			SocketAPI.listChildren(this, GuiManager.getInstance().getLoginInfo(), new String(HIERARCHY_APPRULES), true);
		}
	}
	
	/**
	 * This method takes a string, which is ApplicationRules taken from the daemon,
	 * and calls the appropriate method in RuleTable to load the rules into the table.
	 */
	private void loadApplicationRulesFrom(String applicationRuleString) {
		Vector appRules = new Vector();
		int startPosition = 0;
		int endPosition = 0;
		
		// The model is cleared before parsing, so a reply with no complete record leaves the table
		// empty.
		myTableModel.resetTable();
		myRuleTable.setModel(myTableModel);
		
		// Records are separated by a blank line ("\n\n"), and each kept substring retains its own
		// final "\n" so that the field loop below also sees the last line. For example,
		// "rule:1\npath:/a\n\nrule:2\n\n" yields "rule:1\npath:/a\n" and "rule:2\n". Any text
		// after the last "\n\n" is dropped.
		while((startPosition < applicationRuleString.length())
				&& (startPosition != -1) && (applicationRuleString.indexOf("\n\n", startPosition) != -1)) {
							
			endPosition = applicationRuleString.indexOf("\n\n", startPosition);
			appRules.addElement(applicationRuleString.substring(startPosition, (endPosition + 1)));
			startPosition = (endPosition + 2);			
		}
		
		Rule newRules[] = new Rule[appRules.size()];
				
		for(int ruleIndex=0; ruleIndex<appRules.size(); ruleIndex++) {
			String ruleString = (String)appRules.elementAt(ruleIndex);
			int newFieldStartPosition = 0;
			int newFieldEndPosition = 0;
			String newFieldLabel = "";
			String newFieldValue = "";
			newRules[ruleIndex] = new Rule();

			while((ruleString.indexOf("\n", newFieldStartPosition) != -1)){	
				newFieldEndPosition = ruleString.indexOf("\n", newFieldStartPosition);
				newFieldLabel = ruleString.substring(newFieldStartPosition, newFieldEndPosition);
				// The value is everything after the first colon, so "path:/a:b" gives "/a:b". A
				// line with no colon gives the whole line as its value.
				newFieldValue = newFieldLabel.substring(newFieldLabel.indexOf(":") + 1, newFieldLabel.length());
				
				// The prefixes are tested with their colons, so "rule-strength:" never matches
				// "rule:" and "!arg:" never matches "arg:".
				if(newFieldLabel.startsWith("rule:")) {
					newRules[ruleIndex].setRuleNumber(newFieldValue);
				} else if(newFieldLabel.startsWith("path:")) {
					newRules[ruleIndex].setPathName(newFieldValue);
				} else if(newFieldLabel.startsWith("command:")) {
					newRules[ruleIndex].setCommand(newFieldValue);
				} else if(newFieldLabel.startsWith("arg:")) {
					newRules[ruleIndex].addArgument(newFieldValue);
				} else if(newFieldLabel.startsWith("!arg:")) {
					// An empty excluded argument is skipped rather than stored.
					if(!newFieldValue.equals("")) {
						newRules[ruleIndex].addExcludedArgument(newFieldValue);
					}
				} else if(newFieldLabel.startsWith("env:")) {
					newRules[ruleIndex].addEnvironment(newFieldValue);
				} else if(newFieldLabel.startsWith("!env:")) {
					if(!newFieldValue.equals("")) {
						newRules[ruleIndex].addExcludedEnvironment(newFieldValue);
					}
				} else if(newFieldLabel.startsWith("appl:")) {
					newRules[ruleIndex].setApplication(newFieldValue);
				} else if(newFieldLabel.startsWith("rule-strength:")) {
					newRules[ruleIndex].setRuleStrength(newFieldValue);
				} else if(newFieldLabel.startsWith("proc-strength:")) {
					newRules[ruleIndex].setProcessStrength(newFieldValue);
				} else {
					System.out.println(new String("ERROR: Apprule field received from daemon not recognised: " + newFieldLabel));
				}
				
				newFieldStartPosition = ruleString.indexOf("\n", newFieldStartPosition) + 1;
				
				if(newFieldStartPosition >= ruleString.length()) {
					break;
				}
			}
		}
		
		// This requires Rule to be Comparable, otherwise it throws ClassCastException. Rows appear
		// in Rule's natural order, not in the daemon's order.
		Arrays.sort(newRules);
		
		Vector newRuleVector = new Vector(newRules.length);
		
		for(int i=0; i<newRules.length; i++) {
			newRuleVector.add(newRules[i]);
		}
		
		addRows(newRuleVector);
	}
	
	private void receiveAddElementResponse(AddElementResponse response) {
		if(response.isResponseValid()) {
			// On success the table is reloaded from the daemon instead of inserting the rule
			// locally, so the rows always reflect the daemon's state.
			refreshRuleTable();
			myRulesTableFrame.setAddPanelVisability(false);
		} else {
			JOptionPane.showMessageDialog(
				myRulesTableFrame,
				myAppRuleBundle.getString("apprule_error_add"),
				myAppRuleBundle.getString("apprule_error_dialog_title"),
				JOptionPane.ERROR_MESSAGE
			);
		}
	}

	private void receiveBadResponse(BadResponse response) {
		// Clearing the flag here lets receiveResponse stop the status bar and re-enable the
		// buttons after a communication error.
		setRefreshOutstanding(false);
		JOptionPane.showMessageDialog(
			myRulesTableFrame,
			new String(myAppRuleBundle.getString("apprule_error_comms")
				+ response.getErrorMessage()),
			myAppRuleBundle.getString("apprule_error_dialog_title"),
			JOptionPane.ERROR_MESSAGE
		);
	}

	private void receiveDeleteElementResponse(DeleteElementResponse response) {
		if(response.isResponseValid()) {
			refreshRuleTable();
		} else {
			JOptionPane.showMessageDialog(
				myRulesTableFrame,
				myAppRuleBundle.getString("apprule_error_delete"),
				myAppRuleBundle.getString("apprule_error_dialog_title"),
				JOptionPane.ERROR_MESSAGE
			);
		}
	}

	private void receiveGetValuesResponse(GetValuesResponse response) {
		String existingProblems = new String("");
		
		if(response.isResponseValid()) {
			Vector responseValues = response.getValues();

			// Index 0 holds the rules and index 1 the applications, matching the order of the two
			// paths requested in refreshRuleTable.
			if(responseValues.size() > 0) {
				if(response.getStatusAt(0) == true) {
					loadApplicationRulesFrom(responseValues.elementAt(0).toString());
				} else {
					existingProblems = myAppRuleBundle.getString("apprule_get_error1");
				}
			}
			
			if(responseValues.size() > 1) {
				if(response.getStatusAt(1) == true) {
					myApplications = Application.createApplicationsFrom(responseValues.elementAt(1).toString());
					
					// With no applications known, a rule cannot name one, so the entry panel's
					// Enter key is locked.
					if(myApplications.size() == 0) {
						myRulesTableFrame.getRuleEntryPanel().lockEnterKeyDisabled();
					} else {
						myRulesTableFrame.getRuleEntryPanel().unlockEnterKey();
					}
				// If there's already a problem displayed, don't overwrite it, just append;
				} else if(existingProblems.length() > 0) {
					existingProblems = new String(existingProblems + "\n" + myAppRuleBundle.getString("apprule_get_error3"));   
				} else {
					existingProblems = myAppRuleBundle.getString("apprule_get_error2");
				}
			}

			// The first row is selected after every successful load so that a selection exists
			// whenever rows do.
			if(myRuleTable.getRowCount() > 0) {   
				myRuleTable.setRowSelectionInterval(0, 0);
			}

			if(existingProblems.length() > 0) {
 				JOptionPane.showMessageDialog(
					myRulesTableFrame,
					existingProblems,
					myAppRuleBundle.getString("apprule_error_dialog_title"),
					JOptionPane.ERROR_MESSAGE
				);
			}
		} else {
			JOptionPane.showMessageDialog(
				myRulesTableFrame,
				myAppRuleBundle.getString("apprule_error_refresh"),
				myAppRuleBundle.getString("apprule_error_dialog_title"),
				JOptionPane.ERROR_MESSAGE
			);
		}
		
		// This runs on both success and failure, so a failed refresh still ends edit mode and lets
		// the status bar stop.
		setRefreshOutstanding(false);
		myRulesTableFrame.setEditMode(false);
	}
	
	/**
	 * This method deals with the reception of a Response from
	 * SocketManager.
	 */
	public void receiveResponse(Response incomingResponse) {
		if (incomingResponse instanceof BadResponse) {
			receiveBadResponse((BadResponse)incomingResponse);
		} else if (incomingResponse instanceof GetValuesResponse) {
			receiveGetValuesResponse((GetValuesResponse)incomingResponse);
		} else if (incomingResponse instanceof AddElementResponse) {
			receiveAddElementResponse((AddElementResponse)incomingResponse);
		} else if (incomingResponse instanceof DeleteElementResponse) {
			receiveDeleteElementResponse((DeleteElementResponse)incomingResponse);
		}
		
        // Buttons stay disabled while a refresh is pending. Add and delete successes start a new
        // refresh, so the buttons wait for that reply.
        if(!isRefreshOutstanding() && !myRulesTableFrame.isAddPanelVisible()) {
			myRulesTableFrame.setTableButtonsEnabled(true);
		}
		
		myRuleTable.repaint();
		this.repaint();
		myRulesTableFrame.repaint();
		
    	// For the same reason, the status bar started by commitRule or deleteRule keeps running
    	// until the follow-up refresh answers.
    	if(!isRefreshOutstanding()) {
    	    myRulesTableFrame.getStatusBar().stop();
    	    myRulesTableFrame.getStatusBar().setInformationText("");
	   	}
	}
	
	/**
	 * Method to refresh the application rule table.
	 */
	public void refreshRuleTable() {
		if(TEST) {
			SAPIS.getValues(this, GuiManager.getInstance().getLoginInfo(), new String[]{"armtech.entities.apprules.1.PATH"}, true);
		} else {
			// In TEST mode the flag is not set, so the status bar is never started for a test
			// refresh.
			setRefreshOutstanding(true);
			myRulesTableFrame.getStatusBar().start();
			myRulesTableFrame.getStatusBar().setInformationText(myAppRuleBundle.getString("retrieve_rule_status"));
			SocketAPI.getValues(this, GuiManager.getInstance().getLoginInfo(), new String[]{HIERARCHY_APPRULES, HIERARCHY_APPS}, true);
		}
	}
	
	/**
	 * this method tests if there is a rule in the table with a given rule-number.
	 */
	public boolean ruleExistsWithRuleNumber(String ruleNumber) {
		for(int i=0; i<myTableModel.getRowCount(); i++) {
			if(myTableModel.getRuleAtRow(i).getRuleNumber().equals(ruleNumber)) {
				return true;
			}
		}
		
		return false;
	}
		
	/**
	 * Sets the value of myRefreshOutstanding.
	 */
	public void setRefreshOutstanding(boolean refreshOutstanding) {
		myRefreshOutstanding = refreshOutstanding;
	}
	
	/**
	 * This method changes the contents of an existing row.
	 */
	public void setRowAt(int rowNumber, Rule rule) {
		myTableModel.setRuleAt(rowNumber, rule);
	}		
	
	/**
	 * This method sets whether adjustments in selections are permitted, and, if not
	 * locks the selection to the value passed to it.
	 */
	public void setSelectionChangesAllowed(boolean changesAllowed, String lockedRuleNumber) {
		selectionChangesAllowed = changesAllowed;

        if(changesAllowed) {
         	lockedSelection = -1;
		} else {
			// Throws NumberFormatException when locking with a non-numeric rule number. When
			// unlocking, lockedRuleNumber is ignored.
			lockedSelection = Integer.parseInt(lockedRuleNumber);	
		}
	}

	/**
	 * this method controls changes in the selected row. If the selection
	 * has been locked, then this method will reset the selected row to
	 * the row of the locked rule.
	 */
	public void valueChanged(ListSelectionEvent event) {
		// Removing this listener is necessary to stop recursion;
		myRuleTable.getSelectionModel().removeListSelectionListener(this);

		// The row is looked up by rule number, not by index, so the lock follows the rule after a
		// refresh re-sorts the table. If that rule is no longer in the model, the selection is
		// left as the user made it.
		if(!selectionChangesAllowed && (lockedSelection != -1)) {
			int lockedRow = myTableModel.getIndexOfRuleWithNumber(lockedSelection);
			
			if(lockedRow != -1) {
				myRuleTable.clearSelection();
				myRuleTable.addRowSelectionInterval(lockedRow, lockedRow);
			}
		}

		myRuleTable.getSelectionModel().addListSelectionListener(this);
	}
}
