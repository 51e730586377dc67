/*
 * Holds the English text for the graph views: window and wizard titles, wizard prompts, property
 * tabs, colour chooser titles, time choices, status and menu labels, and warnings. It works like
 * the other list bundles in this package: ListResourceBundle calls getContents on first use, turns
 * the {key, text} rows into a hash map and answers getString by exact key. Several keys share a
 * text. For example, time_day_7 and time_week_1 both give "1 Week", and status_graph_run and
 * status_graph_restart both give "Graph running", so a key cannot be recovered from its displayed
 * text.
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

/**
 * This Resource bundle contains all the display strings for the graph views
 */

public class GraphBundle extends ListResourceBundle {
  
  /**
   * Returns the same array object held in myContents, not a copy. The library reads it only once
   * per bundle instance and caches the map, so changes to the public field made before the first
   * lookup are what gets served, and changes made after it are ignored.
   */
  public Object[][] getContents() {
    // A null key or value, or a non-String key, in any row makes that one-time load throw. The
    // library then retries and fails again on every later call, so every lookup into this bundle
    // fails, not only the lookup for the broken row.
    return myContents;
  }
  
  /**
   * Row order matters only for repeated keys, where the later row wins. getKeys enumerates the
   * hash map, so it does not follow this order; code that needs the time choices in order (1
   * Second up to 10 Years) has to read this array directly. Time keys encode unit and count, apart
   * from time_day_7. For example, time_hour_6 gives "6 Hours", and only a count of 1 uses the
   * singular. Texts containing "\n", such as consumer_panel_message and memory_warning_message,
   * carry literal line breaks. The 20 in the consumer messages is only text and is not a limit
   * enforced here.
   */
  public Object[][] myContents = {

    // Frame
    {"graph_frame_title", new String("Graph View")},
    {"graph_wizard_title", new String("Graph View Wizard")},
    {"graph_properties_title",new String("Graph Properties")},

    // Help Frames
    {"help_title", new String("Help")},
    {"Resource_help_title",new String("Resouce Consumer Type Wizard")},
    {"Attribute_help_title",new String("Attribute Selection Wizard")},
    {"Selection_type_title",new String("Selection Type Wizard")},
    {"Auto_selection_title",new String("Automatic Consumer Wizard")},
    {"Manual_selection_title",new String("Manual Selection Wizard")},

    {"consumer_message_title", new String("Graph View Wizard - Message")},
    {"consumer_error_title", new String("Graph View Wizard - Error")},

    {"wizard_welcome_message_title", new String("Welcome to the Graph View Wizard")},
    {"wizard_welcome_message", new String("Using this wizard you can configure the graph view to display the resource consumers you want to see. \n\nClick Next to continue.")},

    {"wizard_consumer_type_message_title", new String("Resource Consumer Type")},
    {"wizard_consumer_type_message", new String("The Graph View can plot the resource consumption of one resource consumer type at a time.")},

    {"wizard_consumer_attribute_message_title", new String("Attribute Selection")},
    {"wizard_consumer_attribute_message", new String("The value of any one particular attribute is plotted for each selected.")},

    {"wizard_selection_type_message_title", new String("Manual or Automatic Resource Consumer Selection")},
    {"wizard_selection_type_message", new String("The graph view can automatically identify resource consumers according to a criteria you provide. Alternatively you can manually identify specific resource consumers.")},
    {"wizard_selection_type_panel_message", new String("Please choose the way resource consumers should be selected.")},

    {"wizard_selection_type_automatic", new String("Automatically")},
    {"wizard_selection_type_automatic_message", new String("You will be prompted to enter the selection criteria.")},
    {"wizard_selection_type_manual", new String("Manually")},
    {"wizard_selection_type_manual_message", new String("You will be prompted to choose resource consumers from a list.")},

    {"wizard_automatic_selection_message_title", new String("Automatic Consumer Selection")},
    {"wizard_automatic_selection_message", new String("The resource consumers of the choosen type will be sorted according to the choosen attribute. The resource consumers with the highest or the lowest attribute value will be plotted.")},
    {"wizard_automatic_counsumer_count", new String("Please enter the number of resource consumers to select.")},
    {"wizard_automatic_selection_criteria", new String("Please enter the selection criteria for these comsumers.")},
    {"wizard_automatic_selection_lowest", new String("Lowest Attribute Value")},
    {"wizard_automatic_selection_highest", new String("Highest Attribute Value")},

    {"wizard_manual_selection_message_title", new String("Manual Resource Consumer Selection")},
    {"wizard_manual_selection_message", new String("The graph view can display any resource consumer known to the system.")},
    {"wizard_manual_panel_message", new String("Please choose the resource consumers you want to graph.")},

    {"consumer_type_panel_message", new String("Please choose the resource consumer type you want to graph.")},
    {"consumer_type_u",new String("User")},
    {"consumer_type_g",new String("Group")},
    {"consumer_type_a",new String("Application")},
    {"consumer_type_ug",new String("User Group")},
    {"consumer_type_ua",new String("User Application")},
    {"consumer_type_ga",new String("Group Application")},
    {"consumer_type_uga",new String("User Group Application")},
    {"consumer_type_p",new String("Process")},
    {"consumer_type_t",new String("Thread")},

    {"consumer_attribute_panel_message", new String("Please choose the attribute you want to plot.")},

    {"consumer_panel_message", new String("More than 20 resource comsumers have been selected.\nAdd the first 20?")},
    {"consumer_panel_error", new String("20 resource comsumers have been selected.\nNo more can be added.")},

    // Properties Frame
    {"properties_tab_view",new String("View")},
    {"properties_tab_settings",new String("Settings")},
    {"properties_tab_color",new String("Color")},
    {"properties_tab_type",new String("Consumer Type")},
    {"properties_tab_attribute",new String("Attribute")},
    {"properties_tab_list",new String("Consumers")},

    {"properties_view_aliasing",new String("Aliasing")},
    {"properties_view_antialiasing",new String("Anti-aliasing")},
    {"properties_view_grid",new String("Grid")},
    {"properties_view_horizontal",new String("Horizontal")},
    {"properties_view_vertical",new String("Vertical")},
    {"properties_view_fill_type",new String("Fill Type (for Stacked Area Graph only)")},
    {"properties_view_gradient",new String("Gradient")},
    {"properties_view_solid",new String("Solid")},
    {"properties_view_none",new String("None")},

    {"properties_settings_x", new String("Time Axis (x-axis)")},
    {"properties_settings_time_range", new String("Time Range")},
    {"properties_settings_sampling", new String("Sampling Rate")},
    {"properties_settings_y", new String("Values Axis (y-axis)")},
    {"properties_settings_resolution", new String("Resolution")},
    {"properties_settings_min", new String("Minimum Value")},
    {"properties_settings_max", new String("Maximum Value")},
    
    {"properties_color_axes", new String("Axes Color")},
    {"properties_color_grid", new String("Grid Color")},
    {"properties_color_label", new String("Label Color")},
    {"properties_color_back", new String("Background Color")},
    {"color_chooser_axes", new String("Select New Axis Color")},
    {"color_chooser_grid", new String("Select New Grid Color")},
    {"color_chooser_label", new String("Select New Label Color")},
    {"color_chooser_back", new String("Select New Background Color")},

    // Error Strings
    {"error_comms_title",new String("Communications Error")},
    {"error_comms_message",new String("Communications Error: ")},

    // Combo Box Choices
    {"time_second_1",new String("1 Second")},
    {"time_second_2",new String("2 Seconds")},
    {"time_second_3",new String("3 Seconds")},
    {"time_second_5",new String("5 Seconds")},
    {"time_second_10",new String("10 Seconds")},
    {"time_second_20",new String("20 Seconds")},
    {"time_second_30",new String("30 Seconds")},
    
    {"time_minute_1",new String("1 Minute")},
    {"time_minute_2",new String("2 Minutes")},
    {"time_minute_3",new String("3 Minutes")},
    {"time_minute_5",new String("5 Minutes")},
    {"time_minute_10",new String("10 Minutes")},
    {"time_minute_30",new String("30 Minutes")},
    
    {"time_hour_1",new String("1 Hour")},
    {"time_hour_2",new String("2 Hours")},
    {"time_hour_3",new String("3 Hours")},
    {"time_hour_6",new String("6 Hours")},
    {"time_hour_12",new String("12 Hours")},
    
    {"time_day_1",new String("1 Day")},
    {"time_day_2",new String("2 Days")},
    {"time_day_3",new String("3 Days")},

    {"time_day_7",new String("1 Week")},
    {"time_week_1",new String("1 Week")},
    
    {"time_month_1",new String("1 Month")},
    {"time_month_2",new String("2 Months")},
    
    {"time_year_1",new String("1 Year")},
    {"time_year_10",new String("10 Years")},

    //SELECTION PANEL
    {"available",new String("Available")},
    {"selected",new String("Selected")},
    {"please_wait", new String("Please wait ...")},
    {"consumer_color", new String("Select New Consumer Color")},

    // Status
    {"status_request_data", new String("Requesting data")},
    {"status_comm_error", new String("Communication error") },
    {"status_graph_stop", new String("Graph stopped") },
    {"status_graph_pause", new String("Graph paused") },
    {"status_graph_run", new String("Graph running") },
    {"status_graph_restart", new String("Graph running") },

    // Menu
    {"graph_new", new String("New View") },
    {"graph_clone", new String("Clone") },
    {"graph_properties", new String("Show Graph Properties") },
    {"graph_play", new String("Play")},
    {"graph_pause", new String("Pause")},
    {"graph_stop", new String("Stop")},
    {"graph_restart", new String("Restart")},
    {"graph_line", new String("Line Graph")},
    {"graph_area", new String("Stacked Area Graph")},
    {"graph_consumer_properties", new String("Show Consumer Properties")},
    
    // TABLE
    {"new_graph", new String("New Graph")},
    {"time", new String("Time")},
    {"range", new String("Range")},
    {"minimum", new String("Minimum")},
    {"maximum", new String("Maximum")},
    {"graph_wizard", new String("Graph Wizard")},
    {"welcome", new String("welcome")},

    // KEY
    {"consumer", new String("consumer")},
    {"attribute", new String("attribute")},
    {"type", new String("type")},
    {"auto", new String("auto")},
    {"man", new String("man")},

    // Warnings
    { "too_many_graphs_title", new String("Too Many Graph Windows") },
    { "too_many_graphs_message", new String("You have too many Graph Windows open.  Close an unneeded graph before opening a new Graph Window.") },

    { "memory_warning_title", new String("ARMTech Information") },
    { "memory_warning_message", new String("WARNING: Running a graph with these sampling\nsettings may eventually cause your system to\nrun out of memory.") }

  };
}
