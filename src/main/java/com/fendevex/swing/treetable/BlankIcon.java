package com.fendevex.swing.treetable;
// SKELETON: compile shape only, to be replaced by the real class.
public class BlankIcon implements javax.swing.Icon {
    public BlankIcon(int w, int h) {}
    public int getIconWidth() { return 0; }
    public int getIconHeight() { return 0; }
    public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {}
}
