package com.fendevex.armtech.gui.panels.mainwindow;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.GuiWindowManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Main tree window. It also handles its own menu actions and lists ongoing activities in the
 * status bar.
 */
public class MainFrame extends JFrame implements ActionListener {
	private static final Dimension FRAME_SIZE = new Dimension(230, 480);

	//Class next to which the status bar images are stored
	private static final Class jtreeImage = com.fendevex.armtech.gui.panels.images.Image.class;

	MainWindowJTreePanel myPanel;
	//Management object from whence GUI windows are managed
	GuiWindowManager myWindowManager;
	GuiManager myManager;
	//Status bar (with activity indicator and a text message section
	StatusBar myStatusBar;
	//Keep track of activities
	Vector myActivityEvents = new Vector();
	//***************************************************************
	//  Menu Construction Vars
	//***************************************************************
	JScrollPane myTreeScrollPane;		//Allow to scroll the tree view if necessary
	JMenuBar myMenubar;			//The menubar instance
	JMenu myFileMenu;
	JMenu myHelpMenu;
    JWindowMenu myWindowMenu;
	JMenuItem myBlankItem;
	JMenuItem myExitItem;
	JMenuItem myContentsItem;
	JMenuItem myCurrentWindowItem;
	JSeparator myFirstSeparator;
	JMenuItem myFeedbackItem;
	JMenuItem myAboutItem;
	JMenuItem myGuiSettingsItem;
	JMenuItem myControlWindowItem;
	JMenuItem myStatusItem;
	ImageIcon myFrameImage;

	ResourceBundle myJTreeBundle;
	ResourceBundle myMenuBundle;
	ResourceBundle myGeneralBundle;
	
	public MainFrame() {
		myManager = GuiManager.getInstance();
		myWindowManager = myManager.getWindowManager();		
		
		myJTreeBundle = LocaleManager.getJTreeBundle();
		myMenuBundle = LocaleManager.getMenuBundle();
		myGeneralBundle = LocaleManager.getGeneralBundle();
		
		if (LocaleManager.getSmallFendevexImage() != null)
			setIconImage(LocaleManager.getSmallFendevexImage());
		getContentPane().setLayout(new BorderLayout());
		createMenuBar();
		myPanel = new MainWindowJTreePanel();
		setTitle(myGeneralBundle.getString("ARMTech") + " " + myJTreeBundle.getString("mainwindow_title"));
		myTreeScrollPane = new JScrollPane(myPanel);
		getContentPane().add(myTreeScrollPane, java.awt.BorderLayout.CENTER);
		//Panel at the bottom holding the status bar
		JPanel lTmpPanel = new JPanel();
		lTmpPanel.setLayout(new GridLayout(1,1));
		getContentPane().add(lTmpPanel, java.awt.BorderLayout.SOUTH);
		//Now the status bar
		ImageIcon lComputerIcon = new ImageIcon(jtreeImage.getResource("SmallComputer_Icon.gif"));
		//Get primary host for the status bar to show it
        String lCardDetail = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
		// The status bar shows the primary server's host name, so a primary server with login info
		// must exist before this frame is built.
		myStatusBar = new StatusBar(lComputerIcon, lCardDetail, "");
		lTmpPanel.add(myStatusBar);
		
		getContentPane().validate();
		
		setBounds(0,24,250,480);
		setResizable(true);
		setVisible(true);
		
	}
	//Overriden so we can exit on Window Close
	protected void processWindowEvent(WindowEvent e) {
		// Default handling runs first. Closing this window then exits the whole GUI, not just this
		// frame.
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING) { 
			GuiManager.getInstance().exitEntireGui();
		}
	}

	public void actionPerformed(ActionEvent pActionEvent) {
		//If exit menu item, exit
		if (pActionEvent.getSource().equals(myExitItem)) {
			GuiManager.getInstance().exitEntireGui();
		} else {
			//If about menu item, show about screen
			if (pActionEvent.getSource().equals(myAboutItem)) {
				myWindowManager.showAboutScreen(this);
			} else if (pActionEvent.getSource().equals(myFeedbackItem)) {
				myWindowManager.showFeedBackScreen();
			} else if (pActionEvent.getSource().equals(myContentsItem)) {
				//Now show a new instance of the help browser
				myWindowManager.showHelpScreen(myJTreeBundle.getString("Help_title"), "help.html");
			} else if (pActionEvent.getSource().equals(myCurrentWindowItem)) {
				myWindowManager.showHelpScreen(myJTreeBundle.getString("Current_window_help"), "control_window.html");
			} else if (pActionEvent.getSource().equals(myGuiSettingsItem)) {
				myWindowManager.showGuiSettingsScreen();
			} else if (pActionEvent.getSource().equals(myStatusItem)) {
				myWindowManager.showStatusTool();
			} else {
				// Any source not matched above is treated as a Window menu entry.
				windowMenuActionPerformed(pActionEvent);
			}
		}
	}

	void createMenuBar() {
		myMenubar = new JMenuBar();
		myFileMenu = new JMenu(myMenuBundle.getString("File"));
		// Mnemonic bundle entries must be Integer key codes; any other type throws
		// ClassCastException.
		myFileMenu.setMnemonic(((Integer)myMenuBundle.getObject("FileMn")).intValue());
		myHelpMenu = new JMenu(myMenuBundle.getString("Help"));
		myHelpMenu.setMnemonic(((Integer)myMenuBundle.getObject("HelpMn")).intValue());
		
		myWindowMenu = new JWindowMenu(myMenuBundle.getString("Window"));
		myWindowMenu.setMnemonic(((Integer)myMenuBundle.getObject("WindowMn")).intValue());
		
		// Placeholder item above Exit; no listener is registered on it.
		myBlankItem = new JMenuItem(" ");
		myExitItem = new JMenuItem((String)myMenuBundle.getObject("Exit"));
		myExitItem.setMnemonic(((Integer)myMenuBundle.getObject("ExitMn")).intValue());
		myStatusItem = new JMenuItem((String)myMenuBundle.getObject("Com_Status"));
		myStatusItem.setMnemonic(((Integer)myMenuBundle.getObject("StatusMn")).intValue());
		// The Exit and Status accelerators are Ctrl plus the same key code as their mnemonics.
		// Feedback and Current Window below follow the same pattern.
		myExitItem.setAccelerator(KeyStroke.getKeyStroke(((Integer)myMenuBundle.getObject("ExitMn")).intValue(),java.awt.Event.CTRL_MASK, false)); 
		myStatusItem.setAccelerator(KeyStroke.getKeyStroke(((Integer)myMenuBundle.getObject("StatusMn")).intValue(),java.awt.Event.CTRL_MASK, false)); 
		myContentsItem = new JMenuItem((String)myMenuBundle.getObject("Contents"));
		myContentsItem.setMnemonic(((Integer)myMenuBundle.getObject("ContentsMn")).intValue());
		// Contents takes its Ctrl accelerator from the Help menu's mnemonic, not its own.
		myContentsItem.setAccelerator(KeyStroke.getKeyStroke(((Integer)myMenuBundle.getObject("HelpMn")).intValue(),java.awt.Event.CTRL_MASK, false));		
		myCurrentWindowItem = new JMenuItem((String)myMenuBundle.getObject("Current_Window"));
		myCurrentWindowItem.setMnemonic(((Integer)myMenuBundle.getObject("Current_WindowMn")).intValue()); 
		myFirstSeparator = new JSeparator();
		myFeedbackItem = new JMenuItem((String)myMenuBundle.getObject("Feed_back"));
		int feedbackMnemonic = ((Integer)myMenuBundle.getObject("FeedbackMn")).intValue();
		myFeedbackItem.setMnemonic(feedbackMnemonic);
		myFeedbackItem.setAccelerator(KeyStroke.getKeyStroke(feedbackMnemonic,java.awt.Event.CTRL_MASK, false));

		myAboutItem = new JMenuItem((String)myMenuBundle.getObject("About"));
		int aboutOpMn = ((Integer)myMenuBundle.getObject("AboutOpMn")).intValue();
		myAboutItem.setMnemonic(aboutOpMn);
		// About has its own accelerator key, separate from its mnemonic.
		int aboutOpAc = ((Integer)myMenuBundle.getObject("AboutOpAc")).intValue();
		myAboutItem.setAccelerator(KeyStroke.getKeyStroke(aboutOpAc,java.awt.Event.CTRL_MASK, false));
		
		myGuiSettingsItem = new JMenuItem((String)myMenuBundle.getObject("Gui_Settings"));
		myMenubar.add(myFileMenu);
		myMenubar.add(myWindowMenu);
		myMenubar.add(myHelpMenu);
		//Add the exit menu item
		myFileMenu.add(myBlankItem);
		myFileMenu.add(myExitItem);
		//Add the contents menu item
		myHelpMenu.add(myContentsItem);
		//Add the current window help menu item
		myCurrentWindowItem.setAccelerator(KeyStroke.getKeyStroke(((Integer)myMenuBundle.getObject("Current_WindowMn")).intValue(),java.awt.Event.CTRL_MASK, false)); 
		myHelpMenu.add(myCurrentWindowItem);
		myHelpMenu.add(myFirstSeparator);
		//Add the feedback and about menu items
		myHelpMenu.add(myFeedbackItem);
		myHelpMenu.add(myAboutItem);
		
		this.setJMenuBar(myMenubar);

		//add an action listener on the exit option
		myExitItem.addActionListener(this);
		myStatusItem.addActionListener(this);
		///add an action listener on the gui settings option
		myGuiSettingsItem.addActionListener(this);
		//add an action listener on the help menu requests
		myCurrentWindowItem.addActionListener(this);
		myAboutItem.addActionListener(this);
		myFeedbackItem.addActionListener(this);
		myContentsItem.addActionListener(this);
	}

	//***************************************************************
	//  Main Screen Status Info
	//***************************************************************
	private void rebuildActivityMessage() {
		String lMessage = "";
		// Walks from the end so the newest message comes first, each preceded by a space.
		// Activities A then B give " B A"; an empty list gives "".
		for (int lLoop = myActivityEvents.size()-1; lLoop >= 0; lLoop--) {
			String lTmpMessage = ((ActivityEvent)myActivityEvents.get(lLoop)).myMessage;
			lMessage +=  " " + lTmpMessage;
		}
		//Set status bar text
		myStatusBar.setInformationText(lMessage);
	}
	//Remove activity when complete
	public synchronized void removeActivity(Object pActivityObject) {
		//Find the event
		for (int lLoop = myActivityEvents.size()-1; lLoop >= 0; lLoop--) {
			// Every event registered for this same object is removed. Walking backwards keeps
			// removal from skipping entries.
			if (((ActivityEvent)myActivityEvents.get(lLoop)).myActivityObject == pActivityObject) {
				ActivityEvent lTmp = (ActivityEvent) myActivityEvents.remove(lLoop);
			}
		}
		//If no activity, stop the activity indicator
		if (myActivityEvents.size() == 0)
			myStatusBar.stop();
		// The indicator stops only once the list is empty. The text is rebuilt either way, so an
		// empty list clears it.
		rebuildActivityMessage();
	}
	//Set launching text
	public void setLaunchingText(String pText) {
		// This text lasts only until the next activity is submitted or removed, which rebuilds the
		// message.
		myStatusBar.setInformationText(pText);
	}
	public void setStatusBarText(String text) {
		// This text goes to the tree panel, not to myStatusBar.
		this.myPanel.setStatusText(text);
	}
	//New activity immediate start of activity indicator
	public synchronized void submitActivity(String pMessage, Object pActivityObject) {
		//Start the activity indicator
		myStatusBar.start();
		//Create the activity event
		ActivityEvent lEvent = new ActivityEvent(pMessage, pActivityObject, System.currentTimeMillis());
		//Add to the end of the activity list
		myActivityEvents.add(lEvent);

		// Submit and remove are both synchronized on this frame, so the list does not change while
		// the message is rebuilt.
		rebuildActivityMessage();
	}
	
	/**
	 * Matches the source to a Window menu item by the part of each toString() from "alignmentX"
	 * on. If either string lacks it, indexOf gives -1 and substring throws.
	 */
	private void windowMenuActionPerformed(ActionEvent event) {
		int itemCount = myWindowMenu.getItemCount();
		for (int k = 0; k < itemCount; k++) {
			int sourceIndex = event.getSource().toString().indexOf("alignmentX");
			int itemIndex = myWindowMenu.getItem(k).toString().indexOf("alignmentX");
			if (event.getSource().toString().substring(sourceIndex).equals(myWindowMenu.getItem(k).toString().substring(itemIndex))) {
				// Menu item k is taken to be frame k in the list built when the popup last opened.
				myWindowMenu.getFrameReference(k).toFront();
				break;
			}
			
		}
	}
	
}
