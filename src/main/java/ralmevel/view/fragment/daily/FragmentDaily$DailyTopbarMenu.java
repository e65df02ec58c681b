package ralmevel.view.fragment.daily;

enum FragmentDaily$DailyTopbarMenu {
	AsReaderComment("作为关注者发言"),
	Settings("设置"), // 设置
	MyDailyHistory_Day("我的日报记录"), // 我的日报
	MyDailyHistory_Week("我的周报记录"), // 我的周报
	MyDailyHistory_Month("我的月报记录"); // 我的月报

	private String name;

	private FragmentDaily$DailyTopbarMenu(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// The label is returned so that lists built from these entries show the display text.
		return this.name;
	}
}
