/*
 * Click listener that sends the fragment's main activity back on any click, without checking which
 * view was tapped.
 */
package ralmevel.view.fragment.topcontent;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class TopcontentBackClickListener extends SafeClickListener {
    final FragmentTopcontentTop fragment;

    TopcontentBackClickListener(FragmentTopcontentTop fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        fragment.mainActivity.back();
    }
}
