package com.fendevex.armtech.gui.viewtreetable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * The standalone dialog for properties. There is a tabbed panel. It handles the change of tabs
 * @see          ColumnEditingPanel 
 * @see          SamplingPropertiesPanel
 * @see          PropertiesPanel
 */
public class PropertiesDialog extends JFrame{

	PropertiesPanel myPropertiesPanel;
	ViewTreeTableFeeder myFeeder;

	/**
	 * These are tab indices and must match the order in which PropertiesPanel adds its tabs.
	 */
	public static final int POLICY_PATH = 0;
	public static final int COLUMN_EDITING = 1;
	public static final int SAMPLING_PROPERTIES = 2;

	/**
	 * The constructor. Sets the layout, add components. 
	 * @param frame the parent frame (not used)
	 * @param title The title of the dialog
	 * @param _feeder the feeder that sends updates to the view tree table
	 * @param pathOption option passed on to the properties panel
	 */
	public PropertiesDialog(Frame frame, String title, ViewTreeTableFeeder _feeder, boolean pathOption){

		super(title);

		myFeeder = _feeder; //keep a copy of the feeder, we will need it later
		// the properties panel contains the other 3 panels and the glue to put it all together.

		myPropertiesPanel = new PropertiesPanel(myFeeder, pathOption);//verison with policy path
		// layout the main dialog
		this.getContentPane().add(myPropertiesPanel);
		setSize(new Dimension(560,480));
		setLocation(0,20); //somewhere on the screen
	}

		//call the super's process event and then handle the window closing event
		/**
		 * @param e the event to be examined and reacted upon.
		 */
	protected void processWindowEvent(WindowEvent e){
			// The superclass runs first, so the frame's normal close handling happens before the
			// feeder restarts. Closing from the title bar restarts the feeder but does not call
			// PropertiesPanel.onClose, so the column model is not reset here.
			super.processWindowEvent(e);
			//if the window is being closed
			if(e.getID()==WindowEvent.WINDOW_CLOSING){
				//restart the feeder
				myFeeder.playFeeder();
			}
		}

	/**
	 * Set the selected tabbed panel
	 * @param tab the tab number : PropertiesDialog.POLICY_PATH, PropertiesDialog.COLUMN_EDITING or 
	 *  PropertiesDialog.SAMPLING_PROPERTIES
	 */
	public void setTabView(int tab){
		myPropertiesPanel.setTabView(tab);
	}

	/**
	 * Refreshes the displayed values from the feeder before showing or hiding the dialog.
	 * @param show if true, shows the dialog, else hides dialog
	*/
	public void setVisible(boolean show){
		// Values are refreshed on hide as well as on show.
		myPropertiesPanel.updateDisplayedVariablesToMatchFeeder();
		super.setVisible(show);
	}

}
