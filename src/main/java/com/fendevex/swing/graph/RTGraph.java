package com.fendevex.swing.graph;

import com.fendevex.swing.event.GraphChangeEvent;
import com.fendevex.swing.event.GraphModelListener;
import com.fendevex.swing.event.GraphTrackingListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.event.EventListenerList;

/**
 * Real Time Graph using BasicGraphUI as it's UI delegate
 *
 * @see com.fendevex.swing.graph.BasicGraphUI
 */
public class RTGraph extends JComponent implements GraphModelListener,
    AdjustmentListener, ComponentListener {
    private static final String uiClassID = "GraphUI";

    protected Color myBackground = Color.white;
    protected Color myAxisColor = Color.darkGray;
    protected Color myGridColor = Color.lightGray;
    protected Color myLabelColor = new Color(102,102,153);
    protected boolean myHorizontalGrid = false;
    protected boolean myVerticalGrid = false;

    protected String myXLabel = "Time (hh:mm:ss)";
    protected String myYLabel = "No Label Set";

    protected JScrollBar myTimeBar, myValueBar;

    /**
     * Set while this class moves the scrollbars itself, so that adjustmentValueChanged does not
     * read a programmatic move as the user dragging the thumb and switch tracking.
     */
    private volatile boolean myIgnoreScrollBarEvents = false;

    // ============ TIME AXIS ============ //

    /** Starting point of visible X axis. */
    protected long myXVisibleOriginTime;

    /** Visible origin to end time range of the X axis. */
    protected long myXVisibleTimeRange = 60 * 1000; // one minute

    // ============ VALUE AXIS ============ //

    /** Minimum bound of values to be represented graphically by the data model. */
    protected int myYValueMinimum = 0;

    /** Maximum bound of values to be represented graphically by the data model. */
    protected int myYValueMaximum = 100;

    /** Range of visible values flush with the origin of the value axis. */
    protected int myYVisibleRange = 100;

    /**
     * Y values are stored as ints scaled by 10 to this power. With 2, an outside value of 1.5 is
     * held as 150, so the default maximum of 100 reads as 1.0.
     */
    private int myYViewMultiplicationFactor = 2;
    /**
     * Milliseconds per time scrollbar unit. The default one-minute window of 60000 ms becomes a
     * scrollbar range of 15000.
     */
    private int myXTimeFactor = 4;

    private GraphModel myGraphModel;

    protected boolean myTracking = true;

    // ============ DATA ============ //

    private EventListenerList myListenerList;

    /**
     * Constructor
     */
    public RTGraph(GraphModel theModel) {
        super();

        setLayout(new BorderLayout());

        // Adding a horizontal Scrollbar to control the time axis
        // Adding a vertical Scrollbar to control the value axis
        createAndAddScrollBars();

        // Order matters: setModel reaches updateTimeBar, which needs the scrollbars, and
        // componentResized, which casts the UI, so both must exist first.
        setUI(new LineGraphUI());

        addComponentListener(this);

        setModel(theModel);
    }

    public void addGraphTrackingListener(GraphTrackingListener theListener) {
        if (myListenerList == null) myListenerList = new EventListenerList();
        // EventListenerList keys listeners by class. The class is resolved on first use and cached
        // in the static field.
        myListenerList.add(graphTrackingListenerClass != null ? graphTrackingListenerClass : (graphTrackingListenerClass = classForName("com.fendevex.swing.event.GraphTrackingListener")), theListener);
    }

    public void addValueScrollBarListener(AdjustmentListener theListener) {
        myValueBar.addAdjustmentListener(theListener);
    }

    public void adjustmentValueChanged(AdjustmentEvent theEvent) {
        if (!myIgnoreScrollBarEvents) {

            if (theEvent.getSource().equals(myTimeBar)) {
                // A thumb at or past maximum minus extent is at the right end, which means
                // following live data.
                if (myTimeBar.getValue() >=
                    (myTimeBar.getMaximum() - myTimeBar.getModel().getExtent())) {
                    // tracking in real time
                    setTracking(true);
                } else {
                    // tracking history
                    setTracking(false);
                }
                // Maps the thumb position, as a fraction of the maximum, onto the model's time
                // span. With value 3000, maximum 15000 and a span of 100000 ms, the origin is the
                // model origin plus 20000.
                setXVisualOriginTime(myGraphModel.getOriginTime() +
                                     (long)(((float)myTimeBar.getValue() / (float)myTimeBar.getMaximum()) * (myGraphModel.getLastUpdateTime() - myGraphModel.getOriginTime())));

            }
            repaint();
        }
    }

    static Class graphTrackingListenerClass;
    static Class classForName(String x) {
        try {
            return Class.forName(x);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void componentHidden(ComponentEvent theEvent) {
    }

    public void componentMoved(ComponentEvent theEvent) {
    }

    /**
     * Assumes the installed UI is a BasicGraphUI, or the cast throws. Setters call this with null,
     * so it must not use the event.
     */
    public void componentResized(ComponentEvent theEvent) {
        // force layout of graph
        ((BasicGraphUI)getUI()).initialize();
    }

    public void componentShown(ComponentEvent theEvent) {
    }

    private void createAndAddScrollBars() {
        myTimeBar = new JScrollBar(JScrollBar.HORIZONTAL);
        myValueBar = new JScrollBar(JScrollBar.VERTICAL);

        myTimeBar.setEnabled(false);
        myTimeBar.addAdjustmentListener(this);

        myValueBar.setEnabled(false);
        myValueBar.addAdjustmentListener(this);

        // add time scroll bar discretely
        JPanel timePanel = new JPanel(new GridBagLayout());
        // add time scrollbar so that it doesn't overlap the vertical value scroll

        GridBagConstraints c = new GridBagConstraints();
        // this is to add some space to the right of the scrollbar so it
        // doesn't overlap the vertical value scrollbar
        c.insets = new Insets(0,0,0,17);
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        timePanel.add(myTimeBar, c);

        add(timePanel, BorderLayout.SOUTH);
        add(myValueBar, BorderLayout.EAST);
    }

    public void dataChanged(GraphChangeEvent e) {
        if (myTracking) {
            long newestEventTime = myGraphModel.getLastUpdateTime();

            // While tracking, once the newest sample passes the right edge, the window is shifted
            // so that sample sits exactly on the edge.
            if (newestEventTime > getXVisibleEndTime()) {
                // graph scrolled off screen, must shift origin time
                setXVisualOriginTime(newestEventTime - myXVisibleTimeRange);
            }

            updateTimeBar();
            repaint();
        } else {
            // When not tracking, only the scrollbar is resized; the view stays where the user left
            // it.
            updateTimeBar();
        }
    }

    protected void fireTrackingOff() {
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        // The listener list holds class and listener pairs, walked from the end, so the last
        // listener added is notified first.
        for (int i = listeners.length - 2; i >= 0; i-=2) {
            if (listeners[i] == (graphTrackingListenerClass != null ? graphTrackingListenerClass : (graphTrackingListenerClass = classForName("com.fendevex.swing.event.GraphTrackingListener")))) {
                ((GraphTrackingListener)listeners[i+1]).graphTrackingOff();
            }
        }
    }

    protected void fireTrackingOn() {
        if (myListenerList == null) return;
        Object[] listeners = myListenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i-=2) {
            if (listeners[i] == (graphTrackingListenerClass != null ? graphTrackingListenerClass : (graphTrackingListenerClass = classForName("com.fendevex.swing.event.GraphTrackingListener")))) {
                ((GraphTrackingListener)listeners[i+1]).graphTrackingOn();
            }
        }
    }

    public Color getAxisColor() {
        return myAxisColor;
    }

    public Color getBackground() {
        return myBackground;
    }

    public Color getGridColor() {
        return myGridColor;
    }

    public Color getLabelColor() {
        return myLabelColor;
    }

    public GraphModel getModel() {
        return myGraphModel;
    }

    public GraphUI getUI() {
        return (GraphUI)ui;
    }

    public String getUIClassID() {
        return uiClassID;
    }

    public String getXLabel() {
        return myXLabel;
    }

    public long getXModelTimeRange() {
        // Only works when the model is a DefaultGraphModel; any other model throws
        // ClassCastException.
        return ((DefaultGraphModel)myGraphModel).getSampleRange();
    }

    public int getXTimeFactor() {
        return myXTimeFactor;
    }

    public long getXVisibleEndTime() {
        return myXVisibleOriginTime + myXVisibleTimeRange;
    }

    public long getXVisibleOriginTime() {
        return myXVisibleOriginTime;
    }

    public long getXVisibleTimeRange() {
        return myXVisibleTimeRange;
    }

    public String getYLabel() {
        return myYLabel;
    }

    /**
     * The value bar is inverted: value 0 shows the top of the range. With maximum 100, visible 50
     * and bar 0, the origin is 50 scaled, or 0.5.
     */
    public Number getYValueAtOrigin() {
        //Don't cast the result to an int because it might be a fraction!
        return new Double((myYValueMaximum - myYVisibleRange - myValueBar.getValue()) / Math.pow(10, myYViewMultiplicationFactor));
    }

    public Number getYValueMaximum() {
        return new Double(myYValueMaximum / Math.pow(10, myYViewMultiplicationFactor));
    }

    public Number getYValueMinimum() {
        return new Double(myYValueMinimum / Math.pow(10, myYViewMultiplicationFactor));
    }

    public Number getYValueRange() {
        return new Double(Math.abs(myYValueMaximum - myYValueMinimum)/ Math.pow(10, myYViewMultiplicationFactor));
    }

    public Number getYValueRangeVisible() {
        return new Double(myYVisibleRange / Math.pow(10, myYViewMultiplicationFactor));
    }

    public int getYViewFactor() {
        return myYViewMultiplicationFactor;
    }

    public boolean hasHorizontalGrid() {
        return myHorizontalGrid;
    }

    public boolean hasVerticalGrid() {
        return myVerticalGrid;
    }

    public boolean isHorizontalGridShown() {
        return myHorizontalGrid;
    }

    public boolean isTracking() {
        return myTracking;
    }

    public boolean isVerticalGridShown() {
        return myVerticalGrid;
    }

    public void originChanged(GraphChangeEvent e) {
        // When the model origin moves past the view origin, the view is pulled forward to it;
        // otherwise only the scrollbar is refreshed.
        if (myGraphModel.getOriginTime() > getXVisibleOriginTime()) {
            setXVisualOriginTime(myGraphModel.getOriginTime());
        } else {
            updateTimeBar();
        }
    }

    public void propertyChanged(GraphChangeEvent e) {
        repaint();
    }

    public void restart() {
        ((DefaultGraphModel)myGraphModel).reset();
        repaint();
    }

    public void seriesAdded(GraphChangeEvent e) {
        repaint();
    }

    public void seriesRemoved(GraphChangeEvent e) {
        repaint();
    }

    public void setAxisColor(Color theColor) {
        // Compares references, so an equal but distinct Color still repaints.
        if (myAxisColor != theColor) {
            myAxisColor = theColor;
            repaint();
        }
    }

    public void setBackground(Color theColor) {
        if (myBackground != theColor) {
            myBackground = theColor;
            repaint();
        }
    }

    public void setGrid(boolean theState) {
        // Unlike the other setters, this always repaints, even when nothing changes.
        myHorizontalGrid = myVerticalGrid = theState;
        repaint();

    }

    public void setGridColor(Color theColor) {
        if (myGridColor != theColor) {
            myGridColor = theColor;
            repaint();
        }
    }

    public void setHorizontalGrid(boolean theState) {
        if (myHorizontalGrid != theState) {
            myHorizontalGrid = theState;
            repaint();
        }
    }

    public void setLabelColor(Color theColor) {
        if (myLabelColor != theColor) {
            myLabelColor = theColor;
            repaint();
        }
    }

    /** Sets the graph model for this view */
    public void setModel(GraphModel theModel) {
        GraphModel old = myGraphModel;
        if (theModel != old) {
            // The old model is detached first so it stops notifying this view. A null model, when
            // one is already set, throws NullPointerException below.
            if (old != null) {
                old.removeGraphModelListener(this);
            }

            myGraphModel = theModel;
            myGraphModel.addGraphModelListener(this);

            // A new model always restarts the view at the model's origin.
            setXVisualOriginTime(myGraphModel.getOriginTime());

            repaint();
        }
    }

    public void setTracking(boolean theState) {
        if (myTracking != theState) {
            // Restores the previous flag instead of clearing it, so calls made from updateTimeBar
            // keep events suppressed until that method ends.
            boolean ignoring = myIgnoreScrollBarEvents; // ScrollBar listener

            myIgnoreScrollBarEvents = true;
            myTracking = theState;

            if (myTracking) {
                // The scrollbar model clamps this to maximum minus extent, which leaves the thumb
                // at the right end.
                myTimeBar.setValue(myTimeBar.getMaximum());
                fireTrackingOn();
            } else {
                // when turning off tracking, push visual window out of the way
                // of inbound events
                if (myTimeBar.getValue() == myTimeBar.getMaximum() - myTimeBar.getModel().getExtent() &&
                    myGraphModel.getOriginTime() < myXVisibleOriginTime) {

                    // If it was tracking and the timebar is at the end
                    // then move it back by one unit increment
                    myTimeBar.setValue(myTimeBar.getValue() - myTimeBar.getUnitIncrement());
                }


                fireTrackingOff();
            }

            myIgnoreScrollBarEvents = ignoring;
        }
    }

    public void setUI(GraphUI theUI) {
        // Reinstalls the delegate only when a different UI instance is given.
        if ((GraphUI)ui != theUI) {
            super.setUI(theUI);
        }
    }

    public void setVerticalGrid(boolean theState) {
        if (myVerticalGrid != theState) {
          myVerticalGrid = theState;
            repaint();
        }
    }

    public void setXLabel(String theXLabel) {
        if (myXLabel != theXLabel) {
            myXLabel = theXLabel;
            repaint();
        }
    }

    public void setXTimeFactor(int theTimeFactor) {
        myXTimeFactor = theTimeFactor;
    }

    public void setXVisualOriginTime(long theXVisibleOriginTime) {
        if (theXVisibleOriginTime >= 0) {
            myXVisibleOriginTime = theXVisibleOriginTime;
            signalTimeChange();
        }
    }

    public synchronized void setXVisualTimeRange(long theXVisibleTimeRange) {
        // Zero or negative ranges are ignored; later divisions by the model span rely on this
        // being positive.
        if (theXVisibleTimeRange > 0) {
            myXVisibleTimeRange = theXVisibleTimeRange;
            signalTimeChange();
        }
    }

    public void setYLabel(String theYLabel) {
        if (myYLabel != theYLabel) {
            myYLabel = theYLabel;
            repaint();
        }
    }

    /** @param theYValueAtOrigin a Number representing the value of the origin **/
    public void setYValueAtOrigin(Number theYValueAtOrigin) {
        double tempYValueAtOrigin = theYValueAtOrigin.doubleValue();

        // The scaled origin must lie between the minimum and the maximum minus the visible range.
        // With maximum 100, visible 50 and origin 0.25, the scaled value 25 sets the bar to 25.
        long newOrigin = Math.round(tempYValueAtOrigin * Math.pow(10, myYViewMultiplicationFactor));
        if (newOrigin >= myYValueMinimum &&
            newOrigin <= myYValueMaximum - myYVisibleRange) {
            //Keep track of where the origin is based on the visible range
            myValueBar.setValue(myYValueMaximum - myYVisibleRange - (int)newOrigin);
            repaint();
        }
    }

    public void setYValueMaximum(Number theYValueMaximum) {
        double tempYValueMaximum = theYValueMaximum.doubleValue();
        int newMaximum = (int)Math.round(tempYValueMaximum * Math.pow(10, myYViewMultiplicationFactor));
        // A maximum not above the minimum is ignored. Afterwards the visible range is shrunk to
        // fit the new span.
        if (newMaximum > myYValueMinimum) {
            myYValueMaximum = newMaximum;
            long yRange = Math.round(getYValueRange().doubleValue() * Math.pow(10, myYViewMultiplicationFactor));
            if (myYVisibleRange > yRange) {// if visible range is bigger than actual range
                myYVisibleRange = (int)yRange; // then shrink it to fit the data range
            }
            if (myValueBar.isEnabled()) {
                setYValueRangeVisible(getYValueRangeVisible());
            }
        }
    }

    public void setYValueMinimum(Number theYValueMinimum) {
        double tempYValueMinimum = theYValueMinimum.doubleValue();
        int newMinimum = (int)Math.round(tempYValueMinimum * Math.pow(10, myYViewMultiplicationFactor));
        if (newMinimum < myYValueMaximum) {
            myYValueMinimum = newMinimum;
            long yRange = Math.round(getYValueRange().doubleValue() * Math.pow(10, myYViewMultiplicationFactor));
            if (myYVisibleRange > yRange) {// if visible range is bigger than actual range
                myYVisibleRange = (int)yRange; // then shrink it to fit the data range
            }
            if (myValueBar.isEnabled()) {
                setYValueRangeVisible(getYValueRangeVisible());
            }
        }
    }

    /** @param theYValueRangeVisible should be less than (abs(max) - abs(min)) */
    public void setYValueRangeVisible(Number theYValueRangeVisible) {
        // Tolerance for comparing doubles, one hundredth of a scaled unit: 0.0001 when the factor
        // is 2.
        double epsilon = 1.0/Math.pow(10, myYViewMultiplicationFactor + 2);

        double dNewRange = theYValueRangeVisible.doubleValue();
        double dYRange = getYValueRange().doubleValue();
        // Accepts ranges larger than zero and no larger than the full range. Other values change
        // nothing, but the graph is still relaid out below.
        if (dNewRange > epsilon && dNewRange < (dYRange + epsilon)) { // new less or equal range than plane
            //1) Resize the visible range of the plane // change size of plane
            //2) Permit graph value axis to scroll to see the whole range
            getYValueAtOrigin();
            myYVisibleRange = (int)Math.round(dNewRange * Math.pow(10, myYViewMultiplicationFactor));
            // When the whole range is visible there is nothing to scroll, so the bar is reset and
            // disabled.
            if ((dNewRange - dYRange) > -epsilon && (dNewRange - dYRange) < epsilon) { // dNewRange == YRange
                myValueBar.setValue(0);
                myValueBar.setEnabled(false);
            } else { // a range smaller than whole range , need to define scrollbar
                int multipliedYRange = (int)Math.round(dYRange * Math.pow(10, myYViewMultiplicationFactor));
                // Starting value range minus visible puts the origin at the minimum. With range
                // 100 and visible 25, the value is 75 and the origin is 100 - 25 - 75 = 0.
                myValueBar.setValues(multipliedYRange - myYVisibleRange, myYVisibleRange, 0, multipliedYRange);
                // A unit step is 1/1000 of the range and a block is 1/100, with floors of 1 and
                // 10.
                myValueBar.setUnitIncrement(Math.max(1, multipliedYRange/1000));
                myValueBar.setBlockIncrement(Math.max(10, multipliedYRange/100));
                myValueBar.setEnabled(true);
            }
        }
        // Forcing the graph component to recalculate areas and repaint itself
        componentResized(null);
    }

    public void setYViewFactor(int theYValueViewMultiplicationFactor) {
        myYViewMultiplicationFactor = theYValueViewMultiplicationFactor;
    }

    //---------------------------------------------------------------------------------
    //PRIVATE
    //---------------------------------------------------------------------------------

    private void signalTimeChange() {
        updateTimeBar();
        // forces the graph component to recalculate areas and repaint itself
        componentResized(null);
    }

    private void updateTimeBar() {
        int extent, range;

        // Always cleared to false at the end, whatever the value was on entry.
        myIgnoreScrollBarEvents = true;

        // enable the time scroll bar when range of time that needs to be
        // displayed has more samples than the visible range can display

        if (myGraphModel.getLastUpdateTime() - myGraphModel.getOriginTime() >=
            getXVisibleTimeRange()) {

            // save the state of "myTracking" - if it is true we want it to stay true
            boolean wasTracking = myTracking;

            // If the timeBar is at the end turn tracking on
            // otherwise turn it off
            // If setTracking(boolean) is called with the same value as myTracking
            // then nothing will happen
            if (myTimeBar.getValue() == myTimeBar.getMaximum() - myTimeBar.getVisibleAmount())
                setTracking(true);
            else
                setTracking(false);

            // Calculate the total range that the timebar can address in
            // in pixels
            //     visible                model.range
            // ______(x)______        =   _____(y)_____
            //   model.range                totalRange

            extent = (int) ((float)(myXVisibleTimeRange*myXVisibleTimeRange)/(myGraphModel.getLastUpdateTime() - myGraphModel.getOriginTime())) / myXTimeFactor;

            // Set the maximum to be the pixel representation of the visible time range
            range = (int) (myXVisibleTimeRange/myXTimeFactor);

            // Value range minus extent pins the thumb to the right end.
            if (myTracking) {
                // sets the scrollbar at the end or at the maximum value,
                // 0 being the minimum and range the maximum
                myTimeBar.setValues((range-extent),
                                    extent,
                                    0,
                                    range);
            } // setValue(range) indirectly

            else {
                // Getting where the time bar original time should be positioned from the history start time
                // RangeFromHistoryStart x=visibleRange ____________________________ y=workingrange (myGraphModel time range)
                //                                          VisibleTimeRangeStart z

                int labelStart = (int)((float)myXVisibleTimeRange * (myXVisibleOriginTime - myGraphModel.getOriginTime()) /
                                    (myGraphModel.getLastUpdateTime() - myGraphModel.getOriginTime())); //in pixels

                myTimeBar.setValues(labelStart / myXTimeFactor,
                                    extent,
                                    0, range);
            }
            // With the defaults, the block step is 60000/240 = 250 and the unit step is 60000/4000
            // = 15.
            myTimeBar.setBlockIncrement(Math.max(10, (int)(myXVisibleTimeRange / (60*myXTimeFactor))));
            myTimeBar.setUnitIncrement(Math.max(1, (int)(myXVisibleTimeRange / (1000*myXTimeFactor))));

            // setTracking(wasTracking) fires the listeners again if the calls above flipped the
            // state.
            if (!myTimeBar.isEnabled()) { //initialize it
                myTimeBar.setEnabled(true);

                // Coming from a disabled state: nudge the visible origin by one
                myXVisibleOriginTime += 1;

                // setting tracking to its previous state (it looks for the state of: "myTracking")
                setTracking(wasTracking);
            }
        } else {
            // disable the time scroll bar
            myTimeBar.setEnabled(false);
            // The thumb is parked at the end so that the next enable reads it as tracking.
            myTimeBar.setValue(myTimeBar.getMaximum() - myTimeBar.getVisibleAmount());
        }

        myTimeBar.setBlockIncrement(Math.max(10, (int)(myXVisibleTimeRange / (60*myXTimeFactor))));
        myTimeBar.setUnitIncrement(Math.max(1, (int)(myXVisibleTimeRange / (1000*myXTimeFactor))));

        myIgnoreScrollBarEvents = false;
    }

    /**
     * No delegate is looked up by getUIClassID, so the UI set in the constructor survives a
     * look-and-feel change.
     */
    public void updateUI() {
        repaint();
    }
}
