/*
 * Handles clicks on the notice content page. The title and confirm views both hide the soft
 * keyboard and go back; the pick-photo button starts image picking.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ralmevel.view.view.SafeClickListener;

class ContentClickListener extends SafeClickListener {
    final FragmentAppCorpNoticeContent fragment;

    ContentClickListener(FragmentAppCorpNoticeContent noticeContent) {
        super();
        fragment = noticeContent;
    }

    @Override
    public void onSafeClick(View view) {
        // Every clicked view is recorded in pageView first, whichever branch follows.
        fragment.pageView = view;

        // Title and confirm act alike: the keyboard is hidden using the clicked view's window
        // token, then the main activity goes back.
        if (view == fragment.titleView) {
            ((InputMethodManager) fragment.mainActivity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            fragment.mainActivity.back();
        }

        if (view == fragment.confirmView) {
            ((InputMethodManager) fragment.mainActivity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);

            fragment.mainActivity.back();
        }

        if (view != fragment.takePhotoButton && view == fragment.pickPhotoButton)
            fragment.pickImage();
    }
}
