/*
 * Keeps one reference to each kind of top-level window in the GUI, plus capped lists of tree-table
 * views and graphs, and creates, shows, lists and disposes them. Most show methods are
 * synchronized, check the closing flag, and build a missing frame on a new background thread that
 * is guarded by an under-construction flag and registered as an activity with the main frame until
 * it has been built. Views and graphs enter through newViewTreeTableFeeder and newGraphInstance
 * and leave through exitingView and exitingGraph. buildActiveWindowMenu turns the windows
 * currently shown into a numbered Window menu, and closeAllWindows sets the closing flag, waits a
 * short time for views and graphs to exit, then disposes everything else. Activity tracking and
 * menu handling go through the main frame, so it must exist before those methods are used.
 */
package com.fendevex.armtech.gui.guimanager;

import com.fendevex.armtech.gui.guigraph.GraphFrame;
import com.fendevex.armtech.gui.guigraph.GraphInstanceInformation;
import com.fendevex.armtech.gui.help.HelpFrame;
import com.fendevex.armtech.gui.panels.aboutscreen.AboutPanel;
import com.fendevex.armtech.gui.panels.applicationrules.ApplicationsFrame;
import com.fendevex.armtech.gui.panels.applicationrules.RulesTableFrame;
import com.fendevex.armtech.gui.panels.consumerproperties.ConfirmationListener;
import com.fendevex.armtech.gui.panels.consumerproperties.ConfirmationScreen;
import com.fendevex.armtech.gui.panels.consumerproperties.ConsumerFrame;
import com.fendevex.armtech.gui.panels.cpusettings.CpuFrame;
import com.fendevex.armtech.gui.panels.feedback.FeedBackFrame;
import com.fendevex.armtech.gui.panels.guisettings.GuiSettingsFrame;
import com.fendevex.armtech.gui.panels.licensingpanel.LicenceFrame;
import com.fendevex.armtech.gui.panels.login.LoginScreen;
import com.fendevex.armtech.gui.panels.mainwindow.JWindowMenu;
import com.fendevex.armtech.gui.panels.mainwindow.MainFrame;
import com.fendevex.armtech.gui.panels.policypath.PolicyFrame;
import com.fendevex.armtech.gui.panels.splashscreen.ASplash;
import com.fendevex.armtech.gui.socketmanager.StatusTool;
import com.fendevex.armtech.gui.util.DefaultPolicyPathModel;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFeeder;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFrame;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableSettings;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Implements windows/frames/views etc. created within the gui plugin.
 */
public class GuiWindowManager {
    /** The gui is closing. */
    private volatile boolean myGuiClosing = false;

    /**
     * Maximum number of view feeders that can be open at once.
     */
    public static final int MAX_VIEWS = 3;

    /** List of currently open view feeders. */
    private ArrayList myViews = new ArrayList(MAX_VIEWS);

    /**
     * Maximum number of graphs that can be open at once.
     */
    public static final int MAX_GRAPHS = 3;

    /** Information about currently open graphs. */
    private ArrayList myGraphs = new ArrayList(MAX_GRAPHS);

    // the various frames and the boolean flag indicating whether they are under construction.
    MainFrame myMainFrame;
    private boolean myMainFrameUnderConstruction = false;
    /**
     * Created on the caller's thread by showLoginScreen and only hidden, never cleared, by
     * hideLoginScreen, so later calls show this same instance again.
     */
    private LoginScreen myLoginScreen;
    private boolean myLoginScreenUnderConstruction = false;
    /**
     * Reused once built: later showHelpScreen calls load the requested file into this frame rather
     * than creating another.
     */
    HelpFrame myHelpScreen;
    boolean myHelpScreenUnderConstruction = false;
    AboutPanel myAboutScreen;
    boolean myAboutScreenUnderConstruction = false;
    PolicyFrame myPolicyPathFrame;
    boolean myPolicyPathFrameUnderConstruction = false;
    /**
     * Feeder for the resource configuration view. It is kept apart from myViews, so it does not
     * count toward MAX_VIEWS, and exitingView releases it by setting this field to null instead of
     * removing it from a list.
     */
    ViewTreeTableFeeder myResourceScreenFeeder;
    boolean myResourceScreenFeederUnderConstruction = false;
    /**
     * Built by showGeneralSettingScreen as a CpuFrame; each time an existing instance is shown
     * again, its values are first reloaded with getValues.
     */
    CpuFrame myGeneralSettingScreen;
    boolean myGeneralSettingScreenUnderConstruction = false;
    /**
     * Built synchronously on the caller's thread by showConsumerPropertiesWindow and rebound to a
     * new consumer on each call.
     */
    private ConsumerFrame myConsumerPropertiesFrame;
    private boolean myConsumerPropertiesFrameUnderConstruction = false;
    RulesTableFrame myRulesScreen;
    boolean myRulesScreenUnderConstruction = false;
    ApplicationsFrame myApplicationsScreen;
    boolean myApplicationsScreenUnderConstruction = false;
    LicenceFrame myLicencingScreen;
    boolean myLicencingScreenUnderConstruction = false;
    FeedBackFrame myFeedbackScreen;
    boolean myFeedbackScreenUnderConstruction = false;
    GuiSettingsFrame myGuiSettingsFrame;
    boolean myGuiSettingsFrameUnderConstruction = false;
    /**
     * Created by the first showStatusTool call and made visible by later ones.
     */
    private StatusTool myStatusTool;

    // splash screen
    private ASplash mySplash;

    // confirmation screen
    private ConfirmationScreen myConfirmationScreen;
    private boolean myConfirmationScreenUnderConstruction = false;

    /**
     * Bundles are fetched from LocaleManager once per instance, some here and the rest in the
     * constructor. The menu bundle holds Integer mnemonics rather than strings, which is why its
     * entries are cast with intValue.
     */
    ResourceBundle myTreeTableBundle = LocaleManager.getTreeTableBundle();
    private ResourceBundle myJTreeBundle;
    private ResourceBundle myGraphBundle = LocaleManager.getGraphBundle();
    ResourceBundle myGeneralBundle;
    private ResourceBundle myMenuBundle = LocaleManager.getMenuBundle();

    /**
     * Package-private, so only code in this package creates instances; the rest of the code shown
     * reaches the manager through GuiManager.getInstance().getWindowManager().
     */
    GuiWindowManager() {
        myGeneralBundle = LocaleManager.getGeneralBundle();
        myJTreeBundle = LocaleManager.getJTreeBundle();
    }

    /**
     * Rebuilds the Window menu and returns the windows in the same order as their menu items, so
     * vector index n holds the window for item n, and the main frame is always at index 0. Every
     * item uses the main frame as its action listener. For example, with help shown, general
     * settings hidden and two views open, the items are numbered 0 (main), 1 (help), 2 and 3
     * (views), and their mnemonics come from the keys WindowMn1, WindowMn2 and WindowMn3.
     */
    public Vector buildActiveWindowMenu(JWindowMenu jWindowMenu) {
        // Sized by the caps that newViewTreeTableFeeder and newGraphInstance enforce on myViews
        // and myGraphs, so the counters below stay inside these arrays.
        JMenuItem[] subMenuItems = new JMenuItem[MAX_VIEWS];
        JMenuItem[] graphSubMenuItems = new JMenuItem[MAX_GRAPHS];
        Vector windowVector = new Vector();
        // The per-kind counters start at 1 and are used minus one as array indexes, while windowNo
        // numbers every item across all kinds.
        int viewMenuItemCount = 1;
        int graphMenuItemCount = 1;
        int windowNo = 0;
        int specificKeyNo;

        // Drops the items from the previous build before the current set is added.
        jWindowMenu.removeAll();
        // Each label is the window number, a prefix string from the general bundle and a title
        // from one of the bundles.
        JMenuItem mainWindowMenuItem = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + myJTreeBundle.getString("mainwindow_title"));

        // Only the main window uses the ControlWinMn mnemonic; every later item uses a numbered
        // WindowMn key.
        mainWindowMenuItem.setMnemonic(((Integer)myMenuBundle.getObject("ControlWinMn")).intValue());
        jWindowMenu.add(mainWindowMenuItem);
        mainWindowMenuItem.addActionListener(myMainFrame);
        windowVector.addElement(myMainFrame);
        windowNo += 1;
        // An optional frame is listed only if it has been built and is visible. The null check has
        // to come first because the isShown methods read the field without checking it.
        if (myHelpScreen != null && isHelpScreenShown() == true) {
            JMenuItem helpScreenMenuItem = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myGeneralBundle.getObject("Help_title"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            helpScreenMenuItem.setMnemonic(specificKeyNo);
            jWindowMenu.add(helpScreenMenuItem);
            windowVector.addElement(myHelpScreen);
            helpScreenMenuItem.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myGeneralSettingScreen != null && isGeneralSettingsScreenShown() == true) {
            JMenuItem generalScreenMenuItem = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myGeneralBundle.getObject("General_frame"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            generalScreenMenuItem.setMnemonic(specificKeyNo);
            jWindowMenu.add(generalScreenMenuItem);
            windowVector.addElement(myGeneralSettingScreen);
            generalScreenMenuItem.addActionListener(myMainFrame);
            windowNo += 1;
        }
        // A feeder or frame that is null is skipped without using up a number, so the numbering
        // stays contiguous.
        for (int viewNo = 0; viewNo < myViews.size(); viewNo++) {
            ViewTreeTableFeeder feeder = (ViewTreeTableFeeder) myViews.get(viewNo);
            if (feeder != null) {
                ViewTreeTableFrame frame = feeder.getTreeTableFrame();
                if (frame != null) {
                    // The label of a view is its number followed by the frame's own title string.
                    subMenuItems[viewMenuItemCount - 1] = new JMenuItem(windowNo + " " + frame.getTitleString());
                    specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
                    subMenuItems[viewMenuItemCount - 1].setMnemonic(specificKeyNo);
                    jWindowMenu.add(subMenuItems[viewMenuItemCount - 1]);
                    subMenuItems[viewMenuItemCount - 1].addActionListener(myMainFrame);
                    windowVector.addElement(frame);
                    windowNo += 1;
                    viewMenuItemCount += 1;
                }
            }
        }
        // A graph label puts the consumer type's short name in parentheses after the number, then
        // the prefix and the graph title from the graph bundle.
        for (int graphNo = 0; graphNo < myGraphs.size(); graphNo++) {
            GraphInstanceInformation graphInfo = (GraphInstanceInformation) myGraphs.get(graphNo);
            if (graphInfo != null) {
                GraphFrame frame = graphInfo.getGraphFrame();
                if (frame != null) {
                    graphSubMenuItems[graphMenuItemCount - 1] = new JMenuItem(windowNo
                        + " "
                        + "("
                        + (new ResourceConsumer(graphInfo.getConsumerType())).getShortName()
                        + ") "
                        + (String) myGeneralBundle.getObject("ARMTech")
                        + " "
                        + (String) myGraphBundle.getObject("graph_frame_title"));
                    specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
                    graphSubMenuItems[graphMenuItemCount - 1].setMnemonic(specificKeyNo);
                    windowVector.addElement(frame);
                    jWindowMenu.add(graphSubMenuItems[graphMenuItemCount - 1]);
                    graphSubMenuItems[graphMenuItemCount - 1].addActionListener(myMainFrame);
                    windowNo += 1;
                    graphMenuItemCount += 1;
                }
            }
        }
        if (myConsumerPropertiesFrame != null && isConsumerPropertiesFrameShown() == true) {
            JMenuItem properties_items = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + (String) myGeneralBundle.getObject("resource_frame_title"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            properties_items.setMnemonic(specificKeyNo);
            windowVector.addElement(myConsumerPropertiesFrame);
            jWindowMenu.add(properties_items);
            properties_items.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myPolicyPathFrame != null && isPolicyPathScreenShown() == true) {
            // The policy path item is the only one here whose label has no prefix string after the
            // number.
            JMenuItem policyMenuItem = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("Global_policy_path_label"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            policyMenuItem.setMnemonic(specificKeyNo);
            windowVector.addElement(myPolicyPathFrame);
            jWindowMenu.add(policyMenuItem);
            policyMenuItem.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myLicencingScreen != null && isLicencingScreenShown() == true) {
            JMenuItem licensingFrameMenuItem = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myGeneralBundle.getObject("Licence_title"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            licensingFrameMenuItem.setMnemonic(specificKeyNo);
            windowVector.addElement(myLicencingScreen);
            jWindowMenu.add(licensingFrameMenuItem);
            licensingFrameMenuItem.addActionListener(myMainFrame);
            windowNo += 1;
        }
        // For the resource configuration, the vector receives the feeder's frame rather than the
        // feeder, as the views loop also does.
        if (myResourceScreenFeeder != null && isResourceConfigurationShown() == true) {
            JMenuItem resourceConfig = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myGeneralBundle.getObject("resource_configuration"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            resourceConfig.setMnemonic(specificKeyNo);
            windowVector.addElement(myResourceScreenFeeder.getTreeTableFrame());
            jWindowMenu.add(resourceConfig);
            resourceConfig.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myRulesScreen != null && isRulesScreenShown() == true) {
            JMenuItem rulesProperties = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myJTreeBundle.getObject("Application_rules"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            rulesProperties.setMnemonic(specificKeyNo);
            windowVector.addElement(myRulesScreen);
            jWindowMenu.add(rulesProperties);
            rulesProperties.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myApplicationsScreen != null && isApplicationScreenShown() == true) {
            JMenuItem applicationFrame = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myJTreeBundle.getObject("Applications"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            applicationFrame.setMnemonic(specificKeyNo);
            windowVector.addElement(myApplicationsScreen);
            jWindowMenu.add(applicationFrame);
            applicationFrame.addActionListener(myMainFrame);
            windowNo += 1;
        }
        if (myFeedbackScreen != null && isFeedBackScreenShown() == true) {
            JMenuItem feedbackFrame = new JMenuItem(windowNo + " " + (String) myGeneralBundle.getObject("ARMTech") + " " + (String) myGeneralBundle.getObject("Feedback_title"));

            specificKeyNo = ((Integer)myMenuBundle.getObject("WindowMn" + windowNo)).intValue();
            feedbackFrame.setMnemonic(specificKeyNo);
            windowVector.addElement(myFeedbackScreen);
            jWindowMenu.add(feedbackFrame);
            feedbackFrame.addActionListener(myMainFrame);
            windowNo += 1;
        }
        return windowVector;

    }

    // Loads a class by name, turning a missing class into an error.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked
            // Error, and keeps its message, so callers such as showConfirmationScreen need no try
            // block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cleans up windows created by the plugin.
     */
    synchronized void closeAllWindows() {
        // Set first, under the same lock as the synchronized show and new methods, so once this
        // runs none of the methods that test the flag will create another window.
        myGuiClosing = true;
        // stop active views
        for (int i = myViews.size(); i > 0; i--) {
            ViewTreeTableFeeder v = (ViewTreeTableFeeder) myViews.get(i - 1);
            if (v != null) {
                v.stopAndExit();
            }
        }
        // dispose of active graphs
        for (int i = myGraphs.size(); i > 0; i--) {
            GraphInstanceInformation g = (GraphInstanceInformation) myGraphs.get(i - 1);
            if (g != null) {
                g.disposeGraph();
            }
        }
        // Deadline for the wait below. The lists shrink only through exitingView and exitingGraph,
        // which are not synchronized and so can run while this method holds the lock.
        long timeoutAt = System.currentTimeMillis() + 5000;

        // Then poll for the lists to have cleared out, giving up after five seconds.
        // yield between checks to reduce CPU utilization.
        while ((myViews.size() > 0 || myGraphs.size() > 0)
            && System.currentTimeMillis() < timeoutAt) {
            // If the deadline passes while entries remain, the loop simply ends and disposal goes
            // on.
            Thread.currentThread().yield();
        }
        // dispose of the remaining windows
        if (myLoginScreen != null) {
            myLoginScreen.dispose();
        }
        if (myHelpScreen != null) {
            myHelpScreen.dispose();
        }
        if (myAboutScreen != null) {
            myAboutScreen.dispose();
        }
        if (myPolicyPathFrame != null) {
            myPolicyPathFrame.dispose();
        }
        if (myResourceScreenFeeder != null) {
            // The resource view is disposed through its feeder's frame.
            myResourceScreenFeeder.getTreeTableFrame().dispose();
        }
        if (myGeneralSettingScreen != null) {
            myGeneralSettingScreen.dispose();
        }
        if (myConsumerPropertiesFrame != null) {
            myConsumerPropertiesFrame.dispose();
        }
        if (myRulesScreen != null) {
            myRulesScreen.dispose();
        }
        if (myLicencingScreen != null) {
            myLicencingScreen.dispose();
        }
        if (myFeedbackScreen != null) {
            myFeedbackScreen.dispose();
        }
        if (myGuiSettingsFrame != null) {
            myGuiSettingsFrame.dispose();
        }

        // The main frame and the splash are disposed last, after every other window.
        if (myMainFrame != null) {
            myMainFrame.dispose();
        }
        if (mySplash != null) {
            mySplash.dispose();
        }
    }

    // Mark that a graph is exiting, so that it can be
    // removed from the list of active graphs.
    public void exitingGraph(GraphInstanceInformation graphInstanceInformation) {
        // Removes the first element that equals the argument; if the graph is not in the list, the
        // list is unchanged. The wait in closeAllWindows depends on these calls to see myGraphs
        // become empty.
        myGraphs.remove(graphInstanceInformation);
    }

    // Mark that a view is exiting, so that it can be
    // removed from the list of active views.
    public void exitingView(ViewTreeTableFeeder feeder) {
        // Compared by identity. The resource screen feeder is not in myViews, so it is released by
        // clearing the field, which lets showResourceScreen build a new one later.
        if (feeder == myResourceScreenFeeder) {
            myResourceScreenFeeder = null;
        } else {
            myViews.remove(feeder);
        }
    }

    ConfirmationScreen getConfirmationScreen() {
        return myConfirmationScreen;
    }

    // Hiding the login screen does not destroy it.
    public void hideLoginScreen() {
        // Only hides the window; it stays available for closeAllWindows to dispose.
        if (myLoginScreen != null) {
            myLoginScreen.setVisible(false);
        }
    }

    public boolean isAboutScreenShown() {
        // Like most isShown methods below, this reads the field without a null check, so it must
        // only be called once the window exists.
        return myAboutScreen.isVisible();
    }

    public boolean isApplicationScreenShown() {
        return myApplicationsScreen.isVisible();
    }

    public boolean isConsumerPropertiesFrameShown() {
        return myConsumerPropertiesFrame.isVisible();
    }

    public boolean isFeedBackScreenShown() {
        return myFeedbackScreen.isVisible();
    }

    public boolean isGeneralSettingsScreenShown() {
        return myGeneralSettingScreen.isVisible();
    }

    public boolean isGraphShown() {
        return newGraphInstance().isGraphShown();
    }

    public boolean isHelpScreenShown() {
        return myHelpScreen.isVisible();
    }

    public boolean isLicencingScreenShown() {
        return myLicencingScreen.isVisible();
    }

    public boolean isLoginScreenShown() {
        // Uses isShowing rather than isVisible; in AWT that also requires the window to actually
        // be displayed on screen.
        return myLoginScreen.isShowing();
    }

    public boolean isMainWindowShown() {
        return myMainFrame.isVisible();
    }

    public boolean isPolicyPathScreenShown() {
        return myPolicyPathFrame.isVisible();
    }

    public boolean isResourceConfigurationShown() {
        // The only isShown method here that handles a missing feeder or frame, returning false in
        // that case.
        if (myResourceScreenFeeder != null
            && myResourceScreenFeeder.getTreeTableFrame() != null) {
            return myResourceScreenFeeder.getTreeTableFrame().isVisible();
        }
        return false;
    }

    public boolean isRulesScreenShown() {
        return myRulesScreen.isVisible();
    }

    /**
     * The wizard that is used to create a graph.
     */
    public void newGraph() {
        // Reserves a graph slot first; when none is available the result is null and no wizard
        // runs.
        GraphInstanceInformation graphInfo = newGraphInstance();
        if (graphInfo != null) {
            graphInfo.runGraphViewWizard(myMainFrame);
        }
    }

    private synchronized GraphInstanceInformation newGraphInstance() {
        // Returns null while the GUI is closing or when MAX_GRAPHS graphs already exist, and shows
        // an error dialog over the main frame only in the second case. With three graphs open, a
        // fourth call shows the dialog and creates nothing.
        if (!myGuiClosing) {
            if (myGraphs.size() < MAX_GRAPHS) {
                GraphInstanceInformation graphInfo = new GraphInstanceInformation();
                // The graph is registered as an activity and then added, both inside the lock, so
                // the size check and the add cannot interleave with another caller.
                submitActivity(myGraphBundle.getString("new_graph"), graphInfo);
                myGraphs.add(graphInfo);
                return graphInfo;
            } else {
                JOptionPane.showMessageDialog(myMainFrame, myGraphBundle.getString("too_many_graphs_message"), myGraphBundle.getString("too_many_graphs_title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        return null;
    }

    /**
     * Creates a tree table view feeder.
     * 
     * @param feederInformation
     *            settings for the new view
     */
    private synchronized ViewTreeTableFeeder newViewTreeTableFeeder(ViewTreeTableSettings feederInformation) {
        // Follows the same rules as newGraphInstance: null while closing or when MAX_VIEWS feeders
        // are open, with an error dialog only in the second case.
        if (!myGuiClosing) {
            if (myViews.size() < MAX_VIEWS) {
                // The settings object, not the feeder, is what gets submitted as the activity.
                submitActivity(myTreeTableBundle.getString("New_tooltip"), feederInformation);
                // The feeder is added to myViews right after it is constructed and leaves the list
                // again through exitingView.
                ViewTreeTableFeeder feeder = new ViewTreeTableFeeder(GuiManager.getInstance(), feederInformation, myMainFrame);
                myViews.add(feeder);
                return feeder;
            } else {
                JOptionPane.showMessageDialog(myMainFrame, myTreeTableBundle.getString("too_many_trees_message"), myTreeTableBundle.getString("too_many_trees_title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        return null;
    }

    /**
     * Opens a tree table view of processes.
     */
    public void newViewTreeTableProcesses() {
        // Preset process view: only the process tier is enabled, and proc.args is among its
        // columns.
        PolicyPathModel viewModel = new DefaultPolicyPathModel(myTreeTableBundle.getString("Policy_path_title"));
        viewModel.setEditable(true);
        viewModel.setTierTwoEnabled(false);
        viewModel.setTierOneEnabled(false);
        viewModel.setTierZeroEnabled(false);
        viewModel.setTierProcessEnabled(true);
        viewModel.setTierThreadEnabled(false);
        String[] treeColumns = { "cpu.accrued", "proc.args", "cpu.usage", "cpu.shares" };
        // The return value is ignored; when the cap is reached, the dialog shown by
        // newViewTreeTableFeeder is the only effect.
        newViewTreeTableFeeder(new ViewTreeTableSettings("cpu.usage", 1, 10, 10L, viewModel, treeColumns, false, true, false));
    }

    /**
     * Opens a tree table view of users.
     */
    public void newViewTreeTableUsers() {
        // Preset user view: only tier two is enabled, with users as its selected entity, and the
        // column list leaves out proc.args.
        PolicyPathModel viewModel = new DefaultPolicyPathModel(myTreeTableBundle.getString("Policy_path_title"));
        viewModel.setEditable(true);
        viewModel.setTierTwoEnabled(true);
        viewModel.setTierOneEnabled(false);
        viewModel.setTierZeroEnabled(false);
        viewModel.setTierProcessEnabled(false);
        viewModel.setTierThreadEnabled(false);
        viewModel.setSelectedTierTwoEntity("users");
        String[] treeColumns = { "cpu.accrued", "cpu.usage", "cpu.shares" };
        newViewTreeTableFeeder(new ViewTreeTableSettings("cpu.usage", 1, 10, 10L, viewModel, treeColumns, false, true, false));
    }

    /**
     * Opens a tree table view through the view wizard.
     */
    public void newViewTreeTableWizard() {
        // Uses the shared read-write model as it is returned, whereas showResourceScreen sets its
        // tiers on the result of copy().
        PolicyPathModel viewModel = PolicyPathMgr.getInstance().getReadWritePolicyModel();
        // dummy up some reasonable starting points
        String[] treeColumns = { "cpu.accrued", "proc.args", "cpu.usage", "cpu.shares" };
        // Differs from the process preset in its model and in passing true as the seventh settings
        // argument.
        newViewTreeTableFeeder(new ViewTreeTableSettings("cpu.usage", 1, 10, 10L, viewModel, treeColumns, true, true, false));
    }

    /**
     * Graphs the top ten processes by cpu
     */
    public void plotTopTenProcesses() {
        // Both top-ten plots share the slot check in newGraphInstance and do nothing when it
        // returns null.
        GraphInstanceInformation graphInfo = newGraphInstance();

        if (graphInfo != null) {
            graphInfo.showTopTenProcesses();
        }
    }

    /**
     * Graphs the top ten users by cpu
     */
    public void plotTopTenUsers() {
        GraphInstanceInformation graphInfo = newGraphInstance();

        if (graphInfo != null) {
            graphInfo.showTopTenUsers();
        }
    }

    /**
     * Remove this object from activities in the GUI.
     * 
     * @param object
     *            the object to be removed.
     */
    public void removeActivity(Object object) {
        // Delegates to the main frame, so this method and submitActivity need myMainFrame to have
        // been built by showMainWindow.
        myMainFrame.removeActivity(object);
    }

    public void setSplashScreenMessage(String message) {
        // Requires takeOverSplashScreen to have supplied a splash first.
        mySplash.setMessage(message);
    }

    public void setSplashScreenVisible(boolean setVisible) {
        mySplash.setVisible(setVisible);
        if (setVisible) {
            // The splash is brought to the front only when it is being shown.
            mySplash.toFront();
        }
    }

    /**
     * Show the about dialog.
     */
    public synchronized void showAboutScreen(final Frame parent) {
        // A pattern shared by most show methods: while the GUI is not closing, the first call
        // marks the frame as under construction and builds it on a new thread registered as an
        // activity, and later calls show the existing frame.
        if (!myGuiClosing) {
            if (myAboutScreen == null && myAboutScreenUnderConstruction == false) {
                myAboutScreenUnderConstruction = true;
                // The builder thread removes itself as an activity. Here that happens before the
                // panel is made visible, whereas most other builders remove it after setVisible.
                Thread t = new Thread() {
                    public void run() {
                        myAboutScreen = new AboutPanel(parent);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myAboutScreen.setVisible(true); // we want it visible now
                        // Cleared only after the field is set, so while the flag is true the first
                        // branch is skipped and no second builder thread starts.
                        myAboutScreenUnderConstruction = false;
                    }
                };
                // Submitted before start, so the thread's own removeActivity call finds it already
                // registered.
                submitActivity("New About", t);
                t.start();
            } else {
                myAboutScreen.setVisible(true);
            }
        }
    }

    /**
     * Same build-once pattern as the about screen, building an ApplicationsFrame.
     */
    public synchronized void showApplicationsScreen() {
        if (!myGuiClosing) {
            if (myApplicationsScreen == null && myApplicationsScreenUnderConstruction == false) {
                myApplicationsScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myApplicationsScreen = new ApplicationsFrame();
                        myApplicationsScreen.setVisible(true);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myApplicationsScreenUnderConstruction = false;
                    }
                };
                submitActivity("New Applications", t);
                t.start();
            } else {
                myApplicationsScreen.setVisible(true);
            }
        }
    }

    /**
     * Cached, so Class.forName runs only when the first confirmation screen is built.
     */
    static Class imageClass; // cached class used to look up image resources

    public void showConfirmationScreen(final ConfirmationListener listenerParm, final ResourceConsumer resourceParm, final String attributeParm, final String displayValueParm, final Object actualValueParm) {
        // Built once and then reused. The icon, host name and login info are read only at that
        // first build; later calls just hand the new edit to setEditedAttribute.
        if (myConfirmationScreen == null) {
            Class loadClassResult = imageClass != null ? imageClass : (imageClass = loadClass("com.fendevex.armtech.gui.panels.images.Image"));

            // The icon file is resolved relative to the loaded class through getResource.
            ImageIcon icon = new ImageIcon(loadClassResult.getResource("SmallComputer_Icon.gif"));
            String host = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();

            myConfirmationScreen = new ConfirmationScreen(myMainFrame, icon, host, GuiManager.getInstance().getPrimaryServer().getLoginInfo());
        }
        myConfirmationScreen.setEditedAttribute(listenerParm, resourceParm, attributeParm, displayValueParm, actualValueParm);
    }

    /**
     * Runs on the calling thread rather than a background one. Each call rebinds the frame to the
     * given consumer and label using the current login info, then brings it to the front.
     */
    public synchronized void showConsumerPropertiesWindow(ResourceConsumer consumerObject, String realLabel) {
        if (!myGuiClosing) {
            if (myConsumerPropertiesFrame == null) {
                myConsumerPropertiesFrame = new ConsumerFrame();
            }
            myConsumerPropertiesFrame.setResourceConsumer(GuiManager.getInstance().getLoginInfo(), consumerObject, realLabel);
            myConsumerPropertiesFrame.setVisible(true);
            myConsumerPropertiesFrame.toFront();
        }
    }

    /**
     * Same build-once pattern, building a FeedBackFrame.
     */
    public synchronized void showFeedBackScreen() {
        if (!myGuiClosing) {
            if (myFeedbackScreen == null && myFeedbackScreenUnderConstruction == false) {
                myFeedbackScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myFeedbackScreen = new FeedBackFrame();
                        myFeedbackScreen.setVisible(true);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myFeedbackScreenUnderConstruction = false;
                    }
                };
                submitActivity("New Feedback", t);
                t.start();
            } else {
                myFeedbackScreen.setVisible(true);
            }
        }
    }

    public synchronized void showGeneralSettingScreen() {
        if (!myGuiClosing) {
            // This builder thread, unlike the others, does not call setVisible on the new frame.
            if (myGeneralSettingScreen == null && myGeneralSettingScreenUnderConstruction == false) {
                myGeneralSettingScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myGeneralSettingScreen = new CpuFrame();
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myGeneralSettingScreenUnderConstruction = false;
                    }
                };
                submitActivity("New General Settings", t);
                t.start();
            } else {
                // Values are reloaded before an existing frame is shown again.
                myGeneralSettingScreen.getValues();
                myGeneralSettingScreen.setVisible(true);

            }
        }
    }

    /**
     * Same build-once pattern, building a GuiSettingsFrame.
     */
    public synchronized void showGuiSettingsScreen() {
        if (!myGuiClosing) {
            if (myGuiSettingsFrame == null && myGuiSettingsFrameUnderConstruction == false) {
                myGuiSettingsFrameUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myGuiSettingsFrame = new GuiSettingsFrame();
                        myGuiSettingsFrame.setVisible(true);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myGuiSettingsFrameUnderConstruction = false;
                    }
                };
                submitActivity("New GUI Settings", t);
                t.start();
            } else {
                myGuiSettingsFrame.setVisible(true);
            }
        }
    }

    public synchronized void showHelpScreen(final String title, final String file) {
        if (!myGuiClosing) {
            if (myHelpScreen == null && myHelpScreenUnderConstruction == false) {
                myHelpScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myHelpScreen = new HelpFrame(myGeneralBundle.getString("Help_title"), file);
                        myHelpScreen.setVisible(true);
                        // activities are only tracked once the main frame exists
                        if (myMainFrame != null) {
                            GuiManager.getInstance().getWindowManager().removeActivity(this);
                        }
                        myHelpScreenUnderConstruction = false;
                    }
                };
                // activities are only tracked once the main frame exists
                if (myMainFrame != null) {
                    // submitActivity calls into myMainFrame, which is why both registering and
                    // removing the activity are skipped until the main frame exists.
                    submitActivity("New Help", t);
                }
                t.start();
            } else {
                // An existing help frame is refilled from the requested file with createFrame
                // before it is shown.
                myHelpScreen.createFrame(myGeneralBundle.getString("Help_title"), file);
                myHelpScreen.setVisible(true);
            }
        }
    }

    /**
     * Same build-once pattern, building a LicenceFrame.
     */
    public synchronized void showLicencingScreen() {
        if (!myGuiClosing) {
            if (myLicencingScreen == null && myLicencingScreenUnderConstruction == false) {
                myLicencingScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myLicencingScreen = new LicenceFrame();
                        myLicencingScreen.setVisible(true);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myLicencingScreenUnderConstruction = false;
                    }
                };
                submitActivity("New License", t);
                t.start();
            } else {
                myLicencingScreen.setVisible(true);
            }
        }
    }

    public synchronized void showLoginScreen() {
        if (!myGuiClosing) {
            // Built synchronously from login info taken from the command line and reused on later
            // calls, including after hideLoginScreen.
            if (myLoginScreen == null) {
                myLoginScreen = new LoginScreen(GuiManager.getInstance().getLoginInfoGeneratedFromCommandLine());
            }
            myLoginScreen.show();
        }
    }

    public synchronized void showMainWindow() {
        if (!myGuiClosing) {
            // The main frame is built synchronously on the caller's thread; activity tracking and
            // the window menu need it to exist.
            if (myMainFrame == null) {
                myMainFrame = new MainFrame();
            }
            myMainFrame.setVisible(true);
        }
    }

    /**
     * Same build-once pattern, building a PolicyFrame, with the activity removed before the frame
     * is made visible.
     */
    public synchronized void showPolicyPathScreen() {
        if (!myGuiClosing) {
            if (myPolicyPathFrame == null && myPolicyPathFrameUnderConstruction == false) {
                myPolicyPathFrameUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myPolicyPathFrame = new PolicyFrame();
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myPolicyPathFrame.setVisible(true);
                        myPolicyPathFrameUnderConstruction = false;
                    }
                };
                submitActivity("New Policy", t);
                t.start();
            } else {
                myPolicyPathFrame.setVisible(true);
            }
        }
    }

    public synchronized void showResourceScreen() {
        if (!myGuiClosing) {
            if (myResourceScreenFeeder == null && myResourceScreenFeederUnderConstruction == false) {
                myResourceScreenFeederUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {

                        // Tiers are set on the model returned by copy(), not on the shared
                        // read-write model itself.
                        PolicyPathModel viewModel = PolicyPathMgr.getInstance().getReadWritePolicyModel().copy();
                        viewModel.setTierTwoEnabled(true);
                        // Tiers one and zero are enabled only in enterprise mode; tier two is
                        // always on, and the process and thread tiers are always off.
                        if (PolicyPathMgr.getInstance().isEnterprise()) {
                            viewModel.setTierOneEnabled(true);
                            viewModel.setTierZeroEnabled(true);
                        } else {
                            viewModel.setTierOneEnabled(false);
                            viewModel.setTierZeroEnabled(false);
                        }
                        viewModel.setTierProcessEnabled(false);
                        viewModel.setTierThreadEnabled(false);
                        // dummy up some reasonable starting points
                        String[] treeColumns = { "cpu.shares" };
                        ViewTreeTableSettings feederInformation = new ViewTreeTableSettings("key", 0, 1000, 10L, viewModel, treeColumns, false, false, true);
                        // The settings are registered as their own activity before the feeder is
                        // built, as newViewTreeTableFeeder also does.
                        submitActivity(myTreeTableBundle.getString("New_tooltip"), feederInformation);
                        // Assigned to myResourceScreenFeeder rather than added to myViews, so this
                        // view is not subject to MAX_VIEWS.
                        myResourceScreenFeeder = new ViewTreeTableFeeder(GuiManager.getInstance(), feederInformation, myMainFrame);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myResourceScreenFeederUnderConstruction = false;
                    }
                };
                submitActivity("New Resource Configurator", t);
                t.start();
            } else {
                myResourceScreenFeeder.getTreeTableFrame().setVisible(true);
            }
        }
    }

    /**
     * Same build-once pattern, building a RulesTableFrame.
     */
    public synchronized void showRulesScreen() {
        if (!myGuiClosing) {
            if (myRulesScreen == null && myRulesScreenUnderConstruction == false) {
                myRulesScreenUnderConstruction = true;
                Thread t = new Thread() {
                    public void run() {
                        myRulesScreen = new RulesTableFrame();
                        myRulesScreen.setVisible(true);
                        GuiManager.getInstance().getWindowManager().removeActivity(this);
                        myRulesScreenUnderConstruction = false;
                    }
                };
                submitActivity("New App Rules", t);
                t.start();
            } else {
                myRulesScreen.setVisible(true);
            }
        }
    }

    public synchronized void showStatusTool() {
        // The first call only constructs the tool; setVisible is called on later calls only.
        if (myStatusTool == null) {
            myStatusTool = new StatusTool();
        } else {
            myStatusTool.setVisible(true);
        }
    }

    /**
     * Submit this object to activities in the GUI.
     * 
     * @param message
     *            a string representative fo the object.
     * @param object
     *            The object to be submitted.
     */
    public void submitActivity(String message, Object object) {
        // Needs myMainFrame to be built; showHelpScreen checks for it before calling this method.
        myMainFrame.submitActivity(message, object);
    }

    public void takeOverSplashScreen(ASplash splash) {
        // The splash is handed in from elsewhere; it is the one that the splash setters and
        // closeAllWindows act on.
        mySplash = splash;
    }
}
