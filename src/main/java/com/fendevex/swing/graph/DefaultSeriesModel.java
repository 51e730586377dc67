package com.fendevex.swing.graph;

import java.awt.Color;
import java.util.Vector;

/**
 * One series of points to go in the graph
 */
public class DefaultSeriesModel implements SeriesModel {
    // the series identifier, right now it only works with String
    Object mySeriesIdentifier;

    // the color to use for the series
    Color myColor;

    // the visibility of the series
    boolean myVisibility;

    // the series name
    String mySeriesName;

    // the actual data points
    Vector myValues;

    /**
     * Constructor for DefaultSeriesModel
     *
     * @param seriesIdentifier
     * @param color
     * @param visibility
     * @param seriesName
     */
    public DefaultSeriesModel(final Object seriesIdentifier, final Color color,
        final boolean visibility, final String seriesName) {
        // Starts with no points.
        mySeriesIdentifier = seriesIdentifier;
        myColor = color;
        myVisibility = visibility;
        mySeriesName = seriesName;
        myValues = new Vector();
    }

    /**
     * Adds sample.
     *
     * @param seriesSample a Number
     * @param time a long
     *
     * @see SeriesPoint
     */
    public synchronized void addSample(final Object seriesSample, final long time) {
        // Keeps myValues sorted by ascending time. The scan starts at the end, so a sample newer
        // than all others is placed after one comparison. A time equal to existing points goes
        // before them: adding 20 to times 10, 20, 30 gives 10, 20(new), 20, 30.
        DefaultSeriesPoint defaultSeriesPoint;
        int i;
        boolean inserted;

        defaultSeriesPoint = new DefaultSeriesPoint(seriesSample, time);

        if (myValues.size() > 0) {
            // look backwards for where to put this data
            inserted = false;
            i = myValues.size() - 1;
            while (!inserted) {
                // if this time is after the time of this value, insert it here
                if (((SeriesPoint) myValues.get(i)).getTime() < time) {
                    myValues.add(i + 1, defaultSeriesPoint);
                    inserted = true;
                } else if (i == 0) {
                    // we reached the front, insert it first
                    myValues.add(0, defaultSeriesPoint);
                    inserted = true;
                }
                i--;
            }
        } else {
            // this value is the very first
            myValues.add(defaultSeriesPoint);
        }
    }

    /**
     * get series point -- Returns the point at the given index
     *
     * @param i an int
     *
     * @return a SeriesPoint
     *
     * @see SeriesPoint
     */
    public SeriesPoint get(int i) {
        return (SeriesPoint) myValues.get(i);
    }

    /**
     * getColor
     *
     * @return a Color
     */
    public Color getColor() {
        return myColor;
    }

    /**
     * getLastPointTime.
     *
     * @return long
     */
    public long getLastPointTime() {
        // An empty series reports time 0.
        if (myValues.size() == 0) return 0;
        return ((SeriesPoint) myValues.get(myValues.size() - 1)).getTime();
    }

    /**
     * getPointIndexJustBefore.
     *
     * @param time
     *
     * @return int
     */
    public int getPointIndexJustBefore(long time) {
        // Returns the index of the first point at exactly time, else the last point before it. For
        // times 10, 20, 30, time 25 gives 1, time 20 gives 1, and time 5 gives -1.
        int result;
        SeriesPoint point;
        boolean pointFound;
        int index;
        int last;

        result = -1;

        point = null;
        pointFound = false;
        index = 0;
        last = 0;

        // if there are no points then return -1
        if (myValues.size() < 1) return -1;
        // if the first point is too far away then return -1
        if (((SeriesPoint) myValues.get(0)).getTime() > time) return -1;

        while (!pointFound) {
            // Running past the end without reaching a later point returns -1, so time 35 in the
            // example above gives -1.
            if (index >= myValues.size()) return -1;
            point = (SeriesPoint) myValues.get(index);
            if (point.getTime() < time) {
                last = index;
            } else if (point.getTime() == time) {
                return index;
            } else {
                pointFound = true;
            }

            index++;
        }

        return last;
    }

    /**
     * getSampleAtTime -- Returns the interpolated sample at the given time
     *
     * @param time a long
     *
     * @return a Number
     */
    public Number getSampleAtTime(long time) {
        // Returns null before the first point and after the last. Any other result is a Float.
        SeriesPoint before;
        SeriesPoint after;
        int index;
        Number result;

        before = null;
        after = null;

        // get on or before point
        index = getPointIndexJustBefore(time);
        if (index == -1) {
            return null;
        } else {
            before = (SeriesPoint) myValues.get(index);
        }

        // index is on or before the time but we need the point AFTER
        if (before.getTime() == time) {
            // exact match, use the same point
            after = before;
        } else if (index + 1 < myValues.size()) {
            after = (SeriesPoint) myValues.get(index + 1);
        } else {
            // we are at the end of the line, there is no next point
            after = null;
        }

        // Compute a point in the middle
        result = interpolatedSampleValue(before, after, time);

        return result;
    }

    /**
     * getSamples
     *
     * @return a Vector
     */
    public Vector getSamples() {
        // Hands out the backing Vector itself. Changes made through it alter this series and must
        // keep it sorted by time.
        return myValues;
    }

    /**
     * getSeriesIdentifier
     *
     * @return an Object
     */
    public Object getSeriesIdentifier() {
        return mySeriesIdentifier;
    }

    /**
     * getSeriesName
     *
     * @return a String
     */
    public String getSeriesName() {
        return mySeriesName;
    }

    /**
     * getSeriesSamples -- Samples from start to end time at the given step
     *
     * @param pointsStartTime a long
     * @param pointsEndTime a long
     * @param pointsStepTime a long
     *
     * @return a Number[]
     */
    public Number[] getSeriesSamples(long pointsStartTime, long pointsEndTime,
        long pointsStepTime) {
        Number[] samples;
        int i;
        long time;

        samples = null;

        // make sure we have 2 points at least
        if (myValues.size() < 2) return samples;

        // Needs at least two points, otherwise returns null. pointsStepTime must be positive,
        // since zero divides by zero. With start 0, end 1000 and step 250 there are 5 entries, at
        // 0, 250, 500, 750 and 1000. Times outside the data give null entries.
        samples = new Number[(int) ((pointsEndTime - pointsStartTime) / pointsStepTime + 1)];
        i = 0;
        time = pointsStartTime;
        while (time <= pointsEndTime) {
            samples[i] = getSampleAtTime(time);

            // go to the next sample
            time += pointsStepTime;

            // increment counters
            i++;
        }

        return samples;
    }

    /**
     * interpolatedSampleValue.
     *
     * @param before
     * @param after
     * @param time
     *
     * @return Float
     */
    private Float interpolatedSampleValue(SeriesPoint before, SeriesPoint after, long time) {
        // Linear interpolation between the two points. Before (1000, 2) and after (3000, 6) at
        // time 2000 give slope 0.002 and 2 + 1000 × 0.002 = 4.0. Both values must be Numbers.
        float result;
        float valueDifference;
        long timeDifference;
        float slope;
        long middlePointTime;

        result = 0;

        // make sure we got points on both sides
        if (before == null) {
            return null;
        } else if (after == null) {
            return null;
        }

        // here is the magic, calculate a value from the slope on the line
        valueDifference = ((Number) after.getValue()).floatValue() - ((Number) before.getValue()).floatValue();
        // An exact hit passes the same point twice, so it takes the zero-difference branch and
        // returns that point's value parsed from its text.
        timeDifference = after.getTime() - before.getTime();

        // Problem here when 2 points on the same time
        if (timeDifference == 0) {
            // sometimes we have 2 identical points, just take the last one.
            result = (new Float(after.getValue().toString())).floatValue();
        } else {
            slope = valueDifference / timeDifference;
            middlePointTime = time - before.getTime();
            result = ((Number) before.getValue()).floatValue() + middlePointTime * slope;
        }

        return new Float(result);
    }

    /**
     * isVisible.
     *
     * @return boolean
     */
    public boolean isVisible() {
        return myVisibility;
    }

    /**
     * removePointsBeforeTime -- Drops all points earlier than the given time
     *
     * @param time a long
     */
    public synchronized void removePointsBeforeTime(long time) {
        SeriesPoint next;
        boolean done;

        next = null;
        done = false;

        // Relies on time order and stops at the first point not earlier than time. Points exactly
        // at time are kept.
        while (!done) {
            if (myValues.size() > 0) {
                next = (SeriesPoint) myValues.get(0);
                if (next.getTime() < time) {
                    myValues.remove(0);
                } else
                    // we reached the time
                    done = true;
            } else
                // we reached the end
                done = true;
        }
    }

    /**
     * setColor
     *
     * @param color a Color
     */
    public void setColor(Color color) {
        myColor = color;
    }

    /**
     * setVisible
     *
     * @param visibility a boolean
     */
    public void setVisible(boolean visibility) {
        myVisibility = visibility;
    }

    /**
     * size.
     *
     * @return int
     */
    public int size() {
        return myValues.size();
    }
}
