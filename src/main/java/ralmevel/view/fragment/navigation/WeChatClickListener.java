/*
 * Shows a short fixed toast on click and does nothing else.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;
import android.widget.Toast;

import ralmevel.model.session.AppInfo;

final class WeChatClickListener implements View.OnClickListener {

	WeChatClickListener() { }
    
    @Override
    public void onClick(View v) {
        Toast.makeText(AppInfo.getMainActivity(), "to wx", Toast.LENGTH_SHORT).show();
    }
}
