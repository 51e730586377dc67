package com.fendevex.swing;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class is the common button panel.  It seeks to present all the commonly
 * used buttons as well as some additional utility functions.  It does not seek
 * to implement the buttons.  Rather it implements the co-ordination between the
 * buttons and the confines of the window they appear in.
 *
 */
public class StandardButtons extends JPanel implements ActionListener {

  // Button Constants
  public static final int HELP_BUTTON = 1;
  public static final int REFRESH_BUTTON = 2;
  public static final int ADVANCED_BUTTON = 3;
  public static final int APPLY_BUTTON = 4;
  public static final int OK_BUTTON = 5;
  public static final int CANCEL_BUTTON = 6;
  public static final int CLOSE_BUTTON = 7;
  public static final int BACK_BUTTON = 8;
  public static final int NEXT_BUTTON = 9;
  public static final int ADD_BUTTON = 10;
  public static final int EDIT_BUTTON = 11;
  public static final int DELETE_BUTTON = 12;

  // Panels
  private JPanel myLeftPanel;
  /**
   * Help goes in myHelpPanel inside myLeftPanel (west). Every other button goes in myRestPanel
   * inside myRightPanel (centre).
   */
  private JPanel myRightPanel;
  private JPanel myHelpPanel;
  private JPanel myRestPanel;

  //Declaring instance variables
  private JButton myHelpButton = null;
  private JButton myRefreshButton = null;
  private JButton myAdvancedButton = null;
  private JButton myApplyButton = null;
  private JButton myOkButton = null;
  private JButton myCancelButton = null;
  private JButton myCloseButton = null;
  private JButton myBackButton = null;
  private JButton myNextButton = null;
  private JButton myAddButton = null;
  private JButton myEditButton = null;
  private JButton myDeleteButton = null;

  /**
   * Each listener stays null until its add*Button method succeeds. A non-null value is what makes
   * a second add of the same button print a message and do nothing.
   */
  private HelpActionListener myOnHelpListener;
  private RefreshActionListener myOnRefreshListener;
  private AdvancedActionListener myOnAdvancedListener;
  private ApplyActionListener myOnApplyListener;
  private OkActionListener myOnOkListener;
  private CancelActionListener myOnCancelListener;
  private CloseActionListener myOnCloseListener;
  private BackActionListener myOnBackListener;
  private NextActionListener myOnNextListener;
  private AddActionListener myOnAddListener;
  private EditActionListener myOnEditListener;
  private DeleteActionListener myOnDeleteListener;
  /**
   * One instance is shared by every button added through an add*Button method. Buttons added
   * through addButton do not get it.
   */
  private KeyListener myKeyListener;

  //Used for retrieving button labels and mnemonics
  ResourceBundle myButtonBundle = LocaleManager.getButtonBundle();

  /**
   * This is the default constructor for the StandardButtons class.  It
   * accepts no arguments.  It handles all the commonly used buttons and does
   * all the layout duty.  Refer to the addXXXButton methods to active the
   * controls and pass a callback function to handle operations on a button.
   */
  public StandardButtons() {

    // The listener only reads the owner's button fields when a key is pressed, so creating it
    // before the buttons exist is fine.
    myKeyListener = new ButtonKeyListener(this);

    // Instantiate all buttons.
    // Main issues is retrieving the button lables.
    // Retrieve from a resource bundle for international satisfaction.

    myHelpButton = new JButton((String) myButtonBundle.getObject("Help"));
    // Each label key must exist in the bundle and map to a String, or getObject or the cast throws
    // and the panel is never built. The Add label is read from the key "Add_", not "Add".
    myRefreshButton = new JButton((String) myButtonBundle.getObject("Refresh"));
    myAdvancedButton = new JButton((String) myButtonBundle.getObject("Advanced"));
    myApplyButton = new JButton((String) myButtonBundle.getObject("Apply"));
    myOkButton = new JButton((String) myButtonBundle.getObject("OK"));
    myCancelButton = new JButton((String) myButtonBundle.getObject("Cancel"));
    myCloseButton = new JButton((String) myButtonBundle.getObject("Close"));
    myBackButton = new JButton((String) myButtonBundle.getObject("Back"));
    myNextButton = new JButton((String) myButtonBundle.getObject("Next"));
    myAddButton = new JButton((String) myButtonBundle.getObject("Add_"));
    myEditButton = new JButton((String) myButtonBundle.getObject("Edit"));
    myDeleteButton = new JButton((String) myButtonBundle.getObject("Delete"));

    // Set the Mnemonic for the buttons.
    myHelpButton.setMnemonic(((Integer) myButtonBundle.getObject("HelpMn")).intValue());
    // Each mnemonic key must map to an Integer for this cast to succeed. The Add mnemonic uses
    // "AddMn", with no underscore.
    myRefreshButton.setMnemonic(((Integer) myButtonBundle.getObject("RefreshMn")).intValue());
    myAdvancedButton.setMnemonic(((Integer) myButtonBundle.getObject("AdvancedMn")).intValue());
    myApplyButton.setMnemonic(((Integer) myButtonBundle.getObject("ApplyMn")).intValue());
    myOkButton.setMnemonic(((Integer) myButtonBundle.getObject("OKMn")).intValue());
    myCancelButton.setMnemonic(((Integer) myButtonBundle.getObject("CancelMn")).intValue());
    myCloseButton.setMnemonic(((Integer) myButtonBundle.getObject("CloseMn")).intValue());
    myBackButton.setMnemonic(((Integer) myButtonBundle.getObject("BackMn")).intValue());
    myNextButton.setMnemonic(((Integer) myButtonBundle.getObject("NextMn")).intValue());
    myAddButton.setMnemonic(((Integer) myButtonBundle.getObject("AddMn")).intValue());
    myEditButton.setMnemonic(((Integer) myButtonBundle.getObject("EditMn")).intValue());
    myDeleteButton.setMnemonic(((Integer) myButtonBundle.getObject("DeleteMn")).intValue());
    // One bold 10-point Dialog font object is shared by all twelve buttons.
    Font buttonFont = new Font("Dialog", Font.BOLD, 10);
    myHelpButton.setFont(buttonFont);
    myRefreshButton.setFont(buttonFont);
    myAdvancedButton.setFont(buttonFont);
    myApplyButton.setFont(buttonFont);
    myOkButton.setFont(buttonFont);
    myCancelButton.setFont(buttonFont);
    myCloseButton.setFont(buttonFont);
    myBackButton.setFont(buttonFont);
    myNextButton.setFont(buttonFont);
    myAddButton.setFont(buttonFont);
    myEditButton.setFont(buttonFont);
    myDeleteButton.setFont(buttonFont);

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BorderLayout());
    // Gives 2 pixels above and below and 3 pixels left and right, inside the dark grey line border
    // set at the end of this constructor.
    mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));

    myLeftPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // myRightPanel fills the CENTER region, and right alignment pushes myRestPanel to the right
    // edge of the bar.
    myRightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));


    // One row with any number of columns, so every button gets an equal cell as wide as the widest
    // button, with 3 pixels between cells.
    GridLayout restPanelLayout = new GridLayout(1, 0);
    restPanelLayout.setHgap(3);
    myRestPanel = new JPanel(restPanelLayout);

    // Also one row of equal cells, but with no gap.
    myHelpPanel = new JPanel(new GridLayout(1, 0));

    myLeftPanel.add(myHelpPanel);
    myRightPanel.add(myRestPanel);

    mainPanel.add(myLeftPanel, BorderLayout.WEST);
    mainPanel.add(myRightPanel, BorderLayout.CENTER);

    // A single-cell grid makes mainPanel fill this whole panel.
    setLayout(new GridLayout(1, 0));
    add(mainPanel);

    setBorder(BorderFactory.createLineBorder(Color.darkGray));
  }

  /**
   * This is the implemetation for the ActionListener interface.  This is the
   * actual callback function which responds to user actions on the buttons.
   */
  public void actionPerformed(ActionEvent e) {
    // The source is compared with each button in turn, and the first match calls its stored
    // listener. Buttons only report here once an add method has registered this panel as their
    // action listener.
    if (e.getSource().equals(myHelpButton)) {
      myOnHelpListener.onHelp();
    }
    else if (e.getSource().equals(myRefreshButton)) {
      myOnRefreshListener.onRefresh();
    }
    else if (e.getSource().equals(myAdvancedButton)) {
      myOnAdvancedListener.onAdvanced();
    }
    else if (e.getSource().equals(myApplyButton)) {
      myOnApplyListener.onApply();
    }
    else if (e.getSource().equals(myOkButton)) {
      myOnOkListener.onOk();
    }
    else if (e.getSource().equals(myCancelButton)) {
      myOnCancelListener.onCancel();
    }
    else if (e.getSource().equals(myCloseButton)) {
      myOnCloseListener.onClose();
    }
    else if (e.getSource().equals(myBackButton)) {
      myOnBackListener.onBack();
    }
    else if (e.getSource().equals(myNextButton)) {
      myOnNextListener.onNext();
    }
    else if (e.getSource().equals(myAddButton)) {
      myOnAddListener.onAdd();
    }
    else if (e.getSource().equals(myEditButton)) {
      myOnEditListener.onEdit();
    }
    else if (e.getSource().equals(myDeleteButton)) {
      myOnDeleteListener.onDelete();
    }
    else {
      // Reached only when this panel is registered on a component other than the twelve buttons.
      System.err.println("Invalid button type.");
    }
  }

  /**
   * This method is used to add an Add button onto the panel.  Note, in order
   * for this button to act something other than decorative, a callback
   * function must be passed in.
   *
   * @param listener the callback function
   */
  public void addAddButton(AddActionListener listener) {
    // A null listener adds nothing and only prints a message. The same applies to every add*Button
    // method below.
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnAddListener == null) {
      myOnAddListener = listener;
      // Buttons are appended in call order, so the order of add*Button calls sets their
      // left-to-right order in the bar.
      myRestPanel.add(myAddButton);
      myAddButton.addActionListener(this);
      // Lets Enter or Space click this button while it has focus. See ButtonKeyListener.
      myAddButton.addKeyListener(myKeyListener);
      // Requests focus for this panel, not for the new button.
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters " + "for one listener per button");
    }
  }

  /**
   * This method is used to add an Advanced button onto the panel.  Note, in
   * order for this button to act something other than decorative, a callback
   * function must be passed in.
   *
   * @param listener the callback function
   */
  public void addAdvancedButton(AdvancedActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnAdvancedListener == null) {
      myOnAdvancedListener = listener;
      myRestPanel.add(myAdvancedButton);
      myAdvancedButton.addActionListener(this);
      myAdvancedButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add an Apply button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function.
   */
  public void addApplyButton(ApplyActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnApplyListener == null) {
      myOnApplyListener = listener;
      myRestPanel.add(myApplyButton);
      myApplyButton.addActionListener(this);
      myApplyButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add a Back button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function.
   */
  public void addBackButton(BackActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnBackListener == null) {
      myOnBackListener = listener;
      myRestPanel.add(myBackButton);
      myBackButton.addActionListener(this);
      myBackButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * Adds a new button to the panel, with the given listener.
   *
   */
  public void addButton(int buttonType, ActionListener listener) {
    // The listener argument is registered directly on the button and is not stored. Unlike the
    // add*Button methods, this one adds no key listener and has no repeat guard. Each call
    // registers the listener once more on the button, so one click is handled once per call.
    switch (buttonType) {
    case HELP_BUTTON:
      // Help goes to myHelpPanel on the left. Every other type goes to myRestPanel.
      myHelpPanel.add(myHelpButton);
      myHelpButton.addActionListener(listener);
      break;
    case REFRESH_BUTTON:
      myRestPanel.add(myRefreshButton);
      myRefreshButton.addActionListener(listener);
      break;
    case ADVANCED_BUTTON:
      myRestPanel.add(myAdvancedButton);
      myAdvancedButton.addActionListener(listener);
      break;
    case APPLY_BUTTON:
      myRestPanel.add(myApplyButton);
      myApplyButton.addActionListener(listener);
      break;
    case OK_BUTTON:
      myRestPanel.add(myOkButton);
      myOkButton.addActionListener(listener);
      break;
    case CANCEL_BUTTON:
      myRestPanel.add(myCancelButton);
      myCancelButton.addActionListener(listener);
      break;
    case CLOSE_BUTTON:
      myRestPanel.add(myCloseButton);
      myCloseButton.addActionListener(listener);
      break;
    case BACK_BUTTON:
      myRestPanel.add(myBackButton);
      myBackButton.addActionListener(listener);
      break;
    case NEXT_BUTTON:
      myRestPanel.add(myNextButton);
      myNextButton.addActionListener(listener);
      break;
    case ADD_BUTTON:
      myRestPanel.add(myAddButton);
      myAddButton.addActionListener(listener);
      break;
    case EDIT_BUTTON:
      myRestPanel.add(myEditButton);
      myEditButton.addActionListener(listener);
      break;
    case DELETE_BUTTON:
      myRestPanel.add(myDeleteButton);
      myDeleteButton.addActionListener(listener);
      break;
    default:
      // An unknown type adds nothing.
      System.err.println("Invalid button type.");
      break;
    }
  }

  /**
   * Adds a component to the bottom of a dialog box
   *
   * @param p      The panel placed above the status bar.
   * @param status The status bar itself.
   * @param d      The dialog box.
   */
  public void addButtonStatusPanel(JPanel p, JPanel status, JDialog d) {
    // A new wrapper is built on every call. Placing it at SOUTH takes that region over from any
    // earlier SOUTH component. The default JDialog content pane uses BorderLayout, so the
    // constraint applies.
    Container southPanel = new JPanel();
    southPanel.setLayout(new BorderLayout());
    d.getContentPane().add(southPanel, BorderLayout.SOUTH);

    // status takes the bottom edge and p fills the rest, so p sits directly above the status bar.
    southPanel.add(status, BorderLayout.SOUTH);
    southPanel.add(p, BorderLayout.CENTER);
  }

  /**
   * This method adds a status bar to a window.
   *
   * @param statusPanel The panel on which to place the status bar.
   * @param status      The status bar itself.
   * @param f           The main window.
   */
  public void addButtonStatusPanel(JPanel statusPanel, JPanel status, JFrame f) {
    Container southPanel = new JPanel();
    southPanel.setLayout(new BorderLayout());
    // Same arrangement as the JDialog form. It relies on the frame's default BorderLayout content
    // pane.
    f.getContentPane().add(southPanel, BorderLayout.SOUTH);

    southPanel.add(status, BorderLayout.SOUTH);
    southPanel.add(statusPanel, BorderLayout.CENTER);
  }

  /**
   * This method adds a status bar to a panel.
   *
   * @param statusPanel The panel on which to place the status bar.
   * @param status      The status bar itself.
   * @param p           The panel.  Usually the main window.
   */
  public void addButtonStatusPanel(JPanel statusPanel, JPanel status, JPanel p) {
    // The SOUTH constraint only positions the wrapper if p uses BorderLayout. A JPanel's default
    // FlowLayout ignores it.
    Container southPanel = new JPanel();
    southPanel.setLayout(new BorderLayout());
    p.add(southPanel, BorderLayout.SOUTH);

    southPanel.add(status, BorderLayout.SOUTH);
    southPanel.add(statusPanel, BorderLayout.CENTER);
  }

  /**
   * This method is used to add an Cancel button onto the panel.  Note, in
   * order for this button to have any affect on user operations, a callback
   * function must be passed in.
   *
   * @param listener the callback function
   */
  public void addCancelButton(CancelActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnCancelListener == null) {
      myOnCancelListener = listener;
      myRestPanel.add(myCancelButton);
      myCancelButton.addActionListener(this);
      myCancelButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add a Close button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function
   */
  public void addCloseButton(CloseActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnCloseListener == null) {
      myOnCloseListener = listener;
      myRestPanel.add(myCloseButton);
      myCloseButton.addActionListener(this);
      myCloseButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add a Delete button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function.
   */
  public void addDeleteButton(DeleteActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnDeleteListener == null) {
      myOnDeleteListener = listener;
      myRestPanel.add(myDeleteButton);
      myDeleteButton.addActionListener(this);
      myDeleteButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add an Edit button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function.
   */
  public void addEditButton(EditActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnEditListener == null) {
      myOnEditListener = listener;
      myRestPanel.add(myEditButton);
      myEditButton.addActionListener(this);
      myEditButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add a Help button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function
   */
  public void addHelpButton(HelpActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnHelpListener == null) {
      myOnHelpListener = listener;
      myHelpPanel.add(myHelpButton);
      myHelpButton.addActionListener(this);
      myHelpButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add an Next button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function
   */
  public void addNextButton(NextActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnNextListener == null) {
      myOnNextListener = listener;
      myRestPanel.add(myNextButton);
      myNextButton.addActionListener(this);
      myNextButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add an Ok button onto the panel.  Note, in order
   * for this button to have any affect on user operations, a callback function
   * must be passed in.
   *
   * @param listener the callback function
   */
  public void addOkButton(OkActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnOkListener == null) {
      myOnOkListener = listener;
      myRestPanel.add(myOkButton);
      myOkButton.addActionListener(this);
      myOkButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to add an Refresh button onto the panel.  Note, in
   * order for this button to have any affect on user operations, a callback
   * function must be passed in.
   *
   * @param listener the callback function
   */
  public void addRefreshButton(RefreshActionListener listener) {
    if (listener == null) {
      System.out.println("Null listener given to standard buttons");
    }
    else if (myOnRefreshListener == null) {
      myOnRefreshListener = listener;
      myRestPanel.add(myRefreshButton);
      myRefreshButton.addActionListener(this);
      myRefreshButton.addKeyListener(myKeyListener);
      requestFocus();
    }
    else {
      System.out.println("Standard buttons only caters for one listener per button");
    }
  }

  /**
   * This method is used to retrieve a handle to the Add button.
   *
   * @return The Add Button.
   */
  public JButton getAddButton() {
    return (myAddButton);
  }

  /**
   * This method is used to retrieve a handle to the Advanced button.
   *
   * @return The Advanced Button.
   */
  public JButton getAdvancedButton() {
    return (myAdvancedButton);
  }

  /**
   * This method is used to retrieve a handle to the Apply button.
   *
   * @return The Apply Button.
   */
  public JButton getApplyButton() {
    return (myApplyButton);
  }

  /**
   * This method is used to retrieve a handle to the Back button.
   *
   * @return The Back Button.
   */
  public JButton getBackButton() {
    return (myBackButton);
  }

  /**
   * This method is used to retrieve a handle to the Cancel button.
   *
   * @return The Cancel Button.
   */
  public JButton getCancelButton() {
    return (myCancelButton);
  }

  /**
   * This method is used to retrieve a handle to the Close button.
   *
   * @return The Close Button.
   */
  public JButton getCloseButton() {
    return (myCloseButton);
  }

  /**
   * This method is used to retrieve a handle to the Delete button.
   *
   * @return The Delete Button.
   */
  public JButton getDeleteButton() {
    return (myDeleteButton);
  }

  /**
   * This method is used to retrieve a handle to the Edit button.
   *
   * @return The Edit Button.
   */
  public JButton getEditButton() {
    return (myEditButton);
  }

  /**
   * This method is used to retrieve a handle to the Help button.
   *
   * @return The Help Button.
   */
  public JButton getHelpButton() {
    return (myHelpButton);
  }

  /**
   * This method is used to retrieve a handle to the Next button.
   *
   * @return The Next Button.
   */
  public JButton getNextButton() {
    return (myNextButton);
  }

  /**
   * This method is used to retrieve a handle to the Ok button.
   *
   * @return The Ok Button.
   */
  public JButton getOkButton() {
    return (myOkButton);
  }

  /**
   * This method is used to retrieve a handle to the Refresh button.
   *
   * @return The Refresh Button.
   */
  public JButton getRefreshButton() {
    return (myRefreshButton);
  }

  /**
   * This method associates a button with the next control on the form.
   *
   * @param button The button to be focussed on.
   * @param c      The next component to be focussed on.
   */
  public void setNextFocusableComponent(JButton button, Component c) {
    // Sets only this button's forward focus target. Other components keep their own traversal
    // order.
    button.setNextFocusableComponent(c);
  }

  /**
   * Nested inside StandardButtons so it can read the private button fields through owner.
   */
  private static class ButtonKeyListener extends KeyAdapter {
    private final StandardButtons owner;

    ButtonKeyListener(StandardButtons owner) {
      this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
      // Compares the typed character with VK_ENTER and VK_SPACE, whose values equal the characters
      // '\n' and ' '. So Enter and Space presses match, and other keys are ignored.
      if ((e.getKeyChar() == KeyEvent.VK_ENTER) || (e.getKeyChar() == KeyEvent.VK_SPACE)) {
        // At most one button has focus, so the order of these checks does not change which button
        // is clicked. doClick fires the button's action listeners, which routes the press through
        // actionPerformed.
        if (owner.myHelpButton.hasFocus()) {
          owner.myHelpButton.doClick();
        }
        else if (owner.myRefreshButton.hasFocus()) {
          owner.myRefreshButton.doClick();
        }
        else if (owner.myAdvancedButton.hasFocus()) {
          owner.myAdvancedButton.doClick();
        }
        else if (owner.myApplyButton.hasFocus()) {
          owner.myApplyButton.doClick();
        }
        else if (owner.myOkButton.hasFocus()) {
          owner.myOkButton.doClick();
        }
        else if (owner.myCancelButton.hasFocus()) {
          owner.myCancelButton.doClick();
        }
        else if (owner.myCloseButton.hasFocus()) {
          owner.myCloseButton.doClick();
        }
        else if (owner.myBackButton.hasFocus()) {
          owner.myBackButton.doClick();
        }
        else if (owner.myNextButton.hasFocus()) {
          owner.myNextButton.doClick();
        }
        else if (owner.myAddButton.hasFocus()) {
          owner.myAddButton.doClick();
        }
        else if (owner.myEditButton.hasFocus()) {
          owner.myEditButton.doClick();
        }
        else if (owner.myDeleteButton.hasFocus()) {
          owner.myDeleteButton.doClick();
        }
      }
    }
  }

}
