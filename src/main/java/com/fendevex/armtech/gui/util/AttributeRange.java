package com.fendevex.armtech.gui.util;

import java.util.HashMap;

/**
 * Looks up a minimum and a maximum for an attribute by its name, such as
 * <code>cpu.shares</code>. Subclasses fill the table in their constructors;
 * an attribute that is not in it gets the subclass's fallback range, so
 * {@link #get(String)} never returns null. Graph information objects share
 * their instances when cloned, so the ranges are not changed afterwards.
 */
public abstract class AttributeRange {
    /** The ranges by attribute name */
    private HashMap myRanges = new HashMap();

    /** The range of every attribute that is not in the table */
    private Range myFallbackRange;

    /**
     * @param fallbackRange the range of every attribute that is not in the table
     */
    protected AttributeRange(Range fallbackRange) {
        myFallbackRange = fallbackRange;
    }

    /**
     * Returns the range of an attribute.
     * @param attributeName the attribute name, such as <code>cpu.usage</code>
     * @return its range, or the fallback range for an attribute not in the table
     */
    public Range get(String attributeName) {
        Range range = (Range) myRanges.get(attributeName);
        return (range != null) ? range : myFallbackRange;
    }

    /**
     * Enters the range of an attribute in the table.
     */
    protected void put(String attributeName, Number minimum, Number maximum) {
        myRanges.put(attributeName, new Range(minimum, maximum));
    }
}
