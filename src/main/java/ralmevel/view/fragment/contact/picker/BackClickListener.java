/*
 * Sends the viewer's navigator back one step when the back control is tapped; it holds no state of
 * its own.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ContactInlistViewer viewer;

    BackClickListener(ContactInlistViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        this.viewer.navigator.back();
    }

}
