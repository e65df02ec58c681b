package ralmevel.view.fragment.daily;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DailyNewData;

public class FragmentDaily$DailyNewDataCreate extends DailyNewData {

	final FragmentDaily fragment;
	
	public FragmentDaily$DailyNewDataCreate(FragmentDaily fragment) {
		this.fragment = fragment;
		// DailyId -999 marks this placeholder; getTitle and getIcon supply its create label and
		// icon for the menu.
		this.DailyId = -999;
	}

	@Override
	public String getTitle() {

		return "创建";
	}

	@Override
	public int getIcon() {

		return R.drawable.daily_adddna;
	}
}
