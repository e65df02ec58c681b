/*
 * Runs the photo-picking screen: a grid of photos, a slide-up list of album folders, and confirm
 * and preview buttons showing the selection count against a maximum. onDataReceived starts a fresh
 * static SelectionHolder.sharedItems list and takes photos, an existing selection and a maximum
 * from the incoming data, and initViews reads what it stored. onCreateView builds the view once
 * and reuses it afterwards. When no photos were supplied, initViews falls back to the photos of
 * every album and gives the shared selection to the photo adapter. Helper methods match entries by
 * localPath, and updateConfirmButton shows the size of the shared list.
 */
package ralmevel.view.fragment.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileSource;
import ralmevel.model.data.PendingTask;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.SelectionHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentAlbum extends BaseFragment {
    private GridView photoGrid;
    private TextView emptyText;
    private TextView navTitle;
    private AlbumManager albumManager;
    private AlbumAdapter photoAdapter;
    private AlbumClickListener clickListener;
    private String title;
    PhotoPickListener pickerData;
    RelativeLayout albumPanel;
	ListView folderList;
	FolderAdapter folderAdapter;
	Button confirmButton;
	ImageView backButton;
	Button previewButton;
	TextView albumLabel;
	/**
	 * Defaults to nine and is replaced only by a positive count from the pick data.
	 */
	int maxCount = 9;

    /**
     * May be the very members list of an album, so clearing it also empties that album.
     */
    public ArrayList photos;
    public List albums;

    /**
     * Static bridge that lets other classes in this package call the private removeSelectedItem.
     */
    static boolean access$3900(FragmentAlbum album, PendingTask task) {
        return album.removeSelectedItem(task);
    }

    /**
     * Static bridge that lets other classes in this package call the private containsPhoto.
     */
    static boolean access$4300(FragmentAlbum album, PendingTask task, List list) {
        return album.containsPhoto(task, list);
    }

    @Override
	public void onDataReceived(Object data) {
		// A new empty list on each call keeps earlier picks from carrying over. A non-empty
		// selection from the pick data then replaces it as the same list instance, so selections
		// made here change the caller's list.
		SelectionHolder.sharedItems = new ArrayList();
        if(data != null){
            if (data instanceof FileSource) {
                photos = (ArrayList)((FileSource) data).members;
            } else if (data instanceof PhotoPickListener) {
                pickerData = (PhotoPickListener) data;
                List selected = pickerData.getSelected();

                if(!ListUtil.isEmpty(selected)){
                    SelectionHolder.sharedItems = selected;
                }

                FileSource album = pickerData.getAlbum();
                if(album != null){
                    if(!ListUtil.isEmpty(album.members)){
                        photos = (ArrayList)album.members;
                    }
                }
				// Zero or a negative count keeps the current maximum. For example, a count of 3
				// makes the confirm label read "完成(n/3)".
				int cnt = pickerData.getMaxCount();
				if(cnt > 0){
					maxCount = cnt;
				}
            }
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the count so it reflects changes made to the shared list while this fragment was
		// not in front.
		updateConfirmButton();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		// A cached view is detached from its previous parent before it is returned, since an
		// Android view can have only one parent and the container attaches it again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}

		if (rootView != null) {
			return rootView;
		}

		if (rootView == null) {
			// On first creation the layout is inflated with no parent, then views are wired.
			// bindAdapterListener must follow initViews, which creates photoAdapter.
			rootView = inflater.inflate(R.layout.fragment_album, null, false);
			initViews();
            bindAdapterListener();
			updateConfirmButton();
		}

		return rootView;
	}

	private void initViews() {
		albumManager = AlbumManager.getInstance();
		albumManager.setActivity(AppInfo.mainActivity);
        // When no photos were supplied, every album's members are flattened into one list. For
        // example, albums holding 3 and 5 photos give 8 photos in album order.
        if(photos == null || photos.isEmpty()){
            albums = albumManager.getAlbums(false);

            photos = new ArrayList();
            for(int i =0; i < albums.size(); i++){
                photos.addAll(((FileSource)albums.get(i)).members);
            }
        }
		albumLabel = (TextView) rootView.findViewById(R.id.album);
		albumPanel = (RelativeLayout) rootView.findViewById(R.id.album_panel);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		previewButton = (Button) rootView.findViewById(R.id.preview);
		confirmButton = (Button) rootView.findViewById(R.id.ok);
		photoGrid = (GridView) rootView.findViewById(R.id.myGrid);
		// The adapter receives the shared selection list as it stands at this point.
		photoAdapter = new AlbumAdapter(this,
				AppInfo.mainActivity, SelectionHolder.sharedItems);
		photoGrid.setAdapter(photoAdapter);
		emptyText = (TextView) rootView.findViewById(R.id.myText);
		photoGrid.setEmptyView(emptyText);
		// One AlbumClickListener instance serves all five clickable views.
		clickListener = new AlbumClickListener(this);
        confirmButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
		albumLabel.setOnClickListener(clickListener);
		albumPanel.setOnClickListener(clickListener);
		previewButton.setOnClickListener(clickListener);
		if (title != null && !title.isEmpty()) {
            navTitle = (TextView) rootView.findViewById(R.id.topcontent_top_nav_title);
            navTitle.setText(title);
		}
		
		folderList = (ListView) rootView.findViewById(R.id.folder_list);
		// Albums are loaded here as well when photos came from the incoming data and the first
		// branch was skipped.
		if(albums==null || albums.isEmpty()){
			albums = AlbumManager.getInstance().getAlbums(
					false);	
		}
		folderAdapter = new FolderAdapter(this);
		folderList.setAdapter(folderAdapter);
		updateConfirmButton();
    }

    /**
     * Releases the album manager, empties the album and photo lists, and clears the adapter's
     * image cache. Because photos may be an album's own members list, that album is emptied too.
     */
    public void recycle(){
        Logger.error("recycle","recylce");
        if(albumManager != null){
            albumManager.release();
        }
        if(albums != null){
            albums.clear();
        }
        if(photos != null){
            photos.clear();
        }

        if(photoAdapter != null){
            photoAdapter.clearImageCache();
        }
    }

    /**
     * Starts the slide-out animation and hides the folder list at once, clearing the tag that
     * marks it as showing.
     */
    final void hideAlbumList() {
		TranslateAnimation hidAlbumAction = (TranslateAnimation) AnimationUtils
				.loadAnimation(AppInfo.getMainActivity(),
						R.anim.slide_out_to_bottom);
		folderList.setAnimation(hidAlbumAction);
		folderList.setVisibility(View.GONE);
		folderList.setTag(null);

	}

	final void showAlbumList() {
		TranslateAnimation showAlbumAction = (TranslateAnimation) AnimationUtils
				.loadAnimation(AppInfo.getMainActivity(),
						R.anim.slide_in_from_bottom);
		folderList.setAnimation(showAlbumAction);
		/*
		 * use tag to globally indicate the current state of the folder
		 * tag =null: is hidden tag= "" : showing
		 */
		folderList.setVisibility(View.VISIBLE);
		folderList.setTag("");
	}

    private void bindAdapterListener(){
    // The check callback is given this fragment, so checkbox events in the grid can reach its
    // helpers.
    photoAdapter.setCheckCallback(new AlbumCheckCallback(this));
    }



	/**
	 * Entries are matched by localPath. After the removal the method returns at once, so the
	 * for-each iterator is never advanced over the changed list. It returns false when no path
	 * matches.
	 */
	private boolean removeSelectedItem(PendingTask task) {
        for (PendingTask item : (List<PendingTask>) SelectionHolder.sharedItems) {
			if (item.localPath.equals(task.localPath)) {
				SelectionHolder.sharedItems.remove(task);
				updateConfirmButton();
				return true;
			}
		}
		return false;

	}



	/**
	 * An empty list or a null photo gives false. Entries where either side has an empty path never
	 * match, and the first equal path gives true.
	 */
	private boolean containsPhoto(PendingTask photoData, List list) {
		if(ListUtil.isEmpty(list)){
			return false;
		}
		if (photoData == null) {
			return false;
		}
		for (PendingTask item : (List<PendingTask>) list) {
			if (!StringUtils.isEmpty(item.localPath)
					&& !StringUtils.isEmpty(photoData.localPath)) {
				if (item.localPath.equals(photoData.localPath)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Removes the first element whose localPath equals the task's and returns the result of
	 * list.remove. Returning immediately keeps the iterator from being used after the change, and
	 * the method gives false when no path matches.
	 */
	final  boolean removeFromList(PendingTask task,List list){
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			PendingTask temp = (PendingTask) iterator.next();
			if(temp.localPath.equals(task.localPath)){
				return list.remove(temp);
			}
		}
		return false;
	}
	/**
	 * The yellow background with white text marks a button as active. The inactive style below
	 * uses a white background with the base graphics color.
	 */
	private void styleActiveButton(Button button){
		button.setBackgroundResource(R.drawable.default_yellow_btn_bg);
		button.setTextColor(AppInfo.mainActivity.getResources().getColor(R.color.white));
	}
	private void styleInactiveButton(Button button){
		button.setBackgroundResource(R.drawable.default_white_btn_bg);
		button.setTextColor(AppInfo.mainActivity.getResources().getColor(R.color.graphics_base));
	}
    /**
     * With 3 of at most 9 photos selected, the label reads "完成(3/9)" and both confirm and preview
     * look active. With none selected, it reads "完成(0/9)" and both look inactive. The method needs
     * the views from initViews.
     */
    public void updateConfirmButton(){
    	if (!ListUtil.isEmpty(SelectionHolder.sharedItems)) {
    		confirmButton.setText("完成(" + SelectionHolder.sharedItems.size()+"/"+maxCount+")");
			styleActiveButton(confirmButton);
			styleActiveButton(previewButton);

        } else {
    		confirmButton.setText("完成(0"+"/"+maxCount+")");
			styleInactiveButton(confirmButton);
			styleInactiveButton(previewButton);

        }

    }

    /**
     * Looks the title label up on each call, so rootView must already exist.
     */
    private void setTitleText(String title){
        TextView titleLabel = (TextView)rootView.findViewById(R.id.title);
        titleLabel.setText(title);
    }
    /**
     * A null album is ignored. Otherwise the grid's photos become that album's members list and
     * the title shows its name; rootView and photoAdapter must already exist.
     */
    public void setAlbum(FileSource album){
        if(album != null){
            photos = (ArrayList) album.members;
            setTitleText(album.name);
            photoAdapter.notifyDataSetChanged();
        }
    }

}
