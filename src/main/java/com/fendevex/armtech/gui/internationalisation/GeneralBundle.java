/*
 * Supplies the general display text of the GUI as a ListResourceBundle, where each row of
 * myContents pairs a String key with the English text shown for it. The standard ResourceBundle
 * machinery creates the class through its public no-argument constructor, calls getContents once
 * on the first lookup and copies the pairs into a hash map. Later getString or getObject calls
 * then find text by exact, case-sensitive key. The grouping by screen exists only in the comments,
 * and array order has no effect on lookup. A key that is missing here and from any parent bundle
 * makes getString throw MissingResourceException.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * This Resource bundle contains all the display strings for the GUI
 * that don't fit into the other bundles
 */

public class GeneralBundle extends ListResourceBundle {
  
  /**
   * Hands the live myContents array to ListResourceBundle rather than a copy. The library reads it
   * only once, the first time any key is looked up or enumerated, and caches the resulting map.
   * Edits to the public array or its rows before that point change what the bundle serves, and
   * edits made afterwards are never seen. The field is initialised during construction, so unless
   * it is reassigned it is non-null by the time the library calls this method.
   */
  public Object[][] getContents() {
    // If two rows share a key, the map keeps whichever row comes later in the array, so adding a
    // row with an existing key silently replaces the earlier text.
    return myContents;
  }
  
  /**
   * Each row is {key, value}. The key must be a String and neither entry may be null, because
   * building the lookup map casts index 0 to String and rejects nulls; a bad row fails on the
   * first lookup, not at construction. Values wrapped in new String(...) are fresh objects for
   * each bundle instance, so they match other strings by equals but not by ==. Leading and
   * trailing spaces are part of the text: for example, the value of License_error_part1 followed
   * by those of part3 and part4 reads "License and Manifest data could not be retrieved.", and
   * "\n" inside a value is a literal line break.
   */
  public Object[][] myContents = {

    // Main Screen Details
    {"ARMTech", new String("ARMTech")},    

    // Text for creating the manager
    {"Loading", new String("Loading I18n")},
    {"Finish_loading", new String("Finished Loading I18n")},
    {"Create_guimanager", new String("Creating a GUI Manager")},
    {"set_bundle", new String(" Set Resource Bundle")},
    {"missing_bundle", new String(" Bundle is missing")},
    {"ARMTech_running", new String("ARMTech Manager Running")},

    // State information
    {"loading_login", new String("Loading Login Screen")},
    {"attempt_connection", new String("Attempting Connection")},
    {"response_received", new String("Response Received")},
    {"obtain_system_data", new String("Obtaining System Data")},
    {"obtain_policy_path", new String("Obtaining Policy Path")},
    {"setup_complete", new String("Setup Complete")},
    {"exit_splash_screen", new String("Exiting Splash Screen")},
    {"awaiting_response", new String("Awaiting Response")},
    {"login_response", new String("Login Response Received")},
    {"no_response_yet", new String("No Response Yet")},
    {"timed_out", new String("Timed Out")},
    {"valid_response", new String("Valid Response Received")},
    {"obtaining", new String("Obtaining ")},
    {"retry_login", new String("Retry Login?")},
    {"error", new String("Error")},
    {"obtain_RC_types",new String("Obtaining RC Types")},
    {"number_of_RC", new String("Number of RC's")},

    // General frame details
    {"resource_configuration", new String("Resource Consumer Configuration")},
    {"General_frame", new String("General Settings")},
    {"Long_term",new String("Long term fair sharing")},
    {"short_term_halflife",new String("Half life")},
    {"Long_term_halflife",new String("Long term half life")},
    {"Min_quantum",new String("Minimum Quantum")},
    {"Max_quantum",new String("Maximum Quantum")},
    {"current_cpu_settings", new String("Current CPU Settings")},
    {"update_cpu_settings", new String("Updating CPU Settings...")},
    {"Value_Seconds_tooltip", new String("value in seconds, see help for more information")},
    {"Value_MilliSeconds_tooltip", new String("value in milliseconds, see help for more information")},
    {"CPU_Settings_border_title", new String("CPU Settings")},
    {"Fairsharing_tooltip", new String("Enable long term fair sharing")},
    {"Gui_settings", new String("GUI Settings")},
    {"Time_out_settings", new String("Time Out Settings")},

    // rc resource
    {"cpu.accrued", new String ("CPU Accrued")},
    {"cpu.shares", new String ("CPU Share")},
    {"cpu.usage", new String ("CPU Usage")},
    {"cpu.usage.long", new String ("CPU Long Term Usage")},
    {"cpu.entitlement", new String ("CPU Entitlement")},
    {"cpu.entitlement.long", new String ("CPU Long Term Entitlement")},
    {"cpu.nschedulables", new String ("CPU Schedulables")},
    {"cpu.reservation", new String ("CPU Reservation")},

    {"proc.agid", new String ("Application Group ID")},
    {"proc.appid", new String ("Application Process ID")},
    {"proc.appidstrength", new String ("Application Strength")},
    {"proc.auid", new String ("Application User ID")},
    {"proc.gid", new String ("Effective Group ID")}, 
    {"proc.nice", new String ("Scheduling Priority")},
    {"proc.pcpu", new String ("CPU Usage")}, 
    {"proc.pgrp", new String ("Parent Group")},
    {"proc.ppid", new String ("Parent Process ID")},
    {"proc.rgid", new String ("Real Group ID")},
    {"proc.ruid", new String ("Real User ID")}, 
    {"proc.uid", new String ("Effective User ID")},
    {"proc.vsz", new String ("Units")},
    
    // About Window
    {"aboutscreen_title", new String("About ARMTech")},
    {"Version_1_0",new String(" Version 1.00" )},
    {"Release",new String(" ")},
    {"Copyright_Fendevex_Pty",new String(" Copyright \u00a9 2000,2001 Example Corp, All rights reserved ")},
    {"Copyright_SSL",new String(" This product includes code licensed from RSA Data Security ")},
    {"Copyright_libxml", new String(" libxml Copyright \u00a9 2000 World Wide Web Consortium, \n (Massachusetts Institute of Technology, Institut National de Recherche en Informatique et en Automatique Keio University). \n All Rights Reserved. http://www.w3.org/Consortium/Legal/ ")},
    {"This_product_is",new String(" This product is licensed to:")},
    {"OK", new String("OK")},

    // Licence Window
    {"Licence_title",new String("Licensing")},
    {"New_Licence",new String("New License:")},
    {"Current_Licenses",new String("Current Licenses")},

    // Licensing Help Window
    {"Licencing_title",new String("Licensing Help")},
    {"Licensing_info",new String("Licensing Information")},
    {"License_strings",new String("License String(s)")},
    {"Manifest",new String("Manifest")},

    // Messages for the error window
    { "Requesting_data", new String("Requesting data...") },
    { "Retrieve_error", new String("Unable to retrieve data.") },
    { "No_manifest_data", new String("No manifest data.") },
    { "No_license_data", new String("No license data.") },
    { "License_data_request", new String("Requesting license and manifest data...")},
    { "License_data_received", new String("Current license and manifest data")},
    { "License_comms_error", new String("Communication error:")},
    { "License_duplicate", new String("New license already exists")},
    { "License_expired", new String("Current license has expired")},
    { "License_error_part1", new String("License") },
    { "License_error_part2", new String("Manifest") },
    { "License_error_part3", new String(" and Manifest")},
    { "License_error_part4", new String(" data could not be retrieved.")},

    // Resource Consumer Properties Frame Details
    {"resource_frame_title",new String(" Resource Consumer Properties")},
    {"global_resource_frame_title",new String(" Global Properties")},
    {"Consumer_help_title",new String(" Resource Consumer Properties Help")},
    {"Global_help_title",new String(" Global Properties Help")},
    {"confirmation_frame_title",new String("Change Attribute Value")}, 

    // table headings
    {"heading_consumer_type",new String("Resource Consumer Type")},
    {"heading_key",new String("Key")},
    {"heading_attribute", new String("Attribute")},
    {"heading_current_value", new String("Current Value")},
    {"heading_desired_value", new String("Required Value")},
    // Values used to inform the user that actions are taking place
    {"comms_problem", new String("Communication Problem") },
    {"refresh_complete", new String("Refresh Complete") },
    {"refresh_failed", new String("Refresh Failed") },
    {"refresh_failed_type", new String("Refresh Failed - wrong response type") },
    {"refresh_failed_invalid", new String("Refresh Failed - invalid response") }, 
    {"set_attempt_complete", new String("Set Attempt Complete") },
    {"value_not_set", new String("Unable to Set Value") }, 
    {"value_set", new String("Value Successfully Set") },
    {"out_of_bound", new String("Value Out Of Bound") },
    {"wrong_type", new String("Incorrect Value Type") },
    {"retrieving_value", new String("Retrieving Current Value ...") },
    {"setting_value", new String("Attempting to Set Value ...") },
    // Values selected from table
    {"Attribute_column_string",new String("Attribute")},
    {"Value_column_string",new String("Value")},
    {"Modified_Status_column_string", new String("Modified Status")},

    // Cpu Settings Panel
    {"Cpu_sharing_label",new String("Cpu Sharing")},

    // Global Resource Properties Frame
    {"Global_policy_path_label",new String("Global Policy Path")},

    // Labels for the check boxes which represent different resource consumers
    {"Tier_2_checkbox_text",new String("Tier 2")},
    {"Tier_1_checkbox_text",new String("Tier 1")},
    {"Tier_0_checkbox_text",new String("Tier 0")},
    {"Process_checkbox_text",new String("Process")},

 // Tool tip text
    {"User_policy_tooltip",new String("User Policy")},
    {"Group_policy_tooltip",new String("Group Policy")},
    {"Application_policy_tooltip",new String("Application Policy")},
    {"User_group_policy_tooltip",new String("User Group Policy")},
    {"User_application_policy_tooltip",new String("User Application Policy")},
    {"Group_application_policy_tooltip",new String("Group Application Policy")},
    {"User_group_application_tooltip", new String("UserGroupApplication Policy")},
    {"Process_tooltip", new String("Process Policy")},



    // Policy labels
    {"Policy", new String("Policy")},           
    {"Process", new String("Process")},
   
    {"Policy_path", new String("Policy Path")},

    {"Updating_policy_path", new String("Updating policy path ...")},
    {"Current_policy_path", new String("Current policy path.")},

    { "components_panel_description", new String( "Description of Column Headings\n" +
                                                  "    Available => There is known to be a module of this type available\n" +
                                                  "    Available Locally => Displays whether you have the modules on you local system\n" +
                                                  "    Installed => Displays whether this module is installed on your system\n" +
                                                  "    Licence => Displays the valid license state\n" +
                                                  "    Enabled => Shows whether the module is currently enabled\n" + 
                                                  "    Properties => Modules specific properties\n\n" +
                                                  "  Each Row represents a module (eg CPU, VM, Disk, ....)") }, 

    { "view_module_state", new String("View Module State") },
    { "edit_module_state", new String("Edit Module State") },
    { "will_be_a_table", new String( "Will be a Table") },
    { "check_for_new_modules", new String("Check for new modules") },
    { "install_new_modules", new String("Install new modules") },

    // Modules
    {"Modules", new String("Modules")},

    // Applications
    { "Add_users_title",new String("ARMTech: Add Users")},
    { "User:", new String("User: ") },
    { "Group:", new String("Group: ") },
 
    //    Help Window
    { "Help_title", new String ("Help")},
    { "Help_contents", new String ("Help Contents")},
    // Feedback Window Titles, header and error messages
    { "Feedback_title", new String("FeedBack") },
    { "illegal_tier_selected", new String("Illegal tier entity selected") }, 
    { "no_rc_selected", new String("Please select a resource consumer.")},
    { "no_license_selected", new String("No License has been Selected")},
    { "selection_error", new String("Selection Error")},
    { "retrieve_license_error", new String("Unable to retreive License(s)")},
    { "retrieve_manifest_error", new String("Unable to retreive Manifest")},
    { "add_license_error", new String("Unable to add the License")},
    { "ARMTech_error", new String("ARMTech Error")},
    { "ARMTech_warning", new String("ARMTech Warning")},
    { "incorrect_response_license_frame", new String("Incorrect Response received :: License Frame") },
    { "illegal_method_call", new String("Illegal Method Call") },
    { "value_update_successful", new String("Value successfully updated") },
    { "value_update_unsuccessful", new String("Value could not be set") },
    { "Update", new String("Update") },
    { "exit_login", new String("Exiting login, user has cancelled.") },

    // misc
    { "not_yet_implemented", new String("Not yet implemented in this version") },
    { "no_host", new String("(no host)") }
    


  };

}
