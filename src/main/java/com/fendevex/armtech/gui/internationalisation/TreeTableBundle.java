/*
 * Holds the user-visible strings for the tree view window, its setup wizard, its properties
 * dialogs, toolbar tooltips and status messages in a ListResourceBundle keyed by string. Every
 * value is a String, so getString works for each key. A key not listed here throws
 * MissingResourceException unless a parent bundle has it. The inherited lookup reads the pairs
 * once from getContents and serves later requests from its own map.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * Its name has no locale suffix, so when getBundle loads it under this base name it is the
 * fallback for locales that have no variant of their own.
 */
public class TreeTableBundle extends ListResourceBundle {
	/**
	 * Public like MenuBundle's, and it returns the live myContents array rather than a copy. The
	 * bundle's first load therefore sees whatever the array holds at that moment.
	 */
	public Object[][] getContents() {
		return myContents;
	}
	
	/**
	 * Keys match exactly, including case and spaces, so "Unknown" here is a different key from
	 * "unknown" in ResourceConfigurationBundle, and "no idea" must be looked up with its space.
	 * Intro_text opens with two \n line breaks, and seconds opens with a space, so appending it to
	 * 5 gives "5 seconds". The 1 to 1000 limits in Sampling_text and range are text only and
	 * nothing here enforces them, so a changed limit elsewhere needs these strings changed to
	 * match.
	 */
	public Object[][] myContents = {
		
		{"Frame_title", new String("Tree View")},
		{"wizard_title", new String("Tree Wizard")},
		{"Welcome_title", new String("Welcome to the Tree View Wizard")},
		{"Intro_text", new String("\n\nClick Next to continue.")},
		{"Policy_path_title", new String("View Path")},
		{"Policy_path_message", new String("Choose the hierarchy entities you would like to view")},
		{"Attribute_heading", new String("Attribute Selection")},
		{"Attribute_message", new String("Select the attributes(columns) you would like to view.")},
		{"Sampling_heading", new String("Sampling Selection")},
		{"Sampling_message", new String("Select the sort attribute, sort direction, number of Resource Consumers, resource state, and refresh interval")},
		{"welcome", new String("welcome")},
		{"attribute", new String("attribute")},
		{"sampling", new String("sampling")},
		{"List_option_for", new String("List options for")},
		{"Sort_key_text", new String("Sort attribute: ")},
		{"Sort_criteria_text", new String("Sort order: ")},
		{"Sampling_text", new String("Data refresh interval (value between 1 - 1000 in seconds) ")},
		{"Entities_text", new String("Number of resource consumers to be displayed per level ")},
		{"DisplaySet_text", new String("Sampling Set")},
		{"Known", new String("Known")},
		{"Live", new String("Live")},
		{"Ascending", new String("Ascending (lowest first)")},
		{"Descending", new String("Descending (highest first)")},
		{"No_sort", new String("No Sort (less server work)")},
		{"properties_title", new String("TreeView Properties")}, 		
		{"properties_policy_tab", new String("View Path")}, 		
		{"properties_attributes_tab", new String("Attributes Shown")}, 		
		{"properties_sampling_tab", new String("Data Collection Settings")}, 	
		{"help_title", new String("TreeView Properties Help")},
		{"help_dilog_text", new String("Tree View Wizard Help")},		
		{"view_window_help", new String("Tree Window")},					
		{"configuration_window_help", new String("Resource Consumer Configuration")},					
		{"Copy_tooltip", new String("Copy")},			
		{"New_tooltip", new String("New View")},			
		{"View_tooltip", new String("Show Tree Properties")},			
		{"Pause_tooltip", new String("Pause")},			
		{"Play_tooltip", new String("Play")},			
		{"Refresh_tooltip", new String("Refresh")},			
		{"User_tooltip", new String("Show Users")},			
		{"Group_tooltip", new String("Show Groups")},			
		{"Application_tooltip", new String("Show Applications")},			
		{"Process_tooltip", new String("Show Processes")},			
		{"Consumer_tooltip", new String("Show Consumer Properties")},			
		{"Policy_tooltop", new String("Choose View Path")},			
		{"Comms_problem", new String("Communication Problem")},			
		{"Paused", new String("Paused")},			
		{"Pausing", new String("Preparing to Pause")},			
		{"Collecting_data", new String("Collecting Data")},			
		{"Running", new String("Tree View running")},			
		{"refresh_max_message", new String("Refresh Interval at Maximum")},
		{"refresh_min_message", new String("Refresh Interval at Minimum")},
		{"retrieval_max_message", new String("Retrieval Count at Maximum")},
		{"retrieval_min_message", new String("Retrieval Count at Minimum")},
		{"user", new String("user")},
		{"group", new String("group")},
		{"application", new String("application")},
		{"process", new String("process")},
		{"policy", new String("policy")},
		{"consumer_properties", new String("Consumer Properties")},
		{"New", new String("New")},
		{"SamplingPropertiesFrame_OK_Button", new String("SamplingPropertiesFrame_OK_Button")},		
		{"column_selection_window", new String("Column Selection Window")},		
		{"center", new String("Center")},		
		{"dummy", new String("Dummy")},		
		{"all_attributes_list", new String("All Attributes List")},		
		{"shown", new String("Shown")},
		{"attribute_name", new String("Attribute Name")},		
		{"no idea", new String("no idea")},		
		{"resource_consumer_type", new String("Resource Consumer Type")},		
		{"Unknown", new String("Unknown")},		
		{"view_tree_window", new String("Tree View")},		
		{"sampling_properties_window", new String("Sampling Properties Window")},		
		{"view_tree_table_wizard", new String("View Tree Table Wizard")},
		
		{"policy_change_message", new String("The Policy path has changed. \nThe Resource Configuration window will be rebuilt.")},		
		{"policy_change_header", new String("Policy Change")},
		
		{"sortTitle", new String("Sorting Properties")},
		{"cropTitle", new String("Retrieval Properties")},		
		{"refreshLabel", new String("Refresh Properties")},
		{"sort_direction", new String("Sort Direction: ")},
		{"retrieved_count", new String("Retrieval Count: ")},
		{"range", new String("(Range = 1 - 1000)")},		
		{"sampling_interval", new String("Refresh Interval: ")},
		{"resource_state", new String("Resource Consumer State: ")},
		{"seconds", new String(" seconds")},
		{"coding_error", new String("Coding error ViewTreeTableFeeder.updateMoreInfoNode()")},		
		{"gathering_data", new String("Gathering Data")},		
		{"no_children_found", new String("No Children Found")},		
		{"more_data", new String("More data may be available, see properties")},		
		{"MoreInfoNode", new String("MoreInfoNode")},		
		{"too_many_trees_title", new String("Too Many Tree Views")},		
		{"too_many_trees_message", new String("You have too many Tree Views open.  Close an unneeded Tree View window before opening a new Tree View.")},		
	
	};
	

}
