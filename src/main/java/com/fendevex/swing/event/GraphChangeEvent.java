package com.fendevex.swing.event;

import java.util.EventObject;

/**
 * 
 * <p>
 * Description: An event associated with a change to a graph.
 * @see com.fendevex.swing.graph.GraphModel
 * @see com.fendevex.swing.event.GraphModelListener
 */
public class GraphChangeEvent extends EventObject {

    /**
     * The series associated with the change.
     */
    protected Object mySeries;

    /**
     * A flag indicating whether the event was a change to an existing 
     * series data value, or a change to all data.
     */
    protected boolean myIsOldData;

    /**
     * Constructor
     * @param source The source of the event.
     */
    public GraphChangeEvent(Object source) {
        // EventObject throws IllegalArgumentException for a null source, so every event must name
        // its source.
        super(source);
    }

    /**
     * Constructor
     * @param source The source of the event.
     * @param series The series associated with the change.
     * @param isOldData The flag indicating whether the data was changed or
     * a change to all data.  If true, then it is an existing series data value
     * if false then all data.
     */
    public GraphChangeEvent(Object source, Object series, boolean isOldData) {
        // Delegating keeps the null-source check in one place. With the one-argument constructor,
        // the series stays null and isOldData stays false, which reads as a change to all data.
        this(source);
        mySeries = series;
        myIsOldData = isOldData;
    }

    /**
     * Gets the series associated with event.
     * @return The series identifier.
      */
    public Object getSeries() {
        return mySeries;
    }

    /**
     * Indicates whether the event is due to a changed existing series data value.
     * @return Indicates whether the event is due to a changed existing series data value or a change to all data.  
     * If true, then it is an existing series data value
     * if false then all data.
      */
    public boolean isOldData() {
        return myIsOldData;
    }
}
