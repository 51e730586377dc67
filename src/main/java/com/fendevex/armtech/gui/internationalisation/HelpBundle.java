/*
 * Maps help-system keys to the English titles shown in the help window's contents list, its
 * navigation buttons and its loading message. ListResourceBundle loads these from the rows of
 * myContents on the first lookup. Keys are matched exactly and case-sensitively, so "Help" and
 * "Help_system" are unrelated entries.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * This Resource bundle contains all the strings to be used in the help system
 */

public class HelpBundle extends ListResourceBundle {
  
  /**
   * Returns the live public array, which is read once into a cached map, so only edits made before
   * the first lookup take effect.
   */
  public Object[][] getContents() {
    return myContents;
  }
  
  /**
   * Application_rules also appears in JTreeBundle with different text. Each bundle instance keeps
   * its own map, so the text depends on which bundle the key is looked up in.
   */
  public Object[][] myContents = {

    { "Help", new String("Help")},
    { "Contents", new String("Contents")},

    // HELP WINDOW
    // LEFT HAND PANEL (list)
    { "Login", new String("Login Dialog")},

    { "Help_system", new String("Help System")},
    { "Control_window", new String("Control Window")},
    { "Tree_view", new String("Tree View")},
    { "Graph_view", new String("Graph View")},
    { "Config", new String("Configuration")},
    { "Application", new String("Application")},


    { "Help_system_using", new String("Using the Help System")},
    { "Help_system_gui", new String("GUI Conventions")},
    { "Help_system_contents",new String("Help Contents")},
    { "Help_system_index", new String("Help Index")},

    { "Tree_view_wizard",new String("Tree View Wizard")},
    { "Tree_view_window", new String("Tree View Window")},

    { "Graph_view_wizard",new String("Graph View Wizard")},
    { "Graph_view_window", new String("Graph View Window")},

    { "Config_general", new String("General Settings Dialog")},
    { "Config_licensing", new String("Licensing Window")},
    { "Config_resource", new String("Resource Consumer Configuration Window")},
    { "Config_policy", new String("Global Policy Path Window")},
    { "Application_window",new String("Application Window")},
    { "Application_rules", new String("Application Rules Window")},
    { "Tree_view_properties", new String("Tree View Properties Window")},
    { "Resource_properties",new String("Resource Consumer Properties Dialog")},
    { "Resource_change_attr",new String("Change Attribute Value Dialog")},
    { "Graph_view_properties",new String("Graph Properties Dialog")},
    { "Global_properties", new String("Global Properties Dialog")},
    { "Config_resource_add", new String("Add Resource Consumer Dialog")},

    // Help navigation buttons
    { "Back", new String("Back")},
    { "Forward", new String("Forward")},
    { "Home", new String("Home")},

    { "Loading_message", new String("Loading Help Page...")}


  };


}
