/*
 * Lays out a localized time-out label beside a bordered number-adjuster box in a single row,
 * backed by a default number model. The fields are declared after the constructor, but the bundle
 * initializer still runs before the constructor body reads it.
 */
package com.fendevex.armtech.gui.panels.guisettings;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GuiSettingsPanel extends JPanel
{
   public GuiSettingsPanel()
   {
      setLayout(new GridLayout(1,2));
      myTimeOutLabel = new JLabel(myGeneralBundle.getString("Time_out_settings"));
      myTimeOutModel = new DefaultNumberAdjusterBoxModel();
      myTimeOutBox = new NumberAdjusterBox(myTimeOutModel);
      // A one-pixel black line marks the edge of the adjuster box against the label.
      myTimeOutBox.setBorder(BorderFactory.createLineBorder(Color.black,1));
      add(myTimeOutLabel);
      add(myTimeOutBox);
   }
   JLabel myTimeOutLabel;
   DefaultNumberAdjusterBoxModel myTimeOutModel;
   NumberAdjusterBox myTimeOutBox;
   private ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
}
