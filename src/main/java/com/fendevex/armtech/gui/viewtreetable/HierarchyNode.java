package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.ResourceConsumer;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Class representation for the hiearchical tree nodes.
 */
public class HierarchyNode {
	private ResourceConsumer myResourceConsumerType;
	Icon myIcon;
	private ColumnEditingModel myColumnEditingModel;
	ResourceBundle myTreeTableBundle;

	public static final boolean COMMENTS = false;

	/**
	 * A null model is replaced by a placeholder consumer named "Null" and a new ColumnEditingModel
	 * built on it. Otherwise the consumer type is taken from the given model.
	 */
	public HierarchyNode(ColumnEditingModel inputColumnEdModel, Icon icon) {
		myIcon = icon;

		if (inputColumnEdModel != null) {
			myColumnEditingModel = inputColumnEdModel;
			myResourceConsumerType = myColumnEditingModel.getResourceConsumer();
		} else {
			myResourceConsumerType = new ResourceConsumer("Null");
			myColumnEditingModel = new ColumnEditingModel(myResourceConsumerType);
		}
		myTreeTableBundle = LocaleManager.getTreeTableBundle();
	}

	/**
	 * Builds the filter for this node, based on the resource consumer type
	 * @return a filter string for this node, or "NO" if no filter applies
	 */
	public String buildFilterString(ViewNode node) {
		// "NO" means no filter. Types 1, 2, 3, 9 and any type outside 1 to 9 always return it.
		String filterString = "NO";
		// Types 4 to 8 call equalsIgnoreCase on these selectors, so a null selector throws there.
		String user = node.getUserSelectorString();
		String group = node.getGroupSelectorString();
		String app = node.getApplicationSelectorString();

		if (this.getResourceConsumerType().getType() == ResourceConsumer.USER) {
			filterString = "NO";
		}

		else
			if (this.getResourceConsumerType().getType() == ResourceConsumer.GROUP) {
				filterString = "NO";
			}

			else
				if (this.getResourceConsumerType().getType() == ResourceConsumer.APPLICATION) {
					filterString = "NO";
				}

				else
					if (this.getResourceConsumerType().getType() == ResourceConsumer.USER_GROUP) {
						// No filter only when both selectors are "*". Otherwise the key joins them
						// with a colon, so user "u1" and group "*" give key=="u1:*".
						if (user.equalsIgnoreCase("*") && group.equalsIgnoreCase("*"))
							filterString = "NO";
						else
							filterString =
								new String("key==\"" + user + ":" + group + "\"");
					}

					else
						if (this.getResourceConsumerType().getType() == ResourceConsumer.USER_APPLICATION) {
							if (user.equalsIgnoreCase("*") && app.equalsIgnoreCase("*"))
								filterString = "NO";
							else
								filterString =
									new String("key==\"" + user + ":" + app + "\"");
						}

						else
							if (this.getResourceConsumerType().getType() == ResourceConsumer.GROUP_APPLICATION) {
								if (group.equalsIgnoreCase("*") && app.equalsIgnoreCase("*"))
									filterString = "NO";
								else
									filterString =
										new String("key==\"" + group + ":" + app + "\"");
							}

							else
								if (this.getResourceConsumerType().getType() == ResourceConsumer.USER_GROUP_APPLICATION) {
									// The three-part key is built in the order user, group, app,
									// for example key=="u1:g1:a1".
									if (user.equalsIgnoreCase("*") && group.equalsIgnoreCase("*") && app.equalsIgnoreCase("*"))
										filterString = "NO";
									else
										filterString =
											new String(
												"key==\"" + user + ":" + group + ":" + app + "\"");
								}

								else
									if (this.getResourceConsumerType().getType() == ResourceConsumer.PROCESS) {
										// This matches process attributes rather than a key. The
										// clauses are joined by && with no spaces, in the order
										// group, user, app. A "*" selector is still written into
										// its clause when the others are not "*".
										if (user.equalsIgnoreCase("*") && group.equalsIgnoreCase("*") && app.equalsIgnoreCase("*"))
											filterString = "NO";
										else
											filterString =
												new String(
													"proc.agroup==\""
														+ group
														+ "\""
														+ "&&"
														+ "proc.auser==\""
														+ user
														+ "\""
														+ "&&"
														+ "proc.appname==\""
														+ app
														+ "\"");
									}
									else
										if (this.getResourceConsumerType().getType() == ResourceConsumer.THREAD) {
											filterString = "NO";
										}

		return filterString;
	}

	/**
	 * Gets the myColumnEditingModel attribute of the HierarchyNode object
	 *
	 * @return The myColumnEditingModel value
	 */
	public ColumnEditingModel getColumnEditingModel() {
		return myColumnEditingModel;
	}

	/**
	 * Gets the icon of this node
	 *
	 * @return icon is the icon this node will use.
	 */
	public Icon getIcon() {
		return myIcon;
	}

	/**
	 * Gets the name attribute of the HierarchyNode object
	 *
	 * @return The name value
	 */

	public String getName() {

		//for resource consumer
		if (myResourceConsumerType == null)
			return new String(
				(myTreeTableBundle.getString("resource_consumer_type"))
					+ " = "
					+ "null");
		else
			return new String(
				myTreeTableBundle.getString("resource_consumer_type")
					+ " = "
					+ myResourceConsumerType.getName());
	}

	/**
	 * Gets the recourceConsumer type
	 *
	 * @return The resourceConsumerType 
	 */
	public ResourceConsumer getResourceConsumerType() {
		return myResourceConsumerType;
	}

	/**
	 * Sets the myColumnEditingModel attribute of the HierarchyNode object
	 *
	 * @param columnEdModel is the ColumnEditingModel used for this node.
	 */
	public void setColumnEditingModel(ColumnEditingModel columnEdModel) {
		// This does not change the consumer type, which stays as set by the constructor.
		myColumnEditingModel = columnEdModel;
	}

}
