package com.fendevex.armtech.gui.viewtreetable;

import java.util.ArrayList;

/**
 * This class wraps around a certain information about a column and a boolea for weather
 * it is "on" or "off"  [ can be seen in the row in the table of "var names" + "tick box" ]
 * @see ColumnEditingModel
 */
public class ColumnInfo
{
    // Types can be put in order if you need the same types to be groupped later on
    public static final int STRING = 0;
    public static final int PROGRESSBAR = 1;
    public static final int COLUMN_COUNT = 2;

    // A list with two parts, [0] : is on, [1] : name
    ArrayList myList;

    /**
     * Slot 0 holds the tick as a Boolean and slot 1 the name. getName and isSelected cast these
     * slots, so setColumn must keep those types.
     */
    public ColumnInfo(boolean isTicked, String theColumnID){
        myList = new ArrayList(COLUMN_COUNT);
        myList.add( new Boolean(isTicked));
        myList.add( new String(theColumnID));
    }

    public Object getColumn(int columnNumber){ return myList.get(columnNumber);     }

    public String getName(){return (String) myList.get(1);}

    public boolean isSelected(){return ((Boolean) myList.get(0)).booleanValue();  }


    public void setColumn( Object theObject, int columnNumber){ myList.set(columnNumber, theObject);}

    public static int getColumnCount(){ return COLUMN_COUNT;    }

    /**
     * Removing and then inserting at index 0 keeps the name at index 1.
     */
    public void setSelected( boolean isTicked)      {
        myList.remove(0);
        myList.add(0, new Boolean(isTicked) );
    }

}
