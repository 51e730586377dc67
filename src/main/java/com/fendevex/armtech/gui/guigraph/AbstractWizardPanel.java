/*
 * Builds the shared frame of a graph wizard step. The constructor takes the graph and button
 * bundles from the GraphInstanceInformation and sets a BorderLayout. A subclass assigns
 * myTopHeading and myTopMessage and then calls setupTopPanel, which puts a white heading band with
 * the wizard image in the NORTH region; its own content goes to CENTER. setupButtonPanel would put
 * the Help, Back, Next and Cancel row in SOUTH. OLDactionPerformed handles Help and Cancel only,
 * and startGraph is a no-op hook for subclasses.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;

/** This is an abstract superclass for wizard panels in a graph window.
  */
public abstract class AbstractWizardPanel extends JPanel {

    /**
     * setupTopPanel reads these when it builds the labels, so they must be set before that call;
     * assigning them later does not change the labels already shown.
     */
    protected String myTopHeading;
    protected String myTopMessage;

    /**
     * Both bundles are fetched once in the constructor and reused for every label and button text.
     */
    protected GraphInstanceInformation myGraphInfo;
    protected ResourceBundle myGraphBundle;
    protected ResourceBundle myButtonBundle;

    /**
     * One small plain font shared by all four buttons.
     */
    private static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 10);

    /**
     * Set only by setupButtonPanel; OLDactionPerformed compares event sources against these
     * references.
     */
    JButton myHelpButton;
    JButton myBackButton;
    JButton myNextButton;
    JButton myCancelButton;

    // cached class used to locate the wizard image resource
    static Class imageClass;

    /**
     * aGraphInfo must not be null, because its bundles are read at once; the BorderLayout is what
     * gives the NORTH, SOUTH and CENTER regions their meaning for the setup methods and
     * subclasses.
     */
    protected AbstractWizardPanel(GraphInstanceInformation aGraphInfo) {
        myGraphInfo = aGraphInfo;
        myGraphBundle = myGraphInfo.getGraphBundle();
        myButtonBundle = myGraphInfo.getButtonBundle();
        setLayout(new BorderLayout());
    }

    /**Performs actions associated with the buttons.
     *@param e The event representing the command
     */
    public void OLDactionPerformed(ActionEvent e) {

        // Help opens the help screen with a localized title and a fixed page, Cancel disposes the
        // graph, and any other source, such as Back or Next, falls through with no action.
        Object source=e.getSource();
        if (source.equals(myHelpButton)) {
            GuiManager.getInstance().getWindowManager().showHelpScreen(
                    myGraphBundle.getString("help_title"),
                    "graph_view_wizard.html");
        }
        else if (source.equals(myCancelButton)) {
            myGraphInfo.disposeGraph();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * setupTopPanel can resolve the image class without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch ( ClassNotFoundException ex ) {
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }

    /** This method returns the component on the wizard panel
      * which should be focused by default. Therefore each wizard
      * panel must return a default focus component.
      */
    public abstract JComponent getFirstFocusComponent();

    /**
     * The lower area has a separator across the top, Help alone at WEST, and Back, Next and Cancel
     * at EAST; GridLayout(1,0) puts them in one row of equal-width cells with a 3-pixel gap.
     */
    private void setupButtonPanel() {
        Container lowerPanel = new JPanel(new BorderLayout());

        Container helpPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        Container helpGPanel = new JPanel(new GridLayout(1,0));

        Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        GridLayout bg = new GridLayout(1,0);
        bg.setHgap(3);
        Container ButtonGPanel= new JPanel(bg);

        //help button is placed on the left, in its own
        //flow layout apart from the other buttons
        myHelpButton=new JButton(myButtonBundle.getString("Help"));
        // Each mnemonic entry must be stored as an Integer object, since getObject is cast
        // directly; a String value here would throw ClassCastException.
        myHelpButton.setMnemonic(((Integer)myButtonBundle.getObject("HelpMn")).intValue());
        myHelpButton.setFont(TEXT_FONT);
        helpGPanel.add(myHelpButton);

        myBackButton=new JButton(myButtonBundle.getString("Back"));
        myBackButton.setMnemonic(((Integer)myButtonBundle.getObject("BackMn")).intValue());
        myBackButton.setFont(TEXT_FONT);
        ButtonGPanel.add(myBackButton);

        myNextButton=new JButton(myButtonBundle.getString("Next"));
        myNextButton.setMnemonic(((Integer)myButtonBundle.getObject("NextMn")).intValue());
        myNextButton.setFont(TEXT_FONT);
        ButtonGPanel.add(myNextButton);

        myCancelButton=new JButton(myButtonBundle.getString("Cancel"));
        myCancelButton.setMnemonic(((Integer)myButtonBundle.getObject("CancelMn")).intValue());
        myCancelButton.setFont(TEXT_FONT);
        // Moving focus on from Cancel wraps back to Help, closing the tab cycle over the four
        // buttons.
        myCancelButton.setNextFocusableComponent(myHelpButton);
        ButtonGPanel.add(myCancelButton);

        helpPanel.add(helpGPanel);
        buttonPanel.add(ButtonGPanel);

        lowerPanel.add(new JSeparator(), BorderLayout.NORTH);
        lowerPanel.add(helpPanel, BorderLayout.WEST);
        lowerPanel.add(buttonPanel, BorderLayout.EAST);

        add(lowerPanel, BorderLayout.SOUTH);
    }

    /**
     * Adds the heading band to NORTH; call it only after myTopHeading and myTopMessage hold their
     * texts.
     */
    protected void setupTopPanel() {
        JPanel topPanel = new JPanel(new GridLayout(1,0));
        topPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        JPanel lineP = new JPanel(new BorderLayout());
        lineP.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        lineP.setBackground(Color.white);

        JPanel upperP = new JPanel(new BorderLayout());
        upperP.setBorder(BorderFactory.createEmptyBorder(5,10,5,5));
        upperP.setBackground(Color.white);

        JLabel headerlabel = new JLabel(myTopHeading);
        headerlabel.setForeground(Color.black);
        upperP.add(headerlabel, BorderLayout.NORTH);

        MultilineLabel messageArea = new MultilineLabel (myTopMessage);
        messageArea.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        messageArea.setBackground(Color.white);

        upperP.add(messageArea, BorderLayout.CENTER);

        JPanel rightP = new JPanel(new BorderLayout());
        rightP.setBackground(Color.white);
        rightP.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        Class c;
        // The Class is looked up on the first call and cached in the static field, so later panels
        // reuse it.
        c = (imageClass != null) ? imageClass :
                (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"));

        // getResource resolves the image name relative to the package of that class.
        Icon wizardIcon = new ImageIcon(c.getResource("graphview.gif"));

        JLabel wizardImage = new JLabel(wizardIcon);
        rightP.add(wizardImage, BorderLayout.NORTH);
        lineP.add(rightP, BorderLayout.EAST);
        // Added without a constraint, so the text goes to CENTER and takes the width the image at
        // EAST leaves.
        lineP.add(upperP);
        topPanel.add(lineP);

        add(topPanel,BorderLayout.NORTH);
    }

    /** this does nothing, but is overridden in
     *  AutomaticSelectionWizard
     */
     public void startGraph() {
     }

}
