/*
 * Click listener that hands every click, from whatever view it is attached to, to the fragment's
 * onBack.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class FaceAdminBackClickListener implements View.OnClickListener {
    final FragmentFace2FaceAdmin fragment;

    FaceAdminBackClickListener(FragmentFace2FaceAdmin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBack();
    }
}
