package ralmevel.view.fragment.daily;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The template switch of the daily creator shows or hides the template text.
 */
class TemplateCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FragmentDailyCreator creator;

	TemplateCheckListener(FragmentDailyCreator creator) {
		this.creator = creator;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		creator.templateLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
