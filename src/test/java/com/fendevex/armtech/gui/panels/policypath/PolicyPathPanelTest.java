/*
 * Exercises the policy path buttons in two places. The global PolicyFrame starts its buttons from
 * the daemon's answered path, and its apply sends a new path string. A PolicyPathPanel bound to a
 * view's model writes button presses straight into that model. All Swing work runs on the EDT, and
 * button finds each button by its localized tooltip.
 */
package com.fendevex.armtech.gui.panels.policypath;

import static com.fendevex.armtech.gui.socketfeeders.OfflineSession.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fendevex.armtech.gui.socketfeeders.OfflineSession;
import com.fendevex.armtech.gui.util.DefaultPolicyPathModel;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.PolicyPathMgr;
import com.fendevex.armtech.gui.util.PolicyPathModel;

import java.awt.Container;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PolicyPathPanelTest {

    /** Global policy path window: shows the daemon's path and applies the chosen one. */
    @Test
    void policyFrameShowsTheDaemonsPathAndAppliesTheChosenOne() throws Exception {
        OfflineSession.logInAsRoot();
        PolicyFrame[] frame = new PolicyFrame[1];
        onEdt(() -> frame[0] = new PolicyFrame());
        // The frame is built before the path is answered, so the checks below see the frame
        // updated from that answer.
        OfflineSession.policyPathAnswered();
        onEdt(() -> {
            // The answered path selects the user and user-group buttons but not the
            // user-group-application one.
            assertTrue(button(frame[0], "User_policy_tooltip").isSelected());
            assertTrue(button(frame[0], "User_group_policy_tooltip").isSelected());
            assertFalse(button(frame[0], "User_group_application_tooltip").isSelected());
            assertTrue(button(frame[0], "User_policy_tooltip").isUGABorderPainted());

            button(frame[0], "Group_policy_tooltip").doClick();
            frame[0].onApply();
            // The flag is static and outlives this test, so it is set back to false before the
            // frame goes.
            PolicyPathMgr.myRefreshState = false;
            frame[0].dispose();
        });
        // After the group press, some queued request sets the policy node to "g+u+a".
        assertTrue(Arrays.stream(OfflineSession.queued()).map(OfflineSession::fields).anyMatch(
            f -> f[0].equals("armtech.knownentities.policy") && f[2].equals("g+u+a")));
    }

    /** Tree view wizard and properties dialog: the panel edits the view's own path. */
    @Test
    void viewPanelEditsTheViewsPathExceptInConfigurationMode() throws Exception {
        OfflineSession.logInAsRoot();
        OfflineSession.policyPathAnswered();
        onEdt(() -> {
            PolicyPathModel model = usersOnly();
            // The third argument is false here, so presses change the model; the configuration
            // panel below passes true.
            PolicyPathPanel panel = new PolicyPathPanel(model, true, false);
            button(panel, "Group_policy_tooltip").doClick();
            button(panel, "Process_tooltip").doClick();
            assertEquals("groups", model.getSelectedTierTwoEntity());
            assertTrue(model.isTierProcessEnabled());
            // A second press on the selected button turns its tier off.
            button(panel, "Group_policy_tooltip").doClick();
            // The model now has no second tier, though the selected entity is left as it was.
            assertFalse(model.isTierTwoEnabled());

            model.setTierTwoEnabled(true);
            model.setSelectedTierTwoEntity("applications");
            // The model is changed directly, so the panel must be told to redraw its buttons from
            // it.
            panel.refreshDisplayedToMatchModel();
            assertTrue(button(panel, "Application_policy_tooltip").isSelected());

            PolicyPathModel configuration = usersOnly();
            PolicyPathPanel configurationPanel = new PolicyPathPanel(configuration, true, true);
            button(configurationPanel, "Group_policy_tooltip").doClick();
            // In configuration mode the group press leaves the model's second tier at users.
            assertEquals("users", configuration.getSelectedTierTwoEntity());

            // A button made selected starts selected.
            assertTrue(new ProcessButton(new ButtonMediator(usersOnly(), false), "", true).isSelected());
        });
    }

    /** The path of the top 10 users view. */
    private static PolicyPathModel usersOnly() {
        // Every model built here starts with users at the second tier and the process tier off.
        PolicyPathModel model = new DefaultPolicyPathModel("view");
        model.setEditable(true);
        model.setTierTwoEnabled(true);
        model.setTierProcessEnabled(false);
        model.setSelectedTierTwoEntity("users");
        return model;
    }

    private static Button button(Container root, String tooltipKey) {
        String tooltip = LocaleManager.getGeneralBundle().getString(tooltipKey);
        // The first button whose tooltip matches is returned.
        return OfflineSession.find(root, Button.class, b -> tooltip.equals(b.getToolTipText()));
    }
}
