/*
 * Runnable that refreshes the given preview each time it runs, for example when posted to a
 * handler.
 */
package ralmevel.view.fragment.corpnotification;

class PreviewRefreshTask implements Runnable
{
	final FragmentCorpNoticePreview preview;

	PreviewRefreshTask(FragmentCorpNoticePreview preview)
	{
		this.preview = preview;
	}

	@Override
	public void run()
	{
		preview.refreshPreview();
	}
}
