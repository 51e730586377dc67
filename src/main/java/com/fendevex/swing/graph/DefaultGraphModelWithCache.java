/*
 * Adds a package-visible hash map field to the default graph model and defines no behaviour of its
 * own.
 */
package com.fendevex.swing.graph;

import java.util.HashMap;

public class DefaultGraphModelWithCache extends DefaultGraphModel implements GraphModel {
    HashMap mySeriesMap = new HashMap();
}
