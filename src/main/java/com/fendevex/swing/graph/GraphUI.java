/*
 * Abstract Swing UI delegate base for graph components; it declares no members.
 */
package com.fendevex.swing.graph;

import javax.swing.plaf.ComponentUI;

public abstract class GraphUI extends ComponentUI {
}
