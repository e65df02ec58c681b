/*
 * onDataReceived must run before the first onCreateView, which inflates the layout once, adds a
 * full-size web view under the toolbar, sets the title and loads the stored URL. Later
 * onCreateView calls reuse that view. createFrame removes and destroys the web view before
 * delegating to the superclass. The PageStartListener callbacks are accepted and do nothing.
 */
package ralmevel.view.fragment.myapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.PageStartListener;
import ralmevel.view.view.EsWebView;

/**
 * Shows a LaunchParams' title and URL in an EsWebView placed below the toolbar.
 */
@SuppressLint("ValidFragment")
public class FragmentMyAppTarget extends BaseFragment implements PageStartListener{

	
	ImageView backButton;
 
	private String title; 
	private String url;
    private RelativeLayout rootView;
    private View contentView;
	private EsWebView webView;
	private MyAppBackClickListener backListener;
	private TextView titleView;
	
	@Override
	public void onDataReceived(Object data) {
		// Data of other types is ignored, so the previous title and URL are kept.
		if(data!=null&&data instanceof LaunchParams ){
			
			url =((LaunchParams)data).url;
			title=((LaunchParams)data).title;

		}
	}
	 
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			
			contentView = inflater.inflate(R.layout.fragment_myapp_target,
					null, false);
		
			titleView=(TextView)contentView.findViewById(R.id.title);
			backButton = (ImageView) contentView.findViewById(R.id.framgent_topcontent_back);
			backListener = new MyAppBackClickListener(this);
			backButton.setOnClickListener(backListener);
			//添加WebView进屏幕
			webView=new EsWebView(AppInfo.application);
			rootView=(RelativeLayout)contentView.findViewById(R.id.root_view);
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
			// Index 1 places it after the first child of root_view, and the BELOW rule keeps it
			// under toolbar_layout.
			rootView.addView(webView, 1,layoutParams);
			webView.setPageStartListener(this);
			titleView.setText(title);
			webView.loadUrl(url);
			
		} else {
			// A reused view is detached without requesting a layout pass, so it can be returned to
			// the new container.
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(contentView);
			}
		}
		return contentView;
	}
	

	@Override
	public FragmentArgs createFrame() {
		// webView stays null until the first onCreateView, so nothing is torn down before then.
		if(webView!=null){
			rootView.removeView(webView);
			webView.destroyWebView();
		}
		return super.createFrame();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPageStart() {
		
	}
	@Override
	public void onProgressChanged(int newProgress) {
		
	}
	@Override
	public void onTitleChanged(String title) {
		
	}
	@Override
	public void onPageFinished() {
		
	}
	@Override
	public void onError(int errorCode, String description) {
		
	}
	

}
