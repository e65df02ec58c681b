package ralmevel.view.fragment.corpnotification;

import ralmevel.view.view.ItemIdCallback;

class ListItemIdListener implements ItemIdCallback {
	ListItemIdListener(FragmentCorpNoticeList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeList outer;

	@Override
	public void onItemId(long id) {
		// Opens the reader list for the notice with this id.
		outer.openPage(id, FragmentCorpNoticeReaderList.class, 1);
	}

}
