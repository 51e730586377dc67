package com.fendevex.armtech.gui.panels.aboutscreen;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class AboutPanel extends JDialog implements ActionListener
{

  /**
   * Static, so each new dialog replaces the bundle for every instance. initComponents reads it, so
   * it must be set first, as the constructor does.
   */
  private static ResourceBundle myGeneralBundle;

   // Set the default size for the dialog 
  private static final Dimension DIALOG_SIZE = new Dimension(380, 450);
  private static final int DIALOG_LOCATION_X = 225;
  private static final int DIALOG_LOCATION_Y = 20;

  // Components of the dialog
  JPanel myDialogPanel;
  JPanel myContentPanel;
  JPanel myLicensePanel;
  JPanel myButtonPanel;
  JPanel myIconPanel;
  JLabel myIconLabel;
  JTextArea myTitleLabel;
  JLabel myUserLabel;
  JLabel myLicenseLabel;
  JButton myOkButton;
  JTextArea myTextArea;

  // Cached class used to locate the image resources
  static Class imageClass;

  public AboutPanel(Frame frame)
  {
    super(frame, true);
    myGeneralBundle = LocaleManager.getGeneralBundle();
    setTitle(myGeneralBundle.getString("ARMTech") + " " + myGeneralBundle.getString("aboutscreen_title"));
     
    initComponents();
  }

  /**
   * Always reports the fixed 380 by 450 size, so layout managers never size the dialog from its
   * contents.
   */
  public Dimension getPreferredSize()
  { return DIALOG_SIZE; }
   
  /**
   * Only the OK button registers this listener, and the source check makes any other event source
   * do nothing.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == myOkButton)
    {
      dispose();
    }
  }

  public void initComponents()
  {
	
     myDialogPanel = new JPanel(new BorderLayout());
     myContentPanel = new JPanel(new BorderLayout(0, 5));
     myLicensePanel = new JPanel(new BorderLayout());
     myButtonPanel = new JPanel(new BorderLayout());
     myIconPanel = new JPanel(new BorderLayout());
     myTextArea = new JTextArea();
     myIconLabel = new JLabel();
     myTitleLabel = new JTextArea();
     myUserLabel = new JLabel();
     myLicenseLabel = new JLabel();
     myOkButton = new JButton();

    // The image class is resolved once and cached in the static field, and classForName turns a
    // missing class into NoClassDefFoundError. getResource resolves armtech.gif relative to that
    // class's package.
    myIconLabel.setIcon(new ImageIcon(
				      (imageClass != null ? imageClass
				       : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("armtech.gif")));
    myIconPanel.setBackground(Color.black);
    myIconPanel.add(myIconLabel, BorderLayout.WEST);

    // getObject results are cast to String, so a bundle entry of another type throws
    // ClassCastException, and a missing key throws MissingResourceException.
    String myVersionLabel = (String) myGeneralBundle.getObject("Version_1_0") 
      + " " + (String) myGeneralBundle.getObject("Release");

    String aureamaCopyrightLabel = (String) myGeneralBundle.getObject("Copyright_Fendevex_Pty");
    String jsseCopyrightLabel = (String) myGeneralBundle.getObject("Copyright_SSL");
    String libxmlCopyrightLabel = (String) myGeneralBundle.getObject("Copyright_libxml");
    String usageLabel = (String) myGeneralBundle.getObject("This_product_is");
    Font myFont = new Font("Dialog",Font.PLAIN,10);
    String okLabel = (String) myGeneralBundle.getObject("OK");

    myTextArea.setFont(myFont);

    myTextArea.setLineWrap(true);
    myTextArea.setWrapStyleWord(true);
    myTextArea.setEditable(false);

    // Each notice is followed by a blank line, except the last, which ends with a single newline.
    myTextArea.append(myVersionLabel + "\n\n");
    myTextArea.append(aureamaCopyrightLabel + "\n\n");
    myTextArea.append(jsseCopyrightLabel +"\n\n");
    myTextArea.append(libxmlCopyrightLabel +"\n");
      
    myTextArea.setBorder(BorderFactory.createEtchedBorder());
      
    myTitleLabel.setText(myVersionLabel);
      
    myUserLabel.setText(" Example Vendor");
    myUserLabel.setVerticalAlignment(SwingConstants.TOP);
    myUserLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    myLicenseLabel.setText(usageLabel);
      
    myOkButton.setText(okLabel);
    myOkButton.addActionListener(this);
	  
    myLicensePanel.add(myLicenseLabel, BorderLayout.NORTH);
    myLicensePanel.add(myUserLabel, BorderLayout.CENTER);

    myContentPanel.add(new JScrollPane(myTextArea), BorderLayout.CENTER);
	  
    myButtonPanel.add(myOkButton, BorderLayout.EAST);
    myButtonPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	  
    myDialogPanel.add(myIconPanel, BorderLayout.NORTH);
    myDialogPanel.add(myContentPanel, BorderLayout.CENTER);
    myDialogPanel.add(myButtonPanel, BorderLayout.SOUTH);
	  
    // The whole dialog panel fills the content pane's centre, so it takes all the space inside the
    // fixed size.
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(myDialogPanel, BorderLayout.CENTER);
	  
    setLocation(DIALOG_LOCATION_X, DIALOG_LOCATION_Y);
    setSize(DIALOG_SIZE);
  }

  /**
   * Wraps Class.forName and rethrows a missing class as an Error, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
