/*
 * Touch listener on the corporation drop-down list that closes the popup held by the title
 * fragment.
 */
package ralmevel.view.fragment;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener
{
    public PopupTouchDismissListener(CorpTitleClickListener listener, View view)
    {
        titleHolder = listener;
		anchorView = view;
    }


	public boolean onTouch(View view, MotionEvent event)
	{
		//触摸点在列表纵向范围之外时关闭弹窗并消费事件

		float f1 = event.getY();
		float f2 = anchorView.getY();
		if(f1 < f2 || f1 >  f2 + anchorView.getHeight())
		{
			if (titleHolder.titleHolder.dialog.isShowing())
				titleHolder.titleHolder.dialog.dismiss();
			// Returning true consumes the touch so the list does not treat it as a row click.
			// Inside the bounds, returning false lets normal item clicks go through.
			return true;
		}
		return false;
	}
	private View anchorView;

    final CorpTitleClickListener titleHolder;
}
