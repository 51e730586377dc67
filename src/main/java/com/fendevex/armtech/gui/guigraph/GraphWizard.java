package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.swing.BackActionListener;
import com.fendevex.swing.CancelActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.NextActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * GraphWizard class creates the GraphWizard with six wizard
 * panels. <br>
 */

public class GraphWizard
	extends JDialog
	implements HelpActionListener, BackActionListener, NextActionListener, CancelActionListener {

	/** The names of the GraphWizard's panels. */
	private static String WELCOMEPANEL;
	/**
	 * These titles are static, so each new wizard overwrites them for every instance with the
	 * strings from its own bundle.
	 */
	private static String CONSUMERPANEL;
	private static String ATTRIBUTEPANEL;
	private static String TYPEPANEL;
	private static String AUTOPANEL;
	private static String MANPANEL;

	/** The indices of the GraphWizard's panels. */
	private final int WELCOMEPANEL_INDEX = 0;
	/**
	 * These indices address myPanelRef, myPanelSeqEnd, myDetailPanelArray and the help arrays, so
	 * they must stay 0 to 5 in this order.
	 */
	private final int CONSUMERPANEL_INDEX = 1;
	private final int ATTRIBUTEPANEL_INDEX = 2;
	private final int TYPEPANEL_INDEX = 3;
	private final int AUTOPANEL_INDEX = 4;
	private final int MANPANEL_INDEX = 5;

	private final String myPanelRef[] = new String[6];

	/**
	 * True marks the panels that end a sequence, which are both the automatic and the manual
	 * selection panel. Next on either finishes the wizard, and Back from either returns to the
	 * type panel.
	 */
	private final boolean myPanelSeqEnd[] = { false, false, false, false, true, true };

	/** The font that we'll use for detail text in this wizard. */
	private static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 10);

	/** The graph bundle. */
	ResourceBundle myGraphBundle;

	/** The button bundle. */
	ResourceBundle myButtonBundle;

	/** The graph instance information. */
	GraphInstanceInformation myGraphInfo;

	protected StandardButtons myButtons = null;

	protected StatusBar myStatusBar = null;

	JPanel myButtonPanel;

	JPanel myDetailPanel;

	/** The card layout for the detail panels. */
	CardLayout myCardLayout;

	/** The content pane, into which we add the detail panel. */
	Container myContentPane;

	/** The index of the current panel. */
	int myPanelIndex = WELCOMEPANEL_INDEX;

	/** The validity of the wizard */
	boolean myWizardComplete = false;

	/** The array to hold all detail panels. */
	AbstractWizardPanel[] myDetailPanelArray;

	/**
	 * ButtonManager class allows dynamic setting of button's status
	 */
	private class ButtonManager {
		/** A boolean Array that enables and disables the buttons. */
		private boolean myButtonEnabled[];

		/** The localizable help title */
		private String[] myHelpTitle =
			{
				"help_title",
				"Resource_help_title",
				"Attribute_help_title",
				"Selection_type_title",
				"Auto_selection_title",
				"Manual_selection_title" };

		/** The localizable help filename */
		private String[] myHelpPage =
			{
				"graph_view_wizard.html",
				"resource_consumer_wizard.html",
				"attribute_selection_wizard.html",
				"selection_type_wizard.html",
				"auto_consumer_wizard.html",
				"manual_selection_wizard.html" };

		/** The resource bundle */
		ResourceBundle myResourceBundle;

		/**
		 * Private class <B>ButtonManager</B> can be used to manage the buttons
		 * similar to the CardLayout Manager in Java.
		 * 
		 * @param pResourceBundle is a resource bundle used for getting the
		 *            string values of the title of the panel
		 * @param pArraySize is the size of the internal arrays
		 */
		ButtonManager(ResourceBundle pResourceBundle, int pArraySize) {
			myResourceBundle = pResourceBundle;
			myButtonEnabled = new boolean[pArraySize];
			// Every panel's Next button counts as enabled until that panel calls
			// setNextButtonEnabled(false).
			for (int i = 0; i < pArraySize; i++) {
				myButtonEnabled[i] = true;
			}
		}	 // end of class construtor	  

		/**
		 * The getEnabled method gets the current status of a button. <br>
		 * 
		 * @param pIndex the index of the button desired <br>
		 * @return true if the button is enabled.
		 */
		public boolean getEnabled(int pIndex) {
			boolean value = true;
			// An out-of-range index reports enabled.
			if (pIndex >= 0 && pIndex < myButtonEnabled.length)
				value = myButtonEnabled[pIndex];
			return value;
		}	 // end of getEnabled method

		/**
		 * The getHelpPage method gets the help file name of a panel. <br>
		 * 
		 * @param pIndex the index of the panel desired <br>
		 * @return the help file name, or null for an invalid index.
		 */
		public String getHelpPage(int pIndex) {
			String value = null;
			if (pIndex >= 0 && pIndex < myButtonEnabled.length)
				value = myHelpPage[pIndex];
			return value;
		}	 // end of getHelpPage method		

		/**
		 * The getHelpTitle method gets the localized help title of a panel. <br>
		 * 
		 * @param pIndex the index of the panel desired <br>
		 * @return the title of the panel
		 */
		public String getHelpTitle(int pIndex) {
			String value = null;
			if (pIndex >= 0 && pIndex < myButtonEnabled.length)
				value = myResourceBundle.getString(myHelpTitle[pIndex]);
			return value;
		}	 // end of getHelpTitle method		

		/**
		 * The setEnabled method sets the status of a button. <br>
		 * 
		 * @param pIndex the index of the button <br>
		 * @param pValue true or false
		 */
		public void setEnabled(int pIndex, boolean pValue) {
			if (pIndex >= 0 && pIndex < myButtonEnabled.length)
				myButtonEnabled[pIndex] = pValue;
		}	 // end of setEnabled method
	}	 // end of ButtonManager class

	/** The button manager object. */
	private ButtonManager myButtonManager;

	/**
	 * the loadClass method attempts to load the class with the name specified. <br>
	 * 
	 * @param pClassName the name of the class to be loaded. <br>     
	 * @return the Class object for the class specified.
	 */
	static Class loadClass(String pClassName) {
		try {
			return Class.forName(pClassName);
		} catch (ClassNotFoundException e) {
			// The checked exception becomes an unchecked error, so the caller can use this inside
			// an expression. A missing class ends in NoClassDefFoundError.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	 // end of loadClass method

	/**
	 * initializeStatusBar caches the loaded class here, so the lookup happens only once.
	 */
	static Class imageClass = null;

	/**
	 * The constructor creates a new wizard.
	 * 
	 * @param pParent
	 *            The parent Frame
	 */
	public GraphWizard(GraphInstanceInformation pGraphInfo, Frame pParent, String pTitle, boolean pModal) {
		super(pParent, pTitle, pModal);
		myGraphInfo = pGraphInfo;
		myGraphBundle = myGraphInfo.getGraphBundle();
		myButtonBundle = myGraphInfo.getButtonBundle();

		// initialize the title strings for the wizard panels
		WELCOMEPANEL = myGraphBundle.getString("welcome");
		CONSUMERPANEL = myGraphBundle.getString("consumer");
		ATTRIBUTEPANEL = myGraphBundle.getString("attribute");
		TYPEPANEL = myGraphBundle.getString("type");
		AUTOPANEL = myGraphBundle.getString("auto");
		MANPANEL = myGraphBundle.getString("man");

		// Fill the array of Panel names.
		myPanelRef[WELCOMEPANEL_INDEX] = WELCOMEPANEL;
		myPanelRef[CONSUMERPANEL_INDEX] = CONSUMERPANEL;
		myPanelRef[ATTRIBUTEPANEL_INDEX] = ATTRIBUTEPANEL;
		myPanelRef[TYPEPANEL_INDEX] = TYPEPANEL;
		myPanelRef[AUTOPANEL_INDEX] = AUTOPANEL;
		myPanelRef[MANPANEL_INDEX] = MANPANEL;

		// There is one slot per panel, filled lazily by addNewPanel.
		myDetailPanelArray = new AbstractWizardPanel[myPanelRef.length];

		// setup geometry of dialog
		Dimension deskSize = Toolkit.getDefaultToolkit().getScreenSize();
		int height = 400;
		int width = 550;
		// This centres the 550x400 dialog; on a 1024x768 screen, x = 237 and y = 184.
		int x = (deskSize.width - width) / 2;
		int y = (deskSize.height - height) / 2;
		this.setBounds(x, y, width, height);

		// create the button manager to handle buttons and status panel
		myButtonManager = new ButtonManager(myGraphBundle, myPanelRef.length);

		// initialize the status Bar
		initializeStatusBar();

		// create the buttons
		createButtons();

		// Add button status panel, Buttons and help to the container.
		myButtons.addButtonStatusPanel(myButtons, myStatusBar, this);

		// Initilialize the detail panel
		myDetailPanel = new JPanel();

		myCardLayout = new CardLayout();

		myDetailPanel.setLayout(myCardLayout);

		// The welcome panel must exist before setNextFocusComponent, which reads the current
		// panel's first focus component.
		addNewPanel(WELCOMEPANEL_INDEX);

		// add the detail panel in the centre
		myContentPane = getContentPane();
		myContentPane.add(myDetailPanel, "Center");

		// Set the focus to begin at the welcome panel
		setNextFocusComponent();

		setResizable(true);
		// The dialog is made visible last because the overridden setVisible focuses the Next
		// button, which must already exist.
		setVisible(true);			// Store our content in ourselves and make us visible
	}	 // end of constructor

	/**
	 * The method will add a new Panel only <br>
	 * 
	 * @param pIndex the index of the panel being added
	 */
	private void addNewPanel(int pIndex) {
		if (pIndex < 0)
			return;
		if (pIndex >= myPanelRef.length)
			return;

		// Each panel is created once and then reused, so going Back and then Next again shows the
		// same panel object. The card name must match myPanelRef so that displayPanel can find it.
		if (myDetailPanelArray[pIndex] == null) {
			// Add the input panels to the detail panel
			switch (pIndex) {
				case WELCOMEPANEL_INDEX :
					myDetailPanelArray[pIndex] = new WelcomeWizard(myGraphInfo);
					myDetailPanel.add(myDetailPanelArray[pIndex], WELCOMEPANEL);
					break;

				case CONSUMERPANEL_INDEX :
					myDetailPanelArray[pIndex] = new ConsumerSelectionWizard(myGraphInfo);
					myDetailPanel.add(myDetailPanelArray[pIndex], CONSUMERPANEL);
					break;

				case ATTRIBUTEPANEL_INDEX :
					myDetailPanelArray[pIndex] = new AttributeSelectionWizard(myGraphInfo, this);
					myDetailPanel.add(myDetailPanelArray[pIndex], ATTRIBUTEPANEL);
					break;

				case TYPEPANEL_INDEX :
					myDetailPanelArray[pIndex] = new SelectionTypeWizard(myGraphInfo, this);
					myDetailPanel.add(myDetailPanelArray[pIndex], TYPEPANEL);
					break;

				case AUTOPANEL_INDEX :
					myDetailPanelArray[pIndex] = new AutomaticSelectionWizard(myGraphInfo, this);
					myDetailPanel.add(myDetailPanelArray[pIndex], AUTOPANEL);
					break;

				case MANPANEL_INDEX :
					myDetailPanelArray[pIndex] = new ManualSelectionWizard(myGraphInfo, this);
					myDetailPanel.add(myDetailPanelArray[pIndex], MANPANEL);
					break;

				default :
					break;
			}	 // end of switch statement
		}	 // end of check
	}	 // end of addNewPane

	/**
	 * The method that creates all the buttons. <br>
	 */
	void createButtons() {
		myButtons = new StandardButtons();
		myButtons.addHelpButton(this);
		myButtons.addBackButton(this);
		myButtons.addNextButton(this);
		myButtons.addCancelButton(this);
		// Back is hidden on the welcome panel, and onNext shows it once the user moves on.
		myButtons.getBackButton().setVisible(false);
	}	 // end of createButtons method

	/** Displays the current panel in the detail panel */
	private void displayPanel() {
		myCardLayout.show(myDetailPanel, myPanelRef[myPanelIndex]);
	}

	/**
	 * The getFirstFocusComponent method gets the reference to the first component
	 * to take focus after the next button (now the Help button) is accessed. <br>
	 * 
	 * @return the component to take the focus.
	 */
	public JComponent getFirstFocusComponent() {
		return myButtons.getHelpButton();
	}	 // end of getFirstFocusComponent method    

	/**
	 * The getPanelIndex method gets the index to the current panel. <br>
	 * 
	 * @return the index of the panel
	 */
	private int getPanelIndex() {
		return myPanelIndex;
	}	 // end of getPanelIndex method    

	/** initializeStatusBar initializes the status bar to be shown **/
	private void initializeStatusBar() {

		// The icon is resolved relative to that class through Class.getResource.
		ImageIcon icon =
			new ImageIcon(
				(imageClass != null ? imageClass : (imageClass = loadClass("com.fendevex.armtech.gui.panels.images.Image")))
					.getResource("SmallComputer_Icon.gif"));

		String hostname = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
		myStatusBar = new StatusBar(icon, hostname, "");

	}	 // end of initializeStatusBar

	/**
	 * The isFirstPanel method determines whether or not the current panel is the
	 * first panel <br>
	 * 
	 * @return true if the displayed panel is the first panel
	 */
	private boolean isFirstPanel() {
		return (myPanelIndex == WELCOMEPANEL_INDEX);
	}	 // end of isFirstPanel method    

	/**
	 * The isLastPanel method determines whether or not the current panel is the
	 * last panel <br>
	 * 
	 * @return true if the displayed panel is the last panel
	 */
	private boolean isLastPanel() {
		// This is true on both the automatic and the manual panel.
		return myPanelSeqEnd[myPanelIndex];
	}	 // end of isLastPanel method

	/**
	 * The isWizardComplete method determines whether or not the wizards functions
	 * have been completed successfully <br>
	 * 
	 * @return true if the wizard functions have more or less completed
	 */
	private boolean isWizardComplete() {
		return myWizardComplete;
	}	 // end of isWizardComplete method

	/**
	 * The nextPanel method sets the next panel to be the current panel, if there
	 * is one. If the current panel is the last one in its sequence, the wizard
	 * is marked as complete. <br>
	 */
	private void nextPanel() {
		// Next on an ending panel only marks completion; onNext then starts the graph and closes
		// the dialog.
		if (myPanelSeqEnd[myPanelIndex]) {
			myWizardComplete = true;
		} else {
			// this stuff is needed for dynamic manipulation of the middle panel.
			// from it we can decided which panel to go next.
			if (myPanelIndex == TYPEPANEL_INDEX) {
				// based on the selection type, choose the automatic or
				// manual selection panel.
				if (((SelectionTypeWizard)myDetailPanelArray[myPanelIndex]).isNextPanelAutomatic()) {
					// The type panel branches to index 4 or 5 instead of stepping. The choice is
					// recorded as the selection type, true meaning automatic.
					myPanelIndex = AUTOPANEL_INDEX;
					myGraphInfo.setSelectionType(true);
				} else {
					myPanelIndex = MANPANEL_INDEX;
					myGraphInfo.setSelectionType(false);
				}
			} else {
				if (myPanelIndex == CONSUMERPANEL_INDEX) {
					// Leaving the consumer and attribute panels stores their choices into
					// myGraphInfo.
					myGraphInfo.setConsumerType(
						((ConsumerSelectionWizard)myDetailPanelArray[myPanelIndex]).getConsumerTypeSelection());
				} else if (myPanelIndex == ATTRIBUTEPANEL_INDEX) {
					myGraphInfo.setConsumerAttribute(
						((AttributeSelectionWizard)myDetailPanelArray[myPanelIndex]).getSelection());
				}
				myPanelIndex++;
			}
			// This makes sure the panel about to be shown exists before displayPanel or
			// setNextFocusComponent touches it.
			addNewPanel(myPanelIndex);
		}
	}	 // end of nextPanel method

	/**
	 * On Back method. <br>
	 * Handles the back button.
	 */
	public void onBack() {
		previousPanel();
		// Next's state is restored from what the panel returned to last recorded through
		// setNextButtonEnabled.
		myButtons.getNextButton().setEnabled(myButtonManager.getEnabled(myPanelIndex));
		if (isFirstPanel()) {
			myButtons.getBackButton().setVisible(false);		// Suppress the Back button
			myButtons.getNextButton().requestFocus();		// Transfer the default button to Next
			displayPanel();
			setNextFocusComponent();
		} else {
			if (myButtons.getNextButton().getText() == myButtonBundle.getString("Finish")) {
				// If the Next button label is Finish, set it back to Next
				myButtons.getNextButton().setText(myButtonBundle.getString("Next"));
			}
			if (!myButtons.getBackButton().isVisible()) {
				// If we've been on the first panel, put the Back button back
				myButtons.getBackButton().setVisible(true);
			}
			displayPanel();
			setNextFocusComponent();
		}

	}	 // end of onBack method

	/**
	 * On Cancel method. <br>
	 * Dispose of the graph wizard and it's associated graph window.
	 */
	public void onCancel() {
		// Cancel closes the dialog and also disposes the whole graph, not just the wizard.
		dispose();
		myGraphInfo.disposeGraph();
	}	 // end of onCancel method

	/**
	 * On Help method. <br>
	 * Shows a Help Screen with a localisable next page.
	 */
	public void onHelp() {
		GuiManager.getInstance().getWindowManager().showHelpScreen(
			myGraphBundle.getString("graph_wizard"),
			"graph_view_wizard.html");
	}	 // end of onHelp method

	/**
	 * On Next method. <br>
	 * Handles the next button.
	 */
	public void onNext() {
		nextPanel();
		// This is read after nextPanel, so the state belongs to the new panel.
		myButtons.getNextButton().setEnabled(myButtonManager.getEnabled(myPanelIndex));
		if (isWizardComplete()) {
			// Completion is checked first. At this point the current panel is the automatic or the
			// manual one, and its startGraph runs.
			startWizardResult();
			dispose();
		} else if (isLastPanel()) {
			// Reaching an ending panel relabels Next as Finish, and onBack restores the Next
			// label.
			myButtons.getNextButton().setText(myButtonBundle.getString("Finish"));
			displayPanel();
			setNextFocusComponent();
		} else {
			if (!myButtons.getBackButton().isVisible()) {
				// If we've been on the first panel, put the Back button back
				myButtons.getBackButton().setVisible(true);
			}
			displayPanel();
			setNextFocusComponent();
		}
	}	 // end of onNext method

	/**
	 * The previousPanel method goes to the previous panel and also handle the
	 * logic <br>
	 * of the dynamicly created yet functional wizard panels.
	 */
	private void previousPanel() {
		if (myPanelIndex > WELCOMEPANEL_INDEX) {
			// From either ending panel, Back jumps to the type panel and skips the other ending
			// panel. On the welcome panel the index stays unchanged.
			if (myPanelSeqEnd[myPanelIndex])
				myPanelIndex = TYPEPANEL_INDEX;
			else
				myPanelIndex--;
		}
	}	 // end of previousPanel method

	/**
	 * processWindowEvent method - capture events raised by the user
	 * manipulating the frame.
	 */
	protected void processWindowEvent(WindowEvent pEvent) {
		// The default close handling runs first. Closing the window, like Cancel, also disposes
		// the graph.
		super.processWindowEvent(pEvent);
		if (pEvent.getID() == WindowEvent.WINDOW_CLOSING) {
			// the user is closing the wizard, so dispose of the graph.
			myGraphInfo.disposeGraph();
		}
	}	 // end of processWindowsEvent method

	/**
	 * the setNextButtonEnabled method sets the next button either enable or
	 * disable. <br>
	 * 
	 * @param pEnabled, if true the next button is left enabled, otherwise it is
	 *            disabled
	 */
	public void setNextButtonEnabled(boolean pEnabled) {
		myButtons.getNextButton().setEnabled(pEnabled);
		// The state is recorded per panel, so onBack and onNext can restore it when the user
		// returns.
		myButtonManager.setEnabled(myPanelIndex, pEnabled);
	}	 // end of setNextButtonEnabled

	/**
	 * The setNextButtonFocus method sets the focus to the next button on the
	 * wizard. <br>
	 */
	public void setNextButtonFocus() {
		myButtons.getNextButton().requestFocus();
	}	 // end of setNextButtonFocus method

	/** Set the next focus component of cancel button */
	public void setNextFocusComponent() {
		// This falls back to Help when the panel offers no component, so tabbing from Cancel
		// always has a target.
		JComponent firstFocusComponent = myDetailPanelArray[myPanelIndex].getFirstFocusComponent();
		if (firstFocusComponent != null) {
			myButtons.getCancelButton().setNextFocusableComponent(firstFocusComponent);
		} else {
			myButtons.getCancelButton().setNextFocusableComponent(myButtons.getHelpButton());
		}
	}	 // end of setNextFocusComponent

	/**
	 * The setVisible method sets the wizard frame to be visible if the parameter
	 * is true. <br>
	 * 
	 * @param pVisible true if the wizard is to be shown. <br>
	 */
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if (pVisible) {
			myButtons.getNextButton().requestFocus();
		}
	}	 // end of setVisible method

	/**
	 * The startWizardResult method starts the functionality of the wizard panel
	 * for successful completion. <br>
	 * 
	 */
	private void startWizardResult() {
		// This is reached only when the current panel ends a sequence.
		myDetailPanelArray[myPanelIndex].startGraph();
	}	 // end of startWizardResult method

}	 // end of GraphWizard class
