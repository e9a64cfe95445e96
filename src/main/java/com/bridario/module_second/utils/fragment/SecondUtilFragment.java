/*
 * Builds the util tab's view from its layout and listens for taps on the SOS entry. A tap first
 * goes to the login helper; the SOS activity opens only when that helper did not start the login
 * screen.
 */
package com.bridario.module_second.utils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bridario.lib_common.base.BaseFragment;
import com.bridario.module_second.R;
import com.bridario.module_second.login.SecondLoginWidgetUtil;
import com.bridario.module_second.utils.activity.SecondOneKeySosActivity;

/**
 * The util tab (index 3). Its one entry opens the one-key SOS screen.
 */
public class SecondUtilFragment extends BaseFragment implements View.OnClickListener {

    public static SecondUtilFragment newInstance() {
        return new SecondUtilFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_util, container, false);
        view.findViewById(R.id.ll_one_key_sos).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_one_key_sos) {
            // A true result means the user was sent to log in, so the tap stops here and the SOS
            // screen is not opened.
            if (SecondLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(SecondOneKeySosActivity.class);
        }
    }
}
