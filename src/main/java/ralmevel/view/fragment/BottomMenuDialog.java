/*
 * Builds a full-width menu sheet pinned to the bottom of the screen. The constructor stores the
 * fragment, items, cancel flag and callback, then initViews inflates the layout, sizes and anchors
 * the window, and wires up the list and the cancel button.
 */
package ralmevel.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import java.util.List;

/**
 * 底部菜单对话框
 */
class BottomMenuDialog extends Dialog {

    List  items ;
    ActionCallback  callback;
    final BaseFragment fragment;
     private ListView menuList;
    private boolean showCancel = true;


    /**
     * All fields are assigned before initViews runs, because initViews reads showCancel and hands
     * this dialog to the list adapter.
     */
    public  BottomMenuDialog(BaseFragment fragment, Context context, List items, boolean showCancel , ActionCallback callback){
        super(context, R.style.FullScreenDialog);
        this.fragment = fragment;
        this.items = items;
        this.callback = callback;
        this.showCancel = showCancel;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.common_bottom_menu);
        getWindow().setWindowAnimations(R.style.DialogPopAnim);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        menuList = (ListView) findViewById(R.id.menu_list);
        menuList.setAdapter(new ListDialog(this));

        Button cancelBtn = (Button) findViewById(R.id.cancel_button);
        // GONE rather than INVISIBLE, so a hidden cancel button takes up no room under the list.
        cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelBtn
                .setOnClickListener(new DialogDismissListener(this));
    }


}
