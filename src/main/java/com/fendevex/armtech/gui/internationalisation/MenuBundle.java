/*
 * Supplies the GUI's menu labels, mnemonic keys and accelerator keys as one ListResourceBundle, so
 * callers fetch each value by its string key through ResourceBundle lookup. Label keys map to
 * String values and can be read with getString. Keys ending in Mn or Ac map to Integer key codes
 * and must be read with getObject, because getString on them throws ClassCastException. The
 * inherited lookup takes its pairs from getContents, which returns the single myContents table. A
 * key not listed here raises MissingResourceException unless a parent bundle supplies it.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * Its class name has no locale suffix, so ResourceBundle.getBundle loads it under this base name
 * as the fallback for any locale that has no variant of its own.
 */
public class MenuBundle extends ListResourceBundle {
	/**
	 * Widens the inherited protected method to public and returns the same myContents array on
	 * every call, not a copy. Code that writes through the result therefore changes what the
	 * bundle loads if the bundle has not yet done its first lookup.
	 */
	public Object[][] getContents() {
		return myContents;
	}
	
	/**
	 * Each row is {key, value}, and a null in either slot makes the base class throw
	 * NullPointerException when it builds its map. Mnemonic rows box a char literal as an int, so
	 * 'F' becomes 70, which equals KeyEvent.VK_F because VK_A to VK_Z match the uppercase letter
	 * codes. Letters repeat across keys, for example 'S' for ConsumerMn, SamplingMn, StatusMn and
	 * StopMn. The accelerator rows hold KeyEvent.VK_LEFT and VK_RIGHT directly. WindowMn10 through
	 * WindowMn19 all repeat WindowMn1's value of 49.
	 */
	public Object[][] myContents = {
		// menu lables
		{"File", new String("File")},
		{"New", new String("New")},
        {"Exit", new String("Exit")},
		{"Edit", new String("Edit")},
		{"Cut", new String("Cut")},
		{"Copy", new String("Copy")},
		{"Paste", new String("Paste")},
		{"Help", new String("Help")},
		{"Entity_Properties", new String("Resource Consumer Properties")},
		{"Properties", new String("Properties")},
		{"Window", new String("Window")},
		{"View_Menu", new String("View")},
		{"Config_Menu", new String("Config")},
		{"Add_User", new String("Add Users")},
		{"Add_Group", new String("Add Groups")},
		{"Add_Application", new String("Add Applications")},
		{"Go", new String("Go")},
		{"Home", new String("Home")},
		{"Back", new String("Back")},
		{"Forward", new String("Forward")},
		{"Howtousehelp", new String("Using help... ")},
		{"Contents", new String("Contents")},
		{"Current_Window", new String("Current Window")},
		{"Licensing_Information", new String("Licensing Information")},
		{"Feed_back", new String("Feedback")},
		{"About", new String("About")},
		{"Gui_Settings", new String("Gui Settings")},
		{"New_View", new String("New View")},
		{"Sampling_Properties", new String("Sampling Properties")},
		{"Displayed_Columns", new String("Displayed Columns")},
		{"View_Path", new String("View Path")},
		{"Consumer_Properties", new String("Consumer Properties")},
		{"Tree_Properties", new String("Tree Properties")},
		{"Resize_columns_menuitem_text", new String("Auto Resize columns")},
		{"New_Graph_Window", new String("New Graph Window")},
		{"Show", new String("Show")},
		{"Hide", new String("Hide")},
		{"Color", new String("Color")},
		{"Graph_Properties", new String("Graph Properties")},		
		{"Clone", new String("Clone")},
		{"Close", new String("Close")},
		{"View", new String("View")},
		{"Consumer_Panel", new String("Consumer Panel")},
		{"Configuration_Panel", new String("Configuration Panel")},		
		{"Line", new String("Line")},			
		{"Area", new String("Stacked Area")},		
		{"Consumer_Properties", new String("Consumer Properties")},		
		{"Graph", new String("Graph")},				
		{"Play", new String("Play")},
		{"Pause", new String("Pause")},				
		{"Stop", new String("Stop")},				
		{"Restart", new String("Restart")},				
		{"Toolbar", new String("Toolbar")},					
		{"Status_Bar", new String("Status Bar")},	
		{"Show_Users", new String("Show Users")},	
		{"Show_Groups", new String("Show Groups")},	
		{"Show_Apps", new String("Show Applications")},	
		{"Show_Procs", new String("Show Processes")},	
		{"Com_Status", new String("Com Status")},	
		// mnemonics
		{"FileMn", new Integer('F')},
		{"ViewMn", new Integer('V')},
		{"GoMn", new Integer('G')},
		{"NewMn", new Integer('N')},
        {"CloneMn", new Integer('L')},
        {"PropertiesMn", new Integer('P')},
		{"CloseMn", new Integer('C')},
		{"ConsumerMn", new Integer('S')},
		{"ConfigurationMn", new Integer('F')},
		{"LineMn", new Integer('L')},
		{"AreaMn", new Integer('A')},
		{"ConsumerPropMn", new Integer('P')},
		{"GraphMn", new Integer('G')},
		{"PlayMn", new Integer('P')},
		{"PauseMn", new Integer('A')},
		{"StopMn", new Integer('S')},
		{"RestartMn", new Integer('R')},
		{"Current_WindowMn", new Integer('W')},
		{"DisplayColMn", new Integer('D')},
		{"SamplingMn", new Integer('S')},
		{"StatusMn", new Integer('S')},
		{"ToolbarMn", new Integer('T')},		
		{"WindowMn", new Integer('W')},
		{"ToggleResize", new Integer('L')},
		{"EditMn", new Integer('E')},
		{"ViewsMn", new Integer('V')},
		{"SettingsMn", new Integer('S')},
		{"HelpMn", new Integer('H')},
		{"UsingHelpMn", new Integer('U')},
		{"HomeMn", new Integer('O')},
		{"BackMn", new Integer('B')},
		{"ForwardMn", new Integer('F')},
		{"ContentsMn", new Integer('C')},
		{"ConfigMn", new Integer('C')},
		{"ControlOpMn", new Integer('V')},
		{"ExitMn", new Integer('X')},
		{"CopyMn", new Integer('C')},
		{"PreferencesMn", new Integer('P')},
		{"FeedbackMn", new Integer('F')},
		{"ResourceMn", new Integer('R')},
		{"AboutOpMn", new Integer('A')},
		{"AboutOpAc", new Integer('B')},
		{"AddAppMn", new Integer('A')},
		{"AddGroupMn", new Integer('G')},
		{"AddUserMn", new Integer('U')},
		{"ShowUserMn", new Integer('U')},
		{"ShowGroupMn", new Integer('G')},
		{"ShowAppMn", new Integer('A')},
		{"ShowProcMn", new Integer('P')},
		// accelerators
		{"BackAc", new Integer(KeyEvent.VK_LEFT)},
		{"ForwardAc", new Integer(KeyEvent.VK_RIGHT)},
		// Weird window lables
		{"ControlWinMn", new Integer(48)},
		{"WindowMn1", new Integer(49)},
		{"WindowMn2", new Integer(50)},
		{"WindowMn3", new Integer(51)},
		{"WindowMn4", new Integer(52)},
		{"WindowMn5", new Integer(53)},
		{"WindowMn6", new Integer(54)},
		{"WindowMn7", new Integer(55)},
		{"WindowMn8", new Integer(56)},
		{"WindowMn9", new Integer(57)},
		{"WindowMn10", new Integer(49)},
		{"WindowMn11", new Integer(49)},
		{"WindowMn12", new Integer(49)},
		{"WindowMn13", new Integer(49)},
		{"WindowMn14", new Integer(49)},
		{"WindowMn15", new Integer(49)},
		{"WindowMn16", new Integer(49)},
		{"WindowMn17", new Integer(49)},
		{"WindowMn18", new Integer(49)},
		{"WindowMn19", new Integer(49)},
	};


}
