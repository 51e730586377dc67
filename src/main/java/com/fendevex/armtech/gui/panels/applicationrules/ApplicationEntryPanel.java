package com.fendevex.armtech.gui.panels.applicationrules;

import com.fendevex.armtech.gui.util.DocumentToButtonManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.NumericTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A panel for entering or editing a single application record.
 */
public class ApplicationEntryPanel extends JPanel {

    /** Maximum length for the application description and name. */
    private static final int         MAX_LENGTH = 255;

    /** Margins for text fields within this panel. */
    private static final Insets      DEFAULT_INSETS = new Insets(3, 3, 3, 3);

    /** Useful for getting localized labels. */
    private ResourceBundle           myAppRulesBundle = LocaleManager.getApplicationRulesBundle();

    /** Holds information about the individual Application being created/modified. */
    private Application              myApplication = null;

    /** Holds the temporary Application. */
    private Application              myCurrentStateApplication = null;

    /** To indicate that changes have been committed to the linked Application. */
    private boolean                  changesCommitted = false;

    /** To label the application name. */
    JLabel                           myApplicationNameLabel = new JLabel();

    /** To label the application number. */
    JLabel                           myApplicationNumberLabel = new JLabel();

    /** To label the application description. */
    JLabel                           myApplicationDescriptionLabel = new JLabel();

    /** The text field for entering the application name. */
    JTextField                       myApplicationNameField = new JTextField();

    /** The text field for entering the application number. */
    NumericTextField                 myApplicationNumberField;

    /** The text field for entering the application description. */
    JTextField                       myApplicationDescriptionField = new JTextField(50);

    /** Keeps track of text fields for adding/editing applications. */
    DocumentToButtonManager          myDocumentToButtonManager = new DocumentToButtonManager();


    /**
     * Creates an instance of an ApplicationEntryPanel.
     *
     * @param aFrame ApplicationsFrame indicating containing frame
     */
    public ApplicationEntryPanel(ApplicationsFrame aFrame) {

        setLayout(new GridBagLayout());

        getInsets();

        setSize(600, 141);

        // The argument is the digit count of MAX_APPLICATION_NUMBER: "32767" gives 5. Five digits
        // still allow values such as 99999, so the field width alone does not enforce the range.
        Integer maxNumberLength = new Integer(Application.MAX_APPLICATION_NUMBER);

        // The documents are installed before the listeners are registered below. setDocument
        // replaces the document, so a listener added earlier would stay on the discarded one.
        myApplicationNameField.setDocument(new ApplicationNameDocument(this, MAX_LENGTH));

        // This handles max length for application number
        myApplicationNumberField = new NumericTextField(maxNumberLength.toString().length());

        // This handles max length for application description
        myApplicationDescriptionField.setDocument(new ApplicationDescriptionDocument(this, MAX_LENGTH));

        // Register the content components with the manager
        myApplicationNameField.getDocument().addDocumentListener(myDocumentToButtonManager);
        myApplicationNumberField.getDocument().addDocumentListener(myDocumentToButtonManager);

        // Register the Enter button and the required fields with the manager.
        // Note that the non-required text field is not registered.
        myDocumentToButtonManager.registerButton(aFrame.getEnterButton());
        myDocumentToButtonManager.registerDocument(myApplicationNameField.getDocument());
        myDocumentToButtonManager.registerDocument(myApplicationNumberField.getDocument());

        // Now the application number field and label
        myApplicationNumberLabel.setText(myAppRulesBundle.getString("application_number"));
        add(myApplicationNumberLabel, new GridBagConstraints(
                0, 0, // position
                1, 1, // size
                0.0, 0.0, // weights
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        add(myApplicationNumberField, new GridBagConstraints(
                1, 0, // position
                1, 1, // size
                1.0, 0.0, // weights
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        Dimension numberDimension = new Dimension(80, 24);
        myApplicationNumberField.setPreferredSize(numberDimension);
        myApplicationNumberField.setMinimumSize(numberDimension);
        myApplicationNumberField.setMargin(DEFAULT_INSETS);

        // Add the Application name field and label
        myApplicationNameLabel.setText(myAppRulesBundle.getString("application_name"));
        add(myApplicationNameLabel, new GridBagConstraints(
                2, 0, // position
                1, 1, // size
                0.0, 0.0, // weights
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        myApplicationNameField.setPreferredSize(new Dimension(250, 24));
        myApplicationNameField.setMinimumSize(new Dimension(250, 24));

        add(myApplicationNameField, new GridBagConstraints(
                3, 0, // position
                1, 1, // size
                1.0, 0.0, // weights
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
                myApplicationNameField.setMargin(DEFAULT_INSETS);

        // Now place the Enter button in position
        add(aFrame.getEnterButton(), new GridBagConstraints(
                4, 0, // position
                1, 1, // size
                0.0, 0.0, // weights
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        // Place cancel button.
        add(aFrame.getCancelButton(), new GridBagConstraints(
                4, 1, // position
                1, 1, // size
                0.0, 0.0, // weights
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));



        // Now the application description field and label
        myApplicationDescriptionLabel.setText(myAppRulesBundle.getString("application_description"));
        add(myApplicationDescriptionLabel, new GridBagConstraints(
                0, 1, // position
                1, 1, // size
                0.0, 0.0, // weights
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        myApplicationDescriptionField.setColumns(30);
        add(myApplicationDescriptionField, new GridBagConstraints(
                1, 1, // position
                3, 1, // size
                1.0, 0.0, // weights
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        myApplicationDescriptionField.setMargin(DEFAULT_INSETS);



    } // end of ApplicationEntryPanel constructor


    /**
     * Apply the changes to the 'real' application.
     */
    public void commitRuleChanges() {

        // Requires a linked Application from setApplication or getApplication; otherwise
        // myApplication is null and this throws NullPointerException. Values come from the working
        // copy, which reflects the text fields only after updateApplication, so call that first to
        // capture edits.
        myApplication.setApplicationDescription(myCurrentStateApplication.getApplicationDescription());
        myApplication.setApplicationName(myCurrentStateApplication.getApplicationName());
        myApplication.setApplicationNumber(myCurrentStateApplication.getApplicationNumber());

        // Committing makes getApplication return the linked original in this panel until
        // unlinkApplications clears it.
        changesCommitted = true;

    } // end commitRuleChanges


    /**
     * @return underlying Application object.
     */
    public Application getApplication() {

        // In case no Application has been linked yet, start with defaults.
        if(myCurrentStateApplication == null) {

            // With nothing linked, both objects start with defaults: empty name, number "1", empty
            // description.
            myCurrentStateApplication = new Application();
            myApplication = new Application();

        }

        // After a commit the original is returned, now holding the copied values. Before that the
        // working copy is returned, so the caller sees uncommitted edits.
        if (changesCommitted) {

            return myApplication;

        }

        return myCurrentStateApplication;

    } // end of getApplication


    /**
     * Sets the border to the template border, but gives the name "Add" entry.
     * Currently does not detect if a panel already has a border.
     */
    public void setAddTitleBorder() {

        // Clearing first makes getBorder() return null, so createTitledBorder wraps the
        // look-and-feel default border instead of nesting inside a previous titled border. 2 and 1
        // are TitledBorder.CENTER and TitledBorder.ABOVE_TOP.
        setBorder(null);
        setBorder(BorderFactory.createTitledBorder(getBorder(), myAppRulesBundle.getString(
                "app_add_title"), 2, 1));

    }


    /**
     * Sets the data fields in this ApplicationEntryPanel to be the values in Application
     * specified.
     *
     * @param aApplication Application
     */
    public void setApplication(Application aApplication) {

        // This keeps a reference to the caller's object. Edits go to a separate working copy and
        // reach this object only through commitRuleChanges. A null argument throws
        // NullPointerException, and changesCommitted is not reset here.
        myApplication = aApplication;

        myCurrentStateApplication = new Application();

        myCurrentStateApplication.setApplicationName(myApplication.getApplicationName());
        myCurrentStateApplication.setApplicationNumber(myApplication.getApplicationNumber());
        myCurrentStateApplication.setApplicationDescription(myApplication.getApplicationDescription());

        // Now copy these values to the text fields
        myApplicationNumberField.setText(myCurrentStateApplication.getApplicationNumber());
        myApplicationNameField.setText(myCurrentStateApplication.getApplicationName());
        myApplicationDescriptionField.setText(myCurrentStateApplication.getApplicationDescription());

        // Butchered way to get component to update itself
        repaint();

    }



    /**
     * Sets the border to the template border, but gives the name "Edit" entry.
     * Currently does not detect if a panel already has a border.
     */
    public void setEditTitleBorder() {

        // Same as setAddTitleBorder, with the edit title.
        setBorder(null);
        setBorder(BorderFactory.createTitledBorder(getBorder(), myAppRulesBundle.getString(
                "app_edit_title"), 2, 1));

    }

    /**
     * Allows transient changes between instances of Applications.
     */
    public void unlinkApplications() {

        // This clears the commit flag for this panel.
        myCurrentStateApplication = null;
        changesCommitted = false;
        myApplication = null;

    }


    /**
     * Updates/modifies the current application linked to this gui, to be the same as the
     * information in the display.
     */
    public void updateApplication() {

        // Needs a working copy from setApplication or getApplication, else NullPointerException.
        // Field text is copied without validation, so an empty name or out-of-range number can
        // reach the working copy.
        myCurrentStateApplication.setApplicationName(myApplicationNameField.getText());
        myCurrentStateApplication.setApplicationNumber(myApplicationNumberField.getText());
        myCurrentStateApplication.setApplicationDescription(myApplicationDescriptionField.getText());

        // Butchered way to get component to update itself
        repaint();

    }



    /**
     * A document for the application name.
     *
     * Note that the Java Swing model mandates that
     * a small function 'insertString' be overridden to provide
     * a simple document filter.
     */
    private static class ApplicationNameDocument extends PlainDocument {

        /** Reference to containing ApplicationEntryPanel. */
        private final ApplicationEntryPanel entryPanel;

        /**  Maximum characters allowed. */
        private int myLimit;


        /**
        * Constructs a document that will hold no more than "aLimit" characters.
        *
        * @param aPanel ApplicationEntryPanel
        * @param aLimit max characters allowed
        */
        public ApplicationNameDocument(ApplicationEntryPanel aPanel, int aLimit) {

            super();
            entryPanel = aPanel;
            myLimit = aLimit;

        }


        /**
         * Inserts a String object into the document at the current cursor.
         *
         * Does not allow characters that are not letters, digits or the
         * character '-'.
         *
         * @param aOffset offset into the document to insert the
         *  content > = 0. All positions that track change at or after
         *  the given location will move.
         * @param aString as Java string to insert
         * @param aAttributes as an attribute set
         * @exception BadLocationException thrown if old location is not OK
         */
        public void insertString(int aOffset, String aString, AttributeSet aAttributes)
        throws BadLocationException {

            // String is null, do nothing
            if (aString == null) {
                return;

            }

            // Any disallowed character rejects the whole insertion, so pasting "my app" inserts
            // nothing rather than "myapp". A leading or trailing '-' is allowed here, though
            // isValidApplicationName rejects it.
            char currentChar;
            for (int i=0; i < aString.length(); i++) {

                currentChar = aString.charAt(i);
                if (!Character.isLetterOrDigit(currentChar) && (currentChar != '-')) {

                    return;

                }

            } // end for

            // A negative limit means no limit. An insertion that would exceed the limit is
            // rejected whole, not truncated: with 250 characters present, pasting 10 inserts none.
            if ((myLimit < 0) || ((getLength() + aString.length()) <= myLimit)) {

                super.insertString(aOffset, aString, aAttributes);

            }

        } // insertString

    } // inner class ApplicationNameDocument


    /**
     * A document for the application description.
     *
     * Note that the Java Swing model mandates that
     * a small function 'insertString' be overridden to provide
     * a simple document filter.
     */
    private static class ApplicationDescriptionDocument extends PlainDocument {

        /** Reference to containing ApplicationEntryPanel. */
        private final ApplicationEntryPanel entryPanel;

        /**  Maximum characters allowed. */
        private int myLimit;


        /**
        * Constructs a document that will hold no more than "aLimit" characters.
        *
        * @param aPanel ApplicationEntryPanel
        * @param aLimit max characters allowed
        */
        public ApplicationDescriptionDocument(ApplicationEntryPanel aPanel, int aLimit) {

            super();
            entryPanel = aPanel;
            myLimit = aLimit;

        }


        /**
         * Inserts a String object into the document at the current cursor.
         *
         * Does not allow undefined Unicode characters or ':' characters.
         *
         * @param aOffset offset into the document to insert the
         *  content > = 0. All positions that track change at or after
         *  the given location will move.
         * @param aString as Java string to insert
         * @param aAttributes as an attribute set
         * @exception BadLocationException thrown if old location is not OK
         */
        public void insertString(int aOffset, String aString, AttributeSet aAttributes)
        throws BadLocationException {

            // String is null, do nothing
            if (aString == null) {
                return;

            }

            char currentChar;
            for (int i=0; i < aString.length(); i++) {

                currentChar = aString.charAt(i);
                // ':' is rejected because it separates fields in Application's string form. Tabs
                // are defined characters and pass here, though isValidApplicationDescription
                // rejects them.
                if (!Character.isDefined(currentChar) || currentChar == ':') {

                    return;

                }

            } // end for

            // Same limit rule as the name document, and it applies to text set through setText as
            // well as typed text.
            if ((myLimit < 0) || ((getLength() + aString.length()) <= myLimit)) {

                super.insertString(aOffset, aString, aAttributes);

            }

        } // insertString

    } // inner class ApplicationDescriptionDocument


} // end of ApplicationEntryPanel class
