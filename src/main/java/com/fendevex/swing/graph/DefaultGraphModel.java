package com.fendevex.swing.graph;

import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.swing.event.GraphChangeEvent;
import com.fendevex.swing.event.GraphModelListener;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * Keeps its series in insertion order with an origin time and a sample range. The listener list is
 * transient and starts null, so every fire method returns early until a listener has been added.
 */
public class DefaultGraphModel implements GraphModel, Serializable {
    // array to hold all SeriesModel objects
    protected Vector mySeriesModels = new Vector();

    // at what time do we start displaying data
    protected long myOriginTime;

    // length of time range for data to be displayed
    protected long mySampleRange;

    // matches the name and value of a consumer attribute in the consumer model
    protected String myConsumerAttribute;

    protected String myConsumerType;

    // for 0 height line series points
    private Integer myZeroInteger = new Integer(0);

    // list of listeners
    protected transient EventListenerList myListenerList;

    /**
     * Constructor
     */
    public DefaultGraphModel() {
        super();
        // A new model starts at the current time with a six hour range (HOUR_6 = 21600000 ms).
        this.myOriginTime = System.currentTimeMillis();
        this.mySampleRange = GraphConstants.HOUR_6;
    }

    /**
     * addGraphModelListener -- Registers a listener, creating the listener list on first use
     *
     * @param listener
     *
     * @see GraphModelListener
     */
    public void addGraphModelListener(GraphModelListener listener) {
        // The list is created lazily here, which also rebuilds it after deserialization leaves the
        // transient field null.
        if (myListenerList == null) {
            myListenerList = new EventListenerList();
        }
        myListenerList.add(GraphModelListener.class, listener);
    }
    /**
     * addseries -- Adds a series object
     *
     * @param seriesIdentifier an Object
     * @param name a String
     *
     * @see SeriesModel
     */
    public void addSeries(Object seriesIdentifier, String name) {
        SeriesModel seriesModel;

        // getSeries matches identifiers by reference. Adding the same object twice is ignored and
        // fires no event, but an equal distinct object becomes a second series.
        if (getSeries(seriesIdentifier) == null) {
            // gets an unused color loaded from Constants
            Color color = getUnusedColor();
            seriesModel = new DefaultSeriesModel(seriesIdentifier, color, true, name);
            mySeriesModels.add(seriesModel);
            fireSeriesAdded(this, seriesIdentifier);
        }
    }

    /**
     * Adds to data, fires a data changed event
     *
     * @param seriesName
     * @param time
     * @param sample
     */
    public void addSeriesSample(final Object seriesName, final Long time, final Number sample) {
        addSeriesSampleWithOutFiringSignal(seriesName, time, sample);
        fireDataChanged(this, seriesName, true);
    }

    /**
     * Adds to data, does not fire anything
     *
     * @param seriesName
     * @param time
     * @param sample
     */
    public void addSeriesSampleWithOutFiringSignal(final Object seriesName, final Long time, final Number sample) {
        SeriesModel seriesModel;

        seriesModel = getSeries(seriesName);
        if (seriesModel != null) {
            seriesModel.addSample(sample, time);
        }

        // Samples are added even for unknown series only in the sense that the window still
        // slides. If the time is more than the range past the origin, the origin moves to time
        // minus range. For example, origin 0, range 21600000 and time 21700000 give origin 100000.
        // time is unboxed here, so it must not be null.
        if (time - getOriginTime() > getSampleRange()) {
            // setOriginTime drops older points and fires originChanged, even though this path
            // sends no data-changed event.
            setOriginTime(time - getSampleRange());
        }
    }

    /**
     * Add a bunch of samples
     *
     * @param seriesIdentifiers
     * @param time
     * @param samples
     */
    public void addSeriesSamples(final Object[] seriesIdentifiers, final Long time,
        final Number[] samples) {
        int i;

        // samples must be at least as long as seriesIdentifiers. Null entries are replaced by zero
        // in the caller's own array.
        for (i = 0; i < seriesIdentifiers.length; i++) {
            if (samples[i] == null) {
                samples[i] = myZeroInteger;
            }
            addSeriesSampleWithOutFiringSignal(seriesIdentifiers[i], time, samples[i]);
        }

        // A batch sends one event, and its series is the whole identifier array rather than a
        // single identifier.
        fireDataChanged(this, seriesIdentifiers, true);
    }

    /**
     * fireDataChanged -- Notifies listeners that data has changed
     *
     * @param source an Object
     * @param series an Object
     * @param flag a boolean
     *
     * @see GraphModelListener
     */
    protected void fireDataChanged(Object source, Object series, boolean flag) {
        // Guaranteed to return a non-null array
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        GraphChangeEvent event = new GraphChangeEvent(source, series, flag);

        // Entries alternate class and listener, so i indexes a class and i + 1 indexes its
        // listener. The other fire methods follow the same layout.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GraphModelListener.class) {
                ((GraphModelListener) listeners[i + 1]).dataChanged(event);
            }
        }
    }

    /**
     * fireGraphChanged -- Notifies listeners that a graph property has changed
     *
     * @param source an Object
     *
     * @see GraphModelListener
     */
    protected void fireGraphChanged(Object source) {
        // Guaranteed to return a non-null array
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        GraphChangeEvent event = new GraphChangeEvent(source);

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GraphModelListener.class) {
                ((GraphModelListener) listeners[i + 1]).propertyChanged(event);
            }
        }
    }

    /**
     * fireOriginChanged -- Notifies listeners that the origin time has changed
     *
     * @param source an Object
     *
     * @see GraphModelListener
     */
    protected void fireOriginChanged(Object source) {
        // Guaranteed to return a non-null array
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        GraphChangeEvent event = new GraphChangeEvent(source);

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GraphModelListener.class) {
                ((GraphModelListener) listeners[i + 1]).originChanged(event);
            }
        }
    }

    /**
     * fireSeriesAdded -- Notifies listeners that a series was added
     *
     * @param source an Object
     * @param seriesIdentifier an Object
     *
     * @see GraphModelListener
     */
    protected void fireSeriesAdded(Object source, Object seriesIdentifier) {
        // Guaranteed to return a non-null array
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        GraphChangeEvent event = new GraphChangeEvent(source, seriesIdentifier, true);

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GraphModelListener.class) {
                ((GraphModelListener) listeners[i + 1]).seriesAdded(event);
            }
        }
    }

    /**
     * fireSeriesRemoved -- Notifies listeners that a series was removed
     *
     * @param source an Object
     * @param seriesIdentifier an Object
     *
     * @see GraphModelListener
     */
    protected void fireSeriesRemoved(Object source, Object seriesIdentifier) {
        // Guaranteed to return a non-null array
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        GraphChangeEvent event = new GraphChangeEvent(source, seriesIdentifier, true);

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GraphModelListener.class) {
                ((GraphModelListener) listeners[i + 1]).seriesRemoved(event);
            }
        }
    }

    /**
     * Returns the consumer attribute for this graph
     *
     * @return a String
     */
    public String getConsumerAttribute() {
        return this.myConsumerAttribute;
    }

    /**
     * Returns the consumer type for this graph
     *
     * @return a String
     */
    public String getConsumerType() {
        return this.myConsumerType;
    }

    /**
     * Method getLastUpdateTime.
     *
     * @return long
     */
    public long getLastUpdateTime() {
        // An empty series reports 0, so the result is at least the origin time.
        long latest;

        // assume base time is the latest
        latest = myOriginTime;

        // find out if we have a series with a later time
        for (int i = 0; i < mySeriesModels.size(); i++) {
            long latestSeries;

            latestSeries = ((SeriesModel) mySeriesModels.get(i)).getLastPointTime();
            if (latest < latestSeries) {
                latest = latestSeries;
            }
        }

        return latest;
    }

    /**
     * getOriginTime.
     *
     * @return long
     */
    public long getOriginTime() {
        return myOriginTime;
    }

    /**
     * getSampleAt -- Returns the sample of a series at the given time
     *
     * @param seriesIdentifier
     * @param time
     *
     * @return a Number
     */
    public Number getSampleAt(final Object seriesIdentifier, final long time) {
        // Returns null for an unknown series, before its first point, or after its last point.
        Number result;
        SeriesModel series;

        result = null;

        series = getSeries(seriesIdentifier);
        if (series != null) {
            result = series.getSampleAtTime(time);
        }

        return result;
    }

    /**
     * getSampleRange.
     *
     * @return long
     */
    public long getSampleRange() {
        return mySampleRange;
    }

    /**
     * getSeries -- Returns the series at the given index
     *
     * @param seriesIndex an int
     *
     * @return a SeriesModel
     *
     * @see SeriesModel
     */
    public SeriesModel getSeries(int seriesIndex) {
        // The index must be in [0, getSeriesCount()), or the Vector throws
        // ArrayIndexOutOfBoundsException.
        return (SeriesModel) mySeriesModels.get(seriesIndex);
    }

    /**
     * getSeries -- Returns the series with the given identifier
     *
     * @param seriesIdentifier an Object
     *
     * @return a SeriesModel
     *
     * @see SeriesModel
     */
    public synchronized SeriesModel getSeries(Object seriesIdentifier) {
        // Compares with ==, not equals, and returns the first match. Callers must pass the very
        // object given to addSeries.
        SeriesModel seriesModel;
        SeriesModel s;
        int i;

        seriesModel = null;

        for (i = 0; i < mySeriesModels.size(); i++) {
            s = (SeriesModel) mySeriesModels.get(i);
            if (seriesIdentifier == s.getSeriesIdentifier()) {
                seriesModel = s;
                break;
            }
        }

        return seriesModel;
    }

    /**
     * getSeriesColor.
     *
     * @param series
     *
     * @return Color
     */
    public Color getSeriesColor(final Object series) {
        Color result;
        SeriesModel seriesModel;

        result = null;

        seriesModel = getSeries(series);
        if (seriesModel != null) {
            result = seriesModel.getColor();
        }

        // if there is no color then it's black
        if (result == null) result = Color.black;

        return result;
    }

    /**
     * getSeriesCount.
     *
     * @return int
     */
    public int getSeriesCount() {
        return mySeriesModels.size();
    }

    /**
     * getSeriesIdentifiers.
     *
     * @return Object[]
     */
    public Object[] getSeriesIdentifiers() {
        int i;
        Object[] result;

        // Returned in the same order as getSeries(int).
        result = new Object[mySeriesModels.size()];

        for (i = 0; i < mySeriesModels.size(); i++) {
            result[i] = ((SeriesModel) mySeriesModels.get(i)).getSeriesIdentifier();
        }

        return result;
    }

    /**
     * Get series names
     *
     * @return Object[]
     */
    public Object[] getSeriesNames() {
        int i;
        Object[] result;

        result = new Object[mySeriesModels.size()];

        for (i = 0; i < mySeriesModels.size(); i++) {
            result[i] = ((SeriesModel) mySeriesModels.get(i)).getSeriesName();
        }

        return result;
    }

    // samples of a series from start to end time at the given step, null if the series is unknown
    public Number[] getSeriesSamples(final Object seriesIdentifier, final long pointsStartTime,
        final long pointsEndTime, final long pointsStepTime) {
        Number[] result;
        SeriesModel series;

        result = null;

        series = getSeries(seriesIdentifier);
        if (series != null) {
            result = series.getSeriesSamples(pointsStartTime, pointsEndTime, pointsStepTime);
        }

        return result;
    }

    /**
     * getUnusedColor.
     *
     * @return Color
     */
    private Color getUnusedColor() {
        // Picks the first palette entry, in palette order, that no series uses. Colours are
        // compared with equals, so a palette colour assigned through setSeriesColor also counts as
        // used.
        boolean[] isColorUsed;
        Color color;
        int i;
        int j;

        isColorUsed = new boolean[Constants.GRAPHCOLORARRAY.length];

        for (i = 0; i < getSeriesCount(); i++) {
            color = getSeries(i).getColor();
            for (j = 0; j < Constants.GRAPHCOLORARRAY.length; j++) {
                if (Constants.GRAPHCOLORARRAY[j].equals(color)) {
                    isColorUsed[j] = true;
                    break;
                }
            }
        }

        for (i = 0; i < Constants.GRAPHCOLORARRAY.length; i++) {
            if (!isColorUsed[i]) {
                return Constants.GRAPHCOLORARRAY[i];
            }
        }

        return null;
    }

    /**
     * isSeriesVisible.
     *
     * @param seriesIdentifier
     *
     * @return boolean
     */
    public boolean isSeriesVisible(final Object seriesIdentifier) {
        boolean result;
        SeriesModel series;

        result = false;

        series = getSeries(seriesIdentifier);
        if (series != null) {
            result = series.isVisible();
        }

        return result;
    }

    /**
     * removeGraphModelListener -- Unregisters a listener
     *
     * @param listener a GraphModelListener
     *
     * @see GraphModelListener
     */
    public void removeGraphModelListener(GraphModelListener listener) {
        if (myListenerList == null) return;
        myListenerList.remove(GraphModelListener.class, listener);
    }

    /**
     * remove series -- Removes a series object
     *
     * @param object an Object
     *
     * @see SeriesModel
     */
    public void removeSeries(Object object) {
        SeriesModel seriesModel;

        seriesModel = getSeries(object);
        if (seriesModel != null) {
            mySeriesModels.remove(seriesModel);
        }

        // Fired even when no series matched the identifier.
        fireSeriesRemoved(this, object);
    }

    /**
     * reset -- Moves the origin time to now
     */
    public void reset() {
        // If now is later than the current origin, every point earlier than now is dropped from
        // all series.
        setOriginTime(System.currentTimeMillis());
    }

    /**
     * sets the consumer attribute for this graph
     *
     * @param consumerAttribute a String
     */
    public void setConsumerAttribute(String consumerAttribute) {
        this.myConsumerAttribute = consumerAttribute;
    }

    /**
     * sets the consumer type for this graph
     *
     * @param consumerType a String
     */
    public void setConsumerType(String consumerType) {
        this.myConsumerType = consumerType;
    }

    /**
     * setOriginTime -- Sets the origin time and drops points before it
     *
     * @param l a long
     */
    public void setOriginTime(long l) {
        // Points are dropped only when the origin moves forward. Moving it back keeps the points
        // that remain but cannot bring back dropped ones.
        if (l > myOriginTime) {
		// remove all points before the time we are setting
            // so as not to keep uneeded data around
            for (int i = 0; i < mySeriesModels.size(); i++) {
                ((SeriesModel) mySeriesModels.get(i)).removePointsBeforeTime(l);
            }
        }

        myOriginTime = l;

        // Listeners hear about every call, including one that leaves the origin unchanged.
        fireOriginChanged(this);
    }

    /**
     * setSampleRange -- Sets the length of the displayed time range
     *
     * @param timeRange a long
     */
    public void setSampleRange(long timeRange) {
        long originTime;

        // Setting the same range again does nothing and fires nothing.
        if (mySampleRange != timeRange) {
            mySampleRange = timeRange;

            // The origin only moves forward here. Narrowing from 6 h to 1 h at time T moves it to
            // T - 3600000 if it was earlier, while widening leaves it in place.
            originTime = System.currentTimeMillis() - timeRange;
            if (originTime > myOriginTime) {
                setOriginTime(originTime);
            }

            // When the origin moved, originChanged has already fired before this event.
            fireGraphChanged(this);
        }
    }

    /**
     * setSeriesColor -- Sets the color of a series
     *
     * @param object an Object
     * @param color a Color
     */
    public void setSeriesColor(final Object object, Color color) {
        SeriesModel seriesModel;

        seriesModel = getSeries(object);
        // An unknown identifier changes nothing and fires no event.
        if (seriesModel != null) {
            seriesModel.setColor(color);

            fireGraphChanged(this);
        }
    }

    /**
     * setSeriesVisible -- Sets the visibility of a series
     *
     * @param object an Object
     * @param visible a boolean
     */
    public void setSeriesVisible(final Object object, final boolean visible) {
        SeriesModel seriesModel;

        seriesModel = getSeries(object);
        if (seriesModel != null) {
            seriesModel.setVisible(visible);

            fireGraphChanged(this);
        }
    }
}
