/*
 * Shows a window for adding resource consumers under a chosen parent node, or at the top tier of
 * the hierarchy, and sends each chosen name's initial CPU shares to the primary server. The two
 * activation methods read the parent and child types from the feeder's hierarchy model and then
 * call rebuildList. rebuildList shows the window, locks the list behind a placeholder and requests
 * the known-entities table for one type. receiveResponse fills the list only when the response
 * belongs to the request held in myRequest. onApply turns each selected name into a policy key
 * from the child and parent types and sends one set-value request per key, and onClose hides the
 * window and calls playFeeder on the feeder.
 */
package com.fendevex.armtech.gui.panels.resourceconfiguration;

import com.fendevex.armtech.gui.guigraph.MultilineLabel;
import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.viewtreetable.ViewNode;
import com.fendevex.armtech.gui.viewtreetable.ViewTreeTableFeeder;
import com.fendevex.swing.ApplyActionListener;
import com.fendevex.swing.CloseActionListener;
import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.NumberAdjusterBox;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The frame is its own listener for the Add button, the list model, server responses and the help,
 * apply and close buttons, so every callback shares the fields below.
 */
public class AddChildDialog extends JFrame
    implements ListDataListener, ActionListener, ResponseReceiver,
               HelpActionListener, ApplyActionListener, CloseActionListener
{
    //. private members ................................................................................................
        
    private static final boolean COMMENTS = false;
    /**
     * Localized text sources taken from LocaleManager in the constructor; the
     * resource-configuration bundle supplies every title, label and status message used here.
     */
    private ResourceBundle myResourceConfigurationBundle;
    private ResourceBundle myButtonBundle;
    private ResourceBundle myTreeTableBundle;
    private StandardButtons myButtons;
    private StatusBar myStatusBar;
    private JButton myAddButton;
    private MultilineLabel myAddLabel;
    private JTextField myChildEntryField;
    private MultilineLabel mySecondaryLabel;
    private JList myChildList;
    /**
     * Model behind the shares box; every rebuildList sets it back to 16, and onApply reads it once
     * for each request it sends.
     */
    DefaultNumberAdjusterBoxModel mySharesModel;
    private DefaultListModel myChildListModel;
    private NumberAdjusterBox mySharesBox;
    /**
     * Integer type codes from getResourceConsumerType().getType(); onApply chooses the key layout
     * from the pair of child and parent codes.
     */
    private int myParentEntityType;
    private String myParentEntityName;
    private int myChildEntityType;
    /**
     * Set only by activateToAddTopLevelNode, from hierarchy level 0.
     */
    private ResourceConsumer myTopTierResourceConsumer;
    /**
     * The only request whose response receiveResponse acts on; each rebuildList replaces it, and
     * so does each set request in onApply while the list is enabled.
     */
    private Request myRequest;
    /**
     * Supplies the hierarchy model and tree table frame, and playFeeder is called on it after
     * every response and on close.
     */
    private ViewTreeTableFeeder myFeeder;
    
    
    
    //. AddChildDialog .................................................................................................
    
    public AddChildDialog(ViewTreeTableFeeder fd) {
        // Stays empty until activateToAddChildOf sets it, so the title built by this constructor
        // shows type 0 and no name until an activation method replaces it.
        myParentEntityName=new String("");
        
        myFeeder=fd;

        //my own bundle
        myButtonBundle=LocaleManager.getButtonBundle();
        myTreeTableBundle=LocaleManager.getTreeTableBundle();
        myResourceConfigurationBundle=LocaleManager.getResourceConfigurationBundle();
        
        // Fields are created by setupContent and setupButtonStatusPanel below, and both must run
        // before any activation because rebuildList uses the labels, list, shares model and status
        // bar.
        getContentPane().setLayout(new BorderLayout());
                
        setSize(new Dimension(500, 400));
        setLocation(355,45);
        setTitle(myResourceConfigurationBundle.getString("add_child_to_x_title")+myParentEntityType+": "+myParentEntityName);
        
        // The window stays hidden until rebuildList shows it.
        setVisible(false);
                
        setupContent();
        setupButtonStatusPanel();
    }
    
    //. actionPerformed.................................................................................................

    public void actionPerformed(ActionEvent event) {
        Object source=event.getSource();
        String info=null;
        // Only the Add button registers this listener, so other sources do nothing.
        if(source.equals(myAddButton)) {
            
            String text=myChildEntryField.getText();
            //only add non-empty entries
            
            if(!"".equals(text)) {
                // A new name goes to the top and becomes the only selection, so onApply picks it
                // up. A name already in the list is inserted again. A name typed while the table
                // is still loading is lost when receiveResponse clears the model.
                myChildListModel.insertElementAt(text, 0);
                myChildList.setSelectedIndex(0);
                myChildEntryField.setText("");
            }
        }
    }

    //. activateToAddChildOf ............................................................................................
    
    public void activateToAddChildOf(ViewNode parentNode) {
        
        // Policy data is refreshed before the hierarchy is read, as in the other activation and
        // apply paths.
        PolicyPathMgr.getInstance().refreshData();
        myParentEntityType=parentNode.getHierarchyNode().getResourceConsumerType().getType();
        myParentEntityName=parentNode.getUniqueID();
        // The child type is the type of the hierarchy level that follows the parent's level.
        myChildEntityType=myFeeder.getHierarchyModel().getLevelAfter(parentNode.getHierarchyNode()).
            getResourceConsumerType().getType();
    
        setTitle(myResourceConfigurationBundle.getString("add_child_to_x_title")+ResourceConsumer.getName(myParentEntityType)+": "+myParentEntityName);

        // The list is filled with entities of the type returned by getParentChildDiffType for this
        // parent and child pair, which may differ from the child type itself.
        rebuildList(ResourceConsumer.getParentChildDiffType(myParentEntityType, myChildEntityType));
    }
    
    //. activateToAddTopLevelNode .......................................................................................
    
    public void activateToAddTopLevelNode() {
        PolicyPathMgr.getInstance().refreshData();
        // Parent type and name are left as any earlier activateToAddChildOf set them. onApply
        // ignores them only when the top tier type is 1, 2 or 3.
        myTopTierResourceConsumer = myFeeder.getHierarchyModel().getHierarchyNodeAtLevel(0).getResourceConsumerType();
        myChildEntityType=myTopTierResourceConsumer.getType();
        setTitle(myResourceConfigurationBundle.getString("add_or_modify_x_title")+myTopTierResourceConsumer.getName());
        rebuildList(myTopTierResourceConsumer.getType());
    }
    
    //. contentsChanged .................................................................................................
    
    public void contentsChanged(ListDataEvent e) {
        // List data events are ignored; the registration in setupContent has no effect.
        ;//don't care
    }
    
    //. intervalAdded .................................................................................................
    
    public void intervalAdded(ListDataEvent e) {
    }
    
    //. intervalRemoved .................................................................................................
    
    public void intervalRemoved(ListDataEvent e) {
        ;//don't care
    }
    
    //. onApply ........................................................................................................
    
    public synchronized void onApply() {
        PolicyPathMgr.getInstance().refreshData();
        // The list keeps JList's default multiple selection, so several names can be applied at
        // once.
        Object [] values = myChildList.getSelectedValues();
        
        String cpusharesString=new String("cpu.shares");
        int valueInt;
        String key="";
        
        String kenString = new String("armtech.knownentities");
        
        // This first pass rewrites the values array in place, turning each name into a full policy
        // key; the second pass sends those keys.
        for(int i=0; i < values.length; i++)
        {   
            //generate policy keys for the area
            
            if ((this.myChildEntityType == 3)||(this.myChildEntityType == 2)||(this.myChildEntityType == 1))
            {   
                key = (String) values[i];
            }
            else if (this.myChildEntityType == 5)
            {
                if (myParentEntityType == 3)
                    key = ((String) values[i]) +":" + myParentEntityName ;
                else if (myParentEntityType == 1)
                    key = myParentEntityName + ":" + ((String) values[i]);
                else                 
                    System.out.println("AddChildDialog.onApply() Unknown RC type");
            }
            else if (this.myChildEntityType == 4)
            {
                if (myParentEntityType == 2)
                    key = ((String) values[i]) +":"+myParentEntityName;
                else if (myParentEntityType == 1)
                    key = myParentEntityName + ":" + (values[i]);
                else                 
                    System.out.println("AddChildDialog.onApply() Unknown RC type");
            }
            else if (this.myChildEntityType == 6)
            {
                if (myParentEntityType == 3)
                    key = ((String) values[i]) +":"+myParentEntityName;
                else if (myParentEntityType == 2)
                    key = myParentEntityName + ":" + ((String)values[i]);
                else                 
                    System.out.println("AddChildDialog.onApply() Unknown RC type");
            }
            else if (this.myChildEntityType == 7)
            {
                // Under a type 5 parent the child name goes between component 1 and component 2 of
                // the parent's name rather than before or after the whole name.
                if (myParentEntityType == 5)
                    key = Constants.getKeyComponent(myParentEntityName, 1 ) + ":" + ( (String) values[i])+":"+
                          Constants.getKeyComponent(myParentEntityName, 2);
                else if (myParentEntityType == 6)
                    key = ((String) values[i]) + ":" + myParentEntityName;
                else if (myParentEntityType == 4)
                    key = myParentEntityName + ":" + ((String) values[i]);
                else                 
                    System.out.println("AddChildDialog.onApply() Unknown RC type");
            }
            else
            {
                // For a type pair not listed above, only a message is printed, and key keeps its
                // value from the previous element, or the empty string for the first.
                System.out.println("AddChildDialog.onApply() Unknown RC type");
            }
            
            ResourceConsumer rc = new ResourceConsumer(myChildEntityType);
            // A name and parent placed into the type's known-entities branch, e.g.
            // armtech.knownentities.<type name>.c:P.cpu.shares.
            values[i]=kenString+"."+rc.getName()+"."+key+"."+cpusharesString;
        }
        
        for(int i=0; i<values.length;i++) {
            key=(String)values[i];
            // Every key gets the same shares value from the box.
            valueInt=mySharesBox.getModel().getValue().intValue();
            // Each reply comes back through receiveResponse on this object.
            Request setRequest=SocketAPI.setValue(this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(), key, new Integer(valueInt));
            // While the child table is still loading, its request stays the one that is handled.
            if(myChildList.isEnabled())
                myRequest=setRequest;
        }

    }
    
    //. onClose .........................................................................................................
    
    public void onClose() {
        // The status animation is stopped and its text cleared, so the next rebuildList starts
        // from a clean status bar.
        myStatusBar.stop();
        myStatusBar.setInformationText("");
        setVisible(false);
        // Calls playFeeder and repaints the tree table frame after the dialog is hidden.
        myFeeder.playFeeder();
        myFeeder.getTreeTableFrame().repaint();
    }
    
    //. onHelp .........................................................................................................
    
    public void onHelp() {
        // Opens the fixed help page for this dialog under the main frame's title.
        GuiManager.getInstance().getWindowManager().showHelpScreen(myResourceConfigurationBundle.getString("main_frame_title"), "add_resource_consumer_dialog.html");        
    }
    
    //. rebuildList .....................................................................................................
    
    private void rebuildList(int type) {
    
        //change the MultiLineLabels to reflect the type being added.
        mySecondaryLabel.setText(myResourceConfigurationBundle.getString("add_child_message_part_1")+
            ResourceConsumer.getName(type)+myResourceConfigurationBundle.getString("add_child_message_part_2"));
        // Both labels now name the type being listed, replacing the numeric code shown at
        // construction.
        myAddLabel.setText(myResourceConfigurationBundle.getString("short_add_message_part_1")+
            ResourceConsumer.getName(type)+myResourceConfigurationBundle.getString("short_add_message_part_2"));
        
        //set the shares box back to original value
        mySharesModel.setValue(new Integer(16));
        
        // The window is shown before the request goes out, with the list disabled and showing only
        // the placeholder until receiveResponse fills it.
        setVisible(true);
        myChildList.setEnabled(false);
        myChildListModel.removeAllElements();
        myChildListModel.addElement(myResourceConfigurationBundle.getString("please_wait"));
        myStatusBar.start();
        myStatusBar.setInformationText(myResourceConfigurationBundle.getString("collecting_data_message"));
        
        String[] columnNames={"key"};
        ResourceConsumer entity = new ResourceConsumer(type);
        // Asks for the key column of armtech.knownentities.<type name>; the returned request is
        // kept so that responses to earlier rebuilds are ignored.
        myRequest=SocketAPI.getTableFromArrayNode(this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(),
            "armtech.knownentities."+entity.getName(), columnNames, 10000, "key",0,"NO",false);
    }

    //. receiveResponse ..................................................................................................
    
    public void receiveResponse(Response r) {
        if(r!=null) {
            // Requests are matched by identity, not by equality.
            if(r.getRequest()==myRequest) {
                if(r instanceof TableResponse) {
                    int i=0;
                    Object tempVal;
                    String key;
                    // Removes the placeholder, or any earlier rows, before the new rows are added.
                    myChildListModel.removeAllElements();
                    myChildListModel.ensureCapacity(((TableResponse)r).getRowCount());
                    while(i<((TableResponse)r).getRowCount()) {
                        
                        tempVal=((TableResponse)r).getValue(i, 0);

                        // Each list entry is the text of the row's first column.
                        key=tempVal.toString();
                        myChildListModel.addElement(key);

                        i++;
                    }
                    // Enabling the list also makes onApply start tracking its set requests in
                    // myRequest.
                    myChildList.setEnabled(true);
                    myChildList.setSelectedIndex(myChildList.getFirstVisibleIndex());
                    myStatusBar.stop();
                    myStatusBar.setInformationText(myResourceConfigurationBundle.getString("child_data_retrieved"));
                }
                else {
                    // Set-value and bad responses update the status bar only when they belong to
                    // the current request.
                    if(r instanceof SetValueResponse) {
                        myStatusBar.stop();
                        myStatusBar.setInformationText(myResourceConfigurationBundle.getString("shares_set"));
                    }
                    else
                        if(r instanceof BadResponse) {
                            myStatusBar.stop();
                            myStatusBar.setInformationText(myResourceConfigurationBundle.getString("invalid_response"), Color.red);
                            

                        }
                }
            }
        }
        // Runs for every call, including a null response or one for another request.
        myFeeder.playFeeder();
    }

    //. setupButtonStatusPanel .........................................................................................
  
    private void setupButtonStatusPanel() {
        // The Image class is looked up once and cached in imageClass; the icon is a resource next
        // to it.
        ImageIcon computerIcon=new ImageIcon((imageClass != null ? imageClass : (imageClass = 
            loadClass("com.fendevex.armtech.gui.panels.images.Image"))).getResource("SmallComputer_Icon.gif"));
        // The status bar shows the primary server's host name beside the icon.
        String hostname=GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
        myStatusBar=new StatusBar(computerIcon, hostname, "");
        myButtons=new StandardButtons();
        myButtons.addHelpButton(this);
        myButtons.addApplyButton(this);
        myButtons.addCloseButton(this);
        // Places the standard button row and the status bar in this frame.
        myButtons.addButtonStatusPanel(myButtons, myStatusBar, this);
    }
    
    //. setupContent ......................................................................................
    
    private void setupContent() {
        
        // At this point myChildEntityType is still 0, so the label shows the number; rebuildList
        // later replaces it with the type's name.
        mySecondaryLabel=new MultilineLabel(myResourceConfigurationBundle.getString("add_child_message_part_1")+
            myChildEntityType+myResourceConfigurationBundle.getString("add_child_message_part_2"));
        mySecondaryLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        mySecondaryLabel.setForeground(new Color(102, 102, 153));
        mySecondaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        
        JPanel headerPanel=new JPanel(new GridLayout(1, 1, 0, 10)); // there must be a cleaner way to get borders, but...
        headerPanel.add(mySecondaryLabel);
        headerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
               
        getContentPane().add(headerPanel, "North");
        
        JPanel visualPanel=new JPanel(new BorderLayout());
        
        //adding my entering and button set panel
        JPanel myRightPanel=new JPanel(new BorderLayout());
        // Three rows: the short add label, the entry field, and the Add button panel.
        JPanel myTopRightPanel=new JPanel(new GridLayout(3, 1, 0, 10));
        
        myAddLabel=new MultilineLabel(myResourceConfigurationBundle.getString("short_add_message_part_1")+
            myChildEntityType+myResourceConfigurationBundle.getString("short_add_message_part_2"));
        myAddLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        myAddLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        myTopRightPanel.add(myAddLabel);
        
        myChildEntryField=new JTextField();
        myTopRightPanel.add(myChildEntryField);
        
        JPanel myButtonPanel=new JPanel(new BorderLayout());
        myAddButton=new JButton(myButtonBundle.getString("Add_"));
        myAddButton.setMaximumSize(new Dimension(130, 25));
        myAddButton.addActionListener(this);
        myTopRightPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder
            (myResourceConfigurationBundle.getString("new_entry")), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        myButtonPanel.add(myAddButton, "East");
        myTopRightPanel.add(myButtonPanel);
        
        myRightPanel.add(myTopRightPanel, "North");
        
        //make the initial shares entry...
        JPanel mySharesPanel=new JPanel(new GridLayout(2, 1, 0, 5));
        JLabel mySharesLabel=new JLabel(myResourceConfigurationBundle.getString("set_initial_shares"));
        mySharesLabel.setForeground(Color.black);
        mySharesPanel.add(mySharesLabel);
        // Shares are whole numbers from 0 to 255 in steps of 1, starting at 16, the same value
        // rebuildList restores.
        mySharesModel=new DefaultNumberAdjusterBoxModel(0);
        mySharesModel.setDelta(new Integer(1));
        mySharesModel.setValue(new Integer(16));
        mySharesModel.setMinimum(new Integer(0));
        mySharesModel.setMaximum(new Integer(255));
        mySharesBox=new NumberAdjusterBox(mySharesModel);
        mySharesBox.getTextField().setPrecision(0);
        mySharesBox.setBorder(BorderFactory.createEtchedBorder());
        mySharesPanel.add(mySharesBox);
        mySharesPanel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 15));
        myRightPanel.add(mySharesPanel, "South");
        myRightPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0)); // put some space between fields and list
        visualPanel.add(myRightPanel, "East");// end adding entering panel

        //add the listbox
        myChildListModel=new DefaultListModel();
        // The placeholder and disabled state match what rebuildList sets before each table
        // request.
        myChildListModel.addElement(myResourceConfigurationBundle.getString("please_wait"));
        myChildListModel.addListDataListener(this);
        myChildList=new JList(myChildListModel);
        myChildList.setEnabled(false);
        visualPanel.add(new JScrollPane(myChildList), "Center");
        
        visualPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        getContentPane().add(visualPanel, "Center");
    
    }
    
    /**
     * Cache for the class used to locate image resources, filled on first use by
     * setupButtonStatusPanel.
     */
    static Class imageClass;

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * caller can load the class inside an expression.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
