/*
 * Callback interface with a single no-argument method, comfirmationComplete.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

public interface ConfirmationListener
{
    public void comfirmationComplete();          
}
