/*
 * Shows a swipeable, full-screen preview of a list of photos. A checkbox tells whether the current
 * photo is in the shared SelectionHolder.sharedItems selection, and a label shows the position.
 * onDataReceived has to supply the photo list before onCreateView runs, because view creation
 * sizes the pages and labels from it. onCreateView builds one black PhotoView page per photo,
 * gives the pages to GalleryPagerAdapter, opens at the requested start position and syncs the
 * label and checkbox. Page changes arrive through GalleryPageListener and checkbox changes through
 * GalleryCheckChangeListener, both created with this fragment.
 */
package ralmevel.view.fragment.photopicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.PendingTask;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.SelectionHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentPhotoGallery extends BaseFragment {
	PhotoPreviewPager pager;
	/**
	 * Created on the first addPhotoView call; entry i is the page for photos entry i.
	 */
	ArrayList photoViews = null;
	GalleryPagerAdapter pagerAdapter;
	TextView deleteButton;
	Button sendButton;
	ImageView backButton;
	private CheckBox selectCheckBox;
	private TextView positionText;

	int currentPosition = 0;

	private GalleryClickListener clickListener;
	/**
	 * Detached during programmatic checkbox updates in updatePosition so they are not treated as
	 * user toggles.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new GalleryCheckChangeListener(this);
	List photos;
	private int startPosition;
	private boolean editable;
	int maxAllowCount;

	/**
	 * Static bridge that lets other classes in this package call the private updatePosition.
	 */
	static void access$3900(FragmentPhotoGallery gallery, int position) {
		gallery.updatePosition(position);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(photoViews != null){
			photoViews.clear();
		}
	}
	private ViewPager.OnPageChangeListener pageListener = new GalleryPageListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is detached from its old parent and returned as is, so pages are built
		// only once per fragment instance.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}

		if (rootView != null) {
			return rootView;
		}
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_album_gallery, null,
					false);
			backButton = (ImageView) rootView.findViewById(R.id.gallery_back);
			sendButton = (Button) rootView.findViewById(R.id.send_button);
			deleteButton = (TextView) rootView.findViewById(R.id.gallery_del);
			clickListener = new GalleryClickListener(this);
			backButton.setOnClickListener(clickListener);
			sendButton.setOnClickListener(clickListener);
			deleteButton.setOnClickListener(clickListener);
            // The delete control is hidden when editable is true and shown otherwise.
            if(editable){
                deleteButton.setVisibility(View.GONE);
            }else{
                deleteButton.setVisibility(View.VISIBLE);
            }

			selectCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox);
			positionText = (TextView) rootView.findViewById(R.id.gallery_position);
            updateSendButton();
			pager = (PhotoPreviewPager) rootView
					.findViewById(R.id.gallery01);
			pager.setOnPageChangeListener(pageListener);

			// One page per photo, in list order, so the pager index equals the index into photos.
			for (int i = 0; i < photos.size(); i++) {
				addPhotoView((PendingTask)photos.get(i));
			}

			pagerAdapter = new GalleryPagerAdapter(this,
					photoViews);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(startPosition);
			// Called directly so the label and checkbox match the opening page without depending
			// on a page-change event.
			updatePosition(startPosition);

		}

		return rootView;
	}

	private void updatePosition(int position) {
		currentPosition = position;
        int size = photos.size();
		Logger.infoWithTag("pos", "pos:" + position);
		// The label is one-based: position 2 of 5 photos shows "3/5".
		positionText.setText(String.valueOf(position+1)+"/"+String.valueOf(size));
		// Removing the listener first stops setChecked below from firing
		// GalleryCheckChangeListener; the listener is attached again afterwards.
		selectCheckBox.setOnCheckedChangeListener(null);
		boolean found = false;
        // The current photo counts as selected when any shared entry has the same localPath.
        for (int i = 0; i < SelectionHolder.sharedItems.size(); i++) {
            if (((PendingTask)SelectionHolder.sharedItems.get(i)).localPath
                    .equals(((PendingTask)photos.get(position)).localPath)) {
                found = true;
                break;
            }
        }
        selectCheckBox.setChecked(found);
		selectCheckBox.setOnCheckedChangeListener(checkListener);

	}

	@Override
	public void onDataReceived(Object data) {
		try {
			// The Map is expected to hold a PendingTask list under "album", an Integer "position",
			// a Boolean "editable" and an Integer "maxAllowCnt".
			if(data != null && data instanceof Map){
				Map item = (Map)data;
                photos = new ArrayList();
                for(PendingTask t : (List<PendingTask>)item.get("album")){
                    // Each page entry is built from the task's copy() result, not the task passed
                    // in.
                    photos.add(t.copy());
                }
				startPosition = (Integer)item.get("position");
				editable = (Boolean)item.get("editable");
               maxAllowCount = (Integer)item.get("maxAllowCnt");
			}
		} catch (ClassCastException e) {
			Logger.info(data.toString());
		}

	}


	private void addPhotoView(PendingTask data) {

		if (photoViews == null) {
			photoViews = new ArrayList();
		}

		// Each page is a black PhotoView that fills the pager.
		PhotoView iv = new PhotoView(AppInfo.mainActivity);
		iv.setBackgroundColor(Color.BLACK);

		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		photoViews.add(iv);
	}

    public void updateSendButton() {
        if (SelectionHolder.sharedItems.size() >= 0) {
            int size = photos.size();
            // Shows the selected count over the gallery's photo count; for example, 2 selected
            // among 6 photos reads "完成(2/6)". The button is then shown pressed and clickable with
            // white text.
            sendButton.setText("完成(" + SelectionHolder.sharedItems.size() +"/"+ String.valueOf(size)+")");
            sendButton.setPressed(true);
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.WHITE);

        } else {
            sendButton.setPressed(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

}
