/*
 * Handles the delete button on the daily creator screen by asking for confirmation, naming the
 * daily's title. Only DeleteConfirmCallback carries out the deletion.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class CreatorDeleteClickListener implements View.OnClickListener {

    final FragmentDailyCreator creator;

    CreatorDeleteClickListener(FragmentDailyCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        creator.showConfirmDialog("删除", "确定删除 " + creator.daily.Title + "吗？", null, null, new DeleteConfirmCallback(this));
    }

}
