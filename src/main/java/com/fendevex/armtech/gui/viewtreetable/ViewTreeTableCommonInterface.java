/*
 * Declares the services a tree table view asks of its host: login and CPU control data, resource
 * consumer types looked up by name or by index, the wizard and help screens, activity removal, and
 * notice when a feeder exits.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.CPUControlAttributes;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.ResourceConsumer;

public interface ViewTreeTableCommonInterface {

	public void exitingViewTreeTableFeeder(ViewTreeTableFeeder inCallingViewTreeTableFeeder);
	public CPUControlAttributes getCPUControlAttributes();
    public LoginInfo getLoginInfo();
	public ResourceConsumer getResourceConsumerType(String inName);
	public ResourceConsumer getResourceConsumerType(int inCombinationIndex);
	public int getResourceConsumerTypeCount();
    public boolean isResourceConsumerSetupComplete();
	public void newViewTreeTableWizard();
	public void removeActivity(Object inObject);
	public void showHelpScreen(String helpTitle,String helpFile);
}
