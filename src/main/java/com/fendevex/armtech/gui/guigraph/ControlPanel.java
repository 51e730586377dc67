package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.NumberAdjusterBoxModelEvent;
import com.fendevex.swing.NumberAdjusterBoxModelListener;
import com.fendevex.swing.graph.RTGraph;

import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * A panel holding the time range slider for a graph. The panel
 * also holds number boxes for y-value range visibility.
 *
 */
public class ControlPanel
    extends javax.swing.JPanel
    implements javax.swing.event.ChangeListener, NumberAdjusterBoxModelListener,
               AdjustmentListener {

  private JSlider myTimeSlider;
  private GraphNumberBoxModel myMinimumBoxModel;
  private GraphNumberBoxModel myMaximumBoxModel;
  private NumberAdjusterBox myMinimumNumberBox;
  private NumberAdjusterBox myMaximumNumberBox;
  private String myYLabelString;
  private RTGraph myGraph;
  private javax.swing.JLabel myMinMaxLabel;
  private ResourceBundle myGraphBundle;

  // Used by the slider to assure that only one adjustment happens at a time.
  // during adjustments that take a long time
  private volatile boolean mySliderAdjustmentHappening = false;
  /**
   * This flag is raised by slider events that arrive while an adjustment loop is running.
   */
  private volatile boolean mySliderAdjustmentNeeded = false;
  // The value of the last change
  private long myLastSliderChangeValue;


  /**
   * Constructs a controlpanel for the given graph.
   *
   * @param  theGraph Graph to create controls for
   */
  public ControlPanel(RTGraph theGraph) {
    myGraph = theGraph;
    myGraphBundle = LocaleManager.getGraphBundle();
    // The layout is null, so each child is placed by absolute bounds inside this 170x115 area.
    setSize(170, 115);
    setLayout(null);

    javax.swing.JLabel timeLabel = new javax.swing.JLabel(myGraphBundle.getString("time"));
    timeLabel.setForeground(Color.black);
    timeLabel.setBounds(5, 5, 50, 15);
    add(timeLabel);

    JLabel durationLabel = new JLabel(myGraphBundle.getString("range"));
    durationLabel.setBounds(5, 22, 60, 15);
    add(durationLabel);

    myTimeSlider = new JSlider(40, 76);
    // The slider position is ten times the base-10 log of the visible range, so 1,000,000 maps to
    // 60. The range 40..76 covers about 10^4 to 10^7.6 (about 39,810,717).
    int initialSliderValue = (int) (Math.log(myGraph.getXVisibleTimeRange()) / Math.log(10) * 10);
    myTimeSlider.setValue(initialSliderValue);
    myTimeSlider.setBounds(70, 22, 95, 20);
    myTimeSlider.setMajorTickSpacing(10);
    myTimeSlider.setMinorTickSpacing(2);
    myTimeSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
    myTimeSlider.addChangeListener(this);
    add(myTimeSlider);

    JSeparator sep = new JSeparator();
    sep.setBounds(2, 45, 165, 5);
    add(sep);

    myMinMaxLabel = new javax.swing.JLabel(myGraph.getYLabel());
    myMinMaxLabel.setForeground(Color.black);
    myMinMaxLabel.setBounds(5, 50, 150, 15);
    add(myMinMaxLabel);

    javax.swing.JLabel maximumLabel = new javax.swing.JLabel(myGraphBundle.getString("maximum"));
    maximumLabel.setBounds(5, 70, 75, 15);
    add(maximumLabel);

    myMaximumBoxModel = new GraphNumberBoxModel(1);
    // The step is one unit of the last shown decimal. Factor 2 gives 0.01, and factor -1 gives 10.
    myMaximumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));
    myMaximumNumberBox = new NumberAdjusterBox(myMaximumBoxModel);
    myMaximumBoxModel.setPrecision(myGraph.getYViewFactor());
    myMaximumNumberBox.getTextField().setPrecision((myGraph.getYViewFactor() < 0) ?
                                            0 : myGraph.getYViewFactor());
    // The maximum box starts at the origin plus the visible range. The minimum box starts at the
    // origin itself.
    myMaximumBoxModel.setValue(
        new Float(myGraph.getYValueAtOrigin().floatValue() + myGraph.getYValueRangeVisible().floatValue()));
    myMaximumBoxModel.addNumberAdjusterBoxModelListener(this);
    myMaximumNumberBox.setBorder(BorderFactory.createEtchedBorder());
    myMaximumNumberBox.setBounds(85, 70, 75, 20);
    add(myMaximumNumberBox);

    javax.swing.JLabel minimumLabel = new javax.swing.JLabel(myGraphBundle.getString("minimum"));
    minimumLabel.setBounds(5, 90, 75, 15);
    add(minimumLabel);

    myMinimumBoxModel = new GraphNumberBoxModel(1);
    myMinimumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));
    myMinimumNumberBox = new NumberAdjusterBox(myMinimumBoxModel);
    myMinimumBoxModel.setPrecision(myGraph.getYViewFactor());
    myMinimumNumberBox.getTextField().setPrecision((myGraph.getYViewFactor() < 0) ?
                                            0 : myGraph.getYViewFactor());
    myMinimumBoxModel.setValue(myGraph.getYValueAtOrigin());
    myMinimumBoxModel.addNumberAdjusterBoxModelListener(this);
    myMinimumNumberBox.setBorder(BorderFactory.createEtchedBorder());
    myMinimumNumberBox.setBounds(85, 90, 75, 20);
    add(myMinimumNumberBox);

    myGraph.addValueScrollBarListener(this);
  }

  /**
   * Does nothing.
   */
  public void updateValueFields() {
  }

  /**
   * Sets a new global maximum and updates the visible value range.
   *
   * @param  newMax new maximum, or null to keep the current one
   */
  public void updateMaximum(Number newMax) {
    // Set increment value
    myMaximumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));

    // Assume it is a resize operation
    if (newMax != null) {
      // Set graph parameters
      myGraph.setYValueMaximum(newMax);
      // Update maximum in control if needed
      if (newMax.floatValue() < myMaximumBoxModel.getValue().floatValue()) {
        // A new global maximum only ever lowers the box value, never raises it.
        myMaximumBoxModel.setValue(newMax);
        myMaximumNumberBox.getTextField().setNumberText(newMax);
      }
    }
    // Change bounding box if needed
    myMaximumBoxModel.setValue(myMaximumBoxModel.getValue());
    // The graph stores the origin and the range, not a maximum. With a minimum of 20 and a maximum
    // of 80, the range is 60 and the origin is 20.
    myGraph.setYValueRangeVisible(
        new Float(myMaximumBoxModel.getValue().floatValue() -
                  myMinimumBoxModel.getValue().floatValue()));
    myGraph.setYValueAtOrigin(myMinimumBoxModel.getValue());

    myMaximumNumberBox.invalidate();
  }

  /**
   * Sets a new global minimum and updates the visible value range.
   *
   * @param  newMin new minimum, or null to keep the current one
   */
  public void updateMinimum(Number newMin) {
    // Reset precision
    myMinimumBoxModel.setPrecision(myGraph.getYViewFactor());
    // Set increment value
    myMinimumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));
    // The box is first synced to the graph origin, so the comparison below uses the current view
    // minimum.
    myMinimumBoxModel.setValue(myGraph.getYValueAtOrigin(), false);
    myMinimumNumberBox.getTextField().setNumberText(myGraph.getYValueAtOrigin());

    // Assume it is a resize operation
    if (newMin != null) {
      // Set graph parameters
      myGraph.setYValueMinimum(newMin);
      // Update minimum in control if needed
      if (newMin.floatValue() > myMinimumBoxModel.getValue().floatValue()) {
        // A new global minimum only ever raises the box value, never lowers it.
        myMinimumBoxModel.setValue(newMin);
        myMinimumNumberBox.getTextField().setNumberText(newMin);
      }
    }
    // Change range boundaries
    myMinimumBoxModel.setValue(myMinimumBoxModel.getValue());

    myGraph.setYValueRangeVisible(
        new Float(myMaximumBoxModel.getValue().floatValue() -
                  myMinimumBoxModel.getValue().floatValue()));
    myGraph.setYValueAtOrigin(myMinimumBoxModel.getValue());

    myMinimumNumberBox.invalidate();
  }

  /**
   * Updates the precision of the number boxes after the y view factor changed.
   *
   * @param  diff change of the y view factor, or null
   */
  public void updatePrecision(Integer diff) {
    // Set textbox precision
    int newPrecision;
    // A negative factor would mean negative decimals, so the text field shows at least 0 decimals.
    newPrecision = (myGraph.getYViewFactor() < 0) ? 0 : myGraph.getYViewFactor();

    // Change values when y factor changes
    if (diff != null) {

      // When the view factor changes, each value is scaled by 10^-diff. With diff 1, a value of
      // 250 becomes 25.
      myMinimumBoxModel.setValue(
          new Float(myMinimumBoxModel.getValue().floatValue() *
                    Math.pow(10, -diff.intValue())));
      myMaximumBoxModel.setValue(
          new Float(myMaximumBoxModel.getValue().floatValue() *
                    Math.pow(10, -diff.intValue())));
    }
    myMinimumNumberBox.getTextField().setPrecision(newPrecision);
    myMaximumNumberBox.getTextField().setPrecision(newPrecision);

    // Set factor for the model
    myMinimumBoxModel.setPrecision(myGraph.getYViewFactor());
    myMaximumBoxModel.setPrecision(myGraph.getYViewFactor());
    myMinimumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));
    myMaximumBoxModel.setDelta(new Float(1 / Math.pow(10, myGraph.getYViewFactor())));
  }

  /** Listener for the time slider. Changes the graph view range. */
  public void stateChanged(ChangeEvent e) {
    // Get the slider value
    long rangeValue = Math.round(Math.pow(10, (double) myTimeSlider.getValue() / 10));
    // This is the inverse of the log mapping. Slider 60 gives 1,000,000, and slider 65 gives
    // round(10^6.5) = 3,162,278.
    myLastSliderChangeValue = rangeValue;
    // A call that arrives while the loop below is still running only raises
    // mySliderAdjustmentNeeded and returns. The running loop then makes another pass, so
    // adjustments never nest.
    if (mySliderAdjustmentHappening == false) {
      // No slider change happening
      // We will do the adjustment here
      mySliderAdjustmentHappening = true;
      mySliderAdjustmentNeeded = true;
      while (mySliderAdjustmentNeeded == true) {
        // The last value is read on every pass, because
        // further calls to stateChanged may update it
        // and set this to true
        mySliderAdjustmentNeeded = false;
        rangeValue = myLastSliderChangeValue;

        // Adjust the range first
        myGraph.setXVisualTimeRange(rangeValue);
        // When the view runs past the last update and the range is shorter than the data recorded
        // so far, the origin is pulled back so the view ends at the last update. For example, last
        // update 10000 and range 3000 give an origin of 7000.
        if (myGraph.getXVisibleEndTime() > myGraph.getModel().getLastUpdateTime() &&
            myGraph.getXVisibleTimeRange() < myGraph.getModel().getLastUpdateTime() -
            myGraph.getModel().getOriginTime()) {
          // Set origin time to correct place
          myGraph.setXVisualOriginTime(myGraph.getModel().getLastUpdateTime() -
                                       myGraph.getXVisibleTimeRange());
        }

        myGraph.repaint();
      }
      mySliderAdjustmentHappening = false;

    }
    else {
      mySliderAdjustmentNeeded = true;
    }
  }

  /** Sets the text of the label above the value range number boxes. */
  public void setMinMaxLabel(String theName) {
    myMinMaxLabel.setText(theName);
    myMinMaxLabel.invalidate();
  }

  /** Sets the time range on the time range slider for control according to label value. */
  public void setTimeRange(long theValue) {
    // Every factor is cast to long because products such as one year, 365*24*60*60*1000 =
    // 31,536,000,000, exceed the int maximum of 2,147,483,647. A value matching none of the cases
    // leaves the slider bounds unchanged.
    if (theValue == (long) 10 * (long) 60 * (long) 1000) {
      myTimeSlider.setMinimum(30);
      myTimeSlider.setMaximum(58);
    }
    else if (theValue == (long) 30 * (long) 60 * (long) 1000) {
      myTimeSlider.setMinimum(30);
      myTimeSlider.setMaximum(63);
    }
    else if (theValue == (long) 1 * (long) 60 * (long) 60 * (long) 1000) { // 1 hour
      myTimeSlider.setMinimum(30);
      myTimeSlider.setMaximum(65);
    }
    else if (theValue == (long) 2 * (long) 60 * (long) 60 * (long) 1000) { // 2 hours
      myTimeSlider.setMinimum(32);
      myTimeSlider.setMaximum(69);
    }
    else if (theValue == (long) 3 * (long) 60 * (long) 60 * (long) 1000) { // 3 hours
      myTimeSlider.setMinimum(34);
      myTimeSlider.setMaximum(71);
    }
    else if (theValue == (long) 6 * (long) 60 * (long) 60 * (long) 1000) { // 6 hours
      myTimeSlider.setMinimum(37);
      myTimeSlider.setMaximum(74);
    }
    else if (theValue == (long) 12 * (long) 60 * (long) 60 * (long) 1000) { // 12 hours
      myTimeSlider.setMinimum(40);
      myTimeSlider.setMaximum(76);
    }
    else if (theValue == (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 1 day
      myTimeSlider.setMinimum(43);
      myTimeSlider.setMaximum(80);
    }
    else if (theValue == (long) 2 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 2 days
      myTimeSlider.setMinimum(50);
      myTimeSlider.setMaximum(83);
    }
    else if (theValue == (long) 3 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 3 days
      myTimeSlider.setMinimum(52);
      myTimeSlider.setMaximum(84);
    }
    else if (theValue == (long) 7 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 1 week
      myTimeSlider.setMinimum(54);
      myTimeSlider.setMaximum(88);
    }
    else if (theValue == (long) 4 * (long) 7 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 4 weeks
      myTimeSlider.setMinimum(62);
      myTimeSlider.setMaximum(95);
    }
    else if (theValue == (long) 59 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 2 months
      myTimeSlider.setMinimum(65);
      myTimeSlider.setMaximum(98);
    }
    else if (theValue == (long) 365 * (long) 24 * (long) 60 * (long) 60 * (long) 1000) { // 1 year
      myTimeSlider.setMinimum(79);
      myTimeSlider.setMaximum(105);
    }
    // Set correct value on the slider
    int value = (int) (Math.log(myGraph.getXVisibleTimeRange()) / Math.log(10) * 10);
    int myMax = myTimeSlider.getMaximum();

    // The position is capped at the new maximum. For example, ten minutes is 600,000, which gives
    // 10*log10 = 57.8, and the maximum is 58.
    value = (value < myMax) ? value : myMax;
    myTimeSlider.setValue(value);
    myTimeSlider.invalidate();
  }

  /** Sets the Y label string and repaints. */
  public void setYLabel(String theName) {
    myYLabelString = theName;
    repaint();
  }

  /**
   * The listener for the number boxes. Assures consistency
   * of the number boxes values with the graph.
   */
  public void modelChanged(NumberAdjusterBoxModelEvent e) {
    Object source = e.getSource();
    // Tolerance used at boundary comparisons
    double epsilon = 1 / Math.pow(10, myGraph.getYViewFactor() + 2);
    // Get values after the change has happened
    float minimumValue = myMinimumBoxModel.getValue().floatValue();
    float maximumValue = myMaximumBoxModel.getValue().floatValue();
    float rangeValue = myGraph.getYValueRangeVisible().floatValue();
    // The minimum is accepted only if it stays at least one step, 10^-factor, below the maximum
    // and not below the global minimum. With factor 0 and maximum 50, the highest accepted minimum
    // is 49.
    if (source.equals(myMinimumBoxModel)) {
      // Assure minimum has always legal value:
      // 1) below maximum value, 2) at or above global minimum
      if (minimumValue < maximumValue -
          1 / Math.pow(10, myGraph.getYViewFactor()) + epsilon &&
          minimumValue >= myGraph.getYValueMinimum().floatValue() - epsilon) {
        // Change is legal; assure consistency between values
        // Compare to value at origin (should be same)
        if (minimumValue - myGraph.getYValueAtOrigin().floatValue() > epsilon ||
            minimumValue - myGraph.getYValueAtOrigin().floatValue() < -epsilon) {
          // Change visual range
          myGraph.setYValueRangeVisible(new Float(maximumValue - minimumValue));
          // Change visual origin
          myGraph.setYValueAtOrigin(new Float(minimumValue));
        }
      }
      else { // Change can not be allowed; reset value
        // A rejected minimum is put back to the graph's origin, which holds the last accepted
        // minimum.
        myMinimumBoxModel.setValue(myGraph.getYValueAtOrigin(), false);
        myMinimumNumberBox.getTextField().setNumberText(myGraph.getYValueAtOrigin());
      }
    }
    else if (source.equals(myMaximumBoxModel)) {
      // Assure maximum has always legal value: above minimum value
      if (maximumValue > minimumValue +
          1 / Math.pow(10, myGraph.getYViewFactor()) - epsilon) {
        // If the maximum reaches past the global maximum, the global maximum is raised to sit
        // 2*epsilon above it. The values are then read again, so the checks below see the state
        // after that change.
        if (maximumValue >= myGraph.getYValueMaximum().floatValue() + epsilon) {
          // Raise the global maximum
          myGraph.setYValueMaximum(new Double(maximumValue + epsilon * 2));
          maximumValue = myMaximumBoxModel.getValue().floatValue();
          minimumValue = myMinimumBoxModel.getValue().floatValue();
          rangeValue = myGraph.getYValueRangeVisible().floatValue();
          // Change visual origin
          myGraph.setYValueAtOrigin(new Float(minimumValue));

        }
        // Change can be allowed; assure consistency between values
        // Compare to visible range (should be same)
        if ( (rangeValue - maximumValue + minimumValue) > epsilon ||
            (rangeValue - maximumValue + minimumValue) < -epsilon) {
          // Change visual range
          myGraph.setYValueRangeVisible(new Float(maximumValue - minimumValue));
          // Change visual origin
          myGraph.setYValueAtOrigin(new Float(minimumValue));

        }
      }
      else { // Change can not be allowed; reset value
        // A rejected maximum is put back to the minimum plus the visible range, which is the last
        // maximum the graph accepted.
        myMaximumBoxModel.setValue(new Float(rangeValue + minimumValue), false);
        myMaximumNumberBox.getTextField().setNumberText(new Float(rangeValue + minimumValue));
      }
    }
    // The boxes are brought back into line with the graph after every box change. The event
    // argument is not read, so null is accepted.
    adjustmentValueChanged(null);

  }

  /** Listener for the value scrollbar. */
  public void adjustmentValueChanged(AdjustmentEvent theEvent) {
    // Assure same value is in the panel number boxes
    // Epsilon is number which one can't exceed without changing data

    double epsilon = 1 / Math.pow(10, myGraph.getYViewFactor() + 2);
    // Get values after the change has happened

    float minimumValue = myMinimumBoxModel.getValue().floatValue();
    float maximumValue = myMaximumBoxModel.getValue().floatValue();
    float originValue = myGraph.getYValueAtOrigin().floatValue();
    float rangeValue = myGraph.getYValueRangeVisible().floatValue();
    // A box is rewritten only when it differs from the graph by more than epsilon. This keeps
    // small float drift from overwriting what the user typed.
    if ( (originValue - minimumValue < -epsilon) ||
        (originValue - minimumValue > epsilon)) {

      Number val = myGraph.getYValueAtOrigin();
      myMinimumBoxModel.setValue(val, false);
      myMinimumNumberBox.getTextField().setNumberText(val);
    }
    if ( (maximumValue - originValue - rangeValue < -epsilon) ||
        (maximumValue - originValue - rangeValue > epsilon)) {

      Float val = new Float(originValue + rangeValue);
      myMaximumBoxModel.setValue(val, false);
      myMaximumNumberBox.getTextField().setNumberText(val);

    }
  }

}
