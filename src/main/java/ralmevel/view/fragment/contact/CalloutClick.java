package ralmevel.view.fragment.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The phone icon on the staff detail: opens the dialer with the shown mobile number.
 */
class CalloutClick implements View.OnClickListener {
    final StaffDetail detail;

    CalloutClick(StaffDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        String number = detail.mobileText.getText().toString();
        if (number.length() == 0) {
            return;
        }
        detail.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
