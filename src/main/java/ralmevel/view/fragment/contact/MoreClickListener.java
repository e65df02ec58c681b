package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The import's top-bar button: goes from picking numbers to completing the info, and from there
 * sends the batch add.
 */
class MoreClickListener implements View.OnClickListener {
    final FragmentContactImportFromDevice fragment;

    MoreClickListener(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitStep();
    }
}
