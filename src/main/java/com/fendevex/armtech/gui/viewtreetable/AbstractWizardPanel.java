/*
 * Base for wizard pages that share a feeder, the locale bundles and a white header strip. The
 * constructor stores the feeder, loads the button and tree table bundles and sets a BorderLayout.
 * A subclass then assigns myTopHeading and myTopMessage and calls setupTopPanel, which places the
 * header in the NORTH region and leaves CENTER for the page content. Each subclass also names the
 * component that takes focus once the page is shown.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guigraph.MultilineLabel;
import com.fendevex.armtech.gui.panels.images.Image;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.StandardButtons;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public abstract class AbstractWizardPanel extends JPanel
{
    /**
     * Read only when setupTopPanel runs, so both must be set before that call; a later change does
     * not update a header that is already built.
     */
    protected String          myTopHeading;
    protected String          myTopMessage;
    protected StandardButtons myButtons;
    protected StatusBar       myStatusBar;
    protected ResourceBundle  myButtonBundle;
    protected ResourceBundle  myTreeTableBundle;
    protected ViewTreeTableFeeder myFeeder;
    protected Font            myTextFont;

    /**
     * User specifies the feeder for the panel. 
     */

    protected AbstractWizardPanel(ViewTreeTableFeeder aFeeder)
    {
        myFeeder = aFeeder;
        myButtonBundle = LocaleManager.getButtonBundle(); 
        myTreeTableBundle = LocaleManager.getTreeTableBundle(); 
        // BorderLayout is needed because setupTopPanel places the header with BorderLayout.NORTH.
        setLayout(new BorderLayout());
    }

    /**
     * The component serves to capture the focus after every panel is
     * displayed.
     *
     * @return a component on the wizard page
     */

    public abstract JComponent getFirstFocusComponent();

    /**
     * Builds the white header with myTopHeading, myTopMessage and the
     * tree view icon, and places it at the top of this panel.
     */
    protected void setupTopPanel(){

	// A GridLayout with one row stretches the single bordered header panel across the full width.
	JPanel topPanel = new JPanel(new GridLayout(1,0));
		
	topPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

	JPanel subTopPanel = new JPanel(new BorderLayout());
   	subTopPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));		
	subTopPanel.setBackground(Color.white);


     	JPanel textContent = new JPanel(new BorderLayout());
     	textContent.setBorder(BorderFactory.createEmptyBorder(5,10,5,5));		
     	textContent.setBackground(Color.white);


     	JComponent topLabel = new JLabel(myTopHeading);
     	topLabel.setForeground(Color.black);



     	textContent.add(topLabel,BorderLayout.NORTH);
     	MultilineLabel nextLabel = new MultilineLabel(myTopMessage); 
     	nextLabel.setBorder(BorderFactory.createEmptyBorder(0,15,0,0));	
     	nextLabel.setBackground(Color.white);
     	nextLabel.setDisabledTextColor(Color.black);
     	// The label is disabled, and its disabled text colour is set to black so the message shows
     	// in black rather than the usual disabled colour.
     	nextLabel.setEnabled(false);
		
     	textContent.add(nextLabel,BorderLayout.CENTER);				

     	JPanel iconContent = new JPanel(new BorderLayout());
     	iconContent.setBackground(Color.white);
     	iconContent.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));		
     	JLabel iconLabel = new JLabel(new ImageIcon(Image.class.getResource("treeview.gif")) );
     	iconContent.add(iconLabel,BorderLayout.NORTH);		


     	subTopPanel.add(iconContent, BorderLayout.EAST);		
     	// Added without a constraint, so BorderLayout puts the text in CENTER, where it takes the
     	// width the icon leaves.
     	subTopPanel.add(textContent);

     	topPanel.add(subTopPanel);

     	add(topPanel,BorderLayout.NORTH);


    }
}
