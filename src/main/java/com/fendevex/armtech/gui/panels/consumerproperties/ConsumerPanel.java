/*
 * Lays out the frame's content: the tree table in a scroll panel above a fixed-height description
 * box, with help, refresh and close buttons and a status bar. The button callbacks reach back into
 * the owning ConsumerFrame. Refresh marks the status bar busy and asks the frame for fresh values;
 * the frame's receiveResponse later ends this with setUpdating(false, ...). Help picks a page by
 * the frame's consumer type, and close disposes the top-level window. The constructor reads the
 * primary server's host name, so GuiManager must already have a primary server.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.armtech.gui.guigraph.MultilineLabel;
import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.guimanager.GuiWindowManager;
import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;
import com.fendevex.swing.treetable.TreeTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ConsumerPanel extends JPanel implements HelpActionListener, RefreshActionListener, CloseActionListener {
  private static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 9);

  JPanel myTablePanel;
  JPanel myButtonsPanel;

  private StandardButtons myButtons;

  public StatusBar myStatusBar;

  private TreeTablePanel myTreeTablePanel;
  private MultilineLabel myDescriptionLabel;
  private ConsumerFrame myFrame;
  
  ResourceBundle myGeneralBundle;
  ResourceBundle myButtonBundle;
  
  private TreeTable myTreeTable;
  
  GuiWindowManager myWindowManager;
  
  /**
   * The bundles load first, and myTreeTablePanel must exist before createTablePanel adds it. The
   * window manager is looked up last and is used only by onHelp.
   */
  public ConsumerPanel(TreeTable treeTable, ConsumerFrame frame) {
    super();
    myTreeTable = treeTable;
    myFrame = frame;
    
   
    setLayout(new BorderLayout(7, 7));
    
    getResourceBundle();
    
    // Setup Table View 
    myTreeTablePanel = new TreeTablePanel(treeTable);
    createTablePanel();
    
    createButtonsStatusPanel();
    myWindowManager = GuiManager.getInstance().getWindowManager();    
  }

  //****************** help methods *******************//

  void createButtonsStatusPanel() {
    
    myButtons = new StandardButtons();
    
    myButtons.addHelpButton(this);
    myButtons.addRefreshButton(this);
    myButtons.addCloseButton(this);
    ImageIcon computerImage = new ImageIcon(Image.class.getResource("SmallComputer_Icon.gif"));
    
    // The primary server's host name is shown beside the computer icon in the status bar.
    String serverName = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
    myStatusBar = new StatusBar(computerImage, serverName, "");
    myButtons.addButtonStatusPanel(myButtons, myStatusBar, this);
  }

  void createTablePanel() {
    myTablePanel = new JPanel();
    myTablePanel.setLayout(new BorderLayout());
    myTablePanel.setBorder(BorderFactory.createRaisedBevelBorder());
    myTablePanel.add(myTreeTablePanel, BorderLayout.CENTER);
    
    // Make the description box.
    JPanel useBox = new JPanel();
    useBox.setLayout(new GridLayout(1, 1));
    // The description box is 70 pixels high, below the table.
    useBox.setPreferredSize(new Dimension(225, 70)); // preferred size of the description box
    myTablePanel.add(useBox, BorderLayout.SOUTH);
    myDescriptionLabel = new MultilineLabel("");
    myDescriptionLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(1), BorderFactory.createEmptyBorder(2, 3, 2, 3))));
    useBox.add(myDescriptionLabel);
    
    add(myTablePanel, BorderLayout.CENTER);
  }

  void getResourceBundle() {
    myGeneralBundle = LocaleManager.getGeneralBundle();
    myButtonBundle = LocaleManager.getButtonBundle();
  }


  //*******************Duties upon button clicks **********************//

  public void onApply() {
    // The frame calls this at the start of every reply it handles.
    myTreeTable.editCellAt(0,0);
  }

  public void onClose() {
    // The cast requires the panel to sit inside a JFrame, as it does in ConsumerFrame.
    JFrame parent = (JFrame) getTopLevelAncestor();
    parent.dispose();
  }
  public void onHelp() {  
    // Needs the frame's consumer type, which setResourceConsumer sets.
    int resourceConsumerType = myFrame.myResourceConsumerType.getType();
    ResourceConsumer resourceConsumer = myFrame.myResourceConsumerType;
    if (resourceConsumerType == ResourceConsumer.GLOBALS) {
      myWindowManager.showHelpScreen(myGeneralBundle.getString("Global_help_title"), "global_properties_dialog.html");
    } else {
      myWindowManager.showHelpScreen(myGeneralBundle.getString("Consumer_help_title"), "resource_consumer_properties_dialog.html");
    }
  }

  public void onRefresh() {
    // The busy text stays until the frame's next reply calls setUpdating(false, ...).
    setUpdating(true, "Retrieving Data...", false);
    myFrame.refreshAttributeValues();
  }

  //************* functions **************************//

  public void setDescriptionLabel(String text, boolean active) {
    myDescriptionLabel.setEnabled(active);
    myDescriptionLabel.setText(text);
  }

  /**
   * When flag is true, shows the description and starts the status bar. When flag is false, shows
   * the description in red if errorNotice is set, or in the default colour otherwise, and then
   * stops the status bar.
   */
  public void setUpdating(boolean flag, String description, boolean errorNotice) {
    if (flag) {
      myStatusBar.setInformationText(description);
      myStatusBar.start();
    } else {
      if (errorNotice) {
        myStatusBar.setInformationText(description, Color.red);
      } else {
        myStatusBar.setInformationText(description);        
      }
      
      myStatusBar.stop();
    }
  }


}
