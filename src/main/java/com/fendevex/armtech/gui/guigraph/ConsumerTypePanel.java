package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/** The ConsumerTypePanel lets the user choose the resource consumer type
  * of a graph. It offers one radio button for each consumer type the
  * daemon knows, leaving out globals and the other nodes that are not
  * consumer types, and selects the first one to start with. A choice by
  * the user is passed on to registered change listeners.
  *
  *  @see com.fendevex.armtech.gui.guigraph.ConsumerSelectionWizard
  *  @see com.fendevex.armtech.gui.guigraph.GraphProperties
  *  @see com.fendevex.armtech.gui.guigraph.AttributeTypePanel
  *  @see com.fendevex.armtech.gui.util.ResourceConsumer
  */
public class ConsumerTypePanel extends JPanel implements ActionListener {

    /** Holds one button per type; the action command of each is the type name */
    private ButtonGroup myButtonGroup;
    private ArrayList myTypeButtons;
    private GraphInstanceInformation myGraphInfo;
    private EventListenerList myListenerList;

    /**
     * Creates the panel.
     * @param aGraphInfo GraphInstanceInformation
     * which keeps all information about the graph.
     */
    public ConsumerTypePanel(GraphInstanceInformation aGraphInfo) {
        myGraphInfo = aGraphInfo;
        myListenerList = new EventListenerList();
        setLayout(new BorderLayout());
        setupContent();
    }

    /** a type button was chosen by the user
     */
    public void actionPerformed(ActionEvent e) {
        fireChangeListener();
    }

    /** add a listener that is notified when the user chooses a type
     *@param listener ChangeListener
     */
    public void addChangeListener(ChangeListener listener) {
        myListenerList.add(ChangeListener.class, listener);
    }

    private void fireChangeListener() {
        Object[] listeners = myListenerList.getListenerList();
        ChangeEvent event = new ChangeEvent(this);
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((ChangeListener) listeners[i + 1]).stateChanged(event);
        }
    }

    /** returns the button of the selected type, or null if the daemon
     *  listed no consumer type
     */
    public JComponent getFirstFocusComponent() {
        for (int i = 0; i < myTypeButtons.size(); i++) {
            JRadioButton button = (JRadioButton) myTypeButtons.get(i);
            if (button.isSelected()) {
                return button;
            }
        }
        return null;
    }

    /** returns the name of the selected consumer type, such as "users",
     *  or null if the daemon listed no consumer type
     */
    public String getSelection() {
        ButtonModel selected = myButtonGroup.getSelection();
        return (selected != null) ? selected.getActionCommand() : null;
    }

    /** selects a consumer type by its name; null or an unknown name keeps
     *  the current selection
     */
    public void setSelection(String consumerType) {
        for (int i = 0; i < myTypeButtons.size(); i++) {
            JRadioButton button = (JRadioButton) myTypeButtons.get(i);
            if (button.getActionCommand().equalsIgnoreCase(consumerType)) {
                button.setSelected(true);
            }
        }
    }

    private void setupContent() {
        ResourceBundle graphBundle = myGraphInfo.getGraphBundle();
        JLabel helpLabel = new JLabel(graphBundle.getString("consumer_type_panel_message"));
        helpLabel.setForeground(Color.black);
        helpLabel.setBorder(BorderFactory.createEmptyBorder(10,25,10,10));
        add(helpLabel, BorderLayout.NORTH);

        // Two to a row keeps all nine types within the wizard's height and width.
        JPanel typePanel = new JPanel(new GridLayout(0,2));
        myButtonGroup = new ButtonGroup();
        myTypeButtons = new ArrayList();
        ArrayList consumerList = GuiManager.getInstance().getResourceConsumerTypesList();
        for (int i = 0; i < consumerList.size(); i++) {
            ResourceConsumer consumer = (ResourceConsumer) consumerList.get(i);
            int type = consumer.getType();
            // Only the types from users to threads have a text, e.g. "consumer_type_ug".
            if (type >= ResourceConsumer.USER && type <= ResourceConsumer.THREAD) {
                JRadioButton button = new JRadioButton(
                    graphBundle.getString("consumer_type_" + consumer.getShortName().toLowerCase()),
                    myTypeButtons.isEmpty());
                button.setActionCommand(consumer.getName());
                button.addActionListener(this);
                myButtonGroup.add(button);
                myTypeButtons.add(button);
                typePanel.add(button);
            }
        }
        JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        leftPanel.setBorder(BorderFactory.createEmptyBorder(0,25,0,0));
        leftPanel.add(typePanel);
        add(leftPanel, BorderLayout.CENTER);
    }
}
