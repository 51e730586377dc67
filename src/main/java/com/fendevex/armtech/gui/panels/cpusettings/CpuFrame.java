/*
 * Shows a window for editing three CPU settings of the "globals" entity on the primary server: the
 * short-term half-life and the minimum and maximum quantum. The constructor builds a CpuProperties
 * panel and a row of buttons with a status bar. getValues then asks SocketAPI for the three keys,
 * and receiveResponse copies the answer into the panel's models and records it as the current
 * server values. Apply uses setValues to send only the values that differ from those recorded
 * ones, then reads them back. setUpdating brackets each request by disabling buttons and running
 * the status bar until a GetValuesResponse or BadResponse arrives.
 */
package com.fendevex.armtech.gui.panels.cpusettings;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.LoginResponse;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.PermissionLevel;
import com.fendevex.swing.AdvancedActionListener;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CancelActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.NumberAdjusterBoxModelEvent;
import com.fendevex.swing.NumberAdjusterBoxModelListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Acts as the receiver for every socket reply it requests and as the listener for its own buttons
 * and both quantum models, so all callbacks come back to this one object.
 */
public class CpuFrame extends JFrame implements ResponseReceiver,
                                                NumberAdjusterBoxModelListener,
                                                HelpActionListener,
                                                AdvancedActionListener,
                                                RefreshActionListener,
                                                ApplyActionListener,
                                                CancelActionListener {

    private static final boolean COMMENTS = false;

    private static final Dimension FRAME_SIZE = new Dimension(600, 260);
    private static final Dimension FRAME_SIZE_COMPAQ = new Dimension(430, 310);
    private static final Dimension RIGIDAREA_DIMENSION = new Dimension(5, 0);
    private static final Dimension CANCEL_BUTTON_SIZE = new Dimension(40,20);
    private static final Dimension QUANTUM_PANEL_SPACING = new Dimension(0, 35);
    private static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 9);

    /**
     * Panel whose number models hold the displayed values; this frame reads and writes them
     * directly.
     */
    CpuProperties mycp;
    private LoginInfo myLoginInfo = null;
    GuiManager myManager;
    JPanel myButtonPanel;
    ResourceBundle myGeneralBundle;
    ResourceBundle myButtonBundle;
    private StandardButtons myButtons;
    private StatusBar myStatusBar;

    /**
     * Entity name passed to the advanced window together with index "0", matching the globals.0
     * part of every key sent to the server.
     */
    String aNodeString = "globals";

    /**
     * Last values read from the server, null until the first GetValuesResponse; setValues compares
     * the edited values against these and sends nothing while any of them is null.
     */
    Double myCurrentMaxQuantumValue;
    Double myCurrentMinQuantumValue;
    Double myCurrentShortTermValue;

    public CpuFrame() {

    mycp = new CpuProperties();
    myGeneralBundle = LocaleManager.getGeneralBundle();
    myButtonBundle = LocaleManager.getButtonBundle();

    if (LocaleManager.getSmallFendevexImage() != null) {
      this.setIconImage(LocaleManager.getSmallFendevexImage());
    }
    myManager = GuiManager.getInstance();
    this.setLocation(225,20);

    this.setSize(FRAME_SIZE);
    this.setTitle(myGeneralBundle.getString("ARMTech")+" "+myGeneralBundle.getString("General_frame"));
    this.setResizable(false);
    this.getContentPane().add(mycp, BorderLayout.CENTER);


    // create the button panel
    this.createButtonsStatusPanel();

    // Both quantum models report changes here so modelChanged can keep the minimum from passing
    // the maximum.
    mycp.myMinQuantumModel.addNumberAdjusterBoxModelListener(this);
    mycp.myMaxQuantumModel.addNumberAdjusterBoxModelListener(this);

    // Show all
    this.getContentPane().validate();
    this.setResizable(true);
    this.setVisible(true);
    // Initial load; the answer comes back through receiveResponse.
    this.getValues();
    }

    /**
     * Help, Advanced, Refresh and Apply start enabled only for a super user, and Cancel always;
     * the permission comes from the GuiManager login, while the hostname in the status bar comes
     * from the primary server's login.
     */
    void createButtonsStatusPanel() {
    LoginInfo aLoginInfo = GuiManager.getInstance().getLoginInfo();

    PermissionLevel aPermissionLevel = aLoginInfo.getPermissionLevel();

    myButtons = new StandardButtons();
    myButtons.addHelpButton(this);
    myButtons.addAdvancedButton(this);
    myButtons.addRefreshButton(this);
    myButtons.addApplyButton(this);
    myButtons.addCancelButton(this);
    myButtons.getHelpButton().setEnabled(aPermissionLevel.isSuperUser());
    myButtons.getAdvancedButton().setEnabled(aPermissionLevel.isSuperUser());
    myButtons.getRefreshButton().setEnabled(aPermissionLevel.isSuperUser());
    myButtons.getApplyButton().setEnabled(aPermissionLevel.isSuperUser());

    // Status bar to show that data is loading
    ImageIcon anImage = null;
    anImage = new ImageIcon(Image.class.getResource("SmallComputer_Icon.gif"));
    String aHostname = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
    myStatusBar = new StatusBar(anImage,aHostname,"");
    myButtons.addButtonStatusPanel(myButtons,myStatusBar,this);
    }

    /**
     * The key order here fixes the order receiveResponse expects: half-life first, then minimum
     * quantum, then maximum quantum.
     */
    public void getValues() {
    String[] aGetValuesString = new String[3];
    aGetValuesString[0] = "armtech.entities.globals.0.cpu.halflife";
    aGetValuesString[1] = "armtech.entities.globals.0.cpu.quantum.min";
    aGetValuesString[2] = "armtech.entities.globals.0.cpu.quantum.max";
    SocketAPI.getValues(this,GuiManager.getInstance().getPrimaryServer().getLoginInfo(),aGetValuesString,true);
    }

    /**
     * Cross-links the two quantum models so the max model's floor is the current minimum and the
     * min model's ceiling is the current maximum. Example: min 0.01 and max 0.2 give the max box
     * the range 0.01 to 0.5 and the min box 0.00001 to 0.2.
     */
    public void modelChanged(NumberAdjusterBoxModelEvent theEvent) {
    mycp.myMaxQuantumModel.setMinimum(mycp.myMinQuantumModel.getValue());
    mycp.myMinQuantumModel.setMaximum(mycp.myMaxQuantumModel.getValue());
    }

    public void onAdvanced() {
    // Show the Advanced screen
    GuiManager aManager = GuiManager.getInstance();
    aManager.getWindowManager().showConsumerPropertiesWindow(aManager.getResourceConsumerType(aNodeString),"0");
    }

    /**
     * Sends the changed values and then requests all three again, so the panel ends up showing
     * what the server holds; that GetValuesResponse clears the updating state.
     */
    public void onApply() {
    this.setUpdating(true);
    this.setValues();
    this.getValues();
    }

    /**
     * Stops the status bar and restores the buttons before the frame is disposed.
     */
    public void onCancel() {
    this.setUpdating(false);
    this.dispose();
    }

    public void onHelp() {
    GuiManager aManager = GuiManager.getInstance();
    aManager.getWindowManager().showHelpScreen(myGeneralBundle.getString("Help_title"),"general_settings_dialog.html");
    }

    public void onRefresh() {
    this.setUpdating(true);
    this.getValues();
    }
    // Explicitly process window events of the JFrame.  The actual
    // work for processing this is provided by the superclass.
    protected void processWindowEvent(WindowEvent theWindowEvent) {
    super.processWindowEvent(theWindowEvent);
    // Puts focus on Cancel when the window first opens.
    if (theWindowEvent.getID() == WindowEvent.WINDOW_OPENED) {
        this.myButtons.getCancelButton().requestFocus();
    }
    if (theWindowEvent.getID() == WindowEvent.COMPONENT_SHOWN) {
        this.getValues();
    }
    }

    /**
     * Dispatches on the concrete response type; a LoginResponse is ignored.
     */
    public void receiveResponse(Response theResponse) {
    if (theResponse instanceof BadResponse) {
        // A bad response ends the pending update so the buttons become usable again
        this.setUpdating(false);
    } else if (theResponse instanceof LoginResponse) {
        // Should not happen
    } else if (theResponse instanceof GetValuesResponse) {
        Enumeration anEnumeration = ((GetValuesResponse)theResponse).getValues().elements();

        // Widens the cross-limits left by modelChanged back to each model's own bound, so the
        // incoming pair is set against the full range instead of the previous pair. Example: with
        // a previous min of 0.1 and max of 0.2, a new min of 0.3 would otherwise meet a ceiling of
        // 0.2.
        mycp.myMinQuantumModel.setMaximum(mycp.myMaxQuantumModel.getMaximum());
        mycp.myMaxQuantumModel.setMinimum(mycp.myMinQuantumModel.getMinimum());

        if ((anEnumeration.hasMoreElements())) {
        // Values are taken in the request order of getValues and cast to Double; a shorter list
        // leaves the remaining models and recorded values unchanged.
        myCurrentShortTermValue = (Double)anEnumeration.nextElement();
        mycp.myShortModel.setValue(new Double(myCurrentShortTermValue.doubleValue()));
        }
        if ((anEnumeration.hasMoreElements())) {
        myCurrentMinQuantumValue = (Double)anEnumeration.nextElement();
        mycp.myMinQuantumModel.setValue(new Double(myCurrentMinQuantumValue.doubleValue()));
        }
        if (anEnumeration.hasMoreElements()) {
        myCurrentMaxQuantumValue = (Double)anEnumeration.nextElement();
        mycp.myMaxQuantumModel.setValue(new Double(myCurrentMaxQuantumValue.doubleValue()));
        }

        if (anEnumeration.hasMoreElements()) {
        }
        // Restores the cross-limits from the values now shown, as modelChanged does.
        mycp.myMaxQuantumModel.setMinimum(mycp.myMinQuantumModel.getValue());
        mycp.myMinQuantumModel.setMaximum(mycp.myMaxQuantumModel.getValue());
        this.setUpdating(false);

    } else if (theResponse instanceof SetValueResponse) {
        // Each setValue call names this frame as receiver, so each SetValueResponse received here
        // raises its own dialog.
        if (theResponse.isResponseValid()) {
        JOptionPane.showMessageDialog(this, myGeneralBundle.getString("value_update_successful"), myGeneralBundle.getString("Update"), JOptionPane.PLAIN_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, myGeneralBundle.getString("value_update_unsuccessful"), myGeneralBundle.getString("Update"), JOptionPane.ERROR_MESSAGE);
        }
    }
    }

    /**
     * Sends the maximum only if it differs from the last value read, using exact Double equality;
     * a value must already have been read, which setValues checks first.
     */
    void setMaxQuantumValue(Double theMaxQuantum) {
    if (!myCurrentMaxQuantumValue.equals(theMaxQuantum)) {
        SocketAPI.setValue(this,GuiManager.getInstance().getPrimaryServer().getLoginInfo(), "armtech.entities.globals.0.cpu.quantum.max" , theMaxQuantum);
    }
    }

    void setMinQuantumValue(Double theMinQuantum) {
    if (!myCurrentMinQuantumValue.equals(theMinQuantum)) {
        SocketAPI.setValue(this,GuiManager.getInstance().getPrimaryServer().getLoginInfo(), "armtech.entities.globals.0.cpu.quantum.min" , theMinQuantum);
    }
    }

    // Controls if the buttons are enabled as well as which status message is shown.
    // Called when a response containing data is received and also when it is first called to indicate
    // data loading.
    protected void setUpdating(boolean theUpdating) {
    if (theUpdating) {
        myStatusBar.setInformationText(myGeneralBundle.getString("update_cpu_settings"));
        myStatusBar.start();
        myButtons.getApplyButton().setEnabled(false);
        myButtons.getRefreshButton().setEnabled(false);
        myButtons.getAdvancedButton().setEnabled(false);
    } else {
        myStatusBar.setInformationText(myGeneralBundle.getString("current_cpu_settings"));
        myStatusBar.stop();
        // After an update, Apply returns only for a super user, while Refresh and Advanced are
        // enabled for every user, even if createButtonsStatusPanel left them disabled.
        myButtons.getApplyButton().setEnabled(GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
        myButtons.getRefreshButton().setEnabled(true);
        myButtons.getAdvancedButton().setEnabled(true);
    }
    }

    void setValues() {
    // nothing to compare against until the server values have been read
    if (myCurrentShortTermValue == null || myCurrentMinQuantumValue == null || myCurrentMaxQuantumValue == null) {
        return;
    }
    // get new values from model
    Double aNewMaxQuantumValue = (Double)mycp.myMaxQuantumModel.getValue();
    Double aNewMinQuantumValue = (Double)mycp.myMinQuantumModel.getValue();
    Double aNewShortTermValue = (Double)mycp.myShortModel.getValue();

    // The half-life is independent of the quantum pair and is sent first when changed.
    if (!myCurrentShortTermValue.equals(aNewShortTermValue)) {
        SocketAPI.setValue(this,GuiManager.getInstance().getPrimaryServer().getLoginInfo(), "armtech.entities.globals.0.cpu.halflife" , aNewShortTermValue);
    }

    //set the most restrictive of the two min/max quantum values first
        if (myCurrentMaxQuantumValue.compareTo(aNewMinQuantumValue) < 0) {
    // current maxQuantum < new minQuantum
    // So, set the quantum max first and then the minQuantum.
    setMaxQuantumValue(aNewMaxQuantumValue);
        // Example: current pair 0.01 to 0.02, new pair 0.05 to 0.1. Had the minimum gone first,
        // the stored pair would briefly be 0.05 to 0.02, which is why the maximum was sent on the
        // line above.
        setMinQuantumValue(aNewMinQuantumValue);

        } else {
    // current maxQuantum >= new minQuantum
    // so set minQuantum first and then maxQuantum
    setMinQuantumValue(aNewMinQuantumValue);
        // Example: current pair 0.05 to 0.1, new pair 0.01 to 0.02. Sending the minimum first
        // gives 0.01 to 0.1 and then 0.01 to 0.02, never a minimum above the maximum.
        setMaxQuantumValue(aNewMaxQuantumValue);
        }
    }

}
