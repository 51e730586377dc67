package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.policypath.PolicyPathPanel;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.EventObject;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel for properties. There is a tabbed panel for the three aspects of the view properties. 
 * It handles the change of tabs and taking values from dialog to other panels.
 * 
 * @see         ColumnEditingPanel 
 * @see         SamplingPropertiesPanel
 * @see         PolicyPathPanel
 */
public class PropertiesPanel extends JPanel implements ChangeListener,HelpActionListener, ApplyActionListener,CloseActionListener
	{//////////////////
	//variables 
    private JTabbedPane myTabbedPane;
  	private ColumnEditingPanel myColumnPanel;
  	private SamplingPropertiesPanel mySamplingPanel;
  	private PolicyPathPanel myPolicyPathPanel;
    
    private boolean myUnAppliedChangesMade=false;
    private boolean myAppllyButtonAllowed=false; 

    private ViewTreeTableFeeder myFeeder;
    private boolean myIsTabbedListenerAdded=false;

    private StandardButtons myButtons;
    private StatusBar myStatusBar;
    private PolicyPathModel myPolicyPathModel;
    
   	private ResourceBundle myTreeTableBundle;
    private ResourceBundle myButtonBundle;
    
    /**
     * Keeps track of the components which changed state
     */
    private Vector myChangedItems;

    /**
     * Cached class used to locate the image resources
     */
    static Class imageClass;
	
	/**
	 * The constructor. Sets the layout, add components. 
	 * @param feeder the feeder that sends updates to the view tree table
	 * @param pathOption option passed on to the policy path panel
	 */
	public PropertiesPanel(ViewTreeTableFeeder feeder, boolean pathOption){
		
		//Save the ViewTreeTableFeeder
		myFeeder = feeder;

		//initialize the ResourceBundles
		myButtonBundle = LocaleManager.getButtonBundle();
		// The same bundle supplies the tab titles and the help title.
		myTreeTableBundle = LocaleManager.getTreeTableBundle();

		//initialize list that will hold which items changed state
		myChangedItems = new Vector();

		//set the layout
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new BorderLayout());
		add(mainPanel,BorderLayout.CENTER);

		//create the policy path panel
		myPolicyPathModel = myFeeder.getPathModel();
		myPolicyPathPanel = 
			new PolicyPathPanel(myPolicyPathModel,true, pathOption);//verison with policy path
			
		// Changes to the path model arrive in stateChanged, which records the source and enables
		// Apply. The setupButtonStatusPanel call must come before the column and sampling panels
		// are built, because they receive myButtons and myStatusBar.
		myPolicyPathModel.addChangeListener(this);//add yourself as a listener
		
		//create the dialog that will be used for the status bar and the buttons
		setupButtonStatusPanel();

		//create the columns editing panel
		myColumnPanel = new ColumnEditingPanel(myFeeder,myButtons);
		
		//create the sampling properties panel
		mySamplingPanel = new SamplingPropertiesPanel(myFeeder,myStatusBar);
		//create the tabbed panels
		myTabbedPane = new JTabbedPane(); 	 
		//fill the tabbed pane
		myTabbedPane.addTab(myTreeTableBundle.getString("properties_policy_tab"),myPolicyPathPanel);
		// Tab order gives indices 0, 1 and 2, matching POLICY_PATH, COLUMN_EDITING and
		// SAMPLING_PROPERTIES.
		myTabbedPane.addTab(myTreeTableBundle.getString("properties_attributes_tab"),myColumnPanel);
		myTabbedPane.addTab(myTreeTableBundle.getString("properties_sampling_tab"),mySamplingPanel);
		// The listener is added after the tabs. Adding the first tab selects it, and that change
		// would otherwise reach stateChanged during construction and enable Apply.
		myTabbedPane.addChangeListener(this);

		//add the tabbed pane to the panel
		mainPanel.add(myTabbedPane);
		// Leaves a 3 pixel gap below the tabs.
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0,0,3,0));
		
	}

	/**
     * Local replacement for <CODE>Class.forName()</CODE> which throws
     * <CODE>NoClassDefFoundError</CODE> instead of
     * <CODE>ClassNotFoundException</CODE> to save some nuisance when
     * declaring exceptions in code.
     * @param name name of the class to find
     * @return class as named
     */
    static Class classForName(String name) {
        // A missing class surfaces as an unchecked error, so callers need no throws clause.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    //METHODS NECESSARY TO MANAGE THE TABBED PANELS
	/**
	 * Capture events created by the button panel
	 */
	public void onApply(){
		//we need to make sure feeder is paused already
		myFeeder.pauseLockRequest(this);//see if we can get myFeeder locked
		// Commits must not overlap a running feeder. This loops, yielding the thread, until the
		// feeder reports paused; the loop has no other exit.
		while(!myFeeder.isPaused()){//if the myFeeder is already running
			Thread.currentThread().yield();
		}//let the myFeeder pause
		//Now have the following entities commit their changes
		myColumnPanel.onApply();//commit changes made in columns panel
		// Columns commit before sampling. The lock is released before playFeeder restarts the
		// feeder.
		mySamplingPanel.onApply();//commit changes made in sampling panel
		myFeeder.pauseUnLock(this);//unlock the mylist
		myFeeder.playFeeder();//release the myFeeder to restart it
	}
	/**
	 * Capture events created by the button panel
	 */
	public void onClose(){
		//reset the ColumnEditingModel so that unapplied adjustments are discarded
		myColumnPanel.resetColumnModel();
		
		//Lastly, close the dialog box (contained in the top level ancestor of PropertiesPanel)
		java.awt.Window dialog = (java.awt.Window)(this.getTopLevelAncestor());
		// The window is only hidden, not disposed, so it can be shown again. The cast requires the
		// panel to sit inside a Window.
		dialog.setVisible(false);
		
		//change focus back to parent
		myFeeder.getTreeTableFrame().toFront();
		myFeeder.getTreeTableFrame().repaint();
	}

	
	/**
	 * Capture events created by the button panel
	 */
	public void onHelp(){
		//show the help screen
		GuiManager.getInstance().getWindowManager().showHelpScreen(
			myTreeTableBundle.getString("help_title"),	//title
			"tree_view_properties_dialog.html");		//filename without path
	}

	/**
	 * Records the source of a change event, unless it is already recorded.
	 * @param ce the event that was raised.
	 */
    private void registerEvent(EventObject ce){
    	Object source = ce.getSource();
    	// Each source is recorded once; duplicates are detected by equals.
    	if(!myChangedItems.contains(source))//if this item isn't already stored
    		myChangedItems.add(source);
    }

	/**
	 * set the state of the apply button
	 * @param ok if true, apply button is enabled
	*/
	public void setAppllyButtonAllowed(boolean ok){
		myAppllyButtonAllowed = ok;
	}
	
	/**
	 * Set the selected tabbed panel
	 * @param tab the tab number : PropertiesDialog.POLICY_PATH, PropertiesDialog.COLUMN_EDITING or 
     *  PropertiesDialog.SAMPLING_PROPERTIES
	 */
	public void setTabView(int tab){
		// Valid values are 0 to 2. JTabbedPane throws IndexOutOfBoundsException for other values.
		myTabbedPane.setSelectedIndex(tab);
	}

	/**
	 * Set up the buttons and the status bar that tells the user the
     *  servername under consideration
     */   
	private void setupButtonStatusPanel(){
		//add the buttons
		myButtons = new StandardButtons();
		myButtons.addHelpButton(this);
		myButtons.addApplyButton(this);
		myButtons.addCloseButton(this);
		
		// The image class is looked up by name once and cached in the static field. If the class
		// is absent, NoClassDefFoundError is thrown.
		ImageIcon computerIcon = new ImageIcon(
                ((imageClass != null) ? imageClass :
                    (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
                        .getResource("SmallComputer_Icon.gif"));
		
		// A primary server with login info must exist when the panel is constructed.
		String serverName=GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
				
		myStatusBar = new StatusBar(computerIcon,serverName,"");
				
		//add the button status panel to the bottom panel
		myButtons.addButtonStatusPanel(myButtons, myStatusBar, this);
	}

	/**
	 * Let the properties panel know if state has changed in one of the tabs
	 * @param ce the ChangeEvent that was raised.
	 */
    public void stateChanged(ChangeEvent ce){
    	//check to see if the tabs changed
    	if(ce.getSource().equals(myTabbedPane)){// if we are changing tabs
    		// The flag is set only once, on the first tab selection with a valid index.
    		if (!myIsTabbedListenerAdded && myTabbedPane.getSelectedIndex()>=0) // if there is a change (not at startup)
    			myIsTabbedListenerAdded=true; // we don't want to start it twice
    	} else {//anything else that changes
    		// Every change, including a tab switch, falls through to enable Apply.
    		registerEvent(ce);
    	}//if
    	
		//There is now stuff to be applied
    	myButtons.getApplyButton().setEnabled(true);		
    } 

    /**
	 * Sets PropertiesPanel attributes to match the ViewTreeTableFeeder object
	 */
	public void updateDisplayedVariablesToMatchFeeder(){
		// The path panel reads its model directly; the other two panels read from the feeder.
		myColumnPanel.updateDisplayedVariablesToMatchFeeder();
		mySamplingPanel.updateDisplayedVariablesToMatchFeeder();
		myPolicyPathPanel.refreshDisplayedToMatchModel();
	}

}
