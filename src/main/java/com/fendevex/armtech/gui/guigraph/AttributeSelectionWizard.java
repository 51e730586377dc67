package com.fendevex.armtech.gui.guigraph;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The AttributeSelectionWizard is a step in the GraphWizard.
 *  It validates the selection of a attribute in the AttributeTypePanel and
 *  enables the next button - thus to allow to go to the next wizard step.
 *
 *  @see com.fendevex.armtech.gui.guigraph.AttributeTypePanel
 *
 *  @see com.fendevex.armtech.gui.guigraph.GraphWizard
 *  @see com.fendevex.armtech.gui.guigraph.AbstractWizardPanel
 */

public class AttributeSelectionWizard extends AbstractWizardPanel implements ChangeListener {

  private AttributeTypePanel myAttributeListPanel;
  private GraphWizard myWizardRef;

  public AttributeSelectionWizard(GraphInstanceInformation aGraphInfo, GraphWizard aWizardRef)    {
    super(aGraphInfo);
    myWizardRef=aWizardRef;
    setupHeader();
    setupContent();
  }

  public JComponent getFirstFocusComponent() {
    return myAttributeListPanel;
  }

  /** returns the attribute which was selected in the panel
   */
  public String getSelection() {
    return myAttributeListPanel.getSelection();
  }

  private void setupContent() {
    // Next stays disabled until a selection change reports a non-null attribute.
    myWizardRef.setNextButtonEnabled(false);
    myAttributeListPanel=new AttributeTypePanel(myGraphInfo,myWizardRef);
    // The stored attribute is only remembered here. It is applied when the list is filled later on
    // the event thread.
    myAttributeListPanel.setSelection(myGraphInfo.getConsumerAttribute());
    myAttributeListPanel.addChangeListener(this);
    add(myAttributeListPanel);
  }

  private void setupHeader() {
    myTopHeading=myGraphBundle.getString("wizard_consumer_attribute_message_title");
    myTopMessage=myGraphBundle.getString("wizard_consumer_attribute_message");
    setupTopPanel();
  }

  /** The implementation of the ChangeListener interface.
   * The method validates the selection in the AttributeTypePanel
   * thus to enable the next button.
   */
  public void stateChanged(ChangeEvent e) {
    // Next is enabled exactly when an attribute is selected.
    if (myAttributeListPanel.getSelection()==null) {
      myWizardRef.setNextButtonEnabled(false);
    }
    else {
      myWizardRef.setNextButtonEnabled(true);
    }
  }
}
