/*
 * Table model that lists attribute columns as ColumnInfo rows, each with a shown flag and a name,
 * for the column editing table. Rows are appended with addRow or tryToAddColumn. Their selected
 * state changes through the checkbox toggle, setSelected, setAllSelected or setColumnDisplayed.
 * The selected names, in row order, feed getListOfSelectedItems, getListOfItemsToBeRetrieved and
 * buildDisplayMap, which relates this model's selection to another model's. cloneModel gives a
 * copy with its own row list and display map.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
  *  This class provides the TableModel model for ColumnEditingPanel. 
  */
public class ColumnEditingModel extends AbstractTableModel{ 

    /**
     * When true, methods print trace output to standard output.
     */
    boolean COMMENTS = false;
    private ResourceConsumer myResourceConsumer;  

    ResourceBundle myTreeTableBundle;

    ArrayList myRows;
    /**
     * For each selected name of this model, its index in another model's selected list. It is null
     * until buildDisplayMap or setMyDisplayMap runs, and lookUpColumnMapToGetDisplayColumn needs
     * it set.
     */
    private int[] myDisplayMap;

    public ColumnEditingModel(ResourceConsumer aResourceConsumer)
    {
	myRows = new ArrayList();
	myResourceConsumer = aResourceConsumer;
	myTreeTableBundle = LocaleManager.getTreeTableBundle();
    }
    public void addRow(ColumnInfo aColumn)
    {
	myRows.add(aColumn);
	// The first row added is selected; later rows keep the state they arrive with.
	if(  myRows.size()==1)
	    aColumn.setSelected(true);

    }

    /**
     * Example: this model selects [size, name] and aFromRM selects [name, date, size], giving the
     * map [2, 0]. Names match case-insensitively; with several matches the last index wins, and a
     * name with no match keeps the default 0.
     */
    void buildDisplayMap(ColumnEditingModel aFromRM){

	if(COMMENTS)
	    System.out.println("ColumnEditingModel . buildDisplayMap");

	// get the items selected in the table.
	String[] aPossibletoBeDisplayed = aFromRM.getListOfSelectedItems();
	String aColumnName;

	// create a map of ints.
	myDisplayMap = new int[getListOfSelectedItems().length];

	// for each column that must be shown
	for( int aLoop=0;aLoop <  getListOfSelectedItems().length;aLoop++){
	    // extract the col name so that we can search for it
	    aColumnName = getListOfSelectedItems()[aLoop];

	    boolean found=false;
	    // find it in the set of items to be displayed.
	    for( int aSmallLoop=0;aSmallLoop <  aPossibletoBeDisplayed.length;aSmallLoop++){

		if( aColumnName.equalsIgnoreCase( aPossibletoBeDisplayed[aSmallLoop])){
		    myDisplayMap[aLoop] = aSmallLoop;
		    found=true;
		}
	    }
	}


	if(COMMENTS)
	    System.out.println("ColumnEditingModel . buildDisplayMap");
    }


    /**
     * Counts the selected rows in one pass and fills an array of that size in a second, so names
     * come out in row order; with nothing selected the result is empty.
     */
    private String[] buildSelectedList() {

	int aNumDisplayed = 0;

	for(int aLoop=0;aLoop<getRowCount();aLoop++){
	    if(isRowSelected(aLoop)) {

		if(COMMENTS)
		    System.out.println("aNumDisplayed = "+aNumDisplayed);
		aNumDisplayed++;
	    }
	}

	String[] myAttributesToBeDisplayed = new String[aNumDisplayed];

	int aCounter = 0;
	for(int aLoop=0;aLoop<getRowCount();aLoop++){
	    if(isRowSelected(aLoop)) {

		if(COMMENTS)
		    System.out.println("aLoop = "+aLoop);
		myAttributesToBeDisplayed[aCounter] = getItemName(aLoop);
		aCounter++;
	    }
	    
	}

	if(COMMENTS){
	    System.out.println("myAttributesToBeDisplayed.length = "+myAttributesToBeDisplayed.length);
	    for (int aLoop=0;aLoop<myAttributesToBeDisplayed.length;aLoop++) {
		System.out.print(" "+myAttributesToBeDisplayed[aLoop]);
	    }
	}
	return myAttributesToBeDisplayed;
    }



    public ColumnEditingModel cloneModel(){

	ColumnEditingModel aCEM = new ColumnEditingModel(  getResourceConsumer());

	// ArrayList.clone is shallow and setMyRows clones again, so the copy has its own list but
	// shares the ColumnInfo objects with this model.
	aCEM.setMyRows((ArrayList)getMyRows().clone());	
	if(getMyDisplayMap()!=null)
	    aCEM.setMyDisplayMap(getMyDisplayMap());

	return aCEM;

    }
    public ColumnInfo getAttribute(int aRowIndex) 
    { return (ColumnInfo)myRows.get(aRowIndex); }
    
    public int getAttributeCount() 
    { return myRows.size();}

    /**
     * Returning Boolean for column 0 lets a JTable draw the shown flag as a checkbox.
     */
    public Class getColumnClass(int columnIndex) {
	if( columnIndex==0)
	    return Boolean.class;
	else if( columnIndex==1)
	    return String.class;
	else return Object.class;
    }

    public int getColumnCount(){ return ColumnInfo.getColumnCount(); }
    public String getColumnName(int aColNum) {
	if( aColNum == 0 )
	    return myTreeTableBundle.getString("shown");
	else if(aColNum==1)
	    return myTreeTableBundle.getString("attribute_name");
	else
	    return myTreeTableBundle.getString("no idea");
    } 
    public int getItemCount(){ return myRows.size(); }

    // Get the Name of the attribute held in column 1.
    public String getItemName(int aColNum){ 
	return ((ColumnInfo)myRows.get(aColNum)).getName();
    }


    public String[] getListOfItemsToBeRetrieved() 
    {
 	String aList[]= getListOfSelectedItems();


	
	// The array is one slot larger because "key" always goes first, e.g. selected [name, size]
	// gives [key, name, size].
	String[] myAttributesToBeDisplayed = new String[aList.length+1];

	if (COMMENTS)
	    System.out.println("****** number of attributes to be retrieved = "+myAttributesToBeDisplayed.length);

	myAttributesToBeDisplayed[0] = "key";

	for( int aLoop=0;aLoop<aList.length;aLoop++){
	    if(COMMENTS)
		System.out.print(aList[aLoop]);
	    myAttributesToBeDisplayed[aLoop+1] = aList[aLoop];
	}
	return myAttributesToBeDisplayed;
    }


    public String[] getListOfSelectedItems() { return buildSelectedList(); }
	public int[] getMyDisplayMap() {		return myDisplayMap;	}

    public ArrayList getMyRows() { return myRows;	 }
    public int getNumberOfSelectedAttributes(){ 
	String[] aListOfAttributes = getListOfSelectedItems();
	return aListOfAttributes.length; 
    }

    public  ResourceConsumer getResourceConsumer(){ return myResourceConsumer; }

    public  ColumnInfo getRow(int aRowIndex) 
    { return (ColumnInfo)myRows.get(aRowIndex); }

    public  int getRowCount() 
    { return myRows.size();}

    /**
     * Builds a space separated string of the selected item names, the last
     * selected item first.
     */

    public String getSelectedItemsAsString(){
	String aList ="";
	String[] aListOfNames = getListOfSelectedItems();
	// Each name is put before the text built so far, so selected [a, b] goes "" then "a " then "b
	// a ", ending in a space.
	for( int aLoop=0;aLoop<getListOfSelectedItems().length;aLoop++)
	    aList = aListOfNames[aLoop]+" "+aList;


	return aList;
    }

    public Object getValueAt(int aRowIndex, int aColIndex) 
    {
	return ((ColumnInfo)myRows.get(aRowIndex)).getColumn(aColIndex);
    }

    public boolean isCellEditable(int aRowIndex, int aColIndex) 
    {
	
	// a request to edit the "shown" column toggles it; no cell is edited in place.
	if( aColIndex == 0){ 
	    Boolean temp = (Boolean)getValueAt(aRowIndex, aColIndex);
	    // setValueAt fires a cell update, so the table repaints the new flag.
	    setValueAt(new Boolean(!temp.booleanValue()), aRowIndex, aColIndex);
	}
	
	return false; 
    }


    public boolean isRowSelected(int aRowIndex){ 

	return ((ColumnInfo)myRows.get(aRowIndex)).isSelected(); 
    }

    public int lookUpColumnMapToGetDisplayColumn(int aColumnIndex)
    {
	return myDisplayMap[aColumnIndex];
    }

    public void setAllSelected(boolean aFlag)
    {
	for( int aLoop = 0;aLoop<getItemCount();aLoop++){

	    setSelected(aLoop,aFlag);

	}
	
    }

    /*
     * setColumnDisplayed
     *
     * set the selection of the rows whose name matches aColName
     */
    public void setColumnDisplayed(String aColName,boolean aFlag)
    {

		// Every row whose name equals aColName ignoring case is changed, not just the first.
		for( int aLoop = 0;aLoop<getItemCount();aLoop++){

	    if( aColName.equalsIgnoreCase( getItemName(aLoop)))
		setSelected(aLoop,aFlag);
	}
	
    }



    public void setMyDisplayMap(int[] aDisplayMap)
    {

	// The array is cloned, so later changes to the caller's array do not alter this map.
	myDisplayMap = aDisplayMap.clone();
    }

    public void setMyRows(ArrayList aRows) {
	myRows = (ArrayList)aRows.clone();
    }

    public void setSelected(int aRow, boolean aFlag) { getRow(aRow).setSelected(aFlag);}



    public void setValueAt(Object aValue, 
			   int aRowIndex, int aColIndex) 
    {
	((ColumnInfo)myRows.get(aRowIndex)).setColumn( aValue,aColIndex);
	// Notifies listeners so any JTable showing this model redraws the cell.
	fireTableCellUpdated(aRowIndex, aColIndex);
    }

    /**
     * tryToAddColumn 
     *
     * Check to see if the column specified is already in the table, if it
     * isn't then add it.
     *
     * @param aName The name of the attribute to add.
     */
    public synchronized void tryToAddColumn( String aName )
    {
	if( COMMENTS)
	    System.out.println("tryadd column = ");

	boolean found=false;

	// try to find it?
	if(COMMENTS)
	    System.out.println("getRowCount() = "+getRowCount());

	// Names are compared ignoring case, so "Size" is not added when "size" already exists.
	for( int aLoop=0;aLoop<getRowCount();aLoop++){

	    if(getRow(aLoop).getName().equalsIgnoreCase(aName)) found=true;
	    
	}
	
	
	if( found == false){
	    if(COMMENTS)
		System.out.println(" adding to list ");
	    // The new row is built with false, but if the table was empty, addRow still selects it.
	    addRow(new ColumnInfo(false,aName));
	}


    }


}
