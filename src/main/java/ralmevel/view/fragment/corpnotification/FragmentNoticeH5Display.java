/*
 * A full-screen notice reader with a back button and an EsWebView placed below the toolbar. The
 * web view loads a URL built from an integer notice id. onDataReceived must deliver that id before
 * onCreateView runs; onCreateView builds the view only once, and later calls just detach the
 * cached rootView from its old parent. createFrame removes and destroys the web view before the
 * base class builds its frame arguments.
 */
package ralmevel.view.fragment.corpnotification;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.EsWebView;
import ralmevel.view.view.PageStartListener;

@SuppressLint("ValidFragment")
public class FragmentNoticeH5Display extends BaseFragment implements PageStartListener
{
    private EsWebView webView;
    private CorpNotice noticeData;
    private String url;
    /**
     * Package-visible so BackClickListener can compare the clicked view against it.
     */
    ImageView backButton;
    private RelativeLayout rootLayout;
    private BackClickListener backListener;


    @Override
    public void onDataReceived(Object arg) {
        // The argument must be an Integer; it becomes a stub notice that holds only the id.
        if (arg != null)
        {
            noticeData = new CorpNotice();
            noticeData.noticeId = ((Integer)arg).intValue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_app_corp_notification_read, null, false);
            backButton = (ImageView)rootView.findViewById(R.id.framgent_topcontent_back);
            backListener = new BackClickListener(this);
            backButton.setOnClickListener(backListener);

            webView = new EsWebView(AppInfo.application);
            rootLayout = (RelativeLayout)rootView.findViewById(R.id.root_view);
            RelativeLayout.LayoutParams lpm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Placed below the toolbar layout and inserted at child index 1, so it draws above the
            // first child and under any later ones.
            lpm.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
            rootLayout.addView(webView,1, lpm);
            webView.setPageStartListener(this);
            // The notice id is narrowed to int for the URL builder.
            int nid = (int)noticeData.noticeId;
            url = NoticeUrlUtil.getUrl(nid);
            webView.loadUrl(url);
        }
        else
        {
            // Reusing rootView requires detaching it first, since a view can belong to only one
            // parent.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null)
                parent.removeViewInLayout(rootView);
        }

        return rootView;
    }

    @Override
    public FragmentArgs createFrame() {
        // The web view is taken out of the layout before it is destroyed.
        if (webView != null)
        {
            rootLayout.removeView(webView);
            webView.destroyWebView();
        }

        return super.createFrame();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
