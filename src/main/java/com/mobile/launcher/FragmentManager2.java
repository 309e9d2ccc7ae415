package com.mobile.launcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

/**
 * Abstract fragment-manager contract. Every operation is left to subclasses, and callbacks receive
 * this type, not the androidx FragmentManager.
 */
public abstract class FragmentManager2 {

    /**
     * Interface to watch for changes to the back stack.
     */
    public interface OnBackStackChangedListener {
        public void onBackStackChanged();
    }

    /**
     * Print the manager's state into the given writer.
     *
     * @param prefix Text to print at the front of each line.
     * @param fd The raw file descriptor that the dump is being sent to.
     * @param writer A PrintWriter to which the dump is to be set.
     * @param args Additional arguments to the dump request.
     */
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args);

    public abstract boolean isStateSaved();

    /**
     * Save the state of the given Fragment.
     *
     * @param f The Fragment whose state is to be saved.
     * @return The saved state of <var>f</var>.
     */
    public abstract Fragment.SavedState saveFragmentInstanceState(Fragment f);

    public abstract boolean isDestroyed();

    public abstract FragmentTransaction beginTransaction();

    public abstract boolean executePendingTransactions();

    public abstract Fragment findFragmentByTag(String tag);

    /**
     * Pop the top state off the back stack.
     */
    public abstract void popBackStack();

    /**
     * Which id and flags values are accepted is left to the implementation.
     */
    public abstract void popBackStack(int id, int flags);

    /**
     * Put a reference to a fragment in a Bundle.
     *
     * @param bundle The bundle in which to put the fragment reference.
     * @param key The name of the entry in the bundle.
     * @param fragment The Fragment whose reference is to be stored.
     */
    public abstract void putFragment(Bundle bundle, String key, Fragment fragment);

    /**
     * Retrieve the Fragment instance for a reference previously
     * placed with {@link #putFragment(android.os.Bundle, String, Fragment)}.
     *
     * @param bundle The bundle from which to retrieve the fragment reference.
     * @param key The name of the entry in the bundle.
     */
    public abstract Fragment getFragment(Bundle bundle, String key);

    /**
     * Fragment lifecycle callbacks; every method does nothing by default.
     */
    public static abstract class FragmentLifecycleCallbacks {
        /**
         * Pre and post hooks are separate methods with empty default bodies, so a subclass
         * overrides only the steps it needs.
         */
        public void onFragmentPreAttached(FragmentManager2 fm, Fragment f,
                                          Context context) {}

        public void onFragmentAttached(FragmentManager2 fm, Fragment f,
                                       Context context) {}

        public void onFragmentPreCreated(FragmentManager2 fm, Fragment f,
                                         Bundle savedInstanceState) {}

        public void onFragmentCreated(FragmentManager2 fm, Fragment f,
                                      Bundle savedInstanceState) {}

        public void onFragmentActivityCreated(FragmentManager2 fm, Fragment f,
                                              Bundle savedInstanceState) {}

        public void onFragmentViewCreated(FragmentManager2 fm, Fragment f,
                                          View v, Bundle savedInstanceState) {}

        public void onFragmentStarted(FragmentManager2 fm, Fragment f) {}

        public void onFragmentResumed(FragmentManager2 fm, Fragment f) {}

        /**
         * Receives the bundle being written, so an override can add its own entries.
         */
        public void onFragmentSaveInstanceState(FragmentManager2 fm, Fragment f,
                                            Bundle outState) {}

        public void onFragmentPaused(FragmentManager2 fm, Fragment f) {}

        public void onFragmentStopped(FragmentManager2 fm, Fragment f) {}

        public void onFragmentViewDestroyed(FragmentManager2 fm, Fragment f) {}

        public void onFragmentDestroyed(FragmentManager2 fm, Fragment f) {}

        public void onFragmentDetached(FragmentManager2 fm, Fragment f) {}
    }

    /**
     * No contract on order or mutability is stated for the returned list.
     */
    public abstract List<Fragment> getFragments();

    public abstract int getBackStackEntryCount();
}
