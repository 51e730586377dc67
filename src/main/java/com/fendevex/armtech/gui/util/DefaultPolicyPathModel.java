/*
 * Holds the selection state of a policy path: which tiers (process, thread, zero, one, two) are
 * switched on, which entity names are picked for tier one and tier two, and a title and a UGA.
 * Setters update the fields and then notify the registered ChangeListeners through
 * fireChangeListener when the requested value differs from the old one. The tier flag setters only
 * write when the model is editable. Editability comes from the logged-in user's super-user
 * permission through GuiManager, both at construction and at the end of copy. The two entity
 * setters keep the tier one and tier two choices compatible by blanking the other tier when a
 * disallowed pair is chosen.
 */
package com.fendevex.armtech.gui.util;

import com.fendevex.armtech.gui.guimanager.GuiManager;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class DefaultPolicyPathModel implements PolicyPathModel {
    // Constructors
    public DefaultPolicyPathModel() {
        super();

        // initializeModel must run here, before any setter is called. fireChangeListener needs
        // myListenerList, and the entity setters call equalsIgnoreCase on the old entity value,
        // which is null until it is set to empty.
        initializeModel();
    }

    // Constructors
    public DefaultPolicyPathModel(String title) {
        // Chains to the no-arg constructor first, so the listener list, the entity defaults and
        // editability are all set before the title is stored.
        this();

        this.myTitle=title;
    }

    public void addChangeListener(ChangeListener cl ) {
        // Resolves the ChangeListener Class once into the shared static cache and registers the
        // listener under that type. fireChangeListener relies on this when it casts every stored
        // listener to ChangeListener.
        myListenerList.add(changeListenerClass != null ? changeListenerClass : (changeListenerClass = classForName("javax.swing.event.ChangeListener")), cl);
    }

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError, an unchecked
     * error, so callers need no checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public PolicyPathModel copy() {
        PolicyPathModel ppm = new DefaultPolicyPathModel();

        // Editable is forced on first because the four tier setters below only store a value when
        // the model is editable. Editability is set again from the login permission afterwards.
        ppm.setEditable(true);

        // Only these four flags and the two entity names carry over; the title, the UGA and the
        // thread flag keep the new model's defaults.
        ppm.setTierProcessEnabled(isTierProcessEnabled());
        ppm.setTierZeroEnabled(isTierZeroEnabled());
        ppm.setTierOneEnabled(isTierOneEnabled());
        ppm.setTierTwoEnabled(isTierTwoEnabled());

        // Tier two is copied before tier one. For a pair that already satisfies the entity rules,
        // neither setter blanks the other, so both values arrive intact.
        ppm.setSelectedTierTwoEntity(getSelectedTierTwoEntity());
        ppm.setSelectedTierOneEntity(getSelectedTierOneEntity());
        ppm.setEditable(GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());

        return ppm;
    }

    /**
     * Returns true if this PolicyPathModel is equal to the other specified object
     */
    public boolean equals(Object another) {
        // Compares the process, zero, one and two flags and both entity names; the thread flag,
        // title, UGA and editability take no part. Entity names are compared case-sensitively
        // here, unlike the change check in their setters.
        if (another instanceof PolicyPathModel) {
            return  (isTierProcessEnabled() == ((PolicyPathModel)another).isTierProcessEnabled()) &&
                    (isTierZeroEnabled() == ((PolicyPathModel)another).isTierZeroEnabled()) &&
                    (isTierOneEnabled() == ((PolicyPathModel)another).isTierOneEnabled()) &&
                    (isTierTwoEnabled() == ((PolicyPathModel)another).isTierTwoEnabled()) &&
                    getSelectedTierOneEntity().equals(((PolicyPathModel)another).getSelectedTierOneEntity()) &&
                    getSelectedTierTwoEntity().equals(((PolicyPathModel)another).getSelectedTierTwoEntity());
        }

        return false;
    }

    private void fireChangeListener() {
        // EventListenerList stores its entries as type/listener pairs, so the array holds a type
        // at each even index and its listener just after it.
        Object[] listeners = myListenerList.getListenerList();
        ChangeEvent changeEvent = new ChangeEvent( this );

        // Walks the pairs from the end, so listeners are notified in reverse order of
        // registration. For example, three listeners give six entries and i takes 4, 2, then 0.
        // All of them receive the same ChangeEvent.
        for(int i = listeners.length-2; i>=0; i-=2) {
            ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
        }
    }

    /**
     * getSelectedTierOne entity
     */
    public String getSelectedTierOneEntity() {
        return mySelectedTierOneEntity;
    }

    /**
     * getSelectedTierTwo entity
     */
    public String getSelectedTierTwoEntity() {
        return mySelectedTierTwoEntity;
    }

    public String getTitle() {
        return myTitle;
    }

    public UGA getUGA() {
        return myUGA;
    }

    /**
     * Set the fields to their defaults
     */
    private void initializeModel() {
        myListenerList = new EventListenerList();

        // The entity names start as empty strings rather than null, so equals and the setters'
        // equalsIgnoreCase checks can call methods on them.
        mySelectedTierTwoEntity = "";
        mySelectedTierOneEntity = "";

        // Only a super user gets an editable model, and only an editable model accepts changes to
        // the tier flags.
        setEditable(GuiManager.getInstance().getLoginInfo().getPermissionLevel().isSuperUser());
    }

    public boolean isEditable() {
        return myIsPathEditable;
    }

    public boolean isPathApplied() {
        return myPathPolicyModelApplied;
    }

    public boolean isPathChanged() {
        return myPathChanged;
    }

    public boolean isTierOneEnabled() {
        return myTierOneEnabled;
    }

    public boolean isTierProcessEnabled() {
        return myTierProcessEnabled;
    }

    public boolean isTierThreadEnabled() {
        return myTierThreadEnabled;
    }

    public boolean isTierTwoEnabled() {
        return myTierTwoEnabled;
    }

    public boolean isTierZeroEnabled() {
        return myTierZeroEnabled;
    }

    public void setEditable(boolean isEditable) {
        myIsPathEditable=isEditable;
    }

    public void setPathApplied(boolean applied) {
        myPathPolicyModelApplied = applied;

        // When the path is applied while a change is pending, listeners are told and the applied
        // flag is cleared again; the inner call sees applied as false and stops. myPathChanged is
        // left as it is, so the next setPathApplied(true) fires again.
        if (isPathApplied() && isPathChanged()) {
            fireChangeListener();
            setPathApplied(false);
        }
    }

    public void setPathChanged(boolean changed) {
        myPathChanged = changed;
    }

    /**
     * Set the PolicyModelPath to match the UGA
     */
    public void setPolicyPathFromUGA(UGA uga) {
        setUGA(uga);
        // The checks run in order and each later match overwrites the earlier one, so a UGA that
        // reports both user and group ends with groups selected.
        if (uga.isUser()) {
            setSelectedTierTwoEntity("users");
        }
        if (uga.isGroup()) {
            setSelectedTierTwoEntity("groups");
        }
        if (uga.isApplication()) {
            setSelectedTierTwoEntity("applications");
        }

        // Tier one is set after tier two, so its rule can blank tier two. For example, if a UGA
        // reports both isUser and isGroupApplication, tier two becomes users, then tier one
        // groupapplications clears tier two to empty.
        if (uga.isGroupApplication()) {
            setSelectedTierOneEntity("groupapplications");
        }
        if (uga.isUserGroup()) {
            setSelectedTierOneEntity("usergroups");
        }
        if (uga.isUserApplication()) {
            setSelectedTierOneEntity("userapplications");
        }
        if (uga.isUserGroupApplication()) {

        }

    }

    /**
     * setSelectedTierOne entity
     */
    public void setSelectedTierOneEntity(String aSelectedTierOneEntity) {
        // The old value is captured before assignment so that the check at the end compares
        // against what listeners last saw.
        String oldSelectedTierOneEntity = mySelectedTierOneEntity;
        // Assign the new value
        mySelectedTierOneEntity = aSelectedTierOneEntity;

        // Make sure that the combination of TierOne and TierTwo boxes is always
        // valid.  If an invalid combination is set then set TierTwo to an empty string
        if ("users".equals(mySelectedTierTwoEntity)) {
            if ("groupapplications".equals(mySelectedTierOneEntity)) {
                // group applications cannot be combined with users
                // switch the tier two to be empty
                mySelectedTierTwoEntity = "";
            }
        }
        else if ("groups".equals(mySelectedTierTwoEntity)) {
            // one rule, users options not allowed together
            if ("userapplications".equals(mySelectedTierOneEntity)) {
                mySelectedTierTwoEntity = "";
            }
        }
        else if ("applications".equals(mySelectedTierTwoEntity)) {
            // one rule, user groups not allowed
            if ("usergroups".equals(mySelectedTierOneEntity)) {
                mySelectedTierTwoEntity = "";
            }
        }

        // The comparison ignores case, so switching between spellings of the same name that differ
        // only in case fires nothing. Blanking tier two above raises no separate event.
        if (!oldSelectedTierOneEntity.equalsIgnoreCase(aSelectedTierOneEntity)) {
            fireChangeListener();
        }

    }

    /**
     * setSelectedTierTwo entity
     */
    public void setSelectedTierTwoEntity(String aSelectedTierTwoEntity) {
        // Mirrors setSelectedTierOneEntity with the same three forbidden pairs, but here tier one
        // is the side that gets blanked, so the value just chosen always stays.
        String oldSelectedTierTwoEntity = mySelectedTierTwoEntity;

        // Assign the new value
        mySelectedTierTwoEntity = aSelectedTierTwoEntity;

        // Make sure that the combination of TierOne and TierTwo boxes is always
        // valid.  If an invalid combination is set then set TierOne to an empty string
        if ("users".equals(mySelectedTierTwoEntity)) {
            if ("groupapplications".equals(mySelectedTierOneEntity)) {
                // group applications cannot be combined with users
                // switch the tier one to be empty
                mySelectedTierOneEntity = "";
            }
        }
        else if ("groups".equals(mySelectedTierTwoEntity)) {
            // one rule, users options not allowed together
            if ("userapplications".equals(mySelectedTierOneEntity)) {
                mySelectedTierOneEntity = "";
            }
        }
        else if ("applications".equals(mySelectedTierTwoEntity)) {
            // one rule, user groups not allowed
            if ("usergroups".equals(mySelectedTierOneEntity)) {
                mySelectedTierOneEntity = "";
            }
        }

        // A null argument makes equalsIgnoreCase return false, so listeners are notified.
        if (!oldSelectedTierTwoEntity.equalsIgnoreCase(aSelectedTierTwoEntity)) {
            fireChangeListener();
        }
    }

    public void setTierOneEnabled(boolean isTierOneEnabled) {
        boolean oldTierOneEnabled = myTierOneEnabled;

        // When the model is editable, the path is marked changed even if the value is the same;
        // when it is not editable, neither the flag nor the changed mark is written.
        if (myIsPathEditable) {
            setPathChanged(true);
            myTierOneEnabled=isTierOneEnabled;
        }

        // Compares the old field with the requested value, not with the stored one. A differing
        // request therefore notifies listeners even when editing is off and nothing was written.
        if (oldTierOneEnabled!=isTierOneEnabled) {
            fireChangeListener();
        }
    }

    public void setTierProcessEnabled(boolean isProcessEnabled) {
        boolean oldProcessTierEnabled = myTierProcessEnabled;

        // Unlike the tier one and tier two setters, the process, thread and zero setters do not
        // mark the path as changed.
        if (myIsPathEditable) {
            myTierProcessEnabled=isProcessEnabled;
        }

        if (oldProcessTierEnabled!=isProcessEnabled) {
            fireChangeListener();
        }
    }

    public void setTierThreadEnabled(boolean isThreadEnabled) {
        boolean oldThreadTierEnabled = myTierThreadEnabled;

        if (myIsPathEditable) {
            myTierThreadEnabled=isThreadEnabled;
        }

        if (oldThreadTierEnabled!=isThreadEnabled) {
            fireChangeListener();
        }
    }

    public void setTierTwoEnabled(boolean isTierTwoEnabled) {
        boolean oldTierTwoEnabled = myTierTwoEnabled;

        if (myIsPathEditable) {
            // Marking the path changed means a later setPathApplied(true) will notify listeners.
            setPathChanged(true);
            myTierTwoEnabled=isTierTwoEnabled;
        }

        if (oldTierTwoEnabled!=isTierTwoEnabled) {
            fireChangeListener();
        }
    }

    public void setTierZeroEnabled(boolean isTierZeroEnabled) {
        boolean oldTierZeroEnabled = myTierZeroEnabled;

        if (myIsPathEditable) {
            myTierZeroEnabled=isTierZeroEnabled;
        }

        if (oldTierZeroEnabled!=isTierZeroEnabled) {
            fireChangeListener();
        }
    }

    public void setUGA(UGA uga) {
        // Stores the UGA without touching the entity selections; setPolicyPathFromUGA both stores
        // it and derives the selections.
        myUGA = uga;
    }

    // Instance variables
    protected EventListenerList myListenerList = null;

    /**
     * These stay null only until initializeModel sets them to empty strings.
     */
    protected String mySelectedTierTwoEntity = null;
    protected String mySelectedTierOneEntity = null;
    protected UGA myUGA = null;
    protected String myTitle = null;
    protected boolean myTierThreadEnabled = false;
    /**
     * The process tier starts enabled; the thread, zero, one and two tiers start disabled.
     */
    protected boolean myTierProcessEnabled = true;
    protected boolean myTierZeroEnabled = false;
    protected boolean myTierOneEnabled = false;
    protected boolean myTierTwoEnabled = false;
    /**
     * Starts as true, so the first setPathApplied(true) notifies listeners even before any tier
     * has changed.
     */
    protected boolean myPathChanged = true;
    protected boolean myPathPolicyModelApplied = false;
    protected boolean myIsPathEditable = false;
    protected boolean ignorePrivilege = false;

    /**
     * Shared by all instances and filled by the first addChangeListener call.
     */
    static Class changeListenerClass;

}
