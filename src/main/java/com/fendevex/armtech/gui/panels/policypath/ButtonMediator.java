package com.fendevex.armtech.gui.panels.policypath;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.UGA;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/**
 * ButtonMediator mediates the buttons used in the PolicyFrame.
 */
public class ButtonMediator implements ActionListener {
	private ResourceBundle myGeneralBundle;

	   // Store the references to all the buttons that the ButtonMediator controls
	private Button myUserButton = null;
	private Button myGroupButton = null;
	private Button myApplicationButton = null;
	private Button myUserGroupButton = null;
	private Button myUserApplicationButton = null;
	private Button myGroupApplicationButton = null;
	private Button myUserGroupApplicationButton = null;
	private Button myProcessButton = null;
	private Button myThreadButton = null;	// not currently used...

	   // Off buttons that get hidden by the actual buttons if selected by the user
	private Button myTierTwoOffButton = null;
	private Button myTierOneOffButton = null;

	   // The ButtonGroup Tier Two (U,G,A) buttons
	private ButtonGroup myTierTwoButtonGroup = null;

	   // The ButtonGroup Tier One (U+G,U+A,A+G) buttons
	private ButtonGroup myTierOneButtonGroup = null;

	   // The data model for policy path data
	private PolicyPathModel myPolicyPathModel = null;

	   // If true then paint the border for the selected UGA button
	private boolean PAINT_UGA = false;

	/**
	 * ButtonMediator default constructor
	 */
	public ButtonMediator() {
		// The bundle must be loaded before createButtons(), which reads every tooltip from it.
		myGeneralBundle = LocaleManager.getGeneralBundle();
		createButtons();
	}

	/**
	 * ButtonMediator constructor
	 * <p>&nbsp;
	 * @param modelData pointer to the PolicyPathModel
	 */
	public ButtonMediator(PolicyPathModel modelData) {
	  // this() creates the buttons first, because setPolicyPathModel() immediately runs
	  // updateButtonStates(), which reads and sets every button.
	  this();

	   // Set the back pointer to the data model
	  setPolicyPathModel(modelData);
	}

	/**
	 * ButtonMediator constructor
	 * <p>&nbsp;
	 * @param model pointer to the PolicyPathModel
	 * @param drawUGABorder true if to paint the UGA border
	 */
	public ButtonMediator(PolicyPathModel model, boolean drawUGABorder) {
		// The paint flag is set before the model so that the updateButtonStates() run by
		// setPolicyPathModel() already draws the UGA borders.
		this();

		   // Set if the UGA button border is to be painted
		setPaintUGABorder(drawUGABorder);

		   // Set the back pointer to the data model
		setPolicyPathModel(model);
	}

	/**
	 * actionPerformed is fired of if a button is pressed. Fires
	 * the appropriate action.
	 * <p>&nbsp;
	 * @param command the action event of the pressed button
	 */
	public void actionPerformed(ActionEvent command) {
		   // If the data model is in editable state then change the button's
		   // display based on user pressing of the button
		if ((myPolicyPathModel != null) && (myPolicyPathModel.isEditable())) {
			// Each tier two button is paired with the tier one button whose pair does not include
			// its entity, for example user with group+application. Pressing one turns the other's
			// tier off if that button is on. The same pairing is used in the other direction
			// below.
			if (command.getSource() == myUserButton) {
				processButtonGroupAction(myUserButton, myGroupApplicationButton);
				myPolicyPathModel.setSelectedTierTwoEntity("users");
			}
			else if (command.getSource() == myGroupButton) {
				processButtonGroupAction(myGroupButton, myUserApplicationButton);
				myPolicyPathModel.setSelectedTierTwoEntity("groups");
			}
			else if (command.getSource() == myApplicationButton) {
				processButtonGroupAction(myApplicationButton, myUserGroupButton);
				myPolicyPathModel.setSelectedTierTwoEntity("applications");
			}
			else if (command.getSource() == myUserGroupButton) {
				processButtonGroupAction(myUserGroupButton, myApplicationButton);
				myPolicyPathModel.setSelectedTierOneEntity("usergroups");
			}
			else if (command.getSource() == myUserApplicationButton) {
				processButtonGroupAction(myUserApplicationButton, myGroupButton);
				myPolicyPathModel.setSelectedTierOneEntity("userapplications");
			}
			else if (command.getSource() == myGroupApplicationButton) {
				processButtonGroupAction(myGroupApplicationButton, myUserButton);
				myPolicyPathModel.setSelectedTierOneEntity("groupapplications");
			}

			   // These next two toggle their tier in the data model
			else if (command.getSource() == myUserGroupApplicationButton) {
				// The UGA and process buttons belong to no ButtonGroup, so each press flips its
				// tier's flag in the model.
				myPolicyPathModel.setTierZeroEnabled(!myPolicyPathModel.isTierZeroEnabled());
			}
			else if (command.getSource() == myProcessButton) {
				myPolicyPathModel.setTierProcessEnabled(!myPolicyPathModel.isTierProcessEnabled());
			}

			   // If the OffButton is selected then disable the tier in the
			   // data model
			myPolicyPathModel.setTierOneEnabled(!myTierOneOffButton.isSelected());
			myPolicyPathModel.setTierTwoEnabled(!myTierTwoOffButton.isSelected());
		}
	}

	/**
	 * addButtonToButtonGroup adds all the legal buttons to the button group
	 * @param buttonGroup the button group to add the buttons to
	 * @param tierButtons array of the tier buttons
	 */
	private void addButtonToButtonGroup(ButtonGroup buttonGroup, JToggleButton[] tierButtons) {
		// Every entry must be non-null; the off button goes into the same group as the tier
		// buttons.
		for (int i=0; i < tierButtons.length; i++) {
			buttonGroup.add(tierButtons[i]);
		}
	}

	/**
	 * checkForTierOffCondition - if the button state is not changed when being
	 * pressed then the off button of the button's tier is selected.
	 * @param button the button that was pressed
	 */
	private void checkForTierOffCondition(Button button) {
		// This only works for buttons whose model is a PolicyButtonModel; any other model throws
		// ClassCastException.
		PolicyButtonModel pbModel = (PolicyButtonModel) button.getModel();

		// ButtonGroup ignores deselecting its selected button, so a second press on a selected
		// tier button leaves its state unchanged. That unchanged state is what turns the tier off
		// here.
		if (!pbModel.isStateChanged()) {
			// Selecting the off button makes ButtonGroup deselect every other button of that tier.
			button.getOffButton().setSelected(true);
		}
	}

	/**
	 * createButtons creates all the buttons used by this mediator
	 */
	protected void createButtons() {
		myTierOneButtonGroup = new ButtonGroup();
		myTierTwoButtonGroup = new ButtonGroup();

		   // Off buttons that get hidden by the actual buttons if selected by the user
		myTierTwoOffButton = new TierTwoOffButton(this, true);

		   // The actual tier 2 buttons
		myUserButton = new UserButton(this, myGeneralBundle.getString("User_policy_tooltip"), false);
		myUserButton.setOffButton(myTierTwoOffButton);

		myGroupButton = new GroupButton(this, myGeneralBundle.getString("Group_policy_tooltip"), false);
		myGroupButton.setOffButton(myTierTwoOffButton);

		myApplicationButton = new ApplicationButton(this, myGeneralBundle.getString("Application_policy_tooltip"), false);
		myApplicationButton.setOffButton(myTierTwoOffButton);

		// Including the off button means exactly one of these four stays selected. "Tier off" is
		// simply the off button being the selection.
		JToggleButton[] tierTwoButtons = new JToggleButton[] { myUserButton, myGroupButton, myApplicationButton, myTierTwoOffButton };
		addButtonToButtonGroup(myTierTwoButtonGroup, tierTwoButtons);

		   // Off buttons that get hidden by the actual buttons if selected by the user
		myTierOneOffButton = new TierOneOffButton(this, true);

		   // The actual tier 1 buttons
		myGroupApplicationButton = new GroupApplicationButton(this, myGeneralBundle.getString("Group_application_policy_tooltip"), false);
		myGroupApplicationButton.setOffButton(myTierOneOffButton);

		myUserGroupButton = new UserGroupButton(this, myGeneralBundle.getString("User_group_policy_tooltip"), false);
		myUserGroupButton.setOffButton(myTierOneOffButton);

		myUserApplicationButton = new UserApplicationButton(this, myGeneralBundle.getString("User_application_policy_tooltip"), false);
		myUserApplicationButton.setOffButton(myTierOneOffButton);
		JToggleButton[] tierOneButtons = new JToggleButton[] { myGroupApplicationButton, myUserGroupButton, myUserApplicationButton, myTierOneOffButton };
		addButtonToButtonGroup(myTierOneButtonGroup, tierOneButtons);

		// The UGA and process buttons are not grouped and have no off button, so they toggle on
		// their own.
		myUserGroupApplicationButton = new UserGroupApplicationButton(this, myGeneralBundle.getString("User_group_application_tooltip"), false);

		   // Process tier button
		myProcessButton = new ProcessButton(this, myGeneralBundle.getString("Process_tooltip"), true);
	}

	/**
	 * getApplicationButton - This method returns the application button.
	 * <p>&nbsp;
	 * @return the application button
	 */
	public Button getApplicationButton() { return myApplicationButton; }

	/**
	 * getGroupApplicationButton - This method returns the groupApplication button.
	 * <p>&nbsp;
	 * @return the groupApplication button
	 */
	public JToggleButton getGroupApplicationButton()  { return myGroupApplicationButton; }

	/**
	 * getGroupButton - This method returns the group button.
	 * <p>&nbsp;
	 * @return the group button
	 */
	public Button getGroupButton() { return myGroupButton; }

	/**
	 * getPolicyPathModel returns pointer to the model object for this mediator
	 * <p>&nbsp;
	 * @return the policy path model
	 */
	public PolicyPathModel getPolicyPathModel() { return myPolicyPathModel; }

	/**
	 * getProcessButton returns pointer to process button
	 * @return the process button
	 */
	public Button getProcessButton() { return myProcessButton; }

	/**
	 * getSelectedUGA reurns the UGA string based on which button is selected
	 * <p>&nbsp;
	 * @return the UGA string
	 */
	public String getSelectedUGA() {
		// Outside enterprise mode the result is one letter, or empty when no tier two button is
		// selected. In enterprise mode all three of u, g and a appear, joined by '+', tier two
		// entity first. For example, user with user+group gives "u+g+a", group alone gives
		// "g+a+u", and nothing selected gives "a+g+u".
		StringBuffer ugaString = new StringBuffer(10);

		if (myUserButton.isSelected()) {
			ugaString.append("u");
		}
		else if (myGroupButton.isSelected()) {
			ugaString.append("g");
		}
		else if (myApplicationButton.isSelected()) {
			ugaString.append("a");
		}

		if (PolicyPathMgr.isEnterprise()) {
			if (myUserGroupButton.isSelected()) {
				if (ugaString.toString().equals("u")) {
					ugaString.append("+g");
				}
				else if (ugaString.toString().equals("g")) {
					ugaString.append("+u");
				}
				else {
					ugaString.append("u+g");
				}
			}
			else if (myUserApplicationButton.isSelected()) {
				if (ugaString.toString().equals("u")) {
					ugaString.append("+a");
				}
				else if (ugaString.toString().equals("a")) {
					ugaString.append("+u");
				}
				else {
					ugaString.append("a+u");
				}
			}
			else if (myGroupApplicationButton.isSelected()) {
				if (ugaString.toString().equals("g")) {
					ugaString.append("+a");
				}
				else if (ugaString.toString().equals("a")) {
					ugaString.append("+g");
				}
				else {
					ugaString.append("a+g");
				}
			}
			else {	// No tier one button selected, so default the second entity
				if (ugaString.toString().equals("u")) {
					ugaString.append("+a");
				}
				else if (ugaString.toString().equals("g")) {
					ugaString.append("+a");
				}
				else if (ugaString.toString().equals("a")) {
					ugaString.append("+g");
				}
			}

			// The buffer is empty only when neither tier has a selected button.
			if (ugaString.length() == 0) {
				ugaString.append("a+g");
			}

			   // Append the entities that are not yet in the UGA string
			StringBuffer newString = new StringBuffer("uga");
			if (ugaString.toString().indexOf("u") != -1) {
				newString = newString.deleteCharAt(newString.toString().indexOf("u"));
			}
			if (ugaString.toString().indexOf("g") != -1) {
				newString = newString.deleteCharAt(newString.toString().indexOf("g"));
			}
			if (ugaString.toString().indexOf("a") != -1) {
				newString = newString.deleteCharAt(newString.toString().indexOf("a"));
			}
			if (newString.length() > 0) {
				if (ugaString.length() > 0) { ugaString.append("+"); }
				ugaString.append(newString);
			}
		}

		return ugaString.toString();
	}

	/**
	 * getThreadButton - This method returns the thread button
	 * <p>&nbsp;
	 * @return the thread button
	 */
	public Button getThreadButton() { return myThreadButton; }

	/**
	 * getUserApplicationButton - This method returns the userApplication button.
	 * <p>&nbsp;
	 * @return the userApplication button
	 */
	public JToggleButton getUserApplicationButton()  { return myUserApplicationButton; }

	/**
	 * getUserButton - This method returns the user button.
	 * <p>&nbsp;
	 * @return the user button
	 */
	public Button getUserButton() { return myUserButton; }

	/**
	 * getUserGroupApplicationButton - This method returns the userGroupApplication button.
	 * <p>&nbsp;
	 * @return the userGroupApplication button
	 */
	public Button getUserGroupApplicationButton() { return myUserGroupApplicationButton; }

	/**
	 * getUserGroupButton - This method returns the userGroup button.
	 * <p>&nbsp;
	 * @return the userGroup button
	 */
	public Button getUserGroupButton() { return myUserGroupButton; }

	/**
	 * initializeMediator - sets all the buttons to a state where they can be updated.
	 */
	private void initializeMediator() {
		// A model must be set; with a null model this throws NullPointerException.
		boolean isEditable = myPolicyPathModel.isEditable();

		PolicyButtonModel pbModel = (PolicyButtonModel) myUserButton.getModel();
		pbModel.setEditable(isEditable);
		// ButtonGroup ignores setSelected(false) on a grouped button. The grouped buttons are
		// actually cleared by selecting the off buttons at the end.
		toggleButton(myUserButton, false);

		pbModel = (PolicyButtonModel) myGroupButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myGroupButton, false);

		pbModel = (PolicyButtonModel) myApplicationButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myApplicationButton, false);

		pbModel = (PolicyButtonModel) myUserGroupButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myUserGroupButton, false);

		pbModel = (PolicyButtonModel) myUserApplicationButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myUserApplicationButton, false);

		pbModel = (PolicyButtonModel) myGroupApplicationButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myGroupApplicationButton, false);

		pbModel = (PolicyButtonModel) myUserGroupApplicationButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myUserGroupApplicationButton, false);

		pbModel = (PolicyButtonModel) myProcessButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myProcessButton, false);

		   // Make the off buttons selected
		pbModel = (PolicyButtonModel) myTierTwoOffButton.getModel();
		pbModel.setEditable(isEditable);
		// The off buttons are selected last, so each grouped tier starts turned off before
		// updateButtonStates turns buttons on.
		toggleButton(myTierTwoOffButton, true);

		pbModel = (PolicyButtonModel) myTierOneOffButton.getModel();
		pbModel.setEditable(isEditable);
		toggleButton(myTierOneOffButton, true);
	}

	/**
	 * isUGABorderPainted - returns true if the border of the
	 * UGA button is being painted
	 * <p>&nbsp;
	 * @return true or false depending if button border is being painted
	 */
	public boolean isUGABorderPainted() { return this.PAINT_UGA; }

	/**
	 * processButtonGroupAction - change the state of the button in the group
	 * and insure that an enabling does not occur of a button that was set
	 * to disabled by the user.
	 * @param selectButton the button that was pressed by the user
	 * @param enableButton the button to disable if necessary
	 */
	private void processButtonGroupAction(Button selectButton, Button enableButton) {
		   // If the pressed button did not change its state then select
		   // the OFF button of its tier.
		checkForTierOffCondition(selectButton);

		   // If the other button is 'on' then set its tier group's
		   // OFF button to 'on', which deselects the other buttons in the group.
		if (enableButton.isSelected()) {
			// The whole tier of the paired button is turned off, not just that button.
			enableButton.getOffButton().setSelected(true);
		}
	}

	/**
	 * setAllButtonsEnabled sets all the buttons to the enabled state
	 * <p>false sets the button the disabled state
	 * @param isEnabled true to set the buttons to enabled
	 */
	public void setAllButtonsEnabled(boolean isEnabled) {
		// The off buttons are left as they are, and getThreadButton() still returns null.
		myUserButton.setEnabled(isEnabled);
		myGroupButton.setEnabled(isEnabled);
		myApplicationButton.setEnabled(isEnabled);

		myUserGroupButton.setEnabled(isEnabled);
		myUserApplicationButton.setEnabled(isEnabled);
		myGroupApplicationButton.setEnabled(isEnabled);
		myUserGroupApplicationButton.setEnabled(isEnabled);

		myProcessButton.setEnabled(isEnabled);
	}

	/**
	 * setEnabledProcessButton sets the enabled state of the process button. When
	 * disabled, its icon displays the selected state.
	 * @param isEnabled true to set the process button to the enabled state.
	 */
	public void setEnabledProcessButton(boolean isEnabled) {
		if (isEnabled) {
			// When disabled, a button that is not selected shows its disabled icon. Using the
			// selected icon for the disabled state makes a disabled process button look selected.
			myProcessButton.setDisabledIcon(myProcessButton.getIconMgr().getProcessIcon());
		}
		else {
			myProcessButton.setDisabledIcon(myProcessButton.getIconMgr().getProcessSelectedIcon());
		}
		myProcessButton.setEnabled(isEnabled);
	}

	/**
	 * setPaintUGABorder should the border for the selected UGA button be painted?
	 * <p>&nbsp;
	 * @param paintUGABorder true if the border of the selected UGA button is to be painted
	 */
	public void setPaintUGABorder(boolean paintUGABorder) {
		PAINT_UGA = paintUGABorder;
	}

	/**
	 * setPolicyPathModel sets the data model and updates the button states.
	 * <p>&nbsp;
	 * @param model pointer to PolicyPathModel
	 */
	public void setPolicyPathModel(PolicyPathModel model) {
		// The model is stored before updateButtonStates(), which reads it; a null model throws
		// NullPointerException there.
		this.myPolicyPathModel = model;
		updateButtonStates();
	}

	/**
	 * toggleButton temporarily makes the ButtonModel editable so the selected state
	 * can be set, then restores the editable state of the data model.
	 * <p>&nbsp;
	 * @param button the button to toggle
	 * @param isSelected true if the button is to be set to the selected state
	 */
	private void toggleButton(Button button, boolean isSelected) {
		PolicyButtonModel pbModel = (PolicyButtonModel) button.getModel();
		// PolicyButtonModel ignores setSelected while it is not editable, so editing is forced on
		// and then restored from the data model. This means the data model must not be null.
		pbModel.setEditable(true);
		button.setSelected(isSelected);

		   // Reset the edit state after the button has been modified
		pbModel.setEditable(myPolicyPathModel.isEditable());
	}

	/**
	 * updateButtonStates sets the selected states of all the buttons into a consistent
	 * state based on the structure of the data model.
	 */
	public void updateButtonStates() {
		  // Deselect all buttons (off buttons selected) in order to
		  // then run some logic and turn buttons on.
		initializeMediator();

		   // Set tier two button states based on data model
		if (myPolicyPathModel.isTierTwoEnabled()) {
			// A tier two entity that matches none of these names leaves tier two off without
			// error, unlike tier one below.
			if (myPolicyPathModel.getSelectedTierTwoEntity().equalsIgnoreCase("applications")) {
				toggleButton(myApplicationButton, true);
			}
			else if (myPolicyPathModel.getSelectedTierTwoEntity().equalsIgnoreCase("groups")) {
				toggleButton(myGroupButton, true);
			}
			else if (myPolicyPathModel.getSelectedTierTwoEntity().equalsIgnoreCase("users")) {
				toggleButton(myUserButton, true);
			}
		}

		// Borders come from the UGA string held by PolicyPathMgr, not from myPolicyPathModel. The
		// border can therefore mark a different button from the selection.
		updateTierTwoUGAButtonStates();

		if (myPolicyPathModel.isTierOneEnabled()) {
			if (myPolicyPathModel.getSelectedTierOneEntity().equalsIgnoreCase("groupapplications")) {
				toggleButton(myGroupApplicationButton, true);
			}
			else if (myPolicyPathModel.getSelectedTierOneEntity().equalsIgnoreCase("userapplications")) {
				toggleButton(myUserApplicationButton, true);
			}
			else if (myPolicyPathModel.getSelectedTierOneEntity().equalsIgnoreCase("usergroups")) {
				toggleButton(myUserGroupButton, true);
			}
			else {
				// An enabled tier one with an unknown entity throws an exception; tier two does
				// not.
				throw new RuntimeException(myGeneralBundle.getString("illegal_tier_selected"));
			}
		}

		   // Set tier one painted border only if enterprise product
		if (PolicyPathMgr.isEnterprise()) {
			updateTierOneUGAButtonStates();
		}

		if (myPolicyPathModel.isTierZeroEnabled()) {
			toggleButton(myUserGroupApplicationButton, true);
		}

		   // Set tier zero painted border only if enterprise product
		if (PolicyPathMgr.isEnterprise()) {
			updateTierZeroUGAButtonStates();
		}

		if (myPolicyPathModel.isTierProcessEnabled()) {
			toggleButton(myProcessButton, true);
		}

		// Passing the process button itself means its border is always drawn when painting is on,
		// whatever the UGA.
		updateTierProcessButtonStates(myProcessButton);
	}

	/**
	 * updateTierOneButtonStates update all the painted UGA borders for the button that is
	 * currently selected in the UGA structure for Tier One.
	 * @param selectedButton the button to set the painted border to
	 */
	public void updateTierOneButtonStates(Button selectedButton) {
		// With painting off, existing borders are left unchanged rather than cleared.
		if (isUGABorderPainted()) {
			myGroupApplicationButton.setPaintUGABorder(selectedButton == myGroupApplicationButton);
			myUserApplicationButton.setPaintUGABorder(selectedButton == myUserApplicationButton);
			myUserGroupButton.setPaintUGABorder(selectedButton == myUserGroupButton);
		}
	}

	/**
	 * updateTierOneUGAButtonStates modifies the button border for the Tier One button
	 * that was selected.
	 */
	public void updateTierOneUGAButtonStates() {
		if (PolicyPathMgr.isEnterprise()) {
			   // Set tier one painted border only if enterprise product
			UGA uga = new UGA(PolicyPathMgr.getUGAString());

			// The first match wins if the UGA reports more than one pair.
			if (uga.isUserGroup()) {
				updateTierOneButtonStates(myUserGroupButton);
			}
			else if (uga.isGroupApplication()) {
				updateTierOneButtonStates(myGroupApplicationButton);
			}
			else if (uga.isUserApplication()) {
				updateTierOneButtonStates(myUserApplicationButton);
			}
		}
	}

	/**
	 * updateTierProcessButtonStates update all the painted UGA borders for the button that is
	 * currently selected in the UGA structure for Tier Process.
	 * @param selectedButton the button to set the painted border to
	 */
	public void updateTierProcessButtonStates(Button selectedButton) {
		if (isUGABorderPainted()) {
			myProcessButton.setPaintUGABorder(selectedButton == myProcessButton);
		}
	}

	/**
	 * updateTierTwoButtonStates update all the painted UGA borders for the selected button
	 * for Tier Two button
	 * @param selectedButton the button to set the painted border to
	 */
	public void updateTierTwoButtonStates(Button selectedButton) {
		if (isUGABorderPainted()) {
			myApplicationButton.setPaintUGABorder(selectedButton == myApplicationButton);
			myGroupButton.setPaintUGABorder(selectedButton == myGroupButton);
			myUserButton.setPaintUGABorder(selectedButton == myUserButton);
		}
	}

	/**
	 * updateTierTwoUGAButtonStates modifies the button border for the Tier Two button
	 * that was selected.
	 */
	public void updateTierTwoUGAButtonStates() {
		// Unlike tier one and tier zero, the tier two border is not limited to enterprise mode.
		UGA uga = new UGA(PolicyPathMgr.getUGAString());

		if (uga.isUser()) {
			updateTierTwoButtonStates(myUserButton);
		}
		else if (uga.isGroup()) {
			updateTierTwoButtonStates(myGroupButton);
		}
		else if (uga.isApplication()) {
			updateTierTwoButtonStates(myApplicationButton);
		}
	}

	/**
	 * updateTierZeroButtonStates update all the painted UGA borders for the button that is
	 * currently selected in the UGA structure for Tier Zero.
	 * @param selectedButton the button to set the painted border to
	 */
	public void updateTierZeroButtonStates(Button selectedButton) {
		if (isUGABorderPainted()) {
			myUserGroupApplicationButton.setPaintUGABorder(selectedButton ==  myUserGroupApplicationButton);
		}
	}

	/**
	 * updateTierZeroUGAButtonStates modifies the button border for the Tier Zero button
	 * that was selected.
	 */
	public void updateTierZeroUGAButtonStates() {
		   // Set tier zero painted border only if enterprise product

		if (PolicyPathMgr.isEnterprise()) {
			UGA uga = new UGA(PolicyPathMgr.getUGAString());

			// Nothing clears this border when the UGA is not user+group+application.
			if (uga.isUserGroupApplication()) {
				updateTierZeroButtonStates(myUserGroupApplicationButton);
			}
		}
	}
}
