/*
 * Builds the main window's navigation tree from localized labels and opens a matching view, chart
 * or settings screen through the window manager. A screen opens when the user double-clicks,
 * presses Enter or presses space on an enabled node. Each node's label text from the JTree
 * resource bundle also serves as the key that selectedNode matches on, so labels and dispatch must
 * come from the same bundle entries. Some configuration and application nodes are enabled only for
 * a super-user login, and some are disabled outright while a static GuiManager flag is set. The
 * GuiManager singleton must already hold login info and a window manager when the panel is
 * constructed.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.GuiWindowManager;
import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class MainWindowJTreePanel extends JPanel implements KeyListener {
		
	/**
	 * The hidden root holds four branches in this order: views, charts, configuration and
	 * applications.
	 */
	DefaultMutableTreeNode myRootNode;
	DefaultMutableTreeNode myViewNode;
	DefaultMutableTreeNode myGraphNode;
	DefaultMutableTreeNode myConfigNode;
	DefaultMutableTreeNode myApplicationNode;
	/**
	 * Supplies both the node labels and the strings that selectedNode compares the chosen node's
	 * user object against.
	 */
	ResourceBundle myJTreeBundle;
	GuiWindowManager myWindowManager;
	GuiManager myManager;
    public final JTree myTree;

	public MainWindowJTreePanel() 
	{
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createLoweredBevelBorder());
		// Set up the tree items etc..
		myJTreeBundle = LocaleManager.getJTreeBundle();
		myRootNode = new DisabledNode((String)myJTreeBundle.getObject("Armtech"));
		myViewNode = new DisabledNode((String) myJTreeBundle.getObject("View_node"));
		myRootNode.add(myViewNode);
		myViewNode.add(new DisabledNode((String) myJTreeBundle.getObject("Config_view")));
		myViewNode.add(new DisabledNode((String) myJTreeBundle.getObject("View_node_top_10_processes")));		
		myViewNode.add(new DisabledNode((String) myJTreeBundle.getObject("View_node_top_10_users")));				
		myGraphNode = new DisabledNode((String) myJTreeBundle.getObject("Charts_node"));
		myRootNode.add(myGraphNode);
		myGraphNode.add(new DisabledNode((String) myJTreeBundle.getObject("Charts_node_config_chart")));
		myGraphNode.add(new DisabledNode((String) myJTreeBundle.getObject("Charts_node_top_10_processes")));		
		myGraphNode.add(new DisabledNode((String) myJTreeBundle.getObject("Charts_node_top_10_users")));		
		myConfigNode = new DisabledNode((String) myJTreeBundle.getObject("Configuration_node"));
		myRootNode.add(myConfigNode);	
		DisabledNode generalNode;
		generalNode = new DisabledNode((String) myJTreeBundle.getObject("Configuration_node_general"));
		// Permission is read once here, so a later change of login level does not re-enable or
		// disable nodes already built.
		generalNode.setEnabled(GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
		myConfigNode.add(generalNode);
		DisabledNode nodeLicensing;
		nodeLicensing = new DisabledNode((String) myJTreeBundle.getObject("Configuration_node_licensing"));
		nodeLicensing.setEnabled(GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
		myConfigNode.add(nodeLicensing);
		DisabledNode nodePolicyResource;
		nodePolicyResource = new DisabledNode((String) myJTreeBundle.getObject("Configuration_node_policy"));
		// While the static GuiManager flag is true the policy node is disabled whatever the
		// permission level; otherwise it follows the super-user check.
		nodePolicyResource.setEnabled(GuiManager.myCompaqTeaser?false:GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
		myConfigNode.add(nodePolicyResource);
		// No setEnabled call is made here, so this node keeps whatever enabled state DisabledNode
		// starts with.
		myConfigNode.add(new DisabledNode((String) myJTreeBundle.getObject("Configuration_node_policy_path")));
		myApplicationNode = new DisabledNode((String)myJTreeBundle.getObject("Application_node"));
		myRootNode.add(myApplicationNode);
		DisabledNode nodeApplications;
		nodeApplications = new DisabledNode((String)myJTreeBundle.getObject("Applications"));
		// Follows the same rule as the policy node: disabled while the flag is set, otherwise
		// enabled only for a super-user.
		nodeApplications.setEnabled(GuiManager.myCompaqTeaser?false:GuiManager.myCompaqTeaser?false:GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
		myApplicationNode.add(nodeApplications);
		DisabledNode nodeRules;
		nodeRules = new DisabledNode((String)myJTreeBundle.getObject("Application_rules"));
		nodeRules.setEnabled(GuiManager.myCompaqTeaser?false:GuiManager.myCompaqTeaser?false:GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
		myApplicationNode.add(nodeRules);

		myTree = new JTree( myRootNode );
		// With the root hidden, the four branches show as top-level rows.
		myTree.setRootVisible(false);
		myTree.setModel( new DefaultTreeModel(myRootNode));
		DisabledRenderer renderer = new DisabledRenderer();
		myTree.setCellRenderer( renderer );
		// Single selection ensures getLastSelectedPathComponent in selectedNode refers to the one
		// node the user chose.
		myTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		myTree.putClientProperty("JTree.lineStyle", "Angled");
		myTree.setShowsRootHandles( true ); // makes the little '-' sign show next to top level
		myTree.putClientProperty("JTree.lineStyle", "Angled");
		
		add(myTree,BorderLayout.CENTER);
	
		// These are cached after the tree is built; both come from the same GuiManager singleton
		// used for the permission checks above.
		myWindowManager = GuiManager.getInstance().getWindowManager();
		myManager = GuiManager.getInstance();
		
		myTree.addKeyListener(this);
		myTree.addMouseListener( new MouseAdapter() { 
		
		   public void mousePressed(MouseEvent e) {
			// A single click only selects; acting needs a click count of two.
			if(e.getClickCount() == 2) {
				selectedNode();
			}
		   }
       
        } );
		myTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e){
			}
		});
	}
	
	/**
	 * @see KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Enter and space act like a double-click on the current selection.
		if (e.getKeyChar() == '\n' || e.getKeyChar() == ' ') { 
			selectedNode();
		}
	}

	/**
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {}
	
	/**
	 * Opens the screen for the selected node. It does nothing when nothing is selected or the node
	 * is disabled, and it also does nothing when the label matches no branch, as with the four
	 * category nodes. The cast to DisabledNode holds because the constructor creates only
	 * DisabledNode instances.
	 */
	void selectedNode() {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) myTree.getLastSelectedPathComponent();
		if (selectedNode != null) {
			if (((DisabledNode)selectedNode).isEnabled()) { // if selected node is not greyed out
				Object nodeInfo = selectedNode.getUserObject();
				// Only this test also requires a leaf. The rest match on label text alone and are
				// tried in order, so if the bundle gave two keys the same text, the earlier branch
				// would win. For example, a chart node labelled like the top-10 processes view
				// would open the view table.
				if (nodeInfo.equals((String)myJTreeBundle.getObject("Config_view")) && selectedNode.isLeaf()) {
					myWindowManager.newViewTreeTableWizard();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("View_node_top_10_processes"))) {
					myWindowManager.newViewTreeTableProcesses();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("View_node_top_10_users"))) {
					myWindowManager.newViewTreeTableUsers();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Charts_node_config_chart"))) {
					myWindowManager.newGraph();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Charts_node_top_10_processes"))) {
					myWindowManager.plotTopTenProcesses();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Charts_node_top_10_users"))) {
					myWindowManager.plotTopTenUsers();
				} else if (nodeInfo.equals((String) myJTreeBundle.getObject("Configuration_node_policy_path"))) {
					myWindowManager.showPolicyPathScreen();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Application_rules"))) {
					// The flag is checked again at dispatch even though the node is already
					// disabled under it.
					if (!GuiManager.myCompaqTeaser) myWindowManager.showRulesScreen();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Applications"))) {
					myWindowManager.showApplicationsScreen();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Configuration_node_general"))) {
					myWindowManager.showGeneralSettingScreen();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Configuration_node_licensing"))) {
					if (!GuiManager.myCompaqTeaser) myWindowManager.showLicencingScreen();
				} else if (nodeInfo.equals((String)myJTreeBundle.getObject("Configuration_node_policy"))) {
					if (!GuiManager.myCompaqTeaser) myWindowManager.showResourceScreen();
				}				
			}
		}
	}	
	
	
	public void setStatusText(String text) {
		// Status nodes are not currently used.
	}
}
