/*
 * Lists a remind's viewers split into confirmed and unconfirmed groups, each in its own grid with
 * a count label. onDataReceived keeps the RemindData and posts a ConfirmerRemindLoader on
 * mainHandler after 160 ms; loadViewers then sorts the ids, sets the adapters and labels, hides
 * empty sections and sizes each grid to its content. onCreateView inflates once and then returns
 * the same rootView, detaching it from any earlier parent.
 */
package ralmevel.view.fragment.remind;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.cache.ImageCache;
import ralmevel.model.data.RemindData;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.photopicker.ImageLoader;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentConfirmer extends BaseFragment {

	private LinearLayout 	confirmedLayout;
	private LinearLayout 	unconfirmedLayout;
	private GridView 		confirmGrid;
	private GridView 		unconfirmGrid;
	private TextView		confirmSummary;
	private TextView 		unconfirmSummary;	
	private View 			confirmedSplitter;
	private RalmeVelTopbar 	topbar;
	ImageLoader 			imageLoader;	
	
	private LinearLayout 	emptyView;
	
	RemindData remindData;
	Map		   viewerMap = new HashMap();
		
	@Override
	public void onDataReceived(Object data) {
		if(data != null) {
			if(data instanceof RemindData) {
				this.remindData = (RemindData) data;					
			} 
			if(remindData != null) {
				final long remindId = remindData.remindId;			
				long delay = 160L;  
				mainHandler.postDelayed(new ConfirmerRemindLoader(this, remindId), delay);
			}
		}				
	}
	
	@Override
	public FragmentArgs createFrame() {
		// Pending image loads are cancelled whenever a frame is created for this fragment.
		FragmentArgs result = new FragmentArgs(true, "refreshConfirm", true);
		if(imageLoader != null)
			imageLoader.cancelAll();
		return result;
	}
	
	//load confirmed & unconfirmed list
	final void loadViewers() {		
		// Hidden first so that a reload with viewers clears a previous empty state; it is shown
		// again only when both sections end up hidden.
		emptyView.setVisibility(View.GONE);

		List unconfirmIds = new ArrayList();
		List confirmIds = new ArrayList();		
				
		// Public reminds match String viewer ids against confirmedViewers; every other type
		// matches Long ids in privateViewers against confirmedIds.
		if(remindData.remindType == FragmentRemindCreate.RemindType.Public) {
			for(String viewer : (ArrayList<String>) remindData.publicViewers) {
				if(remindData.confirmedViewers.contains(viewer)) {
					confirmIds.add(viewer);
				} else {
					unconfirmIds.add(viewer);
				}
			}			
		} else {			
			for(Long viewer : (ArrayList<Long>) remindData.privateViewers) {
				if(remindData.confirmedIds.contains(viewer)) {
					confirmIds.add(viewer);
				} else {
					unconfirmIds.add(viewer);
				}
			}
		}

		ViewerAdapter adapter1 = new ViewerAdapter(this, ViewerAdapterType.UnConfirm, unconfirmIds);
		ViewerAdapter adapter2 = new ViewerAdapter(this, ViewerAdapterType.Confirm, confirmIds);
						
		unconfirmGrid.setAdapter(adapter1);
		confirmGrid.setAdapter(adapter2);		
		
		int confirmCount = ListUtil.isEmpty(confirmIds) ? 0 : confirmIds.size();
		confirmSummary.setText("已确认(" + confirmCount + ")");
		
		int unconfirmCount = ListUtil.isEmpty(unconfirmIds) ? 0 : unconfirmIds.size();
		
		unconfirmSummary.setText("未确认(" + unconfirmCount + ")");		
		
		if(ListUtil.isEmpty(confirmIds)) {
			confirmedLayout.setVisibility(View.GONE);
		} else {
			confirmedLayout.setVisibility(View.VISIBLE);
		}
		
		if(ListUtil.isEmpty(unconfirmIds)) {
			unconfirmedLayout.setVisibility(View.GONE);
		} else {
			unconfirmedLayout.setVisibility(View.VISIBLE);
		}
		updateGridHeights(adapter1, adapter2);
		
		// Both checks depend on the visibility set just above from the two lists.
		if (confirmedLayout.getVisibility() == View.GONE && unconfirmedLayout.getVisibility() == View.GONE) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Gives each grid an explicit height of ceil(count / 4) rows times the measured height of its
	 * first item; e.g. 9 viewers with 120 px items give 3 rows and 360 px. The item measured for
	 * the unconfirmed grid is reused for the confirmed grid, so both share one row height.
	 */
	private void updateGridHeights(ViewerAdapter adapter1, ViewerAdapter adapter2  ) {
		final int column = 4;
		View view = null;
		if (adapter1 != null && adapter1.getCount() > 0) {			
			view = adapter1.getView(0, null, unconfirmGrid);
			view.measure(0, 0);
			int height = 0;
			double rows = Math.ceil(adapter1.getCount() / (double)column);						
			height += rows * view.getMeasuredHeight();			 		
			
			ViewGroup.LayoutParams layoutParams = unconfirmGrid.getLayoutParams();									
			layoutParams.height = height;
			unconfirmGrid.setLayoutParams(layoutParams);
		} 
		if(adapter2 != null && adapter2.getCount() > 0) {
			if(view == null)
				view = adapter2.getView(0, null, confirmGrid);
			view.measure(0, 0);
			int height = 0;
			double rows = Math.ceil(adapter2.getCount() / (double) column);						
			height += rows * view.getMeasuredHeight();			 			
			
			ViewGroup.LayoutParams layoutParams = confirmGrid.getLayoutParams();									
			layoutParams.height = height;
			confirmGrid.setLayoutParams(layoutParams);
		}
	}
					
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		// A cached view may still be attached to a previous container and must be detached before
		// it is returned again.
		if(rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null) {
				parent.removeViewInLayout(rootView);
			}				
			return rootView;
		}
		
		rootView = inflater.inflate(R.layout.fragment_remind_viewersummary, null, false);			
		
		topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
		topbar.setTitle("确认详情");		
		
		unconfirmGrid = (GridView)rootView.findViewById(R.id.grid_unconfirm);
		confirmGrid = (GridView)rootView.findViewById(R.id.grid_confirm);
		confirmedLayout = (LinearLayout)rootView.findViewById(R.id.confirmed);
		unconfirmedLayout = (LinearLayout)rootView.findViewById(R.id.unconfirmed);
		unconfirmSummary = (TextView)rootView.findViewById(R.id.unconfirm_summary);
		confirmSummary = (TextView)rootView.findViewById(R.id.confirm_summary);
		confirmedSplitter = rootView.findViewById(R.id.confirmed_spliter);
		emptyView = (LinearLayout) rootView.findViewById(R.id.remind_empty_view);
								
		// Thumbnails are cached at a quarter of their size as PNG at quality 100, although caching
		// is then switched off on the loader.
		ImageCache mImageCache = new ImageCache(getActivity(), "thumbs");
		mImageCache.setScale(0.25f);
		mImageCache.compressFormat = Bitmap.CompressFormat.PNG;
		mImageCache.quality = 100;
		
		// Loads 133×133 avatars and shows contact_small until each one is ready.
		imageLoader = ImageLoader.create(getActivity(), 133, 133, mImageCache);
		imageLoader.setLoadingImage(R.drawable.contact_small);
		imageLoader.setCacheEnabled(false);
		
		confirmGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));		
			
		return rootView;
	}
	
	/**
	 * Tells a ViewerAdapter which of the two lists it is showing.
	 */
	enum ViewerAdapterType {
		Confirm, UnConfirm
	}
			
}
