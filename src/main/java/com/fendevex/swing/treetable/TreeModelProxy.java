package com.fendevex.swing.treetable;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.*;
// SKELETON: compile shape only, to be replaced by the real class.
public class TreeModelProxy implements TreeModel {
    public TreeModelProxy(TreeTableModel model) {}
    public Object getRoot() { return null; }
    public Object getChild(Object parent, int index) { return null; }
    public int getChildCount(Object parent) { return 0; }
    public boolean isLeaf(Object node) { return true; }
    public void valueForPathChanged(TreePath path, Object newValue) {}
    public int getIndexOfChild(Object parent, Object child) { return 0; }
    public void addTreeModelListener(TreeModelListener l) {}
    public void removeTreeModelListener(TreeModelListener l) {}
}
