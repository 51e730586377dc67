/*
 * Renders each tree row for DisabledNode values: text from the tree, colors from the selection
 * state, an icon picked by matching the node's label against localized strings, and a grayed copy
 * of that icon for disabled rows. A row counts as enabled only when both the tree and its node are
 * enabled, and disabled rows never draw as selected. Every value passed in must be a DisabledNode,
 * or the cast throws ClassCastException.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DisabledRenderer extends DefaultTreeCellRenderer {
    protected Icon disabledLeafIcon;
    protected Icon disabledOpenIcon;
    protected Icon disabledClosedIcon;

    // Class next to which the tree icons are stored
    private static final Class jtreeImage = com.fendevex.armtech.gui.panels.images.Image.class;

    /**
     * Label strings are read once, when this renderer instance is constructed.
     */
    private ResourceBundle myJTreeBundle = LocaleManager.getJTreeBundle();
    
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
        // By default JTree turns the value into text with its toString, the same string the icon
        // matching uses below.
        setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));

		if (selected) {
			setForeground(getTextSelectionColor());
		}
		else {
			setForeground(getTextNonSelectionColor());
		}
        
        boolean treeEnabled = tree.isEnabled();
        boolean valueEnabled = ((DisabledNode)value).isEnabled();
        // For example, an enabled tree with a disabled node gives false, so the label paints
        // grayed and shows the disabled icon set below.
        boolean enabled = treeEnabled && valueEnabled;
        
        setEnabled(enabled);

        // The same component is returned for every row, so gap and padding are set again on each
        // call.
        setIconTextGap(5);
        setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        // Pick the icon from the node's label
        Icon icon;
        // Each branch needs an exact, case-sensitive match with a bundle entry, and the first
        // match wins. getString throws MissingResourceException if a key is absent, and a new
        // ImageIcon is loaded on every call.
        if ((value.toString().compareTo(myJTreeBundle.getString("View_node")) == 0)) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_tree_view.gif"));
        } else if ((value.toString().compareTo(myJTreeBundle.getString("Config_view")) == 0)) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_tree_wizard.gif"));
        } else if ((value.toString().compareTo(myJTreeBundle.getString("View_node_top_10_processes")) == 0)) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_show_top_10_processes.gif"));
        } else if ((value.toString().compareTo(myJTreeBundle.getString("View_node_top_10_users")) == 0)) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_show_top_10_users.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Charts_node")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_graph_views.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Charts_node_config_chart")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_graph_wizard.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Charts_node_top_10_processes")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_graph_top_10_processes.gif"));           
        } else if (value.toString().compareTo(myJTreeBundle.getString("Charts_node_top_10_users")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_graph_top_10_users.gif"));           
        } else if (value.toString().compareTo(myJTreeBundle.getString("Configuration_node")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_configuration.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Configuration_node_general")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_general.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Configuration_node_licensing")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_licensing.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Configuration_node_policy")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_resource_consumer.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Configuration_node_policy_path")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_policy_path.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Application_node")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_application.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Applications")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_applications.gif"));
        } else if (value.toString().compareTo(myJTreeBundle.getString("Application_rules")) == 0) {
            icon =  new ImageIcon(jtreeImage.getResource("menu_application_rules.gif"));
        } else {
            // A label that matches no entry falls back to this default image.
            icon = new ImageIcon(jtreeImage.getResource("fendevex.gif"));
        }
        
        // The selected field drives the selection background when painting, so forcing it false
        // keeps disabled rows unhighlighted even when the tree has them selected.
        if (enabled)
            this.selected = selected;
        else
            this.selected = false;

        setIcon(icon);
        // Each call makes a fresh GraydIcon, so its gray image is rebuilt the first time it is
        // painted.
        setDisabledIcon(new GraydIcon(icon));
        
        return this;
    }
}
