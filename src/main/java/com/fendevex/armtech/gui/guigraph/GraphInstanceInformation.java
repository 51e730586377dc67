package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.AbsoluteAttributeRange;
import com.fendevex.armtech.gui.util.DefaultAttributeRange;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.graph.DefaultGraphModelWithCache;
import com.fendevex.swing.graph.GraphModel;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class contains basic information about the graph (title, etc).
 */
public class GraphInstanceInformation implements Cloneable, ResponseReceiver {
    // resource bundles
    private ResourceBundle myGraphBundle;
    /**
     * The menu and button bundles are loaded lazily by their getters. The general and graph
     * bundles are loaded in the constructor. myGeneralBundle is read directly without a getter, so
     * it depends on the constructor having set it.
     */
    private ResourceBundle myMenuBundle;
    private ResourceBundle myButtonBundle;
    private ResourceBundle myGeneralBundle;
    // sampling interval
    private long mySamplingInterval = 10000;
    // time range
    private long myTimeRange;
    // graph reference
    private GraphFrame myGraphFrame;
    // graph feeder reference
    private GraphFeeder myFeeder;
    // graph wizard dialog
    private GraphWizard myGraphWizard;
    // attribute label
    private String myAttributeLabel = "";
    // graph model
    private GraphModel myModel;
    // absolute value range for attribute being measured.
    private AbsoluteAttributeRange myValueRange;
    // visible value range for attribute being measured.
    private DefaultAttributeRange myVisibleRange;
    // selection type of consumers displayed.
    private boolean mySelectionType = true;
    // flag set when the graph with this instance information is antialiased.
    private boolean myIsAntialiased;
    // fill type attribute
    private int myFillType = 1;
    // display resolution factor
    private int myDisplayResolution = 2;
    // number of CPUs attribute
    private int myNoOfCPUs = 1;
    // constructor.

    public GraphInstanceInformation() {
        super();

        myIsAntialiased = false;

        myVisibleRange = new DefaultAttributeRange();

        myValueRange = new AbsoluteAttributeRange();

        myGeneralBundle = LocaleManager.getGeneralBundle();
        myGraphBundle = LocaleManager.getGraphBundle();

        // Every consumer getter and setter below delegates to this model, so it must exist before
        // any of them is called.
        myModel = new DefaultGraphModelWithCache();
    }
    // end of constructor

    // method to clone a graphinstanceinformation.
    public GraphInstanceInformation cloneInstance() {
        GraphInstanceInformation newInfo = null;

        try {
            // Object.clone copies fields shallowly, so the copy shares the model, both ranges, the
            // frame, the feeder and the wizard with this instance.
            newInfo = (GraphInstanceInformation)clone();
        } catch(CloneNotSupportedException pEx) {
            // cannot happen, this class is Cloneable.
        }

        // This is null only if clone threw, which implementing Cloneable rules out.
        return newInfo;
    }
    // end of method

    /**
     * method to create and show the graph frame for this graph
     * instance. This should be only called when the information
     * needed to create the graph is available.
     */    
    public void createGraphFrame() {
        String graphTitle =
            myGeneralBundle.getString("ARMTech") + " " +
            getGraphBundle().getString("graph_frame_title");

        // Each call replaces both the frame and the feeder references. receiveResponse calls this
        // once the consumer series have been set.
        myGraphFrame =
            new GraphFrame(
                graphTitle,
                this);

        myFeeder = new GraphFeeder(this);
    }
    // end of method

    /**
     * method to cleanly exit the graph (no leaking).
     */
    public void disposeGraph() {
        // kill the frame.
        if (myGraphFrame != null) {
            myGraphFrame.dispose();
        }
        // kill the wizard.
        if (myGraphWizard != null) {
            myGraphWizard.dispose();
        }
        // kill the feeder.
        if (myFeeder != null) {
            myFeeder.exit();
            // Clearing the feeder makes initiateSample and the sampling interval setters skip it
            // afterwards. The frame and wizard references are kept.
            myFeeder = null;
        }
        // clear list of graphs being run.
        GuiManager.getInstance().getWindowManager().exitingGraph(this);
    }
    // end of method

    /**
     * method to get attribute label displayed on the graph axis.
     */    
    public String getAttributeLabel() {
        return myAttributeLabel;
    }
    // end of method

    /**
     * the getButtonBundle method returns the button bundle used for
     * localization of text on buttons and labels. <br>
     *
     * @return the resource bundle.       
     */
    public ResourceBundle getButtonBundle() {
        if (myButtonBundle == null) {
            myButtonBundle = LocaleManager.getButtonBundle();
        }

        return myButtonBundle;
    }
    // end of getButtonBundle method
    
    /**
     * the getConsumerAttribute method retrieves the current
     * selected consumer attribute for the graph.<br>
     *
     * @return the attribute string.
     */    
    public String getConsumerAttribute() {
        return myModel.getConsumerAttribute();
    }
    // end of method

    /**
     * the getConsumerList method retrives a list of all the consumers
     * being displayed on the graph. <br>
     *
     * @return the list of consumer keys.
     *
     */    
    public Object[] getConsumerList() {
        return myModel.getSeriesIdentifiers();
    }
    // end of method

    /**
     * the getConsumerType retrives the current selected consumer type
     * for showing the graph. <br>
     *
     * @return the consumer type.
     */
    public String getConsumerType() {
        return myModel.getConsumerType();
    }
    // end of method

    /**
     * method to retrieve a new list of consumers for representation
     * in the graph from a remote host.
     */    
    void getConsumers(int pRankStart, int pRankEnd) {
        // getConsumerType must not be null here, since equals is called on it.
        String consumerKeyString = null;

        // we have the consumer key string obtained.
        if (getConsumerType().equals("processes")) {
            // Column 1 holds the display name. For processes it is the command name; otherwise it
            // is the key again, so the name shown equals the key.
            consumerKeyString = "proc.comm";
        } else {
            consumerKeyString = "key";
        }

        // Column order matters because receiveResponse reads column 0 as the key and column 1 as
        // the name.
        String[] properties = {"key", consumerKeyString};

        // The reply arrives later through receiveResponse on this object. The rank end is passed
        // before the attribute and the rank start after it. The top ten methods ask for ranks 1 to
        // 10.
        SocketAPI.getTableFromArrayNode(
            this,
            GuiManager.getInstance().getPrimaryServer().getLoginInfo(),
            getNodeString(),
            properties,
            pRankEnd,
            getConsumerAttribute(),
            pRankStart,
            "NO",
            true);
    }
    // end of method.
    
    /**
     * method to retrieve the current display resolution of the
     * graph. 
     */    
    public int getDisplayResolution() {
        return myDisplayResolution;
    }
    // end of method

    /**
     * method to obtain a reference to the feeder object.
     */
    public GraphFeeder getFeeder() {
        return myFeeder;
    }
    // end of method

    /**
     * method to get the fill type for the graph.
     */    
    public int getFillType() {
        return myFillType;
    }
    // end of method

    /**
     * the getGraphBundle method returns the graph bundle used for
     * localization of text used in creating the graph and other
     * supporting infrastructure. <br>
     *
     * @return the resource bundle.
     */
    public ResourceBundle getGraphBundle() {
        if (myGraphBundle == null) {
            myGraphBundle = LocaleManager.getGraphBundle();
        }

        return myGraphBundle;
    }
    // end of	          getGraphBundle method

    public GraphFrame getGraphFrame() {
        return myGraphFrame;
    }
    
    /**
     * the getMenuBundle method returns the menu bundle used for
     * localization of text used in menus. <br>
     *
     * @return the resource bundle.
     */
    public ResourceBundle getMenuBundle() {
        if (myMenuBundle == null) {
            myMenuBundle = LocaleManager.getMenuBundle();
        }

        return myMenuBundle;
    }
    // end of	          getMenuBundle method

    /**
     * returns a reference to the model for the graph. <br>
     *
     * @return the graph model.
     */
    public GraphModel getModel() {
        return myModel;
    }
    
    /**
     * getNodeString method returns a node string component for this
     * graph canoncial strings. The SocketAPI always needs the node
     * command string. This command is clubbed with other commands by
     * SocketAPI to create the command ACML string. <br>
     *
     * @return Fendevex ACML string for use to send to aurman process.
     *
     */
    public String getNodeString() {
        // For consumer type "processes" this gives "armtech.entities.processes".
        String nodeString = new String("armtech.entities." + myModel.getConsumerType());

        return nodeString;
    }
    // end of getNodeString method
    
    /**
     * method to get the number of CPUs.
     */    
    public int getNumberOfCPUs() {
        return myNoOfCPUs;
    }
    // end of method

    /**
     * method to retrieve the sampling interval set by the user.
     */
    public long getSamplingInterval() {
        return mySamplingInterval;
    }
    // end of method

    /**
     * method to retrieve the current selection type.
     */    
    public boolean getSelectionType() {
        return mySelectionType;
    }
    // end of method

    /**
     * method to get the time range of the graph
     */    
    public long getTimeRange() {
        return myTimeRange;
    }
    // end of method

    /**
     * getYAbsoluteMaximum returns the current scaling maximum value
     * along the Y axis for the model and graph being represented.<br>
     *
     * @return the scaling graph maximum value.
     */
    public Number getYAbsoluteMaximum() {
        // Ranges are looked up by the current consumer attribute, so this maximum follows
        // whichever attribute setConsumerAttribute last selected.
        return myValueRange.get(myModel.getConsumerAttribute()).getMaximum();
    }
    // end of	 getYAbsoluteMaximum method

    /**
     * getYVisibleMaximum returns the current maximum value along the Y
     * axis that is visible on the graph for the model and graph being
     * represented. <br>
     *
     * @return the largest visible value along the Y axis.
     */
    public Number getYVisibleMaximum() {
        return myVisibleRange.get(myModel.getConsumerAttribute()).getMaximum();
    }
    // end of	 getYVisibleMaximum method

    /**
     * method to interrupt the feeder to get a new sample reading.
     */    
    public void initiateSample() {
        if (myFeeder != null) {
            myFeeder.interruptFeeder();
        }
    }
    // end of method

    /**
     * method to test whether the graph is antialiased
     */    
    public boolean isGraphAntialiased() {
        return myIsAntialiased;
    }
    // end of method

    /**
     * method to find out if graph is actually shown on the screen of
     * on iconified.
     */    
    public boolean isGraphShown() {
        // This is valid only after createGraphFrame, because the frame is null before that.
        return myGraphFrame.isVisible();
    }
    // end of method
    
    /**
     * the receiveResponse implements the ResponseReceiver interface
     * method for returning request data from the socket manager.<br>
     *
     * @param pResponse the response being sent to this class.
     */
    public void receiveResponse(Response pResponse) {
        // Only TableResponse and BadResponse are handled; any other response is ignored. For a
        // table, the series are set before the frame is created, so the new frame starts with
        // them.
        if (pResponse instanceof TableResponse) {
            int numResponses = ((TableResponse)pResponse).getRowCount();
            String[] consumerKeys = new String[numResponses];
            String[] consumerNames = new String[numResponses];
            String consumerName = null;

            for (int loopCounter = 0; loopCounter < numResponses; loopCounter++) {
                consumerKeys[loopCounter] = ((TableResponse)pResponse).getValue(loopCounter, 0).toString();

                // Names are trimmed. For processes the key is appended so that equal command names
                // stay distinct, e.g. "java" with key "1234" becomes "java [1234]".
                consumerName =
                    ((TableResponse)pResponse).getValue(loopCounter, 1).toString().trim();

                if (getConsumerType().equals("processes")) {
                    consumerName += (" [" + consumerKeys[loopCounter] + "]");
                }

                consumerNames[loopCounter] = consumerName;
            }

            // list returned - so set this.
            setConsumers(consumerKeys, consumerNames);

            // create this frame.
            createGraphFrame();
        } else if (pResponse instanceof BadResponse) {
            // The frame is created even on error. It gives the dialog a parent and creates the
            // feeder that is exited next, and disposeGraph then tears both down.
            createGraphFrame();

            // error condition - so terminate the feeder.
            myFeeder.exit();

            JOptionPane errorDialog = null;

            if (pResponse != null) {
                errorDialog =
                    new JOptionPane(
                        getGraphBundle().getString("error_comms_message") +
                        ((BadResponse)pResponse).getErrorMessage().toString(),
                        JOptionPane.ERROR_MESSAGE);
            } else {
                errorDialog =
                    new JOptionPane(
                        getGraphBundle().getString("error_comms_message"),
                        JOptionPane.ERROR_MESSAGE);
            }

            // The dialog from createDialog is modal, so show blocks and disposal waits until the
            // user closes the message.
            errorDialog.createDialog(
                getGraphFrame(),
                getGraphBundle().getString("error_comms_title")).show();

            disposeGraph();
        }
    }
    // end of	    receiveResponse method

    /**
     * method to run the graph view wizard.
     */    
    public void runGraphViewWizard(JFrame pMainFrame) {
        String wizardTitle =
            myGeneralBundle.getString("ARMTech") + " " +
            getGraphBundle().getString("graph_wizard_title");

        // The wizard is created non-modal and makes itself visible in its constructor, so this
        // returns while the wizard is still open.
        myGraphWizard =
            new GraphWizard(
                this,
                pMainFrame,
                wizardTitle,
                false);
    }
    // end of method

    /**
     * method to set the attribute label.
     *
     * @param pAttributeLabel the attribute label.
     */
    public void setAttributeLabel(String pAttributeLabel) {
        myAttributeLabel = pAttributeLabel;
    }
    // end of method

    /**
     * method to record attribute key with which the consumers of the
     * graph are to be examined.
     */    
    public void setConsumerAttribute(String pAttributeKey) {
        myModel.setConsumerAttribute(pAttributeKey);

        // A null attribute leaves the label as it was and does not notify the frame.
        if (myModel.getConsumerAttribute() != null) {
            try {
                // The label is the localized text keyed by the attribute name. It falls back to
                // the raw attribute key when the bundle has no entry.
                myAttributeLabel =
                    (String)myGeneralBundle.getObject(myModel.getConsumerAttribute());
            } catch(MissingResourceException p_ex) {
                myAttributeLabel = myModel.getConsumerAttribute();
            }
    

            // update the graph axis.
            if (myGraphFrame != null) {
                // The frame is told only if it exists; before createGraphFrame the new label is
                // just stored.
                myGraphFrame.graphAttributeChanged();
            }
        }
    }
    // end of method

    /**
     * setConsumerType method allows
     * option of displaying a list of users or processes.
     * 
     * @param pConsumerType sets the Consumer Type to either
     * processes or users.
     */

    public void setConsumerType(String pConsumerType) {
        myModel.setConsumerType(pConsumerType);
     }
    // end of setConsumerType method


    /**
     * setConsumers method allows this object to be updated with the
     * current consumers in the system, from which a choice can be made
     * as to which consumer is represented in the model.
     * 
     * @param pConsumerArray this array contains consumer keys that
     * can be read by the aurman process - i.e. session keys.
     * @param pConsumerName this array contains user readable
     * decriptions of the consumers and can be used as a selection list
     * for series added to the model object, all reference being by
     * series identifiers and keys.
     * 
     */

    public void setConsumers(Object[] pConsumerArray, Object[] pConsumerName) {
        // check if a consumerKey should be removed.
        for (int i = myModel.getSeriesCount() - 1; i >= 0; i--) {
            // In the first pass, series whose key is absent from pConsumerArray are removed.
            // Iterating from the end keeps the indices still to be visited valid after a removal.
            boolean removeIt = true;
            Object curConsumer = myModel.getSeries(i).getSeriesIdentifier();

            for (int j = 0; j < pConsumerArray.length; j++) {
                if (curConsumer.equals(pConsumerArray[j])) {
                    removeIt = false;

                    break;
                }
            }

            if (removeIt == true) {
                myModel.removeSeries(curConsumer);
            }
        }

        // check if a consumerKey should be added.
        for (int i = 0; i < pConsumerArray.length; i++) {
            // In the second pass, keys not yet in the model are added with the name at the same
            // index, so both arrays must be parallel. Series kept from before keep their data and
            // their old name. For example, model {A, B} with new keys {B, C} removes A and adds C.
            boolean addIt = true;
            Object curConsumer = pConsumerArray[i];

            for (int j = 0; j < myModel.getSeriesCount(); j++) {
                if (myModel.getSeries(j).getSeriesIdentifier().equals(curConsumer)) {
                    addIt = false;

                    break;
                }
            }

            if (addIt == true) {
                // The cast requires every name to be a String.
                myModel.addSeries(curConsumer, (String)pConsumerName[i]);
            }
        }
    }
    // end of	 setConsumers method

    /**
     * method to record the display resolution of the graph.
     */    
    public void setDisplayResolution(int pDisplayResolution) {
        myDisplayResolution = pDisplayResolution;

        // This requires the frame; the new factor is applied to the graph's Y view at once.
        myGraphFrame.getGraph().setYViewFactor(myDisplayResolution);
    }
    // end of method

    /**
     * the setFeeder method provides a reference to the class that is
     * feeding data for the graph to be made.<br>
     *
     * @param pFeeder reference to the feeder.
     */
    public void setFeeder(GraphFeeder pFeeder) {
        myFeeder = pFeeder;
    }
    // end of	      setFeeder method

    /**
     * method to set the fill type for graph.
     */    
    public void setFillType(int pFillType) {
        myFillType = pFillType;
    }
    // end of method

    /**
     * method to set the graph antialias property
     */    
    public void setGraphAntialiased(boolean pIsAntialiased) {
        myIsAntialiased = pIsAntialiased;
    }
    // end of method

    /**
     * method to set the sampling interval.
     */
    public void setSamplingInterval(long pInterval) {
        mySamplingInterval = pInterval;

        // The feeder is interrupted only if one exists, so setting the interval before
        // createGraphFrame just stores it.
        if (myFeeder != null) {
            myFeeder.interruptFeeder();
        }
    }
    // end of method

    /**
     * method to set the sampling interval.
     */    
    public void setSamplingInterval(long pInterval, boolean pWaitFlag) {
        // With pWaitFlag true the value is only stored and the feeder is not interrupted.
        mySamplingInterval = pInterval;

		// do not reinitiate the sampler if flag set.
        if (pWaitFlag == false) {
            if (myFeeder != null) {
                myFeeder.interruptFeeder();
            }
        }
    }
    // end of method

    /**
     * method to record the selection type of consumers for the graph
     * to be displayed.
     */    
    public void setSelectionType(boolean pSelectionType) {
        mySelectionType = pSelectionType;
    }
    // end of method

    /**
     * method to record the time range for display.
     */    
    public void setTimeRange(long pTimeRange) {
        myTimeRange = pTimeRange;

        // This requires the frame, because the control panel is updated at once.
        myGraphFrame.getControlPanel().setTimeRange(pTimeRange);
    }
    // end of method
    
    /**
     * method to show the top ten processes.
     */    
    public void showTopTenProcesses() {
        // Type and attribute are set first because getConsumers reads them for the node string and
        // the ranking attribute.
        setConsumerType("processes");
        setConsumerAttribute("cpu.usage");

        getConsumers(1, 10);
    }
    // end of method

    /**
     * method to show the top ten users.
     */
    public void showTopTenUsers() {
        setConsumerType("users");
        setConsumerAttribute("cpu.usage");

        getConsumers(1, 10);
    }
    // end of method
}
