/*
 * Shows a tip dialog for FragmentAppShare: each click builds a fresh Dialog holding one centered
 * TextView, so nothing is reused between clicks.
 */
package ralmevel.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class CorpCodeTipClickListener implements android.view.View.OnClickListener {

    CorpCodeTipClickListener(FragmentAppShare fragment) {
        super();
        share = fragment;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(share.getActivity(), R.style.Translucent_NoTitle);
        TextView tipView = new TextView(share.getActivity());
        tipView.setBackgroundResource(R.drawable.topbar_drag_list_bg);
        // Color.rgb(242, 147, 18) gives orange text on the drag-list background.
        tipView.setTextColor(Color.rgb(242, 147, 18));
        tipView.setText("\u4F01\u4E1A\u7801\u662F\u52A0\u5165\u4F01\u4e1a\u7684\u552F\u4E00\u8BC6\u522B\u7801\uFF0C\u60A8\u53EF\u4EE5\u901A\u8FC7\u4F01\u4E1A\u7801\u9080\u8BF7\u5458\u5DE5\u52A0\u5165\u60A8\u6240\u5728\u7684\u4F01\u4E1A");
        tipView.setGravity(Gravity.CENTER);
        dialog.setContentView(tipView);
        // Cancelable, so the back key dismisses it; the dialog has no button of its own.
        dialog.setCancelable(true);
        dialog.show();
    }

    final FragmentAppShare share;
}
