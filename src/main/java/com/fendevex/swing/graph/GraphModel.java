package com.fendevex.swing.graph;

import com.fendevex.swing.event.GraphModelListener;

import java.awt.Color;

/**
 * GraphModel for a graph, encapsulates all data relating to a graph
 */
public interface GraphModel {
    /**
     * addGraphModelListener
     *
     * @param listener
     *
     * @see GraphModelListener
     */
    public void addGraphModelListener(GraphModelListener listener);

    /**
     * addseries -- Adds a series object
     *
     * @param object an Object
     * @param name a String
     *
     * @see SeriesModel
     */
    public void addSeries(Object object, String name);

    /**
     * Returns the consumer attribute for this graph
     *
     * @return a String
     */
    public String getConsumerAttribute();

    /**
     * Returns the consumer type for this graph
     *
     * @return a String
     */
    public String getConsumerType();

    /**
     * getLastUpdateTime.
     *
     * @return long
     */
    public long getLastUpdateTime();

    /**
     * getOriginTime.
     *
     * @return long
     */
    public long getOriginTime();

    /**
     * getSampleAt -- Returns the sample of a series at the given time
     *
     * @param object
     * @param time
     *
     * @return a Number
     */
    public Number getSampleAt(final Object object, final long time);

    /**
     * getSeries -- Returns the series at the given index
     *
     * @param index an int
     *
     * @return a SeriesModel
     *
     * @see SeriesModel
     */
    public SeriesModel getSeries(int index);

    /**
     * getSeriesColor.
     *
     * @param series
     *
     * @return Color
     */
    public Color getSeriesColor(Object series);

    /**
     * getSeriesCount.
     *
     * @return int
     */
    public int getSeriesCount();

    /**
     * getSeriesIdentifiers.
     *
     * @return Object[]
     */
    public Object[] getSeriesIdentifiers();

    /**
     * Get series names
     *
     * @return Object[]
     */
    public Object[] getSeriesNames();

    // samples of a series from start to end time at the given step
    public Number[] getSeriesSamples(final Object name, final long startTime, final long endTime,
        final long timeStep);

    /**
     * isSeriesVisible.
     *
     * @param series
     *
     * @return boolean
     */
    public boolean isSeriesVisible(Object series);

    /**
     * removeGraphModelListener
     *
     * @param listener
     *
     * @see GraphModelListener
     */
    public void removeGraphModelListener(GraphModelListener listener);

    /**
     * removeSeries
     *
     * @param object an Object
     *
     * @see SeriesModel
     */
    public void removeSeries(Object object);

    /**
     * setConsumer attribute string for this graph
     *
     * @param consumerAttribute a String
     */
    public void setConsumerAttribute(String consumerAttribute);

    /**
     * sets the consumer type for this graph
     *
     * @param consumerType a String
     */
    public void setConsumerType(String consumerType);
}
