/*
 * Change callbacks for TreeTableModel listeners; TreeTable registers itself in setModel and
 * forwards each callback to its TableModelProxy.
 */
package com.fendevex.swing.treetable;

import java.util.EventListener;

public interface TreeTableModelListener extends EventListener
{
    /**
     * TreeTable's handler also resets the auto-resize mode and revalidates the table.
     */
    public void treeTableChanged( TreeTableModelEvent e );
    public void treeTableNodesChanged( TreeTableModelEvent e );
    public void treeTableNodesInserted( TreeTableModelEvent e );
    public void treeTableNodesRemoved( TreeTableModelEvent e );
    public void treeTableStructureChanged( TreeTableModelEvent e );
};
