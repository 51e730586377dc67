/*
 * Lets the user pick up to twenty consumers by moving names between an available list and a
 * selected list, with the available names fetched from the primary server. Construction builds the
 * widgets and queues run on the event queue. run asks SocketAPI for the entity table with this
 * panel as receiver, and receiveResponse fills the available model, moves back any previous choice
 * and enables the lists. Add, Remove, double clicks and Refresh all act on the two shared
 * DefaultListModels, whose data events switch the buttons and notify change listeners.
 * getConsumerIds turns the selected names into ids through the map built from the last response.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ManualSelectionPanel extends JPanel implements Runnable, ResponseReceiver, MouseListener, ListDataListener, ActionListener {
    
	/**
	 * Cap on the size of the selected list, enforced by addConsumer.
	 */
	private static int MAXIMUM_CONSUMERS = 20;
	
	/**
	 * Backing data for the available list once a response has arrived; until then the list shows a
	 * separate please-wait model set up by setListData or the JList constructor.
	 */
	private DefaultListModel myAvailableListModel;
    private DefaultListModel mySelectedListModel;
    
    private JList myAvailableList;
    private JList mySelectedList;
    
    private JButton myAddButton;
    private JButton myRemoveButton;
    private JButton myRefreshButton;
    
    private String myConsumerType;
    
    /**
     * Selected names captured just before a Refresh, so receiveResponse can restore them after it
     * clears both models; null until the first Refresh.
     */
    private Object[] aSelectedNames;
    
    /**
     * Maps each displayed consumer name to its id from the last table response; rebuilt on every
     * table response.
     */
    private Properties myListHash;
    
    /**
     * Holds the registered change listeners as class/listener pairs, walked by fireChangeListener.
     */
    private EventListenerList myListenerList;
    
    private GraphInstanceInformation myGraphInfo;
    
    private ResourceBundle myGraphBundle;
    private ResourceBundle myButtonBundle;
    
    /**
     * Null when built without a wizard; then a failed response shows no dialog and cancels
     * nothing.
     */
    private GraphWizard myWizard;

    /**
     * Loaded on first use by addChangeListener and then shared by every instance.
     */
    static Class changeListenerClass;

	//constructor
    public ManualSelectionPanel(GraphInstanceInformation theGraphInfo) 
    {
    	init(theGraphInfo, null);
    }
    
    public ManualSelectionPanel(GraphInstanceInformation theGraphInfo, GraphWizard theWizard) 
    {
    	init(theGraphInfo, theWizard);
    }
    
   /* 
    * Manage the button actions
    */
    public void actionPerformed(ActionEvent evt)
    {
    	Object source = evt.getSource();
    	if (source.equals(myAddButton))
    	{
    		addConsumer();
    	}
    	else if (source.equals(myRemoveButton))
    	{
    		removeConsumer();
    	}
    	else if (source.equals(myRefreshButton))
    	{
    		// Saved first because receiveResponse clears both models before refilling them, so
    		// this array is the only copy of the current choice.
    		saveConsumerSelection();
    		
    		// get all consumers again
    		myAvailableList.setListData(new String[]{myGraphBundle.getString("please_wait")});
    		myAvailableList.setEnabled(false);
    		mySelectedList.setEnabled(false);
    		
            // Queues run, which issues the request, instead of fetching inside the click handler.
            SwingUtilities.invokeLater(this);
    	}
    }
    
    public void addChangeListener(ChangeListener listener)
    {
        // The ChangeListener class is cached in the static field on first call; the class and
        // listener are stored as a pair.
        myListenerList.add(changeListenerClass == null ? (changeListenerClass = loadClass("javax.swing.event.ChangeListener")) : changeListenerClass, listener);
    }
    
    /**
     * Moves the names chosen in the available list to the selected list without letting the
     * selected list grow past MAXIMUM_CONSUMERS.
     */
    private void addConsumer()
    {
    	if (mySelectedListModel.size() < MAXIMUM_CONSUMERS)
    	{
    		Object[] consumerChoice = myAvailableList.getSelectedValues();
    		int newItemCount = consumerChoice.length;
    	
    		// ask the user if new consumers exceed maximum
    		if (mySelectedListModel.size() + newItemCount > MAXIMUM_CONSUMERS)
    		{
    			JOptionPane option = new JOptionPane(myGraphBundle.getString("consumer_panel_message"), JOptionPane.QUESTION_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION);
    			JDialog message = option.createDialog(getTopLevelAncestor(), myGraphBundle.getString("consumer_message_title"));
    			message.setVisible(true);
    			Object choice = option.getValue();
    			message.dispose();
    			// getValue is tested as an Integer, so a closed dialog, which gives no button
    			// value, falls to the else branch.
    			if (choice instanceof Integer && ((Integer)choice).intValue() == JOptionPane.OK_OPTION) // add max no
    			{
    				newItemCount = MAXIMUM_CONSUMERS - mySelectedListModel.size();
    			}
    			else
    			{
    				newItemCount = 0;
    			}
    					
    		}
    	
    		// Each move fires the models' data events, which switch the Add and Remove buttons and
    		// notify change listeners.
    		for (int i = 0; i < newItemCount; i++)
    		{
    			mySelectedListModel.addElement(consumerChoice[i]);
    			myAvailableListModel.removeElement(consumerChoice[i]);
    		}
    	}
    	else  // selected list already at maximum - display an error message
    	{
    		JOptionPane.showMessageDialog(getTopLevelAncestor(), myGraphBundle.getString("consumer_panel_error"),
			myGraphBundle.getString("consumer_message_title"), JOptionPane.ERROR_MESSAGE);
    	}
    	
    	// Re-enables and preselects the selected list as soon as it leaves the empty state.
    	if (!mySelectedListModel.isEmpty() && !mySelectedList.isEnabled()) // Enable selected list
    	{             
    		mySelectedList.setEnabled(true);
    		mySelectedList.setSelectedIndex(mySelectedList.getFirstVisibleIndex());
    	}
    	
    	// An emptied available list is disabled; otherwise the selection returns to the top so the
    	// next Add has a target.
    	if (myAvailableListModel.isEmpty() && myAvailableList.isEnabled()) // disable available list
    	{
    		myAvailableList.setEnabled(false);
    	}
    	else // return selection to the start of the list
    	{
    		myAvailableList.setSelectedIndex(myAvailableList.getFirstVisibleIndex());
    	}
    }
    
    /**
     * Turns a missing class into an Error, so callers need no checked-exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
    public void contentsChanged(ListDataEvent listdataevent)
    {
    }
    
    private void fireChangeListener()
    {
        // EventListenerList stores class and listener in alternating slots, so the loop steps
        // backwards two at a time and reads the listener at i + 1; the cast holds because
        // addChangeListener only ever adds ChangeListener pairs.
        Object aobj[] = myListenerList.getListenerList();
        ChangeEvent changeevent = new ChangeEvent(this);
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            ((ChangeListener)aobj[i + 1]).stateChanged(changeevent);

    }
    
    
    // maps the selected consumer names back to their ids
    public String[] getConsumerIds()
    {
    	// Ids line up index by index with getConsumerNames, since both read the selected model in
    	// the same order.
    	Object[] names = mySelectedListModel.toArray();
    	String[] ids = new String[names.length];
    	for (int i = 0; i < names.length; i++)
    	{
    		ids[i] = myListHash.getProperty((String)names[i]);
    	}
    	return ids;
    }
    
    public Object[] getConsumerNames()
    {
    	return mySelectedListModel.toArray();
    }
    
    /**
     * Requests the key column plus a name column for the current type; processes use proc.comm as
     * the name, other types reuse key, so their name equals their id. The reply comes back through
     * receiveResponse because this panel is passed as the receiver.
     */
    private void getConsumers()
    {
        String ref = null;
        if (myConsumerType.equals("processes")) 
        {
        	ref = "proc.comm";
        }
        else
        {
            ref = "key";
        }
        
        String node = "armtech.entities." + myConsumerType;
        SocketAPI.getTableFromArrayNode(this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(), node, new String [] {"key", ref}, 0, "key", 2, "NO", true);  
    }
    
    public JComponent getFirstFocusComponent()
    {
    	return myAvailableList;
    }
    
    /**
     * setupContent creates empty models without adding to them, so no data event reaches
     * fireChangeListener before myListenerList exists. The fetch is then queued, so it starts only
     * after the constructor has returned.
     */
    private void init(GraphInstanceInformation theGraphInfo, GraphWizard theWizard)
    {
    	myWizard = theWizard;
    	myGraphInfo = theGraphInfo;
    		
    	myConsumerType = myGraphInfo.getConsumerType();
    	myGraphBundle = myGraphInfo.getGraphBundle();
    	myButtonBundle = myGraphInfo.getButtonBundle();
        
        setLayout(new BorderLayout());
        setupContent();
        myListenerList = new EventListenerList();
        
        // start get consumers
        SwingUtilities.invokeLater(this);
    }
    
    /**
     * An addition to the available model enables Add, one to the selected model enables Remove,
     * and listeners hear about additions to either model.
     */
    public void intervalAdded(ListDataEvent listdataevent)
    {
        if(listdataevent.getSource().equals(myAvailableListModel))
            myAddButton.setEnabled(true);
        else
            myRemoveButton.setEnabled(true);
        fireChangeListener();
    }
    
    public void intervalRemoved(ListDataEvent listdataevent)
    {
        // Only one branch runs per event: an empty available model disables Add; otherwise an
        // empty selected model disables Remove and notifies listeners, which is how a listener
        // learns the selection went empty.
        if(myAvailableListModel.size() == 0)
            myAddButton.setEnabled(false);
        else
        if(mySelectedListModel.size() == 0)
        {
            myRemoveButton.setEnabled(false);
            fireChangeListener();
        }
    }
  
    public boolean isSelectionEmpty()
    {
        return mySelectedListModel.size() == 0;
    }
    
    public void mouseClicked(MouseEvent event)
    {
    	// A double click acts like the matching button, moving whatever is selected in the clicked
    	// list.
    	if (event.getClickCount() > 1)
    	{
    		Object source = event.getSource();
        
    	    if (source.equals(myAvailableList))
    	    {
                addConsumer();
    	    }
    	    else if (source.equals(mySelectedList))
    	    {
    	    	removeConsumer();
    	    }
    	}
    }
    
    public void mouseEntered(MouseEvent event){};
    
    public void mouseExited(MouseEvent event){};
    
    public void mousePressed(MouseEvent event){};
   
    public void mouseReleased(MouseEvent event){};
    
    /**
     * Rebuilds both lists from a table response and restores the earlier selection; any other
     * response keeps the current models and only reinstalls them with matching enabled states.
     */
    public void receiveResponse(Response response)
    {
    	TableResponse tableresponse;
        if(response instanceof TableResponse)
        {
            // Clearing first means each table response starts from empty lists and a new map; the
            // earlier selection survives only in aSelectedNames or the graph model.
            removeAllElements();
            tableresponse = (TableResponse)response;
                
            int rows = tableresponse.getRowCount();
            myListHash = new Properties();
            String name;
            String consumerId;
            for(int i = 0; i < rows; i++) 
            {
            	consumerId = tableresponse.getValue(i,0).toString();
            	name = tableresponse.getValue(i,1).toString().trim();
            	      			                
            	if (myConsumerType.equals("processes"))
            	{
            		// Example: key 1234 with command java gives the name "java [1234]", so two
            		// processes running the same command get distinct keys in myListHash.
            		name = new StringBuffer(name).append(" [").append(consumerId).append("]").toString();
            	}
            	// If two rows still produce the same name, the map keeps the later id while the
            	// list shows both entries.
            	myListHash.put(name, consumerId);
            	myAvailableListModel.addElement(name);              
            }
            
            Object[] previousSelection = null;
            if (aSelectedNames != null)
            {
           		previousSelection = aSelectedNames;
            }
            else
            {
        		// otherwise start from the series already in the graph model
        		previousSelection = myGraphInfo.getModel().getSeriesNames();
            }
                    
			if (previousSelection != null)
			{
            	for (int i = 0; i < previousSelection.length; i++) // add selected items from previous selection
            	{
            		// Only names that appear in the new table move to the selected list;
            		// removeElement returns false for the rest, so they are dropped.
            		if (myAvailableListModel.removeElement(previousSelection[i]))
            		{
            			mySelectedListModel.addElement(previousSelection[i]);
            		}
            	}
            }
            // Replaces the please-wait model installed at setup or by Refresh.
            myAvailableList.setModel(myAvailableListModel);
            if (myAvailableListModel.isEmpty())
            {
            	myAvailableList.setEnabled(false);
            }
            else
            {
            	myAvailableList.setEnabled(true);
            	myAvailableList.setSelectedIndex(myAvailableList.getFirstVisibleIndex());
            }
            if (mySelectedListModel.isEmpty())
            {
            	mySelectedList.setEnabled(false);
            }
            else
            {
            	mySelectedList.setEnabled(true);
                mySelectedList.setSelectedIndex(mySelectedList.getFirstVisibleIndex());
            }
        }
        else // error response
        {
            myAvailableList.setModel(myAvailableListModel);
            myAvailableList.setEnabled(!myAvailableListModel.isEmpty());
            mySelectedList.setEnabled(!mySelectedListModel.isEmpty());
            // only interesting in bad responses when it's hooked up as a wizard
            if (myWizard != null && response instanceof BadResponse) 
            {
			 	JOptionPane option = new JOptionPane(new StringBuffer(myGraphBundle.getString("error_comms_message")).append(((BadResponse)response).getErrorMessage().toString()).toString(),
				JOptionPane.ERROR_MESSAGE);
           		// The option pane dialog is modal, so onCancel runs only after the user dismisses
           		// the message.
           		JDialog message = option.createDialog(this, myGraphBundle.getString("error_comms_title"));
          		message.show();
				myWizard.onCancel();
            }
		}
    }
    
    public void removeAllElements()
    {
    	myAvailableListModel.removeAllElements();
    	mySelectedListModel.removeAllElements();
    	// Set directly because intervalRemoved checks the available model first: once it is empty,
    	// clearing the selected model takes the Add branch and leaves Remove untouched.
    	myRemoveButton.setEnabled(false);
    }
    
    /**
     * Moves the chosen selected names back to the end of the available list, not to their earlier
     * positions.
     */
    private void removeConsumer()
    {
    	Object[] selectedItems = mySelectedList.getSelectedValues();
    	for (int i = 0; i < selectedItems.length; i++)
    	{
    		myAvailableListModel.addElement(selectedItems[i]);
    		mySelectedListModel.removeElement(selectedItems[i]);
    	}
    	     	
    	if (mySelectedListModel.isEmpty() && mySelectedList.isEnabled())
    	{
    		mySelectedList.setEnabled(false);
    	}
    	else // reset selection to top of list
    	{
    		// Keeps a selection in the remaining list so Remove and double clicks have a target.
    		mySelectedList.setSelectedIndex(mySelectedList.getFirstVisibleIndex());
    	}
    	
    	if (!myAvailableListModel.isEmpty()) 
    	{     		if (!myAvailableList.isEnabled())
    		{
    			myAvailableList.setEnabled(true);
    			myAvailableList.setSelectedIndex(myAvailableList.getFirstVisibleIndex());
    		}
    	}
    }
    
    public void run()
    {
        getConsumers();
    }
    
    private void saveConsumerSelection()
    {
    	aSelectedNames = mySelectedListModel.toArray();
    }
    
    public void setConsumerType(String type)
    {
        // Only changes the node queried by the next fetch; the lists are not reloaded until run
        // runs again, for example through Refresh.
        myConsumerType = type;
        fireChangeListener();
    }
    
    private void setupContent()
    {
        JPanel availablePanel = new JPanel(new BorderLayout());
        availablePanel.setPreferredSize(new Dimension(150, 50));
        JLabel availableLabel = new JLabel(myGraphBundle.getString("available"));
        availableLabel.setForeground(Color.black);
        availablePanel.add(availableLabel, BorderLayout.NORTH);
        myAvailableListModel = new DefaultListModel();
        myAvailableListModel.addListDataListener(this);
        // The available list starts on its own wait data and is switched to myAvailableListModel
        // in receiveResponse; both lists and the Add and Remove buttons stay disabled until data
        // arrives.
        myAvailableList = new JList(new String[] {myGraphBundle.getString("please_wait")});
        myAvailableList.setEnabled(false);
        myAvailableList.addMouseListener(this);
        availablePanel.add(new JScrollPane(myAvailableList),BorderLayout.CENTER);
        
        JPanel selectedPanel = new JPanel(new BorderLayout());
        JLabel selectedLabel = new JLabel(myGraphBundle.getString("selected"));
        selectedLabel.setForeground(Color.black);
        selectedPanel.add(selectedLabel,BorderLayout.NORTH);
        mySelectedListModel = new DefaultListModel();
        mySelectedListModel.addListDataListener(this);
        mySelectedList = new JList(mySelectedListModel);
        mySelectedList.addMouseListener(this);
        mySelectedList.setEnabled(false);
        selectedPanel.add(new JScrollPane(mySelectedList), BorderLayout.CENTER);
        
        myAddButton = new JButton(myButtonBundle.getString("Add"));
        // The button bundle must hold Integer objects under the mnemonic keys, or this cast fails.
        myAddButton.setMnemonic(((Integer)myButtonBundle.getObject("AddMn")).intValue());
        myAddButton.setEnabled(false);
        myAddButton.addActionListener(this);
        
        myRemoveButton = new JButton(myButtonBundle.getString("Remove"));
        myRemoveButton.setMnemonic(((Integer)myButtonBundle.getObject("RemoveMn")).intValue());
        myRemoveButton.setEnabled(false);
        myRemoveButton.addActionListener(this);

        MultilineLabel label1 = new MultilineLabel(myGraphBundle.getString("wizard_manual_panel_message"));
        label1.setFont(new Font("Dialog", Font.BOLD, 12));
        label1.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
        add(label1, BorderLayout.NORTH);
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,0,3,0)); 
        
        // The two lists span rows 0 and 1 in columns 0 and 2 with equal width weight; Add sits in
        // column 1 row 0 anchored to the bottom and Remove in row 1 anchored to the top, so the
        // pair meets near the middle.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0.5;
        gbc.weighty = 1.0;
        buttonPanel.add(availablePanel, gbc);
        
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 0.5;
        gbc.weighty = 1.0;
        buttonPanel.add(selectedPanel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.weightx = 0;
        gbc.weighty = 0.5;
        gbc.insets = new Insets(0,5,5,5);
        buttonPanel.add(myAddButton, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0;
        gbc.weighty = 0.5;
        gbc.insets = new Insets(15,5,0,5);
        buttonPanel.add(myRemoveButton, gbc);
        
        add(buttonPanel, BorderLayout.CENTER);
        
        myRefreshButton = new JButton(myButtonBundle.getString("Refresh"));
        myRefreshButton.setMnemonic(((Integer)myButtonBundle.getObject("RefreshMn")).intValue());
        myRefreshButton.addActionListener(this);
                
        // Tab order runs available list, Add, selected list, Remove, Refresh.
        myAvailableList.setNextFocusableComponent(myAddButton);
        myAddButton.setNextFocusableComponent(mySelectedList);
        mySelectedList.setNextFocusableComponent(myRemoveButton);
        myRemoveButton.setNextFocusableComponent(myRefreshButton);
        
        JPanel refreshPanel = new JPanel(new BorderLayout());
        refreshPanel.add(myRefreshButton, BorderLayout.WEST);
        add(refreshPanel, BorderLayout.SOUTH);
       
    }

}
