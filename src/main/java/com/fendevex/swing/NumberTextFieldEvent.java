/*
 * Event that carries only its source, the field that changed.
 */
package com.fendevex.swing;

import java.util.EventObject;

public class NumberTextFieldEvent extends EventObject {

	public NumberTextFieldEvent( Object source )
	{
		super( source );
	}
}
