/*
 * Provides window titles, status and error messages, tooltips and field labels for the resource
 * consumer configuration screens as a ListResourceBundle. Every value is a String, so each key can
 * be read with getString. The base class calls getContents once to build its lookup map, then
 * answers each key from that map.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

public class ResourceConfigurationBundle extends ListResourceBundle {
	/**
	 * Keeps the protected access of ListResourceBundle.getContents, unlike the other two bundles
	 * here, so other outside code can reach these pairs only through the public myContents field.
	 */
	protected Object[][] getContents() {
		return myContents;
	}
	
	/**
	 * Several values are fragments that are joined to other text. The part_1 values end with a
	 * space and the part_2 values start with one, so putting users between the short_add parts
	 * gives "Add new users to list:". The values of already_exists and does_not_exists start with
	 * a double quote and contain \n line breaks. add_child_to_x_title and add_or_modify_x_title
	 * end with a space, so the name that follows them stays separated.
	 */
	public Object[][] myContents = {
		{"main_frame_title", new String("Resource Consumer Configuration")},		
		{"add_user_title", new String("ARMTech Add User")},
		{"add_group_title", new String("ARMTech Add Group")},
		{"add_application_title", new String("ARMTech Add Application")},
		{"add_new_application_title", new String("ARMTech Add New Application")},
		{"new_application_title", new String("ARMTech: New Application")},
		{"add_child_to_x_title", new String("Add child to ")},
		{"add_or_modify_x_title", new String("Add or Modify ")},
		{"collecting_data_message", new String("Collecting Data ...")},
		{"finnished_collecting_data_message", new String("No Information")},
		{"warning_title", new String("ARMTech Warning")},
		{"error_title", new String("ARMTech Error")},
		{"add_child_message_part_1", new String("Select the desired ")},
		{"add_child_message_part_2", new String(" from list, using SHIFT or CTRL to make multiple selections.")},
		{"short_add_message_part_1", new String("Add new ")},
		{"short_add_message_part_2", new String(" to list:")},
		{"please_wait", new String("Please wait...")},
		{"child_data_retrieved", new String("Child Data Retrieved")},
		{"shares_set", new String("Shares Set")},
				
		{"add_app_tp", new String("Add Applications")},		
		{"add_group_tp", new String("Add Groups")},		
		{"add_user_tp", new String("Add Users")},		
		{"view_properties_tp", new String("View Properties")},	
		
		{"users_label", new String("Users")},		
		{"groups_label", new String("Groups")},		
		{"apps_label", new String("Applications")},		
		
		{"unset_attribute_name", new String("Unset Attribute Name")},		
		{"unset_object_value", new String("Unset Object Value")},		
		{"Name:", new String("Name:")},		
		{"Number:", new String("Number:")},		
		{"Description:", new String("Description:")},		
		
		{"ColumnAdded", new String("ColumnAdded")},		
		{"ResourceData", new String("ResourceData")},		
		{"Resource", new String("Resource")},		
		{"ResourceSelectionChanged", new String("ResourceSelectionChanged")},		
		
		{"new_entry", new String("New entry")},		
		{"set_initial_shares", new String("Set CPU shares:")},		
		{"already_exists", new String("\"already exists in \n")},
		{"no_resources_selected", new String("No Resources are Selected")},
		{"does_not_exists", new String("\" does not exist \n in the Known Universe")},
		{"unable_to_enter_node_string", new String("Can't enter Node String \n")},
		{"set_values_response_not_received", new String("Set Values Response is NOT received")},
		{"already_selected", new String("is already selected!")},
		{"data_unavailable", new String("Data is Unavailable")},
		{"invalid_response_resourceDataMgr", new String("Invalid Response Received :: ResourceDataMgr")},
		{"invalid_resource", new String("Not a valid Resource")},
		{"parent_not_allowed", new String("Parent not allowed")},
		{"not_a_composite_resource", new String("Not a composite Resource")},
		{"attribute_not_editable", new String("This attribute is not editable")},
		{"no_permission_edit_attribute", new String("You don't have permission to edit this attribute")},
		{"invalid_response", new String("Invalid Response Received")},
		{"root", new String("root")},
		{"unknown", new String("unknown")},
	};

}
