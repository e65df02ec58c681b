/*
 * Shows the service agreement in a web view under a toolbar with a title and a back button. The
 * layout and web view are built once and reused on later onCreateView calls. createFrame removes
 * the web view from its container and destroys it before the base class builds the frame. The
 * PageStartListener callbacks are left empty.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.EsWebView;
import ralmevel.view.view.PageStartListener;

public class FragmentServiceAgreement extends BaseFragment implements PageStartListener{
    EsWebView webView;
    RelativeLayout rootView2;
    private TextView titleView;
    private ImageView backButton;

    @Override
    public FragmentArgs createFrame() {
        // Skipped when no view was built, since webView is only created in onCreateView.
        if (webView != null) {
            rootView2.removeView(webView);
            webView.destroyWebView();
        }

        return super.createFrame();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        
        if (rootView == null) {
            view = inflater.inflate(R.layout.fragment_serviceargreement, null);
            rootView = view;
            // Made with the application context, not the hosting activity.
            webView = new EsWebView(AppInfo.application);
            
            titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(AppInfo.application.getString(R.string.service_agreement));
            
            backButton = (ImageView) view.findViewById(R.id.framgent_topcontent_back);
            backButton.setOnClickListener(new BackClickListener(this));
            
            rootView2 = (RelativeLayout) view.findViewById(R.id.root_view);
            
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            relParams.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
            // Index 1 makes the web view the second child of the root layout, and the BELOW rule
            // keeps it under toolbar_layout, filling the width and the space below.
            rootView2.addView(webView, 1, relParams);
            // The page loads only when the view is first built; a reused view keeps what was
            // already loaded.
            webView.loadUrl("http://byodtest.example/license.html");
        } else {
            view = rootView;
            
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }
        return view;
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }
    @Override
    public void onPageFinished() {
    }

    @Override
    public void onError(int errorCode, String description) {
    }

    @Override
    public void onUrlChanged(String url) {
    }
}
