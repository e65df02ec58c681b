/*
 * A deferred task that makes the reader list fragment send its read-status request when it runs.
 */
package ralmevel.view.fragment.corpnotification;

class ReaderListLoadTask implements Runnable 
{
	ReaderListLoadTask(FragmentCorpNoticeReaderList readerList)
    {
    	fragment = readerList;
    }

    @Override
    public void run()
    {
    	fragment.sendReadStatus();
    }

    final FragmentCorpNoticeReaderList fragment;
}
