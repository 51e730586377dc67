package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.panels.policypath.PolicyPathPanel;
import com.fendevex.armtech.gui.util.PolicyPathModel;

import javax.swing.JComponent;

/**
 * Wizard panel that shows the policy path to the user.
 * 
 * @see         PolicyPathPanel
 */
public class PolicyPathWizardPanel extends AbstractWizardPanel {
	PolicyPathPanel myPolicyPathPanel;

	/**
	 * Creates the panel with an editable policy path.
	 */
	public PolicyPathWizardPanel(ViewTreeTableFeeder _myFeeder) {
		super(_myFeeder);
		PolicyPathModel pathModel = myFeeder.getPathModel();
		// The path model from the feeder is marked editable before the panel is built on it.
		pathModel.setEditable(true);
		myPolicyPathPanel = new PolicyPathPanel(pathModel,true,false);
		// The header must be set up before the content is added.
		setupHeader();
		setupContent();
	}

	/**
	 * The method below will return the component that is to receive the first focus on the 
	 * panel.
	 * @return jc is the component to receive focus
	 */
	public JComponent getFirstFocusComponent(){
		return myPolicyPathPanel;
	}

	/**
	 * Set up the content.
	 */
	private void setupContent(){
		add(myPolicyPathPanel);
	}

	//Set up the header to be displayed
	/**
	 * Sets up the heading and description for this piece of the wizard.
	 */
	private void setupHeader(){
		// myTopHeading and myTopMessage must be assigned before setupTopPanel reads them.
		myTopHeading = myTreeTableBundle.getString("Policy_path_title");
		myTopMessage = myTreeTableBundle.getString("Policy_path_message");
		setupTopPanel();
	}

	//update the displayed variables to match the ViewTreeTableFeeder
	/**
	 * Updates PolicyPathWizardPanel attributes to match the ViewTreeTableFeeder object
	 */
	public void updateDisplayedVariablesToMatchFeeder(){
		myPolicyPathPanel.refreshDisplayedToMatchModel();
	}	
	
}
