/*
 * Shows one row per series of the frame's graph model in a three-column table (visibility check
 * box, color swatch, name) and lets the user toggle visibility, pick a color or open a properties
 * window. Mouse presses, clicks and releases select a row, show the popup menu when the event is a
 * popup trigger, and notify registered ChangeListeners. A release over column 0 pushes that row's
 * visibility to the graph model. The popup actions all read the selected row, so a row must be
 * selected before they run, and the visibility item is relabeled Hide or Show from that row's
 * state just before the menu appears.
 */
package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.swing.graph.DefaultGraphModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A pane which shows and allows users to change all the consumers' visibility status.
 *
 */
public class ConsumerTable extends JPanel implements MouseListener, PopupMenuListener, ActionListener {

    // ************************************************************************
    // Instance Variables
    // ************************************************************************

    private JTable myData;
    private JPopupMenu myPopup;
    private JMenuItem myVisibleItem;
    private JMenuItem myColorItem;
    private JMenuItem myPropertiesItem;
    private DefaultGraphModel myModel;
    /**
     * Supplies the menu and graph resource bundles and the consumer type used when opening the
     * properties window.
     */
    private GraphInstanceInformation myInfo;
    /**
     * Holds the ChangeListener registrations that fireChangeListener notifies after each mouse
     * press and click.
     */
    private EventListenerList myListenerList;

    // ************************************************************************
    // Constructors
    // ************************************************************************

    public ConsumerTable(GraphFrame frame) {
        super();

        // The cast requires the frame's graph to use a DefaultGraphModel, whose setSeriesColor and
        // setSeriesVisible are called later.
        myModel = (DefaultGraphModel) frame.getGraph().getModel();
        myInfo = frame.getGraphInfo();
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // Replaces the look-and-feel default for the focused-cell border with an empty one, so
        // tables that read this default afterwards show no focus outline.
        UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createEmptyBorder());

        ConsumerTableModel tablemodel = new ConsumerTableModel();
        // setModel also registers the table model as a graph model listener, so series added or
        // removed refresh the rows.
        tablemodel.setModel(myModel);
        myData = new JTable(tablemodel);

        // Color values in column 1 are drawn by ColorRenderer; the Class object is looked up once
        // and cached in the static colorClass field.
        myData.setDefaultRenderer(colorClass != null ? colorClass : (colorClass = loadClass("java.awt.Color")), new ColorRenderer());

        myData.setShowGrid(false);
        myData.setTableHeader(null);
        myData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        myData.setCellSelectionEnabled(false);
        myData.setIntercellSpacing(new Dimension(0, 0));
        // The check box and color columns are capped at 24 pixels so the remaining width goes to
        // the name column.
        myData.getColumnModel().getColumn(0).setMaxWidth(24);
        myData.getColumnModel().getColumn(1).setMaxWidth(24);
        myData.sizeColumnsToFit(3);
        myData.addMouseListener(this);
        add(new JScrollPane(myData));

        // Setup popup menu
        myPopup = new JPopupMenu();
        myPopup.addPopupMenuListener(this);

        // Starts as Hide; popupMenuWillBecomeVisible switches it to Show when the selected series
        // is hidden.
        myVisibleItem = new JMenuItem(myInfo.getMenuBundle().getString("Hide"));
        myVisibleItem.addActionListener(this);
        myPopup.add(myVisibleItem);
        myPopup.addSeparator();

        myColorItem = new JMenuItem(myInfo.getMenuBundle().getString("Color"));
        myColorItem.addActionListener(this);
        myPopup.add(myColorItem);

        myPropertiesItem = new JMenuItem(myInfo.getMenuBundle().getString("Consumer_Properties"));
        myPropertiesItem.addActionListener(this);
        myPopup.add(myPropertiesItem);

        myListenerList = new EventListenerList();

    }

    // ************************************************************************
    // Public Methods
    // ************************************************************************

    public void actionPerformed(ActionEvent e) {
        Color color;
        int row;

        // Flips column 0 through the table model, which sets the series' visibility, then
        // visibilityChanged sends that new value to the graph model by consumer id.
        if (e.getSource().equals(myVisibleItem)) {
            row = myData.getSelectedRow();
            Boolean vis = (Boolean) myData.getValueAt(row, 0);
            myData.setValueAt(new Boolean(!vis.booleanValue()), row, 0);
            visibilityChanged(row);
        } else if (e.getSource().equals(myColorItem)) {
            row = myData.getSelectedRow();
            color = (Color) myData.getValueAt(row, 1);
            // showDialog returns null when the user cancels, and in that case nothing is written.
            color = JColorChooser.showDialog(this, myInfo.getGraphBundle().getString("consumer_color"), color);
            if (color != null) {
                // The table model stores nothing for column 1 and only fires a cell update, so the
                // color is actually changed by setSeriesColor on the graph model.
                myData.setValueAt(color, row, 1);
                myModel.setSeriesColor(((ConsumerTableModel) myData.getModel()).getConsumerId(row), color);
            }
            repaint();
        } else if (e.getSource().equals(myPropertiesItem)) {
            // With a null frame nothing is reported if no row is selected.
            showConsumerPropertiesDialog(null);
        }
    }

    /**
     * Add the specified list of ChangeListener's.
     */
    public void addChangeListener(ChangeListener listener) {
        // Listeners are stored under the ChangeListener class key, which fireChangeListener relies
        // on when it casts each entry.
        myListenerList.add(changeListenerClass != null ? changeListenerClass : (changeListenerClass = loadClass("javax.swing.event.ChangeListener")), listener);
    }

    /**
     * Both Class fields start null and are filled by loadClass on first use, then reused.
     */
    static Class changeListenerClass;
    static Class colorClass;
    /**
     * Loads the named class, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        Class classReference = null;
        try {
            classReference = Class.forName(className);
        }
        catch(ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
        return classReference;
    }

    /**
     * Fire a ChangeEvent to all the listeners.
     */
    private void fireChangeListener()
    {
        Object list [] = myListenerList.getListenerList();

        ChangeEvent changeEvent = new ChangeEvent(this);

        // getListenerList returns alternating class and listener entries, so the loop steps by two
        // from the last pair and calls the listener at each odd index; listeners added later are
        // notified first.
        for (int i = (list.length) - 2; i >= 0; i -= 2) {
            ((ChangeListener) list [i + 1]).stateChanged(changeEvent);
        }
    }

    public int getConsumerCount() {
        return myData.getRowCount();
    }

    public boolean isSelected() {
        // getSelectedRow returns -1 when no row is selected.
        return (myData.getSelectedRow() >= 0);
    }

    /**
     * Used to show consumer information and allow property modification.
     */
    public void mouseClicked(MouseEvent e) {
        showPopup(e);
        fireChangeListener();
    }

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {
        int row, col;

        // Check for right click
        if (e.isMetaDown()) {
            row = myData.rowAtPoint(e.getPoint());
            col = myData.columnAtPoint(e.getPoint());
            myData.setColumnSelectionInterval(col, col);
            myData.setRowSelectionInterval(row, row);
            showPopup(e);
            fireChangeListener();
        } else {
            showPopup(e);
            fireChangeListener();
        }
    }

    public void mouseReleased(MouseEvent e) {
        int row;

        showPopup(e);
        row = myData.getSelectedRow();
        // Releasing with a row selected in the check-box column sends that row's current
        // visibility to the graph model.
        if (row >= 0) {
            if (myData.getSelectedColumn() == 0) {
                visibilityChanged(row);
            }
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {}

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // Reads the selected row's visibility to choose the label; showPopup only shows the menu
        // when a row is selected.
        Boolean bool = (Boolean) myData.getValueAt(myData.getSelectedRow(), 0);
        if (bool.booleanValue()) {
            myVisibleItem.setText(myInfo.getMenuBundle().getString("Hide"));
        } else {
            myVisibleItem.setText(myInfo.getMenuBundle().getString("Show"));
        }
    }

    public void showConsumerPropertiesDialog(GraphFrame frame) {

        int selectedRow = myData.getSelectedRow();
        // Also checks the upper bound, so a selected index at or past the current row count does
        // not open the window.
        if (selectedRow >= 0 && selectedRow < this.getConsumerCount()) {

            final ConsumerTableModel model = (ConsumerTableModel) myData.getModel();
            final String consumerId = model.getConsumerId(selectedRow);
            final GuiManager manager = GuiManager.getInstance();

            // Converts the graph's consumer type to a resource consumer type and opens the
            // properties window for the selected consumer id.
            manager.getWindowManager().showConsumerPropertiesWindow(manager.getResourceConsumerType(this.myInfo.getConsumerType()), consumerId);

        } else {
            // no consumer selected so indicate this in the status bar
            if (frame != null) {
                frame.setStatusBarText((String) LocaleManager.getGeneralBundle().getObject("no_rc_selected"), true);
            }
        }
    }

    // ************************************************************************
    // Private Methods
    // ************************************************************************

    /**
     * Checks if the popup meu must be displayed.
     */
    private void showPopup(MouseEvent e) {
        // Press, release and click all call this because which mouse event reports the popup
        // trigger differs between platforms; a row must already be selected, and the row under the
        // pointer then becomes the selection.
        if ((e.isPopupTrigger()) && (myData.getSelectedRow() >= 0)) {
            int row = myData.rowAtPoint(e.getPoint());
            myData.columnAtPoint(e.getPoint());
            myData.setRowSelectionInterval(row, row);
            myPopup.show(myData, e.getX(), e.getY());
        }
    }

    /**
     * Handle the visibility change.
     */
    private void visibilityChanged(int row) {
        // Takes the series id from the row and passes column 0's current value, so the graph
        // model's visibility matches what the table shows.
        myModel.setSeriesVisible(((ConsumerTableModel) myData.getModel()).getConsumerId(row), (Boolean) myData.getValueAt(row, 0));
    }

}
