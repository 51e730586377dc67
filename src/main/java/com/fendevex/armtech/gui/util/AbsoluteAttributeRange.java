package com.fendevex.armtech.gui.util;

import com.fendevex.armtech.gui.panels.applicationrules.Rule;

/**
 * The legal values of the attributes a user may set, both bounds inclusive.
 * The confirmation screen refuses a value outside them before it is sent.
 * The bounds are those the client states elsewhere: the share and CPU
 * settings dialogs, the rule strengths and the attribute descriptions.
 * Any other attribute accepts every value of its type: the fallback range
 * of plus and minus Double.MAX_VALUE saturates under intValue(),
 * longValue() and floatValue() instead of wrapping.
 */
public class AbsoluteAttributeRange extends AttributeRange {
    public AbsoluteAttributeRange() {
        super(new Range(new Double(-Double.MAX_VALUE), new Double(Double.MAX_VALUE)));
        // The add child dialog gives shares from 0 to 255.
        put("cpu.shares", new Integer(0), new Integer(255));
        // The general settings give a half-life of 0 to 60 seconds and a quantum of 0.00001 to
        // 0.5 seconds; the long-term half-life has no upper bound there.
        put("cpu.halflife", new Double(0), new Double(60));
        put("cpu.halflife.long", new Double(0), new Double(Double.MAX_VALUE));
        put("cpu.quantum.min", new Double(0.00001), new Double(0.5));
        put("cpu.quantum.max", new Double(0.00001), new Double(0.5));
        // A reservation is a proportion of the available CPU.
        put("cpu.reservation", new Double(0), new Double(1));
        // The enforcement methods are 0, 1 and 2.
        put("nprocs.enforce", new Integer(0), new Integer(2));
        put("nprocs.enforce.t0.default", new Integer(0), new Integer(2));
        put("nprocs.enforce.t1.default", new Integer(0), new Integer(2));
        put("nprocs.enforce.t2.default", new Integer(0), new Integer(2));
        put("proc.appidstrength", new Integer(Rule.MIN_RULE_STRENGTH), new Integer(Rule.MAX_RULE_STRENGTH));
    }
}
