/*
 * Builds a menu bar with File, View and Help menus, left to right in that order, whose titles and
 * mnemonic keys come from the menu resource bundle; addmenuitem lets callers fill any of the
 * public menus afterwards.
 */
package com.fendevex.armtech.gui.panels.toolbar;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

//just declare the menu's and add'm to the JMenuBar
 public class ArmMenuBar extends JMenuBar {
   public JMenu myFileMenu;
   public JMenu myViewMenu;
   public JMenu myHelpMenu;
   private ResourceBundle myMenuBundle;



   public ArmMenuBar(){
     super();
     
     myMenuBundle =  LocaleManager.getMenuBundle();
     myFileMenu = new JMenu(myMenuBundle.getString("File"));
     // Mnemonics are read as Integer objects, so the bundle must store Integer values for these
     // keys; a String value would throw ClassCastException.
     myFileMenu.setMnemonic(((Integer) myMenuBundle.getObject("FileMn")).intValue());
     myViewMenu = new JMenu(myMenuBundle.getString("View"));
     myViewMenu.setMnemonic(((Integer) myMenuBundle.getObject("ViewMn")).intValue());
     myHelpMenu = new JMenu(myMenuBundle.getString("Help"));
     myHelpMenu.setMnemonic(((Integer) myMenuBundle.getObject("HelpMn")).intValue());
     add(myFileMenu);
     add(myViewMenu);
     add(myHelpMenu);
   }

   public void addmenuitem(JMenu menu, JMenuItem item){
     //add the menu item to the given JMenu object
     menu.add(item);
   }

 }
