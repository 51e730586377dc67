package com.fendevex.armtech.gui.socketapi;

/**
 * The only contract is a human-readable toString.
 */
public interface ErrorMessage
{
    public String toString(); // value to human readable form.
}
