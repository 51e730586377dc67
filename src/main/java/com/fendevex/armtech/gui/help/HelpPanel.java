/*
 * Shows HTML help pages in a Swing panel, either with a contents tree beside an editor pane or as
 * a single page in a scroll pane. Tree selections, activated hyperlinks and the navigation methods
 * all end in loadHelpPage. It swaps in a fresh editor pane, starts the load, marks a load as
 * running and appends the URL to the back list. A property-change event from that pane ends the
 * running load in propertyChange, which then starts the queued request, if any. goBack and
 * goForward move URLs between the back and forward lists around loadHelpPage calls, and a
 * HelpFrame, when given, receives every hyperlink event and status-bar on/off calls.
 */
package com.fendevex.armtech.gui.help;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Panel generating the help screen, assuming it's put in a frame
 */
public class HelpPanel extends JPanel implements HyperlinkListener, TreeSelectionListener, 
    PropertyChangeListener {

  // Number of pages that can be queued while another page is loading.  When the
  // queue is full, the most recently queued request is replaced by the new one.

  private static final int MAX_PENDING_HELP_PAGES = 1;

  /**
   * Set only while propertyChange runs, so events raised by its own nested loadHelpPage call are
   * ignored rather than handled again.
   */
  boolean myReentryGuard = false;

  // Files for the various help screens

  private static final URL LOGIN_FILE =                 HelpPanel.class.getResource("login_dialog.html");
  /**
   * Each page is resolved by getResource relative to this class's package and is null if the
   * resource is not there; valueChanged maps tree labels to these constants.
   */
  private static final URL CONTROL_FILE =               HelpPanel.class.getResource("control_window.html");

  private static final URL HELP_USING_FILE =            HelpPanel.class.getResource("help_browser.html");
  private static final URL HELP_GUI_FILE =              HelpPanel.class.getResource("armtech_gui_conventions.html");
  private static final URL HELP_CONTENTS_FILE =         HelpPanel.class.getResource("help.html");
  private static final URL HELP_INDEX_FILE =            HelpPanel.class.getResource("index.html");

  private static final URL TREE_WIZARD_FILE =           HelpPanel.class.getResource("tree_view_wizard.html");
  private static final URL TREE_WINDOW_FILE =           HelpPanel.class.getResource("tree_view_window.html");
  private static final URL GRAPH_WIZARD_FILE =          HelpPanel.class.getResource("graph_view_wizard.html");
  private static final URL GRAPH_WINDOW_FILE =          HelpPanel.class.getResource("graph_view_window.html");

  private static final URL CONFIG_GENERAL_FILE =        HelpPanel.class.getResource("general_settings_dialog.html");
  private static final URL CONFIG_LICENSING_FILE =      HelpPanel.class.getResource("licensing_window.html");
  private static final URL CONFIG_RESOURCE_FILE =       HelpPanel.class.getResource("resource_consumer_configuration_window.html");
  private static final URL CONFIG_POLICY_FILE =         HelpPanel.class.getResource("global_policy_path_window.html");
  
  private static final URL APP_WINDOW_FILE =            HelpPanel.class.getResource("applications_window.html");
  private static final URL APP_RULES_FILE =             HelpPanel.class.getResource("application_rules_window.html");
  
  private static final URL TREE_PROPERTIES_FILE =       HelpPanel.class.getResource("tree_view_properties_dialog.html");
  private static final URL GRAPH_PROPERTIES_FILE =      HelpPanel.class.getResource("graph_properties_dialog.html");
  private static final URL RESOURCE_PROPERTIES_FILE =   HelpPanel.class.getResource("resource_consumer_properties_dialog.html");
  private static final URL RESOURCE_CHANGE_ATTR_FILE = HelpPanel.class.getResource("change_attribute_value_dialog.html");
  private static final URL GLOBAL_PROPERTIES_FILE =     HelpPanel.class.getResource("global_properties_dialog.html");
  private static final URL CONFIG_RESOURCE_ADD_FILE =   HelpPanel.class.getResource("add_resource_consumer_dialog.html");

  /**
   * Null when built with the single-page constructor; every use checks for null first.
   */
  HelpFrame myHelpFrame;
  /**
   * True from a successful setPage call until the next property-change event from the pane; while
   * true, new requests go to myPendingHelp instead of loading.
   */
  boolean myPageLoading = false;
  JSplitPane mySplitPane;
  /**
   * Replaced on every load, so this field always refers to the pane currently in the scroll pane's
   * viewport.
   */
  JEditorPane myHelpPanel;
  JTabbedPane myTabPane;
  JPanel myContentsPanel;
  JScrollPane myScrollPane;
  /**
   * Home page for returnHome; it is the same resource as HELP_CONTENTS_FILE.
   */
  URL myHelpURL;
  String myLastURL;
  URL myForwardURL;

  DefaultMutableTreeNode myRootNode;

  DefaultMutableTreeNode myLoginNode;

  DefaultMutableTreeNode myHelpNode;
  DefaultMutableTreeNode myControlNode;
  DefaultMutableTreeNode myTreeNode;
  DefaultMutableTreeNode myGraphNode;
  DefaultMutableTreeNode myConfigNode;
  DefaultMutableTreeNode myAppNode;

  DefaultMutableTreeNode myHelpUsingNode;
  DefaultMutableTreeNode myHelpGuiNode;
  DefaultMutableTreeNode myHelpContentsNode;
  DefaultMutableTreeNode myHelpIndexNode;

  DefaultMutableTreeNode myTreeWizardNode;
  DefaultMutableTreeNode myTreeWindowNode;

  DefaultMutableTreeNode myGraphWizardNode;
  DefaultMutableTreeNode myGraphWindowNode;

  DefaultMutableTreeNode myConfigGeneralNode;
  DefaultMutableTreeNode myConfigLicensingNode;
  DefaultMutableTreeNode myConfigResourceNode;
  DefaultMutableTreeNode myConfigPolicyNode;

  DefaultMutableTreeNode myAppWindowNode;
  DefaultMutableTreeNode myAppRulesNode;

  DefaultMutableTreeNode myTreePropertiesNode;
  DefaultMutableTreeNode myTreeConsumerNode;
  DefaultMutableTreeNode myTreeAttributeNode;

  DefaultMutableTreeNode myGraphPropertiesNode;
  DefaultMutableTreeNode myGraphConsumerNode;
  DefaultMutableTreeNode myGraphAttributeNode;

  DefaultMutableTreeNode myConfigConsumerNode;
  DefaultMutableTreeNode myConfigAttributeNode;
  DefaultMutableTreeNode myConfigResourceAddNode;

  /**
   * Supplies both the tree labels and the strings valueChanged compares them with, so both must
   * read the same keys.
   */
  ResourceBundle myHelpBundle;
  JTree myTree;
  /**
   * URLs of pages visited, oldest first; after each started load, its last element is the page
   * just requested.
   */
  Vector myBackVector;
  /**
   * Pages to revisit with goForward, used as a stack whose last element is the next page.
   */
  Vector myForwardVector;
  /**
   * Holds at most MAX_PENDING_HELP_PAGES URLs; propertyChange takes from the front.
   */
  Vector myPendingHelp;

/**
 * Constructor.  Generates panel and tabs and sets the home page to help.html
 */

  public HelpPanel (HelpFrame f) {
    // The bundle must be read and myContentsPanel created before createContentsTree, which uses
    // both.
    myHelpFrame = f;
    setLayout(new BorderLayout());
    myTabPane = new JTabbedPane();
    myContentsPanel = new JPanel();
    myContentsPanel.setLayout(new BorderLayout());
    myHelpBundle = LocaleManager.getHelpBundle();
    JComponent tabs = new JScrollPane(myTabPane);
    // The preferred size is set on the scroll pane around the tabs, giving the left side of the
    // split its starting width of 200 pixels.
    tabs.setPreferredSize(new Dimension(200, 480));
    myTabPane.add(myHelpBundle.getString("Contents"), myContentsPanel);
    createContentsTree();
    myHelpPanel = new JEditorPane();
    myHelpPanel.setEditable(false);
    myHelpPanel.setEditorKit(new HTMLEditorKit());
    myHelpPanel.addHyperlinkListener(this);
    myHelpPanel.addPropertyChangeListener(this);
    myScrollPane = new JScrollPane(myHelpPanel);
    mySplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, myScrollPane);
    mySplitPane.setOneTouchExpandable(true);
    myBackVector = new Vector();
    myForwardVector = new Vector();
    myPendingHelp = new Vector();
    // The home URL is only stored here; nothing is displayed until returnHome or another load
    // call.
    myHelpURL = HelpPanel.class.getResource("help.html");
    add(mySplitPane, BorderLayout.CENTER);
  }
  
  /**
   * Single-page variant: builds only the editor pane inside a scroll pane and loads the given
   * page; no contents tree or frame is created.
   */
  public HelpPanel(String page) {
    // No tree, tab pane or frame exists in this variant, so only methods that avoid myTree and
    // myHelpFrame are usable.
    setLayout(new BorderLayout());
    myBackVector = new Vector();
    myForwardVector = new Vector();
    myPendingHelp = new Vector();
    // This first pane gets no property-change listener, but loadHelpPage replaces it at once with
    // one that does.
    myHelpPanel = new JEditorPane();
    myHelpBundle = LocaleManager.getHelpBundle();
    myHelpPanel.setEditable(false);
    myHelpPanel.setEditorKit(new HTMLEditorKit());
    myHelpPanel.addHyperlinkListener(this);
    myScrollPane = new JScrollPane(myHelpPanel);
    // A page name that getResource cannot find gives a null URL, and the load is then dropped by
    // the exception handling in loadHelpPage.
    loadHelpPage(HelpPanel.class.getResource(page));
    add(myScrollPane, BorderLayout.CENTER);  
  }

  /**
   * Create the table of contents window
   */

  void createContentsTree () {
    // The root label is empty because the root is hidden below; the seven categories under it
    // appear as top-level rows in the order they are added.
    myRootNode = new DefaultMutableTreeNode("");
    myLoginNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Login"));
    myHelpNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Help_system"));
    myControlNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Control_window"));
    myTreeNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Tree_view"));
    myGraphNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Graph_view"));
    myConfigNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config"));
    myAppNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Application"));
    myRootNode.add(myHelpNode);
    myRootNode.add(myLoginNode);
    myRootNode.add(myControlNode);
    myRootNode.add(myTreeNode);
    myRootNode.add(myGraphNode);
    myRootNode.add(myConfigNode);
    myRootNode.add(myAppNode);
    myHelpUsingNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Help_system_using"));
    myHelpGuiNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Help_system_gui"));
    myHelpContentsNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Help_system_contents"));
    myHelpIndexNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Help_system_index"));
    myHelpNode.add(myHelpUsingNode);
    myHelpNode.add(myHelpGuiNode);
    myHelpNode.add(myHelpContentsNode);
    myHelpNode.add(myHelpIndexNode);
    myTreeWizardNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Tree_view_wizard"));
    myTreeWindowNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Tree_view_window"));
    myTreeNode.add(myTreeWizardNode);
    myTreeNode.add(myTreeWindowNode);
    myTreePropertiesNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Tree_view_properties"));
    // Tree and Graph each get their own node with the same Resource_properties label, and
    // valueChanged sends both to the same page.
    myTreeConsumerNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Resource_properties"));
    myTreeNode.add(myTreePropertiesNode);
    myTreeNode.add(myTreeConsumerNode);
    myGraphWizardNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Graph_view_wizard"));
    myGraphWindowNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Graph_view_window"));
    myGraphNode.add(myGraphWizardNode);
    myGraphNode.add(myGraphWindowNode);
    myGraphPropertiesNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Graph_view_properties"));
    myGraphConsumerNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Resource_properties"));
    myGraphNode.add(myGraphPropertiesNode);
    myGraphNode.add(myGraphConsumerNode);
    myConfigGeneralNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config_general"));
    myConfigLicensingNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config_licensing"));
    myConfigResourceNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config_resource"));
    myConfigPolicyNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config_policy"));
    myConfigNode.add(myConfigGeneralNode);
    myConfigNode.add(myConfigLicensingNode);
    myConfigNode.add(myConfigResourceNode);
    myConfigNode.add(myConfigPolicyNode);
    myAppWindowNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Application_window"));
    myAppRulesNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Application_rules"));
    myAppNode.add(myAppWindowNode);
    myAppNode.add(myAppRulesNode);
    // Three nodes share the Resource_change_attr label, so any of them loads
    // RESOURCE_CHANGE_ATTR_FILE.
    myTreeAttributeNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Resource_change_attr"));
    myGraphAttributeNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Resource_change_attr"));
    myConfigConsumerNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Global_properties"));
    myConfigAttributeNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Resource_change_attr"));
    myConfigResourceAddNode = new DefaultMutableTreeNode((String)myHelpBundle.getObject("Config_resource_add"));
    myTreeConsumerNode.add(myTreeAttributeNode);
    myGraphConsumerNode.add(myGraphAttributeNode);
    // Config nesting goes three levels deep: general settings, then global properties, then change
    // attribute.
    myConfigGeneralNode.add(myConfigConsumerNode);
    myConfigConsumerNode.add(myConfigAttributeNode);
    myConfigResourceNode.add(myConfigResourceAddNode);
    myTree = new JTree(myRootNode);
    myTree.setRootVisible(false);
    // Replaces the model the JTree constructor built with a DefaultTreeModel on the same root, so
    // the shown structure does not change.
    myTree.setModel(new DefaultTreeModel(myRootNode));
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Client property read by the Metal look and feel to draw angled connecting lines; other looks
    // and feels ignore it.
    myTree.putClientProperty("JTree.lineStyle", "Angled");
    myTree.addTreeSelectionListener(this);
    myContentsPanel.add(myTree, BorderLayout.CENTER);
  }

  /**
   * Move the help system back one page, if there is a history to move back over...
   */

  void goBack () {
    // Going back needs a page before the current one. Example: back list [A, B, C] with C shown; C
    // goes onto the forward list, loading B makes the list [A, B, C, B], and the two removals
    // leave [A, B], so B again ends the list.
    if (myBackVector.size()-2 >= 0) {
      // Records what the pane reports as shown, which is the page being left.
      myForwardVector.addElement(myHelpPanel.getPage());
      loadHelpPage((URL)myBackVector.elementAt(myBackVector.size()-2));
      myBackVector.remove(myBackVector.size()-1);
      myBackVector.remove(myBackVector.size()-1);
    }
  }

  /**
   * Move the help system forward one page, if possible
   */

  void goForward () {
    // Example: forward list [X] and back list [A, B] with B shown; B is appended, then loading X
    // appends X, giving [A, B, B, X] before the removal below.
    if (myForwardVector.size() > 0) {
      myBackVector.addElement(myHelpPanel.getPage());
      loadHelpPage((URL)myForwardVector.lastElement());
      // The page left already ends the back list, so the copy just added goes.
      myBackVector.remove(myBackVector.size()-2);
      // Drops the page just reopened from the top of the forward stack.
      myForwardVector.remove(myForwardVector.size()-1);
    }
  }

  /**
   * Display help about how to use the help system
   */

  void helpAboutHelp () {
    // Same page as the "using help" tree entry; the contents tree selection is not changed.
    loadHelpPage(HELP_USING_FILE);
  }

/**
 * Process a hyperlink event and pass it on to the help frame
 */

  public void hyperlinkUpdate(HyperlinkEvent h) {

    // The hand cursor is set on the pane current at the time of the event, which loadHelpPage may
    // later replace.
    if (h.getEventType() == HyperlinkEvent.EventType.ENTERED) {
        myHelpPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    if (h.getEventType() == HyperlinkEvent.EventType.EXITED) {
        myHelpPanel.setCursor(Cursor.getDefaultCursor());
    }

    // Following a link goes through loadHelpPage, so it is queued during a load and recorded in
    // the back history like any other page.
    if (h.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        loadHelpPage(h.getURL());
    }

    // Every event type, not only activation, is passed on to the frame, if any, after the local
    // handling.
    if (myHelpFrame != null)
      myHelpFrame.hyperlinkUpdate(h);

  }

/**
 * Load the given page into a fresh editor pane and record it in the back history,
 * or queue it if another page is still loading
 */

public void loadHelpPage (URL u) {
    // While a load runs the request is queued. With a limit of one, requesting B then C during a
    // single load leaves only C queued.
    if (myPageLoading) {
      if (myPendingHelp.size() >= MAX_PENDING_HELP_PAGES)
        myPendingHelp.remove(myPendingHelp.lastElement());
      myPendingHelp.add(u);

    } else {
      try {
        // A new pane gets the same editable flag, editor kit and both listeners as in the
        // constructor, then becomes the viewport view.
        myScrollPane.remove(myHelpPanel);
        myHelpPanel = new JEditorPane();
        myHelpPanel.setEditable(false);
        myHelpPanel.setEditorKit(new HTMLEditorKit());
        myHelpPanel.addHyperlinkListener(this);
        myHelpPanel.addPropertyChangeListener(this);
        myScrollPane.setViewportView(myHelpPanel);
        // The frame's status bar is switched on here and off again in propertyChange when the load
        // ends.
        if (myHelpFrame != null)
          myHelpFrame.setStatusBarOn(true);
        // If setPage throws, for example on a null URL, the catch below drops the request;
        // myPageLoading stays false and nothing is added to the back list.
        myHelpPanel.setPage(u);
        // Set only after setPage returns, so property events fired during the call itself find no
        // load running.
        myPageLoading = true;
        // The back list always ends with the page just requested; goBack relies on this. The
        // pane itself reports no page until an asynchronous load has finished.
        myBackVector.addElement(u);
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Respond to page processing completion, and bring in pending help pages, if any
   */

  public void propertyChange (PropertyChangeEvent e) {

    // Events arriving while this method is still running, including ones from the nested
    // loadHelpPage call below, return at once.
    if (myReentryGuard)
      return;
    myReentryGuard = true;

    // Any property change from the pane while a load is marked as running is taken as the end of
    // that load.
    if (myPageLoading) {
      setTreeToMatchPage(myHelpPanel.getPage());
      if (myHelpFrame != null)
        myHelpFrame.setStatusBarOn(false);
      // Cleared before the pending request is started, so loadHelpPage begins that load instead of
      // queueing it again.
      myPageLoading = false;
      if (!myPendingHelp.isEmpty()) {
        // Starting the pending load sets myPageLoading again, so the next property event from the
        // new pane ends this load in turn.
        loadHelpPage((URL)myPendingHelp.firstElement());
        try {
          myPendingHelp.remove(myPendingHelp.firstElement());
        } catch (NoSuchElementException ex) {
        }
      }
    }
    // Reset on every path that passed the guard check, so later events are handled again.
    myReentryGuard = false;
  }

  /**
   * Move Help system back to home ("top level") page
   */

  void returnHome () {
    // Goes through loadHelpPage, so returning home adds to the back list like any other page.
    loadHelpPage(myHelpURL);
  }

  /**
   * Hook for matching the tree selection to the displayed page; currently does nothing
   * @param p page
   */

  private void setTreeToMatchPage (URL p) {
  }

  /**
   * Process selection of a node in the help tree
   * @param t tree selection event
   */

  public void valueChanged (TreeSelectionEvent t) {

    // Null when the selection was cleared; with single selection mode there is at most one
    // selected node.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)myTree.getLastSelectedPathComponent();
    Object nodeinfo;

    if (node == null) 
      return;
    // User objects are the label strings given in createContentsTree.
    nodeinfo = node.getUserObject();

    // Labels are matched in this order and the first equal one wins; category labels such as
    // Help_system, Tree_view, Graph_view, Config and Application have no branch, so selecting them
    // loads nothing.
    if (nodeinfo.equals((String)myHelpBundle.getObject("Login")))
      loadHelpPage(LOGIN_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Control_window")))
      loadHelpPage(CONTROL_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Help_system_using")))
      loadHelpPage(HELP_USING_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Help_system_gui")))
      loadHelpPage(HELP_GUI_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Help_system_contents")))
      loadHelpPage(HELP_CONTENTS_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Help_system_index")))
      loadHelpPage(HELP_INDEX_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Tree_view_wizard")))
      loadHelpPage(TREE_WIZARD_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Tree_view_window")))
      loadHelpPage(TREE_WINDOW_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Graph_view_wizard")))
      loadHelpPage(GRAPH_WIZARD_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Graph_view_window")))
      loadHelpPage(GRAPH_WINDOW_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Config_general")))
      loadHelpPage(CONFIG_GENERAL_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Config_licensing")))
      loadHelpPage(CONFIG_LICENSING_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Config_resource")))
      loadHelpPage(CONFIG_RESOURCE_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Config_policy")))
      loadHelpPage(CONFIG_POLICY_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Application_window")))
      loadHelpPage(APP_WINDOW_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Application_rules")))
      loadHelpPage(APP_RULES_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Tree_view_properties")))
      loadHelpPage(TREE_PROPERTIES_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Graph_view_properties")))
      loadHelpPage(GRAPH_PROPERTIES_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Resource_properties")))
      loadHelpPage(RESOURCE_PROPERTIES_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Resource_change_attr")))
      loadHelpPage(RESOURCE_CHANGE_ATTR_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Global_properties")))
      loadHelpPage(GLOBAL_PROPERTIES_FILE);
    else if (nodeinfo.equals((String)myHelpBundle.getObject("Config_resource_add")))
      loadHelpPage(CONFIG_RESOURCE_ADD_FILE);
  }

}
