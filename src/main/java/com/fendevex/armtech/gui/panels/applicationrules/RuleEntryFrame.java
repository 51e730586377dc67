/*
 * Builds a 640x480 rule-entry window that lays out a rule entry panel above a horizontal separator
 * in a GridBagLayout. It sends clicks on the enter, cancel and help buttons to their handlers
 * through one shared listener. On a close request it disposes the frame through SymWindow and
 * through processWindowEvent. addNotify enlarges the frame by its insets once.
 */
package com.fendevex.armtech.gui.panels.applicationrules;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class RuleEntryFrame extends JFrame {
	RuleEntryPanel myRuleEntryPanel  = null;
	JSeparator mySeparator = new JSeparator(SwingConstants.HORIZONTAL);	
	JButton myHelpButton = new JButton();
	JButton myEnterButton = new JButton();
	JButton myCancelButton = new JButton();

	public RuleEntryFrame() {
		getContentPane().setLayout(new GridBagLayout());
		setSize(640, 480);
		setVisible(false);
		// The panel sits in column 0, row 0 with weights 1.0/1.0 and fills horizontally, so it
		// takes all extra width and height; an ipadx of 9 widens it slightly.
		getContentPane().add(myRuleEntryPanel,new GridBagConstraints(0,
				0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5),
				9, 0));
		myRuleEntryPanel.setBounds(5, 5, 558, 362);
		myRuleEntryPanel.setVisible(true);
		
		
		// The separator goes in row 1 with weighty 0.0, so it gets no extra vertical space when
		// the frame grows.
		getContentPane().add(mySeparator,  new GridBagConstraints(0, 1, 1,
				1, 1.0, 0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,new Insets(5, 5, 5, 5), 0, 0));
		mySeparator.setVisible(true);
		
		addWindowListener(new SymWindow(this));
		
		SymAction lSymAction = new SymAction();
		myEnterButton.addActionListener(lSymAction);
		myCancelButton.addActionListener(lSymAction);
		myHelpButton.addActionListener(lSymAction);
	}

	static class SymWindow extends WindowAdapter {
		private final RuleEntryFrame fEntryFrame;

		SymWindow(RuleEntryFrame pFrame) {
			fEntryFrame = pFrame;
		}

		public void windowClosing(WindowEvent pEvent) {
			Object lSource = pEvent.getSource();
			// Only events whose source is the frame this adapter was built with are forwarded.
			if (lSource == fEntryFrame) {
				fEntryFrame.RuleFrame_WindowClosing(pEvent);
			}
		}
	}

	void RuleFrame_WindowClosing(WindowEvent event) {
		dispose();
	}

	/**
	 * Keeps the inset adjustment in addNotify from running again if the native peer is created a
	 * second time.
	 */
	boolean fComponentsAdjusted = false;

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension size = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top
				+ insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	public static void main(String args[]) {
		(new RuleEntryFrame()).setVisible(true);
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object lObject = event.getSource();
			// The source is matched by identity against each button field.
			if (lObject == myEnterButton)
				onEnter(event);
			else if (lObject == myCancelButton)
				onCancel(event);
			else if (lObject == myHelpButton)
				onHelp(event);
			
		}
	}

	void onEnter(java.awt.event.ActionEvent event) {
		
	}
	
	void onCancel(java.awt.event.ActionEvent event) {

	}
	void onHelp(java.awt.event.ActionEvent event) {

	}

	protected void processWindowEvent(WindowEvent evt) {
		// super runs first, so registered listeners such as SymWindow see WINDOW_CLOSING before
		// this dispose.
		super.processWindowEvent(evt);
		if (evt.getID() == WindowEvent.WINDOW_CLOSING)
			dispose();
	}

	// Places the frame at a fixed location whenever it is shown.
	public void setVisible(boolean pVisible) {
		// The constructor's setVisible(false) also passes through here but skips the relocation.
		if (pVisible)
			setLocation(50, 50);
		super.setVisible(pVisible);
	}
}
