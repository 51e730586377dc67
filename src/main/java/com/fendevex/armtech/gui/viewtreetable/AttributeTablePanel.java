/*
 * Wizard page whose header comes from the Attribute_heading and Attribute_message strings and
 * whose body is a ColumnEditingPanel built on the shared feeder and buttons; apply, focus and
 * refresh calls are passed straight to that panel.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.swing.StandardButtons;

import javax.swing.JComponent;

/**
  * Houses the ColumnEditingPanel. 
  */
public class AttributeTablePanel extends AbstractWizardPanel
{
    ColumnEditingPanel myColumnEditingPanel;


    public AttributeTablePanel(ViewTreeTableFeeder aFeeder, StandardButtons aButtons){
	super(aFeeder);
	setupHeader();
	// The header is built first so it occupies NORTH; the editing panel is then added with no
	// constraint and so fills CENTER.
	setupContent(aButtons);		
    }

    public void columnApplyCommand()
    {
	myColumnEditingPanel.onApply();
    }
    
    public JComponent getFirstFocusComponent()
    {
	return myColumnEditingPanel.getFirstFocusableComponent();
    }
    
    private void setupContent(StandardButtons aStandardButtons){

	myColumnEditingPanel = new ColumnEditingPanel(myFeeder, aStandardButtons);
	add(myColumnEditingPanel);		
    }

    private void setupHeader(){
	myTopHeading = myTreeTableBundle.getString("Attribute_heading");
	myTopMessage = myTreeTableBundle.getString("Attribute_message");

	setupTopPanel();
    }



    public void updateDisplayedVariablesToMatchFeeder()
    {
	myColumnEditingPanel.updateDisplayedVariablesToMatchFeeder();
    }
}
