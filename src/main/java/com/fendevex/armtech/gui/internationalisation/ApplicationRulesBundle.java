/*
 * Supplies the English text for the application and application-rule screens as a class-based
 * resource bundle. A lookup by key through ResourceBundle returns the String paired with that key
 * in myContents. The pairs fall into window titles, error titles with their matching message
 * bodies, status-bar text, rules-table column headers and add/edit dialog titles.
 * ResourceBundle.getBundle finds this class by its name. Because the name carries no locale
 * suffix, it acts as the base bundle and is the fallback for any locale whose own variant lacks a
 * key.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle itself answers key lookups and key
 * enumeration from the pairs that method returns. A key absent here and from every parent bundle
 * makes ResourceBundle.getString throw MissingResourceException rather than return null.
 */
public class ApplicationRulesBundle extends ListResourceBundle
{
  /**
   * Keeps the protected access of the abstract method it implements, so code outside the package
   * reaches the texts through key lookups rather than by calling this method. The public field
   * still exposes the same array.
   */
  protected Object[][] getContents()
  {
    // Returns the field itself, not a copy. ListResourceBundle reads these pairs into its own key
    // table on the first lookup, so edits to the array after that point are not seen. A null key
    // or value among the rows makes that first lookup throw NullPointerException.
    return myContents;
  }
    
  /**
   * Each row is a {key, value} pair and every value here is a String, so getString can read any of
   * them. The field belongs to each instance, so every bundle instance builds its own array. Keys
   * containing '#' are ordinary Java string literals, so the character carries no comment meaning
   * as it would at the start of a properties-file line. If a key is repeated, the key table keeps
   * the later row. Values such as apprule_error_app_missing contain \n and so break across lines
   * wherever the display honours newlines.
   */
  public Object[][] myContents =
  {
    // Titles
    { "main_apprules_title", new String("ARMTech Application Rules") },
    { "main_apps_title", new String("ARMTech Applications") },
    
    // Dialog and message English text
    { "generate_rule#_query", new String("Rule Generation Query") },
    { "generate_rule#_message", new String("No rule number specified. Generate a valid rule number for this rule?") },
    { "app_error_dialog_title", new String("ARMTech Applications Error") },
    { "app_error_comms", new String("Communication Error: ") },
    { "app_error_add", new String("Failed to add application") },
    { "app_error_refresh", new String("Retrieval of application list failed") },
    { "app_error_delete", new String("Failed to delete application") },
    { "apprule_error_dialog_title", new String("ARMTech Application Rules Error") },
    { "apprule_error_comms", new String("Communication Error: ") },
    { "apprule_error_add", new String("Failed to add application rule") },
    { "apprule_error_refresh", new String("Retrieval of application rule list failed") },
    { "apprule_error_delete", new String("Failed to delete application rule") },
    { "apprule_error_app_missing", new String("The Application in this Rule does not exist.\nEither create the Application or assign an existing Application.\nAn arbitrary application will be substituted initially for this edit.") },
    { "setapprule_fail_error", new String("Rule Commitment Error") },
    { "setapp_fail_error", new String("Application Commitment Error") },
    { "non_unique_rule_error", new String("Rule Uniqueness Error") },
    { "empty_path_error", new String("Path Field Unspecified Error") },
    { "relative_path_error", new String("Path Specification Error") },
    { "empty_application_error", new String("Application Field Unspecified Error") },
    { "empty_command_error", new String("Command Field Unspecified Error") },
    { "null_selection_error", new String("Selection Error") },
    { "rule#_invalid_error", new String("Invalid Rule Number Error") },
    { "rule#s_exhausted_error", new String("Rule Numbers Exhausted Error") },
    { "app#_invalid_error", new String("Invalid Application Number Error") },
    { "app_name_invalid_error", new String("Invalid Application Name Error") },
    { "app_desc_invalid_error", new String("Invalid Application Description Error") },
    { "non_unique_app#_error", new String("Application Number Uniqueness Error") },
    { "non_unique_appname_error", new String("Application Name Uniqueness Error") },
    { "setapprule_fail_message", new String("Changes could not be committed.") },
    { "non_unique_rule_message", new String("A rule already exists with that rule number.") },
    { "empty_path_message", new String("A path must be specified.") },
    { "relative_path_message", new String("Specified path must be absolute. (start with '/')") },
    { "empty_application_message", new String("An application must be specified.") },
    { "empty_command_message", new String("A command must be specified.") },
    { "null_selection_message", new String("There is no rule selected.") },
    { "null_app_selection_message", new String("There is no application selected.") },
    { "rule#_invalid_message", new String("A valid rule number is in the range: ") },
    { "rule#s_exhausted_message", new String("All available rule numbers are in use. Some rules must be deleted before another can be added.") },
    { "app#_invalid_message", new String("A valid application number is in the range: ") },
    { "app_name_invalid_message", new String("Application names consist of alphanumeric characters and internal hyphens only.") },
    { "app_desc_invalid_message", new String("Application descriptions are allowed to contain spaces, but no other whitespace.") },
    { "non_unique_app#_message", new String("An application already exists with that application number.") },
    { "non_unique_appname_message", new String("An application already exists with that application name.") },
    { "missing_applications", new String("No applications exist") },
    { "apprule_get_error1", new String("An error occurred retrieving Application Rules") },
    { "apprule_get_error2", new String("An error occurred retrieving Applications") },
    { "apprule_get_error3", new String("and Applications") },
    { "apprule_missing_apps", new String("There are no Applications currently available.\nPlease create an Application to enable this operation.") },
  
    // Status text for operations
    { "delete_unavailable_status", new String("Delete function currently unavailable.") },
    { "conflict_check_status", new String("Checking for conflicts...") },
    { "retrieve_rule_status", new String("Retrieving rules...") },
    { "retrieve_rule_and_app_status", new String("Retrieving rules and applications...") },
    { "commit_rule_status", new String("Committing rule...") },
    { "delete_rule_status", new String("Deleting rule...") },
    { "save_app_status", new String("Committing application...") },
    { "delete_app_status", new String("Deleting application...") },
    { "app_data_retrieval", new String("Retrieving application data...") },
    
    // Column headers for Application Rules table
    { "rule_number", new String("Rule Number") },
    { "path", new String("Pathname") },
    { "application", new String("Application") },
    { "command", new String("Command") },
    { "rule_strength", new String("Rule Strength") },
    { "process_strength", new String("Process Strength") },
    { "arguments", new String("Arguments") },
    { "environments", new String("Environments") },
    { "excluded_arguments", new String("Excluded Args") },
    { "excluded_environments", new String("Excluded Envs") },
    
    // Other operational text strings
    { "apprule_null_rule_number", new String("Assigned by ARMTech") },
    { "application_number", new String("Number") },
    { "application_name", new String("Name") },
    { "application_description", new String("Description") },
    { "app_add_title", new String("Add Application") },
    { "app_edit_title", new String("Edit Application") },
    { "apprule_add_title", new String("Add Application Rule") },
    { "apprule_edit_title", new String("Edit Application Rule") }
  };
}
