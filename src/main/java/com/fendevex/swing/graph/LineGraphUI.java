package com.fendevex.swing.graph;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI delegate that draws a graph as lines
 *
 */
public class LineGraphUI extends BasicGraphUI {
    /**
     * Returns the time at which the line through the two points reaches middleValue. Points (0, 0)
     * and (100, 10) with middle 5 give (5 - 10) × (0 - 100) / (0 - 10) + 100 = 50. drawLine calls
     * it only when the two values lie strictly on opposite sides of middleValue, so they differ.
     */
    protected long computeX(long point1Time, float point1Value, long point2Time, float point2Value,
        float middleValue) {
        long result;

        result = 0;

        // use slope of middle point
        try {
            result = (long) ((middleValue - point2Value) * (point1Time - point2Time) / (point1Value -
                point2Value)) + point2Time;
        } catch (ArithmeticException e) {
            result = point1Time;
        }

        return result;
    }

    /**
     * Each component gets its own delegate instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new LineGraphUI();
    }

    /**
     * Clips a segment to the value range by sliding each end along the line to the bound it
     * crosses. point2 is clipped against the already clipped point1, which still lies on the same
     * line.
     */
    private void drawLine(SeriesPoint point1, SeriesPoint point2, Graphics g) {
        long point1Time;
        long point2Time;
        float point1Value;
        float point2Value;

        // get times and values
        point1Value = ((Number) point1.getValue()).floatValue();
        point2Value = ((Number) point2.getValue()).floatValue();
        point1Time = point1.getTime();
        point2Time = point2.getTime();

        // calculate view values
        point1Value = (float) (point1Value * Math.pow(10, myViewFactor));
        point2Value = (float) (point2Value * Math.pow(10, myViewFactor));

        // if point1 is out of bounds, calculate the new point in bounds
        if ((point1Value < myOriginValue) && (point2Value > myOriginValue)) {
            point1Time = computeX(point1Time, point1Value, point2Time, point2Value, myOriginValue);
            point1Value = myOriginValue;
        } else if ((point1Value > myEndValue) && (point2Value < myEndValue)) {
            point1Time = computeX(point1Time, point1Value, point2Time, point2Value, myEndValue);
            point1Value = myEndValue;
        }
        // if point2 is out of bounds, put it in bounds
        if ((point2Value < myOriginValue) && (point1Value > myOriginValue)) {
            point2Time = computeX(point1Time, point1Value, point2Time, point2Value, myOriginValue);
            point2Value = myOriginValue;
        } else if ((point2Value > myEndValue) && (point1Value < myEndValue)) {
            point2Time = computeX(point1Time, point1Value, point2Time, point2Value, myEndValue);
            point2Value = myEndValue;
        }
        // A segment with both ends above or both below the range is never clipped and is skipped
        // here. So is one that starts before the origin time.
        if ((point1Value >= myOriginValue) && (point1Value <= myEndValue) &&
            (point2Value <= myEndValue) && (point2Value >= myOriginValue) &&
            point1Time >= myOriginTime) {
            g.drawLine(this.pixelXValue(point1Time), this.pixelYValue(point1Value),
                this.pixelXValue(point2Time), this.pixelYValue(point2Value));
        }
    }

    /**
     * paint -- Paints every visible series
     *
     * @param g a Graphics
     * @param c a JComponent
     */
    public void paint(Graphics g, JComponent c) {
        SeriesModel seriesModel;
        Graphics2D g2;
        RenderingHints renderingHints;
        long step;

        // A delegate serves only the component it was installed on.
        if (myGraph != c) throw new InternalError("Incorrect component");

        // Runs first so the series lines are drawn on top of what the base delegate paints.
        super.paint(g, c);

        // turn antialiasing on
        if (myIsAntialiased) {
            g2 = (Graphics2D) g;
            renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
            renderingHints.put(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
            renderingHints.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_SPEED);
            g2.setRenderingHints(renderingHints);
        }

        // the number of milliseconds between data points used to compute values to display
        step = myXtickTime / 10;

        // walk though the series of GraphModel and paint them
        for (int i = 0; i < myGraph.getModel().getSeriesCount(); i++) {
            seriesModel = myGraph.getModel().getSeries(i);

            // Hidden series are skipped but keep their colours.
            if (seriesModel.isVisible()) {
                g.setColor(seriesModel.getColor());

                paintSeries(g, seriesModel, step);
            }
        }
    }

    /**
     * paintSeries.
     *
     * @param g
     * @param series
     * @param step
     */
    protected void paintSeries(Graphics g, SeriesModel series, long step) {
        SeriesPoint point1;
        SeriesPoint point2;
        Number value;

        point1 = null;
        point2 = null;

        SeriesPoint p1;

        // make sure you have data
        if (series.size() > 0) {
            // does the data span more than two steps
            // if so sample it at each step and draw
            if (series.get(series.size() - 1).getTime() - series.get(0).getTime() > 2 * step) {
                for (long i = myOriginTime; i <= myEndTime; i += step) {
                    value = myGraph.getModel().getSampleAt(series.getSeriesIdentifier(), i);
                    if (value != null) {
                        point2 = new DefaultSeriesPoint(value, i);
                    } else {
                        // there is no data for that point in time keep going
                        point2 = null;
                    }
                    if (point1 != null && point2 != null) {
                        drawLine(point1, point2, g);
                    }
                    point1 = point2;
                }
            }
            // there are not enough real data points, we must use the actual real data point we have
            // a draw.
            else {
                // the first real point
                p1 = series.get(0);
                // pad it 'step' forward
                point2 = new DefaultSeriesPoint(p1.getValue(),
                    p1.getTime() + step);
                // With one point at t = 1000 with value 3 and step 6000, this draws from (1000, 3)
                // to (7000, 3).
                drawLine(p1, point2, g);
            }
        }
    }

    /**
     * pixelXValue.
     *
     * @param point1Time
     *
     * @return int
     */
    private int pixelXValue(long point1Time) {
        int pixelPoint1Time;

        // With 50 pixels per 60000 ms tick, a time 120000 ms after the origin maps to x = 100.
        pixelPoint1Time = (int) ((point1Time - myOriginTime) * myXtickSize / myXtickTime);
        return pixelPoint1Time;
    }

    /**
     * pixelYValue.
     *
     * @param point1Value
     *
     * @return int
     */
    private int pixelYValue(float point1Value) {
        int pixelPoint1Value;

        // Negated because screen y grows downward. myOriginValue maps to 0 and larger values map
        // to negative offsets.
        pixelPoint1Value = -(int) ((point1Value - myOriginValue) * myYtickSize / myYtickValue);
        return pixelPoint1Value;
    }
}
