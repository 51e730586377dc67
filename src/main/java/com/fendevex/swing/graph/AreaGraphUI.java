package com.fendevex.swing.graph;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * 
 * <p>
 * Description: A UI specific for drawing Area Graphs  
 */

public class AreaGraphUI extends BasicGraphUI {

    /**
     * Do not fill the graph area under the graph.
     */
    public static final int FILL_NONE = 0;

    /**
     * Fills the graph area under the graph with a solid colour that is the
     * same as the series graph colour.
     */
    public static final int FILL_SOLID = 1;

    /**
     * Fills the graph area under the graph with a transition from the series graph colour
     * to the background colour.
     */
    public static final int FILL_GRADIENT = 2;

    /**
     * Indicates how the area under the area graph is filled.
     */
    protected int myFill;

    /**
     * The series identifiers of the model, as read at the last paint.
     */
    private Object[] myIdentifiers;

    /**
     * Computes x value between two points.
     * @param left The left most x value.
     * @param lefty The left most y value.
     * @param right The right most x value
     * @param righty The right most y value.
     * @param inty The y value to find x value for.
     */
    protected long computeX(long left, float lefty, long right, float righty, float inty) {

        long derivative = 0;

        try {
            // This is linear interpolation along the line through both points. For example,
            // left=0, lefty=0, right=10, righty=20 and inty=10 give (-10)(-10)/(-20)+10 = 5.
            derivative = (long) ((inty - righty) * (left - right) / (lefty - righty)) + right;
        }

        catch (ArithmeticException e) {
            derivative = left;
        }

        return derivative;
    }

    /**
     * Creates a UI for a graph, specifically an area UI for area graphs.
     * @param component The component that requires the GraphUI.
     * @return A ComponentUI, specifically, an AreaGraphUI for the graph.
     */
    public static ComponentUI createUI(JComponent component) {
        return new AreaGraphUI();
    }

    /**
     * Constructor
     */
    public AreaGraphUI() {
        super();
        // Solid fill is the default until setFillStyle changes it.
        myFill = FILL_SOLID;
    }

    /**
     * Calculates the sum of values for all Series up to and including a given series.
     * It adjusts for the Y View Factor of the Graph.
     * @param seriesIndex The index of the series that we want the sub values of.
     * @param atTime The time at which we want to find the sum.
     * @return The sum of all values contained with the indicated index and before.
     */
    protected Number getSumSampleAt(int seriesIndex, long atTime) {

        float sum = 0;
        Float retVal;
        // Walking from this series down to index 0 makes the result a stacked total, and hidden
        // series add nothing. For example, visible values 1, 2 and 3 at view factor 0 give 6 for
        // index 2.
        for (int i = seriesIndex; i >= 0; i--) {
            if (myGraph.getModel().isSeriesVisible(myIdentifiers[i])) {
                Number value = myGraph.getModel().getSampleAt(myIdentifiers[i], atTime);
                if (value != null) {
                    // Scaling by 10^myViewFactor puts the sum in the same units as myOriginValue
                    // and myEndValue.
                    sum += value.floatValue() * Math.pow(10, myViewFactor);
                } else {
                    // Only a missing sample in the requested series makes a gap; missing lower
                    // series count as zero.
                    if (i == seriesIndex) {
                        return null;
                    }
                }
            }
        }

        retVal = new Float(sum);

        return retVal;
    }

    /**
     * Paints (draws) the graph.
     * @param gs The Graphics context for painting.
     * @param c The component which needs to be drawn.
     */
    public void paint(Graphics gs, JComponent c) {

        if (myGraph != c) {
            throw new InternalError("Incorrect component");
        }

        // The base paint clears the background, moves the origin to the bottom-left of the plot
        // and sets the origin, end and tick fields that paintSeries uses.
        super.paint(gs, c);
        Graphics2D g = (Graphics2D) gs;

        RenderingHints hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        hints.put(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
        hints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);

        if (myIsAntialiased) {
            hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        g.setRenderingHints(hints);

        // This takes one sample every tenth of a major x tick.
        long timeStep = myXtickTime / 10;

        // getSumSampleAt indexes this array, so it must be read before any series is painted.
        myIdentifiers = myGraph.getModel().getSeriesIdentifiers();

        // Higher indices have taller stacks, so they are painted first and each lower band is
        // drawn over them and stays visible.
        for (int i = myIdentifiers.length - 1; i >= 0; i--) {
            Object key = myIdentifiers[i];
            if (myGraph.getModel().isSeriesVisible(key)) {
                gs.setColor(myGraph.getModel().getSeriesColor(key));
                paintSeries(g, i, timeStep);
            }
        }
    }

    /**
     * Paints (draws) a single series of the graph.
     * @param g The Graphics context for painting.
     * @param serIndex The index of the series to draw.
     * @param timeStep The time between two drawn samples.
     */
    protected void paintSeries(Graphics2D g, int serIndex, long timeStep) {

        Number value1 = null;
        Number value2 = null;

        long lastTime = 0;
        long curTime = 0;

        long startTime = myOriginTime;
        long endTime = myEndTime;

        Polygon area = new Polygon();
        for (long time = startTime; time <= endTime; time += timeStep) {

            value2 = getSumSampleAt(serIndex, time);

            if (myFill > FILL_NONE) {
                // At the start of a run of data, the polygon starts on the baseline. If the first
                // value is above the top, the top corner is added as well.
                if ((value1 == null) && (value2 != null)) {
                    int x = (int) (((time - myOriginTime) * myXtickSize) / myXtickTime);
                    area.addPoint(x, 0);
                    if (value2.floatValue() > myEndValue) {
                        area.addPoint(x, -(int) (((myEndValue - myOriginValue) * myYtickSize) / myYtickValue));
                    }
                } else if ((value1 != null) && (value2 == null)) {
                    // This closes the polygon at the previous sample. With a fill on, the loop
                    // stops here, so later samples are neither filled nor drawn.
                    area.addPoint((int) ((((time - timeStep) - myOriginTime) * myXtickSize) / myXtickTime), 0);
                    break;
                }
            }

            if ((value1 != null) && (value2 != null)) {

                // Clip the segment to the visible value range.

                curTime = time;
                float v1Val = value1.floatValue();
                float v2Val = value2.floatValue();

                // If the segment enters the visible range, its start moves to where it crosses the
                // origin or end value.
                if ((v1Val < myOriginValue) && (v2Val > myOriginValue)) {
                    lastTime = computeX(lastTime, v1Val, curTime, v2Val, myOriginValue);
                    v1Val = myOriginValue;
                } else if ((v1Val > myEndValue) && (v2Val < myEndValue)) {
                    lastTime = computeX(lastTime, v1Val, curTime, v2Val, myEndValue);
                    v1Val = myEndValue;
                }

                // Likewise, if it leaves the range, its end moves to the crossing point.
                if ((v2Val < myOriginValue) && (v1Val > myOriginValue)) {
                    curTime = computeX(lastTime, v1Val, curTime, v2Val, myOriginValue);
                    v2Val = myOriginValue;
                } else if ((v2Val > myEndValue) && (v1Val < myEndValue)) {
                    curTime = computeX(lastTime, v1Val, curTime, v2Val, myEndValue);
                    v2Val = myEndValue;
                }

                int x1 = (int) (((lastTime - myOriginTime) * myXtickSize) / myXtickTime);
                // Y is negated because screen y grows downward and the origin sits at the bottom
                // of the plot.
                int y1 = -(int) (((v1Val - myOriginValue) * myYtickSize) / myYtickValue);

                int x2 = (int) (((curTime - myOriginTime) * myXtickSize) / myXtickTime);
                int y2 = -(int) (((v2Val - myOriginValue) * myYtickSize) / myYtickValue);

                // Only segments wholly inside the range are drawn. A segment outside it adds a
                // baseline or top-edge point, so the fill follows the edge.
                if ((v1Val >= myOriginValue) && (v1Val <= myEndValue) && (v2Val <= myEndValue) && (v2Val >= myOriginValue)) {

                    g.drawLine(x1, y1, x2, y2);
                    area.addPoint(x1, y1);
                    area.addPoint(x2, y2);

                } else {

                    if (v1Val < myOriginValue) {
                        area.addPoint(x2, 0);
                    } else if (v1Val > myEndValue) {
                        area.addPoint(x2, -(int) (((myEndValue - myOriginValue) * myYtickSize) / myYtickValue));
                    }
                }
            }

            // The last sample inside the window closes the polygon down to the baseline.
            if (((time + timeStep) > endTime) && (value2 != null)) {
                area.addPoint((int) (((time - myOriginTime) * myXtickSize) / myXtickTime), 0);
            }

            value1 = value2;
            // This resets to the unclipped sample time, dropping any crossing point computed
            // above.
            lastTime = time;
        }

        // A fill needs at least two points.
        if ((myFill > FILL_NONE) && (area.npoints > 1)) {
            Rectangle boundary = area.getBounds();
            if (myFill == FILL_GRADIENT) {
                // The gradient runs vertically from the top of the filled area in the series
                // colour to its bottom in the background colour.
                GradientPaint gradientPaint = new GradientPaint(
                    (float) 0,
                    boundary.y,
                    myGraph.getModel().getSeriesColor(myIdentifiers[serIndex]),
                    (float) 0,
                    boundary.y + boundary.height,
                    myGraph.getBackground());
                g.setPaint(gradientPaint);
            }
            // A solid fill uses the colour paint set for this series.
            g.fill(area);
        }
    }

    /**
     * Setter for myFill.
     * @param style The new fill style aka. solid or gradient or none
     */
    public void setFillStyle(int style) {
        // The graph is repainted only on a real change. installUI must have run first, or myGraph
        // is null.
        if (myFill != style) {
            myFill = style;
            myGraph.repaint();
        }
    }
}
