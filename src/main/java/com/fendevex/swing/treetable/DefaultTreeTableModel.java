package com.fendevex.swing.treetable;
import javax.swing.tree.*;
// SKELETON: compile shape only, to be replaced by the real class.
public class DefaultTreeTableModel implements TreeTableModel {
    public DefaultTreeTableModel(TreeTableNode root) {}
    public void addColumn(String name, Object columnObject) {}
    public void addColumn(int index, String name, Object columnObject) {}
    public void insertNodeInto(MutableTreeNode child, MutableTreeNode parent, int index) {}
    public void removeNodeFromParent(TreeTableNode node) {}
    public void nodeChanged(TreeNode node) {}
    public void nodeStructureChanged(TreeNode node) {}
    public TreeNode[] getPathToRoot(TreeNode node) { return null; }
    public void addTreeTableModelListener(TreeTableModelListener l) {}
    public Object getChild(Object parent, int index) { return null; }
    public int getChildCount(Object parent) { return 0; }
    public Class getColumnClass(int column) { return Object.class; }
    public int getColumnCount() { return 0; }
    public String getColumnName(int column) { return null; }
    public Object getColumnValueAt(Object node, int column) { return null; }
    public int getIndexOfChild(Object parent, Object child) { return 0; }
    public Object getRoot() { return null; }
    public boolean isColumnValueEditableAt(Object node, int column) { return false; }
    public boolean isLeaf(Object node) { return true; }
    public void removeTreeTableModelListener(TreeTableModelListener l) {}
    public void setValueAt(Object value, Object node, int column) {}
    public void valueForPathChanged(TreePath tp, Object newValue) {}
}
