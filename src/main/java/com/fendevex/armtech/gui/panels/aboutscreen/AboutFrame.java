/*
 * Opens a small frame holding one localized button that shows the about dialog. The dialog is
 * created once in the constructor, with this frame as its owner, so every click redisplays the
 * same modal instance.
 */
package com.fendevex.armtech.gui.panels.aboutscreen;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;

/*
 * This class creates a frame with a single button that when clicked launches
 * AboutPanel.
 */

public class AboutFrame extends JFrame
{
  public AboutFrame()
  {

     ResourceBundle myButtonBundle = LocaleManager.getButtonBundle();

     if (LocaleManager.getSmallFendevexImage() != null)
	setIconImage(LocaleManager.getSmallFendevexImage());
     
     final AboutPanel panel = new AboutPanel(this);		
     getContentPane().setLayout(new BorderLayout());
     this.setSize(100,100);
  
     final JButton clickButton = new JButton(myButtonBundle.getString("Click"));
     this.setVisible(true);

     getContentPane().add(clickButton, BorderLayout.CENTER);
     // The frame is already visible by the time the button is added, so validate is needed to lay
     // out the new component.
     getContentPane().validate();

     clickButton.addActionListener(new ActionListener(){
	  public void actionPerformed(ActionEvent e)
	     {
		panel.show();
	     }
	  });
  }
}
