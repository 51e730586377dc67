/*
 * Supplies button captions and keyboard mnemonic codes through the key lookup that
 * ListResourceBundle builds from the pair array. Keys ending in an underscore, such as Add_ and
 * Remove_, hold the plain word, while Add and Remove hold the arrowed forms "Add >" and "<
 * Remove".
 */
package com.fendevex.armtech.gui.internationalisation;

import java.util.ListResourceBundle;

public class ButtonBundle extends ListResourceBundle
{
    /**
     * Public like the AttributeBundle override, and returns the instance's own array rather than a
     * copy.
     */
    public Object[][] getContents()
    {
        return myContents;
    }
    
    /**
     * Caption rows hold Strings, and the rows after the mnemonics marker hold Integers. Those must
     * be read with getObject, because getString casts to String and throws ClassCastException. new
     * Integer('H') widens the char to its code, 72, which for an uppercase letter equals the
     * matching AWT KeyEvent virtual-key constant. When a key repeats, the internal table keeps the
     * later row.
     */
    public Object[][] myContents =
    {
        { "Close", new String("Close") },
        { "OK", new String("OK") },
        { "Enter", new String("Enter") },
        { "Edit", new String("Edit") },
        { "Apply", new String("Apply") },
        { "Cancel", new String("Cancel") },
        { "Help", new String("Help") },
        { "Add_", new String("Add") },
        { "Delete", new String("Delete") },
        { "New", new String("New") },
        { "Yes", new String("Yes") },
        { "No", new String("No") },
        { "Advanced", new String("Advanced") },
        { "Register", new String("Register") },
        { "Remove_", new String("Remove") },
        { "Back", new String("< Back") },
        { "Next", new String("Next >") },
        { "Finish", new String("Finish") },
        { "Change", new String("Change ...") },
        { "Add", new String("Add >") },
        { "Remove", new String("< Remove") },
        { "Refresh", new String("Refresh") },
        { "Click", new String("Click") },
        { "Submit", new String("Submit") },
        { "Reload", new String("Reload") },
        { "Add_new_license", new String("Add New License") },
        { "Apply_for_license", new String("Apply for License") },
        { "Delete_license", new String("Delete License") },
        { "Help_operation", new String("Help Operation") },
      
        // mnemonics
        { "HelpMn", new Integer('H') },
        { "OKMn", new Integer('O') },
        { "CancelMn", new Integer('C') },
        { "ApplyMn", new Integer('A') },
        { "BackMn", new Integer('B') },
        { "NextMn", new Integer('N') },
        { "AddMn", new Integer('A') },
        { "EditMn", new Integer('E') },
        { "DeleteMn", new Integer('L') },
        { "RemoveMn", new Integer('R') },
        { "RefreshMn", new Integer('F') },
        { "AdvancedMn", new Integer('D') },
        { "CloseMn", new Integer('C') },
        { "EnterMn", new Integer('N') },
        { "CancelMn", new Integer('C') }
    };
}
