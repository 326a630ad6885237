package com.sina.lcs.quotation.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transactions of the quote screens.
 */
public class FragmentUtils {

    /**
     * Puts the fragment into the container in place of what it holds, under the tag.
     *
     * @param addToBackStack whether back pops it again
     * @param allowStateLoss whether it may commit after the state was saved
     */
    public static void pushFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag,
                                    boolean addToBackStack, boolean allowStateLoss) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** Takes the fragment out, at once; a null fragment or one not added is left alone. */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    /** Hides the fragment, at once; a null fragment or one not added is left alone. */
    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }
}
