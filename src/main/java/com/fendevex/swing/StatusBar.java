package com.fendevex.swing;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * This class creates a status bar in the usual sense of the OS/2 like three
 * segment status bar.  It displays location information on the Localhost.
 * Additional information is also displayed along side the location
 * information.  An activity indicator is used indicate various status of
 * the current operation.
 *
 */
public class StatusBar extends JPanel {

  // Default location.
  static final String DEFAULT_LOCATION = "Localhost";

  // Default notification.
  static final String DEFAULT_INFORMATION = "No Infomation.";

  JLabel myLocation;
  JLabel myInformation;

  JPanel myLeftPanel;
  JPanel myRightPanel;

  BorderLayout myLeftPanelLayout = new BorderLayout();
  BorderLayout myRightPanelLayout = new BorderLayout();

  /**
   * Field initialisers run before the constructor body. Every constructor path ends in the
   * four-argument form, which replaces this with an indicator built from the given interval.
   */
  ActivityIndicator myActivityIndicator = new ActivityIndicator(0);

  /**
   * The default construtor for this Status Bar.
   */
  public StatusBar() {
    // A null icon shows the location text with no image.
    this(null, DEFAULT_LOCATION, DEFAULT_INFORMATION);
  }

  /**
   * The construtor for this Status Bar.
   * All warnings/errors/messages should be programmed to be sent via the
   * setInformationText method.
   *
   * @param icon     The image to be displayed in the status bar.
   * @param location The location information as a string, such as the user
   *                 and host in the form of User@Host.
   * @param text     The initial message to be displayed in the status bar.
   */
  public StatusBar(ImageIcon icon, String location, String text) {
    // Same as the four-argument form with an update interval of 0.
    this(icon, location, text, 0);
  }

  /**
   * The construtor for this Status Bar.
   * All warnings/errors/messages should be programmed to be sent via the
   * setInformationText method.
   *
   * @param icon           The image to be displayed in the status bar.
   * @param location       The location information as a string, such as the
   *                       user and host in the form of User@Host.
   * @param text           The message to be displayed in the status bar.
   * @param updateInterval The update interval for the activity indicator.
   */
  public StatusBar(ImageIcon icon, String location, String text, int updateInterval) {

    myActivityIndicator = new ActivityIndicator(updateInterval);

    setLayout(new BorderLayout());

    myLeftPanel = new JPanel(myLeftPanelLayout);
    myRightPanel = new JPanel(myRightPanelLayout);

    // Padded with one leading space and two trailing spaces, e.g. "Localhost" becomes " Localhost
    // ". A null location shows as " null  ".
    myLocation = new JLabel(new StringBuffer(" ").append(location).append("  ").toString(), icon,
                            JLabel.CENTER);
    // Two leading spaces, the same padding setInformationText applies.
    myInformation = new JLabel(new StringBuffer("  ").append(text).toString(), JLabel.LEFT);

    myLeftPanel.add(myLocation, BorderLayout.WEST);
    // The location sits at the west of the left panel and the indicator at its east. The
    // information label fills the remaining width.
    myLeftPanel.add(myActivityIndicator, BorderLayout.EAST);

    myRightPanel.add(myInformation, BorderLayout.CENTER);

    myLocation.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    myActivityIndicator.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    myInformation.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    add(myLeftPanel, BorderLayout.WEST);
    add(myRightPanel, BorderLayout.CENTER);
  }

  /**
   * This method provides the status of the activity indicator by checking
   * that the animation timer is running.
   *
   * @return true if the activity indicator is active.
   */
  public boolean getActivityIndicatorStatus() {
    // Reads the indicator's timer directly, so this is true only while that timer runs.
    return (myActivityIndicator.myTimer.isRunning());
  }

  /**
   * This method returns a handle to the information field of the status bar.
   *
   * @return The JLabel representing the information field.
   */
  public JLabel getInformationLabel() {
    return (myInformation);
  }

  /**
   * This method returns a handle to the location information field of the
   * status bar.
   *
   * @return The JLabel representing the location information field.
   */
  public JLabel getLocationLabel() {
    return (myLocation);
  }

  /**
   * This method provides the update interval of the activity indicator.
   *
   * @return int value represent the report interval in ms.
   */
  public int getUpdateInterval() {
    return myActivityIndicator.getUpdateInterval();
  }

  /**
   * This method is used to set the image for the location information label.
   *
   * @param i The image to be displayed.
   */
  public synchronized void setIcon(final ImageIcon i) {
    // The change is queued on the event dispatch thread, so this may be called from any thread.
    // synchronized covers only the queuing. Queued updates run in call order.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          myLocation.setIcon(i);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * This method is used to set the text of the information.  This method uses
   * the default forgound of a JLable.
   *
   * @param text The text to be displayed.
   */
  public void setInformationText(final String text) {
    Color c = null;
    // UIManager.get gives null or a non-Color when the look and feel lacks this key. In that case
    // the label keeps its current foreground, which may still be a colour set by the two-argument
    // form.
    if (UIManager.get("Label.foreground") instanceof Color) {
      c = (Color) UIManager.get("Label.foreground");
    }
    else {
      c = myInformation.getForeground();
    }

    setInformationText(text, c);
  }

  /**
   * This method is used to set the text of the information.
   *
   * @param text The text to be displayed.
   * @param c    The colour to represent the severity of the information.
   */
  public synchronized void setInformationText(final String text, final Color c) {
    // Colour and text change in one queued task, so they always appear together.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          myInformation.setForeground(c);
          myInformation.setText(new StringBuffer("  ").append(text).toString());
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * This method is used to set the text of the location information.
   *
   * @param text The text to be displayed.
   */
  public synchronized void setLocationText(final String text) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          // String.valueOf turns null into "null". One leading and two trailing spaces are added,
          // as in the constructor.
          myLocation.setText(new StringBuffer(" ").append(String.valueOf(text)).append("  ").toString());
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  /**
   * This method sets the update interval of the activity indicator.
   *
   * @param msec int value represent the update interval in ms.
   */
  public void setUpdateInterval(int msec) {
    myActivityIndicator.setUpdateInterval(msec);
  }

  /**
   * This method starts and sweep it's way across the activity indicator.
   */
  public void start() {
    myActivityIndicator.start();
  }

  /**
   * This method stops the activity indicator in mid sweep.
   */
  public void stop() {
    myActivityIndicator.stop();
  }

}
