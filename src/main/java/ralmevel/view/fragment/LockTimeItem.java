/*
 * One row of the lock-time list, which fills in its own view and, when run, saves its lock time.
 * The constructors set the icon, a title given as a string resource id or a plain string, and the
 * visibility of the trailing operation image. run writes the value to the settings preferences,
 * reloads the session from them, and then rebuilds the adapter so the checked row updates.
 */
package ralmevel.view.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.SettingSP;

class LockTimeItem implements Runnable {
    View itemView;
    private int lockTime;
    final FragmentLockTimeSetting setting;

    public LockTimeItem(FragmentLockTimeSetting fragmentLockTimeSetting, View itemView) {
        setting = fragmentLockTimeSetting;
        this.itemView = itemView;
    }

    private LockTimeItem(FragmentLockTimeSetting fragmentLockTimeSetting, View itemView, Integer icon, Object title, Boolean isShowOperation) {
        setting = fragmentLockTimeSetting;
        this.itemView = itemView;
        ImageView imageIcon = (ImageView) itemView.findViewById(R.id.mine_item_image);
        if (imageIcon != null) {
            if (icon == null) {
                // INVISIBLE still reserves the icon's space in the layout, unlike GONE.
                imageIcon.setVisibility(View.INVISIBLE);
            } else {
                imageIcon.setImageResource(icon);
            }
        }
        String strTitle = null;
        /**
         * title : 1.String为文本字符串 2.Integer 为资源id
         */
        if (title != null) {
            if (title instanceof Integer) {
                int id = (Integer) title;
                strTitle = setting.mainActivity.getString(id);
            } else if (title instanceof String) {
                strTitle = (String) title;
            }
            TextView textTitle = (TextView) itemView.findViewById(R.id.mine_item_title);
            if (textTitle != null) {
                textTitle.setText(strTitle);
            }
        }
        // A null flag leaves the operation image as the layout inflated it.
        if (isShowOperation != null) {
            View operation = itemView.findViewById(R.id.mine_item_operation);
            ImageView imageOp = (ImageView) operation
                    .findViewById(R.id.common_back_imageview);
            if (imageOp != null) {
                imageOp.setVisibility(isShowOperation ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public LockTimeItem(FragmentLockTimeSetting fragmentLockTimeSetting, View itemView,
                        Integer icon, Object title, boolean isShowOperation, int lockTime) {
        this(fragmentLockTimeSetting, itemView, icon, title, isShowOperation);
        // Set after delegation because the private constructor does not take a lock time; the
        // two-argument constructor leaves it at 0.
        this.lockTime = lockTime;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = SettingSP.instance.edit();
        editor.putInt("int_applock_time", lockTime);
        // commit() finishes the write before SessionLoader.loadSession() and the list reload run.
        editor.commit();
        // Reads the saved value back into the session, so that reloadItems sees the new
        // applockTime when it picks the ticked row.
        SessionLoader.loadSession();
        setting.settingsAdapter.reloadItems(true);
    }
}
