/*
 * Supplies the English labels for the control window: its title, the nodes of its navigation tree,
 * the help title and the status bar text. ListResourceBundle builds a map from the {key, text}
 * rows of myContents on the first lookup and answers getString by exact key.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * This Resource bundle contains the display strings for the control window tree
 */

public class JTreeBundle extends ListResourceBundle {

  /**
   * Returns the live array, which the library reads once and caches.
   */
  public Object[][] getContents() {
    return myContents;
  }

  /**
   * Config_view is listed twice with the same text. The map keeps the later row, so lookups return
   * "Tree Wizard" either way, but editing only the first of the two rows has no effect.
   */
  public Object[][] myContents = {

    {"mainwindow_title", new String("Control")},
    { "Armtech", new String("ARMTech Console") },

    // Tree elements
    { "View_node", new String("Tree Views") },
    { "Config_view", new String("Tree Wizard") },
    { "Config_view", new String("Tree Wizard") },
    { "View_node_top_10_processes", new String("Show Top 10 Processes") },
    { "View_node_top_10_users", new String("Show Top 10 Users") },

    { "Charts_node", new String("Graph Views") },
    { "Charts_node_config_chart", new String("Graph Wizard") },
    { "Charts_node_top_10_processes", new String("Graph Top 10 Processes") },
    { "Charts_node_top_10_users", new String("Graph Top 10 Users") },

    { "Configuration_node", new String("Configuration") },
    { "Configuration_node_general", new String("General") },
    { "Configuration_node_licensing", new String("Licensing") },
    { "Configuration_node_policy", new String("Resource Consumer") },
    { "Configuration_node_policy_path", new String("Policy Path") },
    
    { "Application_node", new String("Application") },
    { "Application_rules", new String("Application Rules") },
    { "Application_list", new String("Application List") },
    { "Applications", new String("Applications") },
    { "Create_new_application", new String("Create New Application") },

    // help window
    {"Help_title", new String("Help Contents")},

    // status bar
    { "Current_window_help", new String("ARMTech Control") },
    { "Status_text", new String("Status") }


  };
}
