package com.fendevex.armtech.gui.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**

Listens to the registered documents and enables the registered buttons
only while none of the documents is empty.

*/
public class DocumentToButtonManager implements DocumentListener {

    private Vector myButtonList;
    private Vector myDocumentList;
    /**
     * While true, document events leave the buttons unchanged. setButtonsEnabled still works
     * directly.
     */
    private boolean myButtonLock = false;

    public DocumentToButtonManager() {
        myDocumentList = new Vector();
        myButtonList = new Vector();
    }

    /**
     * Attribute changes do not alter a document's length, so they cannot affect the buttons.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    private void displayButtonEnabledStatus() {
        System.out.println("Button states:");
        Enumeration e = myButtonList.elements();

        while (e.hasMoreElements())
            System.out.println(((JButton) e.nextElement()).isEnabled());

    }

    /**
     * gives the DocumentListener notification that characters have just been added
     * This is the same as removeUpdate (below)
     */
    public void insertUpdate(DocumentEvent e) {
        updateButtons();
    }

    /**
     * Returns true if any of the documents are empty
     */
    public boolean isADocumentEmpty() {
        // With no documents registered, this returns false and the buttons are enabled.
        Enumeration e = myDocumentList.elements();

        while (e.hasMoreElements()) {
            Document d = (Document) e.nextElement();

            if (d.getLength() == 0)
                return true;

        }

        return false;

    }

    /**
     * This method locks the buttons disabled.  So when we try to updateButtons, nothing will happen
     */
    public void lockButtonsDisabled() {
        setButtonsEnabled(false);
        myButtonLock = true;
    }

    /**
     * Registers a button to be enabled or disabled
     */
    public void registerButton(JButton b) {
        myButtonList.add(b);
    }

    /**
     * Registers a document to be checked for emptiness
     */
    public void registerDocument(Document d) {
        // This only records the document. The caller must also add this manager as its
        // DocumentListener to get updates.
        myDocumentList.add(d);
    }

    /**
     * gives the DocumentListener notification that characters have just been removed
     * This is the same as insertUpdate (above)
     */
    public void removeUpdate(DocumentEvent e) {
        updateButtons();
    }

    public void setButtonsEnabled(boolean b) {
        Enumeration e = myButtonList.elements();

        while (e.hasMoreElements()) {
            ((JButton) e.nextElement()).setEnabled(b);
        }
    }

    public void unlockButtons() {
        myButtonLock = false;
        // Button state is recomputed from the documents, not restored to what it was before the
        // lock.
        updateButtons();
    }

    public void updateButtons() {
        if (myButtonLock)
            return;

        if (isADocumentEmpty())
            setButtonsEnabled(false);
        else
            setButtonsEnabled(true);

    }

}
