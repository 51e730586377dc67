package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.BackActionListener;
import com.fendevex.swing.CancelActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.NextActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

// Wizard panels, in card order: welcome, policy path, attributes, sampling interval.

public class ViewWizard
	extends JDialog
	implements HelpActionListener, BackActionListener, NextActionListener, CancelActionListener {

	// data members //

    private static String WELCOMEPANEL;
	private static String ATTRIBUTEPANEL;
    private static String POLICYPANEL;
    private static String SAMPLINGPANEL;

    private static final int POLICYFRAME = 1;
    private static final int ATTRIBUTEFRAME = 2;
    private static final int SAMPLINGFRAME = 3;

    /**
     * Only the length of this table, 4, drives navigation. The card shown follows CardLayout add
     * order, not this array.
     */
    private String[] myPanelRef;  // table of all panel card references

	int myPanelIndex;
	ViewTreeTableFeeder myFeeder;
    ResourceBundle myTreeTableBundle = LocaleManager.getTreeTableBundle();
    ResourceBundle myButtonBundle = LocaleManager.getButtonBundle();
	JPanel myDetailPanel;
	StandardButtons myButtons;
	StatusBar myStatusBar;
    CardLayout myCardLayout;
	SamplingWizardPanel mySamplingWizardPanel;
	PolicyPathWizardPanel myPolicyPathWizardPanel;
	AttributeTablePanel myAttributeTablePanel;
	KeyListener myKeyListener;

	public ViewWizard(ViewTreeTableFeeder inFeeder, ViewTreeTableFrame inTreeTableFrame, JFrame inFactoryWorkspaceFrame) {
		super(inFactoryWorkspaceFrame);

		// title

        WELCOMEPANEL   = myTreeTableBundle.getString("welcome");
        // Card names come from the resource bundle. These statics are overwritten by every new
        // wizard.
        ATTRIBUTEPANEL   = myTreeTableBundle.getString("attribute");
        POLICYPANEL   = myTreeTableBundle.getString("policy");
        SAMPLINGPANEL  = myTreeTableBundle.getString("sampling");

        myPanelRef =  new String[4];
        myPanelRef[0] = WELCOMEPANEL;
        myPanelRef[1] = ATTRIBUTEPANEL;
        myPanelRef[2] = POLICYPANEL;
        myPanelRef[3] = SAMPLINGPANEL;

        setTitle(myTreeTableBundle.getString("wizard_title"));
		myFeeder = inFeeder;

		// GUI startup //
		setResizable(true);
		// Center the dialog on the screen.
		Dimension parentFrameSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = 640;
		int height = 480;
		// Centers on the screen. A 1024x768 screen gives x = 192 and y = 144, and a screen smaller
		// than 640x480 gives a negative origin.
		int x = (parentFrameSize.width - width) / 2;
		int y = (parentFrameSize.height - height) / 2;
		setBounds(x, y, width, height);

        // cards switching via buttons version
        myDetailPanel = new JPanel();
        myCardLayout = new CardLayout();
        myDetailPanel.setLayout(myCardLayout);
        // setting up the common button and status panel
        setupButtonStatusPanel();

        // create the requested panels that will fit in 
        mySamplingWizardPanel = new SamplingWizardPanel(myFeeder,myStatusBar);
		myPolicyPathWizardPanel = new PolicyPathWizardPanel(myFeeder);
		myAttributeTablePanel = new AttributeTablePanel(myFeeder,myButtons);

        // add in sequential order
        myDetailPanel.add(new WelcomeWizardPanel(myFeeder),WELCOMEPANEL);
        myDetailPanel.add(myPolicyPathWizardPanel,POLICYPANEL);
        myDetailPanel.add(myAttributeTablePanel,ATTRIBUTEPANEL);
        myDetailPanel.add(mySamplingWizardPanel,SAMPLINGPANEL);
        
        // adding the cards to the main wizard panel
        getContentPane().add(myDetailPanel,BorderLayout.CENTER);
        // Starts on the welcome card, matching the hidden Back button.
        myPanelIndex = 0;
	}

    // resolves a class by name
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    /**
     *  Implementation of the BackActionListener
     */
    public void onBack() {
    	
    	// Decrements first. Below zero the index is clamped back and no card moves. At 0 Back is
    	// hidden and focus goes to Next.
    	myPanelIndex--;
        if ( (myPanelIndex) < 0) 
        {
        	myPanelIndex = 0; //This should never happen!!

        }
        else if (myPanelIndex == 0)
        {
         	myButtons.getBackButton().setVisible(false);
         	myButtons.getNextButton().requestFocus(); 
         	myCardLayout.previous(myDetailPanel);
         	setNextFocusComponent();
        }
        
        else 
        {
           	// Only the last card labels the button "Finish", so stepping back from it restores
           	// "Next".
           	if (myButtons.getNextButton().getText() == myButtonBundle.getString("Finish"))
           	{
              	myButtons.getNextButton().setText(myButtonBundle.getString("Next")); // toggle the finish button back
           	}

           	if (!myButtons.getBackButton().isVisible()) myButtons.getBackButton().setVisible(true);
        	myCardLayout.previous(myDetailPanel);
        	setNextFocusComponent();
        }
    }

    /**
     *  Implementation of the cancel wizard method
     */
    public void onCancel() {
    	// Closes without applying any wizard settings and stops the feeder.
    	dispose(); //delete the dialog - let go of resource
        myFeeder.stopAndExit();
    }

    /**
     *  Implementation of the HelpActionListener
     */
    public void onHelp() {
        GuiManager.getInstance().getWindowManager().showHelpScreen(myTreeTableBundle.getString("help_dilog_text"),"tree_view_wizard.html");
    }

    /**
     *  Implementation of the NextActionListener
     */
    public void onNext() {

    	// Index 3 is the last card, where Next becomes Finish. Index 4 means Finish was pressed:
    	// settings are applied, then the dialog is disposed.
    	myPanelIndex++;
        
        if (myPanelIndex > (myPanelRef.length - 1 ) ) 
        {
        	this.startWizardResult(); // the result of the wizard once the finish button is clicked
        	dispose(); //delete the dialog
        }
        else if (myPanelIndex == (myPanelRef.length - 1) )
        {//The last wizard panel
         	myButtons.getNextButton().setText(myButtonBundle.getString("Finish")); //Switch to the final button to finish the wizard
            myCardLayout.next(myDetailPanel);
            setNextFocusComponent();
        }
        
        else  // It not the last one in the wizard so 
        {
         	if (!myButtons.getBackButton().isVisible()) myButtons.getBackButton().setVisible(true);
        	myCardLayout.next(myDetailPanel);
        	setNextFocusComponent();
        }
    }

    /**
     *  required event handler for exiting the window.
     */
    protected void processWindowEvent(WindowEvent e) {
		// The window's close box hides the dialog rather than disposing it, but stops the feeder
		// as Cancel does. All other events get the default handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			setVisible(false);
			myFeeder.stopAndExit();
		} else {
			super.processWindowEvent(e);
		}
	}    
    
    
    /**
     *  When a panel is selected, we need to set the next focus
     *  which is the entry to the main wizard panel.
     */
    public void setNextFocusComponent() {
        // The cast needs every card to be an AbstractWizardPanel at the index matching
        // myPanelIndex. Focus after Cancel goes to the card's first component, or to Help when it
        // has none.
        JComponent focusComp = ((AbstractWizardPanel) myDetailPanel.getComponent(myPanelIndex)).getFirstFocusComponent();
		if (focusComp != null) {
            myButtons.getCancelButton().setNextFocusableComponent(focusComp);
		} else {
            myButtons.getCancelButton().setNextFocusableComponent(myButtons.getHelpButton());
		}
    }
    

	/**
	 * overriden so we can set the focus
	 */
	public void setVisible(boolean inVisibleState) { 
		super.setVisible(inVisibleState);
		// Runs after super so the dialog is already showing when focus is requested.
		if (inVisibleState == true) {
            myButtons.getNextButton().requestFocus(); // give the next button the initial focus
		}
	}

    /**
     *  This sets up a single button panel with the wizard buttons
     *  and the status bar at the depth.
     */
    private void setupButtonStatusPanel() {
        myButtons = new StandardButtons();
        myButtons.addHelpButton(this); // make use of the standard buttons from swing package
        myButtons.addBackButton(this); // back button
        myButtons.addNextButton(this); // next button
        myButtons.addCancelButton(this); // cancel button
        myButtons.getBackButton().setVisible(false); // back button is not visible to start with

		ImageIcon computerSmall = new ImageIcon(
			classForName("com.fendevex.armtech.gui.panels.images.Image").getResource("SmallComputer_Icon.gif"));
  
        // The status bar shows the primary server's host name.
        String host = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
        myStatusBar = new StatusBar(computerSmall,host,""); // component and message
        myButtons.addButtonStatusPanel(myButtons, myStatusBar, this); 	// the button listener        
    }
    

	/**
	 * applies the wizard settings to the feeder and starts it.
	 */
	private void startWizardResult() {
        // Sampling and attribute values reach the feeder before signalChange and playFeeder, so it
        // starts with them and is shown last.
        mySamplingWizardPanel.setFeederProperties();
        myAttributeTablePanel.columnApplyCommand();
		myFeeder.signalChange();
		myFeeder.playFeeder();
		myFeeder.setVisible(true);
	}
	
  public void updateDisplayedVariablesToMatchFeeder() {
    	// Refreshes each panel from the feeder's current state.
    	myAttributeTablePanel.updateDisplayedVariablesToMatchFeeder();
    	mySamplingWizardPanel.updateDisplayedVariablesToMatchFeeder();
    	myPolicyPathWizardPanel.updateDisplayedVariablesToMatchFeeder();
  }
    

}
