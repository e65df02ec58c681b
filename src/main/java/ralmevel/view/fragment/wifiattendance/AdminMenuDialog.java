/*
 * Shows a full-width admin menu pinned to the bottom of the screen and routes each of its six
 * buttons to its own listener object. Each listener keeps a reference to this dialog and reads the
 * shared menuListener field at click time. The content view must be set before findViewById,
 * because the buttons are looked up from that layout.
 */
package ralmevel.view.fragment.wifiattendance;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.tencent.ralmevel.R;

public class AdminMenuDialog extends Dialog {

    /**
     * Null until setMenuListener is called. The shown menu listeners check it first and ignore the
     * click while it is null, leaving the dialog open.
     */
    MenuActionListener menuListener;

    public AdminMenuDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        // Runs in the constructor, so the buttons are wired before any menu listener can be set.
        initMenu();
    }

    public void setMenuListener(MenuActionListener listener) {
        menuListener = listener;
    }

    private void initMenu() {
        setContentView(R.layout.wifi_attend_admin_menu);

        // 设置window属性
        Window window = getWindow();
        // 动画
        window.setWindowAnimations(R.style.DialogPopAnim);
        // 设置布局
        window.setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Full width, wrap height and bottom gravity make the dialog sit along the bottom edge of
        // the screen.
        window.setGravity(Gravity.BOTTOM);

        // Listeners read menuListener only when clicked, so setMenuListener can safely be called
        // after construction.
        Button myRecords = (Button) findViewById(R.id.menu_myattendrecords);
        myRecords.setOnClickListener(new MenuMyRecordsListener(this));
        Button staffRecords = (Button) findViewById(R.id.menu_staffattendrecords);
        staffRecords.setOnClickListener(new MenuStaffRecordsListener(this));
        Button wifiSpot = (Button) findViewById(R.id.menu_wifispotset);
        wifiSpot.setOnClickListener(new MenuWifiSpotListener(this));
        Button wifiTime = (Button) findViewById(R.id.menu_wifitimeset);
        wifiTime.setOnClickListener(new MenuWifiTimeListener(this));
        Button unjoinAttend = (Button) findViewById(R.id.menu_unjoinattend);
        unjoinAttend.setOnClickListener(new MenuUnjoinListener(this));
        Button cancel = (Button) findViewById(R.id.menu_cancel);
        cancel.setOnClickListener(new MenuCancelListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back only dismisses the dialog and reports nothing to menuListener.
        dismiss();
    }

}
