/*
 * Hands out Swing icons for users, groups, applications, their combinations, processes and
 * threads, plus one further icon, from a single lazily created shared instance. Each getter loads
 * its GIF on its first call and looks the file up relative to a class resolved by name and cached
 * in the static imageClass. It then keeps the ImageIcon in its own field, so later calls return
 * the same object. Most kinds come as a pair: a file with the grey suffix for the plain icon and
 * one without it for the selected icon.
 */
package com.fendevex.armtech.gui.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * All state is per instance except the singleton reference and the resolved image class, which are
 * static.
 */
public class IconMgr {
    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private IconMgr() {

    }
    /**
     * The image class is resolved by name only while imageClass is still null. Class.getResource
     * then resolves the relative file name against that class's package.
     */
    public Icon getApplicationIcon() {
        if (myApplicationIcon == null) {
            myApplicationIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("application_grey.gif"));
        }

        return myApplicationIcon;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so none of the getters
     * needs a throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Selected counterpart of getApplicationIcon. The two are cached in separate fields, so asking
     * for one never loads the other.
     */
    public Icon getApplicationSelectedIcon() {
        if (myApplicationSelectedIcon == null) {
            myApplicationSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("application.gif"));
        }

        return myApplicationSelectedIcon;
    }

    /**
     * This icon has no grey or selected variant.
     */
    public Icon getFendevexIcon() {
        if (myFendevexIcon == null) {
            myFendevexIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("fendevex.gif"));
        }

        return myFendevexIcon;
    }

    /**
     * Grey, unselected icon for the group-application combination; it pairs with
     * getGroupApplicationSelectedIcon.
     */
    public Icon getGroupApplicationIcon() {
        if (myGroupApplicationIcon == null) {
            myGroupApplicationIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("group_app_grey.gif"));
        }

        return myGroupApplicationIcon;
    }

    public Icon getGroupApplicationSelectedIcon() {
        if (myGroupApplicationSelectedIcon == null) {
            myGroupApplicationSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("group_app.gif"));
        }

        return myGroupApplicationSelectedIcon;
    }

    public Icon getGroupIcon() {
        if (myGroupIcon == null) {
            myGroupIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("group_grey.gif"));
        }

        return myGroupIcon;
    }

    public Icon getGroupSelectedIcon() {
        if (myGroupSelectedIcon == null) {
            myGroupSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("group.gif"));
        }

        return myGroupSelectedIcon;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so every
     * caller shares one set of cached icons.
     */
    public static IconMgr getInstance() {
        if (theIconMgr == null) {
            theIconMgr = new IconMgr();
        }

        return theIconMgr;
    }

    /**
     * The process and thread icons follow the same grey and selected pattern as the entity icons.
     */
    public Icon getProcessIcon() {
        if (myProcessIcon == null) {
            myProcessIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("process_grey.gif"));
        }

        return myProcessIcon;
    }

    public Icon getProcessSelectedIcon() {
        if (myProcessSelectedIcon == null) {
            myProcessSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("process.gif"));
        }

        return myProcessSelectedIcon;
    }

    public Icon getThreadIcon() {
        if (myThreadIcon == null) {
            myThreadIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("thread_grey.gif"));
        }

        return myThreadIcon;
    }

    public Icon getThreadSelectedIcon() {
        if (myThreadSelectedIcon == null) {
            myThreadSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("thread.gif"));
        }

        return myThreadSelectedIcon;
    }

    public Icon getUserApplicationIcon() {
        if (myUserApplicationIcon == null) {
            myUserApplicationIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_app_grey.gif"));
        }

        return myUserApplicationIcon;
    }

    public Icon getUserApplicationSelectedIcon() {
        if (myUserApplicationSelectedIcon == null) {
            myUserApplicationSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_app.gif"));
        }

        return myUserApplicationSelectedIcon;
    }

    /**
     * Icon for the three-way combination; it is the grey counterpart of
     * getUserGroupApplicationSelectedIcon.
     */
    public Icon getUserGroupApplicationIcon() {
        if (myUserGroupApplicationIcon == null) {
            myUserGroupApplicationIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_group_app_grey.gif"));
        }

        return myUserGroupApplicationIcon;
    }

    public Icon getUserGroupApplicationSelectedIcon() {
        if (myUserGroupApplicationSelectedIcon == null) {
            myUserGroupApplicationSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_group_app.gif"));
        }

        return myUserGroupApplicationSelectedIcon;
    }

    public Icon getUserGroupIcon() {
        if (myUserGroupIcon == null) {
            myUserGroupIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_group_grey.gif"));
        }

        return myUserGroupIcon;
    }

    public Icon getUserGroupSelectedIcon() {
        if (myUserGroupSelectedIcon == null) {
            myUserGroupSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_group.gif"));
        }

        return myUserGroupSelectedIcon;
    }

    /**
     * Loaded once; repeated calls return the same ImageIcon object.
     */
    public Icon getUserIcon() {
        if (myUserIcon == null) {
            myUserIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user_grey.gif"));
        }

        return myUserIcon;
    }

    public Icon getUserSelectedIcon() {
        if (myUserSelectedIcon == null) {
            myUserSelectedIcon = new ImageIcon((imageClass != null ? imageClass : (imageClass = classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("user.gif"));
        }

        return myUserSelectedIcon;
    }

    /**
     * The single shared instance, which stays null until getInstance first runs.
     */
    private static IconMgr theIconMgr = null;
    /**
     * Each icon field stays null until its getter first runs and fills it.
     */
    private ImageIcon myUserIcon = null;
    private ImageIcon myGroupIcon = null;
    private ImageIcon myApplicationIcon = null;
    private ImageIcon myUserGroupIcon = null;
    private ImageIcon myUserApplicationIcon = null;
    private ImageIcon myGroupApplicationIcon = null;
    private ImageIcon myUserGroupApplicationIcon = null;
    private ImageIcon myProcessIcon = null;
    private ImageIcon myThreadIcon = null;
    /**
     * Selected variants, loaded from the file names without the grey suffix.
     */
    private ImageIcon myUserSelectedIcon = null;
    private ImageIcon myUserGroupSelectedIcon = null;
    private ImageIcon myUserApplicationSelectedIcon = null;
    private ImageIcon myGroupApplicationSelectedIcon = null;
    private ImageIcon myGroupSelectedIcon = null;
    private ImageIcon myApplicationSelectedIcon = null;
    private ImageIcon myUserGroupApplicationSelectedIcon = null;
    private ImageIcon myProcessSelectedIcon = null;
    private ImageIcon myThreadSelectedIcon = null;

    private ImageIcon myFendevexIcon = null;

    /**
     * Shared by all getters: whichever getter runs first resolves it, and the rest reuse it.
     */
    static Class imageClass;

}
