package com.fendevex.swing.treetable;
// SKELETON: compile shape only, to be replaced by the real class.
public class DefaultTreeTableNode extends javax.swing.tree.DefaultMutableTreeNode implements TreeTableNode {
    public DefaultTreeTableNode() {}
    public DefaultTreeTableNode(javax.swing.Icon icon) {}
    public javax.swing.Icon getIcon() { return null; }
    public Object getColumnAt(int index) { return null; }
    public int getColumnCount() { return 0; }
    public boolean isColumnAtEditable(int index) { return false; }
    public void setColumnAt(int index, Object value) {}
    public void setColumnsEditable(boolean editable) {}
    public void removeAllColumnObjects() {}
}
