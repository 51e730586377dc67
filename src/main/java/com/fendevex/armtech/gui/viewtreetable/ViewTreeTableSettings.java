/*
 * Holds the settings of one tree table view: sort attribute and direction, crop size, sampling
 * interval, policy path model, shown columns, and the wizard, live-only and configuration mode
 * flags.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;

public class ViewTreeTableSettings {

	boolean myConfigurationMode = false;
	String mySortAttribute = "NO";
	int mySortDirection = 1;
	int myCropSize = 10;
	long mySamplingInterval = 10;
	PolicyPathModel myPathModel;
	String[] myColumnStrings = {"cpu.usage"};
    boolean myShowWizardFlag = false;
    boolean myShowOnlyLive = false;

    public ViewTreeTableSettings() {
       // Only the path model is set here; every other field keeps its declared default, such as a
       // single cpu.usage column.
       myPathModel = PolicyPathMgr.getInstance().getReadWritePolicyModel();	
    }

    public ViewTreeTableSettings(String inSortAttribute, int inSortDirection, int inCropSize,  long inSamplingInterval, PolicyPathModel inPathModel, String [] inColumnStrings, boolean inShowWizardFlag, boolean inShowOnlyLive, boolean inConfigurationMode) {
		mySortAttribute = inSortAttribute;
		mySortDirection = inSortDirection;
		myCropSize = inCropSize;
		mySamplingInterval = inSamplingInterval;
		myPathModel = inPathModel;
		// The caller's array is stored itself, so later changes to it show in these settings.
		myColumnStrings = inColumnStrings;
        myShowWizardFlag = inShowWizardFlag;
        myShowOnlyLive = inShowOnlyLive;
        myConfigurationMode = inConfigurationMode;
    }
}
