package com.fendevex.armtech.gui.panels.policypath;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathModel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * PolicyPathPanel draws the policy path as one row of buttons per tier: tier 2
 * (user, group, application), tier 1 (user+group, user+application,
 * group+application), tier 0 (user+group+application) and process. The
 * ButtonMediator creates the buttons, keeps them consistent and writes every
 * choice into its PolicyPathModel; the hidden off buttons are not shown.
 *
 * @see ButtonMediator
 */
public class PolicyPathPanel extends JPanel {
	/** Creates and mediates the buttons laid out here */
	private ButtonMediator myButtonMediator;

	/**
	 * Lays out the buttons of a mediator that may not have a model yet, so
	 * the model is not read here.
	 * <p>&nbsp;
	 * @param mediator the mediator whose buttons are shown
	 */
	public PolicyPathPanel(ButtonMediator mediator) {
		myButtonMediator = mediator;
		setupContent();
	}

	/**
	 * Shows and edits the given model through a new mediator.
	 * <p>&nbsp;
	 * @param model the policy path to show and edit
	 * @param drawUGABorder true to mark the globally applied path with red borders
	 * @param configurationMode true for a configuration view, whose path follows
	 * the global policy path and so is shown but cannot be changed here
	 */
	public PolicyPathPanel(PolicyPathModel model, boolean drawUGABorder, boolean configurationMode) {
		this(new ButtonMediator(model, drawUGABorder));
		myButtonMediator.setAllButtonsEnabled(!configurationMode);
	}

	/**
	 * Sets the buttons to match the current state of the mediator's model.
	 */
	public void refreshDisplayedToMatchModel() {
		myButtonMediator.updateButtonStates();
	}

	/**
	 * Adds one labelled row of buttons.
	 */
	private void addRow(int row, String label, JToggleButton[] buttons) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.insets = new Insets(8, 8, 8, 8);
		constraints.anchor = GridBagConstraints.WEST;
		JLabel tierLabel = new JLabel(label);
		tierLabel.setForeground(Color.black);
		add(tierLabel, constraints);
		for (int i = 0; i < buttons.length; i++) {
			constraints.gridx = i + 1;
			add(buttons[i], constraints);
		}
	}

	private void setupContent() {
		ResourceBundle generalBundle = LocaleManager.getGeneralBundle();
		setLayout(new GridBagLayout());
		addRow(0, generalBundle.getString("Tier_2_checkbox_text"), new JToggleButton[] {
			myButtonMediator.getUserButton(), myButtonMediator.getGroupButton(),
			myButtonMediator.getApplicationButton() });
		addRow(1, generalBundle.getString("Tier_1_checkbox_text"), new JToggleButton[] {
			myButtonMediator.getUserGroupButton(), myButtonMediator.getUserApplicationButton(),
			myButtonMediator.getGroupApplicationButton() });
		addRow(2, generalBundle.getString("Tier_0_checkbox_text"), new JToggleButton[] {
			myButtonMediator.getUserGroupApplicationButton() });
		addRow(3, generalBundle.getString("Process_checkbox_text"), new JToggleButton[] {
			myButtonMediator.getProcessButton() });
	}
}
