/*
 * Opens an email compose activity addressed to the text in the fragment's email field, with a
 * fixed subject and body. It does nothing when the field is empty.
 */
package ralmevel.view.fragment.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
	
	EmailClickListener(FragmentSelfInformation fragment) {
		this.fragment = fragment;
	}
	
	final FragmentSelfInformation fragment;

	public void onClick(View v) {
        // send email
        String addr = this.fragment.staffEmailEdit.getText().toString();
        
        // When the field is empty no intent starts, so no empty mailto address is ever built.
        if (addr == null || addr.length() == 0) {
            return;
        }
        
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject of email");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Body of email");
        // The address is appended to the mailto scheme exactly as typed, with no parsing or
        // encoding.
        intent.setData(Uri.parse("mailto:" + addr));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.startActivity(intent);
	}
}
