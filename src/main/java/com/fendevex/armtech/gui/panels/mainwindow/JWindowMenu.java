/*
 * A menu that asks the window manager for a new list of frames whenever its popup is toggled, and
 * returns the frame at a given position in that list, or null.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import com.fendevex.armtech.gui.guimanager.GuiManager;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;

public class JWindowMenu extends JMenu {
	private Vector activeWindows = null;	
	public JWindowMenu(String pName) {
		super(pName);
	}
	public JFrame getFrameReference(int index) {
		if (activeWindows == null)
			return null;
		if (index < activeWindows.size())
			return (JFrame)activeWindows.elementAt(index);
		else
			return null;
	}
	
	public void setPopupMenuVisible(boolean show) {
		// Runs on hide as well as show, replacing the stored list each time.
		activeWindows =  GuiManager.getInstance().getWindowManager().buildActiveWindowMenu(this);
		super.setPopupMenuVisible(show);
	}
}
