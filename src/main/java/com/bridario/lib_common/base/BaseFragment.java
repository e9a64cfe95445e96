/*
 * Exposes the host as BaseActivity; any other host type makes the cast throw.
 */
package com.bridario.lib_common.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
