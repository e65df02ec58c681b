/*
 * Grid of the user's apps followed by an add cell that opens the app market. loadAppList shows the
 * list returned by fetchMyApps, onFetched refreshes it when a fetch reports back, and onUninstall
 * removes an entry and fetches again. While the grid is in edit mode, clicks are ignored.
 * onEditStart and onEditEnd swap the topbar's market icon for a "完成" button and back. The action
 * menu's delete item calls uninstall, whose result arrives in onUninstall. Apps passed in through
 * onDataReceived are inserted just before the add cell.
 */
package ralmevel.view.fragment.myapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.app.AppUninstallCallBack;
import ralmevel.model.data.AppNotice;
import ralmevel.model.data.CustomizeAppItem;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.ListHelper;
import ralmevel.model.util.Md5Utils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.appmarket.MarketApp;
import ralmevel.view.fragment.contact.ActionItem;
import ralmevel.view.fragment.contact.ActionMenu;
import ralmevel.view.fragment.contact.ActionMenuCallback;
import ralmevel.view.view.DeleteCallback;
import ralmevel.view.view.DragRangeAbleGrid;
import ralmevel.view.view.UserGridAdapter;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FragmentAppManagement extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AppUninstallCallBack,ActionMenuCallback,DeleteCallback {

	/**
	 * Handed to the adapter; updateAppList replaces it, while onDataReceived and onUninstall edit
	 * it in place before notifying the adapter.
	 */
	ArrayList appItems=new ArrayList();
	private UserGridAdapter appAdapter;
	DragRangeAbleGrid gridView;
	private final int APP_MANAGEMENT_ACTION_ID = 1;
	/**
	 * Action ids matched in onActionSelected; only delete does anything, and cancel falls through
	 * to the default branch.
	 */
	private final int DELETE_APP_ACTION_ID = 1;
	private final int CANCEL_ACTION_ID = 2;
	
	boolean  editMode = false;
	private RalmeVelTopbar topbar;
	View contentView;
	/**
	 * mainHandler from BaseFragment; delayed loads and app jumps are posted here.
	 */
	final Handler handler = mainHandler;


    @Override
    public void onResume() {
        super.onResume();
        // A refresh task is posted to run 300 ms after each resume rather than inline.
        handler.postDelayed(new RefreshRunnable(this), 300);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_app_managment,
					null, false);
			initViews();
			// The first load is deferred 300 ms after the view is built; later calls reuse
			// contentView and only detach it from its old parent.
			handler.postDelayed(new LoadAppsRunnable(this), 300);
		} else {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(contentView);
			}

		}
		return contentView;

	}

	@Override
	public void onDataReceived(Object data) {
		// gridView must already exist, so onCreateView has to have run. While the grid is editing,
		// incoming data only ends edit mode and is otherwise dropped.
		if (gridView.editMode) {
			gridView.exitEditMode();
		} else {
			HashMap map = null;
			if (data != null) {
				if (data instanceof HashMap) {
					map = (HashMap) data;
				}
				if (map != null && !map.isEmpty()) {
					if (map.containsKey("InstalledApp")) {
						@SuppressWarnings("unchecked")
						List<MarketApp> apps = (List<MarketApp>) map
								.get("InstalledApp");
						for (MarketApp app : apps) {
							CustomizeAppItem item = new CustomizeAppItem();
							item.appIcon = R.drawable.attending;
							item.appName = app.name;
							item.appLinkUrl = app.path;
							item.selected = 0;
							// Throws NumberFormatException when a market app id is not numeric.
							item.appId = Integer.parseInt(app.id);
							// The local path is the icon directory plus the MD5 of the icon URL
							// plus ".png", so equal icon URLs map to one file.
							item.iconLocalPath = IdListUtil.getIconDir()
									+ Md5Utils.md5(app.icon) + ".png";
							item.iconUrl = app.icon;
							item.position = 100;
							item.operaType = 2;
							// Inserting at size minus one keeps the add cell last: [A, B, add]
							// plus C gives [A, B, C, add]. An empty list would give index -1 and
							// throw, which updateAppList prevents by appending the add cell.
							appItems.add(appItems.size() - 1, item);
						}

						appAdapter.notifyDataSetChanged();

					}
				}
			}
		}
	}

	private CustomizeAppItem createAddItem() {
		// appId -1 marks the add cell; onItemClick checks it to open the market instead of an app.
		return new CustomizeAppItem(-1, "添加", 10, 1, R.drawable.daily_adddna);

	}
   
    private void refreshList(List list){	
    	updateAppList(list);
    }

	/**
	 * Builds a fresh list from the file manager's entries, skipping apps whose alias is hidden by
	 * default, then appends the add cell; a null list leaves only the add cell.
	 */
	private void updateAppList(List list) {
		// 跳过默认不显示的应用
		appItems = new ArrayList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ralmevel.model.data.AppInfo appNotice = (ralmevel.model.data.AppInfo) list.get(i);
				if (App.isAppDoNotShowBydefault(appNotice.appAlias)){
					continue;
				}
				CustomizeAppItem oneItem = new CustomizeAppItem();
				oneItem.appIcon = R.drawable.wifiattendance_notice;
				oneItem.appName = appNotice.name;
				oneItem.appLinkUrl = appNotice.path;
				oneItem.selected = 0;
				oneItem.appId = appNotice.appId;
				oneItem.iconLocalPath = appNotice.iconLocalPath;
				oneItem.iconUrl = appNotice.iconUrl;
				oneItem.position = appNotice.position;
				oneItem.operaType = appNotice.appOperaType;
				appItems.add(oneItem);
			}
		}

		CustomizeAppItem addCell = this.createAddItem();
		addCell.position = 10000;
		appItems.add(addCell);

		appAdapter.setItems(appItems);
		appAdapter.notifyDataSetChanged();

	}

	final void loadAppList() {

		// The returned list, possibly null, is shown at once; this fragment is passed as the fetch
		// callback.
		List list = BaseManager.getFileManager().fetchMyApps(this);

		updateAppList(list);
	}

	final void openAppMarket() {
		// 启动到app market
		LaunchParams request = new LaunchParams();
		// The market is opened with src=myapps in its query string and on the "myapp" tab.
		HashMap params = new HashMap();
		params.put("src", "myapps");
		request.url = ListHelper.toQueryString(params);
		request.title = AppInfo.application.getResources().getString(
				R.string.app_appmarket_title);
		request.tabName = "myapp";

		openPage(request, FragmentAppLauncher.class, 1);
	}

	@Override
	public FragmentArgs createFrame() {
		return super.createFrame();
	}

	private void initViews() {
		gridView = (DragRangeAbleGrid) contentView.findViewById(R.id.userGridView);
		topbar = (RalmeVelTopbar) contentView.findViewById(R.id.topbar);
		topbar.setTitle("我的应用");

        topbar.setRightIcon(TopbarIcon.APP_STORE,new ManagementAddClickListener(this));

		// requireNonNull fails here with a NullPointerException if the layout has no userGridView.
		appAdapter = new UserGridAdapter(Objects.requireNonNull(this.gridView), AppInfo.mainActivity,
				appItems);
		gridView.setAdapter(appAdapter);
		gridView.editMode = false;
		gridView.setOnItemClickListener(this);
		gridView.setDragListener(this);
	}

	private ImageView captureView(View v) {
		// Destroying the old cache first forces a fresh snapshot. The bitmap is copied because
		// disabling the drawing cache releases the cached one.
		v.destroyDrawingCache();
		v.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(AppInfo.mainActivity);
		iv.setImageBitmap(bitmap);

		return iv;
	}

	private void openItem(CustomizeAppItem item) {


		// Items without a link URL do nothing when opened.
		if (!TextUtils.isEmpty(item.appLinkUrl)) {
			Runnable jumpRunnable = IdListUtil.createJumpRunnable(item.appId,
					item.appName, item.appLinkUrl, "");
			if(jumpRunnable==null){				
				Toast.makeText(AppInfo.mainActivity, "获取应用跳转出错", Toast.LENGTH_SHORT).show();
			}else{
				// The jump is posted rather than run, so it executes after the current click
				// handling returns.
				handler.post(jumpRunnable);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// Clicks are ignored while either the grid or this fragment is in edit mode.
		if (gridView.editMode||editMode) {
			return;
		}
		switch (parent.getId()) {
		case R.id.userGridView:
			ImageView bitmapView = captureView(view);
			if (bitmapView == null) {
				return;
			}

			TextView tv = (TextView) view
					.findViewById(R.id.item_app_textview);
			int[] loc = new int[2];
			tv.getLocationInWindow(loc);

			UserGridAdapter gridView1Adapter = (UserGridAdapter) parent
					.getAdapter();
			final CustomizeAppItem item = gridView1Adapter.getAppItem(position);
			// saveOrder runs before either navigation path.
			this.gridView.saveOrder();
			// The add cell (appId -1) opens the market; any other item is opened through its link.
			if (item.appId == -1) {
               this.openAppMarket();
			} else {
				this.openItem(item);
			}

			break;

		default:
			break;

		}
	}

	@Override
	public void onFetched(ErrorInfo error, List list) {
		// The fragment unregisters itself before handling the result, and onUninstall passes it
		// again on its next fetch.
		BaseManager.getFileManager().removeCallBack(this);
		if (error != null) {
			String message = error.message;
			Toast.makeText(AppInfo.mainActivity, message, Toast.LENGTH_SHORT)
					.show();

		} else {
			// An empty or null result keeps the current grid rather than clearing it.
			if (list!= null && list.size() > 0) {
				refreshList(list);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		gridView.enterEditMode();
		return true;
	}

	@Override
	public void onUninstall(ErrorInfo error,int appId) {
		// Integer.MIN_VALUE means no specific app, so the list is only fetched again.
		if(appId !=Integer.MIN_VALUE){
		
			BaseManager.getFileManager().updateAppState(UserSession.getInstance().corpId,
					UserSession.getInstance().userId,appId);
			
			for (@SuppressWarnings("unchecked")
			Iterator<CustomizeAppItem> it=appItems.iterator();it.hasNext();){
				CustomizeAppItem item=it.next();
				if(item.appId==appId){
					appItems.remove(item);
					appAdapter.notifyDataSetChanged();
					break;
				}
			
			}
			
		
            // After the local removal the list is fetched again, and the app's entry is dropped
            // from ItemCache.
            BaseManager.getFileManager().fetchMyApps(this);
        
            ItemCache.getInstance().removeById(appId); 
		}
		else{
			BaseManager.getFileManager().fetchMyApps(this);
		}
	}

    /**
     * 处理删除操作
     */
	@Override
	public void onActionSelected(int position, ActionItem actionItem) {
		switch (actionItem.actionId) {
		case DELETE_APP_ACTION_ID:
			// The grid position is passed straight to uninstall, which answers through
			// onUninstall.
			BaseManager.getFileManager().uninstall(this, position);
			break;

		default:
			break;
		}
	}
    
	/**
	 * 处理长按之后的菜单选项：点击删除和取消删除两个功能选项
	 */
	@Override
	public void onShowActionMenu(int position) {
		// Negative positions show no menu.
		if (position >= 0) {
			ActionMenu menu = new ActionMenu();
			menu.addItem(new ActionItem("删除", DELETE_APP_ACTION_ID));
			menu.addItem(new ActionItem("取消", CANCEL_ACTION_ID));
			menu.setTarget(position, this);
			menu.show(contentView);
		}
	}

	@Override
	public void onEditStart() {
        // While editing, the market icon is replaced by a "完成" text button.
        topbar.setRightIcon(TopbarIcon.NONE,null);
        topbar.setRightText("完成", new CorpSelectListener(this));
	}
    

	@Override
	public void onEditEnd() {
        topbar.setRightText(0, null);
        // Ending edit mode clears the text and restores the market icon, here with
        // ManagementMenuClickListener rather than the ManagementAddClickListener set in initViews.
        topbar.setRightIcon(TopbarIcon.APP_STORE, new ManagementMenuClickListener(this));


	}


	/**
	 * The add cell and the market icon both open the app market.
	 */
	final void showAddMenu() {
		openAppMarket();
	}

}
