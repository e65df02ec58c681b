/*
 * On click, opens the system SMS composer through an sms: URI built from the text in the staff
 * detail's mobile field; the field is not checked for empty text before starting it.
 */
package ralmevel.view.fragment.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {

    final StaffDetail detail;

    SmsClickListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {

        String phNum = detail.mobileText.getText().toString();

        Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW , Uri.parse("sms:" + phNum));


        detail.startActivity(smsIntent);
    }
}
