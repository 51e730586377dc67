/*
 * Offers a graph wizard step that picks resource consumers automatically. A number box limited to
 * 1 through 20, starting at 10, sets how many consumers to pick. Two grouped radio buttons choose
 * highest or lowest, with lowest selected at the start. startGraph overrides the base no-op and
 * passes both choices to the graph information's getConsumers.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.swing.DefaultNumberAdjusterBoxModel;
import com.fendevex.swing.NumberAdjusterBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** The AutomaticSelectionWizard is a step in the GraphWizard.
 *  It lets the user choose how many resource consumers are picked
 *  automatically for the graph, and by which criterion.
 *
 *  @see com.fendevex.armtech.gui.guigraph.GraphWizard
 *  @see com.fendevex.armtech.gui.guigraph.AbstractWizardPanel
 */
public class AutomaticSelectionWizard extends AbstractWizardPanel {

    /**
     * Used only to end the focus chain at the wizard's own first focus component.
     */
    private GraphWizard myParent;
    private JRadioButton myHighest;
    private JRadioButton myLowest;
    private NumberAdjusterBox myNumberBox;
    private DefaultNumberAdjusterBoxModel myNumberBoxModel;
    private boolean myIsProcessRequest;

    private static final Font RADIO_FONT = new Font("Dialog", Font.PLAIN, 10);

    JPanel myContentPanel;


    /**
     * Header and then content: super has set the BorderLayout, so the content lands in CENTER
     * below the header in NORTH.
     */
    public AutomaticSelectionWizard(GraphInstanceInformation aGraphInfo, GraphWizard aParent) {
        super(aGraphInfo);
        myParent = aParent;
        setupHeader();
        setupContent();
    }

    /**
     * The count box receives focus first when this step is shown.
     */
    public JComponent getFirstFocusComponent() {
        return myNumberBox;
    }

    private void setupContent() {
        // A single-column grid: each added component takes one equal-height row, and the empty
        // JPanel added below serves as a blank spacer row.
        myContentPanel = new JPanel(new GridLayout(0,1));

        MultilineLabel topLabel = new MultilineLabel(myGraphBundle.getString("wizard_automatic_counsumer_count"));
        topLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        myContentPanel.add(topLabel);

        myNumberBoxModel = new DefaultNumberAdjusterBoxModel();
        // Bounds 1 to 20 with a start value of 10, so startGraph gets a count in that range.
        myNumberBoxModel.setMinimum(new Integer(1));
        myNumberBoxModel.setMaximum(new Integer(20));
        myNumberBoxModel.setValue(new Integer(10));
        myNumberBox = new NumberAdjusterBox(myNumberBoxModel);
        myNumberBox.setBorder(BorderFactory.createEtchedBorder());
        myNumberBox.setPreferredSize(new Dimension(60,25));
        JPanel numberPanel = new JPanel(new BorderLayout());
        numberPanel.add(myNumberBox, BorderLayout.WEST);
        myContentPanel.add(numberPanel);

        myContentPanel.add(new JPanel());

        topLabel = new MultilineLabel(myGraphBundle.getString("wizard_automatic_selection_criteria"));
        topLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        myContentPanel.add(topLabel);

        myHighest = new JRadioButton (myGraphBundle.getString("wizard_automatic_selection_highest"));
        myHighest.setFont(RADIO_FONT);
        myContentPanel.add(myHighest);

        // Passing true preselects lowest, so one criterion is selected before the user acts.
        myLowest = new JRadioButton (myGraphBundle.getString("wizard_automatic_selection_lowest"),true);
        myLowest.setFont(RADIO_FONT);
        myContentPanel.add(myLowest);

        // Tab order runs count box, highest, lowest, then whatever myParent.getFirstFocusComponent
        // returns at construction time.
        myNumberBox.setNextFocusableComponent(myHighest);
        myHighest.setNextFocusableComponent(myLowest);
        myLowest.setNextFocusableComponent(myParent.getFirstFocusComponent());

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(20,25,0,0));
        contentPanel.add(myContentPanel, BorderLayout.NORTH);

        add(contentPanel, BorderLayout.CENTER);

        // Grouping makes the two radio buttons mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(myHighest);
        group.add(myLowest);
    }

    private void setupHeader() {
        myTopHeading = myGraphBundle.getString("wizard_automatic_selection_message_title");
        myTopMessage = myGraphBundle.getString("wizard_automatic_selection_message");
        setupTopPanel();
    }

    /**
     * Highest is coded as 1 and lowest as 0; for example, highest with the box at 5 calls
     * getConsumers(1, 5).
     */
    public void startGraph() {
        myGraphInfo.getConsumers((myHighest.isSelected() ? 1 : 0), myNumberBoxModel.getValue().intValue());
    }



}
