/*
 * Builds a small settings window that stacks a settings panel above an OK/Cancel button row and
 * shows itself when constructed. Both buttons only dispose the window, and no value from the panel
 * is read here. The title uses the bundle field declared at the bottom, which Java initializes
 * before the constructor body runs.
 */
package com.fendevex.armtech.gui.panels.guisettings;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class GuiSettingsFrame extends JFrame implements ActionListener
{
   GuiSettingsPanel mySettingPanel;
   JPanel myButtonPanel;
   JButton myOKButton;
   JButton myCancelButton;
   ImageIcon myFrameImage;

   public GuiSettingsFrame()
   {
      // The five-pixel vertical gap separates the settings panel from the button row.
      getContentPane().setLayout(new BorderLayout(0,5));
      setSize(new Dimension(290,85));
      setLocation(20,20);
      setTitle(myGeneralBundle.getString("ARMTech") + " :"
            + myGeneralBundle.getString("Gui_settings"));
      if(LocaleManager.getSmallFendevexImage()!=null)
      {
         this.setIconImage(LocaleManager.getSmallFendevexImage());
      }

      mySettingPanel= new GuiSettingsPanel();
      getContentPane().add(mySettingPanel,BorderLayout.CENTER);
      setupButtons();
      setVisible(true);
   }
   public void actionPerformed(ActionEvent theEvent)
   {
      // The event source is compared with each button. The two checks are separate, but any one
      // event matches at most one button.
      if(theEvent.getSource().equals(myOKButton))
         dispose();
      if(theEvent.getSource().equals(myCancelButton))
         dispose();
   }

   void setupButtons()
   {
      myButtonPanel = new JPanel();

      // Zero rows lets the grid add rows as needed, and two columns put OK and Cancel side by side
      // with a three-pixel horizontal gap.
      myButtonPanel.setLayout(new GridLayout(0,2,3,0));
      myOKButton = new JButton("OK");
      myCancelButton = new JButton("Cancel");
      myOKButton.addActionListener(this);
      myCancelButton.addActionListener(this);

      myButtonPanel.add(myOKButton);
      myButtonPanel.add(myCancelButton);
      getContentPane().add(myButtonPanel,BorderLayout.SOUTH);
   }

   private ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
}
