/*
 * Shows the licences and manifest held by the server and lets the user submit a new licence key.
 * Window activation, deiconify and open, the Refresh button and becoming visible all call
 * requestData, which asks SocketAPI for the licence and manifest nodes in one getValues request.
 * receiveResponse then fills the two read-only areas, reports failures in dialogs, or, after a
 * successful setValue, clears the entry field and fetches again. A pending-request flag shared by
 * these paths stops a second fetch from being sent while one is outstanding. The Add button's
 * enabled state follows whether the entry field holds text.
 */
package com.fendevex.armtech.gui.panels.licensingpanel;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.BadResponse;
import com.fendevex.armtech.gui.socketapi.GetValuesResponse;
import com.fendevex.armtech.gui.socketapi.SetValueResponse;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.HelpActionListener;
import com.fendevex.swing.OkActionListener;
import com.fendevex.swing.RefreshActionListener;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;

public class LicenceFrame extends JFrame implements ResponseReceiver, HelpActionListener, OkActionListener, RefreshActionListener{
  /**
   * Margin applied to the entry field and both read-only text areas.
   */
  private static final Insets STANDARD_INSETS = new Insets( 3,3,3,3);

  /**
   * requestData asks for these nodes in this order, so value 0 of a GetValuesResponse is the
   * licence text and value 1 is the manifest.
   */
  private static final String LICENSE_NODE  =   "armtech.entities.license";
  private static final String MANIFEST_NODE  =  "armtech.entities.manifest";

  // ----------------------------------------------------------------
  JLabel myLicenseLabel = new JLabel();
  JTextArea myNewLicenseField = new JTextArea();
  JScrollPane myLicenseScrollPane = new JScrollPane();
  JTextArea myLicenseTextArea = new JTextArea();
  JScrollPane myManifestScrollPane = new JScrollPane();
  JTextArea myManifestTextArea = new JTextArea();
  /**
   * Set by addNotify after components have been shifted by the frame insets, so a later addNotify
   * does not shift them a second time.
   */
  boolean fComponentsAdjusted = false;

  StandardButtons myButtons;
  StatusBar myStatusBar;

  JButton myAddButton = new JButton();


  ResourceBundle myGeneralBundle;
  ResourceBundle myButtonBundle;

  /**
   * Cleared when a BadResponse arrives; isResponseValid reads it.
   */
  private boolean myValidFlag = false;
  /**
   * Starts true, but the constructor's setVisible(false) call goes through the overridden
   * setVisible and clears it, so the first requestData after construction does send.
   */
  private boolean myOutstandingManifestRequest = true;

  public LicenceFrame(String name) {
    this();
    setTitle(name);
  }

  public LicenceFrame() {
    // Grid layout with four columns: row 0 holds the label, the entry field across columns 1 and
    // 2, and Add in column 3; rows 1 to 3 hold current licences, rows 4 to 6 the manifest, and row
    // 7 the buttons and status bar.
    getContentPane().setLayout( new GridBagLayout() );
    setSize(640,480);
    setVisible(false);
    myGeneralBundle = LocaleManager.getGeneralBundle();
    myButtonBundle = LocaleManager.getButtonBundle();

    // Title is the two bundle strings joined by one space.
    setTitle( new StringBuffer().append(myGeneralBundle.getString( "ARMTech" )).append(" ").append(myGeneralBundle.getString( "Licence_title" )).toString());

    myLicenseLabel.setText( (String)myGeneralBundle.getObject( "New_Licence" ));
    getContentPane().add(myLicenseLabel,new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
                                            GridBagConstraints.EAST,
                                            GridBagConstraints.BOTH,
                                             new Insets( 5,5,5,5), 0, 0));
    myLicenseLabel.setBounds(5,7,51,15);

    myNewLicenseField.setLineWrap( true );
    // The entry field's weighty of 0.25, against 1.0 for each view pane, gives it a smaller share
    // of any extra height.
    getContentPane().add(new JScrollPane(myNewLicenseField),new GridBagConstraints( 1, 0, 2, 1, 1.0, 0.25, GridBagConstraints.CENTER, GridBagConstraints.BOTH,new Insets( 5,5,5,5), 0, 0));
    myNewLicenseField.setMargin( STANDARD_INSETS );
    myLicenseScrollPane.setOpaque(true);
    getContentPane().add(myLicenseScrollPane,new GridBagConstraints( 0, 1, 4, 3, 1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                             GridBagConstraints.BOTH,
                                             new Insets(0,0,0,0), 0, 0));
    myLicenseTextArea.setEditable(false);
    myLicenseTextArea.setMargin( STANDARD_INSETS );
    myLicenseScrollPane.getViewport().add(myLicenseTextArea);

    TitledBorder theLicenseBorder = BorderFactory.createTitledBorder(new EtchedBorder(javax.swing.border.EtchedBorder.RAISED), (String)myGeneralBundle.getObject( "Current_Licenses" ));
    theLicenseBorder.setTitleColor(Color.black);
    myLicenseScrollPane.setBorder(theLicenseBorder);

    myManifestScrollPane.setOpaque(true);
    getContentPane().add(myManifestScrollPane,new GridBagConstraints( 0, 4, 4, 3, 1.0, 1.0,
                                            GridBagConstraints.CENTER,
                                             GridBagConstraints.BOTH,
                                             new Insets(5,0,0,0), 0, 0));

    myManifestTextArea.setEditable(false);
    myManifestTextArea.setMargin( STANDARD_INSETS );
    myManifestScrollPane.getViewport().add(myManifestTextArea);

    TitledBorder theManifestBorder = BorderFactory.createTitledBorder(new EtchedBorder(javax.swing.border.EtchedBorder.RAISED), (String)myGeneralBundle.getObject( "Manifest" ));
    theManifestBorder.setTitleColor(Color.black);
    myManifestScrollPane.setBorder(theManifestBorder);
    myAddButton.setText((String)myButtonBundle.getObject( "Add_" ));
    myAddButton.setActionCommand((String)myButtonBundle.getObject( "Remove" ));
    myAddButton.setToolTipText(myButtonBundle.getString("Add_new_license"));
    getContentPane().add(myAddButton,new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0));
    myAddButton.setBounds(451,34,70,25);
    // Stays disabled until the caret listener sees text in the entry field.
    myAddButton.setEnabled(false);
    // The bundle holds the mnemonic as an Integer object, hence the cast.
    myAddButton.setMnemonic(((Integer)myButtonBundle.getObject(
                                            "AddMn")).intValue());

    myButtons = new StandardButtons();
    myButtons.addHelpButton(this);
    myButtons.addRefreshButton(this);
    myButtons.addOkButton(this);

    // Status bar

    ImageIcon theComputerIcon = new  ImageIcon( (com.fendevex.armtech.gui.panels.images.Image.class ).getResource("SmallComputer_Icon.gif"));
    // Host name of the primary server, read once here and shown in the status bar.
    String theSystemName = GuiManager.  getInstance().  getPrimaryServer().  getLoginInfo().  getHostName();
    myStatusBar = new StatusBar(theComputerIcon, theSystemName, "");

    // Panel on grid row 7 with the standard buttons in the centre and the status bar beneath them.
    Container theSouth = new JPanel();
    theSouth.setLayout(new BorderLayout());
    getContentPane().add(theSouth,new GridBagConstraints( 0, 7, 4, 1, 0.0, 0.0,
                                            GridBagConstraints.SOUTH,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0,0,0,0),
                                            0,0
                                            ));
    theSouth.add(myStatusBar, "South");
    theSouth.add(myButtons, "Center");

    if(LocaleManager.getSmallFendevexImage()!= null){
      setIconImage(LocaleManager.getSmallFendevexImage());
    }
    // Window events drive fetching and disposal; Add clicks and caret moves in the entry field
    // drive adding and button state.
    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    myAddButton.addActionListener(lSymAction);
    SymCaret aSymCaret = new SymCaret();
    myNewLicenseField.addCaretListener(aSymCaret);
  }

  /**
   * Forwards events from its own frame only: activation, deiconify and open each trigger a fetch,
   * and closing disposes the frame.
   */
  static class SymWindow extends WindowAdapter
  {
    private final LicenceFrame frame;

    SymWindow(LicenceFrame frame) {
      this.frame = frame;
    }

    /**
     * Activation can fire repeatedly; requestData's pending flag keeps this from sending
     * overlapping requests.
     */
    public void windowActivated(WindowEvent event)
    {
      if ( event.getSource() == frame ) {
        frame.requestData();
      }
    }

    public void windowClosing(WindowEvent event)
    {
      if ( event.getSource() == frame ) {
        frame.onWindowClosing(event);
      }
    }

    public void windowDeiconified(WindowEvent event)
    {
      if ( event.getSource() == frame ) {
        frame.requestData();
      }
    }

    public void windowOpened(WindowEvent event)
    {
      if ( event.getSource() == frame ) {
        frame.onWindowOpened(event);
      }
    }
  }

  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      if ( event.getSource() == myAddButton ) {
        onAdd(event);
        return;
      }
    }
  }

  class SymCaret implements javax.swing.event.CaretListener
  {
    public void caretUpdate(javax.swing.event.CaretEvent event)
    {
      if ( event.getSource() == myNewLicenseField ) {
        onLicenseTextFieldCaretUpdate(event);
      }
    }
  }

  /**
   * Normalises both the displayed licence text and the candidate with translate, then reports a
   * duplicate when the candidate appears anywhere as a substring. Example: candidate "AB  CD"
   * becomes "AB CD", and displayed text "x AB\nCD y" becomes "x AB CD y", which contains it.
   */
  private boolean isDuplicateLicense( String aLicence ) {
    String strippedLicence = translate( myLicenseTextArea.getText());
    if ( strippedLicence.indexOf( translate(aLicence)) != -1 ) {
      return( true );
    } else {
      return( false );
    }
  }

  /**
   * Enables Add whenever the caret is past position 0. At position 0 it disables Add only if the
   * field is empty, because the caret can also sit at the start of non-empty text.
   */
  void onLicenseTextFieldCaretUpdate(CaretEvent e) {
    if ( e.getDot() > 0 ) {
      if ( myAddButton.isEnabled() == false ) {
        myAddButton.setEnabled(true);
      }
    } else if ( e.getDot() == 0 ) {
      if ( myNewLicenseField.getText().equals("")) {
        myAddButton.setEnabled(false);
      }
    }
  }

  /**
   * Disables Add while the check and send run. A duplicate re-enables it after the error dialog;
   * otherwise it stays off until receiveResponse calls enableAddButton.
   */
  void onAdd(ActionEvent event) {
    myAddButton.setEnabled(false);
    if ( isDuplicateLicense(myNewLicenseField.getText()) == false ) {
      addLicenceKey( myNewLicenseField.getText());
    } else {
        JOptionPane.showMessageDialog(this,myGeneralBundle.getString( "License_duplicate" ), myGeneralBundle.getString( "ARMTech_error" ),JOptionPane.ERROR_MESSAGE );
      myAddButton.setEnabled(true);
    }

  }

  void onWindowOpened(java.awt.event.WindowEvent event) {
    requestData();
  }

  void onWindowClosing(WindowEvent e) {
    this.dispose();
  }

  /**
   * Sends one request for both nodes only when none is pending, marks one as pending and starts
   * the status bar; the reply arrives in receiveResponse.
   */
  private void requestData() {
    if (isOutstandingManifestRequest() == false ){
      setOutstandingManifestRequest( true );
      myStatusBar.  setInformationText(myGeneralBundle.getString("License_data_request"));
      myStatusBar.  start();
      // read value
      String[] nodes = new String[]{LICENSE_NODE, MANIFEST_NODE};
      SocketAPI.getValues(this, GuiManager.getInstance().getLoginInfo(), nodes , true );
    }
  }

  /**
   * Showing places the frame and requests data before the frame appears. Hiding clears the pending
   * flag, so a later show sends a fresh request even if an earlier reply never came.
   */
  public void setVisible(boolean b) {
    if (b) {
      setLocation(225,20);
      requestData();
    }
    super.setVisible(b);

    if (b == false){
      //if a response was expected to the manifest request then that request has cancelled
      setOutstandingManifestRequest( false );
    }
  }

  /**
   * Grows the frame by its insets and moves each content-pane component right and down by the left
   * and top insets, once per frame. getInsets is read after super.addNotify, which creates the
   * native peer that reports the decorations. Example: a 640x480 frame with insets top 23, left 4,
   * bottom 4, right 4 becomes 648x507.
   */
  public void addNotify() {
    Dimension d = getSize();
    super.addNotify();
    if (fComponentsAdjusted)
      return;
    // Adjust components according to the insets
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
    Component components[] = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(insets.left, insets.top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  public void onRefresh() {
    requestData();
  } // End onRefresh

  public void onHelp() {
    GuiManager.getInstance().getWindowManager().showHelpScreen(
                        myGeneralBundle.getString( "Licencing_title" ),"licensing_window.html");
  }

  /**
   * Hides through the overridden setVisible, which also clears the pending flag.
   */
  public void onOk() {
    setVisible(false);
  }



  /**
   * Stops the status bar, then dispatches on the reply type. A getValues reply fills the text
   * areas. A successful setValue clears the entry and refetches. A BadResponse puts the
   * retrieve-error text in both areas and clears the pending flag. Any other type throws. Add is
   * then re-enabled if the entry still holds text.
   */
  public void receiveResponse(Response resp)  {
    myStatusBar.  setInformationText(myGeneralBundle.getString("License_data_received"));
    myStatusBar.  stop();
    if ( resp instanceof GetValuesResponse){
      processGetValuesResponse((GetValuesResponse)resp);

    } else if ( resp instanceof SetValueResponse) {
      SetValueResponse theResp = (SetValueResponse)resp;
      if ( theResp.isResponseValid() == true) {
        // The entry is emptied before the refetch, so enableAddButton at the end leaves Add
        // disabled.
        myAddButton.setEnabled( false );
        myNewLicenseField.setText("");
        requestData();
      } else {
          JOptionPane.showMessageDialog(this, myGeneralBundle.getString( "add_license_error" )  , myGeneralBundle.getString( "ARMTech_error" ),JOptionPane.ERROR_MESSAGE );
      }
    }else if(resp instanceof BadResponse){

      // Both areas get the retrieve-error text, because a failed exchange gives no content for
      // either node.
      updateTextAreas();
      setValid(false);
      JOptionPane.showMessageDialog(this,  myGeneralBundle.getString( "License_comms_error" )+
                          " "+((BadResponse)resp).getErrorMessage(),   myGeneralBundle.getString( "ARMTech_error" ),JOptionPane.ERROR_MESSAGE );
      // Clearing the flag lets the next activation or Refresh retry the fetch.
      setOutstandingManifestRequest( false );

    } else {
      throw new RuntimeException( myGeneralBundle.getString("incorrect_response_license_frame") );
    }
    enableAddButton();
  }




  private void updateTextAreas(){
    myLicenseTextArea.setText(myGeneralBundle.getString("Retrieve_error"));
    myManifestTextArea.setText(myGeneralBundle.getString("Retrieve_error"));

  }

  /**
   * Expects exactly two values in node order, licence then manifest, each with its own status, so
   * one can fail while the other is shown. The error text is built from parts: a licence failure
   * gives part1, a manifest-only failure gives part2, and both failures give part1 plus part3.
   * part4 is appended whenever any part failed. A reply that is invalid or has a different count
   * is only logged to standard error.
   */
  private void processGetValuesResponse( GetValuesResponse pResponse ) {


    //set the text in the two text areas if the response is ok
    GetValuesResponse theResp = (GetValuesResponse)pResponse;
    String theErrorMessage = "";

    if ( theResp.isResponseValid() == true && theResp.getNumValues() == 2) {
        if (theResp. getStatusAt(0) == true) {
        //there has been no error
        myLicenseTextArea.setText("");
        myLicenseTextArea.append(( String )theResp.getValueAt(0));
        // Empty or whitespace-only licence text shows the no-licence message instead.
        if (isWhitespace( myLicenseTextArea.getText() )){
          myLicenseTextArea.setText(myGeneralBundle.getString("No_license_data"));
        }
        }else{
          //problem with retrieving license - set text area and add to error message
          myLicenseTextArea.setText(myGeneralBundle.getString("Retrieve_error"));
          theErrorMessage =  myGeneralBundle.getString("License_error_part1");
        }
        if (theResp. getStatusAt(1) == true){
        //there has been no error
          myManifestTextArea.setText("");
          if (isWhitespace( (String)theResp.getValueAt(1) )){
            myManifestTextArea.setText(myGeneralBundle.getString("No_manifest_data"));
          }else {
            myManifestTextArea.setText((String)theResp.getValueAt(1));
          }
        } else {
          //problem with retrieving manifest - set text area and add to error message
          myManifestTextArea.setText(myGeneralBundle.getString( "Retrieve_error" ));
          // A non-empty message means the licence already failed, so the joining part3 is appended
          // rather than starting with part2.
          if (theErrorMessage.length() != 0 ){
            //the license also returned an error
            theErrorMessage = theErrorMessage + myGeneralBundle.getString( "License_error_part3" );
          }else {
            //only a problem with the manifest
            theErrorMessage = myGeneralBundle.getString( "License_error_part2" );
          }
        }
        if (theErrorMessage.length() != 0 ){
          theErrorMessage = theErrorMessage + myGeneralBundle.getString("License_error_part4");
          JOptionPane.showMessageDialog(this,theErrorMessage  , myGeneralBundle.getString( "ARMTech_error" ),JOptionPane.ERROR_MESSAGE );
        }
        // Reached only for a valid two-value reply, after any error dialog has closed.
        setOutstandingManifestRequest( false );

    } else {
      System.err.println("LicenceFrame processGetValuesResponse() unknown response");
    } // on response valid and number of values




  } //end processGetValuesResponse

  /**
   * Returns true for an empty string, since the loop never runs.
   */
  private boolean isWhitespace( String pString ) {
    //returns true if every character in the string is whitespace
    char[] theCharArray =  pString.toCharArray();
    for ( int i = 0; i < theCharArray.length ; i++) {
      if (Character.isWhitespace( theCharArray[i] ) == false ) {
        return( false );
      }
    }
    return( true );
  }


  /**
   * Compacts text in place for comparison. It trims the text, treats a backslash directly before a
   * newline as whitespace, and collapses each run of whitespace into one space. The destination
   * index never passes the source index, so copying within the same array never overwrites an
   * unread character. Example: "A\\\nB" becomes "A B".
   */
  private String translate( String pString) {
    char[] theCharArray = pString.trim().toCharArray();
    int theDestinationIndex = -1;

    for (int i = 0; i < theCharArray.length; i++) {

      // A character is kept when it is not whitespace and is not a backslash followed by a
      // newline; the length check keeps i+1 in range for a backslash at the end.
      if (( Character.isWhitespace( theCharArray[i] ) == false ) &&
                        ((theCharArray[i] != '\\') ||
                        (( i+1 ) >= theCharArray.length ) ||
                                ( theCharArray[i+1] != '\n'))) {
        theDestinationIndex++;
        //as the next character is ok check we don't have to make sure
        //the destion array index is less than the current index
        if (i != theDestinationIndex ) {
          theCharArray[theDestinationIndex] = theCharArray[i];
        }
      }else if ( Character.isWhitespace( theCharArray[theDestinationIndex] ) == false ){
        //if the last character is not whitespace put one whitespace character in
        theDestinationIndex++;
        theCharArray[theDestinationIndex] = ' ';
      }
    }

    // The result length is the last written index plus one; with nothing kept, the index is still
    // -1 and the result is empty.
    return( new String( theCharArray, 0, ( theDestinationIndex+1 ) ));
  }


  private void addLicenceKey( String pKey ) {
      // Sends the key as typed, not the normalised form; the SetValueResponse comes back through
      // receiveResponse.
      SocketAPI.setValue(this, GuiManager.getInstance().getLoginInfo(), LICENSE_NODE, pKey );
  }







  private boolean isResponseValid() {
    return( myValidFlag );
  }

  private void setValid( boolean pValid ) {
    myValidFlag = pValid;
  }


  private boolean isOutstandingManifestRequest() {
    return( myOutstandingManifestRequest );
  }

  private void setOutstandingManifestRequest( boolean pOutstandingManifestRequest ) {
    myOutstandingManifestRequest = pOutstandingManifestRequest;
  }


  /**
   * Only enables Add; it never disables it.
   */
  private void enableAddButton() {
    if (myNewLicenseField.getText().length() > 0 ) {
      myAddButton.setEnabled(true);
    }
  }

  /**
   * Warns when isLicenseExpired finds the first date and time in the manifest text to be in the
   * past.
   */
  private void displayLicenseExpiredDialog() {
        if (isLicenseExpired(myManifestTextArea.getText())) {
            JOptionPane.showMessageDialog(this,
                    myGeneralBundle.getString("License_expired"),
                    myGeneralBundle.getString("ARMTech_warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Determine whether the first parsable date and time in the specified text lies in the past.
     * @param pText the text to search for a "y-m-d h:m" date and time
     * @return <code>true</code> if the first parsable date and time is before now,
     *         <code>false</code> otherwise.
     */
    private boolean isLicenseExpired(final String pText) {
        // Tokens are split on whitespace.
        boolean expired = false;
        StringTokenizer theTokens = new StringTokenizer(pText);
        while (theTokens.hasMoreTokens()) {
            String theToken = theTokens.nextToken();
            StringTokenizer theDateParts = new StringTokenizer(theToken, "-");
            // A token with three dash-separated parts counts as a date only if another token
            // follows to supply the time.
            if (theDateParts.countTokens() == 3 && theTokens.hasMoreTokens()) {
                theToken = theTokens.nextToken();
                StringTokenizer theTimeParts = new StringTokenizer(theToken, ":");
                // The time token must have exactly two colon-separated parts; otherwise the loop
                // moves on from the token after the date.
                if (theTimeParts.countTokens() == 2) {
                    try {
                        Calendar theLicenseCalendar = Calendar.getInstance();
                        // The parts are passed to Calendar.set in token order as year, month, day,
                        // hour and minute; seconds and milliseconds keep their values from
                        // getInstance.
                        theLicenseCalendar.set(
                                new Integer(theDateParts.nextToken()).intValue(),
                                new Integer(theDateParts.nextToken()).intValue(),
                                new Integer(theDateParts.nextToken()).intValue(),
                                new Integer(theTimeParts.nextToken()).intValue(),
                                new Integer(theTimeParts.nextToken()).intValue());

                        if (theLicenseCalendar.before(Calendar.getInstance())) {
                            expired = true;
                        }
                        // Stops at the first date and time that parse. A NumberFormatException
                        // skips this pair, so a later one can still match.
                        break;
                    } catch (NumberFormatException nfe) {}
                }
            }
        }
        return expired;
    }

}
