package com.fendevex.swing.event;

import java.util.EventListener;

/**
 * 
 * <p>
 * Description: A listener that can react to a change in tracking on a graph.
 * @see com.fendevex.swing.graph.RTGraph
 * @see com.fendevex.swing.graph.ScrollingGraph
 */
public interface GraphTrackingListener extends EventListener {

    /**
     * Indicates that tracking is on.
     */
    public void graphTrackingOn();

    /**
     * Indicates that tracking is off.
     */
    public void graphTrackingOff();
}
