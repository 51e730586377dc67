package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guigraph.MultilineLabel;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.StandardButtons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Title:        ColumnEditingPanel
 * Description:  This is used in the EASE: "ViewTreeTable" to edit the list columns.
 * @see ColumnEditingModel
 */

public class ColumnEditingPanel
    extends JPanel
    implements ItemListener, TableModelListener, MouseListener, KeyListener
{
    /**
     * Toggles console tracing only; nothing else here reads it.
     */
    boolean COMMENTS = false;

    // Holds copies of each ColumnEditingModel.  Changes to these will need to be swapped in to
    // effect the currently OpenedViewTreeTabelPanel
    private ArrayList myDisplayedColumnEditingModels;

    // The currently displayed ColumnEditingModel
    private ColumnEditingModel myCurrentlyDisplayedColumnEditingModel;

    // Each attribute uses a bit to store it's original selection state
    // This is used to restore the original selected state
    private boolean[] initialSelections;

    private ResourceBundle myTreeTableBundle;
    private ResourceBundle myAttributeBundle;

    // Information Displayed about selected Attributes
    private MultilineLabel myDescriptionLabel;

    // In charge of drawing the panel  on the GUI
    private JTable myJTable;

    // The Box with the displayed list of lists
    private JLabel myColumnEditingModelSelectorLabel;

    // The Box with the displayed list of ColumnEditingModels
    private JComboBox myColumnEditingModelSelectorBox;

    // The Model used by the myDisplayedColumnEditingBox in which to store the ColumnEditingModels
    private DefaultComboBoxModel myColumnEditingModelSelectorModel;

    // What this panel communicates with
    private ViewTreeTableFeeder myFeeder;

    private StandardButtons myButtons;

    /**
     * Sets up the panel
     */
    public ColumnEditingPanel(ViewTreeTableFeeder aFeeder, StandardButtons someButtons) {

        // The hierarchy must hold at least one column editing model, because the current model is
        // taken from the last entry and used right after the size check. The steps below run in
        // this order because setDescriptionLabel needs the table built by setOutPanel, and the
        // saved selection should match the state first shown.
        myFeeder = aFeeder;
        myButtons = someButtons;

        // Init Langauage resources
        myTreeTableBundle = LocaleManager.getTreeTableBundle();
        myAttributeBundle = LocaleManager.getAttributeBundle();

        // Label for the Selector Box
        myColumnEditingModelSelectorLabel = new JLabel(myTreeTableBundle.getString("List_option_for"), JLabel.RIGHT);

        // Cloned Versions of the HieararchyModel ColumnEditingModels that we can play around with
        myDisplayedColumnEditingModels = myFeeder.getHierarchyModel().getClonedColumnEditingModels();

        // Starts off looking at the last model in the Array-List
        if (myDisplayedColumnEditingModels.size() > 0) {
           // The last clone belongs to the hierarchy's ALL model, which buildColumnEditingModels
           // appends after every type model. The panel therefore opens on the full attribute list.
           myCurrentlyDisplayedColumnEditingModel = ((ColumnEditingModel) myDisplayedColumnEditingModels.get(myDisplayedColumnEditingModels.size()-1));
        }
        else{
            if (COMMENTS){ System.out.println("************* Error there are no column editing models - Column Editng Panel "); }
        }

        // Listen for changes if the model
        myCurrentlyDisplayedColumnEditingModel.addTableModelListener(this);

        // Fill in the panel
        setOutPanel();

        // Get the description for the attribute of interest
        setDescriptionLabel();

        // Save a copy of the original selection
        // This info can be used to set look restores from "cancel"
        saveSelectedColumns();
    }

    /**
     * Add listeners, fill out the drop down list Getter of aColumnEditingModelSelectorModel
     */
    public void createColumnEditingModelSelectorBoxModel() {

        if(COMMENTS){
            System.out.println("createColumnEditingModelSelectorSelector()");
        }

        //An array to hold the names of each of the column names from each level
        String[] aArrayOfNames;
        // Each name is stored at the same index as its model, so a combo box index is used
        // directly as an index into myDisplayedColumnEditingModels.
        aArrayOfNames = new String[myDisplayedColumnEditingModels.size()];

        if (COMMENTS){ System.out.println(" add each element to the list"); }
        // So for each element, add it to the array of names
        for (int i = 0 ; i < myDisplayedColumnEditingModels.size() ; i++ )
        {
            // This is the case for the "ALL" Hierarchy
            // There is a null in it's resource consumer
            // Other than that it works like the others.
            if (((ColumnEditingModel)myDisplayedColumnEditingModels.get(i)).getResourceConsumer() == null)
              aArrayOfNames[i] = myTreeTableBundle.getString("all_attributes_list");
            else
              aArrayOfNames[i] = ((ColumnEditingModel)myDisplayedColumnEditingModels.get(i)).getResourceConsumer().getName();
        }

        //Combobox model
        myColumnEditingModelSelectorModel = new DefaultComboBoxModel(aArrayOfNames);

        //Combo Box
        myColumnEditingModelSelectorBox = new JComboBox(myColumnEditingModelSelectorModel);

        //Add a listener to the ComboBox and it's model of column edit models so we can update column editing models
        myColumnEditingModelSelectorBox.addItemListener(this);

    }

    /**
     * This is just for debuggin enfo
     */
    private void debugPrintColumnEditingModel(ColumnEditingModel someColumnEditingModel){
        System.out.println ("ColumnEditingModel Status Dump: ");
        for (int i =0; i <someColumnEditingModel.getRowCount(); i++)
        {
            String aName = someColumnEditingModel.getAttribute(i).getName();
            boolean on = someColumnEditingModel.getAttribute(i).isSelected();
            System.out.println ( aName+": "+on);
        }
    }

    /**
     * The first object that the user will have focus on
     */
    public JComponent getFirstFocusableComponent()
    {
        return myColumnEditingModelSelectorBox;
    }

    /**
     * You select a number of columns and items in the list. When this is changes, then this function reacts
     */
    public void itemStateChanged(ItemEvent e) {
        // JComboBox sends a DESELECTED and then a SELECTED event for one change, and the state is
        // not checked. This body therefore runs twice per switch and has to give the same result
        // when repeated. getSelectedIndex already reports the new entry during both events.
        if (COMMENTS){ System.out.println("item Changed()"); }
        //If the item that was modified  was a item from the top list of entities
        if( e.getSource() == myColumnEditingModelSelectorBox )
        {
            // Edits on the model being left are copied, by attribute name, into every other model
            // before it is replaced. Switching first would lose them.
            if (COMMENTS){ System.out.println (" Top Entity Modified "); }
            // Take each model from the myColConfigModel and make it like the currenly one we are viewing
            // the one that changed..
            synchroniseColumnEditingModels( myCurrentlyDisplayedColumnEditingModel, myDisplayedColumnEditingModels );

                // Stop listening to the model being left
                myCurrentlyDisplayedColumnEditingModel.removeTableModelListener(this);

                // Set the current column model to the currently selected (may have changed)
                myCurrentlyDisplayedColumnEditingModel = (ColumnEditingModel) myDisplayedColumnEditingModels.get(myColumnEditingModelSelectorBox.getSelectedIndex());

                // Listen for changes in the new model
                myCurrentlyDisplayedColumnEditingModel.addTableModelListener(this);
                if (COMMENTS){ System.out.println ( " myColumnEditingModelSelectorBox.getSelectedIndex() = "+ myColumnEditingModelSelectorBox.getSelectedIndex() ); }
                // Set it as the New Model
                myJTable.setModel(myCurrentlyDisplayedColumnEditingModel);
        }

        // Make the best layout for the given info
        myJTable.sizeColumnsToFit(0);
    }

    /**
     * When a key is pressed the user might have selected a new option, so have the table repaint it with any possible
     * details or description for the selected Attribute
     */
    public void keyPressed(KeyEvent e) {
        // Arrow keys move the row selection, so the description is refreshed on press and again on
        // release.
        setDescriptionLabel();
    }

    /**
     * When a key is released the user might have selected a new option, so have the table repaint it with any possible
     * details or description for the selected Attribute
     */
    public void keyReleased(KeyEvent e){
        setDescriptionLabel();
    }

    /**
     * A key is typed
     */
    public void keyTyped(KeyEvent e) {
        //nothing to do
    }

    /**
     * Restores the original selection state to the last model in the list of ColumnEditingModels.
     * This info has been saved by the method saveSelectedColumns()
     *
     * @see #saveSelectedColumns()
     */
    private void loadSelectedColumns(){

        // The default displayed Model is the last one
        ColumnEditingModel lastColumnEditingModel = (ColumnEditingModel) myDisplayedColumnEditingModels.get((myDisplayedColumnEditingModels.size()-1) );


        // First restore the selection state for the last one
        if( initialSelections != null )
        {
            // initialSelections is indexed by row of the last model. It was sized from the
            // hierarchy's ALL model, so that model must have at least as many rows as this clone.
            for (int i = 0; i < lastColumnEditingModel.getRowCount(); i++) {
                lastColumnEditingModel.getAttribute(i).setSelected(this.initialSelections[i]);
            }
        }

        // Now make the others like it
        synchroniseColumnEditingModels(lastColumnEditingModel, myDisplayedColumnEditingModels);
    }

    /**
     * A mouse button is clicked in the table
     */
    public void mouseClicked(MouseEvent e) {
        //don't care if a single click happens

    }

    /**
     * The mouse goes over the table
     */
    public void mouseEntered(MouseEvent e) {
        // don't care if it goes over
    }

    /**
     * The mouse goes out of the table
     */
    public void mouseExited(MouseEvent e) {
        // don't care if it goes out
    }

    /**
     * The user pressess the mouse clicker button down. There is a new selection in the table.
     * So now we can update the description
     */
    public void mousePressed(MouseEvent e) {

        setDescriptionLabel();
    }
    /**
     * The end of the user press is ocurring, continue updating the description
     */
    public void mouseReleased(MouseEvent e) {
        setDescriptionLabel();
    }

    /**
     * When we "apply" information to the system, regarding column editing changes, this is 1/2 of what takes place
     */
    public void onApply(){
        // Request a pause
        myFeeder.pauseLockRequest(this);

        // Wait until the feeder has paused
        while (! myFeeder.isPaused()){Thread.currentThread().yield();}

        // Before this, the feeder is asked to pause and is polled until it reports paused, so it
        // is not reading the hierarchy's models while they are rewritten. The snapshot is taken
        // after the push, so a later reset returns to the applied selection. The lock is released
        // last.
        updateFeederWithChanges();
        saveSelectedColumns();
        myFeeder.pauseUnLock(this);
    }

    /**
     * Restores the saved selection state (reaction to the set to default button)
     */
    public void resetColumnModel(){
        // Only the displayed clones change; the hierarchy keeps its selection until the next
        // apply.
        loadSelectedColumns();
    }

    /**
     * This will save a copy of the selection state, so we can revert back to the original.
     * (This is used if the user cancells)
     * @see #loadSelectedColumns
     */
    private void saveSelectedColumns(){
        // The array length comes from the hierarchy's ALL model, while the values come from the
        // last displayed clone; both describe the same attribute list.
        this.initialSelections = new boolean[myFeeder.getHierarchyModel().getTheALLColumnEditingModel().getRowCount()];

        ColumnEditingModel aColumnEditingModel = (ColumnEditingModel)myDisplayedColumnEditingModels.get((myDisplayedColumnEditingModels.size()-1));

        // Once we know the selection, just get and set it
        for (int i = 0; i < aColumnEditingModel.getRowCount(); i++) {
           initialSelections[i] = aColumnEditingModel.getAttribute(i).isSelected();
        }
    }

    /**
     * Changes the label info from the action or interaction:
     * set from the displyaed popup
     */
    private void setDescriptionLabel(){

        // Get the description of the currently selected option from the resource bundle
        if( myAttributeBundle == null){
          System.out.println("myAttributeBundle is null");
        }else{
        // Column 1 holds the attribute name, which is used as the key into the attribute bundle.
        // With no row selected the label is cleared. Each name must exist in the bundle, or
        // ResourceBundle.getString throws MissingResourceException.
        if (myJTable.getSelectedRow() < 0) {
          myDescriptionLabel.setText("");
        } else {
        myDescriptionLabel.setText( myAttributeBundle.getString((String)myJTable.getValueAt(myJTable.getSelectedRow(),1)));
        }
        }
    }

    /**
     * Inits the display setup of the panel
     */
    void setOutPanel(){

        // Order matters here. The combo box must exist before it is added and linked for focus.
        // The table must exist before the final setSelectedIndex, because that fires
        // itemStateChanged, which uses myJTable. Row 0 is selected so setDescriptionLabel has a
        // row to read.
        setBackground(Color.white);
        setLayout(new BorderLayout());

        //Top half of display is the name of the table and list of all the column editing models
        Container topPanel = new JPanel();
        topPanel.setLayout(new GridLayout(1,2) );
        this.add(topPanel,BorderLayout.NORTH);

        //The Column Editing Model View Panel
        Container middlePanel = new JPanel();
        middlePanel.setLayout(new BorderLayout());
        this.add(middlePanel,BorderLayout.CENTER);

        //The Column Editing Model Description
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new GridLayout(1,1));
        int bottomPanelHeight =70;
        int bottomPanelWidth  =225;
        // Under BorderLayout.SOUTH only the 70 pixel height is kept; the width is stretched to the
        // panel's.
        bottomPanel.setPreferredSize( new Dimension( bottomPanelWidth, bottomPanelHeight));
        this.add(bottomPanel,BorderLayout.SOUTH);

        // Init and set up the Description
        myDescriptionLabel = new MultilineLabel("");
        // 5 pixels of outer margin, a lowered bevel, then 2 pixels top and bottom and 3 left and
        // right inside it.
        myDescriptionLabel.setBorder(
           BorderFactory.createCompoundBorder(
               BorderFactory.createEmptyBorder(5,5,5,5),
               BorderFactory.createCompoundBorder(
                   BorderFactory.createBevelBorder(
                       BevelBorder.LOWERED),
                       BorderFactory.createEmptyBorder(2,3,2,3)
               )
           )
        );
        bottomPanel.add(myDescriptionLabel);

        //Get the info into  myDisplaeyedColumnEidintModelSelectorBox and it's Model
        if(COMMENTS){System.out.println(" before  Selector box");}
        createColumnEditingModelSelectorBoxModel();

        // Stick on it it's label, and the actual combo box to the top panel
        topPanel.add(  myColumnEditingModelSelectorLabel  );
        topPanel.add(  myColumnEditingModelSelectorBox    );

        // Start viewing the currently displayed Column Editing Model
        if(COMMENTS){System.out.println("About to construct JTable in ColumnEditingPanel");}
        // Row 0 is selected further down, so the current model must hold at least one row.
        myJTable = new JTable( myCurrentlyDisplayedColumnEditingModel );

        // Turn on a grid to make us stand out in the Column Table
        myJTable.setShowGrid(true);

        //Assign a listener for different keys
        myJTable.addKeyListener(new AttributeListKeyListener(this));

        myColumnEditingModelSelectorBox.setNextFocusableComponent(myJTable);

        // And add it in
        JScrollPane jScrollPane1 = new JScrollPane( myJTable );

        // Atach some listeners to the label in the table ( as usual )
        myJTable.addMouseListener(this);		//add mouse listener
        // The table has two key listeners: AttributeListKeyListener moves focus on TAB, and this
        // panel refreshes the description.
        myJTable.addKeyListener(this);

        // And finaly layout the table
        middlePanel.add( jScrollPane1,BorderLayout.CENTER);

        // Default the layout
        myJTable.sizeColumnsToFit(0);

        // Limit the width of the selection column
        myJTable.getColumnModel().getColumn( 0 ).setMaxWidth(100);

        //If everthing went ok then set the first row to be selcted
        myJTable.setRowSelectionInterval(0,0);

        //Set the starting selection of the combo box to the last entry
        myColumnEditingModelSelectorBox.setSelectedIndex(myColumnEditingModelSelectorBox.getItemCount()-1);

    }

    /**
     * Takes the input source column editing model, and makes this info the same for the target list ColumnEditingModels
     * Returns true if any of the "Ticked"  information has changed.  This could be used by the calling methods to make
     * out if they will need to commit the information.
     */
    private boolean synchroniseColumnEditingModels(ColumnEditingModel aColumnEditingModel, ArrayList theListOfColumnEditingModels)
    {
        // Names match ignoring case, and only the first match in each model is updated. The source
        // model is in the list too and stays unchanged, since its values already agree. Writes go
        // through setValueAt on column 0, the tick column.
        boolean somethingChanged =false;

        for( int i = 0; i < aColumnEditingModel.getRowCount();  i++)
        {
            String anAttributeName = aColumnEditingModel.getAttribute(i).getName();
            for( int j = 0; j < theListOfColumnEditingModels.size();j++)
            {
                ColumnEditingModel aCurrentColumnEditingModel = ((ColumnEditingModel)theListOfColumnEditingModels.get(j));
                for( int k = 0; k < aCurrentColumnEditingModel.getRowCount();k++){
                    if( anAttributeName.equalsIgnoreCase( aCurrentColumnEditingModel.getAttribute(k).getName() ) )
                    {
                        boolean aViewTreeTabletsAttributeValue = aColumnEditingModel.getAttribute(i).isSelected();
                        if( aViewTreeTabletsAttributeValue != aCurrentColumnEditingModel.getAttribute(k).isSelected() ){
                          aCurrentColumnEditingModel.setValueAt(new Boolean(aViewTreeTabletsAttributeValue),k,0);
                          somethingChanged= true;
                        }
                        // Stop searching this model
                        k = aCurrentColumnEditingModel.getRowCount();
                    }
                }
            }
        }

        // This info is usefull to anyone listening
        return somethingChanged;
    }

    /**
     * A cell gos through a change by the selection or changing of a cell attribute
     */
    public void tableChanged(TableModelEvent e)
    {
    }

    /**
     * Re-clones the ColumnEditingModels from the hierarchy and resets the currently displayed
     * Column Editing Model to the one selected in the combo box.
     */
    public void updateDisplayedVariablesToMatchFeeder(){

        // synchronizing before doing the reclone means that the most current changes should be preserved
        synchroniseColumnEditingModels((ColumnEditingModel) myDisplayedColumnEditingModels.get(myDisplayedColumnEditingModels.size()-1), myDisplayedColumnEditingModels);

        // The combo box index is reused against the new list, so the hierarchy must still hold as
        // many models, in the same order, as when the box was filled.
        myDisplayedColumnEditingModels = myFeeder.getHierarchyModel().getClonedColumnEditingModels();

        // Reset the current displayed column Editing Model
        // Set the current column model to the currently selected (may have changed)
        myCurrentlyDisplayedColumnEditingModel = (ColumnEditingModel) myDisplayedColumnEditingModels.get(myColumnEditingModelSelectorBox.getSelectedIndex());

        // Listen for changes in the new model
        myCurrentlyDisplayedColumnEditingModel.addTableModelListener(this);

        // Set it as the New Model
        myJTable.setModel(myCurrentlyDisplayedColumnEditingModel);
    }

    /**
     * Pushes the edited column selection to the hierarchy model and notifies the feeder
     */
    public void updateFeederWithChanges() {

        // Save any changes that have been made to the current model.
        synchroniseColumnEditingModels(myCurrentlyDisplayedColumnEditingModel,myDisplayedColumnEditingModels);

        // We will match the last ( defalt, main one expect a ticked option) to the hierarchy
        ColumnEditingModel newColumnEditingModel = ((ColumnEditingModel)myDisplayedColumnEditingModels.get(myDisplayedColumnEditingModels.size()-1));

        // Only update the hierarchy model if there has in fact been a change in the selected column
        ArrayList currentHierarchyEditingModels = myFeeder.getHierarchyModel().getColumnEditingModels();

        // This will be a "yes" in the case that a column has been added or removed
        if ( ((ColumnEditingModel)currentHierarchyEditingModels.get(currentHierarchyEditingModels.size()-1)).getSelectedItemsAsString().compareToIgnoreCase(newColumnEditingModel.getSelectedItemsAsString()) !=0){
            // Make every column editing model of the hierarchy match the new selection
            myFeeder.getHierarchyModel().matchColumnEditingModelsOn(newColumnEditingModel);

            // Tell anyone with a notify the heirarchy changed,
            myFeeder.signalChange();
        }
        myFeeder.signalChange();
    }

    /**
     * Listens for key events on the JTable
     * as to help for helping with inter focus between components
     */
    static class AttributeListKeyListener extends KeyAdapter
    {
        private final ColumnEditingPanel thePanel;
        AttributeListKeyListener ( ColumnEditingPanel thePanel ) { this.thePanel = thePanel; }

        /**
         * Moves the focus on TAB and SHIFT-TAB
         */
        public void keyPressed(KeyEvent e)
        {
          // A JTable uses TAB to move between cells; consuming the event moves focus out of the
          // table instead. Shift+TAB goes back to the combo box, and plain TAB goes on to the help
          // button.
          if ( e.getKeyCode() ==  KeyEvent.VK_TAB)
          {
              // are we SHIFT-TABING
              if ( e.isShiftDown() || (e.isShiftDown() && e.isControlDown()))
              {
                thePanel.myColumnEditingModelSelectorBox.requestFocus();
              }
              // only TAB
              else
              {
                thePanel.myButtons.getHelpButton().requestFocus();
              }
              e.consume();
          }
        } // end of overriden keyPressed() method

    } // end of inner static class keyListener
}
