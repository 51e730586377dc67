/*
 * Shows a wizard page where the user chooses between automatic and manual consumer selection with
 * two grouped radio buttons, each followed by a description label. The choice starts from the
 * graph info's selection type, and isNextPanelAutomatic reports the current button so the caller
 * can decide which page follows. The dialog passed in must be a GraphWizard, since its first focus
 * component closes this page's focus chain.
 */
package com.fendevex.armtech.gui.guigraph;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectionTypeWizard extends AbstractWizardPanel
{
    private JRadioButton myAutomatic;
    private JRadioButton myManual;
    private JPanel myContentPanel;
    private JDialog myDialogRef;
    
    public SelectionTypeWizard(GraphInstanceInformation graphInfo, JDialog dialog)
    {
        super(graphInfo);
        myDialogRef = dialog;
        setupHeader();
        setupContent();
    }
    
    public JComponent getFirstFocusComponent()
    {
    	return myAutomatic;
    }
    
    public boolean isNextPanelAutomatic()
    {
        return myAutomatic.isSelected();
    }
    
    private void setupContent()
    {
        myContentPanel = new JPanel(new BorderLayout());
        
        MultilineLabel msgLabel = new MultilineLabel(myGraphBundle.getString("wizard_selection_type_panel_message"));
        msgLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        msgLabel.setBorder(BorderFactory.createEmptyBorder(20,25,0,10));
        myContentPanel.add(msgLabel, BorderLayout.NORTH);
        
        // One column with any number of rows, so each radio button and its description stack in
        // order.
        JPanel radioPanel = new JPanel(new GridLayout(0, 1));
        radioPanel.setBorder(BorderFactory.createEmptyBorder(10,25,0,0));
        
        myAutomatic = new JRadioButton(myGraphBundle.getString("wizard_selection_type_automatic"), true); 
        myAutomatic.setNextFocusableComponent(myManual);
        radioPanel.add(myAutomatic);
         
        MultilineLabel autoLabel = new MultilineLabel(myGraphBundle.getString("wizard_selection_type_automatic_message"));
        autoLabel.setBorder(BorderFactory.createEmptyBorder(0,20,0,0)); 
        radioPanel.add(autoLabel);    
        
        myManual = new JRadioButton(myGraphBundle.getString("wizard_selection_type_manual")); 
        radioPanel.add(myManual);
        
        // Linked here, after myManual exists, so focus goes automatic, then manual, then the
        // wizard's first focus component.
        myAutomatic.setNextFocusableComponent(myManual);
        myManual.setNextFocusableComponent(((GraphWizard)myDialogRef).getFirstFocusComponent());   
        
        MultilineLabel manualLabel = new MultilineLabel(myGraphBundle.getString("wizard_selection_type_manual_message"));
        manualLabel.setBorder(BorderFactory.createEmptyBorder(0,20,20,0)); 
        radioPanel.add(manualLabel);
        
        JPanel wrapPanel = new JPanel(new BorderLayout());
        wrapPanel.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
        wrapPanel.add(radioPanel, BorderLayout.NORTH);
        
        myContentPanel.add(wrapPanel, BorderLayout.CENTER);
        this.add(myContentPanel, BorderLayout.CENTER);
        
        // add the radio buttons to the same button group so they toggle
        ButtonGroup group = new ButtonGroup();
        // Grouping makes the buttons exclusive, so selecting manual below also clears the
        // automatic default set at construction.
        group.add(myAutomatic);
        group.add(myManual);
        
        // A false selection type means manual; true keeps automatic selected.
        if (!myGraphInfo.getSelectionType())
        {
            myManual.setSelected(true);
        }
    }   
    
    private void setupHeader()
    {
        myTopHeading = myGraphBundle.getString("wizard_selection_type_message_title");
        myTopMessage = myGraphBundle.getString("wizard_selection_type_message");
        setupTopPanel();
    }
}
