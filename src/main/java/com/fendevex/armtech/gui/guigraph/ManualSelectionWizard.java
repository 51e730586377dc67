/*
 * Wraps a ManualSelectionPanel as a wizard page that keeps the wizard's Next button in step with
 * the selection. The panel is built with the wizard so a failed response can cancel it, and this
 * page listens for its change events. Next starts disabled, and stateChanged enables it only while
 * at least one consumer is selected. startGraph stores the selected ids and names in the graph
 * info before creating the graph frame.
 */
package com.fendevex.armtech.gui.guigraph;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ManualSelectionWizard extends AbstractWizardPanel implements ChangeListener
{
    private ManualSelectionPanel mySelectionPanel;
    private GraphWizard myWizardRef;
    
    public ManualSelectionWizard(GraphInstanceInformation graphInfo, GraphWizard wizard)
    {
        super(graphInfo);
        myWizardRef = wizard;
        setupHeader();
        setupContent();
        myWizardRef.setNextButtonEnabled(false);
    }
    
    public JComponent getFirstFocusComponent()
    {
    	return mySelectionPanel.getFirstFocusComponent();
    }
    
    public void saveConsumerSelection()
    {
    	myGraphInfo.setConsumers(mySelectionPanel.getConsumerIds(), mySelectionPanel.getConsumerNames());
    }
    
    private void setupContent()
    {
    	mySelectionPanel = new ManualSelectionPanel(myGraphInfo, myWizardRef);
        mySelectionPanel.setBorder(BorderFactory.createEmptyBorder(10,20,5,15));
        mySelectionPanel.addChangeListener(this);
        add(mySelectionPanel);
    }
    
    private void setupHeader()
    {
        myTopHeading = myGraphBundle.getString("wizard_manual_selection_message_title");
        myTopMessage = myGraphBundle.getString("wizard_manual_selection_message");
        setupTopPanel();
    }
    
    public void startGraph()
	{   
    	// Stored first so the graph info holds the chosen consumers when the frame is created.
    	saveConsumerSelection();	
        myGraphInfo.createGraphFrame();
	}     
    
    // only allow moving on once at least one consumer is selected
	public void stateChanged(ChangeEvent changeevent)
    {
		if(mySelectionPanel.isSelectionEmpty())
			myWizardRef.setNextButtonEnabled(false);
		else
			myWizardRef.setNextButtonEnabled(true);
	}
}
