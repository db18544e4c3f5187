/*
 * Shows the success step of registration: it records an exposure event and displays the phone
 * number read from the hosting activity.
 */
package com.zenromex.login.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenromex.login.network.EventStatistics;
import com.letv.tracker2.enums.EventType;

public class RegisterSucceedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventStatistics.onEvent(EventType.Expose, "2.4.3", null);
        View view = inflater.inflate(R.layout.register_succeed_fragment, container, false);

        TextView phone = (TextView) view.findViewById(R.id.register_succeed_phone);
        // The cast requires this fragment to be hosted by RegisterActivity.
        RegisterActivity activity = (RegisterActivity) getActivity();
        phone.setText(activity.getPhoneNumber());
        return view;
    }
}
