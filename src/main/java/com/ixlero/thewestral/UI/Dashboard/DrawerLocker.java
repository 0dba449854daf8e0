/*
 * Declares two no-argument callbacks, lockDrawer and unlockDrawer, for an implementing class to
 * provide.
 */
package com.ixlero.thewestral.UI.Dashboard;

public interface DrawerLocker {
    public void lockDrawer();
    public void unlockDrawer();
}
