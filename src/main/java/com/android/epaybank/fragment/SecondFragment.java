/*
 * A stateless page built from the second layout; its view is inflated without a parent, so the
 * root's XML layout parameters do not apply and the pager's defaults are used.
 */
package com.android.epaybank.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.epaybank.R;

public class SecondFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.second_fragment, null);
    }

}
