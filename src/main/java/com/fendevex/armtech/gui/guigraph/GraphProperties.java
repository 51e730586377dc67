package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.NumberAdjusterBoxModelEvent;
import com.fendevex.swing.NumberAdjusterBoxModelListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;
import com.fendevex.swing.graph.AreaGraphUI;
import com.fendevex.swing.graph.BasicGraphUI;
import com.fendevex.swing.graph.DefaultGraphModel;
import com.fendevex.swing.graph.RTGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The Graph Properties panel holds the most commonly changed graph settings.  
 * 
 * The settings are arranged in a tabbed panel with six tabs: View, Settings,
 * Colors, Consumer Type, Y-Axis Attribute and Consumer List.
 * 
 * See Also: com.fendevex.armtech.gui.guigraph.GraphInstanceInformation 
 * See Also:  com.fendevex.swing.ApplyActionListener  
 * See Also:  com.fendevex.swing.CloseActionListener  
*/

public class GraphProperties
    extends JPanel
    implements ChangeListener, 
               NumberAdjusterBoxModelListener, 
               ActionListener, HelpActionListener, 
               ApplyActionListener, CloseActionListener {
    
    private StandardButtons myButtons;
    private StatusBar myStatusBar;

    private JCheckBox myHorizontalGrid;
    private JCheckBox myVerticalGrid;
    private JCheckBox myAntiAliased;
    private JRadioButton myGradientFill;
    private JRadioButton mySolidFill;
    private JRadioButton myNoFill;
    
    private long myTimeRange;
    private JComboBox myTimeRangeBox;
    private JComboBox myStoreTimeBox;
    private JComboBox mySamplingRateBox;
    private JComboBox myResolutionBox;
    private NumberAdjusterBox myMinValueBox;
    private GraphNumberBoxModel myMinValueModel;
    private NumberAdjusterBox myMaxValueBox;
    private GraphNumberBoxModel myMaxValueModel;
    private Hashtable mySamplingData;

    private ColorRenderer myAxisIcon;
    private ColorRenderer myGridIcon;
    private ColorRenderer myLabelIcon;
    private ColorRenderer myBackgroundIcon;
    private JButton myAxisButton;
    private JButton myGridButton;
    private JButton myLabelButton;
    private JButton myBackgroundButton;

    private String myConsumerType;
    private String myConsumerAttribute;

    private ConsumerTypePanel myConsumerTypePanel;
    private AttributeTypePanel myAttributePanel;
    private ManualSelectionPanel myConsumerListPanel;
    private boolean myIsTabbedListenerAdded = false;
    private JTabbedPane aTabbedPane;

    // myChangedItems holds a list of which items have recently changed.
    private Vector myChangedItems;
    
    // To exchange information about the current state of the instance
    // and what has changed with the GuiGraphInstance
    private GraphInstanceInformation myGraphInfo;
    
    private RTGraph myGraph;
    private ControlPanel myPanel;
    
    // For tracking changes
    private Float myOldResolution = null;
    
    // Resource bundles for graph and button text
    private ResourceBundle myGraphBundle;
    private ResourceBundle myButtonBundle;

    
    /***********************************************************************
     **                      Initialization Section
     **********************************************************************/

    /**
     * Constructs a new GraphProperties panel.
     * 
     */
    public GraphProperties(GraphInstanceInformation theGraphInfo) {
        
        // Load inherited graph settings
        myGraphInfo = theGraphInfo;
        // The graph frame must already hold its graph, because every tab reads its initial values
        // from it.
        myGraph = myGraphInfo.getGraphFrame().getGraph();
        
        // Get string bundles to show properties text
        myGraphBundle = myGraphInfo.getGraphBundle();
        myButtonBundle = myGraphInfo.getButtonBundle();

        // For passing around the current state of the graph
        myPanel = new ControlPanel(myGraph);

        // Track which items have recently changed
        myChangedItems = new Vector();

        setLayout(new BorderLayout());
        initialize();
    }


    /**
     * Handles the color buttons and the combo boxes.
     */
    public void actionPerformed(ActionEvent theEvent) {
        // Each color button opens a chooser. The new color stays in its icon until onApply reads
        // it. A cancelled chooser returns null, and nothing is recorded.
        Object aSource = theEvent.getSource();
        if (aSource.equals(myAxisButton)) {
            Color aColor = 
                JColorChooser.showDialog(this, 
                                         myGraphBundle.getString("color_chooser_axes"),
                                         myAxisIcon.getColor());
            if (aColor != null) {
                myAxisIcon.setColor(aColor);
                // The button, not the icon, is recorded, because onApply checks for the button.
                registerEvent(theEvent);
                repaint();
            }
        } else if (aSource.equals(myGridButton)) {
            Color aColor = 
                JColorChooser.showDialog(this, 
                                         myGraphBundle.getString("color_chooser_grid"),
                                         myGridIcon.getColor());
            if (aColor != null) {
                myGridIcon.setColor(aColor);
                registerEvent(theEvent);
                repaint();
            }
        } else if (aSource.equals(myLabelButton)) {
            Color aColor = 
                JColorChooser.showDialog(this, 
                                         myGraphBundle.getString("color_chooser_label"),
                                         myLabelIcon.getColor());
            if (aColor != null) {
                myLabelIcon.setColor(aColor);
                registerEvent(theEvent);
                repaint();
            }
        } else if (aSource.equals(myBackgroundButton)) {
            Color aColor = 
                JColorChooser.showDialog(this, 
                                         myGraphBundle.getString("color_chooser_back"),
                                         myBackgroundIcon.getColor());
            if (aColor != null) {
                myBackgroundIcon.setColor(aColor);
                registerEvent(theEvent);
                repaint();
            }
        } else {
            // Combo boxes are recorded before their side effects run. The time range box needs
            // nothing beyond the record.
            registerEvent(theEvent);
            if (aSource.equals(myResolutionBox)) {

                // Number of decimal places for the selected resolution
                int aFactor = 3 - myResolutionBox.getSelectedIndex();
                int aPrecision = (aFactor > 0) ? aFactor : 0;
                myMinValueBox.getTextField().setPrecision(aPrecision);
                myMaxValueBox.getTextField().setPrecision(aPrecision);

                // Keep the maximum at least one resolution step above zero
                if (myMaxValueBox.getTextField().getValue() < 
                    1.0 / Math.pow(10.0, aFactor)) {
                    myMaxValueModel.setValue(new Float(1.0 / 
                                                       Math.pow(10.0, aFactor)), 
                                             false);
                }
                myMinValueModel.setPrecision(aPrecision);
                myMinValueModel.setDelta(new Float(1.0 / 
                                                   Math.pow(10.0, aFactor)));
                myMaxValueModel.setPrecision(aPrecision);
                myMaxValueModel.setDelta(new Float(1.0 / 
                                                   Math.pow(10.0, aFactor)));
                myMinValueBox.invalidate();
                myMaxValueBox.invalidate();
            } else if (aSource.equals(mySamplingRateBox)) {
                // Also selects the matching default time range; see setTimeRange.
                setTimeRange();
            }
        }
    }

    
    /** 
     * Creates the panel for selecting the consumer attribute shown on the
     * Y axis.
     */
    private JPanel getAttributePanel() {
        
        // Saved so that stateChanged can carry the attribute over when the consumer type changes.
        myConsumerAttribute = myGraphInfo.getConsumerAttribute();
        myAttributePanel = new AttributeTypePanel(myGraphInfo);
        myAttributePanel.setSelection(myConsumerAttribute);
        
        return myAttributePanel;
    }

    
    /** 
     * Adds a panel showing current colors for the different parts of graph.  
     * The user can push a button beside each part of the graph to pick a
     * color from the color chooser panel.  
     */
    private JPanel getColorPanel() {
        JPanel aColorPanel = new JPanel(new GridLayout(0,1));
        aColorPanel.setBorder(BorderFactory.createEmptyBorder(30,50,10,60));

        // Define the axis color selector for the graph 
        JPanel aAxisBase = new JPanel(new BorderLayout());
        JPanel aAxisWrapper = new JPanel(new BorderLayout());
        JPanel aAxisInner = new JPanel(new GridLayout(0,2));
        JLabel aAxisLabel = new 
            JLabel(myGraphBundle.getString("properties_color_axes"));
        aAxisLabel.setForeground(Color.black);
        aAxisWrapper.add(aAxisLabel,BorderLayout.CENTER);
        myAxisIcon = new ColorRenderer(myGraph.getAxisColor(), 85, 25);
        aAxisInner.add(new JLabel(myAxisIcon));
        myAxisButton = 
            new JButton(myButtonBundle.getString("Change"));
        myAxisButton.addActionListener(this);
        aAxisInner.add(myAxisButton);
        aAxisWrapper.add(aAxisInner,BorderLayout.EAST);
        aAxisBase.add(aAxisWrapper, BorderLayout.NORTH);
        aColorPanel.add(aAxisBase);

        // Define the grid color selector for the graph 
        JPanel aGridBase = new JPanel(new BorderLayout());
        JPanel aGridWrapper = new JPanel(new BorderLayout());
        JPanel aGridInner = new JPanel(new GridLayout(0,2));
        JLabel aGridLabel = new 
            JLabel(myGraphBundle.getString("properties_color_grid"));
        aGridLabel.setForeground(Color.black);
        aGridWrapper.add(aGridLabel,BorderLayout.CENTER);
        myGridIcon = new ColorRenderer(myGraph.getGridColor(), 85, 25);
        aGridInner.add(new JLabel(myGridIcon));
        myGridButton = new 
            JButton(myButtonBundle.getString("Change"));
        myGridButton.addActionListener(this);
        aGridInner.add(myGridButton);
        aGridWrapper.add(aGridInner,BorderLayout.EAST);
        aGridBase.add(aGridWrapper, BorderLayout.NORTH);
        aColorPanel.add(aGridBase);

        // Define the label color selector for the graph 
        JPanel aLabelBase = new JPanel(new BorderLayout());
        JPanel aLabelWrapper = new JPanel(new BorderLayout());
        JPanel aLabelInner = new JPanel(new GridLayout(0,2));
        JLabel aLabelLabel = new 
            JLabel(myGraphBundle.getString("properties_color_label"));
        aLabelLabel.setForeground(Color.black);
        aLabelWrapper.add(aLabelLabel,BorderLayout.CENTER);
        myLabelIcon = new ColorRenderer(myGraph.getLabelColor(), 85, 25);
        aLabelInner.add(new JLabel(myLabelIcon));
        myLabelButton = new 
            JButton(myButtonBundle.getString("Change"));
        myLabelButton.addActionListener(this);
        aLabelInner.add(myLabelButton);
        aLabelWrapper.add(aLabelInner,BorderLayout.EAST);
        aLabelBase.add(aLabelWrapper, BorderLayout.NORTH);
        aColorPanel.add(aLabelBase);

        // Define the background color selector for the graph 
        JPanel aBackBase = new JPanel(new BorderLayout());
        JPanel aBackWrapper = new JPanel(new BorderLayout());
        JPanel aBackInner = new JPanel(new GridLayout(0,2));
        JLabel aBackLabel = new 
            JLabel(myGraphBundle.getString("properties_color_back"));
        aBackLabel.setForeground(Color.black);
        aBackWrapper.add(aBackLabel,BorderLayout.CENTER);
        myBackgroundIcon = 
            new ColorRenderer(myGraph.getBackground(), 85, 25);
        aBackInner.add(new JLabel(myBackgroundIcon));
        myBackgroundButton = new 
            JButton(myButtonBundle.getString("Change"));
        myBackgroundButton.addActionListener(this);
        aBackInner.add(myBackgroundButton);
        aBackWrapper.add(aBackInner,BorderLayout.EAST);
        aBackBase.add(aBackWrapper, BorderLayout.NORTH);
        aColorPanel.add(aBackBase);

        return aColorPanel;
    }

    
    /** 
     * Creates the panel for selecting which consumers are graphed.
     */
    private JPanel getConsumerListPanel() {

        myConsumerListPanel = new ManualSelectionPanel(myGraphInfo);
        myConsumerListPanel.
            setBorder(BorderFactory.createEmptyBorder(5,10,3,10));
        return myConsumerListPanel;
    }

    
    /** 
     * Creates the panel for selecting the consumer type.
     */
    private JPanel getConsumerTypePanel() {
        
        myConsumerType = myGraphInfo.getConsumerType();
        myConsumerTypePanel = new ConsumerTypePanel(myGraphInfo);
        myConsumerTypePanel.setSelection(myConsumerType);
        // Only the type panel is listened to from the start. The attribute and list panels get
        // their listeners later, in stateChanged.
        myConsumerTypePanel.addChangeListener(this);

        return myConsumerTypePanel;
    }

                    
    /**
     * Returns the default time range in milliseconds for the given index
     * of the sampling rate box.
     */
    private long getDefaultRangeValueFromSamplingRate(int theSamplingIndex) {
        // The cases follow the 15 items of the sampling rate box, from 0 for one second to 14 for
        // one day. They must match the labels in getDefaultRangeStringFromSamplingRate. Index -1,
        // meaning no selection, falls through to the ten-minute default. onApply also uses this
        // value as the largest range shown without a memory warning.
        switch (theSamplingIndex) {
            case 0: return 30 * 60 * 1000;
            case 1: return 1 * 3600 * 1000;
            case 2: return 1 * 3600 * 1000;
            case 3: return 2 * 3600 * 1000;
            case 4: return 6 * 3600 * 1000;
            case 5: return 12 * 3600 * 1000;
            case 6: return 12 * 3600 * 1000;
            case 7: return 1 * 86400 * 1000;
            case 8: return 2 * 86400 * 1000;
            case 9: return 3 * 86400 * 1000;
            // Long factors are needed from 28 days up. 28 * 86400 * 1000 is 2,419,200,000, past
            // the int limit of 2,147,483,647. Cases above this one fit in int; for example, 3 days
            // is 259,200,000.
            case 10: return 7L * 86400L * 1000;
            case 11: return 7L * 86400L * 1000;
            case 12: return 28L * 86400L * 1000;
            case 13: return 59L * 86400L * 1000;
            case 14: return 365L * 86400L * 1000;
            default: return 10 * 60 * 1000;
        }
    }

                    
    /**
     * Returns the label of the default time range for the given index
     * of the sampling rate box.
     */
    private String getDefaultRangeStringFromSamplingRate(int theSamplingIndex){
        // Must stay in step with getDefaultRangeValueFromSamplingRate case by case. Each returned
        // label must be an item of the time range box, or selecting it does nothing.
        switch (theSamplingIndex) {
            case 0: return myGraphBundle.getString("time_minute_30");
            case 1: return myGraphBundle.getString("time_hour_1");
            case 2: return myGraphBundle.getString("time_hour_1");
            case 3: return myGraphBundle.getString("time_hour_2");
            case 4: return myGraphBundle.getString("time_hour_6");
            case 5: return myGraphBundle.getString("time_hour_12");
            case 6: return myGraphBundle.getString("time_hour_12");
            case 7: return myGraphBundle.getString("time_day_1");
            case 8: return myGraphBundle.getString("time_day_2");
            case 9: return myGraphBundle.getString("time_day_3");
            case 10: return myGraphBundle.getString("time_day_7");
            case 11: return myGraphBundle.getString("time_day_7");
            case 12: return myGraphBundle.getString("time_month_1");
            case 13: return myGraphBundle.getString("time_month_2");
            case 14: return myGraphBundle.getString("time_year_1");
            default: return myGraphBundle.getString("time_minute_10");
        }
    }

                    
    /** 
     * Adds a panel for the sampling rate and time range of the X axis and
     * the value range and resolution of the Y axis.
     */
    private JPanel getSettingsPanel() {
        JPanel aSettingsBase = new JPanel();
        aSettingsBase.setLayout(new BoxLayout(aSettingsBase, BoxLayout.Y_AXIS));

        // X axis settings: sampling rate and time range
        JPanel aBaseX = new JPanel(new BorderLayout());
        aBaseX.setBorder(BorderFactory.createTitledBorder(myGraphBundle.
                                                     getString("properties_settings_x")));
        JPanel aSamplingBase = new JPanel(new GridLayout(0,2));
        aSamplingBase.setBorder(BorderFactory.createEmptyBorder(3,5,3,5));
        JLabel aSamplingLabel = new 
                          JLabel(myGraphBundle.getString("properties_settings_sampling"));
        aSamplingLabel.setForeground(Color.black);
        aSamplingBase.add(aSamplingLabel);

        // This Hash Table maps the time labels to their length in 
        // milliseconds
        mySamplingData = new Hashtable();
                
        mySamplingData.put(myGraphBundle.getString("time_second_1"),  
                       new Long(1L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_2"),  
                       new Long(2L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_3"), 
                       new Long(3L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_5"),  
                       new Long(5L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_10"), 
                       new Long(10L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_20"),
                       new Long(20L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_second_30"),
                       new Long(30L * 1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_1"), 
                       new Long(60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_2"), 
                       new Long(2L*60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_3"), 
                       new Long(3L*60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_5"), 
                       new Long(5L*60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_10"),
                       new Long(10L*60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_minute_30"),
                       new Long(30L*60L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_hour_1"), 
                       new Long(3600L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_hour_2"), 
                       new Long(2L*3600L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_hour_3"), 
                       new Long(3L*3600L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_hour_6"), 
                       new Long(6L*3600L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_hour_12"),
                       new Long(12L*3600L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_day_1"), 
                       new Long(86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_day_2"), 
                       new Long(2L*86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_day_3"), 
                       new Long(3L*86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_day_7"), 
                       new Long(7L*86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_month_1"), 
                       new Long(28L*86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_month_2"), 
                        new Long(59L*86400L*1000L));
        mySamplingData.put(myGraphBundle.getString("time_year_1"), 
                        new Long(365L*86400L*1000L));

        mySamplingRateBox = new JComboBox();
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_1"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_2"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_3"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_5"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_10"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_20"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_second_30"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_1"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_2"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_3"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_5"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_10"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_minute_30"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_hour_1"));
        mySamplingRateBox.addItem(myGraphBundle.getString("time_day_1"));
        mySamplingRateBox.setMaximumRowCount(4);

        // Find the label whose length equals the current interval. A non-editable JComboBox
        // ignores setSelectedItem for a label it does not hold, such as two hours. An interval
        // that matches no label also leaves the first item, one second, selected.
        long aTimeInterval = myGraphInfo.getSamplingInterval();
        Enumeration aKeys = mySamplingData.keys();
        while (aKeys.hasMoreElements()) {
            Object aNextKey = aKeys.nextElement();
            if (aTimeInterval == 
                ((Number)mySamplingData.get(aNextKey)).longValue()) {
                mySamplingRateBox.setSelectedItem(aNextKey);
                break;
            }
        }

        // The listener is added only after the initial selection, so setting up records no change
        // and does not call registerEvent before myButtons exists.
        mySamplingRateBox.addActionListener(this);
        aSamplingBase.add(mySamplingRateBox);

        // Defines a combo box showing window time range options
        JLabel aTimeRangeLabel = new 
            JLabel(myGraphBundle.getString("properties_settings_time_range"));
        aTimeRangeLabel.setForeground(Color.black);
        aSamplingBase.add(aTimeRangeLabel);
        myTimeRangeBox = new JComboBox();
                                
        // Time ranges the user can view on the time axis
        myTimeRangeBox.addItem(myGraphBundle.getString("time_minute_10"));
        myTimeRangeBox.addItem(myGraphBundle.getString("time_minute_30"));
        myTimeRangeBox.addItem(myGraphBundle.getString("time_hour_1")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_hour_2")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_hour_3")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_hour_6")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_hour_12")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_day_1")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_day_2")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_day_3")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_day_7")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_month_1")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_month_2")); 
        myTimeRangeBox.addItem(myGraphBundle.getString("time_year_1")); 
                                
        myTimeRangeBox.setMaximumRowCount(4);
        aSamplingBase.add(myTimeRangeBox);
        long aRange = 
            ((DefaultGraphModel)myGraph.getModel()).getSampleRange();
        // Same lookup for the time range. A range that matches no label leaves ten minutes, the
        // first item, selected.
        aKeys = mySamplingData.keys();
        while (aKeys.hasMoreElements()) {
            Object aNextKey = aKeys.nextElement();
            if (aRange ==  ((Number)mySamplingData.get(aNextKey)).longValue()) {
                myTimeRangeBox.setSelectedItem(aNextKey);
                break;
            }
        }
        myTimeRangeBox.addActionListener(this);
        
        // Allow layout manager to place combo box
        aBaseX.add(aSamplingBase, BorderLayout.CENTER);
        aSettingsBase.add(aBaseX);
                
        // Set the graph y axis values below the panel for time axis values
        JPanel aBaseY = new JPanel(new BorderLayout());
        aBaseY.setBorder(BorderFactory.createTitledBorder(myGraphBundle.
                                                     getString("properties_settings_y")));
        JPanel aYValuesBase = new JPanel(new GridLayout(0,2));
        aYValuesBase.setBorder(BorderFactory.createEmptyBorder(3,5,3,5));

        // Defines the grid labels in the view window
        JLabel aMaxLabel = new 
            JLabel(myGraphBundle.getString("properties_settings_max"));
        aMaxLabel.setForeground(Color.black);
        aYValuesBase.add(aMaxLabel);

        // Displays the maximum value for the range on the y-axis of the graph 
        myMaxValueModel = new GraphNumberBoxModel(1);
        // The step is one unit at the graph's resolution. A Y view factor of 2 gives 0.01; a
        // factor of -1 gives 10.
        myMaxValueModel.setDelta(new Float(1.0/
                                           Math.pow(10.0, 
                                                    myGraph.getYViewFactor())));
        myMaxValueBox = new NumberAdjusterBox(myMaxValueModel);
        // The model gets the factor as it stands, while the text field below uses zero decimal
        // places for a negative factor.
        myMaxValueModel.setPrecision(myGraph.getYViewFactor());
        myMaxValueBox.getTextField().
            setPrecision((myGraph.getYViewFactor()<0)? 
                         0 : myGraph.getYViewFactor());
        myMaxValueModel.setValue(myGraph.getYValueMaximum());
        // The listener is added before the values are set again below, so modelChanged can run
        // while myButtons is still null. modelChanged checks for this before recording.
        myMaxValueModel.addNumberAdjusterBoxModelListener(this);
        myMaxValueBox.setBorder(BorderFactory.createEtchedBorder());
        aYValuesBase.add(myMaxValueBox);

        // Defines the grid labels in the view window
        JLabel aMinLabel = new 
            JLabel(myGraphBundle.getString("properties_settings_min"));
        aMinLabel.setForeground(Color.black);
        aYValuesBase.add(aMinLabel);
        myMinValueModel = new GraphNumberBoxModel(1);
        myMinValueModel.setDelta(new Float(1.0/
                                           Math.pow(10.0,
                                                    myGraph.getYViewFactor())));
        myMinValueBox = new NumberAdjusterBox(myMinValueModel);
        myMinValueModel.setPrecision(myGraph.getYViewFactor());
        myMinValueBox.getTextField().
            setPrecision((myGraph.getYViewFactor()<0)?  
                         0 : myGraph.getYViewFactor());
        myMinValueModel.setValue(myGraph.getYValueMinimum());
        myMinValueModel.addNumberAdjusterBoxModelListener(this);
        myMinValueBox.setBorder(BorderFactory.createEtchedBorder());
        aYValuesBase.add(myMinValueBox);
                
        // Defines the label for the Y axis display resolution
        JLabel aResolutionLabel = new JLabel(myGraphBundle.
                                    getString("properties_settings_resolution"));
        aResolutionLabel.setForeground(Color.black);
        aYValuesBase.add(aResolutionLabel);

        // Defines the values that the user can select for display resolution
        String[] aValues = new String[]  {
            "0.001", "0.01", "0.1", "1",
            "10", "100", "1000"
        };      

        // The selected index is 3 minus the graph's Y view factor
        myResolutionBox = new JComboBox(aValues);
        // The Y view factor must lie between -3 and 3 to give an index from 0 to 6; JComboBox
        // rejects an index below -1 or past the last item. The selection is set before the
        // listener is added, so it records no change.
        myResolutionBox.setSelectedIndex(3-myGraph.getYViewFactor());
        myResolutionBox.setMaximumRowCount(7);
        myResolutionBox.addActionListener(this);
        aYValuesBase.add(myResolutionBox);
                
        // The old resolution is used to pass the change of precision to 
        // the control panel when a new resolution is applied
        
        myOldResolution = new Float(myResolutionBox.getSelectedIndex());
        myMinValueModel.setValue(myGraph.getYValueMinimum());
        myMaxValueModel.setValue(myGraph.getYValueMaximum());

        aBaseY.add(aYValuesBase, BorderLayout.CENTER);
        aSettingsBase.add(aBaseY);

        return aSettingsBase;
    }
                
                
    /**
     * Handles the anti-aliasing, grid and fill type options.
     * 
     * @return the view options panel.
     */
    private JPanel getViewPanel() {
        JPanel aViewBase = new JPanel(new GridLayout(0,1));

        // Sets the anti aliased panel that lets user turn on or off 
        // anti aliased graphing
        JPanel aAABase = new JPanel(new GridLayout(1,0));
        aAABase.setBorder(BorderFactory.
                          createTitledBorder(myGraphBundle.
                                             getString("properties_view_aliasing")));
        myAntiAliased = new 
            JCheckBox(myGraphBundle.getString("properties_view_antialiasing"), 
                      myGraphInfo.isGraphAntialiased());
        // A button's change listener also fires on rollover, arming and press, not only on
        // selection. Pointing at the box therefore records it as changed, and onApply then applies
        // its current state.
        myAntiAliased.addChangeListener(this);
        aAABase.add(myAntiAliased);
        JPanel aAAPanel = new JPanel(new BorderLayout());
        aAAPanel.setBorder(BorderFactory.createEmptyBorder(20,10,0,10));
        aAAPanel.add(aAABase, BorderLayout.NORTH);
        aViewBase.add(aAAPanel);
                
        // Defines whether the vertical or horizontal grid is presented
        JPanel aGridBase = new JPanel(new GridLayout(1,0));
        aGridBase.setBorder(BorderFactory.
                            createTitledBorder(myGraphBundle.
                                               getString("properties_view_grid")));
        myHorizontalGrid = 
            new JCheckBox(myGraphBundle.getString("properties_view_horizontal"), 
                          myGraph.hasHorizontalGrid());
        myHorizontalGrid.addChangeListener(this);
        aGridBase.add(myHorizontalGrid);
        myVerticalGrid = 
            new JCheckBox(myGraphBundle.getString("properties_view_vertical"), 
                          myGraph.hasVerticalGrid());
        myVerticalGrid.addChangeListener(this);
        aGridBase.add(myVerticalGrid);
        aGridBase.add(new JPanel());
        JPanel aGridPanel = new JPanel(new BorderLayout());
        aGridPanel.setBorder(BorderFactory.createEmptyBorder(15,10,0,10));
        aGridPanel.add(aGridBase, BorderLayout.NORTH);
        aViewBase.add(aGridPanel);

        // Defines whether the line graph has no fill, solid fill, 
        // or a gradient
        JPanel aFillBase = new JPanel(new GridLayout(1,0));
        aFillBase.setBorder(BorderFactory.
                            createTitledBorder(myGraphBundle.
                                               getString("properties_view_fill_type")));
                
        // Defines buttons used to pick a fill type
        ButtonGroup aTypeButtons = new ButtonGroup();
        myGradientFill = 
            new JRadioButton(myGraphBundle.getString("properties_view_gradient"));
        aTypeButtons.add(myGradientFill);
        aFillBase.add(myGradientFill);
                
        mySolidFill = 
            new JRadioButton(myGraphBundle.getString("properties_view_solid"));
        aTypeButtons.add(mySolidFill);
        aFillBase.add(mySolidFill);
                
        myNoFill =  new JRadioButton(myGraphBundle.
                                     getString("properties_view_none"));
        aTypeButtons.add(myNoFill);
        aFillBase.add(myNoFill);
                
        // Fill types: 2 is gradient, 1 is solid, anything else is none
        if (myGraphInfo.getFillType() == 2) {
            myGradientFill.setSelected(true);
        } else if (myGraphInfo.getFillType() == 1) {
            mySolidFill.setSelected(true);
        } else {
            myNoFill.setSelected(true);
        }
                
        // Added after the initial selection so that the setup records nothing. As with the check
        // boxes, rollover alone records a change.
        myGradientFill.addChangeListener(this);
        mySolidFill.addChangeListener(this);
        myNoFill.addChangeListener(this);
                
        JPanel aFillPanel = new JPanel(new BorderLayout());
        aFillPanel.setBorder(BorderFactory.createEmptyBorder(15,10,20,10));
        aFillPanel.add(aFillBase, BorderLayout.NORTH);
        aViewBase.add(aFillPanel);
        return aViewBase;
    }
                
    
    
    /**
     * Builds the tabbed pane and the button and status panel.
     */
    private void initialize() {
        JPanel aBase = new JPanel(new BorderLayout());
        aTabbedPane = new JTabbedPane();
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_view"),
                       getViewPanel());
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_settings"),
                       getSettingsPanel());
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_color"),
                       getColorPanel());
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_type"),
                       getConsumerTypePanel());
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_attribute"),
                       getAttributePanel());
        aTabbedPane.addTab(myGraphBundle.getString("properties_tab_list"),
                       getConsumerListPanel());
        // The listener is added after all tabs exist, so building the tabs records nothing.
        // stateChanged depends on this tab order.
        aTabbedPane.addChangeListener(this);
        aBase.add(aTabbedPane);

        aBase.setBorder(BorderFactory.createEmptyBorder(0,0,3,0));
        add(aBase, BorderLayout.CENTER);

        // Use refined button panel for standard buttons and status bar
        setupButtonStatusPanel();
    }
        
                        
    /** 
     * Validates the minimum and maximum values entered by the user.
     */
    public void modelChanged(NumberAdjusterBoxModelEvent theEvent) {
        // Called for both value models, including while the panel is being built and myButtons
        // does not exist yet. That is why the null checks come before registerEvent.
        Object aSource = theEvent.getSource();

        // Scale the current values to whole numbers at the selected resolution
        long aMinimum = Math.round(myMinValueModel.getValue().floatValue() * 
                              Math.pow(10.0, 3 - 
                                       myResolutionBox.getSelectedIndex()));
        // Example: at "0.1" (factor 1) a value of 2.46 scales to 25. Two values closer than one
        // step can therefore compare equal.
        long aMaximum = Math.round(myMaxValueModel.getValue().floatValue() * 
                               Math.pow(10.0, 3 - 
                                        myResolutionBox.getSelectedIndex()));

        // Minimum can not be negative and must be less than the maximum
        if (aSource.equals(myMinValueModel)) {
            // A negative minimum is replaced by 0 in both the model and the text field, and no
            // change is recorded.
            if (aMinimum < 0) {
                myMinValueModel.setValue(new Integer(0), false);
                myMinValueBox.getTextField().
                    setNumberText(new Integer(0));
            } else {
                // A minimum that is not below the maximum reverts to the field's previous input.
                // It reverts to 0.0 when there was no previous input or it was empty. No change is
                // recorded.
                if (aMinimum >=  aMaximum) {
                    Double aValue = null;
                    if ((myMinValueBox.getTextField().getPreviousInput() == 
                         null) || 
                        myMinValueBox.getTextField().getPreviousInput().
                        compareTo("") == 0) {
                        aValue = new Double("0.0");
                    } else {
                        aValue = 
                            Double.valueOf(myMinValueBox.getTextField().
                                           getPreviousInput());
                    }
                    myMinValueModel.setValue(aValue, false);
                    myMinValueBox.getTextField().setNumberText(aValue);
                } else {
                    if ((myButtons != null) && 
                        (myButtons.getApplyButton() != null )) {
                        registerEvent(theEvent);
                    }
                }
            }
                
            // Checks if maxima is greater than then limit
        } else if (aSource.equals(myMaxValueModel)) {

            // Raise the model maximum if the entered value exceeds it
            long aLimit = myMaxValueModel.getMaximum().longValue();
            if (myResolutionBox.getSelectedIndex() < 3) { // 3 is 1 -> 1 to 1 
                // Example: a limit of 100 at "0.01" (index 1) becomes 10000, in the same scaled
                // units as aMaximum. At index 3 or more the limit is used unscaled.
                aLimit = (long)(aLimit * Math.pow(10.0,  3 - 
                                                  myResolutionBox.getSelectedIndex()));
            }
            // An entry above the limit is accepted and recorded without being compared to the
            // minimum.
            if (aMaximum > aLimit) {
                myMaxValueModel.setMaximum(new Long((long)Math.ceil(myMaxValueModel.getValue().doubleValue())));
                if ((myButtons != null) && 
                    (myButtons.getApplyButton() != null )) {
                    registerEvent(theEvent);
                }
            } else {          
                // value can not be less than the minima
                if (aMaximum <=  aMinimum) {
                    // Same revert as for the minimum: the previous input, or 0.0 if there was
                    // none.
                    Double aValue = null;
                    if ((myMaxValueBox.getTextField().getPreviousInput() == null) || 
                        (myMaxValueBox.getTextField().getPreviousInput().
                         compareTo("") == 0)) {
                        aValue = new Double("0.0");
                    } else {
                        aValue = 
                            Double.valueOf(myMaxValueBox.getTextField().
                                           getPreviousInput());
                    }
                    myMaxValueModel.setValue(aValue, false);
                    myMaxValueBox.getTextField().setNumberText(aValue);
                } else {
                    if ((myButtons != null) && 
                        (myButtons.getApplyButton() != null )) {
                        registerEvent(theEvent);
                    }
                }
            }
        }
    }
                
                
                
    /**
     * Applies the changed settings to the graph.
     */
    public void onApply() {

        // Disable apply button so that not hitting it again
        myButtons.getApplyButton().setEnabled(false);

        // Sets anti-aliased rendering with current instance
        if (myChangedItems.contains(myAntiAliased)) {
            // The graph's UI must be a BasicGraphUI. The setting is stored in the instance
            // information and also pushed to the UI.
            myGraphInfo.setGraphAntialiased(myAntiAliased.isSelected());
            ((BasicGraphUI)myGraph.getUI()).
                setAntialiased(myAntiAliased.isSelected()); 
        }
                

        // Sets vertical and horizontal grid with current instance
        if (myChangedItems.contains(myHorizontalGrid)) {
            myGraph.setHorizontalGrid(myHorizontalGrid.isSelected());
        }
        if (myChangedItems.contains(myVerticalGrid)) {
            myGraph.setVerticalGrid(myVerticalGrid.isSelected());
        }
                

        // Sets graph fill-style with current instance
        if (myChangedItems.contains(myGradientFill) || 
            myChangedItems.contains(mySolidFill) || 
            myChangedItems.contains(myNoFill)) {
            // The encoding matches getViewPanel: 2 is gradient, 1 is solid, 0 is none. The fill
            // type is stored even when the UI is not an AreaGraphUI and the graph's fill style is
            // left unchanged.
            int aStyle;
            if (myGradientFill.isSelected()) {
                aStyle = 2;
            } else if (mySolidFill.isSelected()) {
                aStyle = 1;
            } else {
                aStyle = 0;
            }
            myGraphInfo.setFillType(aStyle);
            if (myGraph.getUI() instanceof AreaGraphUI) {
                ((AreaGraphUI)myGraph.getUI()).setFillStyle(aStyle);
            }
        }

        // Sets new sampling rate with current instance
        if (myChangedItems.contains(mySamplingRateBox)) {
            // The selected label must be a key of mySamplingData, which every sampling box item
            // is. setTimeRange set myTimeRange when the rate changed.
            Number aNumber = 
                (Number)mySamplingData.get(mySamplingRateBox.getSelectedItem());
            myGraphInfo.setSamplingInterval(aNumber.longValue());
            ((DefaultGraphModel)myGraph.getModel()).setSampleRange(myTimeRange);
            myGraphInfo.setTimeRange(myTimeRange);
        }

                
        // Set the amount of time that the user potentially scans for changing
        // information including both the now and what may happened in the past
        if (myChangedItems.contains(myTimeRangeBox)) {

            // Check if the current sampling rate consumes too much memory to 
            // display that amount of data
            long aMemoryLimit = getDefaultRangeValueFromSamplingRate(mySamplingRateBox.
                                                        getSelectedIndex());
            // This block runs after the sampling rate block, so when both changed, the chosen time
            // range replaces the rate's default. The default range for the selected rate is the
            // largest range shown without a warning. For example, at one second anything over 30
            // minutes warns. The range is applied even after the warning.
            long aTheEntry = 
                ((Number)mySamplingData.get((String)myTimeRangeBox.
                                            getSelectedItem())).
                longValue();
            if (aTheEntry  > aMemoryLimit) {
                JOptionPane.showMessageDialog(this, 
                                              myGraphBundle.
                                              getString("memory_warning_message"), 
                                              myGraphBundle.
                                              getString("memory_warning_title"), 
                                              JOptionPane.INFORMATION_MESSAGE);
            }
            myTimeRange = 
                ((Number)mySamplingData.get((String)myTimeRangeBox.
                                            getSelectedItem())).
                longValue();
            ((DefaultGraphModel)myGraph.getModel()).setSampleRange(myTimeRange);
            myGraphInfo.setTimeRange(myTimeRange);
        }

        // Sets the Y axis display resolution with current instance
        if (myChangedItems.contains(myResolutionBox)) {
            // Both the graph and the instance take the factor, which is 3 minus the index.
            myGraph.setYViewFactor(3 -  myResolutionBox.getSelectedIndex());
            myGraphInfo.setDisplayResolution(3 - 
                                             myResolutionBox.getSelectedIndex());

            //  update changes of precision back to the control panel at bottom
            // of graph
            if  (myOldResolution  !=  null)  {
                // The control panel gets the change in index since the last apply. For example,
                // moving from "1" (index 3) to "0.01" (index 1) passes -2.
                myGraphInfo.getGraphFrame().getControlPanel().updatePrecision(new
                                                                              Integer(myResolutionBox.
                                                                                      getSelectedIndex() - 
                                                                                      myOldResolution.intValue()));
            }
            // Remember this index so that the next apply passes only the further change.
            myOldResolution = new Float(myResolutionBox.getSelectedIndex());
        }

        if (myChangedItems.contains(myMinValueModel)) {
            myGraph.setYViewFactor(3 -  myResolutionBox.getSelectedIndex());
                        
            // update changes of minimum back to the control panel at 
            // bottom of graph
            myGraphInfo.getGraphFrame().getControlPanel().
                updateMinimum((myMinValueModel.getValue()));
         } if (myChangedItems.contains(myMaxValueModel)) {
            // This block does not depend on the minimum block; both run when both values changed.
            // The minimum is read first and becomes the value at the origin.
            float aBaseline = myMinValueModel.getValue().floatValue();
            myGraph.setYViewFactor(3 -  myResolutionBox.getSelectedIndex());
                        
            // update changes of maximum back to the control panel at 
            // bottom of graph
            myGraphInfo.getGraphFrame().getControlPanel().
                updateMaximum((myMaxValueModel.getValue()));
            myGraph.setYValueAtOrigin(new Float(aBaseline));
        }

        // Apply the chosen axis, grid, label and background colors
        if (myChangedItems.contains(myAxisButton)) {
            myGraph.setAxisColor(myAxisIcon.getColor());
        }
        if (myChangedItems.contains(myGridButton)) {
            myGraph.setGridColor(myGridIcon.getColor());
        }
        if (myChangedItems.contains(myLabelButton)) {
            myGraph.setLabelColor(myLabelIcon.getColor());
        }
        if (myChangedItems.contains(myBackgroundButton)) {
            myGraph.setBackground(myBackgroundIcon.getColor());
        }
        

        // Apply a changed consumer type
        if (myChangedItems.contains(myConsumerTypePanel)) {

            // A recorded type change whose selection equals the current type applies nothing. List
            // or attribute changes recorded with it are skipped too, since they sit in the else
            // branch.
            if (!myGraphInfo.getConsumerType().
                equals(myConsumerTypePanel.getSelection())) {
                myGraphInfo.setConsumerType(myConsumerTypePanel.getSelection());
                // The attribute panel's selection is taken along with the new type. stateChanged
                // has already pointed the panel at that type.
                myGraphInfo.setConsumerAttribute(myAttributePanel.getSelection());

                // Give the consumer type to use for creating a title
                String aConsumerType = myGraphInfo.getConsumerType();
                // The title reads "(short name) base title".
                myGraphInfo.getGraphFrame().setTitle("(" + 
                                                 (new ResourceConsumer(aConsumerType)).getShortName() + 
                                                 ")" + " " + 
                                                 myGraphInfo.getGraphFrame().getBaseTitle());
                updateConsumerList();
                myGraph.restart();
            }
        } else {
                        
            // Also identify if user has changed the consumer list without 
            // changing the consumer type
            if (myChangedItems.contains(myConsumerListPanel)) {
                updateConsumerList();
            }
                        
            // Allows user to change y axis attribute without also having to 
            // change type of consumer
            if (myChangedItems.contains(myAttributePanel)) {
                if (!myGraphInfo.getConsumerAttribute().
                    equals(myAttributePanel.getSelection())) {

                    myGraphInfo.setConsumerAttribute(myAttributePanel.getSelection());
                    // Example: a visible maximum of 5 gives 50. A visible maximum of zero gives
                    // 1000 instead.
                    Float aMaxValue = 
                        new Float(myGraphInfo.getYVisibleMaximum().floatValue() * 
                                  10);
                    if (aMaxValue.floatValue() == 0) {
                        aMaxValue = new Float(1000.0);
                    }
                    // Pick the resolution index from the order of magnitude 
                    // of the new maximum
                    int aResolution = 
                        (int)Math.round(Math.log(aMaxValue.floatValue()) /  
                                        Math.log(10));
                    aResolution = Math.max(0, Math.min(aResolution, 
                                                       myResolutionBox.getItemCount() - 1));
                    // Example: 50 has a log10 of 1.7, which rounds to index 2 ("0.1", factor 1).
                    // 1000 gives index 3 ("1"). Only maxima from about 0.32 up to about 3.16
                    // million round to an index from 0 to 6 that the box accepts. Selecting the
                    // index runs actionPerformed, which resets the precision and step of both
                    // value boxes and records the box; that record is cleared at the end of this
                    // method.
                    myResolutionBox.setSelectedIndex(aResolution);
                    myGraph.setYViewFactor(3 -  
                                           myResolutionBox.getSelectedIndex());
                    myGraphInfo.setDisplayResolution(3 - 
                                                     myResolutionBox.getSelectedIndex());
                    // Here the control panel gets the change in index, and myOldResolution is
                    // reset to the new index.
                    myGraphInfo.getGraphFrame().getControlPanel().
                        updatePrecision(new Integer(aResolution - myOldResolution.intValue()));
                    myOldResolution = new Float(aResolution);

                    myMinValueModel.setValue(new Float(0.0f));
                    myMaxValueModel.setValue(aMaxValue);
                    myGraphInfo.getGraphFrame().getControlPanel().
                        updateMaximum(aMaxValue);
                    myGraphInfo.getGraphFrame().getControlPanel().
                        updateMinimum(myMinValueModel.getValue());
                    myGraph.setYValueAtOrigin(myGraph.getYValueMinimum());
                    // The visible range is one tenth of the new maximum. That equals the previous
                    // visible maximum when it was not zero; for example, 50 / 10 gives 5.
                    Float aValue = new Float(myMaxValueModel.getValue().floatValue() / 
                                             10);
                    myGraph.setYValueRangeVisible(aValue);
                    myGraph.restart();
                    myGraphInfo.getFeeder().setDummyInterval();
                    myGraphInfo.initiateSample();
                }
            }
        }
                
        // Clearing the list here means each Apply acts only on changes made since the previous
        // one.
        myChangedItems.removeAllElements();
    }
         
                        
    /**
     * Closes the dialog.
     */
    public void onClose() {
        ((JDialog)getTopLevelAncestor()).dispose();
    }

   
    /**
     * Show help screen.
     */
    public void onHelp() {
        GuiManager.getInstance().getWindowManager().
            showHelpScreen(myGraphBundle.getString("help_title"), 
                           "graph_properties_dialog.html");
    }
                

    /** 
     * Enables the Apply button and records the source of the change.
     */
    private void registerEvent(EventObject theEvent) {
        // Must not be called before setupButtonStatusPanel has created myButtons. The recorded
        // sources are the components, value models and panels that onApply looks for.
        // Vector.contains uses equals, so each source is kept only once.
        myButtons.getApplyButton().setEnabled(true);
        Object aSource = theEvent.getSource();
        if (!myChangedItems.contains(aSource)) {
            // Add the option that just changed and keep from adding the same 
            // option twice.
            myChangedItems.add(aSource);
        }
    }               


    /**
     * Selects the default time range for the chosen sampling rate.
     */
    private void setTimeRange() {
        int aSamplingIndex = mySamplingRateBox.getSelectedIndex();
        // Selecting the default label fires an action event on the time range box even when it is
        // already selected. The time range box is therefore recorded as changed too, and onApply
        // applies the range again. Every label the two switch methods return is an item of that
        // box.
        myTimeRangeBox.setSelectedItem(getDefaultRangeStringFromSamplingRate(aSamplingIndex));
        // onApply reads myTimeRange when the sampling rate changed, so it must be set here on
        // every rate change. It stays 0 until the rate is first changed or a time range is
        // applied.
        myTimeRange = getDefaultRangeValueFromSamplingRate(aSamplingIndex);
    }
    

    /**
     * Creates the Help, Apply and Close buttons and the status bar.
     * The Apply button starts inactive because there are no changes yet.
     */
    private void setupButtonStatusPanel() {
        // This runs last in initialize; until then myButtons is null.
        myButtons = new StandardButtons();        
        myButtons.addHelpButton(this);
        myButtons.addApplyButton(this);
        myButtons.addCloseButton(this);
        myButtons.getApplyButton().setEnabled(false);
 
        ImageIcon aIcon = new 
            ImageIcon(com.fendevex.armtech.gui.panels.images.Image.class.
                      getResource("SmallComputer_Icon.gif"));
        // Needs a primary server with login information when the dialog opens.
        String aMachineName = GuiManager.getInstance().
            getPrimaryServer().getLoginInfo().getHostName();
        myStatusBar = new StatusBar(aIcon,  aMachineName,"");
        myButtons.addButtonStatusPanel(myButtons,myStatusBar,this);
    }


    /**
     * Records changes made before the user hits the Apply button and
     * updates the attribute and consumer list panels when a new consumer
     * type is picked.
     */
    public void stateChanged(ChangeEvent theEvent) {

        Object aSource = theEvent.getSource();
        // Events from the tab pane only mean a tab was selected, so they record no change.
        if (aSource.equals(aTabbedPane)) {
            if (!myIsTabbedListenerAdded) {
                // Indices 4 and 5 are the Y-Axis Attribute and Consumer List tabs, so this test
                // depends on the tab order in initialize. Changes from those two panels are not
                // recorded until one of these tabs is opened or the consumer type changes.
                if (aTabbedPane.getSelectedIndex() > 3) {
                    // The flag makes sure the listeners are added only once. Without it, every
                    // visit to these tabs would add another listener and call stateChanged again
                    // for each change.
                    myIsTabbedListenerAdded = true;
                    myAttributePanel.addChangeListener(this);
                    myConsumerListPanel.addChangeListener(this);
                }
            }
        } else {

            // Get which property just changed
            registerEvent(theEvent);
            if (aSource.equals(myConsumerTypePanel)) {

                if (!myIsTabbedListenerAdded) {
                    myIsTabbedListenerAdded = true;
                    myAttributePanel.addChangeListener(this);
                    myConsumerListPanel.addChangeListener(this);
                }
                        
                // Pass the new consumer type on to the attribute panel
                myConsumerType = myConsumerTypePanel.getSelection();
                myAttributePanel.setConsumerType(myConsumerType);

                // Pick the same default selection it had been earlier
                myAttributePanel.setSelection(myConsumerAttribute);

                // Pick a new startup list depending on what consumer class was 
                // selected
                myConsumerListPanel.removeAllElements();
                myConsumerListPanel.setConsumerType(myConsumerType);

                // Refresh the panels on the event thread
                SwingUtilities.invokeLater(myAttributePanel);
                // invokeLater only queues the panel's run, so this reads the selection the panel
                // holds now, as set just above. The consumer list refresh is queued only when
                // there is an attribute.
                myConsumerAttribute = myAttributePanel.getSelection();
                if (myConsumerAttribute != null) {
                    SwingUtilities.invokeLater(myConsumerListPanel);
                }
            }
        }
    }


    /** 
     * Passes the selected consumers and their ids to the graph instance
     */
    private void updateConsumerList() {

        // Update the list of consumers if it has changed
        Object [] aCurrentList = myGraphInfo.getModel().getSeriesNames();
        Object [] aNewList = myConsumerListPanel.getConsumerNames();
        // equals on arrays compares identity, not contents. The consumers are therefore passed on
        // unless the panel returns the very array the model holds.
        if (!aNewList.equals(aCurrentList)) {
            myGraphInfo.setConsumers(myConsumerListPanel.getConsumerIds(), 
                                     aNewList);
        }
    }
}
