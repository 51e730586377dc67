/*
 * Frames the message table above the control panel for one manager, at 600 by 400 pixels. Closing
 * the window calls the manager's stopAndExit, which disposes this frame, and show is overridden so
 * that the table is refreshed before the window appears.
 */
package com.fendevex.util.messagemanager;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MessageWindow extends JFrame{

	MessageManager myMessageManager;
	MessagePanel myMessagePanel;
	MessageControlPanel myControlPanel;
	
	public MessageWindow(MessageManager pMessageManager){
	//
	// Constructor.
	//
		super();
		
		myMessageManager = pMessageManager;
		
		this.setTitle("MessageManagerWindow");

		//Create a message panel.
		this.getContentPane().setLayout(new BorderLayout());
		myMessagePanel = new MessagePanel (myMessageManager);
		this.getContentPane().add(myMessagePanel, "Center");
		
		myControlPanel = new MessageControlPanel(myMessageManager);
		this.getContentPane().add(myControlPanel, "South");
		
		this.setSize(600,400);
	
		}

	protected void processWindowEvent(WindowEvent evt){
	//
	// Process window events.
	//
	super.processWindowEvent(evt);
	int eventid = evt.getID();

	if (eventid == WindowEvent.WINDOW_CLOSING){
		myMessageManager.stopAndExit();
		}
	}

	public void refresh() {
	//
	// Refresh the displayed messages
	//
		myMessagePanel.refresh();
	}



	
	/**
	 * Refreshing first makes messages recorded while per-message updates were off appear, because
	 * those inserts sent no table event.
	 */
	public void show(){
		refresh();
		super.show();		
	}


}
