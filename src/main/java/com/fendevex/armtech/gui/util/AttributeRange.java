package com.fendevex.armtech.gui.util;
// SKELETON: compile shape only, to be replaced by the real class.
public abstract class AttributeRange {
    public Range get(String name) { return new Range(new Double(-Double.MAX_VALUE), new Double(Double.MAX_VALUE)); }
}
