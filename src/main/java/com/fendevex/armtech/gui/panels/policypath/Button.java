/*
 * Base toggle button for the policy path drawing area. Every click goes to the ButtonMediator as
 * an action listener, and the selected state lives in a PolicyButtonModel. The border shows two
 * states: black while the button has focus, and red while it is marked as part of the UGA path.
 * Losing focus restores the red border, or hides the border when the button is not in the path.
 * Subclasses must set an icon before calling initializeButtonSize.
 */
package com.fendevex.armtech.gui.panels.policypath;

import com.fendevex.armtech.gui.util.IconMgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

/**
Superclass for all buttons to be placed in the PolicyPath drawing area.

@see ButtonMediator

*/
class Button extends JToggleButton {

	private ButtonMediator myMediator = null;
	private Dimension myDimensions = null;
	private IconMgr myIconMgr = null;
	private boolean inUGAPath = false;
	private Button myOffButton = null; //The associated resource button, if this is a user/application button

   /**
    *   Constructor
    *
    *   @param GUSelected if <code>true</code>, the button is selected.
    */
	public Button(ButtonMediator myMediator, boolean GUSelected) {
		// inUGAPath is still false here, so the border starts black and unpainted.
		setBorderPainted(isUGABorderPainted());
		setBorder( BorderFactory.createLineBorder( isUGABorderPainted()?Color.red:Color.black ));
		setIconMgr( IconMgr.getInstance() );
		setButtonMediator( myMediator );
		setModel(new PolicyButtonModel());
		// Selection is set after the model is replaced, so the state is stored in the
		// PolicyButtonModel.
		setSelected(GUSelected);
		this.addActionListener(myMediator);
		this.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent event) {
				setBorder(BorderFactory.createLineBorder(Color.black));
				setBorderPainted(true);
			}
			public void focusLost(FocusEvent event) {
				removeFocus();
			}
		});
		// initializeButton switches border painting off last, so a new button shows no border
		// until it gains focus or is marked in the path.
		initializeButton();
	}	

	protected IconMgr getIconMgr() {
		return myIconMgr;
	}
	public ButtonMediator getMediator() {
		return myMediator;
	}
	
	Button getOffButton() {
		return myOffButton;
	}
	
	private void initializeButton() {
		setFocusPainted(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
	
	protected void initializeButtonSize() {
		// Adds 5 pixels of padding to each icon dimension and fixes all three sizes, so a 32x32
		// icon gives a 37x37 button. getIcon must be non-null.
		Dimension ButtonDimensions = new Dimension(getIcon().getIconWidth()+5,getIcon().getIconHeight()+5);
		setPreferredSize(ButtonDimensions);
		setMaximumSize(ButtonDimensions);
		setMinimumSize(ButtonDimensions);
	}
	
	boolean isUGABorderPainted() {
		return inUGAPath;
	}
	
	/**
	 *  removes the focus border from the button
	 */
	public void removeFocus() {
		if (isUGABorderPainted()) {
			setBorder(BorderFactory.createLineBorder(Color.red));
			setBorderPainted(true);
		} else
			setBorderPainted(false);
	}
	
	public void setButtonMediator(ButtonMediator myMediator) {
		this.myMediator = myMediator;
	}
	
	protected void setIconMgr(IconMgr myIconMgr) {
		this.myIconMgr = myIconMgr;
	}
	
	void setOffButton(Button b) {
		this.myOffButton = b;
	}
	
	/**
	 * Marking the button paints a red border and unmarking hides a black one; removeFocus relies
	 * on inUGAPath to restore this after focus leaves.
	 */
	void setPaintUGABorder(boolean b) {
		inUGAPath = b;
		setBorder(BorderFactory.createLineBorder(b?Color.red:Color.black));
		setBorderPainted(b);
	}
	
}
