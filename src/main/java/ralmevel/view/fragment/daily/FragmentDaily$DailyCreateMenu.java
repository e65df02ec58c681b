package ralmevel.view.fragment.daily;

	enum FragmentDaily$DailyCreateMenu{
		Daily_Day("日报"),
		Daily_Week("周报"),
		Daily_Month("月报");
		
		private String name;
		FragmentDaily$DailyCreateMenu(String str){
			name = str;
		}
		/**
		 * Returns the Chinese label instead of the constant name.
		 */
		public String toString(){
			return name;
		}
	}
