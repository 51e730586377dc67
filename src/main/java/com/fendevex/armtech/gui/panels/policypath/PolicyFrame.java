package com.fendevex.armtech.gui.panels.policypath;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.UGA;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * PolicyFrame is the default frame to be displayed to the user
 * for the policy path. Uses the PolicyPathPanel class to do all
 * the heavy lifting.
 */
public class PolicyFrame extends JFrame implements Observer, HelpActionListener, RefreshActionListener,
	ApplyActionListener, CloseActionListener {

	   /** Used to display and manipulate the various entities and their values */
	protected PolicyPathPanel myPolicyPathPanel = null;

	   /** Used to manage the action button panel */
	protected StandardButtons myButtons = null;

	   /** Used to display text and activity to the user */
	protected StatusBar myStatusBar = null;

	   /** The ResourceBundle containing all strings for button labels */
	protected ResourceBundle myButtonBundle = null;

	   /** The data model for policy path data */
	protected PolicyPathModel myPolicyPathModel = null;

	   /** Mediates the policy path buttons */
	protected ButtonMediator myButtonMediator = null;

	   /** Provides and applies the policy path data */
	protected PolicyPathMgr myPolicyPathMgr = null;

	   /** The ResourceBundle containing all strings for used in the GUI */
	ResourceBundle myGeneralBundle;

	   /** True once this window has been opened for the first time */
	private boolean myWindowOpenFirstTime = false;

	/**
	 * Public constructor for PolicyPath frame - creates the buttons, frames and the
	 * conponent panels.
	 */
	public PolicyFrame() {
		   // Get the localized General ResourceBundle
		myGeneralBundle = LocaleManager.getGeneralBundle();

		   // Register this window with the GuiManager's WindowMgr
		GuiManager.getInstance().getWindowManager().submitActivity(myGeneralBundle.getString("Policy"), this);

		   // Get the policy path manager instance
		myPolicyPathMgr = PolicyPathMgr.getInstance();

		   // Add as observer so that datamodel clients can tell us when data has finished updating
		myPolicyPathMgr.addObserver(this);

		   // Create ButtonMediator for the PolicyPathPanel
		myButtonMediator = new ButtonMediator();
		// The process button is disabled here, so its disabled icon becomes the selected icon.
		myButtonMediator.setEnabledProcessButton(false);
		   // Tell the ButtonMediator to draw the icon border around the button
		myButtonMediator.setPaintUGABorder(true);

		   // Create the PolicyPathPanel 
		myPolicyPathPanel = new PolicyPathPanel(myButtonMediator);
		myPolicyPathPanel.setBorder(BorderFactory.createLineBorder(Color.black));

		   // Get the localized Button ResourceBundle
		myButtonBundle = LocaleManager.getButtonBundle();

		   // Set specifics of looks and feel of the Frame
		getContentPane().setLayout(new BorderLayout());

		   // Set the frame icon image
		if (LocaleManager.getSmallFendevexImage() != null) {
			setIconImage(LocaleManager.getSmallFendevexImage());
		}
		   // Resize the window and position on the screen...
		final int FRAME_WIDTH = 600;
		final int FRAME_HEIGHT = 440;
		final int FRAME_X_POSITION = 225;
		final int FRAME_Y_POSITION = 25;
		this.setSize(new Dimension(FRAME_WIDTH, FRAME_HEIGHT));
		this.setLocation(FRAME_X_POSITION, FRAME_Y_POSITION);

		   // Get the localized General ResourceBundle
		myGeneralBundle = LocaleManager.getGeneralBundle();
		   // Set the title of the frame
		setTitle(myGeneralBundle.getString("Global_policy_path_label"));

		   // Add the Panel to the Frame and set into desired space
		getContentPane().add(myPolicyPathPanel, "Center");

		   // Add the Button Panel to the Frame and set into desired space
		   // This panel also has the status bar
		initializeStatusBar();
		// The status bar and the standard buttons must both exist before addButtonStatusPanel()
		// and setUpdating(), which use them.
		createButtons();
		myButtons.addButtonStatusPanel(this.myButtons, this.myStatusBar, this);

		   // Update the panel with new data
		this.setUpdating(true);

		   // Refresh the data model to get latest data to create PolicyPathPanel
		myPolicyPathMgr.refreshData();

		   // Remove the activity registered with the window manager above
		GuiManager.getInstance().getWindowManager().removeActivity(this);
	} 
	
	   /** Cached class used to locate the image resources */
	private static Class imageClass;
	
	/**
	 * The checked ClassNotFoundException becomes an unchecked error, so callers need no throws
	 * clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	}
	
	/**
	 * createButtons creates the help, refresh, apply and close buttons.
	 */
	void createButtons() {
		myButtons = new StandardButtons();
		   // Add the standard buttons with this frame as their listener
		myButtons.addHelpButton(this);
		myButtons.addRefreshButton(this);
		myButtons.addApplyButton(this);
		myButtons.addCloseButton(this);
		
		   // Can only do apply if you are a super user
		PermissionLevel level = GuiManager.getInstance().getLoginInfo().getPermissionLevel();
		// Apply is enabled only for a super user; setUpdating(false) applies the same rule again.
		myButtons.getApplyButton().setEnabled(level.isSuperUser());
	}

	/**
	 * getActivityStatus returns the state of the status bar
	 * <p>&nbsp;
	 * @return false if the activity indicator is no longer running
	 */
	public boolean getActivityStatus() { return this.myStatusBar.getActivityIndicatorStatus(); }

	/**
	 * initializeStatusBar places a small computer graphic with the host
	 * name beside it
	 */
	private void initializeStatusBar() {
		String currentPage = "com.fendevex.armtech.gui.panels.images.Image";
		
		// The class is loaded once and kept in a static field shared by all frames.
		if (imageClass == null) {
			imageClass = loadClass(currentPage);
		}

		// The icon is looked up relative to the loaded class's package.
		ImageIcon computerIcon = new ImageIcon(imageClass.getResource("SmallComputer_Icon.gif"));
		String hostname = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
		this.myStatusBar = new StatusBar(computerIcon, hostname, "");
	}

	/**
	 * onApply save a set of characteristics to the data model.
	 * <p>the underlying data model will set the global state
	 * @{see ApplyActionListener}
	 */
	public void onApply() {
		// The applied UGA is built from the current button selection, not from the model's own
		// UGA.
		String ugaString = myButtonMediator.getSelectedUGA();
		UGA globalUGA = new UGA(ugaString);
		myPolicyPathModel.setUGA(globalUGA);
		PolicyPathMgr.getInstance().applyData(myPolicyPathModel);
		   // Flag that a refresh is needed due to the applied GUI changes
		PolicyPathMgr.myRefreshState = true;
		// Apply and refresh stay disabled until the next update() call resets them.
		this.setUpdating(true);
	}

	/**
	 * onClose close the window
	 * @{see CloseActionListener} 
	 */
	public void onClose() {
		this.dispose();
	}
	
	/**
	 * onHelp - display the help window
	 * @{see HelpActionListener}
	 */
	public void onHelp() {
		GuiManager.getInstance().getWindowManager().showHelpScreen(myGeneralBundle.getString("Policy_path"), "global_policy_path_window.html");
	}

	/**
	 * onRefresh refresh data on the PolicyPathPanel
	 * @{see RefreshActionListener}
	 */
	public void onRefresh() {
		this.setUpdating(true);
		refreshPolicyPath();
	}

	/**
	 * processWindowEvent refreshes the data when the window is activated
	 * or deiconified and disposes the window when it is closing
	 * @{see Frame}
	 */
	protected void processWindowEvent(WindowEvent event) { 
		// The superclass handles the event first, so registered window listeners still receive it.
		super.processWindowEvent(event);
		
		   // If the window is activated or deiconified - do a refresh if NOT the first time.
		if ((event.getID() == WindowEvent.WINDOW_ACTIVATED) || (event.getID() == WindowEvent.WINDOW_DEICONIFIED)) {
			// The first activation is skipped because the constructor has already requested a
			// refresh.
			if (!myWindowOpenFirstTime) {
				myWindowOpenFirstTime = true;
			}
			else {
				this.setUpdating(true);
				refreshPolicyPath();
			}
		}

		if (event.getID() == WindowEvent.WINDOW_CLOSING) { 
			// The frame is disposed on closing, whatever the default close operation is.
			this.dispose();
		}
	}
	
	/**
	 * refreshPolicyPath gets a new set of data
	 */
	public void refreshPolicyPath() {
		if (myPolicyPathMgr != null) {
			myPolicyPathMgr.refreshData();
		}
	}

	/**
	 * setUpdating updates the status bar and the apply and refresh buttons
	 * <p>&nbsp;
	 * @param isUpdating true if the model is changing and needs to
	 * notify any clients that data has been updated
	 */
	protected void setUpdating(boolean isUpdating) {
		if (isUpdating) {
			myStatusBar.setInformationText(myGeneralBundle.getString("Updating_policy_path"));
			myStatusBar.start();
			// Apply and refresh are enabled again only by setUpdating(false), which update()
			// calls.
			myButtons.getApplyButton().setEnabled(false);
			myButtons.getRefreshButton().setEnabled(false);
		}
		else {
			myStatusBar.setInformationText(myGeneralBundle.getString("Current_policy_path"));
			myStatusBar.stop();

			PermissionLevel level = GuiManager.getInstance().getLoginInfo().getPermissionLevel();
			// After an update, Apply follows the same super-user rule as in createButtons().
			myButtons.getApplyButton().setEnabled(level.isSuperUser());
			myButtons.getRefreshButton().setEnabled(true);
		}
	}

	/**
	 * update is notified from the data model of changes
	 * <p>does a little bit of work and then passes on the
	 * notification to the clients that need to know that
	 * data has changed and changes occurred.
	 * @{see java.util.Observer}
	 * @param observable who is notifying is
	 * @param observedObject passed on an implementation dependent object
	 */
	public void update(Observable observable, Object observedObject) {
		// Notifications from any other observable skip the model reload but still end the updating
		// state below.
		if (observable instanceof PolicyPathMgr) {
			  // Since the UGA data store has updated we should reset the
			  // internal state object of what to set the UGA data to
			myPolicyPathModel = myPolicyPathMgr.getReadWritePolicyModel();

			   // Update components when data changes
			if (myButtonMediator != null) {
				// This rebuilds every button state from the fresh model, discarding selections
				// that were not applied.
				myButtonMediator.setPolicyPathModel(myPolicyPathModel);
			}
		}

		// This runs for every notification, so the status bar stops and the buttons are enabled
		// again.
		this.setUpdating(false);
	}
}
