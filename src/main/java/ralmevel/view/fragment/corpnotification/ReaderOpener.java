/*
 * Opens the reader list page for the id picked in a selector, passing the id boxed as a Long.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.view.view.IdSelectListener;

class ReaderOpener implements IdSelectListener {
	ReaderOpener(FragmentCorpNoticeList fragment) {
		this.fragment = fragment;
	}
	final FragmentCorpNoticeList fragment;

	@Override
	public void onSelect(long selectedId) {
		fragment.openPage(Long.valueOf(selectedId), FragmentCorpNoticeReaderList.class, 1);
	}
}
