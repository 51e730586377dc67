/*
 * Shows one live graph window whose Swing frame plots samples from the shared
 * GraphInstanceInformation in an RTGraph, with a consumer table and a control panel beside it. The
 * constructor builds the menus, toolbar, status bar and panels in that order; the panels go last
 * because the consumer table's change events and the graph's tracking events enable and disable
 * buttons and menu items made in the earlier steps. Menu items and toolbar buttons send their
 * events to actionPerformed, which drives the feeder, the graph's tracking and its renderer.
 * Incoming table rows arrive through addGraphData. The enabled states of the Play, Pause and Stop
 * controls hold the run state, and showStatus reads the status text back from them.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.StatusBar;
import com.fendevex.swing.event.GraphTrackingListener;
import com.fendevex.swing.graph.AreaGraphUI;
import com.fendevex.swing.graph.BasicGraphUI;
import com.fendevex.swing.graph.DefaultGraphModel;
import com.fendevex.swing.graph.LineGraphUI;
import com.fendevex.swing.graph.RTGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the listener for its own menus, toolbar, consumer table and graph, so every user action
 * and every graph tracking change is routed back into this one object.
 */
public class GraphFrame extends JFrame implements ActionListener, ItemListener, ChangeListener, GraphTrackingListener {
	private SplitPanel mySplitPanel;
	private ControlPanel myControlPanel;
	private ConsumerTable myConsumerTable;
	private RTGraph myGraph;
	private StatusBar myStatusBar;
	/**
	 * Holds the bundles, consumer list, model, feeder and display settings shared with the rest of
	 * the program; most actions read from it or forward to it.
	 */
	private GraphInstanceInformation myInfo;
	
	private JMenuItem myNewMenuItem;
	private JMenuItem myPropertiesMenuItem;
	private JMenuItem myCloseMenuItem;
	private JCheckBoxMenuItem myToolBarMenuItem;
	private JCheckBoxMenuItem  myStatusBarMenuItem;
	private JCheckBoxMenuItem myConsumerPanelMenuItem;
	private JCheckBoxMenuItem myConfigurationPanelMenuItem;
	private JRadioButtonMenuItem myLineGraphMenuItem;
	private JRadioButtonMenuItem myAreaGraphMenuItem;
	private JMenuItem myConsumerProperties;
	private JMenuItem myPlayMenuItem;
	private JMenuItem myPauseMenuItem;
	private JMenuItem myStopMenuItem;
	private JMenuItem myRestartMenuItem;
	private JMenuItem myContentsMenuItem;
	private JMenuItem myWindowMenuItem;
	
	JToolBar myToolBar;
	private JButton myNewToolBarButton;
	private JButton myPropertiesToolBarButton;
	private JButton myPlayToolBarButton;
	private JButton myPauseToolBarButton;
	private JButton myStopToolBarButton;
	private JButton myRestartToolBarButton;
	private JButton myLineGraphToolBarButton;
	private JButton myAreaGraphToolBarButton;
	private JButton myConsumerToolBarButton;
	
	private ResourceBundle myMenuBundle;
	private ResourceBundle myGraphBundle;
	private ResourceBundle myGeneralBundle;
	
	/**
	 * Keeps the title without the consumer-type prefix that the constructor adds to the frame
	 * title.
	 */
	private String baseTitle;
	
	// Cached class used to load the image resources
	static Class imageClass;
	
	/**
	 * The frame title is the consumer type's short name in parentheses followed by the given
	 * title. The window is 640x380 and centred on screen; on a 1024x768 screen it lands at
	 * x=(1024-640)/2=192, y=(768-380)/2=194. It is made visible before the activity entry for this
	 * graph is removed from the GuiManager.
	 */
	public GraphFrame(String title, GraphInstanceInformation info) {
		super("(" + (new ResourceConsumer(info.getConsumerType())).getShortName() + ") " + title);
		baseTitle = title;
		myInfo = info;
		
		myMenuBundle = myInfo.getMenuBundle();
		myGraphBundle = myInfo.getGraphBundle();
		myGeneralBundle = LocaleManager.getGeneralBundle();
		
		if (LocaleManager.getSmallFendevexImage() != null) 
			setIconImage(LocaleManager.getSmallFendevexImage());

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = 640;
		int h = 380;
		setBounds((dim.width - w) / 2, (dim.height - h) / 2, w, h);

		// Order matters: initializePanels registers this frame with the graph and the consumer
		// table, whose callbacks touch buttons and menu items that must already exist.
		initializeMenus();
		initializeToolbar();
		initializeStatusBar();
		initializePanels();
		
		setVisible(true);
		GuiManager.getInstance().removeActivity(myInfo);
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		// Each branch matches both the menu item and the toolbar button for the same action, so
		// the two always run the same code.
		if (source.equals(myNewMenuItem) || source.equals(myNewToolBarButton)) 
			GuiManager.getInstance().getWindowManager().newGraph();
		else if (source.equals(myPropertiesMenuItem) || source.equals(myPropertiesToolBarButton)) {
			
			// The dialog is modal, so show() blocks here until the user closes it;
			// DISPOSE_ON_CLOSE frees it afterwards. It is centred the same way as the frame, at
			// 530x480.
			JDialog dialog = new JDialog(this, myGeneralBundle.getString("ARMTech") + " " + myGraphBundle.getString("graph_properties_title"), true);
			GraphProperties properties = new GraphProperties(myInfo);
			dialog.getContentPane().add(properties);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			int w = 530;
			int h = 480;
			dialog.setBounds((dim.width - w) / 2, (dim.height - h) / 2, w, h);

			dialog.show();
		}
		else if (source.equals(myCloseMenuItem))
			close();
		else if (source.equals(myLineGraphMenuItem) || source.equals(myLineGraphToolBarButton)) {
			// Selecting the menu item keeps the radio group in step when the toolbar button was
			// the source; the button for the active style is disabled so only the other style can
			// be chosen.
			myLineGraphMenuItem.setSelected(true);
			myLineGraphToolBarButton.setEnabled(false);
			myAreaGraphToolBarButton.setEnabled(true);
			// A fresh renderer is installed, so the antialias setting is applied again from the
			// shared info.
			myGraph.setUI(new LineGraphUI());			
			(((BasicGraphUI) myGraph.getUI())).setAntialiased(myInfo.isGraphAntialiased());
		}
		else if (source.equals(myAreaGraphMenuItem) || source.equals(myAreaGraphToolBarButton)) {
			myAreaGraphMenuItem.setSelected(true);
			myAreaGraphToolBarButton.setEnabled(false);
			myLineGraphToolBarButton.setEnabled(true);
			// The area renderer also takes the fill style from the shared info; the cast to
			// AreaGraphUI holds because that UI was just set.
			myGraph.setUI(new AreaGraphUI());
			(((BasicGraphUI) myGraph.getUI())).setAntialiased(myInfo.isGraphAntialiased());
			(((AreaGraphUI) myGraph.getUI())).setFillStyle(myInfo.getFillType());
		}
		else if (source.equals(myConsumerProperties) || source.equals(myConsumerToolBarButton))
			myConsumerTable.showConsumerPropertiesDialog(this);
		else if (source.equals(myPlayMenuItem) || source.equals(myPlayToolBarButton)) {
			// A disabled Stop control means the feed is stopped, so the controls are switched to
			// the running state; when only paused, Stop is still enabled and the controls are left
			// for graphTrackingOn to update.
			if (!myStopToolBarButton.isEnabled()) {
				myPlayToolBarButton.setEnabled(false);
				myPauseToolBarButton.setEnabled(true);
				myStopToolBarButton.setEnabled(true);
				
				myPlayMenuItem.setEnabled(false);
				myPauseMenuItem.setEnabled(true);
				myStopMenuItem.setEnabled(true);
				}
			
			// Play always restarts the feeder and turns tracking back on, whether it resumes from
			// pause or from stop.
			myInfo.getFeeder().runGraph(true);
			myGraph.setTracking(true);
			}
		else if (source.equals(myPauseMenuItem) || source.equals(myPauseToolBarButton)) {
			// Pause touches no controls here; graphTrackingOff is where the frame resets Play and
			// Pause.
			myGraph.setTracking(false);
		}
		else if (source.equals(myStopMenuItem) || source.equals(myStopToolBarButton)) {
			// Stop halts the feeder and disables both Stop and Pause, which is the state
			// showStatus reads as stopped.
			myInfo.getFeeder().runGraph(false);

			myStopToolBarButton.setEnabled(false);
			myPauseToolBarButton.setEnabled(false);
			myPlayToolBarButton.setEnabled(true);
				
			myStopMenuItem.setEnabled(false);
			myPauseMenuItem.setEnabled(false);
			myPlayMenuItem.setEnabled(true);
			showStatus();
			
		}
		else if (source.equals(myRestartMenuItem) || source.equals(myRestartToolBarButton)) {
			// Restart runs the feeder, turns tracking on and resets the graph, then forces the
			// running control state regardless of the previous state.
			myInfo.getFeeder().runGraph(true);
			myGraph.setTracking(true);
			myGraph.restart();

			myPlayToolBarButton.setEnabled(false);
			myPauseToolBarButton.setEnabled(true);
			myStopToolBarButton.setEnabled(true);
			
			myPlayMenuItem.setEnabled(false);
			myPauseMenuItem.setEnabled(true);
			myStopMenuItem.setEnabled(true);
			showStatus();
			}
		else if (source.equals(myContentsMenuItem))
			GuiManager.getInstance().getWindowManager().showHelpScreen(myGraphBundle.getString("help_title"), "help.html");
		else if (source.equals(myWindowMenuItem))
			GuiManager.getInstance().getWindowManager().showHelpScreen(myGraphBundle.getString("help_title"), "graph_view_window.html");
	}
	
	/**
	 * Builds one sample per consumer, in the order of the consumer list, from a two-column
	 * response: column 0 is the consumer name, column 1 its Number value. Example: list [A, B, C]
	 * and rows (B, 5), (A, 2) give values [2, 5, null]. All values share one timestamp taken from
	 * the current time.
	 */
	public void addGraphData(TableResponse response) {
		try {
			if (response != null) {
				// The values array is indexed like the consumer list, so a consumer missing from
				// the response keeps a null entry, and names not in the list are dropped.
				Object[] list = myInfo.getConsumerList();
				Number[] values = new Number[list.length];
				Object consumerName;
				
				for(int i=0; i<response.getRowCount(); i++) {
					consumerName = response.getValue(i, 0);
					// A value that is not a Number throws ClassCastException, which the
					// NullPointerException handler below does not catch.
					Number value = (Number) response.getValue(i, 1);
					for (int j=0; j<list.length; j++)
						if (consumerName != null && consumerName.equals(list[j])) {
							values[j] = value;
							// Setting j to the list length ends the inner search at the first
							// matching consumer; if the response repeats a name, the later row
							// overwrites the earlier one.
							j = list.length;
						}
				}
				
				((DefaultGraphModel) myGraph.getModel()).addSeriesSamples(list, new Long(System.currentTimeMillis()), values);
			}
		} catch(NullPointerException e) {
			// A NullPointerException anywhere in the loop is printed and no sample is added for
			// this call.
			e.printStackTrace();
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the image-class
	 * lookups can sit inside expressions without a try block.
	 */
	static Class classForName(String s) {
		try {
		      return (Class.forName(s));
		} catch (ClassNotFoundException localClassNotFoundException) {
		      throw new NoClassDefFoundError(localClassNotFoundException
		        .getMessage());
		}
	}

	
	/**
	 * Disposing is delegated to the shared info, which both the Close menu item and the
	 * window-closing event use.
	 */
	private void close() {
		myInfo.disposeGraph();
	}
	
	public String getBaseTitle() {
		return baseTitle;
	}
	
	public ConsumerTable getConsumerTable() {
		return myConsumerTable;
	}
	
	public ControlPanel getControlPanel() {
		return myControlPanel;
	}
	
	public RTGraph getGraph() {
		return myGraph;
	}
	
	public GraphInstanceInformation getGraphInfo() {
		return myInfo;
	}
	
	public StatusBar getStatusBar() {
		return myStatusBar;
	}
	
	/**
	 * Keeps the graph's Y-axis label and the control panel's min/max label on the same attribute
	 * label from the shared info.
	 */
	public void graphAttributeChanged() {
		myGraph.setYLabel(myInfo.getAttributeLabel());
		myControlPanel.setMinMaxLabel(myInfo.getAttributeLabel());
	}
	
	/**
	 * Called when tracking stops. Stop is left unchanged, so with the feed still running
	 * showStatus finds Stop enabled and Pause disabled and shows the pause status.
	 */
	public void graphTrackingOff() {
		myPauseToolBarButton.setEnabled(false);
		myPlayToolBarButton.setEnabled(true);
		myPauseMenuItem.setEnabled(false);
		myPlayMenuItem.setEnabled(true);
		showStatus();
		}
	
	/**
	 * Puts all three controls in the running state, the same state Play and Restart set.
	 */
	public void graphTrackingOn() {
		myPlayToolBarButton.setEnabled(false);
		myPauseToolBarButton.setEnabled(true);
		myStopToolBarButton.setEnabled(true);
		myPlayMenuItem.setEnabled(false);
		myPauseMenuItem.setEnabled(true);
		myStopMenuItem.setEnabled(true);
		showStatus();
		}
	
	/**
	 * The maximum is ten times the visible maximum, and a zero result falls back to 1000. The view
	 * factor is 3 minus the rounded base-10 logarithm of that maximum. Example: visible maximum 50
	 * gives yMax 500; log10(500)=2.7 rounds to 3, the factor is 0 and the visible range is 50. A
	 * visible maximum of 5000 gives yMax 50000, log10 4.7 rounds to 5, and the factor is -2.
	 */
	private void initializeGraph() {
		Float yMax = new Float(myInfo.getYVisibleMaximum().floatValue() * 10);
		if (yMax.floatValue() == 0.0f)
			yMax = new Float(1000.0);
		// Math.log divided by Math.log(10) gives the base-10 logarithm; a negative visible maximum
		// would make this NaN, and Math.round turns NaN into 0.
		int yScale = (int) Math.round(Math.log(yMax.floatValue()) / Math.log(10));
		myGraph.setYViewFactor(3 - yScale);
		myGraph.setYValueMaximum(yMax);
		myGraph.setYValueRangeVisible(new Float(yMax.floatValue() / 10.0f));
		myGraph.setYValueAtOrigin(new Float(0.0));
		// The X axis shows 180 seconds, given in milliseconds.
		myGraph.setXVisualTimeRange(180 * 1000L);
		myGraph.setYLabel(myInfo.getAttributeLabel());
		myGraph.setGrid(true);
		// Registering here makes graphTrackingOn and graphTrackingOff the frame's hooks for
		// tracking changes.
		myGraph.addGraphTrackingListener(this);
	}

	/**
	 * Every mnemonic and accelerator key comes from the menu bundle as an Integer key code, and
	 * any other type there fails with ClassCastException. Most accelerators reuse an item's
	 * mnemonic key with Ctrl; the Graph menu items use Ctrl+Alt.
	 */
	private void initializeMenus() {
		int mnemonicKey;
		KeyStroke acceleratorKey;
		JMenuBar menuBar = new JMenuBar();

	    JMenu menu = new JMenu(myMenuBundle.getString("File"));
	    menu.setMnemonic(((Integer) myMenuBundle.getObject("FileMn")).intValue());

		mnemonicKey = ((Integer) myMenuBundle.getObject("NewMn")).intValue();
		myNewMenuItem = new JMenuItem(myMenuBundle.getString("New_View"), mnemonicKey);
		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
		myNewMenuItem.setAccelerator(acceleratorKey);
		myNewMenuItem.addActionListener(this);
		menu.add(myNewMenuItem);
		
 		menu.addSeparator();
 		
 		mnemonicKey = ((Integer) myMenuBundle.getObject("PropertiesMn")).intValue();
 		myPropertiesMenuItem = new JMenuItem(myMenuBundle.getString("Graph_Properties"), mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myPropertiesMenuItem.setAccelerator(acceleratorKey);
 		myPropertiesMenuItem.addActionListener(this);
 		menu.add(myPropertiesMenuItem);

 		menu.addSeparator();

	    mnemonicKey = ((Integer) myMenuBundle.getObject("CloseMn")).intValue();;
	    myCloseMenuItem = new JMenuItem(myMenuBundle.getString("Close"), mnemonicKey);
		// The Close accelerator takes its key from the ExitMn entry, not from CloseMn.
		acceleratorKey = KeyStroke.getKeyStroke(((Integer) myMenuBundle.getObject("ExitMn")).intValue(), Event.CTRL_MASK);
		myCloseMenuItem.setAccelerator(acceleratorKey);
		myCloseMenuItem.addActionListener(this);
		menu.add(myCloseMenuItem);

		menuBar.add(menu);
		
		menu = new JMenu(myMenuBundle.getString("View"));
		menu.setMnemonic(((Integer) myMenuBundle.getObject("ViewsMn")).intValue());

		// Both check items start checked, and itemStateChanged reacts to their toggles.
		myToolBarMenuItem = new JCheckBoxMenuItem(myMenuBundle.getString("Toolbar"), true);
		myToolBarMenuItem.setMnemonic(((Integer) myMenuBundle.getObject("ToolbarMn")).intValue());
		myToolBarMenuItem.addItemListener(this);
		
		myStatusBarMenuItem = new JCheckBoxMenuItem(myMenuBundle.getString("Status_Bar"), true);
		myStatusBarMenuItem.setMnemonic(((Integer) myMenuBundle.getObject("StatusMn")).intValue());
		myStatusBarMenuItem.addItemListener(this);

		// The two panel items start checked to match the split panel, which shows both right-hand
		// components at start.
		myConsumerPanelMenuItem = new JCheckBoxMenuItem(myMenuBundle.getString("Consumer_Panel"), true);
		mnemonicKey = ((Integer) myMenuBundle.getObject("ConsumerMn")).intValue();
		myConsumerPanelMenuItem.setMnemonic(mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myConsumerPanelMenuItem.setAccelerator(acceleratorKey);
		myConsumerPanelMenuItem.addItemListener(this);
		menu.add(myConsumerPanelMenuItem);

		myConfigurationPanelMenuItem = new JCheckBoxMenuItem(myMenuBundle.getString("Configuration_Panel"), true);
		mnemonicKey = ((Integer) myMenuBundle.getObject("ConfigurationMn")).intValue();
		myConfigurationPanelMenuItem.setMnemonic(mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myConfigurationPanelMenuItem.setAccelerator(acceleratorKey);
		myConfigurationPanelMenuItem.addItemListener(this);
		menu.add(myConfigurationPanelMenuItem);

		menu.addSeparator();
		
		// The ButtonGroup lets only one of Line and Area be selected; Line starts selected,
		// matching the disabled Line toolbar button.
		ButtonGroup group = new ButtonGroup();
		myLineGraphMenuItem = new JRadioButtonMenuItem(myMenuBundle.getString("Line"), true);
		mnemonicKey = ((Integer) myMenuBundle.getObject("LineMn")).intValue();
		myLineGraphMenuItem.setMnemonic(mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myLineGraphMenuItem.setAccelerator(acceleratorKey);
		myLineGraphMenuItem.addActionListener(this);
		group.add(myLineGraphMenuItem);
		menu.add(myLineGraphMenuItem);
		myAreaGraphMenuItem = new JRadioButtonMenuItem(myMenuBundle.getString("Area"), false);
		mnemonicKey = ((Integer) myMenuBundle.getObject("AreaMn")).intValue();
		myAreaGraphMenuItem.setMnemonic(mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myAreaGraphMenuItem.setAccelerator(acceleratorKey);
		myAreaGraphMenuItem.addActionListener(this);
		group.add(myAreaGraphMenuItem);
		menu.add(myAreaGraphMenuItem);

		menu.addSeparator();
		
		mnemonicKey = ((Integer) myMenuBundle.getObject("ResourceMn")).intValue();;
	    myConsumerProperties = new JMenuItem(myMenuBundle.getString("Consumer_Properties"), ((Integer) myMenuBundle.getObject("ResourceMn")).intValue());
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK);
 		myConsumerProperties.setAccelerator(acceleratorKey);
 		myConsumerProperties.addActionListener(this);
 		// Disabled until stateChanged sees a selection in the consumer table.
 		myConsumerProperties.setEnabled(false);
		menu.add(myConsumerProperties);

		menuBar.add(menu);
		
		menu = new JMenu(myMenuBundle.getString("Graph"));
		menu.setMnemonic(((Integer) myMenuBundle.getObject("GraphMn")).intValue());

		mnemonicKey = ((Integer) myMenuBundle.getObject("PlayMn")).intValue();	    
		myPlayMenuItem = new JMenuItem(myMenuBundle.getString("Play"), mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK | Event.ALT_MASK);
 		myPlayMenuItem.setAccelerator(acceleratorKey);
		myPlayMenuItem.addActionListener(this);
		// Play starts disabled, while Pause and Stop start enabled, which is the running state
		// that showStatus reports.
		myPlayMenuItem.setEnabled(false);
		menu.add(myPlayMenuItem);
		
		mnemonicKey = ((Integer) myMenuBundle.getObject("PauseMn")).intValue();
		myPauseMenuItem = new JMenuItem(myMenuBundle.getString("Pause"), mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK | Event.ALT_MASK);
 		myPauseMenuItem.setAccelerator(acceleratorKey);
		myPauseMenuItem.addActionListener(this);
		menu.add(myPauseMenuItem);

		mnemonicKey = ((Integer) myMenuBundle.getObject("StopMn")).intValue();
		myStopMenuItem = new JMenuItem(myMenuBundle.getString("Stop"), mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK | Event.ALT_MASK);
 		myStopMenuItem.setAccelerator(acceleratorKey);
		myStopMenuItem.addActionListener(this);
		menu.add(myStopMenuItem);

		menu.addSeparator();

		
		mnemonicKey = ((Integer) myMenuBundle.getObject("RestartMn")).intValue();;
		myRestartMenuItem = new JMenuItem(myMenuBundle.getString("Restart"), mnemonicKey);
 		acceleratorKey = KeyStroke.getKeyStroke(mnemonicKey, Event.CTRL_MASK | Event.ALT_MASK);
 		myRestartMenuItem.setAccelerator(acceleratorKey);
		myRestartMenuItem.addActionListener(this);
		menu.add(myRestartMenuItem);
		
		menuBar.add(menu);
		
		menu = new JMenu(myMenuBundle.getString("Help"));
		menu.setMnemonic(((Integer) myMenuBundle.getObject("HelpMn")).intValue());

		myContentsMenuItem = new JMenuItem(myMenuBundle.getString("Contents"), ((Integer) myMenuBundle.getObject("ContentsMn")).intValue());
		myContentsMenuItem.addActionListener(this);
	    // The Contents accelerator reuses the Help menu's mnemonic key.
	    acceleratorKey = KeyStroke.getKeyStroke(((Integer) myMenuBundle.getObject("HelpMn")).intValue(), Event.CTRL_MASK);
		myContentsMenuItem.setAccelerator(acceleratorKey);
		menu.add(myContentsMenuItem);

		myWindowMenuItem = new JMenuItem(myMenuBundle.getString("Current_Window"), ((Integer) myMenuBundle.getObject("Current_WindowMn")).intValue());
		acceleratorKey = KeyStroke.getKeyStroke(((Integer) myMenuBundle.getObject("Current_WindowMn")).intValue(), Event.CTRL_MASK);
		myWindowMenuItem.setAccelerator(acceleratorKey);
		myWindowMenuItem.addActionListener(this);
		menu.add(myWindowMenuItem);
		menuBar.add(menu);
		
		setJMenuBar(menuBar);
	}

	/**
	 * The graph is configured before it is placed, and the consumer table is created with this
	 * frame and reports selection changes to stateChanged. The graph fills the left side of the
	 * split, the consumer table the top right and the control panel the bottom right.
	 */
	private void initializePanels() {
		mySplitPanel = new SplitPanel();
		myGraph = new RTGraph(myInfo.getModel());
		initializeGraph();
		mySplitPanel.setLeftComponent(myGraph);
		myControlPanel = new ControlPanel(myGraph);
		mySplitPanel.setBottomRightComponent(myControlPanel);
		myConsumerTable = new ConsumerTable(this);
		myConsumerTable.addChangeListener(this);
		mySplitPanel.setTopRightComponent(myConsumerTable);
		getContentPane().add(mySplitPanel, BorderLayout.CENTER);
	}

	private void initializeStatusBar() {
        // The image class is looked up on first use and cached in the static field; the icon is
        // loaded relative to that class.
        ImageIcon networkIcon = new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("SmallComputer_Icon.gif"));
        // The status bar shows the host name of the primary server's login, so a primary server
        // must exist when a graph window opens.
        String host = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
		myStatusBar = new StatusBar(networkIcon, host, "");
		getContentPane().add(myStatusBar, BorderLayout.SOUTH);
	}
	
	/**
	 * Button starting states match the menus: Play and Line are disabled because the graph starts
	 * running as a line graph, and the consumer button waits for a selection. The toolbar cannot
	 * be dragged off the frame.
	 */
	private void initializeToolbar() {
		myToolBar = new JToolBar();
		myToolBar.setFloatable(false);

		myNewToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("new.gif")));
		myNewToolBarButton.addActionListener(this);
		myNewToolBarButton.setToolTipText(myGraphBundle.getString("graph_new"));
		myToolBar.add(myNewToolBarButton);

		myToolBar.addSeparator();
		
		myPropertiesToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("properties_button.gif")));
		myPropertiesToolBarButton.addActionListener(this);
		myPropertiesToolBarButton.setToolTipText(myGraphBundle.getString("graph_properties"));
		myToolBar.add(myPropertiesToolBarButton);

		myToolBar.addSeparator();

		myPauseToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("pause_button.gif")));
		myPauseToolBarButton.addActionListener(this);
		myPauseToolBarButton.setToolTipText(myGraphBundle.getString("graph_pause"));
		myToolBar.add(myPauseToolBarButton);
		
		myPlayToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("play_button.gif")));
		myPlayToolBarButton.addActionListener(this);
		myPlayToolBarButton.setToolTipText(myGraphBundle.getString("graph_play"));
		myPlayToolBarButton.setEnabled(false);
		myToolBar.add(myPlayToolBarButton);

		
		myStopToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("stop_button.gif")));
		myStopToolBarButton.addActionListener(this);
		myStopToolBarButton.setToolTipText(myGraphBundle.getString("graph_stop"));
		myToolBar.add(myStopToolBarButton);

		myRestartToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("restart_button.gif")));
		myRestartToolBarButton.addActionListener(this);
		myRestartToolBarButton.setToolTipText(myGraphBundle.getString("graph_restart"));
		myToolBar.add(myRestartToolBarButton);
		
		myToolBar.addSeparator();

		myLineGraphToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("linegraph_button.gif")));
		myLineGraphToolBarButton.addActionListener(this);
		myLineGraphToolBarButton.setToolTipText(myGraphBundle.getString("graph_line"));
		myLineGraphToolBarButton.setEnabled(false);
		myToolBar.add(myLineGraphToolBarButton);

		myAreaGraphToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("stackedgraph_button.gif")));
		myAreaGraphToolBarButton.addActionListener(this);
		myAreaGraphToolBarButton.setToolTipText(myGraphBundle.getString("graph_area"));
		myToolBar.add(myAreaGraphToolBarButton);

		myToolBar.addSeparator();
		
		myConsumerToolBarButton = new JButton(new ImageIcon(((imageClass != null) ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image")))
	    		.getResource("entity_properties.gif")));
		myConsumerToolBarButton.addActionListener(this);
		myConsumerToolBarButton.setToolTipText(myGraphBundle.getString("graph_consumer_properties"));
		myConsumerToolBarButton.setEnabled(false);
		myToolBar.add(myConsumerToolBarButton);

		getContentPane().add(myToolBar, BorderLayout.NORTH);
	}
	
	/**
	 * The two panel items show or hide the matching side of the split panel.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (source.equals(myToolBarMenuItem))
			System.out.println("Tool bar: " + myToolBarMenuItem.getState());
		else if (source.equals(myStatusBarMenuItem))
			System.out.println("Status bar: " + myStatusBarMenuItem.getState());
		else if (source.equals(myConsumerPanelMenuItem))
			mySplitPanel.setTopRightVisible(myConsumerPanelMenuItem.getState());
		else if (source.equals(myConfigurationPanelMenuItem))
			mySplitPanel.setBottomRightVisible(myConfigurationPanelMenuItem.getState());
	}
	
	/**
	 * The default window handling runs first, then a closing event disposes the graph through the
	 * shared info, the same path as the Close menu item.
	 */
	protected void processWindowEvent(WindowEvent evt) {
		super.processWindowEvent(evt);
		if (evt.getID() == WindowEvent.WINDOW_CLOSING)
			close();
	}

	
	/**
	 * A null text leaves the status bar unchanged; alert text is shown in red.
	 */
	public void setStatusBarText(String text, boolean alert) {
		if (text != null) {
			if (alert)
				myStatusBar.setInformationText(text, Color.red);
			else
				myStatusBar.setInformationText(text);
		}
	}
	
	/**
	 * Reads the run state from the menu items, checking in this order: a disabled Stop means
	 * stopped, a disabled Pause means paused, and a disabled Play means running. If all three are
	 * enabled, the text is left as it was.
	 */
	public void showStatus() {
		if (!myStopMenuItem.isEnabled())
			myStatusBar.setInformationText(myGraphBundle.getString("status_graph_stop"));
		else if (!myPauseMenuItem.isEnabled())
			myStatusBar.setInformationText(myGraphBundle.getString("status_graph_pause"));
		else if (!myPlayMenuItem.isEnabled())
			myStatusBar.setInformationText(myGraphBundle.getString("status_graph_run"));
	}
	
	/**
	 * Keeps the consumer properties toolbar button and menu item enabled exactly while the
	 * consumer table reports a selection.
	 */
	public void stateChanged(ChangeEvent ce) {
		if (myConsumerTable.isSelected()) {
			myConsumerToolBarButton.setEnabled(true);
			myConsumerProperties.setEnabled(true);
		} else {
			myConsumerToolBarButton.setEnabled(false);
			myConsumerProperties.setEnabled(false);
		}
	}

}
