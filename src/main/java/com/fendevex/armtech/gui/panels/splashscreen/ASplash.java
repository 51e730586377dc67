/*
 * Builds an undecorated, centered startup window from two images and a text column, and lets other
 * threads post progress text into it. The constructor puts the top image along the North edge, the
 * side image on the West, and a white panel on the East with version and release text above a
 * status field. Resource-bundle strings supply every label. Callers push text with setMessage,
 * which hands the field update to the Swing event thread through run, and close the window with
 * finish.
 */
package com.fendevex.armtech.gui.panels.splashscreen;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ASplash extends JWindow implements Runnable {
    
  /**
   * Status line at the bottom of the message panel; after construction only run writes to it.
   */
  private JTextField MyMessageField;
  /**
   * Holds the text from the most recent setMessage until run copies it into the status field.
   */
  String myMessage;
  ResourceBundle myGeneralBundle;


  public ASplash (String TopIconName, String SideIconName) {
    //creating the window, the splash screen and centering it
    super();
    JComponent content = new JPanel();
    // Fetched before any label is built, since the version, release and loading texts below all
    // come from this bundle; a missing key throws MissingResourceException.
    myGeneralBundle=LocaleManager.getGeneralBundle();
    content.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    setContentPane(content);
    
    ImageIcon TopIcon = new ImageIcon(com.fendevex.armtech.gui.panels.images.Image.class.getResource(TopIconName));
    int MyImageWidth  =  TopIcon.getIconWidth();
    int MyImageHeight  =  TopIcon.getIconHeight();
    ImageIcon SideIcon = new ImageIcon(com.fendevex.armtech.gui.panels.images.Image.class.getResource(SideIconName));
    int OverlapWidth  =  SideIcon.getIconWidth();
    int OverlapHeight  =  SideIcon.getIconHeight();
    // Window size is the top image's width by its height plus the side image's height, e.g. a
    // 400x100 top image and a 120x200 side image give 400x300.
    int width = MyImageWidth;
    int height = MyImageHeight+OverlapHeight;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers by offsetting half the spare screen space: on a 1024x768 screen a 400x300 window
    // lands at (312, 234).
    setBounds((screenSize.width-width)/2, (screenSize.height-height)/2,
	      width, height); 
     
    //creating the Jlabels with icons  and add them to the window
    getContentPane().setLayout(new BorderLayout());
    JComponent label1 = new JLabel(TopIcon);
    label1.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    getContentPane().add("North",label1); 
	
    JComponent label2 = new JLabel(SideIcon); 
    label2.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
    getContentPane().add("West",label2); 

    //creating the dummy message field and adding it to the window
    JPanel MyMessagePanel = new JPanel();
    MyMessagePanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    MyMessagePanel.setBackground(Color.white);
    // The East panel takes the width left beside the side image and the side image's height, e.g.
    // 400-120=280 by 200, so it sizes to the strip beside the side image.
    MyMessagePanel.setMaximumSize(new Dimension(MyImageWidth-OverlapWidth,OverlapHeight));
    MyMessagePanel.setPreferredSize(new Dimension(MyImageWidth-OverlapWidth,OverlapHeight));

    MyMessagePanel.setLayout(new BorderLayout());
    JComponent field = new JTextField(" ");
    field.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    MyMessagePanel.add("North",field);
    
    // Two rows and one column; GridLayout ignores the North and South strings used below and fills
    // rows in add order, so the version text sits above the release text.
    JPanel versionarea = new JPanel(new GridLayout(2,1));
    versionarea.setBackground(Color.white);
    versionarea.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    // The leading space pads the text off the left edge, as with the other texts built here.
    JTextArea versionmsg = new JTextArea(new StringBuffer(" ").append(myGeneralBundle.getString("Version_1_0")).toString());
    versionmsg.setEditable(false);
    versionmsg.setBackground(Color.white);
    versionmsg.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    versionmsg.setFont(new Font("SansSerif", Font.BOLD, 18));
    versionarea.add("North",versionmsg);
    
    JTextArea radiomsg = new JTextArea(new StringBuffer(" ").append(myGeneralBundle.getString("Release")).toString());
    radiomsg.setEditable(false);
    radiomsg.setBackground(Color.white);
    radiomsg.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    radiomsg.setFont(new Font("SansSerif", Font.BOLD, 16));
    versionarea.add("South",radiomsg);
    
    MyMessagePanel.add("North",versionarea);

    // The initial status reads a space, the bundled loading word, then ". . ." until the first
    // setMessage replaces it.
    MyMessageField = new JTextField(new StringBuffer(" ").append(myGeneralBundle.getString("Loading")).append(". . .").toString());
    MyMessageField.setEditable(false);
    MyMessageField.setBackground(Color.white);
    MyMessageField.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	
    MyMessagePanel.add("South",MyMessageField);
    getContentPane().add("East", MyMessagePanel);
    	
  } 

  public void finish() { //finish the splash screen
    setVisible(false); //remove the splash screen
    dispose();
  }

  //updates the message field on the event dispatch thread
  public void run() {
    // Reads myMessage when the event thread runs this, not when the call was queued, so two quick
    // setMessage calls can both display the second text.
    String msg = new StringBuffer(" ").append(myMessage).toString();
    MyMessageField.setText(msg);
  }	  
    
  //set the dummy message field with the param
  public void setMessage(String message) {
    myMessage = message;
    // Hands the update to the event thread because Swing components must be changed there; this
    // object is itself the queued Runnable.
    SwingUtilities.invokeLater(this);	
  }


}
