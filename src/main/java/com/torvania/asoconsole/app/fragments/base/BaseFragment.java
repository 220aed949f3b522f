/*
 * Base for the app's fragments: a subclass supplies a layout id, a hook that reads its arguments
 * and a hook run on the freshly inflated root. onCreate caches the activity and a Handler, and
 * calls loadArguments only when arguments were set. onCreateView then inflates the layout, calls
 * onCreatedView and installs a key listener so a back press finishes the host activity. attached
 * follows onAttach and onDetach.
 */
package com.torvania.asoconsole.app.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected boolean attached;
    protected View mRootView;
    protected Handler mHandler;
    protected LayoutInflater mLayoutInflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    protected abstract void loadArguments(final Bundle arguments);

    protected abstract void onCreatedView(final View inflatedView);

    protected abstract int getLayoutResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mHandler = new Handler();

        if (getArguments() != null) {
            loadArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        // Inflated without a parent; the fragment manager attaches the returned root after this
        // method.
        mRootView = inflater.inflate(getLayoutResource(), null);
        onCreatedView(mRootView);

        // The root must be focusable and focused, or its key listener receives no key events.
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if( keyCode == KeyEvent.KEYCODE_BACK ) {
                getActivity().finish();
            }
            // Returning false leaves the event unconsumed for every key, back included.
            return false;
        });
        return mRootView;
    }
}
