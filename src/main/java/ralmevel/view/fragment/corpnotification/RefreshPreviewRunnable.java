/*
 * A runnable that, when run, makes the preview fragment move on to the notice list.
 */
package ralmevel.view.fragment.corpnotification;

class RefreshPreviewRunnable implements Runnable {
    final FragmentCorpNoticePreview fragment;

    RefreshPreviewRunnable(FragmentCorpNoticePreview corpnoticepreview) {
        this.fragment = corpnoticepreview;
    }

    @Override
    public void run() {
        fragment.goToNoticeList();
    }
}
