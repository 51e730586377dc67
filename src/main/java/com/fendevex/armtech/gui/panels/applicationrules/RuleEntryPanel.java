/*
 * A Swing form that edits one Rule through a working copy. setRule keeps the given rule, copies it
 * into a fresh working Rule and fills the fields, adjusters and application combo box from that
 * copy. updateRule reads the widgets back into the working copy, and commitRuleChanges then copies
 * it onto the kept rule. getRule returns the kept rule once changes are committed and the working
 * copy otherwise; unlinkRules drops both. A DocumentToButtonManager ties the frame's enter button
 * to the path field's document, and the nested renderer formats Application entries in the combo
 * box.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.armtech.gui.util.DocumentToButtonManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.TextFieldLimiter;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class RuleEntryPanel extends JPanel {
	// Constants
	private static final int MAX_LENGTH = 255; //longest string allowed
	
	// components
	private ResourceBundle myAppRulesBundle = LocaleManager.getApplicationRulesBundle();
	/**
	 * The rule handed to setRule; only commitRuleChanges writes to it, so the caller's rule is
	 * untouched until a commit.
	 */
	private Rule myRule = null;
	/**
	 * Working copy that updateRule fills from the widgets; it must be non-null before updateRule
	 * or commitRuleChanges runs, which setRule or getRule ensures.
	 */
	private Rule myCurrentStateRule = null;
	
	/**
	 * Decides which of the two rules getRule returns; set by commitRuleChanges and cleared only by
	 * unlinkRules, not by setRule.
	 */
	private boolean changesCommitted = false;
	JLabel myPathNameLabel = new JLabel();
	JTextField myPathNameTextField = new JTextField(30);
	JLabel myRuleNumberLabel = new JLabel();
	JLabel myArgumentsLabel = new JLabel();
	JTextField myArgumentsTextField = new JTextField();
	JLabel myEnvironmentLabel = new JLabel();
	JTextField myEnvironmentTextField = new JTextField();
	JLabel myApplicationLabel = new JLabel();
	DefaultComboBoxModel myComboBoxModel = new DefaultComboBoxModel();
	JComboBox myApplicationComboBox = new JComboBox(myComboBoxModel);
	JLabel myCommandLabel = new JLabel();
	JTextField myCommandTextField = new JTextField();
	JLabel myRuleStrength = new JLabel();
	JTextField myLocaleTextField = new JTextField();
	JLabel myLocaleLabel = new JLabel();
	JLabel myExcludedArgumentsLabel = new JLabel();
	JTextField myExcludedArgumentsTextField = new JTextField();
	JLabel myExcludedEnvironmentsLabel = new JLabel();
	JTextField myExcludedEnvironmentsTextField = new JTextField();
	DefaultNumberAdjusterBoxModel myRuleStrengthBoxModel = new DefaultNumberAdjusterBoxModel(0, new Integer(0), new Integer(1), new Integer(127), new Integer(-128));
	DefaultNumberAdjusterBoxModel myProcessStrengthBoxModel = new DefaultNumberAdjusterBoxModel(0, new Integer(0), new Integer(1), new Integer(127), new Integer(-128));
	/**
	 * Read-only; only setRule writes to it, and updateRule never reads it back.
	 */
	JTextField myRuleNumberField = new JTextField();
	NumberAdjusterBox myRuleStrengthAdjuster = new NumberAdjusterBox(myRuleStrengthBoxModel);
	NumberAdjusterBox myProcessStrengthAdjuster = new NumberAdjusterBox(myProcessStrengthBoxModel);
	JLabel myProcessStrengthLabel = new JLabel();
	ResourceBundle myBundle;
	/**
	 * Links the path field's document to the frame's enter button; the constructor registers both
	 * with it.
	 */
	DocumentToButtonManager myDocumentToButtonManager = new DocumentToButtonManager();
	RulesTableFrame myRulesTableFrame;
	
	/**
	 * The frame must already have its enter and cancel buttons, because they are placed in this
	 * panel and registered with the document manager. Labels sit in columns 0, 2 and 4 and inputs
	 * in columns 1, 3 and 5 of the grid.
	 */
	public RuleEntryPanel(RulesTableFrame rtf) {
		super();
		Dimension tinyTextFieldDimension = new Dimension(60, 24), smallTextFieldDimension = new Dimension(110, 24);
		Insets defaultInsets = new Insets(5, 5, 5, 5);
		myRulesTableFrame = rtf;
		myBundle = LocaleManager.getApplicationRulesBundle();
		this.setLayout(new GridBagLayout());

		this.getInsets();

		this.setSize(640, 480);
        myPathNameTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));
		myArgumentsTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));
		myEnvironmentTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));
		myCommandTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));
		myExcludedArgumentsTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));
		myExcludedEnvironmentsTextField.setDocument(new TextFieldLimiter(MAX_LENGTH));

		//rule number
		myRuleNumberLabel.setText(myAppRulesBundle.getString("rule_number"));
		this.add(myRuleNumberLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		// Spans columns 1 and 2, so the read-only number field fills the space beside the two
		// strength controls in the row below.
		this.add(myRuleNumberField, new GridBagConstraints(1, 0, 2, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		myRuleNumberField.setMargin(Constants.DEFAULT_INSETS);
		myRuleNumberField.setEditable(false);
		
				
		//arguments
		myArgumentsLabel.setText(myAppRulesBundle.getString("arguments"));
		this.add(myArgumentsLabel, new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myArgumentsTextField.setMargin(Constants.DEFAULT_INSETS);
		this.add(myArgumentsTextField, new GridBagConstraints(5, 0, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		myArgumentsTextField.setPreferredSize(smallTextFieldDimension);
		myArgumentsTextField.setMinimumSize(smallTextFieldDimension);

		myRuleStrength.setText(myAppRulesBundle.getString("rule_strength"));
		this.add(myRuleStrength, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		this.add(myRuleStrengthAdjuster, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		myRuleStrengthAdjuster.setPreferredSize(tinyTextFieldDimension);
		myRuleStrengthAdjuster.setMinimumSize(tinyTextFieldDimension);
		
		myRuleStrengthAdjuster.setBorder(BorderFactory.createEtchedBorder());
		
		//process strength
		myProcessStrengthLabel.setText(myAppRulesBundle.getString("process_strength"));
		this.add(myProcessStrengthLabel, new GridBagConstraints(2, 1, 1, 1, 1.0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		this.add(myProcessStrengthAdjuster, new GridBagConstraints(3, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		myProcessStrengthAdjuster.setPreferredSize(tinyTextFieldDimension);
		myProcessStrengthAdjuster.setMinimumSize(tinyTextFieldDimension);
		myProcessStrengthAdjuster.setBorder(BorderFactory.createEtchedBorder());
		
		//excluded arguments
		myExcludedArgumentsLabel.setText(myAppRulesBundle.getString("excluded_arguments"));
		this.add(myExcludedArgumentsLabel, new GridBagConstraints(4, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myExcludedArgumentsTextField.setMargin(Constants.DEFAULT_INSETS);
		this.add(myExcludedArgumentsTextField, new GridBagConstraints(5, 1, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		myExcludedArgumentsTextField.setPreferredSize(smallTextFieldDimension);
		myExcludedArgumentsTextField.setMinimumSize(smallTextFieldDimension);

		//pathname
		myPathNameLabel.setText(myAppRulesBundle.getString("path"));
		this.add(myPathNameLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myPathNameTextField.setColumns(15);
		myPathNameTextField.setMargin(Constants.DEFAULT_INSETS);
		// Spans columns 1 to 3, covering the rule-strength, process-strength label and
		// process-strength columns of the row above.
		this.add(myPathNameTextField, new GridBagConstraints(1, 2, 3, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));

		//environment
		myEnvironmentLabel.setText(myAppRulesBundle.getString("environments"));
		this.add(myEnvironmentLabel, new GridBagConstraints(4, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myEnvironmentTextField.setMargin(Constants.DEFAULT_INSETS);
		this.add(myEnvironmentTextField, new GridBagConstraints(5, 2, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));

		//application
		myApplicationLabel.setText(myAppRulesBundle.getString("application"));
		this.add(myApplicationLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		this.add(myApplicationComboBox, new GridBagConstraints(1, 3, 3, 1, 0.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		// The renderer receives this panel so that it can read myBundle for its
		// missing-applications text.
		myApplicationComboBox.setRenderer(new ApplicationComboBoxRenderer(this));
		//excluded environments
		myExcludedEnvironmentsLabel.setText(myAppRulesBundle.getString("excluded_environments"));
		this.add(myExcludedEnvironmentsLabel, new GridBagConstraints(4, 3, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myExcludedEnvironmentsTextField.setMargin(Constants.DEFAULT_INSETS);
		this.add(myExcludedEnvironmentsTextField, new GridBagConstraints(5, 3, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));

		//command
		myCommandLabel.setText(myAppRulesBundle.getString("command"));
		this.add(myCommandLabel, new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, defaultInsets, 0, 0));
		myCommandTextField.setMargin(Constants.DEFAULT_INSETS);
		this.add(myCommandTextField, new GridBagConstraints(1, 4, 3, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		
		// A one-row grid gives both buttons equal widths with a 3-pixel gap; placing it EAST of a
		// BorderLayout wrapper keeps the pair right-aligned while the wrapper stretches over
		// columns 4 and 5.
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 3, 0));
		JPanel wrapperPanel = new JPanel(new BorderLayout());
		buttonPanel.add(myRulesTableFrame.getEnterButton());
		buttonPanel.add(myRulesTableFrame.getCancelButton());
		wrapperPanel.add(buttonPanel, BorderLayout.EAST);
		this.add(wrapperPanel, new GridBagConstraints(4, 4, 2, 1, 1.0, 0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0));
		
		// Edits to the path text reach the manager, which controls the enter button registered on
		// the next line.
		myPathNameTextField.getDocument().addDocumentListener(myDocumentToButtonManager);
		myDocumentToButtonManager.registerButton(myRulesTableFrame.getEnterButton());
		myDocumentToButtonManager.registerDocument(myPathNameTextField.getDocument());
	}
	
	/**
	 * Add this editor's value to the real rule.
	 * 
	 */
	public void commitRuleChanges() {
		// Copies ten values from the working copy onto the kept rule. myRule must be non-null, so
		// setRule or getRule has to come first; after the flag is set, getRule returns the kept
		// rule.
		myRule.setApplication(myCurrentStateRule.getApplication());
		myRule.setArguments(myCurrentStateRule.getArguments());
		myRule.setExcludedArguments(myCurrentStateRule.getExcludedArguments());
		myRule.setCommand(myCurrentStateRule.getCommand());
		myRule.setEnvironment(myCurrentStateRule.getEnvironments());
		myRule.setExcludedEnvironments(myCurrentStateRule.getExcludedEnvironments());
		myRule.setPathName(myCurrentStateRule.getPathName());
		myRule.setProcessStrength(myCurrentStateRule.getProcessStrength());
		myRule.setRuleNumber(myCurrentStateRule.getRuleNumber());
		myRule.setRuleStrength(myCurrentStateRule.getRuleStrength());
		
		changesCommitted = true;
	}
	
	/**
	 * Get the application in the combobox model corresponding to this particular
	 * application.
	 * 
	 * @param applicationNumber of application needed
	 * @return application corresponding to this application's application number
	 */
	private Object getApplicationInModel(String applicationNumber) {
		
		// An empty model yields null, which setRule passes to setSelectedItem and which the
		// renderer shows in red as missing applications.
		if(myComboBoxModel.getSize() == 0) return null;
		
		// Linear search by application number; the cast requires that setApplications was given
		// only Application objects.
		for (int i = 0; i < myComboBoxModel.getSize(); i++) {
			if(((Application) myComboBoxModel.getElementAt(i)).getApplicationNumber().compareTo(applicationNumber) == 0)
				return myComboBoxModel.getElementAt(i);
		}
		
		// No match falls back to the first entry after an information dialog. For example, with
		// applications numbered A1 and A2 and a rule naming A9, the dialog appears and A1 is
		// selected, so a later updateRule writes A1 into the working copy.
		JOptionPane.showMessageDialog(myRulesTableFrame, 
				myBundle.getString("apprule_error_app_missing"), 
				myBundle.getString("apprule_error_dialog_title"), 
				JOptionPane.INFORMATION_MESSAGE);
		return myComboBoxModel.getElementAt(0);
		
	}
	
	/** 
	 * Placeholder for the next rule number; always returns a fixed value.
	 */
	private String getNextRuleNumber() {
		return new String("1234");
	}
	
	/**
	 * get the rule associated with this RuleEntryPanel.
	 * 
	 * @return rule
	 */
	public Rule getRule() {
		// Without a working copy, as after unlinkRules, both rules are created blank, giving an
		// add operation a rule to fill. For example, after setRule(r) and updateRule(), getRule
		// returns the working copy rather than r; after commitRuleChanges it returns r itself.
		if(myCurrentStateRule == null) {
			myCurrentStateRule = new Rule();
			myRule = new Rule();
		}
		
		if(changesCommitted == true)
			return myRule;
		else return myCurrentStateRule;
	}
	
	public void lockEnterKeyDisabled() {
		// Delegates to the document manager, which holds the registered enter button.
		myDocumentToButtonManager.lockButtonsDisabled();
	}
	
	public void setAddTitleBorder() {
		// Clearing the border first makes getBorder return null, so the titled border wraps the
		// look-and-feel default border instead of nesting inside an earlier title.
		this.setBorder(null);
		this.setBorder(BorderFactory.createTitledBorder(this.getBorder(),
				myAppRulesBundle.getString("apprule_add_title"),
				TitledBorder.CENTER, TitledBorder.ABOVE_TOP));
	}
	
	/**
	 * Replaces the whole model, so any earlier selection is dropped; the caller must call setRule
	 * again for a matching selection.
	 */
	public void setApplications(Vector applications) {
		myComboBoxModel.removeAllElements();
		for (int i = 0; i < applications.size(); i++) {
			myComboBoxModel.addElement(applications.elementAt(i));
		}
	}
	
	/**
	 * Same approach as setAddTitleBorder, with the edit title.
	 */
	public void setEditTitleBorder() {
		this.setBorder(null);
		this.setBorder(BorderFactory.createTitledBorder(this.getBorder(),
				myAppRulesBundle.getString("apprule_edit_title"),
				TitledBorder.CENTER, TitledBorder.ABOVE_TOP));
	}
	/**
	 * Set the rule associated with this editor.
	 * 
	 * @param rule rule to edit.
	 */
	public void setRule(Rule rule) {
		this.myRule = rule;
		// A fresh working copy keeps edits apart from the caller's rule until commitRuleChanges;
		// the list getters feed the copy, and the ...ForTextField getters of the copy feed the
		// text fields.
		myCurrentStateRule = new Rule();
		
		myCurrentStateRule.setApplication(rule.getApplication());
		myCurrentStateRule.setArguments(rule.getArgumentList());
		myCurrentStateRule.setExcludedArguments(rule.getExcludedArgumentList());
		myCurrentStateRule.setCommand(rule.getCommand());
		myCurrentStateRule.setEnvironment(rule.getEnvironmentList());
		myCurrentStateRule.setExcludedEnvironments(rule.getExcludedEnvironmentList());
		myCurrentStateRule.setPathName(rule.getPathName());
		myCurrentStateRule.setProcessStrength(rule.getProcessStrength());
		myCurrentStateRule.setRuleNumber(rule.getRuleNumber());
		myCurrentStateRule.setRuleStrength(rule.getRuleStrength());
		myCurrentStateRule.setKernelFileOption(rule.getKernelFileOption());
				
		//if no rule number has been set yet, show a placeholder text instead of a number
		if(myCurrentStateRule.getRuleNumber() == Rule.NULL_RULE_NUMBER) {
			myRuleNumberField.setText(myBundle.getString("apprule_null_rule_number"));
		} else {
			myRuleNumberField.setText(myCurrentStateRule.getRuleNumber());
		}
		myArgumentsTextField.setText(myCurrentStateRule.getArgumentsForTextField());
		myExcludedArgumentsTextField.setText(myCurrentStateRule.getExcludedArgumentsForTextField());
		myPathNameTextField.setText(myCurrentStateRule.getPathName());
		myEnvironmentTextField.setText(myCurrentStateRule.getEnvironmentsForTextField());
		myExcludedEnvironmentsTextField.setText(myCurrentStateRule.getExcludedEnvironmentsForTextField());
		myCommandTextField.setText(myCurrentStateRule.getCommand());
		// The adjusters are set through their models, while updateRule later reads their text
		// fields.
		myRuleStrengthAdjuster.getModel().setValue(new Integer(myCurrentStateRule.getRuleStrength()));
		myProcessStrengthAdjuster.getModel().setValue(new Integer(myCurrentStateRule.getProcessStrength()));
		// Selects the matching application, or the fallback chosen by getApplicationInModel; this
		// depends on setApplications having filled the model first.
		myApplicationComboBox.setSelectedItem(getApplicationInModel(myCurrentStateRule.getApplication()));
		this.repaint();
	}
	
	
	public void unlinkRules() {
		// The commit flag is reset for this panel.
		myCurrentStateRule = null;
		changesCommitted = false;
		myRule = null;
	}
	public void unlockEnterKey() {
		// Reverses lockEnterKeyDisabled through the same manager.
		myDocumentToButtonManager.unlockButtons();
	}
	/**
	 * Update the rule in memory to reflect changes made
	 * to the rule by user in this editor. This will not update the database at all. 
	 * 
	 */
	public void updateRule() {
		// Only the working copy changes, so until commitRuleChanges is called the caller's rule
		// stays as setRule found it.
		myCurrentStateRule.setArguments(this.myArgumentsTextField.getText());
		myCurrentStateRule.setExcludedArguments(this.myExcludedArgumentsTextField.getText());
		myCurrentStateRule.setPathName(this.myPathNameTextField.getText());
		myCurrentStateRule.setEnvironment(this.myEnvironmentTextField.getText());
		myCurrentStateRule.setExcludedEnvironments(this.myExcludedEnvironmentsTextField.getText());
		myCurrentStateRule.setCommand(this.myCommandTextField.getText());
		// Strengths are read as the adjusters' displayed text, not the model values, so text typed
		// but not yet accepted by the model is what gets stored.
		myCurrentStateRule.setRuleStrength(this.myRuleStrengthAdjuster.getTextField().getText());
		myCurrentStateRule.setProcessStrength(this.myProcessStrengthAdjuster.getTextField().getText());
		// The selected item must be an Application; with an empty model it is null, and reading
		// its number throws a NullPointerException.
		myCurrentStateRule.setApplication(((Application) myApplicationComboBox.getSelectedItem()).getApplicationNumber());
		repaint();
	}

	/**
	 * Application combo box renderer.
	 * 
	 *
	 */
	private static class ApplicationComboBoxRenderer extends JLabel implements ListCellRenderer {
		/**
		 * Gives the renderer access to the panel's myBundle for the missing-applications text.
		 */
		private final RuleEntryPanel panel;

		/**
		 * Names longer than this are cut. For example, a 35-character name keeps its first 30
		 * characters plus "...", and then " (number)" is appended.
		 */
		private final static int MAX_APPNAME = 30;
		
		/**
		 * Both borders are 1 pixel wide, so a selected cell gets a blue outline without changing
		 * size.
		 */
		private Border myBlueBorder, myEmptyBorder;
		/**
		 * ApplicationComboBoxRenderer constructor.
		 */
		ApplicationComboBoxRenderer(RuleEntryPanel panel) {
			this.panel = panel;
			myBlueBorder = BorderFactory.createLineBorder(Color.blue, 1);
			myEmptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		}
		
		/**
		 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(JList, Object, int, boolean, boolean)
		 */
		public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
			// A null value, as when the model is empty, is shown as a red localized warning
			// instead of an application.
			if(value == null) {
				this.setForeground(Color.red);
				this.setText(panel.myBundle.getString("missing_applications"));
			} else {
				this.setForeground(Color.black);
				String text;
				if(((Application) value).getApplicationName().length() > MAX_APPNAME) {
					text = (((Application) value).getApplicationName().substring(0, MAX_APPNAME)) + 
							"...";
				} else {
					text = ((Application) value).getApplicationName();
				}
				// Short names are shown in full. For example, "Text Editor" with number 7 renders
				// as "Text Editor (7)".
				this.setText(text + " (" + ((Application) value).getApplicationNumber() + ")");
			}

			if (isSelected) {
			    setBorder(myBlueBorder);
			} else {
			    setBorder(myEmptyBorder);
			}
			// The same label instance is returned for every cell, so each call resets foreground,
			// text and border.
			return this;
		}
	}
}
