/*
 * Tree-table row for one attribute of a resource consumer, with four columns: display name, value,
 * modified flag and editable flag. The constructor fills the name and value from locale bundle
 * defaults, then takes the name and editability from the attribute when one is given.
 * isColumnAtEditable does more than answer: it writes a status message to the owning ConsumerFrame
 * and, in confirmation mode, opens the frame's confirmation screen instead of allowing in-table
 * editing. The value changes only through setValue.
 */
package com.fendevex.armtech.gui.panels.consumerproperties;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;
import com.fendevex.armtech.gui.util.ResourceConsumerAttribute;
import com.fendevex.swing.treetable.DefaultTreeTableNode;

import java.util.ResourceBundle;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This class is used to represent an attribute of a resource consumer. It holds a
 * ResourceConsumerAttribute value, which holds the name of an attribute, and operates
 * as a TreeTableNode.
 */

public class AttributeRow extends DefaultTreeTableNode
{
    /**
     * DIRECT_EDIT lets the table edit the value cell; CONFIRMATION_EDIT routes the edit through
     * the frame's confirmation screen.
     */
    public final static int DIRECT_EDIT = 0;
    public final static int CONFIRMATION_EDIT = 1;
    private int myEditMethod = CONFIRMATION_EDIT;

    private ResourceConsumerAttribute myResourceConsumerAttributeType;
    private String myName;
    private Object myValue;
    private boolean myModifiedStatus = false;
    private boolean myEditable = true;
    private ResourceBundle myResourceConfigurationBundle;
    TableCellRenderer myCellRenderer;
    TableCellEditor myCellEditor;
    ConsumerFrame myConsumerFrame;
    ResourceConsumer myResourceConsumerType;
    String myKey;

    public AttributeRow(ConsumerFrame cf, ResourceConsumer rct, String key, ResourceConsumerAttribute aType)
    {
        super();
        myResourceConsumerAttributeType = aType;
        myConsumerFrame = cf;
        myKey = key;
        myResourceConsumerType = rct;
        myResourceConfigurationBundle = com.fendevex.armtech.gui.util.LocaleManager
                .getResourceConfigurationBundle();
        // These bundle defaults remain when aType is null, and in that case myEditable stays true.
        myName = myResourceConfigurationBundle.getString("unset_attribute_name");
        myValue = new String(myResourceConfigurationBundle.getString("unset_object_value"));
        if (myResourceConsumerAttributeType != null)
        {
            myName = this.myResourceConsumerAttributeType.getName();
            myEditable = GuiManager.getInstance().isAttributeEditable(myName);
        }
    }

    public TableCellEditor getCellEditor()
    {
        return myCellEditor;
    }

    public TableCellRenderer getCellRender()
    {
        return myCellRenderer;
    }

    /**
     * Returns the specified column of values objects for the row.
     * 
     * @param col
     *                The column requested.
     * @return The value of the specified column
     */
    public Object getColumnAt(int col)
    {
        // The cases must match getColumnCount. For example, col 2 returns the modified flag boxed
        // as a Boolean, while col 4 or a negative index prints a message and returns null.
        switch (col)
        {
        case 0:
            return getDisplayName();
        case 1:
            return getValueObject();
        case 2:
            return new Boolean(myModifiedStatus);
        case 3:
            return new Boolean(myEditable);
        default:
            System.out.println("Attribute Row. getColumnAt() request out of bounds");
            return null;
        }
    }

    /**
     * Returns the number of columns of the row.
     * 
     * @return Number of columns.
     */
    public int getColumnCount()
    {
        return 4;
    }

    public String getDisplayName()
    {
        // Returns a fresh copy of the name, so each call gives a different String object.
        return new String(myName);
    }

    public String getName()
    {
        return myName;
    }

    public ResourceConsumerAttribute getResourceConsumerAttribute()
    {
        return myResourceConsumerAttributeType;
    }

    public Object getValueObject()
    {
        return myValue;
    }

    public boolean isColumnAtEditable(int colIndex)
    {
        if (colIndex == 1)
        {
            // The == test matches by reference, so it matches only a value that is the same String
            // object as the literal " - ", not an equal string built at run time. Once it matches,
            // myEditable stays false even if the value changes later.
            if (getValueObject() == " - ")
                myEditable = false;
            if (!myEditable)
            {
                myConsumerFrame.setInformationText(myResourceConfigurationBundle
                        .getString("attribute_not_editable"));
                return false;
            } else
            {
                if (!userHasPermission())
                {
                    myConsumerFrame.setInformationText(myResourceConfigurationBundle
                            .getString("no_permission_edit_attribute"));
                    return false;
                } else
                {
                    myConsumerFrame.setInformationText("");
                    // In confirmation mode the frame shows the confirmation screen with the
                    // current value and the cell is reported as not editable, so only DIRECT_EDIT
                    // returns true.
                    if (myEditMethod == CONFIRMATION_EDIT)
                    {
                        myConsumerFrame.showConfirmationScreen(myResourceConsumerType, myKey,
                                myResourceConsumerAttributeType.getName(), getValueObject());
                        return false;
                    } else
                        return true;

                }
            }
        } else
        {
            // Every column other than 1 returns false. These checks only choose the message: empty
            // when the attribute is editable, its value is not " - " and the user has permission;
            // the no-permission text when only permission is missing; otherwise the not-editable
            // text.
            if (GuiManager.getInstance().isAttributeEditable(
                    myResourceConsumerAttributeType.getName()))
            {
                if (getValueObject() != " - ")
                {
                    if (userHasPermission())
                    {
                        myConsumerFrame.setInformationText("");
                        return false;
                    } else
                        myConsumerFrame.setInformationText(myResourceConfigurationBundle
                                .getString("no_permission_edit_attribute"));
                    return false;
                }
            }
            myConsumerFrame.setInformationText(myResourceConfigurationBundle
                    .getString("attribute_not_editable"));
            return false;
        }
    }

    public void setColumnAt(int colIndex, Object aValue)
    {
        // Table edits are not stored here.
        System.out.println(" Error something trying to set column " + aValue);
    }

    public void setValue(Object aObj)
    {
        myValue = aObj;
    }

    /**
     * Prints debug details, then opens the same confirmation screen as isColumnAtEditable, passing
     * the stored value.
     */
    private void showConfirmationScreen()
    {
        System.out.println("get name = " + getName());
        System.out.println("Resource Consumer name = " + myKey);
        System.out.println("resource HS = " + myResourceConsumerType.getHierarchyString());
        myConsumerFrame.showConfirmationScreen(myResourceConsumerType, myKey, getName(), myValue);

    }

    private boolean userHasPermission()
    {
        // The frame decides permission from the consumer type's name and this row's key.
        return (myConsumerFrame.hasEditingPermission(myResourceConsumerType.getName(), myKey));
    }

}
