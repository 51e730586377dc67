/*
 * Holds one status message, the object it belongs to, and its start time.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

class ActivityEvent {
	String myMessage;
	Object myActivityObject;
	long myStartTime;
	ActivityEvent(String pSetMessage, Object pObject, long pStartTime) {
		myMessage = pSetMessage;
		myActivityObject = pObject;
		myStartTime = pStartTime;
	}
}
