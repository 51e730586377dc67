/*
 * Holds the GUI's shared state behind one lazily created instance: servers (the first one is
 * primary), resource consumer types, login data, an editable-attribute table, and the window
 * manager that most window actions are passed to. Startup must call passCommandLineArguments
 * before getLoginInfoGeneratedFromCommandLine, and startGuiManagerFeeder before exitEntireGui,
 * because those methods read fields that only those calls assign. Permission checks read the
 * current policy selection, and editability comes from a fixed table built on first use.
 */
package com.fendevex.armtech.gui.guimanager;

import com.fendevex.armtech.gui.panels.applicationrules.Rule;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.SocketManager;
import com.fendevex.armtech.gui.util.CPUControlAttributes;
import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableCommonInterface;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFeeder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

public class GuiManager implements ViewTreeTableCommonInterface {
    public static final boolean COMMENTS = false;

    public static final boolean ATTEMPT_TO_USE_SSL_ON_STARTUP = true;

    /**
     * Volatile, and checked inside the synchronized exitEntireGui, so the shutdown runs only once.
     */
    private volatile boolean myClosingFlag = false;

    private GuiWindowManager myWindowManager;

    private SocketManager mySocketManager;

    private GuiManagerFeeder myFeeder;

    public static final int MAX_SERVERS = 5;

    /**
     * Ordered list capped at MAX_SERVERS; index 0 is what getPrimaryServer returns.
     */
    private ArrayList ServerList = new ArrayList();

    // types of resource consumers
    private ArrayList myResourceConsumerTypesList = new ArrayList();

    private boolean myResourceConsumerDataSetupComplete = false;

    private LoginInfo myLoginData = null;

    private CPUControlAttributes myCPUControlAttributes = new CPUControlAttributes();

    private PolicyPathMgr myPolicyPathMgr = null;

    /**
     * Maps an attribute name to the string "true" or "false"; it stays null until the first
     * isAttributeEditable call fills it.
     */
    private Hashtable myAttributesEditable;

    Rule aRule;

    public String mySecurityPath = null;


    public static boolean myCompaqTeaser;

    private int myPlatform;

    private static GuiManager myInstance;

    String[] myCommandLineArgs;

    // string bundle for login methods
    private ResourceBundle myLoginBundle = LocaleManager.getLoginBundle();

    /**
     * Constructing a Rule serves only as a probe. If it throws any Error, the public static
     * boolean flag is set true, otherwise false, and the instance is dropped either way.
     */
    private GuiManager() {
        myWindowManager = new GuiWindowManager();

        mySocketManager = SocketManager.getInstance();
        try {
            aRule = new Rule();
            myCompaqTeaser = false;
        } catch (Error e) {
            myCompaqTeaser = true;
        }

        aRule = null;
    }

    /**
     * Once 5 servers are held, returns false and leaves the list unchanged; duplicates are not
     * detected, and the first server added becomes primary.
     */
    public boolean addServer(ServerInfo server) {
        if (ServerList.size() < MAX_SERVERS) {
            ServerList.add(server);
            return true;
        } else
            return false;
    }

    /**
     * The flag is set before disposal, so a repeated call, for example through loginCancelled,
     * does nothing. myFeeder is assigned only in startGuiManagerFeeder, so that call must come
     * first.
     */
    public synchronized void exitEntireGui() {
        if (myClosingFlag == false) {
            myClosingFlag = true;
            myFeeder.disposeEntireGUI();
        }
    }

    public void exitingViewTreeTableFeeder(ViewTreeTableFeeder feeder) {
        myWindowManager.exitingView(feeder);
    }

    public CPUControlAttributes getCPUControlAttributes() {
        return myCPUControlAttributes;
    }

    /**
     * Created on the first call and reused afterwards; there is no locking around the null check.
     */
    public static GuiManager getInstance() {
        if (myInstance == null) {
            myInstance = new GuiManager();
        }
        return myInstance;
    }

    public LoginInfo getLoginData() {
        return myLoginData;
    }

    /**
     * Unlike getLoginData, which returns what setLoginData stored, this reads the primary server's
     * login info and gives null when no server has been added.
     */
    public LoginInfo getLoginInfo() {
        if (getPrimaryServer() == null)
            return null;
        return getPrimaryServer().getLoginInfo();
    }


    /**
     * Needs passCommandLineArguments first. Arguments are taken by position: host (default
     * localhost), then port (default 9292, also used when the text is not an integer), then a
     * security path stored in mySecurityPath as a side effect. For example, {"srv", "x9"} gives
     * host srv and port 9292.
     */
    public LoginInfo getLoginInfoGeneratedFromCommandLine() {
        LoginInfo loginInfo = new LoginInfo("", 0, "", "");

        loginInfo.setLoginId("");
        loginInfo.setPassword("");
        if (myCommandLineArgs.length > 0){
            loginInfo.setHostName(myCommandLineArgs[0]);
        }else {
            loginInfo.setHostName("localhost");
        }
        if (myCommandLineArgs.length > 1){
            int port = 0;
            try{
                port =Integer.valueOf(myCommandLineArgs[1]).intValue();
            }
            catch (NumberFormatException e){
                // bad port
                port = 9292;
            }
            loginInfo.setPortNumber(port);
        }else {
            loginInfo.setPortNumber(9292);
        }
       
       if (myCommandLineArgs.length > 2){
            mySecurityPath = myCommandLineArgs[2];
        }
       
        return loginInfo;
    }

    public ServerInfo getPrimaryServer() {
        if (ServerList.size() > 0) {
            return ((ServerInfo) ServerList.get(0));
        }
        return null;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to count-1.
     */
    public ResourceConsumer getResourceConsumerType(int index) {
        return ((ResourceConsumer) myResourceConsumerTypesList.get(index));
    }

    /**
     * Linear, case-insensitive search that returns the first match or null; a null name throws
     * NullPointerException at the comparison.
     */
    public ResourceConsumer getResourceConsumerType(String resourceConsumerTypeName) {
        for (int i = 0; i < getResourceConsumerTypeCount(); i++) {
            ResourceConsumer resourceConsumerType = (ResourceConsumer) myResourceConsumerTypesList.get(i);
            if (resourceConsumerTypeName.equalsIgnoreCase(resourceConsumerType.getName())) {
                return (resourceConsumerType);
            }
        }
        return (null);
    }

    public int getResourceConsumerTypeCount() {
        return myResourceConsumerTypesList.size();
    }

    /**
     * Returns the live list, so changes made by callers affect this manager.
     */
    public ArrayList getResourceConsumerTypesList() {
        return (myResourceConsumerTypesList);
    }

    public GuiWindowManager getWindowManager() {
        return myWindowManager;
    }

    /**
     * Checks run in order. An exact, case-sensitive "root" always passes. For "processes", only
     * the process owner (ignoring case) passes. Otherwise the user must match component 1 of key
     * as Constants.getKeyComponent returns it, and then the policy model's current tier selection
     * decides. For example, user "bob", app "processes" and owner "BOB" give true. The model is
     * fetched even before the root check.
     */
    public boolean hasPermission(String editApp, String key, String userName, String procUser) {
        PolicyPathModel dbm = PolicyPathMgr.getInstance().getReadWritePolicyModel();

        // always allow root
        if (userName.compareTo("root") == 0)
            return true;

        if (editApp.equalsIgnoreCase("processes")) {

            if (procUser.equalsIgnoreCase(userName)) {
                return true;
            }
            return false;
        }
        String u1 = Constants.getKeyComponent(key, 1);
        if (userName.equalsIgnoreCase(u1)) {
            // This application passes when tier two is "users", or when tier one is "usergroups"
            // or "userapplications".
            if (editApp.equalsIgnoreCase("usergroupapplications")) {
                if (dbm.getSelectedTierTwoEntity().equalsIgnoreCase("users")) {
                    return true;
                } else {
                    if (dbm.getSelectedTierOneEntity().equalsIgnoreCase("usergroups") ||
                        dbm.getSelectedTierOneEntity().equalsIgnoreCase("userapplications")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (editApp.equalsIgnoreCase(dbm.getSelectedTierOneEntity())) {
                // Any other application must be the selected tier-one entity, and then passes only
                // when tier two is "users".
                if (dbm.getSelectedTierTwoEntity().equalsIgnoreCase("users"))
                    return true;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * Names missing from the table count as editable; stored values are compared with "true"
     * ignoring case. For example, "cpu.shares" gives true, "cpu.usage" gives false, and an
     * unlisted "proc.pid" gives true.
     */
    public boolean isAttributeEditable(String name) {
        if (myAttributesEditable == null) setupAttributesEditable();

        String isEditable = (String) myAttributesEditable.get(name);
        if (isEditable == null) {
            return (true);
        } else if (isEditable.equalsIgnoreCase("true")) {
            return (true);
        } else {
            return (false);
        }
    }

    public boolean isResourceConsumerSetupComplete() {
        return myResourceConsumerDataSetupComplete;
    }

    public void loginCancelled() {
        exitEntireGui();
    }

    public void newViewTreeTableWizard() {
        myWindowManager.newViewTreeTableWizard();
    }

    public void passCommandLineArguments(String[] commandLineArgs) {

        myCommandLineArgs = commandLineArgs;
    }

    public void removeActivity(Object window) {
        myWindowManager.removeActivity(window);
    }

    public void setLoginData(LoginInfo myLoginData) {
        this.myLoginData = myLoginData;
    }

    void setResourceConsumerSetupComplete(boolean resourceConsumerDataSetupComplete) {
        this.myResourceConsumerDataSetupComplete = resourceConsumerDataSetupComplete;
    }

    /**
     * Replaces the list reference, so a list returned earlier by getResourceConsumerTypesList is
     * no longer the live one.
     */
    void setResourceConsumerTypesList(ArrayList resourceConsumerTypesList) {
        this.myResourceConsumerTypesList = resourceConsumerTypesList;
    }

    public void setValue(String entityType, Object value, LoginInfo loginData) {
        // Return value is not checked.
        SocketAPI.setValue(getWindowManager().getConfirmationScreen(), loginData, entityType, value);
    }

    /**
     * Builds the name-to-flag table; a key listed twice just overwrites its earlier entry with the
     * later value.
     */
    private void setupAttributesEditable() {
        Object[][] data = {

            {"cpu.accrued", "false"},
            {"cpu.entitlement.long", "false"},
            {"cpu.entitlement", "false"},
            {"cpu.halflife.long", "true"},
            {"cpu.halflife", "true"},
            {"cpu.nschedulables", "false"},
            {"cpu.participating", "false"},
            {"cpu.quantum.max", "true"},
            {"cpu.quantum.min", "true"},
            {"cpu.reservation", "true"},
            {"cpu.reservations.using", "true"},
            {"cpu.reservations.using", "true"},
            {"cpu.shares.p.default", "false"},
            {"cpu.shares.p.max", "false"},
            {"cpu.shares", "true"},
            {"cpu.shares.t0.default", "false"},
            {"cpu.shares.t0.max", "false"},
            {"cpu.shares.t1.default", "false"},
            {"cpu.shares.t1.max", "false"},
            {"cpu.shares.t2.default", "false"},
            {"cpu.shares.t2.max", "false"},
            {"cpu.sharing.long", "true"},
            {"cpu.sharing.t0.on", "true"},
            {"cpu.sharing.t0.suppress", "true"},
            {"cpu.sharing.t1.on", "true"},
            {"cpu.sharing.t1.suppress", "true"},
            {"cpu.sharing.t2.on", "true"},
            {"cpu.usage.long", "false"},
            {"cpu.usage", "false"},
            {"key", "false"},
            {"nprocs.count", "false"},
            {"nprocs.enabled", "true"},
            {"nprocs.enforce", "true"},
            {"nprocs.enforce.t0.default", "true"},
            {"nprocs.enforce.t1.default", "true"},
            {"nprocs.enforce.t2.default", "true"},
            {"nprocs.limit", "true"},
            {"nprocs.limit.t0.default", "true"},
            {"nprocs.limit.t1.default", "true"},
            {"nprocs.limit.t2.default", "true"},
            {"proc.agid", "true"},
            {"proc.agroup", "false"},
            {"proc.appid", "true"},
            {"proc.appidstrength", "true"},
            {"proc.appname", "false"},
            {"proc.args", "false"},
            {"proc.auid", "true"},
            {"proc.auser", "false"},
            {"proc.comm", "false"},
            {"proc.etime", "false"},
            {"proc.gid", "false"},
            {"proc.group", "false"},
            {"proc.ignore.rgid", "true"},
            {"proc.ignore.ruid", "true"},
            {"proc.nice", "false"},
            {"proc.pcpu", "false"},
            {"proc.pgrp", "false"},
            {"proc.ppid", "false"},
            {"proc.rgid", "false"},
            {"proc.rgroup", "false"},
            {"proc.ruid", "false"},
            {"proc.ruser", "false"},
            {"proc.tty", "false"},
            {"proc.uid", "false"},
            {"proc.user", "false"},
            {"proc.vsz", "false"},
            {"rss.accrue", "false"},
            {"rss.active", "false"},
            {"rss.enabled", "true"},
            {"rss.enforce", "true"},
            {"rss.entitlement", "false"},
            {"rss.interval", "true"},
            {"rss.nproc", "false"},
            {"rss.process.owner", "true"},
            {"rss.reservation", "true"},
            {"rss.shares", "true"},
            {"rss.sharing", "false"},
            {"rss.threshold", "true"},
            {"rss.usage", "false"}

        };
        myAttributesEditable = new Hashtable(data.length);
        for (int i = 0; i < data.length; i++) {
            myAttributesEditable.put(data[i][0], data[i][1]);
        }
    }

    public void showHelpScreen(String aPage, String aCaption) {
        myWindowManager.showHelpScreen(aPage, aCaption);
    }

    /**
     * Each call replaces any earlier feeder; exitEntireGui disposes through whichever feeder was
     * created last.
     */
    public void startGuiManagerFeeder() {
        myFeeder = new GuiManagerFeeder();
    }
}
