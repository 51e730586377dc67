/*
 * Builds a wizard welcome page with a logo image on the left and, on the right, a bold title with
 * an icon above a plain message. The texts come from the inherited myGraphBundle. The images are
 * found through a class that is loaded on first use and kept in a static field. The constructor
 * ends by removing the given information object from the window manager's activities.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WelcomeWizard extends AbstractWizardPanel
{

  public WelcomeWizard(GraphInstanceInformation information)
  {
    super(information);
    JPanel imagePanel = new JPanel(new BorderLayout());
    imagePanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    JPanel logoPanel = new JPanel(new BorderLayout());
    logoPanel.setBackground(Color.white);
    logoPanel.setBorder(BorderFactory.createLoweredBevelBorder());
    // The image class is loaded once and cached in imageClass; getResource then resolves the gif
    // name relative to that class's package.
    JLabel logoLabel = new JLabel(new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("auremabig.gif")));
    logoLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    logoPanel.add(logoLabel, "North");
    imagePanel.add(logoPanel);
    JPanel messagePanel = new JPanel(new BorderLayout());
    JPanel titlePanel = new JPanel(new BorderLayout());
    JLabel graphLabel = new JLabel(new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("graphview.gif")));
    graphLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    titlePanel.add(graphLabel, "East");
    MultilineLabel titleLabel = new MultilineLabel(myGraphBundle.getString("wizard_welcome_message_title"));
    // Style 1 is Font.BOLD; the 100 px right padding widens the gap before the icon placed on the
    // east side.
    titleLabel.setFont(new Font("Dialog", 1, 16));
    titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 100));
    titlePanel.add(titleLabel, "Center");
    messagePanel.add(titlePanel, "North");
    MultilineLabel messageLabel = new MultilineLabel(myGraphBundle.getString("wizard_welcome_message"));
    // Style 0 is Font.PLAIN; the message fills the center below the title panel.
    messageLabel.setFont(new Font("Dialog", 0, 12));
    messageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 50));
    messagePanel.add(messageLabel, "Center");
    add(imagePanel, "West");
    add(messagePanel, "Center");
    GuiManager.getInstance().getWindowManager().removeActivity(information);
  }

  /**
   * Returning null names no component to receive focus when this page is shown.
   */
  public JComponent getFirstFocusComponent()
  {
    return null;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the inline
   * lookups in the constructor need no try block.
   */
  static Class classForName(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // cached class used to locate the image resources
  static Class imageClass;
}
