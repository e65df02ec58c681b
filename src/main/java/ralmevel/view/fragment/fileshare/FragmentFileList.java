/*
 * Lists the subfolders and files of one folder, where -1 stands for the root. Files are grouped
 * under month or owner headers, and live upload and download entries replace the matching listed
 * ones. loadFolder reads the current list from the file share manager and registers this fragment
 * as its callback. onListResult later replaces the list with fresh data. Every change goes through
 * refreshItems: it sorts files, inserts null placeholders whose positions go into
 * adapter.sectionHeaders, and rebuilds items as topFolders followed by files. uploadPhotos turns
 * picked photos into entries, saves them, and hands them to FileUpload.uploadList.
 */
package ralmevel.view.fragment.fileshare;

import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.fileshare.FileOperationCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.data.FileListData;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.PendingTask;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.model.util.NetWorkUtils;
import ralmevel.model.util.PathUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.ObjectSelectListener;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.photopicker.FragmentAlbum;
import ralmevel.view.view.SelectionHolder;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.pullrefresh.PullToRefreshSwipeMenuListView;
import ralmevel.view.view.swipemenulist.SwipeMenuListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class FragmentFileList extends BaseFragment implements
		FileOperationCallback, ObjectSelectListener {
	private TextView titleView;
	private Button moreButton;
	private ImageView backButton;

	private View sortTab;
	private TextView byDateText;
	private TextView byOwnerText;
	private View sortByDate;
	private View sortByOwner;

	private PullToRefreshSwipeMenuListView refreshList;
	SwipeMenuListView listView;

	private View topLine;
	private View emptyView;
	FileListAdapter adapter;

	/**
	 * files holds FileEntry objects, plus null header placeholders after a sort. items is the
	 * adapter's flat list, folders first.
	 */
	List files;
	List topFolders;
	List items;

	FolderEntry folder;

	/**
	 * needRefresh defers a notifyDataSetChanged to the next onResume.
	 */
	FileSortType sortType = FileSortType.ByDate;
	boolean needRefresh = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_file_filelist,
					container, false);

			items = new ArrayList();
			initTopbar();
			initList();
			initSortTabs();
			updateSortTabs();

			// The first load is posted as FileListRefreshTask after 170 ms rather than run inside
			// onCreateView.
			mainHandler.postDelayed(new FileListRefreshTask(this), 170);
		} else {
			// On reuse the kept view is detached from its old parent, because an Android view can
			// have only one parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@SuppressWarnings("unchecked")
	void uploadPhotos(List photos) {
		if (photos == null || photos.size() == 0) {
			return;
		}

		ArrayList newFiles = new ArrayList();
		CommonInput commonInput = DeviceInfo.getInstance().commonInput;
		String error = null;
		for (PendingTask photo : (List<PendingTask>) photos) {
			FileEntry item = new FileEntry();
			// A random UUID with its dashes removed, 32 hex characters. mergeUploadStatus and
			// FileUpload.pauseTask match entries by this id.
			item.localId = UUID.randomUUID().toString().replace("-", "");
			item.status = FileInfoStatus.Uploading;
			item.localPath = photo.localPath;
			item.parentId = folder != null ? folder.fileId : -1;
			item.fileName = PathUtil.getFileName(photo.localPath);
			// Creation time is stored in seconds, which is what the month grouping reads.
			item.createTime = System.currentTimeMillis() / 1000;
			item.ownerId = commonInput.userId;
			item.ownerName = ContactLocalDb.getEmployeeName((int) item.ownerId);
			File file = new File(photo.localPath);
			item.fileSize = file.length();
			// On the first oversized photo the loop stops. Entries already added to files are
			// removed again, and nothing is uploaded.
			if (item.fileSize >= 10485760L) {
				error = "请勿上传单张超过10m的图片";
				break;
			}
			item.md5Code = FileUtils.getFileMd5(file);
			newFiles.add(item);
			// Each accepted photo goes to the front of files and the list is rebuilt right away.
			files.add(0, item);
			refreshItems();
		}

		if (FileUtils.isNotBlank(error)) {
			// Rolls back the photos accepted before the oversized one.
			files.removeAll(newFiles);
			refreshItems();
			adapter.notifyDataSetChanged();
			showMessage(error);
			return;
		}

		SelectionHolder.sharedItems.clear();
		// Saves the new entries through the manager before their upload starts.
		BaseManager.getFileShareManager().saveFiles(newFiles);
		// After an upload the view switches back to date grouping, whatever tab was active.
		sortType = FileSortType.ByDate;
		updateSortTabs();
		refreshItems();
		updateSortTabVisibility();
		adapter.notifyDataSetChanged();

		String uploadError = FileUpload.getInstance().uploadList(newFiles);
		if (FileUtils.isNotBlank(uploadError)) {
			showMessage(uploadError);
		}
	}

	@Override
	public FragmentArgs createFrame() {
		return new FragmentArgs(true, "KEY_NEED_REFRESH", folder);
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onDataReceived(Object data) {
		if (data != null && data instanceof Pair) {
			// For a Pair, only the second element is used, as the folder handed to the adapter.
			FolderEntry frolder = (FolderEntry) (((Pair) data).second);
			adapter.setFolder(frolder);
			needRefresh = true;
		}
		if (data != null && data instanceof FolderEntry) {
			FolderEntry folderInfo = (FolderEntry) data;
			// The first FolderEntry received becomes this page's folder. One with the same fileId
			// updates the fields and title in place. A different fileId is handed to the adapter
			// and triggers a refresh.
			if (folder == null) {
				folder = folderInfo;
			} else if (folderInfo.fileId == folder.fileId) {
				folder.copyFrom(folderInfo);
				titleView.setText(folder.name);
			} else {
				adapter.setFolder(folderInfo);
				needRefresh = true;
			}
		}
		if (data != null && data instanceof HashMap
				&& ((HashMap) data).containsKey("KEY_NEED_REFRESH")) {
			needRefresh = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared even when the adapter does not exist yet, so that refresh is
		// skipped.
		if (needRefresh) {
			if (adapter != null) {
				updateSortTabVisibility();
				adapter.notifyDataSetChanged();
			}
			needRefresh = false;
		}
	}

	private void initList() {
		refreshList = (PullToRefreshSwipeMenuListView) rootView
				.findViewById(R.id.file_refreshlist);
		refreshList
				.getListView()
				.setDivider(getResources().getDrawable(R.drawable.file_listview_divider));
		refreshList.getListView().setDividerHeight(1);
		// Only pull-to-refresh is enabled. Loading more on pull-up is off.
		refreshList.setPullLoadEnabled(false);
		refreshList.setPullRefreshEnabled(true);
		listView = refreshList.getRefreshableView();
		emptyView = rootView.findViewById(R.id.file_emptyview);
		adapter = new FileListAdapter(this);
		listView.setAdapter(adapter);

		refreshList.setOnRefreshListener(new FileListPullRefreshListener(this));
	}

	final void loadFolder() {
		FileListData data = BaseManager.getFileShareManager()
				.loadFileList(folder != null ? folder.fileId : -1, this);

		files = data.files;
		topFolders = data.folders;

		// The loading dialog shows only when both the files and the folders come back empty.
		// onListResult hides it.
		if ((data.files == null || data.files.size() == 0)
				&& (data.folders == null || data.folders.size() == 0)) {
			showLoading("请稍候...", false);
		}

		mergeUploadStatus();

		refreshItems();

		// The swipe menu and the click listeners are installed again on every load.
		FileSwipeMenuCreator touchListener = new FileSwipeMenuCreator(this);
		listView.setMenuCreator(touchListener);

		listView.setOnMenuItemClickListener(new FileSwipeItemClickListener(this));

		listView.setOnItemClickListener(new FileItemClickListener(this));

		adapter.notifyDataSetChanged();
	}

	/**
	 * Each listed file is replaced by the live FileEntry of a running task with the same localId,
	 * so the adapter shows the task's current state. Upload tasks win over download tasks. Within
	 * each list, the first task for a localId wins. For example, a file with localId a that has
	 * both an upload and a download task gets the upload's entry.
	 */
	private void mergeUploadStatus() {

		ArrayList temp = new ArrayList();
		List tasks = FileUpload.getInstance().getTasks();
		List tasks2 = FileShareManager2.getInstance().getTasks();

		HashMap map1 = new HashMap();
		HashMap map2 = new HashMap();

		if (tasks != null && tasks.size() > 0) {
			for (FileUploadTask task : (List<FileUploadTask>) tasks) {
				FileEntry item = task.getItem();
				if (!map1.containsKey(item.localId)) {
					map1.put(item.localId, item);
				}
			}
		}

		if (tasks2 != null && tasks2.size() > 0) {
			for (DownloadTask task : (List<DownloadTask>) tasks2) {
				FileEntry item = task.getFileInfo();
				if (!map2.containsKey(item.localId)) {
					map2.put(item.localId, item);
				}
			}
		}

		for (FileEntry item : (List<FileEntry>) files) {

			if (map1.containsKey(item.localId)) {
				// is uploading
				temp.add(map1.get(item.localId));
			} else if (map2.containsKey(item.localId)) {
				temp.add(map2.get(item.localId));
			} else {
				temp.add(item);
			}
		}

		files = temp;
	}

	final void refreshItems() {

		// The sort must run first, because it rebuilds files with header placeholders that items
		// then copies.
		if (sortType == FileSortType.ByDate) {
			sortItemsByDate();

		} else if (sortType == FileSortType.ByOwner) {
			sortItemsByOwner();
		}

		items.clear();
		items.addAll(topFolders);
		items.addAll(files);

		// The top line shows when there are folders or when the list is empty, and is hidden when
		// only files are listed.
		if ((topFolders != null && topFolders.size() > 0) || items.size() == 0) {
			topLine.setVisibility(View.VISIBLE);
		} else {
			topLine.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unchecked")
	private void sortItemsByDate() {
		ArrayList temp = new ArrayList();
		ByDateComparator comparator = new ByDateComparator(this);
		Collections.sort(files, comparator);

		SparseArray sections = new SparseArray();
		HashSet sectionHashSet = new HashSet();
		// Null placeholders from an earlier sort are skipped, so headers are rebuilt from scratch.
		// Header keys are positions in items, offset by the folder count. With 2 folders, two
		// March files and one February file, headers sit at 2 and 5, and the files sit at 3, 4 and
		// 6.
		for (int i = 0; i < files.size(); i++) {
			FileEntry item = (FileEntry) files.get(i);
			if (item != null) {
				String monthString = DateUtil.formatChineseYearMonth(item.createTime);
				if (!sectionHashSet.contains(monthString)) {
					sections.append(temp.size() + topFolders.size(),
							monthString);
					sectionHashSet.add(monthString);
					temp.add(null);// for section header
				}
				temp.add(item);
			}
		}
		adapter.sectionHeaders = sections;
		files = temp;
	}

	@SuppressWarnings("unchecked")
	private void sortItemsByOwner() {
		ArrayList temp = new ArrayList();
		ByOwnerComparator comparator = new ByOwnerComparator(this);
		Collections.sort(files, comparator);

		ArrayList myItems = new ArrayList();
		// The current user's files are collected from the end, so they land at the front in
		// reverse of the comparator's order.
		for (int i = files.size() - 1; i >= 0; i--) {
			FileEntry item = (FileEntry) files.get(i);
			if (item != null
					&& item.ownerId == DeviceInfo.getInstance().commonInput.userId) {
				files.remove(i);
				myItems.add(item);
			}
		}

		files.addAll(0, myItems);

		SparseArray sections = new SparseArray();
		HashSet sectionHashSet = new HashSet();
		for (int i = 0; i < files.size(); i++) {
			FileEntry item = (FileEntry) files.get(i);
			if (item != null) {
				// Headers are keyed by ownerId but labelled with ownerName. Positions are offset
				// by the folder count, as in the date sort.
				if (!sectionHashSet.contains(item.ownerId)) {
					sections.append(temp.size() + topFolders.size(), item.ownerName);
					sectionHashSet.add(item.ownerId);
					temp.add(null);// for section header
				}
				temp.add(item);
			}
		}
		adapter.sectionHeaders = sections;
		files = temp;
	}

	private void initTopbar() {
		moreButton = (Button) rootView.findViewById(R.id.file_more_btn);
		backButton = (ImageView) rootView
				.findViewById(R.id.topbar_imgbtn_back);
		titleView = (TextView) rootView.findViewById(R.id.file_list_title);
		topLine = rootView.findViewById(R.id.topbar_line);
		titleView
				.setText(folder != null ? folder.name : getString(R.string.app_file_folder_list_title));

		moreButton.setOnClickListener(new UploadMenuClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));

	}

	private void initSortTabs() {
		sortTab = rootView.findViewById(R.id.filesort_tab);
		sortByDate = rootView.findViewById(R.id.filesort_bydate);
		sortByOwner = rootView.findViewById(R.id.filesort_byowner);
		byDateText = (TextView) rootView.findViewById(R.id.filesort_bydate_txt);
		byOwnerText = (TextView) rootView
				.findViewById(R.id.filesort_byowner_txt);

		sortByDate.setOnClickListener(new SortByDateClickListener(this));
		sortByOwner.setOnClickListener(new SortByOwnerClickListener(this));
	}

	final void updateSortTabs() {

		// The selected tab gets the pressed background and white text, and the other tab gets the
		// plain style.
		switch (sortType) {
			case ByDate:
				sortByDate.setBackgroundResource(R.drawable.corner_left_pressed);
				sortByOwner
						.setBackgroundResource(R.drawable.corner_right_notpressed);
				byDateText.setTextColor(AppInfo.application.getResources()
						.getColor(R.color.color_font_white));
				byOwnerText.setTextColor(AppInfo.application.getResources()
						.getColor(R.color.color_font_base));
				break;
			case ByOwner:
				sortByDate
						.setBackgroundResource(R.drawable.corner_left_notpressed);
				sortByOwner.setBackgroundResource(R.drawable.corner_right_pressed);
				byDateText.setTextColor(AppInfo.application.getResources()
						.getColor(R.color.color_font_base));
				byOwnerText.setTextColor(AppInfo.application.getResources()
						.getColor(R.color.color_font_white));
				break;
			default:
				break;
		}
	}

	final void updateSortTabVisibility() {
		// items counts header placeholders too, but it is empty only when there are no folders and
		// no files.
		if (items != null && items.size() > 0) {
			sortTab.setVisibility(View.VISIBLE);
		} else {
			sortTab.setVisibility(View.GONE);
		}
	}

	@Override
	public void onObjectSelected(int popType, Object type) {
		// Menu choices are matched by their displayed label text.
		if (type.toString().equals(
				AppInfo.application.getString(R.string.app_file_file_upload))) {
			openPage(new ImagePickCallback(this), FragmentAlbum.class, 1);
		}
		if (type.toString().equals(
				AppInfo.application.getString(R.string.app_file_folder_edit))) {
			LaunchParams params = new LaunchParams();
			params.title = getString(R.string.app_file_folder_edit);
			// Editing uses folder.fileId, so this choice needs a current folder, unlike the
			// new-folder choice, which falls back to -1.
			params.url = NoticeUrlUtil.getEditFolderUrl(folder.fileId);
			params.callback = new FolderSelectCallback(this);
			openPage(params, FragmentAppLauncher.class, 1);
		}
		if (type.toString().equals(
				AppInfo.application.getString(R.string.app_file_folder_new))) {
			LaunchParams params = new LaunchParams();
			params.title = getString(R.string.app_file_folder_new);
			params.url = NoticeUrlUtil.getNewFolderUrl(folder != null ? folder.fileId : -1);
			params.callback = new NewFolderCallback(null);
			openPage(params, FragmentAppLauncher.class, 1);
		}
	}

	@Override
	public void onListResult(String error, FileListData data) {
		hideLoading();

		// On error the list already shown stays in place, and only the message is shown.
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
		} else {
			files = data.files;
			topFolders = data.folders;

			mergeUploadStatus();

			refreshItems();

			adapter.notifyDataSetChanged();
		}
		updateSortTabVisibility();
		// The last-updated label is set from the time in seconds, whether the request failed or
		// not.
		refreshList.setLastUpdatedLabel(DateUtil.formatDateTime(System.currentTimeMillis() / 1000));
		refreshList.onRefreshComplete();
		// The empty view is attached only after the first result, so it does not appear during the
		// first load.
		listView.setEmptyView(emptyView);

	}

	@Override
	public void onObjectResult(String error, Object result) {
		if (FileUtils.isNotBlank(error)) {
			showMessage(error);
		} else {
			adapter.notifyDataSetChanged();
			updateSortTabVisibility();
		}
	}

	@Override
	public void onAction() {
	}

	final boolean isNotWifi() {
		// True for any network type other than TYPE_WIFI.
		return NetWorkUtils.getNetWorkType(AppInfo.application) != NetWorkUtils.NetWorkType.TYPE_WIFI;
	}

	/**
	 * How the files are grouped: under month headers or under owner headers.
	 */
	enum FileSortType {
		ByDate, ByOwner
	}

}
