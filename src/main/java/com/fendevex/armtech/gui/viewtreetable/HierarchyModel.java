package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathModel;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Title:        HierarchyModel
 * Description:  This handles the recursive information about the hierarchy.
 * It may recurse to many levels in terms of Resource Consumers.
 * There is a list of HierarchyNodes, to each of these, only one column model is assigned.
 * This could be handy in the case that a resource consumer is cloned with itself as descendant.
 */

public class HierarchyModel
{
    //    (a1) A Array-List of HierarchyNodes
    private ArrayList myHiearchyNodes;

    // A HierarchyModel Index, Just a number to represent the creation
    // order of the Heirarchy Model.
    public int myIndex = theIndex++;
    /**
     * This counter is shared by all instances. Each new HierarchyModel takes its current value for
     * myIndex and then increments it, so the first gets 0 and the second 1. Static fields are set
     * before any instance exists, so the order of these two declarations does not matter.
     */
    public static int theIndex =0;

    // (a2) Array List of 1 Column Editing Model per Resource Consumer
    // holds this info
    private ArrayList myColumnEditingModels;

    // (a3)  This is some extra gui stuff for "pick a time period + separator" and has to stick to the last ( bottom )
    private static HierarchyNode myMoreInfoHierarchyNode;

    // (a4)  Get a copy of the pointer, for updating it and using it as warrented...
    private PolicyPathModel  myPathModel;

    // This is a bundle for treetable info
    private ResourceBundle myTreeTableBundle;

    private ResourceBundle myGeneralBundle;

    // (a5) A pointer to some resource consumer types, also  used to construct this object
    private ViewTreeTableCommonInterface myCommonInfo;

    // Set when the column selections change
    public boolean myColumnsChanged = true;

    // Debug output switch
    public static final boolean COMMENTS = false;

    // Constructor for the model, taking in some common information with the Tree+Table View
    public HierarchyModel  (ViewTreeTableCommonInterface  commonInfo , PolicyPathModel pathModel  )
    {
       // Init
       myHiearchyNodes = new ArrayList();

       //The given window view, a table, tree and graph viewer
       myCommonInfo = commonInfo;

       // Get a copy of this for later reference
       myPathModel       = pathModel;

       // This has to be built 1st
       buildColumnEditingModels();

       // Build the model
       rebuildModelFromPathModel( );

       // Set out the column editing models to the appropriate hierarchy nodes
       assignAColumnEditingModelToEachHierarchyNode();

       // The bundles are loaded last; only getPathDescriptorString reads them, and building the
       // levels above does not need them.
       myTreeTableBundle =  LocaleManager.getTreeTableBundle();


       myGeneralBundle =  LocaleManager.getGeneralBundle();
   }

    /**
     * ADD A HIERARCHY level based in the given set of r-consumers
     * The hierarchies range from "most nested" to "most general" in (the top has type null)
     * e.g. Users + User Groups + Governors + Entity.
     * This function finds the ColumnEditingModel with the given attributes, as well as a  Hierarchy Level corresponding to the given resource consumer.
     * For the top level, there is a space for the time+vacuum frame
     */
    private void addHierarchyLevelBasedOnGivenResourceConsumer( ResourceConsumer aResourceConsumer)
    {
        // A null consumer adds no level, so a tier whose type is not found is dropped without
        // notice. The column editing model is matched by identity, so the consumer must be the
        // same instance buildColumnEditingModels got from myCommonInfo.
        if(aResourceConsumer != null)
        {
            //Find the correct column Editing Model, this should be found it should be a 1-1 mapping of
            // Column Editing Model -> Resouece Consumer Type
            ColumnEditingModel aColumnEditingModel = getColumnEditingModelWithMatchingResourceConsumer( aResourceConsumer );

            // If we have some existing hierarchies, then pass the icon to the current as the "less nested" was
            // last in.
            HierarchyNode lastHierarchyNode = getHierarchyNodeAtLevel( this.myHiearchyNodes.size()-1);

            // With no levels yet, index -1 yields null, so the first level's icon is chosen with a
            // null previous type.
            ResourceConsumer lastResourceConsumerType =null;

            if( lastHierarchyNode !=null){
              lastResourceConsumerType = lastHierarchyNode.getResourceConsumerType();
            }

            Icon  anIcon = ResourceConsumer.getIconFor(lastResourceConsumerType, aColumnEditingModel.getResourceConsumer());

            // Add on the colunb editing model , and the icon for this level (we set the icon as something depending on the past level
            this.myHiearchyNodes.add( new HierarchyNode(aColumnEditingModel,anIcon) );
        }
    }

    /**
     * Setter of  myHierarchyNodes   {a1}
     *  there should be 1 columnEditingModel per level in the hierarchy
     */
    private void assignAColumnEditingModelToEachHierarchyNode()
    {
        // HERE WE ARE ASSUMIG only 1 column editing model per resource consumer
        // set the col model for each level
        for( int i =0;  i < getNumberOfLevelsShown(); i++ )
        {
          // This relies on one model per consumer type; getColumnEditingModelFor returns the first
          // identity match, or null.
          HierarchyNode hierarchyNode = getHierarchyNodeAtLevel(i);
          hierarchyNode.setColumnEditingModel( getColumnEditingModelFor( hierarchyNode.getResourceConsumerType() ) );
        }
    }

    /**
     * For each hierarchy, this sets the attributes that should be displayed
     * from the all column model given
     * are colunb editing models
     */
    public void buildAllColumnMaps(){
        // Every node must already have a column editing model, and the ALL model must be last in
        // myColumnEditingModels.
        for( int i = 0; i < this.myHiearchyNodes.size();  i++){
          getHierarchyNodeAtLevel(i).getColumnEditingModel().buildDisplayMap( getTheALLColumnEditingModel() );
        }
    }

    /**
     * Make a column editing model for each resource consumer type {a2} and that "ALL" thingy
     */
    private void buildColumnEditingModels() {
        // Clear the column editing models ArrayList
        myColumnEditingModels = new  ArrayList();

        // Init the all group
        ColumnEditingModel theAllColumnEditingModel =  new ColumnEditingModel(  new ResourceConsumer("ALL") );

        // Get all the resource consumer types, this is all optional stuff that we
        // can get from the commmon interface
        for(int i=0;i<myCommonInfo.getResourceConsumerTypeCount();i++)
        {
            // Create a new  ColumnEditingModel
            ResourceConsumer aResourceConsumer =  myCommonInfo.getResourceConsumerType(i);
            // Per-type models keep the order of myCommonInfo's types. The ALL model is appended
            // after the loop, and getTheALLColumnEditingModel and ColumnEditingPanel rely on it
            // being last.
            ColumnEditingModel aColumnEditingModel = new ColumnEditingModel( aResourceConsumer     );

            // Keep it for reference
            this.myColumnEditingModels.add(  aColumnEditingModel );

            // Use this to see if have hit all the attribues etc.
            int attributes_in_type = aResourceConsumer.getNumberOfAttributes();

            // For every possible atribute now add it to the table
            for( int j=0;j<attributes_in_type;j++ ){
                // Each attribute name is offered both to its own type's model and to the ALL
                // model, so the ALL model collects attributes of every type.
                aColumnEditingModel.tryToAddColumn(aResourceConsumer.getAttribute(j).getName() );

                //  for each attribute make a column and add it to the catch all
                theAllColumnEditingModel.tryToAddColumn(aResourceConsumer.getAttribute(j).getName());
            }
        }

        // Add this model to the list
        this.myColumnEditingModels.add( theAllColumnEditingModel);
    }

    /**
     * Getter of a new array list of  the list of column editing models
     * We use this us that we can "play" with the state outside of this object
     *
     * This only supports 1 column editing model per resource consumer
     *
     * @see #getColumnEditingModels
     */
    public ArrayList getClonedColumnEditingModels(){
        // An arraylist of column editing models
        ArrayList newList = new ArrayList();

        // Add a clone instead of adding a reference to an existing col model
        for( int i =0; i < myColumnEditingModels.size(); i++)
        {
            // Cast to a col update model, and clone it
            ColumnEditingModel aColumnEditingModel = (ColumnEditingModel)myColumnEditingModels.get(i);
            // The clones keep the order of myColumnEditingModels, so the clone of the ALL model is
            // again last. Changes to the clones reach this model only through
            // matchColumnEditingModelsOn.
            newList.add(aColumnEditingModel.cloneModel());
        }

        return newList;
    }

    /**
     *  Getter of index from  myColumnEditingModels  {a2}
     *  @see #addHierarchyLevelBasedOnGivenResourceConsumer
     */
    public ColumnEditingModel getColumnEditingModel(int index) { return (ColumnEditingModel) myColumnEditingModels.get(index); }

    /**
     *  Getter of  myColumnEditingModels  {a2} number of elements
     *
     * @see #getColumnEditingModel
     */
    public int getColumnEditingModelCount(){ return myColumnEditingModels.size();}

    /**
     *   Getter of a ColumnEditingModel for the specific given resource consumer type
     */
    private ColumnEditingModel getColumnEditingModelFor(ResourceConsumer aResourceConsumer)
    {
      // For every possible configuration
      for (int i=0; i<this.getColumnEditingModelCount(); i++)
      {
          // Get the current one
          ColumnEditingModel aColumnEditingModel = getColumnEditingModel(i);

          // If the resource consumers match -> this is it
          if ( aColumnEditingModel.getResourceConsumer() == aResourceConsumer)   { return aColumnEditingModel; }
      }

      return null;
    }

    /**
     *   Getter of a ColumnEditingModel for the specific given resource consumer type
     * Where resourceConsumer == ColumnEditingModel.myResourceConsumer
     */
    private ColumnEditingModel getColumnEditingModelWithMatchingResourceConsumer( ResourceConsumer aResourceConsumerType )
    {
      // For every possible configuration
      for (int i=0; i<this.getColumnEditingModelCount(); i++)
      {
          // Get the current one
          ColumnEditingModel aColumnEditingModel = getColumnEditingModel(i);

          // If the resource consumers match -> this is it
          if ( aColumnEditingModel.getResourceConsumer() == aResourceConsumerType)   { return getColumnEditingModel(i); }
      }

      return null;
    }

    /**
     * Getter of  myColumnEditingModels
     * @see #getColumnEditingModel
     */
    public ArrayList getColumnEditingModels() {
        // This returns the live list, not a copy, so changes to its models change this hierarchy.
        return this.myColumnEditingModels;
    }

    /**
     * Getter of the specific exsiting hierarchy in a returned key for a hierarchy node
     * @param level The level of the given element in the hierarchy counts from the top starting at position 0
     * Returns null if doesn't exist
     */
    public HierarchyNode getHierarchyNodeAtLevel(int level)
    {
        // Out of range, including -1, gives null rather than an exception.
        // addHierarchyLevelBasedOnGivenResourceConsumer passes size()-1 on an empty list and
        // depends on this.
        if ( ((level < this.myHiearchyNodes.size()) && (level >= 0)) )
        {
            return (HierarchyNode)this.myHiearchyNodes.get(level);
        }

        return null;
    }

    /**
     * Helper function
     * Finds the level after the given one
     * If this is passed null, the first level is returned
     */
    public HierarchyNode getLevelAfter(HierarchyNode aHierarchyNode ){
        if ( aHierarchyNode == null){
            return getHierarchyNodeAtLevel( 0);
        }
        else{
             // A node not in the list has level -1, so it also yields level 0; the last level
             // yields null.
             return getHierarchyNodeAtLevel( getLevelOf(aHierarchyNode)+1);
        }
    }

    /**
     * Gets the level that the given hierarchy node is at, -1 of not found
     */
    public int getLevelOf( HierarchyNode aHierarchyNode){
        for (int i=0; i<this.myHiearchyNodes.size();i++){
            if ( aHierarchyNode == getHierarchyNodeAtLevel(i) ) { return i; }
        }
        return -1;
    }

    /**
     * Getter of the more info Hierarchy Node {a3}
     */
    public static HierarchyNode getMoreInfoHierarchyNode(){
        // The node is created once on first use and shared by every HierarchyModel; it has no
        // column editing model.
        if (myMoreInfoHierarchyNode == null){
            ImageIcon anImageIcon= new ImageIcon( Image.class.getResource("properties_button.gif") );
            myMoreInfoHierarchyNode = new HierarchyNode( null ,anImageIcon);
        }
        return myMoreInfoHierarchyNode;
    }

    /**
     * Getter of # of Levels Shown {a1}
     */
    public int getNumberOfLevelsShown(){ return this.myHiearchyNodes.size();}

    /**
     * Getter of a string that the user sees
     */

    public String getPathDescriptorString(){

        // With short names A and B the result starts "(A+B) ", followed by the two bundle strings;
        // with no levels it starts "() ".
        String stringToReturn = "(";

        // For all the levels add the little "+" sign sort of thing
        for (int i=0; i< this.getNumberOfLevelsShown();i++)
        {
            // Get the current Hieararchy node and it's repective resource consumer type
            HierarchyNode aHierarchyNode = this.getHierarchyNodeAtLevel(i);

            // append it like "CPUTASKS" and "GROUPS"...
            stringToReturn = new String( stringToReturn + aHierarchyNode.getResourceConsumerType().getShortName());

            // if there is another one coming then add a plus
            if (i!=this.getNumberOfLevelsShown()-1){
                stringToReturn = new String( stringToReturn + "+");
            }
        }

        // Cap this off with a "close me"
        stringToReturn=new String(stringToReturn + ") "+
                                  myGeneralBundle.getString("ARMTech")  +" "+
                                  myTreeTableBundle.getString("view_tree_window"));

        return stringToReturn;
    }

    /**
     * Getter of  myPathModel  {a4}
     */
    public PolicyPathModel getPathModel() { return this.myPathModel; }

    /**
     * Getter of myColumnEditingModel count -1.  The last position holds a Column Editing Model for the "All"
     */
    public ColumnEditingModel getTheALLColumnEditingModel() { return getColumnEditingModel(getColumnEditingModelCount()-1); }

    /**
     *  Getter of  myColumnsChanged
    */
    public boolean haveColumnsChanged(){return this.myColumnsChanged;}

    /**
     * Matches a given Column Editing Model to this model
     * This function makes every col also exist on any other col
     */
    public void matchColumnEditingModelsOn( ColumnEditingModel aColumnEditingModel  )
    {
        // Names match ignoring case, and only the first match in each model is set.
        // myColumnsChanged is set only when a value actually differs; nothing here clears it.
        for( int i = 0; i < aColumnEditingModel.getRowCount();  i++)
        {
            // Get the current attribute _NAME_
            String anAttributeName = aColumnEditingModel.getAttribute(i).getName();

            // Move through all the column models
            for (int j =0; j < this.myColumnEditingModels.size(); j++ )
            {
                ColumnEditingModel aCurrentColumnEditingModel = ((ColumnEditingModel)(myColumnEditingModels.get(j)));

                // Look at all the attributes we are putting into the table
                int aNumberOfAttributesInTable = aCurrentColumnEditingModel.getRowCount();
                for ( int k =0; k < aNumberOfAttributesInTable; k++)
                {
                    // If they match
                    if( anAttributeName.equalsIgnoreCase(aCurrentColumnEditingModel.getAttribute(k).getName() ))
                    {
                        // We are adding the given info in, so make it turn on or off

				        // A value
				        boolean aDontTrustThisValueAttributeNeedsFixing =  aColumnEditingModel.getAttribute(i).isSelected();

                        if( aDontTrustThisValueAttributeNeedsFixing != aCurrentColumnEditingModel.getAttribute(k).isSelected() )
                        {
                          // Set the value actually changes the info on the Attribute
				          aCurrentColumnEditingModel.setValueAt( new Boolean(aDontTrustThisValueAttributeNeedsFixing),k,0);

                          // Save the changes
                          myColumnsChanged =true;
                        }

                        // For speed
                        k=  aNumberOfAttributesInTable;
                    }
                }
            }
        }
    }

    /**
     * Make a new model based on the given PolicyPathModel,
     */
    public void rebuildModelFromPathModel( )
    {
        // The list is cleared first so a rebuild replaces the levels instead of appending to them.
        // Levels are appended from tier two down to processes, so index 0 is tier two when
        // enabled. Each icon depends on the level added just before it.
        myHiearchyNodes.clear();

        // If there is 3rd tier, then by all means add it, _FIRST_ !
        if(myPathModel.isTierTwoEnabled()){
            ResourceConsumer tierTwoResourceConsumer = myCommonInfo.getResourceConsumerType( myPathModel.getSelectedTierTwoEntity() );
            addHierarchyLevelBasedOnGivenResourceConsumer(tierTwoResourceConsumer);
        }

        // If there is 2nd tier, then by all means add it
        if( myPathModel.isTierOneEnabled() ){
            ResourceConsumer tierOneResourceConsumer = myCommonInfo.getResourceConsumerType ( this.myPathModel.getSelectedTierOneEntity() );
            addHierarchyLevelBasedOnGivenResourceConsumer (tierOneResourceConsumer);
        }

        // IF there is 1st
        if( myPathModel.isTierZeroEnabled() ){
            // These two tiers use fixed type keys rather than an entity selected in the path
            // model.
            ResourceConsumer tierZeroResourceConsumer = myCommonInfo.getResourceConsumerType("usergroupapplications");
            addHierarchyLevelBasedOnGivenResourceConsumer (  tierZeroResourceConsumer  );
        }

        // IF there is 0th
        if( myPathModel.isTierProcessEnabled() ){
            ResourceConsumer tierProcessResourceConsumer = myCommonInfo.getResourceConsumerType("processes");
            addHierarchyLevelBasedOnGivenResourceConsumer ( tierProcessResourceConsumer);
        }
    }

    /**
     * Setter of   myPathModel
     */
    public void setPathModel( PolicyPathModel aPathModel) { myPathModel = aPathModel; }
}
