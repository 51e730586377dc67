package com.fendevex.armtech.gui.util;

/**
 * Holder for the CPU control settings that the GuiManager hands out.
 */
public class CPUControlAttributes {
}
