package ralmevel.view.fragment.myapp;

import android.view.View;

/**
 * The "完成" button of My apps in edit mode: leaves edit mode.
 */
class CorpSelectListener implements View.OnClickListener {
	final FragmentAppManagement management;

	CorpSelectListener(FragmentAppManagement management) {
		this.management = management;
	}

	@Override
	public void onClick(View v) {
		management.gridView.exitEditMode();
	}
}
