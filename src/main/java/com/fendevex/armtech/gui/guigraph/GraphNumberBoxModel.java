package com.fendevex.armtech.gui.guigraph;

import com.fendevex.swing.DefaultNumberAdjusterBoxModel;

/**
 * The GraphNumberBoxModel is a specific extension of the
 * DefaultNumberAdjusterBoxModel for use with Graph Panels.<br>
 *
 */
public class GraphNumberBoxModel extends DefaultNumberAdjusterBoxModel {
    /**
     * A GraphNumberBoxModel is constructed with all the default
     * values.
     */    
    public GraphNumberBoxModel() {
        super();
    }
    // end of constructor

    /**
     * @param pPrecision an int value which determines whether a value
     * of type Long or type Double is held inside this class. A
     * number > 0 indicates that a Double is used and a number <= 0
     * indicates that a Long is used. A number greater than zero
     * indicates the number of places after the decimal point that
     * should be displayed.
     */

    public GraphNumberBoxModel(int pPrecision) {
        super(pPrecision);
    }
    // end of constructor

    /**
     * setPrecision method determines the modus of operation for the
     * Long/Double conversion. A number > 0 indicates that a Double
     * is used and a number <= 0 indicates that a Long is used.
     *
     * @param pPrecision a number > 0 indicates that a Double is used
     * and a number <= 0 indicates that a Long is used.
     */
    public void setPrecision(int pPrecision) {
        // Negative precision is clamped to 0, so every value <= 0 selects Long mode.
        myPrecision = ((pPrecision > 0) ? pPrecision : 0);
        // The stored value is not converted to the new mode here; it takes that mode only on the
        // next setValue.
        fireNumberAdjusterBoxModelEvent();
    }
    // end of setPrecision

    /**
     * setValue method is used to set the internal value
     * 
     * @param pValue the number that is to be set for the model.
     * @param pFlag a flag determining whether events should be fired or not.
     * If pFlag is true, then events are fired.
     */
    public void setValue(Number pValue, boolean pFlag) {
        // pValue must not be null. With precision 2, 3.456 is stored as Double 3.456, since
        // precision only limits the digits displayed. With precision 0, 3.9 becomes Long 3.
        if (myPrecision > 0) {
            myValue = new Double(pValue.doubleValue());
        } else {
            myValue = new Long(pValue.longValue());
        }

        // With pFlag false the value changes without notifying listeners.
        if (pFlag == true) {
            fireNumberAdjusterBoxModelEvent();
        }
    }
    // end of method.

}
