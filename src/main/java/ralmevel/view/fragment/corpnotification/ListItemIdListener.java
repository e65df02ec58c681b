/*
 * When a list item id is selected, opens the reader-list page for that id through the list
 * fragment's openPage.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.view.IdSelectListener;

class ListItemIdListener implements IdSelectListener {
	ListItemIdListener(FragmentCorpNoticeList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeList outer;

	@Override
	public void onSelect(long id) {
		outer.openPage(id, FragmentCorpNoticeReaderList.class, 1);
	}

}
