package com.fendevex.armtech.gui.util;

/**
 * The Y range a new graph shows for an attribute. The graph frame uses the
 * maximum as its visible range and ten times it as the highest value it can
 * scroll to. Usages and entitlements are fractions of one CPU, proc.pcpu is a
 * percentage and cpu.accrued is in seconds. Any other attribute gets a
 * maximum of 0, for which the graph frame chooses its own default.
 */
public class DefaultAttributeRange extends AttributeRange {
    public DefaultAttributeRange() {
        super(new Range(new Integer(0), new Integer(0)));
        put("cpu.usage", new Integer(0), new Integer(1));
        put("cpu.usage.long", new Integer(0), new Integer(1));
        put("cpu.entitlement", new Integer(0), new Integer(1));
        put("cpu.entitlement.long", new Integer(0), new Integer(1));
        put("cpu.reservation", new Integer(0), new Integer(1));
        put("proc.pcpu", new Integer(0), new Integer(100));
        put("cpu.accrued", new Integer(0), new Integer(1000));
        put("cpu.shares", new Integer(0), new Integer(255));
    }
}
