/*
 * Shows one notice as a web page. The item constructor turns a DailyNewItem into a stub notice
 * holding only the id. onCreateView creates an EsWebView that fills the root layout, registers
 * this fragment for its page events, and loads the URL that NoticeUrlUtil builds from the notice
 * id. onDestroy runs the base teardown and then destroys the web view.
 */
package ralmevel.view.fragment.corpnotification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.DailyNewItem;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.EsWebView;
import ralmevel.view.view.PageStartListener;

@SuppressLint("ValidFragment")
public class FragmentNoticeH5Details extends BaseFragment implements PageStartListener
{
    private EsWebView webView;
    private CorpNotice noticeData;
    private String url;

    /**
     * This constructor leaves noticeData unset, so onCreateView depends on the item constructor
     * having been used.
     */
    public FragmentNoticeH5Details()
    {
    }

    /** A page of FragmentNoticeH5Pager; the page URL needs only the notice id, kept in timestamp. */
    public FragmentNoticeH5Details(DailyNewItem item)
    {
        noticeData = new CorpNotice();
        noticeData.noticeId = item.timestamp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_app_corp_notification_h5details, container, false);

        // The web view is built from the application context and added in code rather than
        // inflated from the layout.
        webView = new EsWebView(AppInfo.application);
        RelativeLayout rootLayout = (RelativeLayout)rootView.findViewById(R.id.root_view);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The notice id is narrowed to int before the URL is built.
        int nid = (int)noticeData.noticeId;
        url = NoticeUrlUtil.getUrl(nid);
        // The listener is set before loadUrl, so events from this first load reach the fragment.
        webView.setPageStartListener(this);
        webView.loadUrl(url);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the web view is destroyed; an exception from either
        // step is caught and ignored.
        try{
            Logger.debugWithTag("destory", "webview destory called");
            super.onDestroy();
            if (webView != null) {
                webView.destroyWebView();
            }
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onUrlChanged(String newUrl) {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }
}
