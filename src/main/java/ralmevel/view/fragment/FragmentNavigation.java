/*
 * Runs the main navigation screen: a swipe-menu list of app entries read from ItemCache, a left
 * drawer of account and management links, and a top bar with menu and app icons. The root view is
 * built once and reused. The drawer-click and list-adapter wiring happens on the first
 * onViewCreated only, guarded by initialized. A drawer click toggles the drawer and posts a
 * matching task 400 ms later on mainHandler. A list tap posts a notification-clearing task and
 * then the entry's own intent Runnable; the open methods push their pages through openPage.
 */
package ralmevel.view.fragment;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.PendingItem;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.FragmentAppContactTableContact;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.fragment.navigation.FragmentCorpManager;
import ralmevel.view.fragment.navigation.FragmentSelfInformation;
import ralmevel.view.fragment.navigation.FragmentSetting;
import ralmevel.view.view.LeftDrawer;
import ralmevel.view.view.swipemenulist.SwipeMenuListView;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class FragmentNavigation extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    @InjectView(R.id.left_drawer)
    LeftDrawer leftDrawer;
    @InjectView(R.id.main_page_list)
    SwipeMenuListView mainPageList;
    @InjectView(R.id.topbar)
    private RalmeVelTopbar topbar;
    public List dataList;
    Map dataMap;
    NavigationListAdapter navigationAdapter;
    NotificationManager notificationManager;
    private DrawerLayout drawerLayout;
    /**
     * Static, so PendingItems gathered by onDataReceived are shared by all instances and outlive
     * any one fragment; nothing in this class removes them.
     */
    private static final List pendingItems = new ArrayList();
    private final int menuFlag = 2;

    /**
     * Guards the setup in onViewCreated so drawer listeners and the list adapter are installed
     * once, even when the cached root view is shown again.
     */
    private boolean initialized = false;
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_navigation, container, false);
            drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
            // Runs only when the view is first inflated, so ItemCache is handed this fragment and
            // the handler is created once per built view.
            ItemCache.getInstance().setNavigation(this);
            handler = new NavigationHandler(this);
        } else {
            // A reused root may still be attached to its previous container; it must be detached
            // first, because Android throws when a view that already has a parent is added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Runs on every view creation, so the title follows the app name in the current
        // UserSession.
        initTopbar();
        
        if (!initialized) {
            registerDrawerListener();
            initList();
            initialized = true;        
        }
        
        leftDrawer.refreshView();
        
        
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to this screen always starts with the drawer closed, and the openapp action is
        // then broadcast locally on every resume.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        Intent intent = new Intent("com.tencent.ralmevel.action.openapp");
        LocalBroadcastManager.getInstance(AppInfo.application).sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDataReceived(Object data) {
        // Non-list data is ignored, and only PendingItem elements are kept: a list of two
        // PendingItems and one String adds two items.
        if (data != null && data instanceof List) {
            List temp = (List) data;

            for (Object o : temp) {
                if (o instanceof PendingItem) {
                    pendingItems.add((PendingItem) o);
                }
            }
        }
    }

    public void refreshList() {
        // Follows ItemCache if it replaced its list, then notifies the adapter in every case;
        // navigationAdapter is only set by initList, so this needs the first onViewCreated to have
        // run.
        if (dataList != ItemCache.getInstance().items) {
            dataList = ItemCache.getInstance().items;
        }

        navigationAdapter.notifyDataSetChanged();
    }

    public boolean isDrawerOpen() {
        // Returns false before the view is built, when there is no drawer layout yet.
        if (drawerLayout == null) {
            return false;
        }

        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void selectMenuItems(int... ids) {
        // Calls dismissMessage on the drawer for each id in order; null or no ids do nothing.
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                leftDrawer.dismissMessage(ids[i]);
            }
        }
    }

    private void registerDrawerListener() {
        leftDrawer.setOnClickListeners(this);
    }
    
    private void initTopbar() {
        topbar.setTitle(UserSession.getInstance().appName);
        topbar.setLeftIcon(TopbarIcon.MENU, new NavigationActionClickListener(this));
        topbar.setRightIcon(TopbarIcon.MY_APP, new NavigationMenuClickListener(this));
    }

    /**
     * Opening also refreshes the drawer contents; closing does not.
     */
    final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
            leftDrawer.refreshView();
        }
    }

    private void initList() {
        // Binds to the list object ItemCache holds now; refreshList re-reads it if the cache swaps
        // lists.
        dataList = ItemCache.getInstance().items;
        // step 1. create a MenuCreator
        MenuCreator creator = new MenuCreator(this);
        // set creator
        mainPageList.setMenuCreator(creator);
        navigationAdapter = new NavigationListAdapter(this);
        mainPageList.setAdapter(navigationAdapter);
        mainPageList.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        mainPageList.setOnItemClickListener(this);
    }
    
    final void logMessages() {
        // Every element of dataList must be an AppInfoBean, or the cast in the loop throws
        // ClassCastException.
        for (AppInfoBean bean : (List<AppInfoBean>)dataList) {
            Logger.infoWithTag("msgitm", "alias:" + bean.alias + ",title:" + bean.title + ",top:" + bean.top + ",hide:" + bean.hide + ",unixTime:" + bean.unixTime);
        }        
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Toggled before the id is checked, so any click routed here, even from an unknown view,
        // opens or closes the drawer.
        toggleDrawer();
        
        switch (viewId) {
        case R.id.share_textview:
            // Each case posts its task on mainHandler with a 400 ms delay instead of running it
            // inline.
            mainHandler.postDelayed(new NavigationReloadTask(this),400);
            break;
        case R.id.account_layout:
            mainHandler.postDelayed(new NavigationLoadTask(this), 400);
            break;
        case R.id.app_mgr:
            mainHandler.postDelayed(new NavigationMenuTask(this), 400);
            break;
        case R.id.corp_mgr:
            mainHandler.postDelayed(new NavigationPageTask(this), 400);
            break;
        case R.id.contact:
            // Contacts also dismisses drawer message 1001 before its task is posted.
            selectMenuItems(1001);

            mainHandler.postDelayed(new NavigationSyncTask(this), 400);
            
            break;
        case R.id.app_store:
            mainHandler.postDelayed(new NavigationRefreshTask(this), 400);
            break;
        case R.id.setting_button:
            mainHandler.postDelayed(new NavigationUpdateTask(this), 400);
            break;
        default:
            break;
        }
    }

    final void openShare() {
        // Share passes true as the page argument, and every page opened here uses 1 as the last
        // argument.
        openPage(true, FragmentAppShare.class, 1);
    }

    final void openSelfInformation() {
        openPage(null, FragmentSelfInformation.class, 1);
    }

    final void openAppManagement() {
        openPage(null, FragmentAppManagement.class, 1);
    }
    
    final void openCorpManager() {
        openPage(null, FragmentCorpManager.class, 1);     
    }

    final void openContacts() {
        // Sets the shared contact context to the home entry point before either contacts page
        // opens.
        ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_HOME;
        
        // Mode 1 opens the regular contact table; any other mode opens the admin contact table.
        if (UserSession.getInstance().mode == 1) {
            openPage(null, FragmentAppContactTableContact.class, 1);
        } else {
            openPage(null, FragmentAppAdminContactTableContact.class, 1);
            
        }
    }

    final void openAppLauncher() {
        LaunchParams launchParams = new LaunchParams();
        // A null parameter map is passed when building the market URL; the title comes from app
        // resources.
        launchParams.url = NoticeUrlUtil.buildUrl((HashMap) null);

        launchParams.title = AppInfo.application.getResources()
                .getString(R.string.app_appmarket_title);

        openPage(launchParams, FragmentAppLauncher.class, 1);
    }

    final void openSetting() {
        openPage(null, FragmentSetting.class, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfoBean bean = (AppInfoBean) parent.getItemAtPosition(position);
        
        // Rows with no AppInfoBean are ignored.
        if (bean != null) {
            Logger.infoWithTag("navigate", "alias:" + bean.alias + ",name:" + bean.title);
            // Both Runnables go through mainHandler.post, so in posting order the notification
            // clearing runs before the entry's intent Runnable.
            Runnable task = new NotificationClearTask(this, bean);
            mainHandler.post(task);
            
            mainHandler.post(bean.intent);
        }
    }
    
}
