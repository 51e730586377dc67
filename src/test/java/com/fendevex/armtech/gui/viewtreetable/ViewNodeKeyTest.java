/*
 * Checks how a row's ':'-separated key becomes a filter for the level below: either one clause per
 * key part on the child type's attributes, or a key pattern with "*" standing in for the part the
 * row lacks.
 */
package com.fendevex.armtech.gui.viewtreetable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fendevex.armtech.gui.util.ResourceConsumer;

import org.junit.jupiter.api.Test;

/**
 * The selectors of a row come from the parts of its key, as ViewNode reads them with
 * Constants.getKeyComponent.
 */
class ViewNodeKeyTest {

    /**
     * A hierarchy level for one consumer type, with null as the second argument; each test builds
     * its own.
     */
    private static HierarchyNode level(String type) {
        return new HierarchyNode(new ColumnEditingModel(new ResourceConsumer(type)), null);
    }

    @Test
    void userGroupApplicationRowSelectsItsProcesses() {
        ViewNode row = new ViewNode("alice:staff:editor", level("usergroupapplications"));

        // The clause order is group, user, application, not the order of the parts in the key.
        assertEquals("proc.agroup==\"staff\"&&proc.auser==\"alice\"&&proc.appname==\"editor\"",
                     level("processes").buildFilterString(row));
    }

    @Test
    void userApplicationRowSelectsItsTripleChildren() {
        ViewNode row = new ViewNode("alice:editor", level("userapplications"));

        assertEquals("key==\"alice:*:editor\"", level("usergroupapplications").buildFilterString(row));
    }
}
