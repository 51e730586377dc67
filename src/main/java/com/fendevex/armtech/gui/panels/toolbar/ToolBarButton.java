package com.fendevex.armtech.gui.panels.toolbar;

import com.fendevex.armtech.gui.util.UserInput;
import com.fendevex.armtech.gui.util.UserInputReceiver;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Toolbar button that hands its fixed UserInput to one receiver on every click.
 */
public class ToolBarButton extends JButton implements ActionListener{
  UserInputReceiver myUserInputReceiver;
  UserInput myUserInput;
  String myImageURLString;
  String myToolTip;


  public ToolBarButton(UserInput input, UserInputReceiver target, String imageLoc, String myToolTip){
    super();
    // The path is resolved relative to the Image class, so imageLoc is either beside it or
    // absolute from the classpath root.
    URL imgURL = com.fendevex.armtech.gui.panels.images.Image.class.getResource(imageLoc);

    setIcon(new ImageIcon(imgURL));//get the image from specified target
    setBackground(Color.lightGray); //shade the button to be used

    setToolTipText(myToolTip); // set the tool tip text 
    //member copies of every parameter
    myUserInputReceiver = target;
    myUserInput = input;
    myImageURLString = imageLoc;
    this.myToolTip = myToolTip;

    addActionListener(this); 
    
  }

  /**
   * The same input object goes out on every click. The target must be non-null, or the click
   * throws NullPointerException.
   */
  public void actionPerformed(ActionEvent ae){
    //pass the appopriate user input object to work with
    myUserInputReceiver.receiveUserInput(myUserInput);
  }


}
