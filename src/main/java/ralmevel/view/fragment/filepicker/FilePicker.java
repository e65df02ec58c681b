/*
 * A compound view that browses folders below a root path and lets the user pick files from them.
 * Two modes swap sections: pick mode shows the navigation bar, file list and confirm/cancel bar,
 * and the other mode shows the choose bar and the list of picked files. Every navigation sets
 * currentPath and then calls refreshPath, which reloads fileItems from disk, sorts them and posts
 * an adapter refresh. The listener classes in this package read and change the package-private
 * fields and call the package-private methods, so those fields are state shared with them.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FilePicker extends android.widget.LinearLayout {
	private Context context;
	ListView fileList;
	private ListView pickList;
	/**
	 * Backing list of the file list adapter; loadDirectory clears and refills it in place, so the
	 * adapter keeps the same list object.
	 */
	ArrayList fileItems = new ArrayList();
	/**
	 * Backing list of the picked-files adapter; ConfirmClickListener refills it in place and
	 * getPickedFiles returns this same list.
	 */
	ArrayList pickedItems = new ArrayList();

	public FilePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public FilePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Order matters: rootView, the bars, the helpers and currentPath must be set before the bind
	 * calls and refreshPath use them, and the adapters wrap fileItems and pickedItems before
	 * anything fills them.
	 */
	private void initViews(Context context) {
		this.context = context;
		View res = LayoutInflater.from(context).inflate(R.layout.filepicker_main, this);
		rootView = res;
		fileList = (ListView) res.findViewById(R.id.file_path_list);
		iconLoader = new FileIconLoader(context);
		fileAdapter = new FileListAdapter(context, R.layout.filepicker_item_fileinfo, fileItems, iconLoader);
		fileList.setAdapter(fileAdapter);
		pickList = (ListView) res.findViewById(R.id.file_pick_list);
		pickAdapter = new PickedFileAdapter(context, R.layout.filepicker_item_pickinfo, pickedItems);
		pickList.setAdapter(pickAdapter);
		navigationBar = res.findViewById(R.id.navigation_bar);
		fileFrame = res.findViewById(R.id.pick_file_frame);
		operationBar = res.findViewById(R.id.pick_operation_bar);
		pickedFrame = res.findViewById(R.id.pick_picked_frame);
		fileBar = res.findViewById(R.id.pick_file_bar);
		rootPath = FileUtils.getRootPath();
		categoryHelper = new FileCategoryHelper(context);
		sortHelper = new FileSortHelper();
		currentPath = rootPath;
		bindChooseButton();
		bindEvents();
		refreshPath();
		// Starts outside pick mode, with the choose bar and picked list showing.
		setPickMode(Boolean.valueOf(false));
	}

	private void bindChooseButton() {
		bindClick(rootView, R.id.button_file_choose);
	}

	/**
	 * Returns false only when the path is missing or not a folder, and then fileItems is left
	 * untouched; if listFiles returns null the list is cleared but not sorted, and true is still
	 * returned.
	 */
	private boolean loadDirectory(String directory, FileSortHelper sort) {
		boolean ret = false;
		File dir = new File(directory);
		if(dir.exists() && dir.isDirectory()) {
			fileItems.clear();
			File[] files = dir.listFiles(categoryHelper.getFilter());
			if(files != null) {
				for(File file : files)
				{
					final String path = file.getAbsolutePath();
					if(FileUtils.isFileVisible(path) && FileUtils.isFileAllowed(path)) {
						FileInfo2 fileInfo = FileUtils.getFileInfo(file, categoryHelper.getFilter(), false);
						if(fileInfo != null)
							fileItems.add(fileInfo);
					}
				}
				sortFiles(sort);
				// Posted after the refresh that sortFiles posts, so in the list's queue the scroll
				// runs after that refresh.
				fileList.post(new ScrollToTopRunnable(this));
			}
			ret = true;
		}
		return ret;
	}

	/** The files the last confirm picked (the list the picked view shows). */
	public ArrayList getPickedFiles() {
		return pickedItems;
	}

	/**
	 * With nothing picked only the empty notice changes; otherwise the notice is hidden and a
	 * picked-list refresh is posted.
	 */
	final void updatePickState() {
		if(pickedItems.size() > 0) {
			setEmptyViewVisible(false);
			refreshPickList();
		} else {
			setEmptyViewVisible(true);
		}
	}

	/**
	 * Without an SD card only the notice page shows, and currentPath is kept so a later call
	 * reloads it.
	 */
	final void refreshPath() {
		boolean sdAvailable = FileUtils.isSdCardAvailable();
		rootView.findViewById(R.id.sd_not_available_page).setVisibility(sdAvailable ? View.GONE : View.VISIBLE);
		navigationBar.setVisibility(sdAvailable ? View.VISIBLE : View.GONE);
		fileList.setVisibility(sdAvailable ? View.VISIBLE : View.GONE);
		if(sdAvailable) {
			loadDirectory(currentPath, sortHelper);
			updatePathViews();
		}
	}

	private void bindEvents() {
		bindPathViews();
		bindListClick();
		bindPickButtons();
	}

	/**
	 * The operation bar is made visible here, but setPickMode(false), the last call in initViews,
	 * hides it again until pick mode.
	 */
	private void bindPickButtons() {
		rootView.findViewById(R.id.pick_operation_bar).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.button_pick_confirm).setOnClickListener(new ConfirmClickListener(this));
		rootView.findViewById(R.id.button_pick_cancel).setOnClickListener(new CancelClickListener(this));
	}

	private void bindPathViews() {
		currentPathView = (TextView) rootView.findViewById(R.id.current_path_view);
		pathArrow = (ImageView) rootView.findViewById(R.id.path_pane_arrow);
		// The path pane, the up button and the choose button share one NavigationClickListener,
		// which dispatches on the view id.
		rootView.findViewById(R.id.current_path_pane).setOnClickListener(pathClickListener);
		dropdownNavigation = rootView.findViewById(R.id.dropdown_navigation);
		bindClick(navigationBar, R.id.path_pane_up_level);
	}

	/**
	 * An id that the given view does not contain is ignored, so that button then gets no listener.
	 */
	private void bindClick(View view, int id) {
		View v = view.findViewById(id);
		if(v != null)
			v.setOnClickListener(pathClickListener);
	}

	final void onChooseClick() {
		setPickMode(Boolean.valueOf(true));
	}

	/**
	 * Toggles the dropdown: when it is visible it is hidden; otherwise it is rebuilt from the
	 * current display path and shown if it has any entries.
	 */
	protected void updateDropdown() {
		if(dropdownNavigation.getVisibility() != View.VISIBLE) {
			LinearLayout list = (LinearLayout) dropdownNavigation.findViewById(R.id.dropdown_navigation_list);
			list.removeAllViews();
			
			String path = getDisplayPath(currentPath);
			int indent = 0;
			boolean root = true;
			int index;
			// one entry per path segment, each indented further than its parent
			for(int start = 0; start != -1; start = index + 1) {
				// Only segments followed by a slash get an entry: for a display path "S/a/b",
				// entries are "S" (indent 0, tag getRealPath("S")) and "a" (indent 20, tag
				// getRealPath("S/a")), and none for "b", the current folder.
				index = path.indexOf("/", start);
				if(index == -1) {
					break;
				}
				View item = LayoutInflater.from(context).inflate(R.layout.filepicker_dropdown_item, null);
				item.findViewById(R.id.list_item).setPadding(indent, 0, 0, 0);
	            indent += 20;
	            ImageView icon = (ImageView)item.findViewById(R.id.item_icon);
	            // Only the first entry, the root segment, gets the root icon.
	            icon.setImageResource(root ? R.drawable.dropdown_icon_root : R.drawable.dropdown_icon_folder);
	            TextView pathName = (TextView)item.findViewById(R.id.path_name);
	            pathName.setText(path.substring(start, index));
	            item.setOnClickListener(dropdownClickListener);
	            item.setTag(getRealPath(path.substring(0, index)));
	            list.addView(item);
	            root = false;
			}
			if(list.getChildCount() > 0)
				setDropdownVisible(true);
			return;
		}
		setDropdownVisible(false);
		return;
	}

	/**
	 * Returns false at the root; otherwise moves to the parent folder and reloads it. The dropdown
	 * is closed in both cases.
	 */
	public boolean navigateUp() {
		boolean ret = false;
		setDropdownVisible(false);
		if(!currentPath.equals(rootPath))
		{
			currentPath = (new File(currentPath)).getParent();
			refreshPath();
			ret = true;
		}
		return ret;
	}
	
	private void updatePathViews() {
		// INVISIBLE keeps the button's space so the bar does not shift at the root.
		rootView.findViewById(R.id.path_pane_up_level).setVisibility(currentPath.equals(rootPath) ? View.INVISIBLE : View.VISIBLE);
		rootView.findViewById(R.id.path_pane_arrow).setVisibility(currentPath.equals(rootPath) ? View.GONE : View.VISIBLE);
		currentPathView.setText(getDisplayPath(currentPath));
	}
	
	/**
	 * Replaces the rootPath prefix with the sd_folder string: with rootPath "/mnt/sdcard", path
	 * "/mnt/sdcard/Music" becomes that string followed by "/Music". When rootPath is "/", or the
	 * path does not start with rootPath, the whole path is appended instead.
	 */
	public String getDisplayPath(String path) {
		String displayPath;
		if(rootPath.equals(path)) {
			displayPath = context.getString(R.string.sd_folder);
		} else {
			String root;
			if(rootPath.equals("/") || path.indexOf(rootPath) != 0)
				root = path;
			else
				root = path.substring(rootPath.length());
			displayPath = context.getString(R.string.sd_folder) + root;
		}
		return displayPath;
	}


	/**
	 * Reverses getDisplayPath: it keeps everything from the first slash and puts rootPath back in
	 * front, so the sd_folder string plus "/Music" gives "/mnt/sdcard/Music" when rootPath is
	 * "/mnt/sdcard". Any other input needs a slash, since indexOf returning -1 makes substring
	 * throw.
	 */
	public String getRealPath(String path) {
		String realPath;
		if(path.equals(context.getString(R.string.sd_folder)))
			realPath = rootPath;
		else
		{
			realPath = path.substring(path.indexOf("/"));
			if(!rootPath.equals("/"))
				realPath = rootPath + realPath;
		}
		return realPath;
	}

	private void bindListClick() {
		fileList.setOnItemClickListener(new PickerItemClickListener(this));
	}

	/**
	 * position indexes fileItems directly, so that list must be in the adapter's order; only
	 * folder rows navigate, and file rows do nothing here.
	 */
	public void onFileItemClick(AdapterView parent, View view, int position, long id) {
		FileInfo2 item = (FileInfo2) fileItems.get(position);
		setDropdownVisible(false);
		if(item != null && item.isFolder) {
			currentPath = joinPath(currentPath, item.name);
			refreshPath();
		}
	}

	/**
	 * The arrow image follows the dropdown's actual visibility, pointing up while the dropdown is
	 * open.
	 */
	void setDropdownVisible(boolean show) {
		dropdownNavigation.setVisibility(show ? VISIBLE : GONE);
		pathArrow.setImageResource(dropdownNavigation.getVisibility() == VISIBLE ? R.drawable.topbar_drag_arrow_up : R.drawable.topbar_drag_arrow);
	}

	/**
	 * Avoids a double slash at the filesystem root: "/" and "etc" give "/etc", while "/mnt" and
	 * "x" give "/mnt/x".
	 */
	private String joinPath(String parent, String child) {
		return parent.equals("/") ? parent + child : parent + File.separator + child;
	}

	/**
	 * Sorts fileItems in place, then posts a refresh so the list shows the new order.
	 */
	public void sortFiles(FileSortHelper sortHelper) {
		Collections.sort(fileItems, sortHelper.getComparator());
		refreshList();
	}

	public void refreshList() {
		fileList.post(new PrimaryAdapterRefreshRunnable(this));
	}

	public void refreshPickList() {
		pickList.post(new SecondaryAdapterRefreshRunnable(this));
	}
	
	/**
	 * The two modes show complementary sets of sections; a null mode would throw when unboxed.
	 */
	void setPickMode(Boolean mode) {
		if(mode) {
			navigationBar.setVisibility(View.VISIBLE);
			fileFrame.setVisibility(View.VISIBLE);
			operationBar.setVisibility(View.VISIBLE);
			fileBar.setVisibility(View.GONE);
			pickedFrame.setVisibility(View.GONE);
		}else {
			navigationBar.setVisibility(View.GONE);
			fileFrame.setVisibility(View.GONE);
			operationBar.setVisibility(View.GONE);
			fileBar.setVisibility(View.VISIBLE);
			pickedFrame.setVisibility(View.VISIBLE);
		}
	}

	private void setEmptyViewVisible(boolean visible) {
		View emptyView = rootView.findViewById(R.id.file_pick_empty_view);
		if(emptyView != null)
			emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The top folder: navigateUp stops here, the up button is hidden here, and display paths are
	 * shown relative to it.
	 */
	private String rootPath;
	/**
	 * The folder the list shows; listeners set it and then call refreshPath to apply it.
	 */
	String currentPath;
	private TextView currentPathView;
	private ImageView pathArrow;
	FileListAdapter fileAdapter;
	PickedFileAdapter pickAdapter;
	private FileIconLoader iconLoader;
	private FileCategoryHelper categoryHelper;
	private FileSortHelper sortHelper;
	private View rootView;
	private View navigationBar;
	private View fileFrame;
	private View operationBar;
	private View pickedFrame;
	private View fileBar;
	private View dropdownNavigation;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews binds it.
	 */
	private OnClickListener pathClickListener = new NavigationClickListener(this);
	private OnClickListener dropdownClickListener = new DropdownItemClickListener(this);
}
