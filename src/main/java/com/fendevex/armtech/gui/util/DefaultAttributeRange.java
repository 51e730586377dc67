package com.fendevex.armtech.gui.util;
// SKELETON: compile shape only, to be replaced by the real class.
public class DefaultAttributeRange extends AttributeRange {
}
