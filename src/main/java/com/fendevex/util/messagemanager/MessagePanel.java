package com.fendevex.util.messagemanager;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MessagePanel extends JPanel {

	MessageManager myMessageManager;
	JScrollPane myJScrollPane = new JScrollPane();
	JTable myJTable;

	public MessagePanel(MessageManager pMessageManager){
	//
	// Constructor
	//
		super();
	
		myMessageManager = pMessageManager;
		
		// The table uses the manager's shared database as its model and registers as one of its
		// listeners.
		myJTable = new JTable(myMessageManager.getDataBase());	
		myJTable.setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		this.setLayout(new GridLayout (1,1,0,0));
		
		this.add(myJScrollPane);
	    // The GridLayout resizes the scroll pane to fill the panel, replacing these bounds.
	    myJScrollPane.setBounds(0,0,263,196);
		myJScrollPane.getViewport().add(myJTable);
		
		this.setBackground(Color.white);
				

	}
	
	/**
	 * Tells the table that the data base changed, so messages recorded since show.
	 */
	public void refresh() {
	//
	// Simulate a refresh of the component
	//
		myMessageManager.getDataBase().fireTableDataChanged();
		myJTable.repaint();
	}
}
