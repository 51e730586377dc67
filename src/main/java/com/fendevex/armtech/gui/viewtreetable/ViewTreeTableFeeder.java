package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.ListChildrenResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketfeeders.AbstractFeeder;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.UserInput;

import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Drives one tree-table window on its own thread: builds the frame and model, then loops
 * refreshing expanded nodes each sampling interval and answering user expansions until an exit is
 * requested.
 */
public class ViewTreeTableFeeder extends AbstractFeeder
	implements Cloneable, TreeExpansionListener, Observer
	
{
	// Class constants
	
	static int myCounter = 0;
	
	public static boolean COMMENTS = false;
	
	public static final int CROP_SIZE_DEFAULT = 10;
	
	public static final int CROP_SIZE_MIN = 1;
	
	
	public static final int CROP_SIZE_MAX = 1000;

	public static boolean EXPANDED = true;
	
	public static boolean COLLAPSED = false;



	// Instance variables
	
	// Holds a reference to common Info and required methods
	ViewTreeTableCommonInterface myCommonInfo;
	
	// Determines if the "Policy Path has changed" message has been shown.
	boolean myPolicyPathErrorMessageShown = false;

	// Thread that this feeder will be running under

	Thread myFeederThread;
	
	// Keep track of a node that was just expanded
	
	ViewNode myNodeJustExpanded = null;
	
	// Keep track of whether the feeder was paused before the node was expanded
	
	private boolean myFeederWasPausedWhenNodeExpanded = false;
	
	// Holds all the information in the display
	
	private ViewModel myViewModel;
	
	// Keep track of Tree Nodes that were expanded
	
	private Vector myExpandedList = new Vector();
	
	// To store requests from the turner
	
	Vector myTurnerRequests = new Vector();
	
	// Flag used to determine when a pause has been requested
	
	private volatile boolean myFeederPauseRequested = false;
	
	// Flag used to determine when a play has been requested
	
	private volatile boolean myFeederPlayRequested = false;

	// Flag indicating if the feeder is currently paused
	
	private boolean myFeederPaused = false;
	
	private boolean myPauseLockActive = false;
	
	// Holds lock objects for pause requests
	private Vector myPauseLockObjects = new Vector();
	
	
	// Set to true to indicate a major change has occurred
	
	private boolean myMajorChange = true;
	
	// Set whether the feeder should exit
	
	private boolean myFeederShouldExit = false;
	

	// Set when the feeder thread has exited
	
	private boolean myFeederThreadHasExited = false;
	
	// Set when the is a data collection error

	private boolean myDataCollectionError = false;
	
	// Stores the sampling interval
	
	private long mySamplingInterval = 10 * 1000;
	
	// Stores the next update time
	
	private long myNextUpdateTime = 0;
	
	// Stores the sort attribute
	
	private String mySortAttribute = "NO";
	
	// Stores the sort direction
	
	private int mySortDirection = 1;
	
	// Stores the crop size
	
	private int myCropSize = CROP_SIZE_DEFAULT;
	
	// Stores just the live flag
	
	private boolean myJustLive = true;

	// Stores a reference to the View (The GUI)
	
	private ViewTreeTableFrame myViewFrame;
	
	// Stores a reference to the Wizard

	private ViewWizard myWizard;
	
	// The resource bundle
	ResourceBundle myTreeTableBundle;
	
	// Contains the settings given to the constructor function;
	ViewTreeTableSettings myInitialSettings;

    // Main frame used as the owner of the wizard
    JFrame myworkaroundmainframe;
	

	/**
	 * The frame, model and bundle are built later on the feeder thread in run(), so they are null
	 * until that thread gets going; update() checks the frame for null for this reason.
	 */
	public ViewTreeTableFeeder(
		ViewTreeTableCommonInterface argCommonInformation,
		ViewTreeTableSettings argSettings,
		JFrame argworkaroundmainframe)	{

		super();
     myworkaroundmainframe = argworkaroundmainframe;

		myCommonInfo = argCommonInformation;

		myInitialSettings = argSettings;

		 //Check for Policy Modifications
		PolicyPathMgr.getInstance().addObserver (this);

		// start the thread running
		
		this.start();
		
	}

	public ViewTreeTableFeeder(
		ViewTreeTableCommonInterface argCommonInformation,
         JFrame argworkaroundmainframe)	{

     this(argCommonInformation, new ViewTreeTableSettings(),argworkaroundmainframe);
		
	}
	 
	/**
	 * Blocks the feeder thread until the response to argRequest arrives, the 120 second limit
	 * passes, or an exit or pause is requested; the status bar is reset on every way out.
	 */
	private void awaitThenProcessResponseTableData(
		ViewNode argViewNode,
		Request argRequest) {

		if (COMMENTS)
			System.out.println(" awaitThenProcessResponseTableData(ViewNode argViewNode, Request argRequest)");

		boolean loop;
		Response aResponse;
		
		loop = true;
		
		// 120 seconds timeout
		
		long aWaitingTime = 120 * 1000;
		
		// The limit is counted from when the request was made, not from when this wait began.
		long emergencyHaltTime = argRequest.getRequestTime() + aWaitingTime;
		
		while (loop == true)
		{
			// Each pass waits for a notification or 500 ms, so exit and pause requests are seen
			// within about half a second.
			waitUntilNotified(500);
			
			if (!myFeederShouldExit && !myFeederPauseRequested)
			{
				// Check the emergency exit
				
				if (emergencyHaltTime < System.currentTimeMillis())
				{
					loop = false;
					myViewFrame.setInformationText(myTreeTableBundle.getString("Comms_problem"));
				}
					
				if (hasResponse() == true)
				{
					aResponse = getResponse();
					
					// Check if it is out request, discarding any others
					
					boolean loop2 = true;
					
					// Responses to any other request, including ones made from treeExpanded, are
					// dropped here and never reach dealWithTurnerResponses.
					while (loop2 == true)
					{
						if (aResponse.getRequest() == argRequest)
						{
							loop2 = false;
						} else {
							aResponse = null;
							if (hasResponse() == true)
							{
								aResponse = getResponse();
							}
							else 
							{
								loop2 = false;
							}
						}
					}
					
					// Null here means every waiting response belonged to another request; keep
					// waiting.
					if (aResponse != null)
					{
						if (aResponse.getRequest() == argRequest)
						{
							loop = false;
							
							// process the data
							
							processResponseTableData(argViewNode, aResponse);
						}
					}
				}
			} else {
				
				loop = false;
				
			}
		}
		
		myViewFrame.setStatusRunning(false);
		myViewFrame.resetStatusBarInformation();
				
	}	
	 
	private void cleanUpBeforeExiting() {

		if (COMMENTS)
			System.out.println ("CleanUpBeforeExiting");
		
		// close the feeder 
		
		myFeederThreadHasExited = true;
		PolicyPathMgr.getInstance().deleteObserver(this);
		myViewFrame.dispose();
		
		// close the wizard (if it is shown)
		
		if (myWizard != null) {
			myWizard.dispose();
		}

		// Notify Common Info that this feeder is exiting
	
		myCommonInfo.exitingViewTreeTableFeeder(this);

	}
	 
	/**
	 * Returns null if clone() throws CloneNotSupportedException.
	 */
	public ViewTreeTableFeeder cloneInstance ()				
	{

		if (COMMENTS)
			System.out.println ("cloneInstance()");

		ViewTreeTableFeeder feeder = null;

		try {
 
			feeder = (ViewTreeTableFeeder) this.clone();

		}
		catch (CloneNotSupportedException e) {
			// this shouldn't occur
		}

		return feeder;				

	}
	
	private void collapseNode(ViewNode argViewNode)
	{
		if (COMMENTS)
			System.out.println(" collapseNode(ViewNode argViewNode)");
			
		// The tree collapses the node only if it is currently expanded.
		TreeNode[] nodePath = myViewModel.getPathToRoot(argViewNode);
		TreePath aPath = new TreePath(nodePath);
		
		
		if (argViewNode != null)
		{
			if (nodePath != null)
			{
				if (aPath != null)
				{
					if (myViewFrame.getJTree().isExpanded(aPath))
					{
						myViewFrame.getJTree().collapsePath(aPath);
					}
				}
				
			}
		}

	}
	 
	/**
	 * Runs on the feeder thread, so all of this exists before the main loop starts.
	 */
	private void constructViewTreeTable() 
	{
		
		if (COMMENTS)
			System.out.println("constructViewTreeTable()");
		
		PolicyPathModel aModel;
		
		// Get the Resource Bundle
		
		myTreeTableBundle = LocaleManager.getTreeTableBundle();
		
		// De capsulate the settings
		
		setCropSize(myInitialSettings.myCropSize);
		setSamplingInterval(myInitialSettings.mySamplingInterval);
		setSortDirection(myInitialSettings.mySortDirection);
		setJustLive(myInitialSettings.myShowOnlyLive);
		aModel = myInitialSettings.myPathModel;
		myViewModel = new ViewModel(new ViewNode("TREE ROOT", null), aModel, myCommonInfo);

		if (COMMENTS)
			System.out.println("constructViewTreeTable()");
		
		// Must follow the ViewModel construction, as the attribute is checked against the
		// hierarchy model the ViewModel holds; an unknown name leaves the previous value.
		setSortAttribute(myInitialSettings.mySortAttribute);
		
		// construct display
		
		myViewFrame = new ViewTreeTableFrame(this, myInitialSettings.myConfigurationMode);
		
		// Set the initial displayed columns
		
		if (myInitialSettings.myColumnStrings != null)
		{
			for (int i = 0; i < myInitialSettings.myColumnStrings.length; i++)
			{
				setColumnVisible(myInitialSettings.myColumnStrings[i], true);
			}
		}
		
		// With the wizard shown the feeder starts paused and the frame stays hidden, so no data is
		// collected until a play request arrives.
		if (myInitialSettings.myShowWizardFlag == true) {
		
			// make sure the feeder is paused
			
			myFeederPauseRequested = true;
			
			myWizard = new ViewWizard(this, myViewFrame, this.myworkaroundmainframe);
			showWizard();
			
			// Unregister this activity
			GuiManager.getInstance().getWindowManager().removeActivity(myInitialSettings);
			
		} else {

			playFeeder();
	
		}
		// Unregister this activity
		
		myCommonInfo.removeActivity(myInitialSettings);
	}	
	
	/**
	 * Handles responses to requests made in treeExpanded; each is matched to its TableRequest by
	 * request identity, and responses with no match are dropped.
	 */
	private void dealWithTurnerResponses() 
	{

		if (COMMENTS)
			System.out.println("dealWithTurnerResponses()");
			
		Response aResponse;
		
		while (hasResponse() == true)
		{
			if (COMMENTS)
				System.out.println("Has a response");
				
			aResponse = getResponse();
			
			// Check it against the requests
			
			for (int i = 0; i < myTurnerRequests.size(); i++)
			{
				if (COMMENTS)
					System.out.println("Looking for a matching request");
					
				if (((TableRequest)myTurnerRequests.get(i)).getRequest() == aResponse.getRequest())
				{
					if (COMMENTS)
					{
						System.out.println("matching request found");
					}
					TableRequest aTableRequest = (TableRequest)myTurnerRequests.get(i);
					myTurnerRequests.remove(i);
					processResponseTableData(aTableRequest.getViewNode(), aResponse);
					// Ends the search after the first match, since that entry has just been
					// removed.
					i = myTurnerRequests.size();
				}
			}
		}
	}
	
	/**
	 * Clears the error flag at the start of each full pass, so one bad response stops only the
	 * rest of that pass.
	 */
	private void doDataUpdate() 
	{
		if (COMMENTS)
			System.out.println(" doDataUpdate()");

		if (COMMENTS)
			System.out.println("### ViewTreeTableFeeder . doANormalUpdate()");
		
		// Go through the tree node, starting at the base
		
		ViewNode aViewNode = (ViewNode)myViewModel.getRoot();
		
		// Reset the Data Collection error indicator
		
		myDataCollectionError = false;
		
		// Process the children
		
		if (getHierarchyModel().getLevelAfter(aViewNode.getHierarchyNode()) != null)
		{
			
			if (COMMENTS)
				System.out.println("Hierarchy Node != null");
			
			doDescendantUpdate(aViewNode);

		}
	}
	
	/**
	 * Recurses depth first: the root and recorded-expanded nodes get fresh table data, and any
	 * other node is collapsed with its more-info node marked COLLAPSED.
	 */
	private void doDescendantUpdate(ViewNode argParentViewNode)
	{
		if (COMMENTS)
			System.out.println(" doDescendantUpdate(ViewNode argParentViewNode)");
		
		HierarchyNode aHierarchyNode;
		Request aRequest;

		// See what type of node this is
		
		aHierarchyNode = argParentViewNode.getHierarchyNode();
		
		// If not a more info node
		
		if (aHierarchyNode != myViewModel.getHierarchyModel().getMoreInfoHierarchyNode())
		{
			// Don't go any further if this node is not expanded, and it is
			// not the root
			
			if (isRecordedExanded(argParentViewNode.getUniqueID()) == false && 
				argParentViewNode != myViewModel.getRoot() )
			{
				if (argParentViewNode != myViewModel.getRoot())
				{
					collapseNode(argParentViewNode);
				}
				myViewModel.updateMoreInfoNode(argParentViewNode, myCropSize, COLLAPSED);
			} else {
				// Collect data
	
				if (COMMENTS)
					System.out.println("about get table for " + argParentViewNode.getUniqueID());
				
				aRequest = requestTableFor(argParentViewNode);

				if (COMMENTS)
					System.out.println("Got table for " + argParentViewNode.getUniqueID());
				
				// wait until this data comes back
			
				awaitThenProcessResponseTableData(argParentViewNode, aRequest);
				
				// request children IDs
				
				HierarchyNode aChildHierarchyNode = getHierarchyModel().getLevelAfter(argParentViewNode.getHierarchyNode());
				// Children are descended into only when there are two levels below this one, so
				// the deepest level shown is never queried on its own.
				HierarchyNode aLowerHierarchyNode = getHierarchyModel().getLevelAfter(aChildHierarchyNode);
					
				if (aLowerHierarchyNode != null)
				{
					if (COMMENTS)
						System.out.println("About to get children for " + argParentViewNode.getUniqueID());
					
					// The flags are checked before each child, so an error or pause request stops
					// the remaining siblings of this pass.
					for (int i = 0; i < argParentViewNode.getChildCount(); i++)
					{
						// if there was a data collection error, halt
						// or if the feeder is paused
						
						if (myDataCollectionError == false && myFeederPauseRequested == false)
						{
						
							// add the descendents
							
							doDescendantUpdate((ViewNode)argParentViewNode.getChildAt(i));
							
						}
					}
				}
			}
		}
	}	
	
	private void expandNode(ViewNode argViewNode)
	{
		if (COMMENTS)
			System.out.println(" expandNode(ViewNode argViewNode)");

		TreeNode[] nodePath = myViewModel.getPathToRoot(argViewNode);
		TreePath aPath = new TreePath(nodePath);
		
		if (argViewNode != null)
		{
			if (nodePath != null)
			{
				if (aPath != null)
				{
					if (myViewFrame.getJTree().isCollapsed(aPath))
					{
						myViewFrame.getJTree().expandPath(aPath);
					// Expanding the root also triggers a full table refresh.
					if (argViewNode == myViewModel.getRoot())
						{
							myViewFrame.tableChanged(null);
						}
					}
				}
			}
		}
	}

	public int getCropSize() {

		return myCropSize;

	}
	
	public HierarchyModel getHierarchyModel()
	{
		return myViewModel.getHierarchyModel();
	}

	public boolean getJustLive() {

		return myJustLive;

	}

	public PolicyPathModel getPathModel() {

		return myViewModel.getPathModel();

	}

	// Returns the sampling interval in seconds
	public long getSamplingInterval() {

		// Stored in milliseconds and returned in seconds; 10000 ms gives 10.
		return mySamplingInterval / 1000;

	}
	 
	public String getSortAttribute() {

		return mySortAttribute;

	}
	 
	public int getSortDirection() {

		return mySortDirection;

	}

	public ViewTreeTableFrame getTreeTableFrame() {

		return myViewFrame;
		
	}	
	 
	public ViewModel getViewModel() {

		return myViewModel;

	}

	public boolean isPauseLockActive() {

		return myPauseLockActive;

	}	

	public boolean isPaused() {

		return myFeederPaused;

	}
	
	/**
	 * Matches are case-insensitive.
	 */
	private boolean isRecordedExanded(String argUniqueIDString) 
	{
		if (COMMENTS)
			System.out.println(" isRecordedExanded(String argUniqueIDString)");
			
		boolean returnValue = false;
		
		for (int i = 0; i < myExpandedList.size(); i++)
		{
			if (argUniqueIDString.equalsIgnoreCase((String)myExpandedList.get(i)))
			{
				returnValue = true;
			}
		}	
		
		return returnValue;
	}
	 
	/**
	 * Waits for the matching response for up to 20 seconds per wait; other requests' responses are
	 * discarded while waiting. Returns null on time-out, on a BadResponse, or on any response of
	 * another type.
	 */
	public ListChildrenResponse listChildrenWithTimeOutAndErrorChecking (
		String argUniqueID)
	{
		Request aRequest;
		Response aResponse = null;
		
		aRequest = SocketAPI.listChildren(this, myCommonInfo.getLoginInfo(), argUniqueID, true);

		if (COMMENTS)
			System.out.println("Returned from socketAPI.listChildren request");
			
		// wait for the response to come back
		
		boolean loop = true;
		
		while (loop == true)
		{
			waitUntilNotified(20 * 1000);
			
			if (hasResponse() == true)
			{
				aResponse = getResponse();

				if (aResponse.getRequest() == aRequest)
				{
					loop = false;
					
					if (COMMENTS)
						System.out.println("### Time matchin response received");
					
				} else {
				
					aResponse = null;
					
					if (COMMENTS)
						System.out.println("### Time didn't match, response rejected");
					
				}
			}
			else
			{
				// No response after a wait is taken as the time-out.
				loop = false;
				
				if (COMMENTS)
					System.out.println("### Waiting time has expired");
				
			}
		}
		
		if (aResponse != null)
		{
			if (COMMENTS)
				System.out.println ("### Response != null");
				
			if (aResponse instanceof BadResponse)
			{
				if (COMMENTS)
					System.out.println ("### Bad Response received");
				
			} else {
				if (COMMENTS)
					System.out.println ("### A good response received");
				
				if (aResponse instanceof ListChildrenResponse)
				{
					return (ListChildrenResponse)aResponse;
				} else {
				
					if (COMMENTS)
						System.out.println ("### Wrong type of Response Received");
					
				}	
				
			}
		}
		
		return null;
		
	}
	
	/**
	 * Only called from normalRunMethod, so the rebuild runs on the feeder thread.
	 */
	private void majorChangeMethod()
	{
		
		// rebuild the model
		
		myViewModel.rebuildEntireModel();
		
		// Update the title name
		
		myViewFrame.updateTitleString();
		
		// force the layout to update
		
		myViewFrame.setColumnResizeMode(myViewFrame.getColumnResizeMode());
		
		myMajorChange = false;
		
	}
	
	/**
	 * One pass of the feeder loop. The order matters: a pending pause is applied before a pending
	 * play, so a play that arrives together with a pause leaves the feeder running.
	 */
	private void normalRunMethod() 
	{
		if (COMMENTS)
			System.out.println ("normalRunMethod()");
		
		if (COMMENTS)
			System.out.println("myFeederPauseRequested =" + myFeederPauseRequested);

		if (COMMENTS)
			System.out.println("myFeederPaused =" + myFeederPaused);

		if (myMajorChange == true && myFeederShouldExit == false)
		{
			if (COMMENTS)
				System.out.println("Major Change");
			
			majorChangeMethod();
			
			if (COMMENTS)
				System.out.println("Major Change Complete");
				
		}		

		// A full update runs only when nothing is paused, pending a pause or exiting, and the next
		// update time has passed. Requests still waiting from treeExpanded are cleared first, and
		// the next update is scheduled before the update begins, so a slow update does not push
		// the schedule back.
		if (myFeederPaused == false && myFeederPauseRequested == false && myFeederShouldExit == false)
		{
			if (COMMENTS)
				System.out.println("Doing complete update");
			
			// If it is time to do a complete update/
			
			if (myNextUpdateTime < System.currentTimeMillis())
			{
				// clear out the existing Turner requests
				
				myTurnerRequests.removeAllElements();
				
				// Set the next updat time

				myNextUpdateTime = System.currentTimeMillis() + mySamplingInterval;
				
				//Update the status bar
				
				myViewFrame.setInformationText(myTreeTableBundle.getString("Collecting_data"));

				// do the update
				
				doDataUpdate();				
				
			}
		}			


		if (myFeederShouldExit == false)
		{
		
			if (COMMENTS)
				System.out.println("Dealing with Turner Responses");
			
			// Deal with the responses to Table requests made by the turner
			// (if it is the turner that is running)
			
			dealWithTurnerResponses();
		}	

		// If there was a data collection error, show the message for
		// two seconds
		
		if (myDataCollectionError == true)
		{
			if (COMMENTS)
				System.out.println("Data Collection error display");
			
			// A data collection error holds the loop for two seconds so the message stays visible.
			waitUntilNotified(2 * 1000);
		}	
	

		// Configuration mode requests a pause on every pass, so data collection never resumes
		// while the frame stays in that mode.
		if (myViewFrame.getIsInConfigurationMode() == true)
		{
			if (COMMENTS)
				System.out.println ("In Configuration Mode");
			
			// Make sure the feeder is paused, as there is no point 
			// collecting data if it is not being shown

			myFeederPauseRequested = true;
			PolicyPathMgr.getInstance().refreshData();
		}
		
		// If a pause request has been entered, pause

		if (myFeederPauseRequested == true && myFeederShouldExit == false)
		{
			if (COMMENTS)
				System.out.println("pausing");

			myFeederPaused = true;
			myFeederPauseRequested = false;
			if (myViewFrame.getIsInConfigurationMode() == false)
			{
				myViewFrame.setInformationText(myTreeTableBundle.getString("Paused"));
			}
			myViewFrame.myPauseButton.setEnabled(false);
				
		}
		
		// If a play or resume request has been entered

		if (myFeederPlayRequested == true)
		{
			if (COMMENTS)
				System.out.println("Play Requested");
				
			// Setting the next update time to 0 below makes the next pass do a full update at
			// once.
			myFeederPaused = false;
			myFeederPlayRequested = false;
  			myViewFrame.setInformationText("");
			myViewFrame.myPauseButton.setEnabled(true);
			
			// remove any info messages
			
			removeAllMessages();
			
			// force an immediate update
			
			myNextUpdateTime = 0;
			
			if (COMMENTS)
				System.out.println("Play Request Complete");
	
		}
		
		// check for an exit request
		
		if (myFeederShouldExit == false)
		{
			
			// see if it is time to pause
			
			if (COMMENTS)
				System.out.println("about to pause");
			
			if (myFeederPaused == false)
			{
				
				if (COMMENTS)
					System.out.println("Pause = false, so about to sleep");
					
				// If the update time has already passed, the loop goes round again without
				// waiting.
				long timeToNextUpdate = myNextUpdateTime - System.currentTimeMillis();
				
				if (timeToNextUpdate > 0 && myFeederPauseRequested == false && myFeederShouldExit == false)
				{
					waitUntilNotified(timeToNextUpdate);
				}
			} else {			
			
			// checl to see if still locked
			
				if (myPauseLockObjects.size() > 0)
				{
					// This loop ignores exit and play requests; it ends only when every lock
					// object is removed and the thread is notified again.
					while (myPauseLockObjects.size() > 0)
					{
						if (COMMENTS)
							System.out.println("Lock established");
						
						myPauseLockActive = true;
						waitUntilNotified();
					}
					myPauseLockActive = false;
				} else {
				
					if (COMMENTS)
						System.out.println("Paused = true");
						
					waitUntilNotified();
				}
			}
			
			if (COMMENTS)
				System.out.println("Woke from Sleep");

			
		} 
		// reset current request indicator
	
		myViewFrame.setStatusRunning(false);
		myViewFrame.resetStatusBarInformation();
	}

	/**
	 * Sets a pause request that running updates check, so a full update stops early; the thread
	 * applies the pause on its next pass.
	 */
	public void pauseFeeder() 
	{

		// disable the pause button
		
		myViewFrame.myPauseButton.setEnabled(false);
		
		// show that the feeder is pausing
		
		myViewFrame.setInformationText(myTreeTableBundle.getString("Pausing"));		

		// request a pause
		
		setPauseRequest(true);

		// wake up the thread
				
		this.notifyOffWait();
				
	}

	/**
	 * Locks are kept in a list, so several holders can keep the feeder paused; each one must call
	 * pauseUnLock.
	 */
	public void pauseLockRequest(Object argLockObject)
	{
		myPauseLockObjects.add(argLockObject);
		this.pauseFeeder();
	}

	/**
	 * Does not wake the thread; the lock loop rechecks the list only on its next notification.
	 */
	public void pauseUnLock(Object argLockObject)
	{
		myPauseLockObjects.remove(argLockObject);
	}

	/**
	 * Sets a pause request before the play request so any update in progress stops. On the next
	 * pass the pause is applied, then cleared by the play, and a full update follows at once.
	 */
	public void playFeeder() {
		
		// Request that the feeder pause (have to do this to
		// prevent the thread from scheduling differently
		
		pauseFeeder();

		// Request a play
		
		setPlayRequest(true);

		// wake up the thread
				
		this.notifyOffWait();
		this.notifyOffWait();		
	}
	 
	private void processResponseTableData (
		ViewNode argViewNode,
		Response argResponse) {

		if (COMMENTS)
			System.out.println (" #### awaitTableOfData");
		
		if (argResponse instanceof BadResponse)
			{
				myViewFrame.setInformationText(myTreeTableBundle.getString("Comms_problem"));		
				myNextUpdateTime = System.currentTimeMillis() + mySamplingInterval;
				myDataCollectionError = true;
			}
			else 
			{
				if (argResponse instanceof TableResponse)
				{
					if (COMMENTS)
						System.out.println("Table REsponse num rows =" + ((TableResponse)argResponse).getRowCount());
						
					if (COMMENTS)
						System.out.println("Table REsponse num cols =" + ((TableResponse)argResponse).getColumnCount());
						
					if (COMMENTS)
						System.out.println("Table REsponse status =" + ((TableResponse)argResponse).getStatus(0,0));
						
					myViewModel.updateModelWithTableData((TableResponse)argResponse, argViewNode);
						
				} else {
				
					myViewFrame.setInformationText(myTreeTableBundle.getString("Comms_problem"));		
				
					// Unexpected response type
					myDataCollectionError = true;
					
				}
			}

		// The more-info node is updated and the node expanded even after a bad or unexpected
		// response.
		myViewModel.updateMoreInfoNode(argViewNode, myCropSize, EXPANDED);									

		// expand the node.
		
		expandNode (argViewNode);
	
	}

	public void receiveUserInput (UserInput argUserInput) {
		
		
		if (COMMENTS)
			System.out.println ("User Input = " + argUserInput.getInput());
		

		if (argUserInput.getInput().equalsIgnoreCase("exit")) {

			
			myFeederShouldExit = true;
			
			notifyOffWait();
			
		} else {
			
			if (COMMENTS)
				System.out.println("receivedUserInput = " + argUserInput.getInput());
				
			if (COMMENTS)
				System.out.println(" but I had no idea what to do with it");
			
			
		}
	}
	
	/**
	 * Requests the table for the child level of argViewNode, filtered to that node, with the
	 * current crop size, sort and live-only settings. The node must have a level after it.
	 */
	private Request requestTableFor (ViewNode argViewNode) 
	{
		if (COMMENTS)
			System.out.println(" getTableFor(ViewNode argViewNode)");
			
		Request aRequest;

		
		myViewFrame.setStatusRunning(true);
		myViewFrame.setInformationText(myTreeTableBundle.getString("Collecting_data"));
		
		HierarchyNode aHierarchyNode = argViewNode.getHierarchyNode();
		HierarchyNode aChildHierarchyNodes = myViewModel.getHierarchyModel().getLevelAfter(aHierarchyNode);

		String aSelectorString = aChildHierarchyNodes.buildFilterString(argViewNode);
		if (COMMENTS)
		{
			System.out.println("Entity type =" + aChildHierarchyNodes.getResourceConsumerType().getHierarchyString());
			System.out.println("attributes =" + aChildHierarchyNodes.getColumnEditingModel().getListOfItemsToBeRetrieved());
			System.out.println("myCropSize =" + myCropSize);
			System.out.println("mySortAttribute =" + mySortAttribute);
			System.out.println("aSelectorString =" + aSelectorString);
		}
		
		aRequest = SocketAPI.getTableFromArrayNode (this, myCommonInfo.getLoginInfo(), aChildHierarchyNodes.getResourceConsumerType().getHierarchyString(), aChildHierarchyNodes.getColumnEditingModel().getListOfItemsToBeRetrieved(), myCropSize, mySortAttribute, mySortDirection, aSelectorString, myJustLive);
				
		
		return aRequest;
	}

	/**
	 * Body of the feeder thread; it returns only after an exit request and cleanup.
	 */
	public void run() {
		
		// Rename the thread properly
		
		Thread.currentThread().setName("ViewTreeTableFeeder-" + System.currentTimeMillis());

		// Build the tree table GUI
		
		constructViewTreeTable();
		
		// Show the GUI
		
		if (myWizard == null) {
			myViewFrame.setVisible(true);
		}
		
		// listen to the tree

		myViewFrame.getTreeTable().addTreeExpansionListener(this);
	
		// Recorded so treeExpanded can ignore expansions made by this thread.
		myFeederThread = Thread.currentThread();
	
		// The feeder waits here in 20 second steps, showing a comms message, until the common
		// setup is complete.
		while ((myCommonInfo.isResourceConsumerSetupComplete() == false))
		
		{
			if (COMMENTS)
				System.out.println("### Common Info incomplete so View Feeder currently useless ");
			
			myViewFrame.setInformationText(myTreeTableBundle.getString("Comms_problem"));		
			
			waitUntilNotified(20 * 1000);			
		}
		 
		// Loop until the FeederShouldExit is set to true
		
		while (myFeederShouldExit == false) 		
		{
			normalRunMethod();
		}
			
		// Clean up before finishing

		cleanUpBeforeExiting();
		
		if (COMMENTS)
			System.out.println ("ViewTreeTableFeeder Exited");
		
	}
	 
	public void setColumnVisible(String argColumnName, boolean argFlag)
	{
		
		
		myViewModel.setColumnDisplayed(argColumnName, argFlag);
	}
	
	/**
	 * Values outside 1 to 1000 are ignored and the previous crop size is kept.
	 */
	public void setCropSize (int argCropSize)
	{
		if (argCropSize >= CROP_SIZE_MIN && argCropSize <= CROP_SIZE_MAX)
		{
			myCropSize = argCropSize;
		}
	}

	public void setJustLive(boolean argFlag) {

		myJustLive = argFlag;

	}

	private synchronized void setPauseRequest(boolean argFlag) {

		myFeederPauseRequested = argFlag;

	}

	private synchronized void setPlayRequest(boolean argFlag) {

		myFeederPlayRequested = argFlag;

	}

	public void setSamplingInterval(long argSeconds) {

		// Seconds from 1 to 1000 are accepted and stored in ms, for example 30 becomes 30000.
		// Other values are ignored, but an immediate update is forced either way.
		if (argSeconds >= 1 && argSeconds <= 1000)
		{
			mySamplingInterval = argSeconds * 1000;
		}
		
		// force an immediate update
		
		myNextUpdateTime = 0;
	}

	/**
	 * Accepts an attribute name from the full column model, case-insensitively, or "NO", and
	 * stores it with the caller's casing. Returns false and keeps the old value otherwise. A null
	 * name throws NullPointerException.
	 */
	public boolean setSortAttribute(String argAttributeName)
	{
		boolean returnValue;
		
		if (COMMENTS)
			System.out.println ("ViewTreeTableFeeder.setSortAttribute() = " + argAttributeName);
			
		// check the attribute is a valid attribute
		
		ColumnEditingModel aColumnEditingModel = getHierarchyModel().getTheALLColumnEditingModel();
		
		returnValue = false;
		
		for (int i = 0; i < aColumnEditingModel.getAttributeCount(); i++)
		{
			if (argAttributeName.equalsIgnoreCase(aColumnEditingModel.getAttribute(i).getName()) == true)
			{
				returnValue = true;
			}
		}
		
		if (argAttributeName.equalsIgnoreCase("NO"))
		{
			returnValue = true;
		}
		
		// set the value

		if (returnValue == true)
		{
			mySortAttribute = argAttributeName;
		} else {
		
			System.out.println ("ViewTreeTableFeeder.setSortAttribute() - given attribute is unknown");
			
		}		
		
		return returnValue;
	}

	public void setSortDirection(int argDirection) {

		mySortDirection = argDirection;

	}
	
	public void setVisible(boolean argVisible)
	{
		myViewFrame.setVisible(argVisible);
		myViewFrame.setColumnResizeMode(myViewFrame.getColumnResizeMode());
	}
	 
	public void showWizard() {
		if (myWizard != null) {
			myWizard.updateDisplayedVariablesToMatchFeeder();
			myWizard.setVisible(true);
		}
	}
	
	public void signalChange()
	{
		myMajorChange = true;
	}

	/**
	 * playFeeder is called after the exit flag is set so a thread waiting in the indefinite paused
	 * wait wakes up and sees the flag.
	 */
	public void stopAndExit()
	{
		if (COMMENTS)
			System.out.println ("Stop and Exit Feeder");
		
		myFeederShouldExit = true;
		this.playFeeder();
		
	}

	/**
	 * Vector.remove uses equals, so only an entry with identical case is removed.
	 */
	public void treeCollapsed(TreeExpansionEvent aTreeExpansionEvent) {
		
		if (COMMENTS)
			System.out.println("treeCollapsed(TreeExpansionEvent event)");
		
		TreePath aPath = aTreeExpansionEvent.getPath();
		ViewNode aViewNode = (ViewNode)aPath.getLastPathComponent();
		String aUniqueIDString = aViewNode.getUniqueID();
		
		// Remove the item from myExpandedList
		
		myExpandedList.remove(aUniqueIDString);

	}

	public void treeExpanded(TreeExpansionEvent aTreeExpansionEvent) {

		// Only do this if it was not the Feeder thread that expanded the
		// node (the feeder might be expanding the node because it was just
		// created
		
		if (myFeederThread != Thread.currentThread())
		{
		
			if (COMMENTS)
				System.out.println("treeExpanded(TreeExpansionEvent event)");
			
			boolean aFlag;
			
			aFlag = false;
			
			TreePath aPath = aTreeExpansionEvent.getPath();
			ViewNode aViewNode = (ViewNode)aPath.getLastPathComponent();
			
			String aUniqueIDString = aViewNode.getUniqueID();
			
			// If it isn't already in the expanded list, add it
			
			for (int j = 0; j < myExpandedList.size(); j++)
			{
				if (aUniqueIDString.equalsIgnoreCase((String)myExpandedList.elementAt(j)))
				{
					aFlag = true;
				}
			}		
			
			if (aFlag == false)
			{
				myExpandedList.add(aUniqueIDString);
			}
	
			// make a request
					
			Request aRequest = requestTableFor(aViewNode);
			
			// Make a note of it in Turner Requests
			
			TableRequest aTableRequest = new TableRequest(aViewNode, aRequest);
			// Matched to its response later in dealWithTurnerResponses, or cleared at the start of
			// the next full update.
			myTurnerRequests.add(aTableRequest);
			
			if (COMMENTS)
				System.out.println("aTableRequest added to myTurnerRequests");
		}
		
	}

	/**
	 * Acts only in configuration mode. The model's tier entities are compared by reference, and a
	 * change points the view's path model at the new entities and forces a rebuild.
	 */
	public void update(Observable o, Object arg) {
		if (COMMENTS)
			System.out.println("update(Observable o, Object arg)");
		PolicyPathModel aModel;



		aModel = PolicyPathMgr.getInstance().getReadWritePolicyModel();

		// Verify that the selected policy path still valid.
		if (aModel != null && myViewFrame != null) {
			if (myViewFrame.getIsInConfigurationMode() == true) {
				
				if (
					!aModel.getSelectedTierOneEntity().equals(myViewModel.getPathModel().getSelectedTierOneEntity()) ||
					!aModel.getSelectedTierTwoEntity().equals(myViewModel.getPathModel().getSelectedTierTwoEntity())) {
						
					// The flag is true only while the modal dialog is up, so a repeat call during
					// that time shows no second dialog.
					if (myPolicyPathErrorMessageShown == false)
					{
							
						// Show an error message
							
						myPolicyPathErrorMessageShown = true;
						// set the format of the error message
						JOptionPane.showMessageDialog ((java.awt.Frame) null,
							"The Policy path has changed. " + "\n" +
							"The Resource Configuration window will " +
							"be rebuilt", "Policy Change", JOptionPane.WARNING_MESSAGE);
						
						myPolicyPathErrorMessageShown = false;

						// Hide the Add Child dialog window if it is shown
						
						if (myViewFrame != null && myViewFrame.myAddChildDialog != null) {
							myViewFrame.myAddChildDialog.setVisible(false);
						}
						
						PolicyPathModel aViewModelPathModel = myViewModel.getPathModel(); 
						
						aViewModelPathModel.setSelectedTierOneEntity(aModel.getSelectedTierOneEntity());
						aViewModelPathModel.setSelectedTierTwoEntity(aModel.getSelectedTierTwoEntity());
						
						// Signal a change
						
						this.signalChange();
						// Wakes the feeder so the major change is rebuilt on its next pass.
						this.playFeeder();
					}
				}			
			}
		} 
	}
}
