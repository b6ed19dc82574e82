/*
 * A fragment whose whole layout works as one button. Tapping the third_fragement view sends an
 * empty message to a Handler, which opens MenuActivity and finishes the hosting activity. setView
 * must run before setListener, because the listener is attached to the view that setView finds.
 */
package com.android.epaybank.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.epaybank.MenuActivity;
import com.android.epaybank.R;

public class ThirdFragment extends Fragment {

    private RelativeLayout rlBg;

    /**
     * The Handler is bound to the thread that creates the fragment and ignores what the message
     * contains. Any exception is only printed, for example when getActivity() returns null after
     * the fragment is detached.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            try {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.third_fragment, null);

        setView(view);
        setListener();
        return view;
    }

    private void setListener() {
        rlBg.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(0);
            }

        });
    }

    private void setView(View view) {
        rlBg = (RelativeLayout) view.findViewById(R.id.third_fragement);
    }

}
