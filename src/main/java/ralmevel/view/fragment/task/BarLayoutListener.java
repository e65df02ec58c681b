/*
 * Places two arrow, marker and label groups along a progress bar once the bar has real sizes, then
 * splits the bar into actual, intended and blank segments. ProjectCardHolder.bindProject registers
 * one instance per bind with the plan and real percentages. The first layout pass reads the
 * holder's measured widths, sets RelativeLayout margins, passes the segment widths to the LineView
 * and then calls showGuideTip.
 */
package ralmevel.view.fragment.task;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class BarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProjectCardHolder owner;
    final int percent1;
    final int percent2;

    BarLayoutListener(final ProjectCardHolder owner, final int percent1, final int percent2){
        this.owner = owner;
        this.percent1 = percent1;
        this.percent2 = percent2;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; the setLayoutParams calls below request
        // new layouts that would otherwise call it again.
        owner.lineView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // place arrow
        int top = 0;
        // The min keeps the arrow inside the line: on a 400px line with a 20px arrow, 60 percent
        // gives 240 and 100 gives 380.
        int left = Math.min(owner.lineView.getWidth() * percent1 / 100, owner.lineView.getWidth() - owner.arrowImage.getWidth());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        owner.arrowImage.setLayoutParams(params);

        // place marker
        int markerLeft = (owner.arrowImage.getWidth() - owner.markerView.getWidth()) / 2 + left;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(owner.markerView.getWidth(), owner.markerView.getHeight());
        params2.setMargins(markerLeft, top, 0, 0);
        owner.markerView.setLayoutParams(params2);

        // place label
        int labelLeft = Math.min(Math.max(0, left - owner.startLabelText.getWidth() / 2), owner.lineView.getWidth() - owner.startLabelText.getWidth());
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(owner.startLabelText.getWidth(), owner.startLabelText.getHeight());
        params3.setMargins(labelLeft, top, 0, 0);
        owner.startLabelText.setLayoutParams(params3);

        // place 2nd arrow
        int top2 = 0;
        int left2 = Math.min(owner.lineView.getWidth() * percent2 / 100, owner.lineView.getWidth() - owner.secondArrowImage.getWidth());
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(left2, top2, 0, 0);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        owner.secondArrowImage.setLayoutParams(params4);

        // place 2nd marker
        int markerLeft2 = (owner.secondArrowImage.getWidth() - owner.secondMarkerView.getWidth()) / 2 + left2;
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(owner.secondMarkerView.getWidth(), owner.secondMarkerView.getHeight());
        params5.setMargins(markerLeft2, top2, 0, 0);
        owner.secondMarkerView.setLayoutParams(params5);

        // place 2nd label
        int left3 = Math.min(Math.max(0, left2 - owner.endLabelText.getWidth() / 2), owner.lineView.getWidth() - owner.endLabelText.getWidth());
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(owner.endLabelText.getWidth(), owner.endLabelText.getHeight());
        params6.setMargins(left3, top2, 0, 0);
        owner.endLabelText.setLayoutParams(params6);

        // Zero when the real percentage is 0; otherwise left2 plus half the first arrow's width,
        // so left2 120 with a 20px arrow gives 130.
        float actualWidth = percent2 > 0 ? left2 + owner.arrowImage.getWidth() / 2 : 0;
        // Counts only the planned part beyond the actual: left 240 and left2 120 give 120, leaving
        // 400-130-120=150 blank.
        float intendWidth =  left > left2 ? left - left2 : 0;
        float blankWidth = owner.lineView.getWidth() - actualWidth - intendWidth;

        owner.lineView.setWidths(blankWidth, intendWidth, actualWidth);

        owner.showGuideTip(owner.lineView);
    }
}
