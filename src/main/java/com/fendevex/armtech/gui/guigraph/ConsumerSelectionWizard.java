package com.fendevex.armtech.gui.guigraph;

import javax.swing.JComponent;

/** The ConsumerSelectionWizard is a step in the GraphWizard.
 *  It lets the user choose the consumer type in a ConsumerTypePanel.
 *
 *  @see com.fendevex.armtech.gui.guigraph.GraphWizard
 *  @see com.fendevex.armtech.gui.guigraph.AbstractWizardPanel
 */

public class ConsumerSelectionWizard extends AbstractWizardPanel {
  
  private ConsumerTypePanel myConsumerTypePanel;
  
  public ConsumerSelectionWizard(GraphInstanceInformation aGraphInfo)   {
    super(aGraphInfo);
    setupHeader();
    setupContent();
  }
  
  /** returns the selected consumertype
    */
  public String getConsumerTypeSelection() {
    return myConsumerTypePanel.getSelection();
  }

  public JComponent getFirstFocusComponent() {
    // Focus goes to a component inside the panel rather than to the panel itself.
    return myConsumerTypePanel.getFirstFocusComponent();
  }

  private void setupContent() {
    myConsumerTypePanel=new ConsumerTypePanel(myGraphInfo);
    // Seeds the panel with the type already stored in the graph info, so an existing choice shows
    // as preselected.
    myConsumerTypePanel.setSelection(myGraphInfo.getConsumerType());
    
    add(myConsumerTypePanel);
  }
  
  private void setupHeader() {
    myTopHeading=myGraphBundle.getString("wizard_consumer_type_message_title");
    myTopMessage=myGraphBundle.getString("wizard_consumer_type_message");
    // Both heading fields are set above because setupTopPanel reads them.
    setupTopPanel();
  }
  
}
