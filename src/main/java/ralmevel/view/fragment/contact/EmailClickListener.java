/*
 * On click, reads the address in the staff detail's email field and, when it is not empty, starts
 * a send activity addressed to it with fixed subject and body text.
 */
package ralmevel.view.fragment.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final StaffDetail detail;

    EmailClickListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {

        String address = detail.emailText.getText().toString();
        if(address == null) return;
        if(address.length() == 0) return;

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, "Subject of email");
        send.putExtra(Intent.EXTRA_TEXT, "Body of email");
        send.setData(Uri.parse("mailto:" + address));
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from startActivity, such as no installed app handling the intent, is
        // caught and ignored, so the click does nothing.
        try {
            detail.startActivity(send);
        } catch (Exception ex) {

        }
    }
}
