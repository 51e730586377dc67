/*
 * Empty class with no fields or methods.
 */
package com.fendevex.armtech.gui.panels.images;

public class Image
{

}
