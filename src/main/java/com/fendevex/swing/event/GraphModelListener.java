package com.fendevex.swing.event;

import java.util.EventListener;

/**
 * 
 * <p>
 * Description: A listener that can react to a change to a GraphModel.
 * A GraphModel is a Model in model/view/control arrangement for maintaining the data
 * and information about graphs.
 * @see com.fendevex.swing.graph.GraphModel
 */
public interface GraphModelListener extends EventListener {

    /**
     * Indicates that the model's data has changed in some way.
     * @param event The GraphChangeEvent causing the change.
     */
    public void dataChanged(GraphChangeEvent event);

    /**
     * Indicates that a series has been added to a model.
     * @param event The GraphChangeEvent causing this.
     */
    public void seriesAdded(GraphChangeEvent event);

    /**
     * Indicates that a series has been removed from a model.
     * @param event The GraphChangeEvent causing this.
     */
    public void seriesRemoved(GraphChangeEvent event);

    /**
     * Indicates that the origin has changed for the model.
     * @param event The GraphChangeEvent causing this.
     */
    public void originChanged(GraphChangeEvent event);

    /**
     * Indicates that a property of a series for a graph has changed.
     * @param event The GraphChangeEvent causing this.
     */
    public void propertyChanged(GraphChangeEvent event);
}
