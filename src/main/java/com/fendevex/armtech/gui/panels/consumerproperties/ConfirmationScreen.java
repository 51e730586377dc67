/*
 * Shows one attribute of a resource consumer in a Swing frame, lets the user type or tick a new
 * value, checks it against the attribute's range and asks the server to apply it.
 * setEditedAttribute has to be called before Apply or Refresh: it stores the consumer, key and
 * attribute, builds the dotted path that every server request uses, and fills the labels. Apply
 * validates the desired text with checkValidValue and sends the typed value through GuiManager,
 * while Refresh sends a get request through SocketAPI. Replies arrive in receiveResponse, which
 * uses the flags myGettingCurrentValue and mySettingDesiredValue to tell a fetch reply from a set
 * reply.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.AbsoluteAttributeRange;
import com.fendevex.armtech.gui.util.AttributeRange;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Frame for checking and applying a new value for a resource consumer attribute
 */
public class ConfirmationScreen extends JFrame implements ResponseReceiver, HelpActionListener, RefreshActionListener, ApplyActionListener, CloseActionListener, ActionListener {

	private JPanel myValuePanel;
	private JLabel myResourceTypeLabel;
	private JLabel myResourceTypeValueLabel;
	private JLabel myResourceKeyLabel;
	private JLabel myResourceKeyValueLabel;
	private JLabel myAttributeLabel;
	private JLabel myAttributeValueLabel;
	private JLabel myCurrentLabel;
	private JLabel myValueLabel;
	private JLabel myDesiredLabel;
	private JTextField myDesiredText;

	// shows the boolean status when the current value is boolean
	private JCheckBox myCurrentBooleanStatus;
	// user can select the status which the current status will be changed to
	private JCheckBox myDesiredBooleanStatus;
	private ConsumerCellEditor myEditField;
	private StandardButtons myButtons;
	private StatusBar myStatusBar;
	/**
	 * True from the moment refreshCurrentValue sends a get request until receiveResponse handles
	 * the reply.
	 */
	private boolean myGettingCurrentValue = false;
	/**
	 * True from onApply until the set attempt ends. It is cleared when validation fails, or by the
	 * next fetch reply that carries one value, which then reports set_attempt_complete instead of
	 * refresh_complete.
	 */
	private boolean mySettingDesiredValue = false;
	/**
	 * Path of the form consumerHierarchy.key.attribute, built in setEditedAttribute. It names the
	 * attribute in both get and set requests.
	 */
	private String myHierarchyString;
	private ResourceConsumer myResourceConsumer;
	private String myKey;
	private String myAttribute;
	/**
	 * The runtime type of this value (Boolean, Integer, Long, Float, Double or String) decides how
	 * the desired text is parsed and whether the check boxes are shown.
	 */
	private Object myCurrentValue;
	/**
	 * Typed value produced by checkValidValue for the latest Apply, or null when validation
	 * failed.
	 */
	private Object mySetValue;

	LoginInfo myLoginInfo;
	// notified when the confirmation is complete
	ConfirmationListener myConfirmationListener;
	ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
	public final static boolean COMMENTS = false;

	/**
	 * Builds the components and buttons once; the value labels stay blank until setEditedAttribute
	 * supplies an attribute.
	 */
	public ConfirmationScreen(JFrame theParent, ImageIcon theIcon, String theStatusTitle, LoginInfo theLoginInfo) {
		setIconImage(LocaleManager.getSmallFendevexImage());
		setTitle(myGeneralBundle.getString("ARMTech") + " " + myGeneralBundle.getString("confirmation_frame_title"));
		myLoginInfo = theLoginInfo;
		layoutScreen(theIcon, theStatusTitle);
	}

	/**
	 * Keeps the desired text in step with the desired check box, because Apply reads only the text
	 * field, and the field is disabled for booleans.
	 */
	public void actionPerformed(ActionEvent theEvent) {
		if (theEvent.getSource() == myDesiredBooleanStatus) {
			// the user toggled the desired boolean check box
			if (myDesiredBooleanStatus.getModel().isSelected()) {
				myDesiredText.setText("true");
			} else {
				myDesiredText.setText("false");
			}

		}

	}

	/**
	 * Parses theArgValue into the wrapper type of myCurrentValue and, for numbers, checks it
	 * against the minimum and maximum that AbsoluteAttributeRange gives for theAttribute. On
	 * failure it writes wrong_type or out_of_bound in red and returns null, which
	 * setUsersDesiredValue treats as "send nothing". Example: with an Integer current value and a
	 * range of 0..100, "12a" gives wrong_type and "150" gives out_of_bound.
	 */
	private Object checkValidValue(String theArgValue, String theAttribute) {
		AttributeRange range = new AbsoluteAttributeRange();
		Object checked;
		/* check whether the value is valid */
		if (myCurrentValue instanceof Boolean) {
			// Only the exact lowercase words pass; "TRUE" or " true" is reported as out_of_bound,
			// not wrong_type.
			if (!theArgValue.equals("true") && !theArgValue.equals("false")) {
				myStatusBar.setInformationText(myGeneralBundle.getString("out_of_bound"), Color.red);
				return null;
			}
			checked = new Boolean(theArgValue.equals("true"));
			return checked;
		} else if (myCurrentValue instanceof Integer) {
			try {
				checked = new Integer(theArgValue);
			} catch (NumberFormatException nfe) {
				myStatusBar.setInformationText(myGeneralBundle.getString("wrong_type"), Color.red);
				return null;
			}
			int value = ((Integer) checked).intValue();
			// Both bounds are inclusive, so a value equal to the maximum or the minimum is
			// accepted.
			if (value > range.get(theAttribute).getMaximum().intValue() || value < range.get(theAttribute).getMinimum().intValue()) {
				myStatusBar.setInformationText(myGeneralBundle.getString("out_of_bound"), Color.red);
				return null;
			}
			return checked;
		} else if (myCurrentValue instanceof Long) {
			try {
				checked = new Long(myDesiredText.getText());
			} catch (NumberFormatException nfe) {
				myStatusBar.setInformationText(myGeneralBundle.getString("wrong_type"), Color.red);
				return null;
			}
			long value = ((Long) checked).longValue();
			if (value > range.get(theAttribute).getMaximum().longValue() || value < range.get(theAttribute).getMinimum().longValue()) {
				myStatusBar.setInformationText(myGeneralBundle.getString("out_of_bound"), Color.red);
				return null;
			}
			return checked;
		} else if (myCurrentValue instanceof Float) {
			try {
				checked = new Float(theArgValue);
			} catch (NumberFormatException nfe) {
				myStatusBar.setInformationText(myGeneralBundle.getString("wrong_type"), Color.red);
				return null;
			}
			float value = ((Float) checked).floatValue();
			if (value > range.get(theAttribute).getMaximum().floatValue() || value < range.get(theAttribute).getMinimum().floatValue()) {
				myStatusBar.setInformationText(myGeneralBundle.getString("out_of_bound"), Color.red);
				return null;
			}
			return checked;
		} else if (myCurrentValue instanceof Double) {
			try {
				checked = new Double(theArgValue);
			} catch (NumberFormatException nfe) {
				myStatusBar.setInformationText(myGeneralBundle.getString("wrong_type"), Color.red);
				return null;
			}
			double value = ((Double) checked).doubleValue();
			if (value > range.get(theAttribute).getMaximum().doubleValue() || value < range.get(theAttribute).getMinimum().doubleValue()) {
				myStatusBar.setInformationText(myGeneralBundle.getString("out_of_bound"), Color.red);
				return null;
			}
			return checked;
		} else if (myCurrentValue instanceof String) {
			// Strings are taken as typed, with no range check.
			checked = new String(theArgValue);
		} else {
			// Any other current type cannot be edited here.
			myStatusBar.setInformationText(myGeneralBundle.getString("wrong_type"), Color.red);
			return null;
		}
		return checked;
	}

	/**
	 * Switches between check-box mode, where the text is disabled and driven by the desired box,
	 * and free-text mode for every other type.
	 */
	private void configureForBoolean() {
		if (myCurrentValue instanceof Boolean) {
			myCurrentBooleanStatus.setVisible(true);
			myDesiredBooleanStatus.setVisible(true);
			myDesiredText.setEnabled(false);
			setBooleanStatus();
		} else {
			myCurrentBooleanStatus.setVisible(false);
			myDesiredBooleanStatus.setVisible(false);
			myDesiredText.setEnabled(true);
		}
	}

	/**
	 * Fills a two-column grid with caption and value pairs for consumer type, key, attribute,
	 * current value and desired value. The current and desired captions carry their check boxes on
	 * the right. The status bar is created before setupStatusButtons, which places it with the
	 * buttons.
	 */
	private void layoutScreen(ImageIcon theIcon, String theStatusTitle) {
		// add current boolean status
		myCurrentLabel = new JLabel(myGeneralBundle.getString("heading_current_value"));
		myCurrentLabel.setForeground(Color.black);
		myCurrentBooleanStatus = new JCheckBox();
		myCurrentBooleanStatus.setVisible(false);
		// The current box only displays the server value and cannot be changed by the user.
		myCurrentBooleanStatus.setEnabled(false);
		JPanel currentPanel = new JPanel(new BorderLayout());
		currentPanel.add(myCurrentBooleanStatus, BorderLayout.EAST);
		currentPanel.add(myCurrentLabel, BorderLayout.CENTER);
		// add desired boolean status
		myDesiredLabel = new JLabel(myGeneralBundle.getString("heading_desired_value"));
		myDesiredLabel.setForeground(Color.black);
		myDesiredBooleanStatus = new JCheckBox();
		myDesiredBooleanStatus.setVisible(false);
		// Only the desired box reports clicks to actionPerformed.
		myDesiredBooleanStatus.addActionListener(this);
		JPanel desiredPanel = new JPanel(new BorderLayout());
		desiredPanel.add(myDesiredBooleanStatus, BorderLayout.EAST);
		desiredPanel.add(myDesiredLabel, BorderLayout.CENTER);

		myDesiredText = new JTextField();
		myDesiredText.setMargin(new Insets(3, 3, 3, 3));
		myValueLabel = new JLabel();
		myValuePanel = new JPanel();
		myResourceTypeLabel = new JLabel(myGeneralBundle.getString("heading_consumer_type"));
		myResourceTypeLabel.setForeground(Color.black);
		myResourceTypeValueLabel = new JLabel("");
		myResourceKeyLabel = new JLabel(myGeneralBundle.getString("heading_key"));
		myResourceKeyLabel.setForeground(Color.black);
		myResourceKeyValueLabel = new JLabel("");
		myAttributeLabel = new JLabel(myGeneralBundle.getString("heading_attribute"));
		myAttributeLabel.setForeground(Color.black);
		myAttributeValueLabel = new JLabel("");
		myValuePanel.setLayout(new GridLayout(6, 2));
		myValuePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		myValuePanel.add(myResourceTypeLabel);
		myValuePanel.add(myResourceTypeValueLabel);
		myValuePanel.add(myResourceKeyLabel);
		myValuePanel.add(myResourceKeyValueLabel);
		myValuePanel.add(myAttributeLabel);
		myValuePanel.add(myAttributeValueLabel);
		myValuePanel.add(currentPanel);
		myValuePanel.add(myValueLabel);
		myValuePanel.add(desiredPanel);
		myValuePanel.add(myDesiredText);
		myStatusBar = new StatusBar(theIcon, theStatusTitle, "");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(myValuePanel, BorderLayout.CENTER);
		setSize(430, 250);
		setupStatusButtons();
	}

	// redirect the apply button to here
	public void onApply() {
		myStatusBar.setInformationText(myGeneralBundle.getString("setting_value"));
		// Set before validation so a reply is treated as a set reply. setUsersDesiredValue clears
		// it again if the value is rejected.
		mySettingDesiredValue = true;
		setUsersDesiredValue();

	}

	// redirect the onClose method to here
	public void onClose() {
		// Hides the frame instead of disposing it, so a later setEditedAttribute call can show it
		// again.
		setVisible(false);
		myConfirmationListener.comfirmationComplete();

	}

	// redirect the onHelp method to here
	public void onHelp() {
		GuiManager.getInstance().getWindowManager().showHelpScreen("", "resource_consumer_properties_dialog.html");
	}

	// redirect the onRefresh method to here
	public void onRefresh() {
		// The fetch is asynchronous: the new value appears only when receiveResponse handles the
		// reply, after the listener has been notified.
		refreshCurrentValue();
		// notify the listener and bring this frame to the front
		myConfirmationListener.comfirmationComplete();
		toFront();
		setState(Frame.NORMAL);
	}

	// receive server's response
	public void receiveResponse(Response argResponse) {
		// The getting flag is checked first and cleared at once, so a fetch reply is handled here
		// even while a set is pending. Only a reply that arrives with the getting flag clear
		// counts as a set reply. That reply, whether a BadResponse or not, calls onRefresh, and
		// mySettingDesiredValue stays true until the resulting fetch reply clears it.
		if (myGettingCurrentValue) {
			myGettingCurrentValue = false;
			if (argResponse.isResponseValid()) {
				if (argResponse instanceof BadResponse) {
					myStatusBar.setInformationText(myGeneralBundle.getString("comms_problem"));
				} else if (argResponse instanceof GetValuesResponse) {
					GetValuesResponse currentResponse = (GetValuesResponse) argResponse;
					// A single attribute path should yield exactly one value. Any other count
					// leaves the shown value unchanged and reports refresh_failed.
					if (currentResponse.getNumValues() == 1) {
						myCurrentValue = currentResponse.getValueAt(0);
						if (mySettingDesiredValue) {
							myStatusBar.setInformationText(myGeneralBundle.getString("set_attempt_complete"));
							mySettingDesiredValue = false;
						} else {

							myStatusBar.setInformationText(myGeneralBundle.getString("refresh_complete"));
						}
						// Both the current label and the desired text are reset to the fetched
						// value, which drops any unsent edit.
						myValueLabel.setText(myCurrentValue.toString());
						myDesiredText.setText(myCurrentValue.toString());
						setBooleanStatus();
					} else {
						myStatusBar.setInformationText(myGeneralBundle.getString("refresh_failed"));
					}
				} else {
					myStatusBar.setInformationText(myGeneralBundle.getString("refresh_failed_type"));
				}
			} else {
				myStatusBar.setInformationText(myGeneralBundle.getString("refresh_failed_invalid"));
			}
			// Stops the status-bar activity started in refreshCurrentValue, whatever the outcome
			// of the fetch.
			myStatusBar.stop();
		} else if (mySettingDesiredValue) {
			// communication problem
			if (argResponse instanceof BadResponse)
				myStatusBar.setInformationText(myGeneralBundle.getString("comms_problem"));
			else
				myStatusBar.setInformationText(myGeneralBundle.getString("set_attempt_complete"));
			// refresh
			onRefresh();
		}
	}

	// refresh current value from server
	public void refreshCurrentValue() {
		myStatusBar.setInformationText(myGeneralBundle.getString("retrieving_value"));
		myStatusBar.start();
		// The flag is set before the request is sent, so even a reply that arrives straight away
		// is routed as a fetch reply.
		myGettingCurrentValue = true;
		SocketAPI.getValue(this, myLoginInfo, myHierarchyString, true);
	}

	// set the check boxes and desired text from the current boolean value
	private void setBooleanStatus() {
		if (myCurrentValue instanceof Boolean) {
			// Compares the string form, so a true value ticks both boxes and any other Boolean
			// clears them.
			if (myCurrentValue.toString().compareTo("true") == 0) {
				myCurrentBooleanStatus.setSelected(true);
				myDesiredBooleanStatus.setSelected(true);
				myDesiredText.setText("true");
			} else {
				myCurrentBooleanStatus.setSelected(false);
				myDesiredBooleanStatus.setSelected(false);
				myDesiredText.setText("false");
			}

		}
	}

	// show the attribute to be edited
	public void setEditedAttribute(ConfirmationListener theConfirmationScreen, ResourceConsumer theResourceConsumer, String theKey, String theAttribute,
			Object theAttributeValue) {
		// The listener is told when the user closes the frame or refreshes.
		this.myConfirmationListener = theConfirmationScreen;
		this.myResourceConsumer = theResourceConsumer;
		this.myKey = theKey;
		this.myAttribute = theAttribute;
		this.myCurrentValue = theAttributeValue;
		// Example: hierarchy string "a.b", key "k" and attribute "max" give "a.b.k.max".
		myHierarchyString = myResourceConsumer.getHierarchyString() + "." + myKey + "." + myAttribute;
		// Clears any message left over from the previous attribute.
		myStatusBar.setInformationText("");
		// update the text boxes
		myResourceTypeValueLabel.setText(myResourceConsumer.getName());
		myResourceKeyValueLabel.setText(myKey);
		myAttributeValueLabel.setText(myAttribute);
		// theAttributeValue must not be null: toString fills the labels, and its type drives
		// validation and configureForBoolean.
		myValueLabel.setText(myCurrentValue.toString());
		myDesiredText.setText(myCurrentValue.toString());
		configureForBoolean();
		// A hidden frame may still be iconified. Restoring the NORMAL state before setVisible
		// makes it open as a window.
		if (!this.isVisible()) {
			setState(Frame.NORMAL);
		}
		setVisible(true);
	}

	// order a set value request
	private void setUsersDesiredValue() {
		// For booleans the text has already been set by the desired check box.
		mySetValue = checkValidValue(myDesiredText.getText(), myAttribute);
		if (mySetValue == null) {
			// Clearing the flag keeps the next reply from being taken as a set reply; the status
			// bar already shows the reason.
			mySettingDesiredValue = false;
			return;
		}
		GuiManager.getInstance().setValue(myHierarchyString, mySetValue, myLoginInfo);
	}

	/* add the standard buttons and the status bar */
	private void setupStatusButtons() {
		// Each button calls back into this frame through the matching listener interface: onHelp,
		// onRefresh, onApply or onClose.
		myButtons = new StandardButtons();
		myButtons.addHelpButton(this);
		myButtons.addRefreshButton(this);
		myButtons.addApplyButton(this);
		myButtons.addCloseButton(this);
		myButtons.addButtonStatusPanel(myButtons, myStatusBar, this);
	}
}
