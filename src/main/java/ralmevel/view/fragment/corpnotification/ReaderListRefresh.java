/*
 * Runnable that, when run, asks the reader-list fragment to send its read status.
 */
package ralmevel.view.fragment.corpnotification;

class ReaderListRefresh implements Runnable {
	ReaderListRefresh(FragmentCorpNoticeReaderList outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeReaderList outer;

	@Override
	public void run() {

		outer.sendReadStatus();

	}

}
