/*
 * A tree node that can be switched off: while disabled it reports no children, so the tree shows
 * nothing beneath it, yet it keeps its real children and still draws as a branch.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class DisabledNode extends DefaultMutableTreeNode {
    protected boolean enabled;

    public DisabledNode() {
        this(null);
    }

    public DisabledNode(Object userObject) {
        this(userObject, true, true);
    }

    public DisabledNode(Object userObject, boolean allowsChildren) {
        this(userObject, allowsChildren, true);
    }

    public DisabledNode(Object userObject, boolean allowsChildren, boolean enabled) {
        super(userObject, allowsChildren);

        this.enabled = enabled;
    }

    public int getChildCount() {
        if (enabled)
            return super.getChildCount();
        else
            return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Adds the child using the real child list, even while this node is disabled.
     */
    public void add(MutableTreeNode newChild) {
        boolean wasEnabled = enabled;
        // super.add inserts at getChildCount(), which returns 0 while disabled, so enabling first
        // keeps new children at the end; finally restores the flag even if add throws.
        enabled = true;
        try {
            super.add(newChild);
        } finally {
            enabled = wasEnabled;
        }
    }
    
    /**
     * Counts real children, so a disabled node that has children is still a branch rather than a
     * leaf.
     */
    public boolean isLeaf() {
        return (super.getChildCount() == 0);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
