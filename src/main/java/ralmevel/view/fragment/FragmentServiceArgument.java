/*
 * Shows the service agreement page. The page is a fixed layout with a title bar and a back button,
 * plus a web view created in code that loads the license page from the shared base URL. The view
 * tree is built once and cached in contentView, so later onCreateView calls only detach it from
 * its old parent and return it. createFrame removes the web view from the root layout and destroys
 * it before handing off to the base class.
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
import ralmevel.model.util.ListHelper;
import ralmevel.view.view.PageStartListener;
import ralmevel.view.view.EsWebView;

public class FragmentServiceArgument extends BaseFragment implements PageStartListener {
    EsWebView webView;
    View contentView;
    RelativeLayout rootView;
    private TextView titleView;
    private ImageView backButton;

    public void onBackPressed(){

    }
    @Override
    public FragmentArgs createFrame(){
        if(webView!=null) {
            // The web view is taken out of rootView first, so the layout no longer holds a view
            // that is about to be destroyed.
            rootView.removeView(webView);
            webView.destroyWebView();
        }

        return super.createFrame();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_serviceargument, null);
            webView=new EsWebView(AppInfo.application);
            titleView = (TextView)contentView.findViewById(R.id.title);
            titleView.setText(AppInfo.application.getString(R.string.service_agreement));
            backButton = (ImageView)contentView.findViewById(R.id.framgent_topcontent_back);
            backButton.setOnClickListener(new ServiceArgumentCloseListener(this));
            rootView=(RelativeLayout)contentView.findViewById(R.id.root_view);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
            // Index 1 places the web view right after the root's first child, so root_view must
            // already hold at least one child. The BELOW rule and MATCH_PARENT size make it fill
            // the space under the toolbar.
            rootView.addView(webView,1,lp);
            webView.loadUrl(ListHelper.getBaseUrl() + "/license.html");
        } else {
            // A cached view that is still attached to its previous container must be detached,
            // because a view that already has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null)
                parent.removeViewInLayout(contentView);
        }

        return contentView;
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onError(int code, String description) {

    }
}
