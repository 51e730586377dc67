package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.GuiWindowManager;
import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.panels.resourceconfiguration.AddChildDialog;
import com.fendevex.armtech.gui.panels.toolbar.ArmMenuBar;
import com.fendevex.armtech.gui.panels.toolbar.ToolBar;
import com.fendevex.armtech.gui.panels.toolbar.ToolBarButton;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.util.UserInput;
import com.fendevex.armtech.gui.util.UserInputReceiver;
import com.fendevex.swing.StatusBar;
import com.fendevex.swing.treetable.DefaultTreeTableNode;
import com.fendevex.swing.treetable.TreeTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;

/**
 * This class provides the main view tree table window.  It also provides access
 * to the tree table allowing other windows to register as
 * listeners.
 */
public class ViewTreeTableFrame extends javax.swing.JFrame 
    implements ActionListener, UserInputReceiver, ChangeListener, ItemListener, KeyListener, 
    MouseListener
{
    static public final boolean COMMENTS = false;
    
    // Some references and information about the call.

    private ViewTreeTableFeeder myFeeder;   // view tree table feeder linked to this window
	private ViewTreeTableCommonInterface myCommonInfo;
	GuiWindowManager myWindowManager;    
    boolean myConfigurationMode = false;    
    
    // The tree table
    
    ViewTreeTable myViewTreeTable;
	private ViewTreeTablePanel myTreeTablePanel;
    
    /**
     * This is the initial mode, applied to the check boxes by the constructor.
     */
    private int myColumnResizeMode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
    
    private int myTreeStructureColumnNumber = 0;

    // Properties dialog
    
    private PropertiesDialog myPropertiesDialog;
    
    // Status bar

    StatusBar myStatusBar = new StatusBar();
	
	ArmMenuBar myMenuBar = new ArmMenuBar(); // the menu bar
	
	// Tool bar
	
	ToolBar myViewingToolBar;
    ToolBar myConfigurationToolBar;
    /**
     * This is null until setMode first runs, and after that it is whichever toolbar is shown.
     */
    ToolBar myCurrentToolBar; 
    
    // The menubar options
    
    JMenu myEditMenu;
    JMenuItem myNewMenuItem;
    JMenuItem myPropertiesItem;
    JSeparator mySeparator = new JSeparator();
    JMenuItem myExitItem;
	JMenuItem mySamplingProperties;
	JMenuItem myEditColumnsItem;
	JMenuItem myEntityItem;
	JCheckBoxMenuItem myColumnSizeItem;
    JMenuItem myEntityConfigItem;
    JCheckBoxMenuItem myColumnSizeConfigItem;
    JMenuItem myContentsItem;
	JMenuItem myCurrentWindowItem;
    JMenuItem myProperties;
    JMenuItem myViewPathItem;
	JMenuItem myNewViewWindowItem;
	JMenuItem myShowUsersItem;
	JMenuItem myShowGroupsItem;
	JMenuItem myShowAppsItem;
	JMenuItem myShowProcsItem;
	
    JMenu myConfigMenu;
    JMenuItem myAddApplicationMenuItem;
    JMenuItem myAddGroupMenuItem;
    JMenuItem myAddUserMenuItem;
    
    JPopupMenu myPopup = new JPopupMenu();
    
    JMenu myViewConfigMenu;
	
	// The toolbar options.
	
	ToolBarButton myNewToolBarButton;
	ToolBarButton myFilePropertiesButton;
	ToolBarButton myPauseButton;
	ToolBarButton myPolicyButton;
	ToolBarButton myPlayButton;
	ToolBarButton myUserButton;
	ToolBarButton myGroupButton;
	ToolBarButton myApplicationButton;
	ToolBarButton myProcessButton;
	ToolBarButton myEntitiesPropertiesButton;
    ToolBarButton myRefreshButton;
    ToolBarButton myAddApplicationButton;
    ToolBarButton myAddGroupButton;
	ToolBarButton myAddUserButton;
    
    // Message resource bundles.
    
	ResourceBundle myMenuBundle;    
    ResourceBundle myTreeTableBundle;
    ResourceBundle myJTreeBundle;
    ResourceBundle myGeneralBundle;
    ResourceBundle myRCBundle;    
	
    // Add Child dialog.
    
    AddChildDialog myAddChildDialog;

    ////////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Constructor.
	 */   
	public ViewTreeTableFrame(ViewTreeTableFeeder feeder, boolean configurationMode) {
        
        // The mode is fixed for the life of the frame. setMode is private and is only called from
        // this constructor.
        myConfigurationMode = configurationMode;        
        
        myFeeder = feeder;
        myCommonInfo = feeder.myCommonInfo;
        myWindowManager = GuiManager.getInstance().getWindowManager();
        
        // Set small fendevex image.

        if (LocaleManager.getSmallFendevexImage() != null) {
            // The icon is set only when the small image is available.
            setIconImage(LocaleManager.getSmallFendevexImage());
        }
        
        // Get reqource bundles for the menubar and tooltips
 
        myMenuBundle = LocaleManager.getMenuBundle();
        myTreeTableBundle = LocaleManager.getTreeTableBundle();
        myJTreeBundle = LocaleManager.getJTreeBundle();
        myGeneralBundle = LocaleManager.getGeneralBundle();
        myRCBundle = LocaleManager.getResourceConfigurationBundle();
        
        // Lay out the frame
        
        layoutMainPanels();
        
		// Add the toolbars
        
		addToolBar();
        
		// Add menus and mouse actions
        
		addMenusAndMouseActions();
        
        // Set the mode - this will set up the toolbar
        // and menu with the appropriate options.
        
        setMode(myConfigurationMode);        
        
        // Create the properties dialog

        myPropertiesDialog = new PropertiesDialog(
            ViewTreeTableFrame.this,
            myGeneralBundle.getString("ARMTech") + " " + myTreeTableBundle.getString("properties_title"), 
            myFeeder,
            myConfigurationMode
        );
        
        // Indicate that we want to resize the columns.
        
        setColumnResizeMode(myColumnResizeMode);
        
        // Create a reusable AddChildDialog
        
        myAddChildDialog = new AddChildDialog(myFeeder);        
    }
	
	/**
	 * Handles all action events for the Tree Table Frame.
	 */
    public void actionPerformed(ActionEvent e)
    {
		Object ev = e.getSource();
		
        // The add menu items use the same logic as the toolbar buttons.
        
        if (ev.equals(myAddApplicationMenuItem)) {            
            onAddAplication();
        }
        if (ev.equals(myAddGroupMenuItem)) {
            onAddGroup();
        }
        if (ev.equals(myAddUserMenuItem)) {            
            onAddUser();
        }

		// The tier level menu uses the same logic for the menu and toolbar.
        
		if (ev.equals(myShowUsersItem)) {
			showUsers();
		}
		if (ev.equals(myShowGroupsItem)) {
			showGroups();
		}
		if (ev.equals(myShowAppsItem)) {
			showApplications();
		}
		if (ev.equals(myShowProcsItem)) {
			showProcesses();
		}
        
        // The consumer properties popup and menu items all do the same thing.
        
        if (ev.equals(myProperties)  || ev.equals(myEntityItem) || ev.equals(myEntityConfigItem)) {
            showEntityDialog();
        }
        
        // Help screen
        
        if (ev.equals(myContentsItem)) {
            GuiManager.getInstance().getWindowManager().showHelpScreen(myJTreeBundle.getString("Help_title"), "help.html");
        }
        
        // Current Window menu item - shows the help for this window.
        
	    else if (ev.equals(myCurrentWindowItem)) {
            onHelp();
        }	       
	    
	    // Indicate from the File menu that the user wishes to see the
	    // View Tree Table properties dialog.
			
		else if (ev.equals(myPropertiesItem)) {
            showPropertiesDialog();
		}
		else if (ev.equals(myNewViewWindowItem)) {
            // Get the window manager to create a new view tree table with wizard
            GuiManager.getInstance().getWindowManager().newViewTreeTableWizard();
		}			
	    
	    // The Edit/Sampling Properties menu selection shows the properties
	    // dialog, first making sure that the dialog will display 
		// the correct tab.
		
		if (ev.equals(mySamplingProperties)) {
          	// The tab must be chosen before the dialog is shown, so it opens on sampling (2).
          	myPropertiesDialog.setTabView(PropertiesDialog.SAMPLING_PROPERTIES);
			showPropertiesDialog();
		}
		
        // The View Path menu selection shows the properties dialog,
		// first making sure that the dialog will display 
		// the correct tab.
        
		if (ev.equals(myViewPathItem)) {
          	// This opens the dialog on the path tab (0).
          	myPropertiesDialog.setTabView(PropertiesDialog.POLICY_PATH);
			showPropertiesDialog();
		}

		// The Edit/Displayed Columns menu selection shows the properties
		// dialog, first making sure that the dialog will display 
		// the correct tab.
		
		if (ev.equals(myEditColumnsItem)) {
          	// This opens the dialog on the displayed-columns tab (1).
          	myPropertiesDialog.setTabView(PropertiesDialog.COLUMN_EDITING);
			showPropertiesDialog();
		}
        
        // Exit
        
		if (ev.equals(myExitItem)) {
            onClose();
		}
    }
	
    /**
     * Indicates if we are dealing with a configuration mode view 
     * tree table window.
     */
    public boolean getIsInConfigurationMode() {
        return myConfigurationMode;
    }
    
	/**
	 * Adds the Main menu and corresponding menu choices as well as 
	 *  defines the mouse actions for the Tree Table Frame.
	 */
    void addMenusAndMouseActions()
	{
	    // The configuration menu.

	    myConfigMenu = new JMenu((String) myMenuBundle.getObject("Config_Menu"));
	    int mn = ((Integer) myMenuBundle.getObject("ConfigMn")).intValue();
	    myConfigMenu.setMnemonic(mn);
        
        // Add Application
        
        myAddApplicationMenuItem = new JMenuItem((String)myMenuBundle.getObject("Add_Application"));
        mn = ((Integer) myMenuBundle.getObject("AddAppMn")).intValue();
        myAddApplicationMenuItem.setMnemonic(mn);
        // Each accelerator is Ctrl plus the item's own mnemonic key.
        int accel = mn;
        myAddApplicationMenuItem.setAccelerator(KeyStroke.getKeyStroke(accel, Event.CTRL_MASK, false));        
        
        // Add Group
        
        myAddGroupMenuItem = new JMenuItem((String)myMenuBundle.getObject("Add_Group"));
        mn = ((Integer) myMenuBundle.getObject("AddGroupMn")).intValue();
        myAddGroupMenuItem.setMnemonic(mn);
        accel = mn;
        myAddGroupMenuItem.setAccelerator(KeyStroke.getKeyStroke(accel, Event.CTRL_MASK, false));
        
        // Add User
        
        myAddUserMenuItem = new JMenuItem((String)myMenuBundle.getObject("Add_User"));
        mn = ((Integer) myMenuBundle.getObject("AddUserMn")).intValue();
        myAddUserMenuItem.setMnemonic(mn);
        accel = mn;
        myAddUserMenuItem.setAccelerator(KeyStroke.getKeyStroke(accel, Event.CTRL_MASK, false));
                
        myConfigMenu.add(myAddApplicationMenuItem);
        myConfigMenu.add(myAddGroupMenuItem);
        myConfigMenu.add(myAddUserMenuItem);
        
        myAddApplicationMenuItem.addActionListener(this);
        myAddGroupMenuItem.addActionListener(this);
        myAddUserMenuItem.addActionListener(this);
        
		// The Edit menu.
        
		myEditMenu = new JMenu((String) myMenuBundle.getObject("Edit"));
		myEditMenu.setMnemonic(((Integer) myMenuBundle.getObject("EditMn")).intValue());
		myMenuBar.add(myEditMenu, 1);
        
		// The File menu items.
		
        // New
        
		myNewViewWindowItem = new JMenuItem((String) myMenuBundle.getObject("New_View"));
		mn = ((Integer) myMenuBundle.getObject("NewMn")).intValue();
		myNewViewWindowItem.setMnemonic(mn);
		myNewViewWindowItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        
        // View tree view/configuration properties  

        myPropertiesItem = new JMenuItem((String) myMenuBundle.getObject("Tree_Properties"));
		mn = ((Integer) myMenuBundle.getObject("PropertiesMn")).intValue();
		myPropertiesItem.setMnemonic(mn);
		myPropertiesItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));

        // Close
        
		myExitItem = new JMenuItem((String) myMenuBundle.getObject("Close"));
		mn = ((Integer) myMenuBundle.getObject("CloseMn")).intValue();
		myExitItem.setMnemonic(mn);
		// The accelerator comes from ExitMn, not the CloseMn used for the mnemonic.
		mn = ((Integer) myMenuBundle.getObject("ExitMn")).intValue();
		myExitItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));

		myMenuBar.addmenuitem(myMenuBar.myFileMenu, myNewViewWindowItem);
		myMenuBar.addmenuitem(myMenuBar.myFileMenu, myPropertiesItem);
        
		myMenuBar.myFileMenu.add(mySeparator);
		myMenuBar.addmenuitem(myMenuBar.myFileMenu, myExitItem);

		// The Edit menu items.

		// The sampling properties menu item.

		mySamplingProperties = new JMenuItem((String) myMenuBundle.getObject("Sampling_Properties"));
		mn = ((Integer) myMenuBundle.getObject("SamplingMn")).intValue();
		mySamplingProperties.setMnemonic(mn);		
        mySamplingProperties.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
		
		// The displayed columns menu item.

		myEditColumnsItem = new JMenuItem((String) myMenuBundle.getObject("Displayed_Columns"));
		mn = ((Integer) myMenuBundle.getObject("DisplayColMn")).intValue();
		myEditColumnsItem.setMnemonic(mn);
		myEditColumnsItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));     
        
        // View Path
        
        myViewPathItem = new JMenuItem((String) myMenuBundle.getObject("View_Path"));
		mn = ((Integer) myMenuBundle.getObject("ViewsMn")).intValue();
		myViewPathItem.setMnemonic(mn);
		myViewPathItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK)); 
        myViewPathItem.addActionListener(this);        
        
        // Add sampling properties, Displayed columns and path to menu
		
		myEditMenu.add(mySamplingProperties);
		myEditMenu.add(myEditColumnsItem);
        myEditMenu.add(myViewPathItem);

		// The View menu

        myViewConfigMenu = new JMenu((String) myMenuBundle.getObject("View_Menu"));
        mn = ((Integer) myMenuBundle.getObject("ViewMn")).intValue();
        myViewConfigMenu.setMnemonic(mn);
        
        // The column resize checkbox menu items for both modes.
        
        myColumnSizeItem =  new JCheckBoxMenuItem(myMenuBundle.getString("Resize_columns_menuitem_text"), false);
        mn = ((Integer) myMenuBundle.getObject("ToggleResize")).intValue();
        myColumnSizeItem.setMnemonic(mn);		
        myColumnSizeItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));        
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myColumnSizeItem);
        myColumnSizeItem.addItemListener(this);
		
        // This is a second item with the same text, mnemonic and accelerator, for the
        // configuration View menu. Only one of the two View menus is ever in the bar.
        myColumnSizeConfigItem =  new JCheckBoxMenuItem(myMenuBundle.getString("Resize_columns_menuitem_text"), false);
        myColumnSizeConfigItem.setMnemonic(mn);		
        myColumnSizeConfigItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));        
		myMenuBar.addmenuitem(myViewConfigMenu, myColumnSizeConfigItem);
        myColumnSizeConfigItem.addItemListener(this);        
		
        // And the view properties for the resource consumers.
        
        // Add a separator.
        
        myMenuBar.myViewMenu.addSeparator();
        myViewConfigMenu.addSeparator();
        
		// The properties menu item.
        
        myEntityItem = new JMenuItem((String) myMenuBundle.getObject("Consumer_Properties"));
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myEntityItem);
		myEntityItem.setMnemonic(((Integer) myMenuBundle.getObject("ResourceMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ResourceMn")).intValue();
		myEntityItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myEntityItem.addActionListener(this);
        
        // Configuration mode properties menu.
        
        myEntityConfigItem = new JMenuItem((String) myMenuBundle.getObject("Consumer_Properties"));
		myMenuBar.addmenuitem(myViewConfigMenu, myEntityConfigItem);
		myEntityConfigItem.setMnemonic(((Integer) myMenuBundle.getObject("ResourceMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ResourceMn")).intValue();
		myEntityConfigItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myEntityConfigItem.addActionListener(this);
		
		// Add a separator.
        
        myMenuBar.myViewMenu.addSeparator();			
		
		// The Show Users menu item.
		
		myShowUsersItem = new JMenuItem((String) myMenuBundle.getObject("Show_Users"));
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myShowUsersItem);
		myShowUsersItem.setMnemonic(((Integer) myMenuBundle.getObject("ShowUserMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ShowUserMn")).intValue();
        myShowUsersItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myShowUsersItem.addActionListener(this);
		
		// The Show Groups menu item.
		
		myShowGroupsItem = new JMenuItem((String) myMenuBundle.getObject("Show_Groups"));
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myShowGroupsItem);
		myShowGroupsItem.setMnemonic(((Integer) myMenuBundle.getObject("ShowGroupMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ShowGroupMn")).intValue();
        myShowGroupsItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myShowGroupsItem.addActionListener(this);
		
		// The Show Applications menu item.
		
		myShowAppsItem = new JMenuItem((String) myMenuBundle.getObject("Show_Apps"));
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myShowAppsItem);
		myShowAppsItem.setMnemonic(((Integer) myMenuBundle.getObject("ShowAppMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ShowAppMn")).intValue();
        myShowAppsItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK)); 
        myShowAppsItem.addActionListener(this);
		
		// The Show Processes menu item.
		
		myShowProcsItem = new JMenuItem((String) myMenuBundle.getObject("Show_Procs"));
		myMenuBar.addmenuitem(myMenuBar.myViewMenu, myShowProcsItem);
		myShowProcsItem.setMnemonic(((Integer) myMenuBundle.getObject("ShowProcMn")).intValue());
		mn = ((Integer) myMenuBundle.getObject("ShowProcMn")).intValue();
		myShowProcsItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myShowProcsItem.addActionListener(this);
		
		// Add Help menus

		myContentsItem = new JMenuItem((String) myMenuBundle.getObject("Contents"));
		mn = ((Integer) myMenuBundle.getObject("ContentsMn")).intValue();
		myContentsItem.setMnemonic(mn);
		// The accelerator comes from HelpMn, not the ContentsMn used for the mnemonic.
		mn = ((Integer) myMenuBundle.getObject("HelpMn")).intValue();
		myContentsItem.setAccelerator(KeyStroke.getKeyStroke(mn, Event.CTRL_MASK));
        myContentsItem.addActionListener(this);
		myMenuBar.addmenuitem(myMenuBar.myHelpMenu, myContentsItem);
		myCurrentWindowItem = new JMenuItem((String) myMenuBundle.getObject("Current_Window"));
		myCurrentWindowItem.setAccelerator(KeyStroke.getKeyStroke(((Integer) myMenuBundle.getObject("Current_WindowMn")).intValue(), Event.CTRL_MASK, false));
		myCurrentWindowItem.setMnemonic(((Integer) myMenuBundle.getObject("Current_WindowMn")).intValue());
        myCurrentWindowItem.addActionListener(this);
		myMenuBar.addmenuitem(myMenuBar.myHelpMenu, myCurrentWindowItem);
        
        // The Properties popup menu.
        
        myProperties = new JMenuItem((String) myMenuBundle.getObject("Consumer_Properties"));
        myProperties.addActionListener(this);
        myPopup.add(myProperties);
        
        // Listen to events
        
        myNewViewWindowItem.addActionListener(this);
        myPropertiesItem.addActionListener(this);
        myExitItem.addActionListener(this);
		myEditColumnsItem.addActionListener(this);
		mySamplingProperties.addActionListener(this); 		
        
        // Add a mouse listener on the tree table.
        
		myViewTreeTable.addMouseListener(
			new MouseAdapter() {
				// The popup trigger arrives on press on some platforms and on release on others,
				// so every mouse stage is checked.
				public void mouseClicked(MouseEvent e) {
                    showPopup(e);
				}
				public void mousePressed(MouseEvent e) {                    
                    // isMetaDown is true for the right mouse button, so the row under the pointer
                    // is selected before the popup appears.
                    if (e.isMetaDown()) {
                        rightClick(e);                        
                        showPopup(e);
                        // The button is enabled on any press. showEntityDialog reports when
                        // nothing is selected.
                        myEntitiesPropertiesButton.setEnabled(true);
                    }
                    showPopup(e);
                    myEntitiesPropertiesButton.setEnabled(true);
                }
				public void mouseReleased(MouseEvent e) {
					showPopup(e);
				}
			}
		);
        
        myViewTreeTable.getTableHeader().addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                  colunmHeadingClicked(e);
                }
            }
        );                                                 
        
        // Listen to mouse clicks on the ViewTreeTable
        
        myViewTreeTable.addMouseListener(
            new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent me) {
                    // A right click selects the single cell under the pointer, and the popup then
                    // acts on that row.
                    if (me.isMetaDown()) {
                        int row = myViewTreeTable.rowAtPoint(me.getPoint()),
                        column = myViewTreeTable.columnAtPoint(me.getPoint());
                        myViewTreeTable.setColumnSelectionInterval(column, column);
                        myViewTreeTable.setRowSelectionInterval(row, row);
                        showPopup(me);
                    }
                }
            }
        );
        
    }
	
	/**
	 * Sets up the toolbar for the Tree Table Frame or add ToolBar component
	 *  to the Tree Table Frame.
	 */
	void addToolBar()
	{
		
		// Create Viewing mode Toolbar
        
		myViewingToolBar = new ToolBar();
		myViewingToolBar.setFloatable(false);
        
        // Create the different buttons for the viewing mode toolbar.
        
		myNewToolBarButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("New"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "new.gif", myTreeTableBundle.getString("New_tooltip"));
		// The bundle string View_tooltip serves as both the input text and the tooltip.
		// receiveUserInput matches on the same key.
		myFilePropertiesButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("View_tooltip"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "properties_button.gif", myTreeTableBundle.getString("View_tooltip"));
		myPauseButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("Pause_tooltip"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "pause_button.gif", myTreeTableBundle.getString("Pause_tooltip"));
		myPlayButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("Play_tooltip"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "play_button.gif", myTreeTableBundle.getString("Play_tooltip"));
		myUserButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("user"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "user_16.gif", myTreeTableBundle.getString("User_tooltip"));
		myGroupButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("group"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "group_16.gif", myTreeTableBundle.getString("Group_tooltip"));
		myApplicationButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("application"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "application_16.gif", myTreeTableBundle.getString("Application_tooltip"));
		myProcessButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("process"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "process_16.gif", myTreeTableBundle.getString("Process_tooltip"));
		myPolicyButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("policy"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "policy.gif", myTreeTableBundle.getString("Policy_tooltop"));
		myEntitiesPropertiesButton = new ToolBarButton(new UserInput(myTreeTableBundle.getString("consumer_properties"), UserInput.AFTER_FINISHED_CURRENT_TASK), this, "entity_properties.gif", myTreeTableBundle.getString("Consumer_tooltip"));
		// The button starts disabled. Any press on the table or any state change from the table
		// enables it.
		myEntitiesPropertiesButton.setEnabled(false);
        
        // Assemble the tool bar.
        
		myViewingToolBar.add(myNewToolBarButton);
		myViewingToolBar.addSeparator();
		myViewingToolBar.add(myFilePropertiesButton);
		myViewingToolBar.addSeparator();
		myViewingToolBar.add(myPauseButton);
		myViewingToolBar.add(myPlayButton);
		myViewingToolBar.addSeparator();
		myViewingToolBar.add(myUserButton);
		myViewingToolBar.add(myGroupButton);
		myViewingToolBar.add(myApplicationButton);
		myViewingToolBar.add(myProcessButton);
		myViewingToolBar.add(myPolicyButton);
		myViewingToolBar.addSeparator();
		myViewingToolBar.add(myEntitiesPropertiesButton);
        
        // Create Configuration mode Toolbar
        
        myConfigurationToolBar = new ToolBar();
        myConfigurationToolBar.setFloatable(false);
        
        // Create the different buttons for the configuration mode toolbar.
        
        myRefreshButton = new ToolBarButton(new UserInput("Refresh", UserInput.AFTER_FINISHED_CURRENT_TASK), this, "play_button.gif", (String)myTreeTableBundle.getObject("Refresh_tooltip"));
        myAddApplicationButton = new ToolBarButton(new UserInput("Add_application", UserInput.AFTER_FINISHED_CURRENT_TASK), this, "application_16.gif", (String)myRCBundle.getObject("add_app_tp"));
        myAddGroupButton = new ToolBarButton(new UserInput("Add_group", UserInput.AFTER_FINISHED_CURRENT_TASK), this, "add_group_16.gif", (String)myRCBundle.getObject("add_group_tp"));
        myAddUserButton = new ToolBarButton(new UserInput("Add_user", UserInput.AFTER_FINISHED_CURRENT_TASK), this, "add_user_16.gif", (String)myRCBundle.getObject("add_user_tp"));

        // Assemble the configuration tool bar
        
        myConfigurationToolBar.add(myAddApplicationButton);
        myConfigurationToolBar.add(myAddGroupButton);
        myConfigurationToolBar.add(myAddUserButton);
        myConfigurationToolBar.addSeparator();
        // The same button instance is added to both toolbars. A Swing component has a single
        // parent, so setMode puts it back into the toolbar it shows.
        myConfigurationToolBar.add(myEntitiesPropertiesButton);
        myConfigurationToolBar.addSeparator();
        myConfigurationToolBar.add(myRefreshButton);
        		
		// Indicate where to display the Toolbar (at the top)
        
		getContentPane().add(myViewingToolBar, BorderLayout.NORTH);
	}

    /**
     * Sets the add child buttons and menu options enabled as required.
     */
    private void checkAddChildButtons(InputEvent ev) {
        // Only configuration mode has add-child controls. Events from other sources, such as the
        // header, do not re-evaluate them.
        if (myConfigurationMode && ev.getSource().equals(myViewTreeTable)) {
            setAddChildButtonsEnabled();
        }
    }
    
    /**
     *Indicates to the view feeder that the sort column or direction should be 
     * changed.  */
    public void colunmHeadingClicked(MouseEvent e) {                
       // columnAtPoint returns -1 outside any column, which the range test rejects.
       int col = myViewTreeTable.getTableHeader().columnAtPoint(e.getPoint());  
       if ((col >= 0) && (col < myViewTreeTable.getColumnCount())) {
           String columnName = myViewTreeTable.getColumnName(col);
           // A different column becomes the new sort attribute and keeps the current direction.
           // Clicking the same column again flips the direction.
           if (!myFeeder.getSortAttribute().equalsIgnoreCase(columnName)) {
               myFeeder.setSortAttribute(columnName);
           } else {
               // Toggle the sort direction.
               if (myFeeder.getSortDirection() == 1) {
                   myFeeder.setSortDirection(0);
               } else {
                   myFeeder.setSortDirection(1);
               }                           
           }
        }
      // The tree is rebuilt and the feeder restarted on every header click, even one outside the
      // columns.
      DefaultTreeTableNode root = (DefaultTreeTableNode)myFeeder.getViewModel()
              .getRoot();
        myFeeder.getViewModel().nodeStructureChanged(root);
        myFeeder.playFeeder();
    }
    
    /**
     * Displays the add child dialog.  The add child dialog is only displayed
     * when running the enterprise edition.      
     */
    private void displayAddChildDialog() {
        // Outside the enterprise edition, or with no row selected, this does nothing and gives the
        // user no message.
        if (PolicyPathMgr.getInstance().isEnterprise()) {
            ViewNode parentNode = (ViewNode)myViewTreeTable.getSelectedNode();
            if (parentNode != null && myViewTreeTable.getSelectedRow() >= 0) {
                getAddChildDialog().activateToAddChildOf(parentNode);
            }
        }
    }

    /**
     * Handles the disposal of the view tree table frame, this involves the
     * properties dialog and the superclasses.
     */
    public void dispose() {
        // The properties dialog is owned by this frame, so it is disposed before the frame itself.
        myPropertiesDialog.dispose();
        super.dispose();
    }
    
    /**
     * A child dialog is created as required.
     */
    private AddChildDialog getAddChildDialog() {
        // The constructor already creates the dialog. This recreates it only if the field is null.
        if (myAddChildDialog == null) {
            myAddChildDialog = new AddChildDialog(myFeeder);
        }
        return myAddChildDialog;
    }
    
    /**
     * Gets the node type corresponding to the child rows in the viewtreetable.
     */
    private int getChildNodeTypeAt(ViewNode currentParentNode) {
        // This returns the consumer type of the hierarchy level below the node's own level. That
        // level decides what may be added as a child.
        return myFeeder.getViewModel().getHierarchyModel().getLevelAfter(currentParentNode.getHierarchyNode()).getResourceConsumerType().getType();        
    }

    public int getColumnResizeMode() {
        return myColumnResizeMode;
    }
    
    /**
     * Allows us to obtain a reference to the internal Java tre object.  This can
     * then be used to access the Java tree.
     */
    public JTree getJTree() {
        return myViewTreeTable.getJTree();
    }

    public String getTitleString() {
        // Configuration mode has a fixed title. Viewing mode shows the hierarchy path descriptor.
        if (myConfigurationMode) {
            return (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myRCBundle.getObject("main_frame_title");
        }
        
        // In viewing mode, display the path descriptor
        
        return myFeeder.getHierarchyModel().getPathDescriptorString();
                
    }
    
    /**
     * Allows us to obtain a reference to the internal tree table object.  This can
     * then be used to access the tree table.
     */
    public TreeTable getTreeTable() {
        return myViewTreeTable;
    }
    
    /**
     * Creates the status bar showing the host name and adds it to the window.
     */
    private void initializeAndAddStatusBar()
    {
		// Create the status bar and indicate the host (On the right, by default)
	    
		ImageIcon i = new ImageIcon(Image.class.getResource("SmallComputer_Icon.gif"));
        
        // The status bar shows the primary server's host name, set once at construction.
        String hostName = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();

		// This replaces the status bar created by the field initializer.
		myStatusBar = new StatusBar(i, hostName, "");
        
        // Add the status bar to the bottom of the window
        
		getContentPane().add(myStatusBar, BorderLayout.SOUTH);
    }

	/**
	 * The item state change listener to handle the checkboxes--to set the
	 * different column resize modes.
	 */
    public void itemStateChanged(ItemEvent ev) {
        // Both check box items, one per mode, map to the same two table modes: checked gives
        // subsequent-columns resizing, and unchecked turns resizing off.
        boolean resize = false;
        if (ev.getItem() == myColumnSizeItem) {
            resize = myColumnSizeItem.isSelected();
        } else if (ev.getItem() == myColumnSizeConfigItem) {
            resize = myColumnSizeConfigItem.isSelected();
        } else {
            // Item events from anything other than the two resize items are ignored.
            return;
        }
    	if(resize) {
			myViewTreeTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            myColumnResizeMode = JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
		}
    	else {
			myViewTreeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            myColumnResizeMode = JTable.AUTO_RESIZE_OFF;
		}		
    }
    
    /**
     * Checks if the add child buttons/menus should be enabled.
     */    
    public void keyPressed(KeyEvent e) {
        checkAddChildButtons(e);
    }

    /**
     * Checks if the add child buttons/menus should be enabled.
     */
    public void keyReleased(KeyEvent e) {
        checkAddChildButtons(e);
    }

    /**
     * Checks if the add child buttons/menus should be enabled.
     */    
    public void keyTyped(KeyEvent e) {
        checkAddChildButtons(e);
    }
    
    /**
     * Lays out the main panels that appear with the tree table.
     */
    void layoutMainPanels() {
		setSize(new Dimension(639, 480));
		setLocation(225, 20);
		getContentPane().setLayout(new BorderLayout());
		        
		// Instantiate the treetable and add it to the JFrame.
        
        ViewModel viewModel = myFeeder.getViewModel();
        // Column 0 carries the tree structure.
        myViewTreeTable = new ViewTreeTable(viewModel, myTreeStructureColumnNumber);
        
        // Add listeners to be able to resond to changes in the tree table.
        
        myViewTreeTable.addChangeListener(this);
        myViewTreeTable.addKeyListener(this);
        myViewTreeTable.addMouseListener(this);
		// Zero intercell spacing removes the gaps between cells.
		myViewTreeTable.setIntercellSpacing(new Dimension(0, 0));
        
        // Validate.
        
		getContentPane().validate();
		myTreeTablePanel = new ViewTreeTablePanel(myViewTreeTable);
        
        // Listen to the tree table panel.
        
        myTreeTablePanel.addChangeListener(this);
        
        // Add the menu and the status bar.
        
        getRootPane().setJMenuBar(myMenuBar);		// Add menu bar
        initializeAndAddStatusBar(); // Add status bar
        getContentPane().validate();
        
        // Add the tree table panel
        
        getContentPane().add(myTreeTablePanel, BorderLayout.CENTER);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Checks if the add child buttons/menus should be enabled.
     */
    public void mousePressed(MouseEvent e) {
        checkAddChildButtons(e);
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Used to add an application to the tree table.
     */
    private void onAddAplication() {
        // When applications are the top level, a new application is added as a top-level node.
        // Otherwise it is added under the selected node.
        if (myFeeder.getHierarchyModel().getHierarchyNodeAtLevel(0).getResourceConsumerType().getType() == ResourceConsumer.APPLICATION) {
            getAddChildDialog().activateToAddTopLevelNode();
        } else {
            displayAddChildDialog();
        }
    }
    
    /**
     * Used to add a group to the tree table.
     */
    private void onAddGroup() {
        // When groups are the top level, a new group is added at the top. Otherwise it is added
        // under the selected node.
        if (myFeeder.getHierarchyModel().getHierarchyNodeAtLevel(0).getResourceConsumerType().getType() == ResourceConsumer.GROUP) {
            getAddChildDialog().activateToAddTopLevelNode();
        } else {
            displayAddChildDialog();
        }

    }
    
    /**
     * Used to add a user to the tree table.
     */
    private void onAddUser() {
        // When users are the top level, a new user is added at the top. Otherwise it is added
        // under the selected node.
        if (myFeeder.getHierarchyModel().getHierarchyNodeAtLevel(0).getResourceConsumerType().getType() == ResourceConsumer.USER) {
            getAddChildDialog().activateToAddTopLevelNode();
        } else {
            displayAddChildDialog();
        }
    }    

    /**
     * Closes the view tree table window, ensuring all the dialogs are
     * also disposed of.
     */
    private void onClose() {
        
        // Dispose of the dialogs we are responsible for.
    
        if (myAddChildDialog != null) {
            myAddChildDialog.dispose();
        }
        if (myPropertiesDialog != null) {
            myPropertiesDialog.dispose();
        }
        
        // Close the view tree table window.
    
        myFeeder.stopAndExit();
    }
    
    /**
     * Deals with displaying the required help screen.
     */
    private void onHelp() {
        if (myConfigurationMode) {            
            GuiManager.getInstance().getWindowManager().showHelpScreen(myTreeTableBundle.getString("configuration_window_help"), "resource_consumer_configuration_window.html");    
        } else {
            GuiManager.getInstance().getWindowManager().showHelpScreen(myTreeTableBundle.getString("view_window_help"), "tree_view_window.html");
        }
    }
    
    /**
     * Asks the feeder to play and pause to force periodics
     * to be updated.
     */
    private void onRefresh() {
        // Playing and then pausing forces one periodic update and leaves the feeder paused.
        myFeeder.playFeeder();
        myFeeder.pauseFeeder();
    }

    /**
     * Processes all the important window events.
     */
    protected void processWindowEvent(WindowEvent e)
    {
    	// The superclass runs first, so registered window listeners get the event before the
    	// handling below.
    	super.processWindowEvent(e);
        
        // Allow system attributes and properties to update.
        
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED 
	                || e.getID() == WindowEvent.WINDOW_DEICONIFIED) {
	        // Policy path data is reloaded whenever the window comes to the front or is restored.
	        PolicyPathMgr.getInstance().refreshData();
	    }
    
        // If the user has closed the window
        
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            onClose();                        
    	}
	}
    
    /**
     * Handles the events for the toolbar buttons.
     */
    public void receiveUserInput(UserInput ui) {
        
        // Start the wizard to create a new view tree table window.
        
		if (ui.getInput().equals(myTreeTableBundle.getString("New")))
		{
            myCommonInfo.newViewTreeTableWizard();
		}
        
        // Open the properties dialog.
        
		else if (ui.getInput().equals(myTreeTableBundle.getString("View_tooltip")))
		{
            showPropertiesDialog();
		}
        
		// These tests are separate ifs, not an else chain. Every input string is checked, and each
		// match runs its handler.
		if (ui.getInput().equals(myTreeTableBundle.getString("Pause_tooltip")))
            myFeeder.pauseFeeder();
		if (ui.getInput().equals(myTreeTableBundle.getString("Play_tooltip")))
            myFeeder.playFeeder();
        
		// Set the tree to display the required resource consumers.
        
		if (ui.getInput().equals(myTreeTableBundle.getString("policy"))) {
            // Tab indices used throughout: 0 is the path tab, 1 is displayed columns, and 2 is
            // sampling.
            myPropertiesDialog.setTabView(PropertiesDialog.POLICY_PATH); // 0 means the "Path" tab
            showPropertiesDialog();
        }
		if (ui.getInput().equals(myTreeTableBundle.getString("user"))) 
        {
            showUsers();
        }
		if (ui.getInput().equals(myTreeTableBundle.getString("group"))) 
		{
			showGroups();
		}
		if (ui.getInput().equals(myTreeTableBundle.getString("application"))) 
		{
			showApplications();
		}
		if (ui.getInput().equals(myTreeTableBundle.getString("process"))) 
		{
			showProcesses();
		}
        
        // Show the properties of the selected resource consumer.
        
		if (ui.getInput().equals(myTreeTableBundle.getString("consumer_properties")))
		{
            showEntityDialog();
        }
        
        // Ask the feeder to play and pause to force a periodics udpate.
        
        if (ui.getInput().equals("Refresh")) {
            onRefresh();
        }
        
        // Launch the add child dialog allowing the user to add
        // an application.
        
        if (ui.getInput().equals("Add_application")) {
            onAddAplication();
        }
        
        // Launch the add child dialog allowing the user to add
        // a group.
        
        if (ui.getInput().equals("Add_group")) {
            onAddGroup();
        }
        
        // Launch the add child dialog allowing the user to add
        // a user.
        
        if (ui.getInput().equals("Add_user")) {
            onAddUser();
        }
        
    }

    /**
     * Resets the information in the status bar.
     */
    public void resetStatusBarInformation() {
        // Configuration mode clears the information text, while viewing mode shows the running
        // message.
        if (getIsInConfigurationMode()) {
            setInformationText("");
        } else {
            setInformationText(myTreeTableBundle.getString("Running"));            
        }        
    }
    
     /**
    * This action function changes the selection in the JTree to the node on
    * which the right click occurred, selecting only one node rather than many.
    * This is used to ensure, for example, that the AddChild buttons and menu
    * options handle the appropriate node.
    */
	public void rightClick(MouseEvent e)
	{
		// The selection is narrowed to one cell, so the add-child checks that follow see only the
		// clicked node.
		int row = myViewTreeTable.rowAtPoint(e.getPoint()),
		column = myViewTreeTable.columnAtPoint(e.getPoint());
		myViewTreeTable.setColumnSelectionInterval(column, column);
		myViewTreeTable.setRowSelectionInterval(row, row);
        checkAddChildButtons(e);
	}

    /**
     * Check which entity has been selected and enable the Add Child Entity toolbar buttons accordingly
     */
    private void setAddChildButtonsEnabled() {
        
        // If the selected entity is appropriate, make sure that the New Application, Group and User buttons are enabled
        
        ViewNode selNode = (ViewNode)myViewTreeTable.getSelectedNode();
        boolean addAppEnabled = false;
        boolean addUserEnabled = false;
        boolean addGroupEnabled = false;
        
        // The top level type can always be added.
        
        ResourceConsumer resourceConsumer = null;
        // If the hierarchy model or its level 0 is missing, the NullPointerException is swallowed
        // and all three top-level flags stay false.
        try {
            resourceConsumer = myFeeder.getViewModel().getHierarchyModel().getHierarchyNodeAtLevel(0).getResourceConsumerType();
            
            // Type codes follow the branch comments: 3 is applications, 2 is groups, 1 is users.
            if (resourceConsumer.getType() == ResourceConsumer.APPLICATION) {
                
                // applications at the top level
                
                addAppEnabled = true;
            } else if (resourceConsumer.getType() == ResourceConsumer.GROUP) {
                
                // groups at the top level
                
                addGroupEnabled = true;
            } else if (resourceConsumer.getType() == ResourceConsumer.USER) {
                
                // users at the top level
                
                addUserEnabled = true;
            } 
        } catch (NullPointerException e) {
        }

        // Check the type of node we have been given to see which
        // of the buttons should be enabled.
        
        if ((selNode != null) && (myViewTreeTable.getSelectedRow() >= 0)) {
            // Outside the enterprise edition only the top-level type can be added, whatever is
            // selected.
            if (PolicyPathMgr.getInstance().isEnterprise()) {            
            
                int selNodeType = selNode.getNodeType();
                
                // Nodes of type 7 leave the top level settings unchanged.
                
                if (selNodeType != 7) {
                    int nodeAfterType = getChildNodeTypeAt(selNode);
                    
                    // Enable the button for the type that can be added
                    // under the selected node.
                    
                    if (selNodeType == 3 && nodeAfterType == 6) {
                        addGroupEnabled = true;
                    } else if (selNodeType == 2 && nodeAfterType == 6) {
                        addAppEnabled = true;
                    } else if (selNodeType == 1 && nodeAfterType == 4) {
                        addGroupEnabled = true;
                    } else if (selNodeType == 1 && nodeAfterType == 5) {
                        addAppEnabled = true;
                    } else if (selNodeType == 3 && nodeAfterType == 5) {
                        addUserEnabled = true;
                    } else if (selNodeType == 2 && nodeAfterType == 4) {
                        addUserEnabled = true;
                    } else if (selNodeType == 4) {
                        addAppEnabled = true;
                    } else if (selNodeType == 6) {
                        addUserEnabled = true;
                    } else if (selNodeType == 5) {
                        addGroupEnabled = true;
                    } else {
                        System.out.println("Invalid node type.");
                    }
                }
            }
        }
        
        // Enable the new buttons as required.
        
        myAddApplicationButton.setEnabled(addAppEnabled);
        myAddGroupButton.setEnabled(addGroupEnabled);
        myAddUserButton.setEnabled(addUserEnabled);
        
        // Enablet the new menu items as required.
        
        myAddApplicationMenuItem.setEnabled(addAppEnabled);
        myAddGroupMenuItem.setEnabled(addGroupEnabled);
        myAddUserMenuItem.setEnabled(addUserEnabled); 
    }
    
    /**
     * Sets the resize mode of the tree table.
     *
     * @param resizeModeConstant the resize mode.
     * @see javax.swing.JTable#autoResizeMode
     */
    public void setColumnResizeMode(int resizeModeConstant)
    {
		// Changing a check box state fires itemStateChanged only when the state actually changes,
		// and that listener applies the resize mode to the table. On the first call both items go
		// from false to true, so the subsequent-columns mode is set through the listener. If a
		// state already matches, no event fires and the table mode is not applied again here.
		if(resizeModeConstant == JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS) {
			myColumnSizeItem.setState(true);
            myColumnSizeConfigItem.setState(true);
        }
        else {
			myColumnSizeItem.setState(false);			
            myColumnSizeConfigItem.setState(false);
		}
		// The argument -1 means no single column is being resized; it is called for both modes.
		myViewTreeTable.sizeColumnsToFit(-1);
    }
    
	/**
	 * Sets the text in the information field of the status bar (The left mode)
	 *
	 * @param a_information the text to be displayed
	 */
	public void setInformationText(String a_information) {
        myStatusBar.setInformationText(a_information);
    }

	/**
	 * Sets the text in the location field of the status bar (The right mode)
	 *
	 * @param a_location the text to be displayed
	 */
	public void setLocationText(String a_location) {
        myStatusBar.setLocationText(a_location);
    }
    
    /**
     * Switches the Tree Table Frame (which manages the tree table used 
     * by configure and viewing) between configuration and viewing mode.
     */    
    private void setMode(boolean configurationMode) {
        
        // Remove the old stuff (menu items and toolbar stuff).
        
        if (myCurrentToolBar != null) {
            // On the first call this is null, and the viewing toolbar added in addToolBar is not
            // removed here.
            getContentPane().remove(myCurrentToolBar);
        }
        
        // Both view menus and the configuration menu are removed every time, so at most one of the
        // two View menus is in the bar. This is why both resize items can share one accelerator.
        myMenuBar.remove(myConfigMenu);
        myMenuBar.remove(myMenuBar.myViewMenu);
        myMenuBar.remove(myViewConfigMenu);

        // Add the mode-specific options.
        
        if (configurationMode) {
            myCurrentToolBar = myConfigurationToolBar;
            myConfigurationToolBar.remove(myEntitiesPropertiesButton);
            myConfigurationToolBar.add(myEntitiesPropertiesButton, myConfigurationToolBar.getComponentCount() - 2);
            // The menu indices depend on the File menu and on Edit at index 1. Configuration mode
            // gives File, Edit, Config, View; viewing mode gives File, Edit, View.
            myMenuBar.add(myConfigMenu, 2);
            // This is called before any selection exists, so only the top-level consumer type can
            // be enabled here.
            setAddChildButtonsEnabled();
            myMenuBar.add(myViewConfigMenu, 3);           
        } else {
            myCurrentToolBar = myViewingToolBar;
            myViewingToolBar.add(myEntitiesPropertiesButton);
            myMenuBar.add(myMenuBar.myViewMenu, 2);
        }

        // Add back in the things that we removed.
        
        getContentPane().add(myCurrentToolBar, BorderLayout.NORTH); // Add Toolbar
    }
    
	/**
	 * Shows whether the view tree table is running or not.
	 * @param running if true the status bar is started, otherwise it
	 * is stopped.
     * This method does not refresh the status bar text; to reset the
     * information section, the myStatusBar.setInformation methods need
     * to be used.
	 */
	public void setStatusRunning(boolean running)
    {
		// This only starts or stops the status bar. The information text is left untouched.
		if (running) {
			myStatusBar.start();
		} else {
			myStatusBar.stop();
        }
    }
    
	///// Views actions ////////////////////////////////////////////////////////

    /**
     * Sets the view path to the applications.
     */
	private void showApplications()
	{
        PolicyPathModel pathModel = myFeeder.getPathModel();
        // Only tier two is left enabled, with the chosen entity. signalChange must come before
        // playFeeder so that sampling resumes on the new path.
        pathModel.setTierTwoEnabled(true);
        pathModel.setTierOneEnabled(false);
        pathModel.setTierZeroEnabled(false);
        pathModel.setTierProcessEnabled(false);
        pathModel.setTierThreadEnabled(false);
        pathModel.setSelectedTierTwoEntity("applications");
        myFeeder.signalChange();
        myFeeder.playFeeder();
	}
    
    /**
     * Shows the properties for the currently selected node.
     */
    public void showEntityDialog() {
        ViewNode viewNode = (ViewNode)myViewTreeTable.getSelectedNode();
        // With no selected row, the status bar shows a red message and no window is opened.
        if ((viewNode != null) && (myViewTreeTable.getSelectedRow() >= 0)) {
            
            // If we have the more information node selected, launch the
            // properties dialog on the sampling tab, otherwise show an entity window.
            
            HierarchyNode currentNode = viewNode.getHierarchyNode();
            // The more-info node has no consumer of its own, so it opens the sampling tab (2)
            // instead of a consumer window.
            if (currentNode == myFeeder.getHierarchyModel().getMoreInfoHierarchyNode()) {
                myPropertiesDialog.setTabView(PropertiesDialog.SAMPLING_PROPERTIES);
                showPropertiesDialog();
                
            } else {
                GuiManager.getInstance().getWindowManager().showConsumerPropertiesWindow(
                    viewNode.getHierarchyNode().getResourceConsumerType(),
                    viewNode.getUniqueID()
                );
            }
        } else {
            myStatusBar.setInformationText(
                (String)(myGeneralBundle.getObject("no_rc_selected")), Color.red
            );            
        }
    }

    /**
     * Sets the view path to the groups.
     */
	private void showGroups()
	{
        PolicyPathModel pathModel = myFeeder.getPathModel();
        // This is the same tier setup as showApplications, with groups as the tier-two entity.
        pathModel.setTierTwoEnabled(true);
        pathModel.setTierOneEnabled(false);
        pathModel.setTierZeroEnabled(false);
        pathModel.setTierProcessEnabled(false);
        pathModel.setTierThreadEnabled(false);
        pathModel.setSelectedTierTwoEntity("groups");
        myFeeder.signalChange();
        myFeeder.playFeeder();
		
	}
    
    /**
     * If the tree table is being accessed with the popup trigger, bring up the
     * popup menu at the point where the click occured, giving the user the
     * option of showing the consumer properties.
     */
	final void showPopup(MouseEvent e)
	{        
		if(e.isPopupTrigger())
		{
            // Having obtained the popup menu trigger, make sure that a selection
            // has occured.
            
			if (myViewTreeTable.getSelectedRow() >= 0) {
                
                // If a selection has occured, ask the tree table for the point
                // selected and select then display the menu.
                
                int row = myViewTreeTable.rowAtPoint(e.getPoint()),
                column = myViewTreeTable.columnAtPoint(e.getPoint());
                myViewTreeTable.setColumnSelectionInterval(column, column);
                myViewTreeTable.setRowSelectionInterval(row, row);
                myPopup.show(myViewTreeTable, e.getX(), e.getY());
            }
		}
	}

    /**
     * Sets the view path to the processes (worker processes).
     */
    private void showProcesses()
    {
        
        PolicyPathModel pathModel = myFeeder.getPathModel();
        // Only the process tier is enabled. The tier-two entity is left as it was.
        pathModel.setTierTwoEnabled(false);
        pathModel.setTierOneEnabled(false);
        pathModel.setTierZeroEnabled(false);
        pathModel.setTierProcessEnabled(true);
        pathModel.setTierThreadEnabled(false);
        myFeeder.signalChange();
        myFeeder.playFeeder();
    }
	
	/**
     * Displays the properties dialog.
	 */
	public void showPropertiesDialog()
	{
        myPropertiesDialog.setVisible(true);
	}
	
    /**
     * Sets the view path to the users.
     */
    private void showUsers()
    {
        PolicyPathModel pathModel = myFeeder.getPathModel();
        // This is the same tier setup as showApplications, with users as the tier-two entity.
        pathModel.setTierTwoEnabled(true);
        pathModel.setTierOneEnabled(false);
        pathModel.setTierZeroEnabled(false);
        pathModel.setTierProcessEnabled(false);
        pathModel.setTierThreadEnabled(false);
        pathModel.setSelectedTierTwoEntity("users");
        myFeeder.signalChange();
        myFeeder.playFeeder();
        
    }
    
    /**
     * Listens for changes in the tree table allowing the treetableframe
     * to respond to those changes and take the appropriate action.
     */
    public void stateChanged(ChangeEvent ev) {
        
        // If the tree table or its panel changed, enable the consumer
        // properties button.
        
        if (ev.getSource().equals(myViewTreeTable) || ev.getSource().equals(myTreeTablePanel)) {
            
            // The selection has changed, handle the event.
            
            myEntitiesPropertiesButton.setEnabled(true);
        }
    }
    
    /**
     * Tells the tree table that the table model has changed.
     */
    public void tableChanged(TableModelEvent ev) {
        // Table model changes are passed on to the tree table unchanged.
        myViewTreeTable.tableChanged(ev);
    }
    
    /**
     * Updates the string used to describe this window.
     */
    public void updateTitleString() {
        setTitle(getTitleString());
    }
}
