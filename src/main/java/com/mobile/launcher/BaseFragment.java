package com.mobile.launcher;

import androidx.fragment.app.Fragment;

/**
 * Fragment that presenters refresh by a flag through flushView; ignored unless overridden.
 */
public class BaseFragment extends Fragment {

    public void flushView(int flag) {
    }
}
