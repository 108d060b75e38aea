package com.lorvelin.utilities.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class BaseFragmentUtil {

    private BaseFragmentUtil() {
    }

    /**
     * Adds the fragment on top of the container and records it on the back stack.
     */
    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        fragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Replaces the content of the container; the transaction becomes the root entry of the back stack.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops every back stack entry above the root one, returning to the root fragment.
     */
    public static void clearBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.isStateSaved() || fragmentManager.getBackStackEntryCount() <= 1) {
            return;
        }
        int rootId = fragmentManager.getBackStackEntryAt(0).getId();
        fragmentManager.popBackStack(rootId, 0);
    }
}
