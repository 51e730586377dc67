/*
 * Provides the button row that drives the message manager: removing all messages, refreshing the
 * window, switching recording and per-message updates on or off, and posting a test message. The
 * panel registers itself as the listener on every control, and actionPerformed routes each click
 * by comparing the event source with the stored controls. Both check boxes take their state from
 * MessageManager's static flags only when the panel is built, so a flag changed elsewhere later
 * does not show in the boxes.
 */
package com.fendevex.util.messagemanager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class MessageControlPanel extends JPanel implements ActionListener {

	MessageManager myMessageManager;
	
	JButton myRemoveButton;
	JButton myRefreshButton;
	JCheckBox myEnabledButton;
	JCheckBox myUpdateEnabledButton;
	JButton myTestButton;
	
	public MessageControlPanel(MessageManager pMessageManager){
	//
	// Constructor.
	//
		super();
	
		myMessageManager = pMessageManager;

		myRemoveButton = new JButton("Remove All Messages");
		add(myRemoveButton);
		myRemoveButton.addActionListener(this);
		
		myRefreshButton = new JButton("Refresh");
		add(myRefreshButton);
		myRefreshButton.addActionListener(this);
		
		myEnabledButton = new JCheckBox("Message Recording", MessageManager.isMessagingEnabled());
		add (myEnabledButton);
		myEnabledButton.addActionListener(this);
		
		myUpdateEnabledButton = new JCheckBox ("Update Per Message", MessageManager.inUpdatePerMessageEnabled());
		add (myUpdateEnabledButton);
		myUpdateEnabledButton.addActionListener(this);
		
		myTestButton = new JButton("Create Test Message");
		add(myTestButton);
		myTestButton.addActionListener(this);

	}
	
	/**
	 * Exactly one branch runs for each event, and a source that matches none of the five controls
	 * is ignored.
	 */
	public void actionPerformed (ActionEvent pEvent) {
	
	Object myListener;
	
		myListener = pEvent.getSource();
		
		if (myListener.equals(myRemoveButton)) {
			myMessageManager.removeAllMessages();
		} else if (myListener.equals(myRefreshButton)) {
			myMessageManager.refresh();
		} else if (myListener.equals(myEnabledButton)) {
			if (myEnabledButton.isSelected())
				MessageManager.setMessageEnabled(true);
			else
				MessageManager.setMessageEnabled(false);
		} else if (myListener.equals(myUpdateEnabledButton)) {
			MessageManager.setUpdatePerMessage(myUpdateEnabledButton.isSelected());
		} else if (myListener.equals(myTestButton)) {
			sendTestMessage();
		}
		
	}
	
	/**
	 * Goes through createMessage, so nothing is recorded while recording is switched off.
	 */
	public void sendTestMessage() {
		MessageManager.createMessage("Test Message", 4, 4, this);
	}
	
}
