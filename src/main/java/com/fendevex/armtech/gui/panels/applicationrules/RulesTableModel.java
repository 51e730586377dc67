package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.utilities.ColumnData;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * RulesTableModel holds the rules shown in the rules table and
 * returns their data in a format sutible to the graphical interface.
 */

public class RulesTableModel
    extends AbstractTableModel
{
    private int myNextRow = 0;

    /** the number of visible rules */
    private int myNumberOfRows = 0;

    /** Rule data bean */
    private Vector myRuleCollection = new Vector();

    /** map to indicate wether a rule number has been used or not */
    private boolean[] myRuleNumbersInUse = new boolean[Rule.MAX_RULE_NUMBER];

    private static ResourceBundle myAppRuleBundle = LocaleManager.getApplicationRulesBundle();

    /**
     * Table Columns
     */
    static final ColumnData[] myColumns = {
        new ColumnData(myAppRuleBundle.getString("rule_number"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("application"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("path"), 70, 0),
        new ColumnData(myAppRuleBundle.getString("command"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("arguments"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("environments"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("rule_strength"), 50, 0),
        new ColumnData(myAppRuleBundle.getString("process_strength"), 70, 0)
    };

    /**
     * Table Column Indexes
     */
    public static final int COL_RULE_NUMBER = 0;
    public static final int COL_APP         = 1;
    public static final int COL_PATHNAME    = 2;
    public static final int COL_CMD         = 3;
    public static final int COL_ARGUMENTS   = 4;
    public static final int COL_ENV         = 5;
    public static final int COL_RULE_STRENGTH    = 6;
    public static final int COL_PROCESS_STRENGTH   = 7;

    /**
     * Constructor initilizes the Rule Number map.
     */

    public RulesTableModel() {

        initialiseRuleNumberMap();
    }

    /**
     * Adds a Rule to the model table collection.
     * @param rule the rule to add
     */
    public void addRule(Rule rule)
    {
        myRuleCollection.addElement(rule);
        // The rule number must parse to 1..65535. Otherwise parseInt throws NumberFormatException
        // or the array index is out of bounds.
        myRuleNumbersInUse[Integer.parseInt(rule.getRuleNumber())-1] = true;
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Adds a group of Rules to the model table collection.
     * @param rules the rules to add
     */
    public void addRules(Vector rules)
    {
        // Fires one change event for the whole batch and marks each rule number in the in-use map.
        myRuleCollection.addAll(rules);
        for (int i = 0; i < rules.size(); i++)
        {
            myRuleNumbersInUse[Integer.parseInt(((Rule) rules.elementAt(i)).getRuleNumber())-1] = true;
        }
        fireTableChanged(new TableModelEvent(this));
    }

    static Class stringClass;

    static Class classForName(String className) {
	try
	{
	    //Calls the forName() method of the Class class
	    return Class.forName(className);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Delete a specified row from the table.
     * @param rowNumber the row number
     * @return true if the deletion was successful, false if not
     */

    public boolean deleteRow(int rowNumber)
    {
	// Out-of-range rows return false and change nothing. This method fires no table event itself.
	if (rowNumber >= 0 && rowNumber < getRuleCollection().size())
	{
            Rule removedRule = getRuleAtRow(rowNumber);
            getRuleCollection().removeElementAt(rowNumber);
            myRuleNumbersInUse[Integer.parseInt(removedRule.getRuleNumber())-1] = false;
	}
        else
            return false;

        return true;

    }

    public String generateUniqueRuleNumber()
    {
        // Returns the lowest free number. With rules 1, 2 and 4 present it returns "3". When all
        // 65535 numbers are used it returns "".
        for (int i = 0; i < myRuleNumbersInUse.length; i++)
        {
	    if (! myRuleNumbersInUse[i])
            {
                return (new Integer(i+1)).toString();
	    }
        }
        return "";
    }
    /**
     * Returns the class of the values in the given column.
     */

    public Class getColumnClass(int column)
    {
        // Every known column holds Strings. Any other index gets null.
        switch (column)
        {
	default:
	    return null;
            case COL_RULE_NUMBER:
		return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_APP:
            	return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_PATHNAME:
                return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_CMD:
                return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_ARGUMENTS:
                return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_ENV:
                return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_RULE_STRENGTH:
		return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
            case COL_PROCESS_STRENGTH:
                return (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
        }
    }
     /**
     * Returns the Number of columns in the table collection.
     */

    public int getColumnCount()
    {
	return myColumns.length;
    }

    /**
     * Returns the column properties as a ColumnData object.
     */

    public ColumnData getColumnDataAt(int column){
        return myColumns[column];
    }

    /**
     * Returns the column name of the column number passed.
     */

    public String getColumnName(int column)
    {
        return myColumns[column].getTitle();
    }

    /**
     * Get the index (also known as the row number) of the rule with the given rule number.
     * @param ruleNumber the rule number to look for
     * @return the row number of the rule, or -1 if there is no such rule.
     */

    public int getIndexOfRuleWithNumber(int ruleNumber){
        int idx = -1;
	Rule currentRule;
        for (int i = 0; i< myRuleCollection.size(); i++){
            currentRule = getRuleAtRow(i);
            // Compares the text form of the number, so a stored "007" does not match 7. Returns
            // the first matching row.
            if (currentRule.getRuleNumber().equals(new Integer(ruleNumber).toString())){
               idx = i;
               break;
            }
        }
        return idx;
    }

    /**
     * Returns a count of the displayed rows.
     * @return An int representing the count
     */
    public int getRowCount()
    {
	return getRuleCollection().size();
    }

    /**
     * Return the selected Rule Object.
     */

    public Rule getRuleAtRow(int row)
    {
        // Rows at or past the end return null. A negative row throws from Vector.elementAt.
        if (myRuleCollection.size() <= row)
        {
            return null;
        }

        return ((Rule) (myRuleCollection.elementAt(row)));
    }

    /**
     * Returns all rule in the RulesTableModel in a Vector.
     */
    public Vector getRuleCollection()
    {
        return myRuleCollection;
    }

    /**
     * The reading of data from the model is performed here.
     * This method is called by the paint() method from inside the JTable to get the data to display.
     * @param int row, the row number
     * @param int col, the column number
     */

    public Object getValueAt(int row,int col)
    {
        Object rtn = null;

        if (col >= getColumnCount() || col < 0 || row >= getRowCount() )
        {
    	    return rtn = null;
        }

        Rule theRule = ((Rule) (myRuleCollection.elementAt(row)));

        switch (col)
        {  //  We need to return Strings

            case COL_RULE_NUMBER:
                return theRule.getRuleNumber();
            case COL_APP:
            	return theRule.getApplication();
            case COL_PATHNAME:
                return theRule.getPathName();
            case COL_CMD:
                return theRule.getCommand();
            case COL_ARGUMENTS:
                // The included and excluded parts are joined by a comma only when both are
                // non-empty. For example, "a" and "b" give "a,b", while "" and "b" give "b".
                return theRule.getArgumentsForDisplay() + (
				theRule.getArguments().length() == 0 || theRule.getExcludedArguments().length() == 0 ?
			     "" : ","
					)
		    			+theRule.getExcludedArgumentsForDisplay();
		     
            case COL_ENV:
                return theRule.getEnvironmentsForDisplay() + (
				theRule.getEnvironments().length() == 0 || theRule.getExcludedEnvironments().length() == 0 ?
			     "" : ","
					)
		    			+theRule.getExcludedEnvironmentsForDisplay();
            case COL_RULE_STRENGTH:
                return theRule.getRuleStrength();
            case COL_PROCESS_STRENGTH:
                return theRule.getProcessStrength();
            default:
                return "UNKNOWN";
        }
    }

    /** initialise the rule number map indicating which number still exists to be chosen */
    private void initialiseRuleNumberMap()
    {
        for (int i = 0; i < Rule.MAX_RULE_NUMBER; i++)
        {
            myRuleNumbersInUse[i] = false;
        }
    }

    /**
     * Stores a rule in the RulesTableModel.
     */
    public void insertRuleAt(int rowPosition, Rule theRule)
    {
        // Marks the number as used and inserts the rule without firing a table event.
        myRuleNumbersInUse[Integer.parseInt(theRule.getRuleNumber())-1] = true;
        myRuleCollection.add(rowPosition,theRule);

    }

    /**
     * Returns the cell editabliltity, required by the TableModel.
     */

    public boolean isCellEditable(int nRow,int nCol)
    {
	return false;
    }

    /**
     * Deletes and deallocates all data in the RulesTableModel collection.
     */

    public void resetTable()
    {
	// A new Vector replaces the old one, so a Vector previously returned by getRuleCollection
	// still holds the old rules.
	myRuleCollection = new Vector();
        myRuleNumbersInUse = new boolean[Rule.MAX_RULE_NUMBER];
        initialiseRuleNumberMap();
        fireTableChanged(new TableModelEvent(this));
    }

    public void setRuleAt(int rowPosition, Rule updatedRule)
    {
        // The old number is freed before the new one is marked. A rule edited without changing its
        // number therefore stays marked as used.
        myRuleNumbersInUse[Integer.parseInt(getRuleAtRow(rowPosition).getRuleNumber())-1] = false;
        myRuleNumbersInUse[Integer.parseInt(updatedRule.getRuleNumber())-1] = true;

        myRuleCollection.setElementAt(updatedRule,rowPosition);
    }

    public void setValueAt(Object value, int rowId, int colId)
    {
    	if ((rowId < 0) || (rowId >= getRowCount()) )
        {
    	    return;
        }

        Rule theRule = ((Rule) (myRuleCollection.elementAt(rowId)));

        // No column accepts edits, matching isCellEditable, so every value is ignored.
        switch (colId)
        {
    	   default:
    	           return;
        }
    }
}
