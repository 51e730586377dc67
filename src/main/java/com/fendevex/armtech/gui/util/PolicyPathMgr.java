package com.fendevex.armtech.gui.util;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;

import java.util.Observable;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

/**
 *	Manager class for the policy picker. 
 */
public class PolicyPathMgr extends Observable implements ResponseReceiver 
{
    
    // Event listener list to store the registered listeners for the data updated event
    private EventListenerList myListenerList = new EventListenerList();
    // host info for the Server to connect to
    private HostInfo myHost = null;
    
    // only one policy path manager per instance
    private static PolicyPathMgr thePolicyPathMgr = null;
    
    // private copy of the data in the model
    private static final PolicyPathModel myMasterPolicyModel = new DefaultPolicyPathModel();
    // flag for the validity of the private data model
    private static boolean valid = false;
    
    // private copy of the UGA string
    private static String myUGAString = null;  
    // Public flag to indicate that a refresh request has been initiated.
    public static boolean myRefreshState = false;
    // Stored version of the path, used for comparisons of requested versus actual
    private static String myStoredUGA = "";
    
    // Constant paths for the current policy path
    private static final String myGlobalsNodeString = "armtech.entities.globals.0.";
    /**
     * Server node holding the UGA string. The tier flags live under myGlobalsNodeString instead.
     */
    private static final String myPolicyNodeString = "armtech.entities.policy";
    
    // Array of paths representing the policy path tier enabled states    
    private static final String[] myTierArray = 
                            { myGlobalsNodeString+"cpu.sharing.t0.on",
                              myGlobalsNodeString+"cpu.sharing.t1.on",
                              myGlobalsNodeString+"cpu.sharing.t2.on"};

    /**
     * Neither constant is used in this class.
     */
    private static final boolean SUCCESS = true;
    private static final boolean FAIL = false;
    
    /**
     * Constructor.   
     */
    private PolicyPathMgr() 
    { 
        // GuiManager must already have a primary server with login info. The constructor starts a
        // refresh straight away, so the first getInstance sends requests.
        myHost = GuiManager.getInstance().getPrimaryServer().getLoginInfo();
        refreshData();
    }
    
    /**
     * Send current policy picker "changed data" model to Server to store.  
     * If modifying the model does not work, a message is displayed in the UI 
     * (see method receiveResponse()).
     *
     * @param aModel PolicyPathModel
     */
    public synchronized void applyData(PolicyPathModel aModel) 
    {
        // Store the UGA as a string. Will be used for proper interpretation
        // of the application response in receiveResponse()
        myStoredUGA = aModel.getUGA().toString();
        // The policy path is sent first, then the tiers, then a refresh. All three are
        // asynchronous, and their replies arrive later in receiveResponse.
        applyPolicyData( aModel );
        applyTierData( aModel );
        refreshData();         
    } 
    
    /**
     * Send current policy picker UGA string from the changed data model to 
     * the Server for storing.
     * 
     * @param aModel The PolicyPathModel to use
     */
    public synchronized void applyPolicyData(PolicyPathModel aModel)
    {
        // Retrieve the UGA string from the policy path model
        String UGA = aModel.getUGA().toString();
        // Set the value of the policy path on the Server
        SocketAPI.setValue(this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(),
                           myPolicyNodeString, UGA);	
    }
    
    public synchronized void applyTierData(PolicyPathModel aModel)
    {
        // These values must stay in the same order as myTierArray (t0, t1, t2), because they are
        // paired by index below.
        Object[] values = new Object[]{ 
            new Boolean(aModel.isTierZeroEnabled()),
            new Boolean(aModel.isTierOneEnabled()),
            new Boolean(aModel.isTierTwoEnabled())};
        
        for( int i=0; i < values.length; i++ ) {
            SocketAPI.setValue(this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(),
                myTierArray[i],values[i]);
        }
    }
    
    /**
     * Accessor for the singleton instance of the PolicyPathMgr.
     */
    public static synchronized PolicyPathMgr getInstance() 
    {
        // lazy creation of singleton PolicyPathMgr
        if (thePolicyPathMgr == null) {
            thePolicyPathMgr = new PolicyPathMgr();
        }
        return thePolicyPathMgr;
    }
    
    /**
     * Gets a copy of the "master" policy model.  The copy's changes can be
     * changed and applied.  The original passed in can be thrown away. 
     */
    public PolicyPathModel getReadWritePolicyModel() {
        // Callers get a copy so they cannot change the master, which is only edited inside
        // receiveResponse.
        return myMasterPolicyModel.copy();
    }
    
    /**
     * Gets the UGA string last received from the Server.
     */
    public static String getUGAString() {
        return myUGAString;
    }
    
    /**
     * Returns flag if all of the policy path manager data members are valid.
     */
    public boolean isDataValid() 
    {
        // valid is static, so it describes the single shared master model.
        return valid;
    }


    /**
     * True only for a UGA string of two or more characters. Null, empty and one-character strings
     * return false.
     */
    public static boolean isEnterprise()
    {
        if (myUGAString != null)
            return (myUGAString.length() > 1);
        else
            return false;
    }

    /**
     * Required for implementing ResponseReceiver. Handles the responses to
     * getting and setting the policy path values on the Server.
     */
    public void receiveResponse(com.fendevex.armtech.gui.socketmanager.Response response) 
    {
        // The two GetValuesResponse kinds are told apart by value count. The tier query returns
        // myTierArray.length values. Any other valid reply falls to the next branch, which reads
        // index 0 as the UGA String.
        if (response instanceof GetValuesResponse &&
            ((GetValuesResponse)response).isResponseValid() &&
            ((GetValuesResponse)response).getNumValues() == myTierArray.length) 
	{
            // If the response to the getValues() on myTierArray[] is valid, copy
            // the server response data into the privately held master copy of the
            // Policy Path Model, and set the validity flag for the model.         
            
            // Enable the edit access, before making any data changes to the
            // PolicyPathModel.
            myMasterPolicyModel.setEditable(true);
            int i = 0;
            // Reflect the changes to the tier process status.
            myMasterPolicyModel.setTierProcessEnabled(true);
            // Values come back in myTierArray order (t0, t1, t2). A value that is not a Boolean
            // throws ClassCastException here, with the model left editable.
            myMasterPolicyModel.setTierZeroEnabled(((Boolean)((GetValuesResponse)response).getValueAt(i++)).booleanValue());
            myMasterPolicyModel.setTierOneEnabled(((Boolean)((GetValuesResponse)response).getValueAt(i++)).booleanValue());
            myMasterPolicyModel.setTierTwoEnabled(((Boolean)((GetValuesResponse)response).getValueAt(i++)).booleanValue());
            // Disallow the edit access to the PolicyPathModel, to prevent
            // external code from accessing the properties.
            myMasterPolicyModel.setEditable(false);                        
            // This chains the second request, so one refresh is two round trips: the tiers first,
            // then the UGA string.
            setDataValid(true);
			// Now retrieve the UGA string from the Server.
            SocketAPI.getValues(PolicyPathMgr.this, myHost, new String[] {myPolicyNodeString}, true);
        }
        else if (response instanceof GetValuesResponse &&
            ((GetValuesResponse)response).isResponseValid()) {
            // If the response to the getValues on myPolicyNodeString is valid,
            // copy the UGA string into the privately held master UGA string.
            
            // Store the UGA string in the private variable.
            myUGAString = (String)((GetValuesResponse)response).getValueAt(0);
            // Update the abstract model for the policy picker.
            myMasterPolicyModel.setPolicyPathFromUGA( new UGA(myUGAString));
            // Set the valid data flag, to enable access to the PolicyPathMgr public
            // APIs.           
            setDataValid(true);
            // Notify any listener classes that the policy path has changed.
            shoutPolicyPathChange();

            if (myRefreshState){
                // The following code determines if a request for refresh was made as a 
                // result of an unsuccessful request to change the data model. If so, the UI 
                // should prompt the user to define the new policy path using an enterprise
                // model.
                myRefreshState = false;
                // Warns only when a change was requested (the stored UGA is non-empty) and the
                // server's UGA differs from it.
                if (myStoredUGA.compareTo("") != 0 && myStoredUGA.compareTo(myUGAString) != 0) {
                    JOptionPane.showMessageDialog(null, 
                        "Policy path could not be changed.\n" +
                        "Your product level may not be sufficiently advanced.\n" +
                        "(Refer to help for more information)",
                        "Change failed",
                        JOptionPane.WARNING_MESSAGE);
                }
            }
        }
        else if (response instanceof SetValueResponse &&
                 response.isResponseValid()) {
            // If the response to the original policy path change is valid, 
            // set the valid data flag.
            setDataValid(true);
        }
        else {
            // Any invalid responses cause the validity flag for the policy 
            // path manager to be reset
            setDataValid(false);
        }
    }

    /**
     * Issue requests to get the server settings for the policy path.
     */
    public void refreshData() 
    {
        // Asynchronous. The data and validity are updated later, in receiveResponse.
        SocketAPI.getValues(this, myHost, myTierArray, true);
    }

    /**
     * Sets the validity flag of the manager's data.
     */
    private void setDataValid(boolean isValid) 
    {
        // Any invalid reply, including a failed set, clears the flag for every user of the
        // manager.
        valid = isValid;
    }

    /**
     * Notifies all observers with a copy of the policy model.
     */
    private void shoutPolicyPathChange() 
    {
        // Without setChanged, notifyObservers does nothing. All observers receive the same single
        // copy.
        setChanged();
        notifyObservers(getReadWritePolicyModel());
    }
    
}
