/*
 * Lays out and draws the frame of a time-series graph on an RTGraph: a time X axis, a value Y
 * axis, tick labels, optional grid lines and the axis titles. installUI and initialize work out
 * tick spacing and pixels per tick from the component size and the graph's visible ranges. paint
 * clears the background, measures room for the Y labels, moves the origin to the bottom-left of
 * the plot area and draws the axes. As they draw, the axis painters store the visible time and
 * value bounds in protected fields, which subclasses such as AreaGraphUI read after calling
 * super.paint to place their data.
 */
package com.fendevex.swing.graph;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JComponent;

/**
 * 
 * <p>
 * Description: A basic Graph UI which users may either use directly or as a base to build upon.
 * Basic Graph UI includes axes and labels and the framework for retrieving data and organising
 * titles.
 */
public abstract class BasicGraphUI extends GraphUI implements GraphConstants {

    protected RTGraph myGraph; // Note: Cast of JComponent to Real Time Graph Class.

    protected static final int NO_OF_TICKS = 5;
    protected static final int MAJOR_TICK_SIZE = 6;
    protected static final int MINOR_TICK_SIZE = 3;
    protected static final int MIN_TICK_SPACING = 70;

    /**
     * Pixel margins around the plot area; the bottom and left ones also set where paint moves the
     * origin.
     */
    protected int myBottomOffset = 60;
    protected int myLeftOffset = 17;

    protected int myTopOffset = 20;
    protected int myRightOffset = 40;

    protected boolean myIsAntialiased = false;

    /**
     * Pixels per major tick on each axis, paired with myXtickTime and myYtickValue, the data span
     * of one major tick; every data-to-pixel mapping is value times tick size divided by tick
     * span.
     */
    protected int myXtickSize;
    protected int myYtickSize;

    protected float myXtickCount;
    protected float myYtickCount;

    protected long myXtickTime;
    protected int myYtickValue;

    /**
     * Set by paintXaxis and paintYaxis on each paint and read by subclasses, so they only hold the
     * current view after the axes have been drawn.
     */
    protected long myOriginTime;
    protected long myEndTime;

    protected float myOriginValue;
    protected float myEndValue;

    protected int myYLabelOffset;
    protected int myViewFactor;

    /**
     * Width used to size the X axis; installUI sets it 30 pixels below the component width, while
     * initialize uses the full width.
     */
    private int myXwidth;

    /**
     * Gets a readable time label from a time.
     * @param timeInMillis The time in msecs to process to readable form.
     * @return A time label in form of either "hh:mm:ss" or day of month, dd/mm/yyyy.
     */
    private String getTimeLabel(long timeInMillis) {
        Calendar timeCal = new GregorianCalendar();
        timeCal.setTime(new Date(timeInMillis));
        String timeLabel;

        // Short tick spans get a clock label, with minutes and seconds padded to two digits and
        // the hour unpadded, so 9:05:03. At exactly midnight the day and month are added, for
        // example 0:00:00(3/4). Calendar months start at zero, hence the plus one.
        if (myXtickTime < DAY_1) {
            timeLabel = "" + timeCal.get(Calendar.HOUR_OF_DAY) + ":";
            int minutes = timeCal.get(Calendar.MINUTE);
            if (minutes < 10) {
                timeLabel += "0";
            }
            timeLabel += minutes + ":";
            int seconds = timeCal.get(Calendar.SECOND);
            if (seconds < 10) {
                timeLabel += "0";
            }
            timeLabel += seconds;
            if (timeCal.get(Calendar.HOUR_OF_DAY) == 0 && minutes == 0 && seconds == 0) {
                timeLabel += "(" + timeCal.get(Calendar.DAY_OF_MONTH) + "/" + (timeCal.get(Calendar.MONTH) + 1) + ")";
            }
        } else {
            timeLabel = "" + timeCal.get(Calendar.DAY_OF_MONTH) + "/" + (timeCal.get(Calendar.MONTH) + 1) + "/" + timeCal.get(Calendar.YEAR);
        }

        return timeLabel;
    }

    /**
     * Initialises Axes values, for use in "paint()"
     */
    public void initialize() {
        myXwidth = myGraph.getSize().width;
        initializeXaxis();
        initializeYaxis();
    }

    /**
     * Initialises the Scales on the x axis
     */
    private void initializeXaxis() {
        // myYLabelOffset comes from the last paint, so before the first paint it is still zero.
        int xAxisSize = myXwidth - myLeftOffset - myYLabelOffset - myRightOffset;

        if (xAxisSize > 0) {
            // The time one tick would span if ticks sat at the minimum 70-pixel spacing. For a
            // 60000 visible range on a 500-pixel axis this is 60000*70/500 = 8400, and the chain
            // below picks the first constant not below it, so ticks are never closer than 70
            // pixels.
            long minXunits = (myGraph.getXVisibleTimeRange() * MIN_TICK_SPACING) / xAxisSize;
            long xTickValue;

            if (minXunits <= SECOND_1) {
                xTickValue = SECOND_1;
            } else if (minXunits <= SECOND_2) {
                xTickValue = SECOND_2;
            } else if (minXunits <= SECOND_5) {
                xTickValue = SECOND_5;
            } else if (minXunits <= SECOND_10) {
                xTickValue = SECOND_10;
            } else if (minXunits <= SECOND_15) {
                xTickValue = SECOND_15;
            } else if (minXunits <= SECOND_20) {
                xTickValue = SECOND_20;
            } else if (minXunits <= SECOND_30) {
                xTickValue = SECOND_30;
            } else if (minXunits <= MINUTE_1) {
                xTickValue = MINUTE_1;
            } else if (minXunits <= MINUTE_2) {
                xTickValue = MINUTE_2;
            } else if (minXunits <= MINUTE_5) {
                xTickValue = MINUTE_5;
            } else if (minXunits <= MINUTE_10) {
                xTickValue = MINUTE_10;
            } else if (minXunits <= MINUTE_20) {
                xTickValue = MINUTE_20;
            } else if (minXunits <= MINUTE_30) {
                xTickValue = MINUTE_30;
            } else if (minXunits <= HOUR_1) {
                xTickValue = HOUR_1;
            } else if (minXunits <= HOUR_2) {
                xTickValue = HOUR_2;
            } else if (minXunits <= HOUR_3) {
                xTickValue = HOUR_3;
            } else if (minXunits <= HOUR_6) {
                xTickValue = HOUR_6;
            } else if (minXunits <= HOUR_12) {
                xTickValue = HOUR_12;
            } else if (minXunits <= DAY_1) {
                xTickValue = DAY_1;
            } else if (minXunits <= DAY_2) {
                xTickValue = DAY_2;
            } else if (minXunits <= DAY_3) {
                xTickValue = DAY_3;
            } else if (minXunits <= DAY_7) {
                xTickValue = DAY_7;
            } else if (minXunits <= DAY_14) {
                xTickValue = DAY_14;
            } else if (minXunits <= MONTH_1) {
                xTickValue = MONTH_1;
            } else if (minXunits <= MONTH_2) {
                xTickValue = MONTH_2;
            } else if (minXunits <= MONTH_3) {
                xTickValue = MONTH_3;
            } else if (minXunits <= MONTH_6) {
                xTickValue = MONTH_6;
            } else if (minXunits <= YEAR_1) {
                xTickValue = YEAR_1;
            } else if (minXunits <= YEAR_2) {
                xTickValue = YEAR_2;
            } else if (minXunits <= YEAR_3) {
                xTickValue = YEAR_3;
            } else if (minXunits <= YEAR_5) {
                xTickValue = YEAR_5;
            } else {
                xTickValue = YEAR_10;
            }

            // The tick count may be fractional, so myXtickSize is the axis width divided by the
            // exact number of ticks that fit, truncated to whole pixels.
            myXtickCount = (float) myGraph.getXVisibleTimeRange() / xTickValue;
            myXtickTime = xTickValue;
            myXtickSize = (int) (xAxisSize / myXtickCount);

            if (myXtickTime >= DAY_1) {
                myGraph.setXLabel("Time (dd/mm/yyyy)");
            } else {
                myGraph.setXLabel("Time (hh:mm:ss)");
            }
        } else {
            // With no room for an axis, only the tick time is set, which keeps later divisions by
            // it non-zero; the tick size is left as it was.
            myXtickTime = SECOND_1;
        }

    }

    /**
     * Initialises the Scales on the y axis
     */
    private void initializeYaxis() {

        int yAxisSize = myGraph.getSize().height - myBottomOffset - myTopOffset;

        if (yAxisSize > 0) {
            int yTickValue = 1;
            // Both ranges are scaled by 10 to the view factor, so the tick step is searched in
            // displayed units.
            int range = (int) Math.round(myGraph.getYValueRange().doubleValue() * Math.pow(10, myGraph.getYViewFactor()));
            double visRange = myGraph.getYValueRangeVisible().doubleValue() * Math.pow(10, myGraph.getYViewFactor());

            // Tries steps of 1, 2 and 5 times each power of ten and stops at the first that spans
            // at least 70 pixels. With a 200-pixel axis and a visible range of 1000, 100 gives 20
            // pixels, 200 gives 40 and 500 gives 100, so the step is 500: 2 ticks of 100 pixels.
            // If no step qualifies, or the range rounds below 1, the step stays 1.
            for (int i = 1; i <= range; i *= 10) {
                int value = (int) ((i * yAxisSize) / visRange);
                if (value >= MIN_TICK_SPACING) {
                    yTickValue = i;
                    break;
                } else {
                    if ((2 * value) >= MIN_TICK_SPACING) {
                        yTickValue = 2 * i;
                        break;
                    } else {
                        if ((5 * value) >= MIN_TICK_SPACING) {
                            yTickValue = 5 * i;
                            break;
                        }
                    }
                }
            }

            myYtickCount = (float) visRange / yTickValue;
            myYtickValue = yTickValue;
            myYtickSize = (int) (yAxisSize / myYtickCount);

        }
    }

    /**
     * Attaches this GraphUI to the input component, specifies the component as being a RealTimeGraph, and initializes the axes.
     * @param c The JComponent this will become the UI for.
     */
    public void installUI(JComponent c) {
        // Fails with a ClassCastException for any component that is not an RTGraph.
        myGraph = (RTGraph) c;
        myXwidth = myGraph.getSize().width - 30;
        initializeXaxis();
        initializeYaxis();
    }

    /**
     * Paints (draws) the axes for the graph. It also does some work with array and colours.
     * @param g The Graphics context for painting.
     * @param c The component which needs to be drawn.
     */
    public void paint(Graphics g, JComponent c) {
        if (myGraph != c) {
            throw new InternalError("Incorrect component");
        }

        Dimension size = myGraph.getSize();
        myViewFactor = myGraph.getYViewFactor();
        String yMaxLabel = "";
        g.setColor(myGraph.getBackground());
        g.fillRect(0, 0, size.width, size.height);

        // The string is built only to measure how wide the Y tick labels may be. For negative view
        // factors, where the labels take an exponent form, a fixed placeholder is measured
        // instead.
        if (myViewFactor > 0) {
            yMaxLabel += myGraph.getYValueMaximum().longValue() + Math.pow(10, myViewFactor - 1);
        } else if (myViewFactor == 0) {
            yMaxLabel += myGraph.getYValueMaximum().longValue();
        } else {
            yMaxLabel += "X..XEX";
        }

        // The 7 pixels leave a gap between the labels and the axis. After the translate, y grows
        // downward from the X axis line, so every value above the axis is drawn at a negative y.
        myYLabelOffset = g.getFontMetrics().stringWidth(yMaxLabel) + 7;
        g.translate(myLeftOffset + myYLabelOffset, size.height - myBottomOffset);

        paintAxis(g);
        paintLabels(g);
    }

    /**
     * Paints (draws) the axis for the graph.
     * @param g The Graphics context for painting.
     */
    protected void paintAxis(Graphics g) {
        g.setFont(new Font("Serif", Font.PLAIN, 10));
        // The X axis must be painted first; the vertical grid it draws reads the Y tick fields.
        paintXaxis(g);
        paintYaxis(g);
    }

    /**
     * Paints (draws) the graph's labels.
     * @param g The Graphics context for painting.
     */
    protected void paintLabels(Graphics g) {
        g.setColor(myGraph.getLabelColor());
        g.setFont(new Font("SansSerif", Font.BOLD, 12));

        // Drawn below the X axis tick labels, roughly centred on the component.
        g.drawString(myGraph.getXLabel(), myGraph.getSize().width / 2 - 90, 32);

        String str = myGraph.getYLabel();
        int strWidth = g.getFontMetrics().stringWidth(str);
        int yStrOffset = (myGraph.getSize().height - myBottomOffset - myTopOffset - strWidth) / 2;

        Graphics2D g2 = (Graphics2D) g;
        // After a -90 degree turn, text runs upward and the point (yStrOffset, -myYLabelOffset)
        // lands yStrOffset pixels up the Y axis and myYLabelOffset pixels to its left. The
        // opposite turn restores the transform for later painting.
        g2.rotate(Math.toRadians(-90));
        g2.drawString(str, yStrOffset, -myYLabelOffset);
        g2.rotate(Math.toRadians(90));
    }

    /**
     * Paints (draws) the x-axis for the graph.
     * @param g The Graphics context for painting.
     */
    protected void paintXaxis(Graphics g) {

        // Five minor ticks are drawn per major tick.
        long minorTick = myXtickTime / NO_OF_TICKS;
        myOriginTime = myGraph.getXVisibleOriginTime();

        // Timezones
        TimeZone tz = TimeZone.getDefault();
        long tzOffset = tz.getRawOffset();
        // The zone offset is taken once, at the origin time, and applied to the whole visible
        // window.
        if (tz.useDaylightTime() && tz.inDaylightTime(new Date(myOriginTime))) {
            tzOffset += tz.getDSTSavings();
        }
        // Rounds the origin down to a minor tick in local time, not UTC, so ticks fall on round
        // clock times. The offset is added, the remainder removed and the offset taken off again.
        myOriginTime += tzOffset;
        myOriginTime -= myOriginTime % minorTick;
        myOriginTime -= tzOffset;
        myEndTime = myOriginTime + myGraph.getXVisibleTimeRange();

        g.setColor(myGraph.getAxisColor());
        g.drawLine(0, 1, (int) ((myEndTime - myOriginTime) * myXtickSize / myXtickTime), 1);

        for (long time = myOriginTime; time <= myEndTime; time += minorTick) {

            g.setColor(myGraph.getAxisColor());
            long adjustedTime = time + tzOffset;
            int xPos = (int) ((time - myOriginTime) * myXtickSize / myXtickTime);

            // A tick is major when its local time is an exact multiple of the major tick span;
            // only major ticks get a label and a grid line.
            if ((adjustedTime % myXtickTime) == 0) {
                g.drawLine(xPos, 1, xPos, MAJOR_TICK_SIZE);
                String xLabel = getTimeLabel(time);
                g.drawString(xLabel, xPos - g.getFontMetrics().stringWidth(xLabel) / 2, MAJOR_TICK_SIZE + g.getFontMetrics().getAscent());

                // No grid line is drawn at x 0, where the Y axis line already is.
                if (myGraph.hasVerticalGrid() && xPos != 0) {
                    g.setColor(myGraph.getGridColor());
                    g.drawLine(xPos, 0, xPos, -(int) Math.round(myGraph.getYValueRangeVisible().doubleValue() * Math.pow(10, myViewFactor) * myYtickSize / myYtickValue));
                }
            } else {
                g.drawLine(xPos, 1, xPos, MINOR_TICK_SIZE);
            }
        }
    }

    /**
     * Paints (draws) the y-axis for the graph.
     * @param g The Graphics context for painting.
     */
    protected void paintYaxis(Graphics g) {

        // One hundredth of the visible range in displayed units, used as a tolerance when
        // comparing float values that drift as minorTick is added again and again.
        float deltaValue = myGraph.getYValueRangeVisible().floatValue() * (float) Math.pow(10, myViewFactor - 2);
        float minorTick = myYtickValue / (float) NO_OF_TICKS;
        myOriginValue = myGraph.getYValueAtOrigin().floatValue() * (float) Math.pow(10, myViewFactor);
        // IEEEremainder returns a remainder between minus and plus half a minor tick, so startYval
        // is the minor tick nearest the origin. When that tick lies below the origin by more than
        // the tolerance, the next check moves it up one step so no tick is drawn under the X axis.
        float temp = (float) Math.IEEEremainder(myOriginValue, minorTick);
        float startYval = myOriginValue - temp;
        myEndValue = myOriginValue + myGraph.getYValueRangeVisible().floatValue() * (float) Math.pow(10, myViewFactor);

        if (temp > deltaValue) {
            startYval += minorTick;
        }

        g.setColor(myGraph.getAxisColor());
        // Draw axis line
        g.drawLine(-1, 0, -1, -(int) Math.round(myGraph.getYValueRangeVisible().doubleValue() * Math.pow(10, myViewFactor) * myYtickSize / myYtickValue));

        // The tolerance on the upper bound keeps the last tick even when float sums fall just
        // short of myEndValue.
        for (float yval = startYval; yval <= myEndValue + deltaValue; yval += minorTick) {
            int yPos = (int) ((yval - myOriginValue) * myYtickSize / myYtickValue);
            g.setColor(myGraph.getAxisColor());
            double rem = Math.IEEEremainder(yval, myYtickValue);
            if (rem < deltaValue && rem > -deltaValue) {
                g.drawLine(-1, -yPos, -MAJOR_TICK_SIZE, -yPos);
                String yLabel = "";

                if (myViewFactor > 0) {
                    // Displayed values are divided back down and shown with as many decimals as
                    // the view factor; with a factor of 2, yval 150 is labelled 1.50.
                    BigDecimal dCut = new BigDecimal((yval) / Math.pow(10, myViewFactor)).setScale(myViewFactor, BigDecimal.ROUND_HALF_EVEN);
                    yLabel = yLabel + dCut;
                } else if (myViewFactor == 0) {
                    yLabel = yLabel + Math.round(yval);
                } else {
                    // For negative factors the label is mantissa and exponent. With factor -1 and
                    // yval 2500: number 2500, length 3, mantissa 2.500, shown as 2.5, power 3
                    // minus -1 = 4, label 2.5E4. Values within the tolerance of zero are printed
                    // as plain rounded numbers.
                    if (yval > deltaValue) {
                        int number = Math.round(yval);
                        int length = String.valueOf(number).length() - 1;
                        BigDecimal dCut = new BigDecimal((number) / Math.pow(10, length)).setScale(length > 1 ? length : 1, BigDecimal.ROUND_HALF_EVEN);
                        int power = length - myViewFactor;
                        yLabel = yLabel + dCut.floatValue() + "E" + power;
                    } else {
                        yLabel = yLabel + Math.round(yval);
                    }
                }

                g.drawString(yLabel, -MAJOR_TICK_SIZE - g.getFontMetrics().stringWidth(yLabel) - 2, -yPos + g.getFontMetrics().getAscent() / 2);
                if (myGraph.hasHorizontalGrid() && yPos != 0) {
                    g.setColor(myGraph.getGridColor());
                    // The horizontal grid line spans the whole visible time range, in the same
                    // scale as the X axis.
                    g.drawLine(0, -yPos, (int) (myGraph.getXVisibleTimeRange() * myXtickSize / myXtickTime), -yPos);
                }
            } else {
                g.drawLine(-1, -yPos, -MINOR_TICK_SIZE, -yPos);
            }
        }
    }

    /**
     * Sets the graph to be anti-aliased.
     * By default, graphs are NOT anti-aliased.
     * @param value States the anti-aliasing should be turned on or off.  True to state the graph should be anti-aliased..
     */
    public void setAntialiased(final boolean value) {
        // Repaints only on a real change, so setting the same value costs nothing.
        if (myIsAntialiased != value) {
            myIsAntialiased = value;
            myGraph.repaint();
        }
    }

    /**
     * Detaches this GraphUI from the component
     * @param c The JComponent whose UI this was for, and should now be uninstalled from.
     */
    public void uninstallUI(JComponent c) {
        // Once cleared, paint throws InternalError for any component, since myGraph no longer
        // matches it.
        myGraph = null;
    }
}
