/*
 * Shows a grid of app entries whose contents depend on the user's role. onResume calls
 * loadAppItems, which rebuilds the adapter's list only when UserSession's mode differs from the
 * role seen last time. AppItemClickListener handles taps on an entry. openPage is overridden so
 * the configuration entry opens through FragmentIndex while the other entries use the base
 * full-screen navigation. As in the other pages, rootView is inflated once and detached from its
 * old parent on reuse.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.MenuData;
import ralmevel.model.memory.ReferenceType;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.config.FragmentAppConfig;
import ralmevel.view.fragment.devicemanagement.FragmentAppAdminDeviceManagement;
import ralmevel.view.fragment.enterprise.FragmentAppEnterpriseManager;
import ralmevel.view.fragment.task.FragmentProjectNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * App列表页面
 * 
 */
public class FragmentApp extends BaseFragment {
    private ImageView topBackView;
    AppListAdapter appAdapter;
    /**
     * Null until the first load, so the first onResume always builds the list; afterwards it holds
     * the mode the current list was built for.
     */
    private Integer lastRole;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentApp.class, "view==" + rootView);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app, null, false);

            GridView list = (GridView) rootView.findViewById(R.id.fragment_app_list);
            appAdapter = new AppListAdapter(this);
            list.setAdapter(appAdapter);
            list.setOnItemClickListener(new AppItemClickListener(this));
            
            topBackView = (ImageView) rootView.findViewById(R.id.top_back);
            topBackView.setOnClickListener(new TopBackClickListener(this));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentApp.class, "container == parent:" + (container == parent));

            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume and needs appAdapter, which onCreateView has already created
        // because the view is made before resume.
        loadAppItems();
        super.onResume();
    }

    /**
     * 配置管理 is a content page under the standard title bar, which it titles itself
     * (FragmentAppConfig.onResume) and its detail page reuses; the other entries are full-screen
     * pages with their own top bar.
     */
    @Override
    public void openPage(Object requestData, Class targetFragmentClass, int requestCode) {
        if (targetFragmentClass == FragmentAppConfig.class) {
            FragmentIndex.newNavigationRunnable(R.string.app_config, targetFragmentClass, requestData).run();
        } else {
            super.openPage(requestData, targetFragmentClass, requestCode);
        }
    }

    private void loadAppItems() {
        Integer roleId = UserSession.getInstance().mode;
        // Integer.equals compares values, so a later resume with the same mode skips the rebuild;
        // equals(null) on the first run is false.
        if (!roleId.equals(lastRole)) {
            List<MenuData> list = new ArrayList<MenuData>();
            // Mode 4 gets three extra entries ahead of the task entry, giving four items; any
            // other mode gets only the task entry. For example, a change from mode 4 to mode 1
            // shrinks the grid from four entries to one.
            if (roleId.equals(4)) {
                // 企业管理
                MenuData enterprise = new MenuData();
                enterprise.title = getString(R.string.enterprise_manage_app_name);
                enterprise.iconRes = R.drawable.topbar_my_app;
                enterprise.titleRes = R.string.enterprise_manage_app_name;
                enterprise.targetClass = FragmentAppEnterpriseManager.class;
                list.add(enterprise);
                
                // 配置管理
                MenuData config = new MenuData();
                config.title = getString(R.string.app_config);
                config.iconRes = R.drawable.topbar_my_app;
                config.titleRes = R.string.app_config;
                config.targetClass = FragmentAppConfig.class;
                list.add(config);
                
                // 设备管理
                MenuData deviceManager = new MenuData();
                deviceManager.title = getString(R.string.app_device_management);
                deviceManager.iconRes = R.drawable.app_devicemanager;
                deviceManager.titleRes = R.string.app_device_management;
                deviceManager.refType = ReferenceType.WEAK;
                deviceManager.targetClass = FragmentAppAdminDeviceManagement.class;
                list.add(deviceManager);
            }
            
            // 任务
            MenuData task = new MenuData();
            task.title = getString(R.string.app_task);
            task.iconRes = R.drawable.app_devicemanager;
            task.refType = ReferenceType.WEAK;
            task.targetClass = FragmentProjectNavigation.class;
            list.add(task);
            // lastRole is updated only after the new list is built, and the adapter is then told
            // to redraw with that list.
            lastRole = roleId;
            appAdapter.items = list;
            appAdapter.notifyDataSetChanged();
        }
    }
}
