/*
 * Full-screen pager that shows a list of images, one PhotoView page per URL. onDataReceived must
 * run first, because it stores the URLs and starting index. onCreateView then builds one page per
 * URL, hands the pages to PreviewAdapter, jumps to the starting page and fills the "n/total"
 * label. PageChangeListener keeps that label current while swiping, and the back button returns
 * through the main activity.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.photopicker.PhotoView;

import java.util.ArrayList;

// 全屏的原始大小查看模式
public class FragmentImageView extends BaseFragment {

	private ImagePreviewPager pager;
	/**
	 * PreviewAdapter reads this by page position, so its order must match photoViews.
	 */
	ArrayList imageUrls;
	// 当前显示第几个图片
	private int currentIndex;

	/**
	 * Created lazily by addPhotoView and left null when there are no URLs, in which case
	 * PreviewAdapter reports zero pages.
	 */
	private ArrayList photoViews = null;
	private PreviewAdapter adapter;
	ImageView currentPhoto;
	ImageView backButton;
	private BackClickListener backListener;
	private TextView positionText;

	/** The inflated page, kept across onCreateView calls. */
	View contentView;

	public FragmentImageView() {
		super();
	}

	@Override
	public void onDataReceived(Object data) {
		try{
			if(data!=null){
				PreviewData previewData=(PreviewData)data;
				currentIndex =previewData.position;
				imageUrls = previewData.images;
			}
		}catch(ClassCastException e){
			// Data of any other type is only logged; the previous URLs and index are kept.
			Logger.info(data.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// A view built earlier is reused, but it is detached from its old parent first, because a
		// view that still has a parent cannot be added to the new container.
		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			Logger.infoForClass(FragmentImageView.class, "container == parent:"+(container == parent));
			if (parent != null) {
				parent.removeViewInLayout(contentView);
			}
		} else {
			
			if (contentView == null) {
				contentView = inflater.inflate(R.layout.fragment_imageview,
						null, false);
				backButton = (ImageView) contentView.findViewById(R.id.gallery_back);
				backListener = new BackClickListener(this);
				backButton.setOnClickListener(backListener);

				positionText = (TextView) contentView.findViewById(R.id.gallery_position);
				pager = (ImagePreviewPager) contentView.findViewById(R.id.gallery01);
				pager.setOnPageChangeListener(pageChangeListener);
				// Needs onDataReceived to have stored a URL list; with a null list this loop
				// throws.
				for(int i=0;i<imageUrls.size();++i){
					addPhotoView();
				}
				adapter = new PreviewAdapter(this,photoViews);
				pager.setAdapter(adapter);
				pager.setCurrentItem(currentIndex);
				updatePositionText(currentIndex);
			}

		}
		return contentView;
	}
	
	
	/**
	 * The label is 1-based: index 2 with 5 URLs shows "3/5".
	 */
	void updatePositionText(int index){
		int count = imageUrls.size();
		positionText.setText(String.valueOf(index+1)+"/"+String.valueOf(count));
	}
	
    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * onCreateView registers it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    
	private void addPhotoView(){
		if( photoViews==null){
			photoViews = new ArrayList();
		}

		PhotoView photoView = new PhotoView(AppInfo.mainActivity);
		photoView.setBackgroundColor(Color.BLACK);
		photoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		photoViews.add(photoView);
	}

}
