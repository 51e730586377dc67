package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.Constants;
import com.fendevex.swing.treetable.DefaultTreeTableNode;
import com.fendevex.swing.treetable.TreeTableNode;

import javax.swing.Icon;

/**
 * A tree-table row for one resource consumer. Its kind comes from the attached HierarchyNode, and
 * its selector strings are derived from the unique ID.
 */
public class ViewNode extends DefaultTreeTableNode {

    public static final boolean COMMENTS = false;

    private HierarchyNode myHierarchyNode;
    /**
     * Created lazily and then reused, so the same instance is inserted and removed each time.
     * isMoreInfoNodeVisible relies on that identity.
     */
    private ViewNode myMoreInfoNode; // this is shown at the bottom of any node with children where only partial info is provided. We adopt the single instanciation pattern.

    private String myUniqueID;  // could be either, user, group, application, process or thread.

	private String myUser;
	private String myGroup;
	private String myApplication;
	private String myProcess;
	private String myThread;

    // cropper mechanism
	long myLastUpdateTime = 0;

	public ViewNode(String inUniqueID, HierarchyNode inHierarchyNode) {

		super();

        myHierarchyNode = inHierarchyNode;
        myUniqueID = inUniqueID;

	}

    /**
     * fills the selector strings from the unique id according to the node type.
     */
    private void buildGroupStrings() {

	    // Every selector starts as the wildcard "*", so type 0 and types above 7 give all
	    // wildcards.
	    myUser="*";
	    myGroup="*";
	    myApplication="*";
	    myProcess="*";
	    myThread="*";

		// Types 1, 2 and 3 select a single user, group or application by the whole ID.
		if (getNodeType() == 1)	{
			myUser = myUniqueID;
			myGroup= "*";
			myApplication="*";
			myProcess= "*";
			myThread= "*";
		}
	    if (getNodeType() == 2)	{
			myUser = "*";
			myGroup= myUniqueID;;
			myApplication="*";
			myProcess= "*";
			myThread= "*";
	    }
	    if (getNodeType() == 3)	{
			myUser = "*";
			myGroup= "*";;
			myApplication=myUniqueID;
			myProcess= "*";
			myThread= "*";
	    }
	    // Types 4 to 7 are combined keys split with getKeyComponent. Components follow the order
	    // user, group, application and skip absent levels, so type 5 puts component 2 into the
	    // application.
	    if (getNodeType() == 4)	{
			myUser = Constants.getKeyComponent(myUniqueID,1);
			myGroup= Constants.getKeyComponent(myUniqueID,2);;
			myApplication="*";
			myProcess= "*";
			myThread= "*";
	    }
	    if (getNodeType() == 5)	{
			myUser = Constants.getKeyComponent(myUniqueID,1);
			myGroup= "*";
			myApplication=Constants.getKeyComponent(myUniqueID,2);
			myProcess= "*";
			myThread= "*";
	    }
	    if (getNodeType() == 6)	{
			myUser = "*";
			myGroup= Constants.getKeyComponent(myUniqueID,1);
			myApplication=Constants.getKeyComponent(myUniqueID,2);
			myProcess= "*";
			myThread= "*";
	    }
	    if (getNodeType() == 7)	{
			myUser = Constants.getKeyComponent(myUniqueID,1);
			myGroup= Constants.getKeyComponent(myUniqueID,2);
			myApplication=Constants.getKeyComponent(myUniqueID,3);
			myProcess= "*";
			myThread= "*";
	    }
	    // the process and thread levels are not handled
	    getNodeType();
	    getNodeType();
    }

    private void createMoreInfoNode() {
        if (myMoreInfoNode == null) {
            myMoreInfoNode = new ViewNode("",HierarchyModel.getMoreInfoHierarchyNode());
        }
    }

    /**
     * application selector string
     */
    public String getApplicationSelectorString() {
        // Selectors are rebuilt on every call, so a change through setUniqueID or the hierarchy
        // node shows without any cache to reset.
        buildGroupStrings();
        return myApplication;
    }

    public int getChildCountExcludingMoreInfoNode() {
        int cc = getChildCount();
        if (isMoreInfoNodeVisible()) cc -=1; // exclude count for the 'more info' node
        return cc;
    }

    /**
     * get group selector string
     */
    public String getGroupSelectorString() {
        buildGroupStrings();
        return myGroup;
    }

    public HierarchyNode getHierarchyNode() {
        return myHierarchyNode;
    }

    public Icon getIcon() {
        if (getHierarchyNode() != null) return getHierarchyNode().getIcon();
        return null;
    }

    /**
     * used by the cropping mechanism
     */
    public long getLastUpdateTime() {
        return myLastUpdateTime;
    }

    public int getNodeType() {
        // Gives 0 when there is no hierarchy node or consumer type, which leaves every selector
        // "*".
        if (getHierarchyNode() != null && getHierarchyNode().getResourceConsumerType() != null) return getHierarchyNode().getResourceConsumerType().getType();
        return 0;
    }

    /**
     * get process selector string
     */
    public String getProcessSelectorString() {
        buildGroupStrings();
        return myProcess;
    }

    public String getUniqueID() {
        return myUniqueID;
    }

    /**
     * user selector string
     */
    public String getUserSelectorString() {
        buildGroupStrings();
        return myUser;
    }

    /**
     * always returns false.
     */
    public boolean isColumnAtEditable(int inCol) {
       return false;
    }

    public boolean isMoreInfoNodeVisible() {
        // Counts as visible only when the cached node is the last child. The comparison is by
        // reference, so an equal but different node does not count.
        if (getChildCount() > 0 && myMoreInfoNode == (ViewNode)getChildAt(getChildCount()-1)) return true;
        return false;
    }

    /**
     * used by the cropping mechanism
     */
    public void setLastUpdateTime(long inLastUpdateTime) {
       myLastUpdateTime = inLastUpdateTime;
    }

    /**
     * set this node to have a special "More Info" child node and set the
     * display message.
     */
    public void setMoreInfoNodeMessage(String inMessage, ViewModel inModel) {
        createMoreInfoNode();
        // A node with no columns gets no text, avoiding an out-of-range column, but the model is
        // still notified.
        if (myMoreInfoNode.getColumnCount() > 0) {
            myMoreInfoNode.setColumnAt(0, inMessage);
        }
        inModel.nodeChanged(myMoreInfoNode);
    }

    /**
     * show or hide the special "More Info" child node.
     */
    public void setMoreInfoNodeVisible(boolean inIsVisible, ViewModel inModel) {
        if (inIsVisible) {
            createMoreInfoNode();
            // This guard keeps the same node from being inserted twice.
            if (!isMoreInfoNodeVisible()) {
                inModel.insertNodeInto(myMoreInfoNode, this, getChildCount()); // add node to end.
            }
        } else {
            if (isMoreInfoNodeVisible()) {
                // Reached only while the node is the last child, so other children keep their
                // positions.
                inModel.removeNodeFromParent((TreeTableNode) myMoreInfoNode);
            }
        }
    }

    public void setUniqueID(String inUniqueID) {
        myUniqueID = inUniqueID;
    }

}
