package com.fendevex.swing.graph;

/**
 * A fixed time and value pair. The value is stored as given; interpolation and drawing cast it to
 * Number.
 */
public class DefaultSeriesPoint implements SeriesPoint {
    private Object myValue;

    private long myTime;

    /**
     * Constructor for DefaultSeriesPoint
     *
     * @param value
     * @param time
     */
    public DefaultSeriesPoint(final Object value, final long time) {
        myValue = value;
        myTime = time;
    }

    /**
     * getTime
     *
     * @return a long
     */
    public long getTime() {
        return myTime;
    }

    /**
     * getValue
     *
     * @return an Object
     */
    public Object getValue() {
        return myValue;
    }
}
