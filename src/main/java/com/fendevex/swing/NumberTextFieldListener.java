package com.fendevex.swing;

import java.util.EventListener;

/**
 * Notified after Enter, focus loss or getTextValue, once the field's text has been parsed.
 */
public interface NumberTextFieldListener extends EventListener{

	/**
	 * Receives a number text field change event.
	 */
	public void textFieldChanged( NumberTextFieldEvent event );
}
