/*
 * Hosts the device-management screen: a header with a back button and up to three tabs for own,
 * corporate and platform devices, all sharing one click listener. The static deviceContext is the
 * state it shares with the table fragment. onDataReceived can replace it, createFrame clears it,
 * and onCreateView creates a role-1 context when none exists, then highlights the tab for role 2
 * or 3. The session mode decides which tabs are hidden. The root view is built once and reused
 * until onDestroyView, which also removes the fragment in the device management container and
 * resets the child fragment manager.
 */
package ralmevel.view.fragment.devicemanagement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.UserSession;
import ralmevel.model.data.DeviceContext;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.SafeClickListener;

import java.lang.reflect.Field;
import java.util.HashMap;

public class FragmentAppAdminDeviceManagement extends BaseFragment {
    /**
     * Static and shared with the table fragment, which reads its role, cached devices, scroll
     * position and search keyword. Because it outlives any one view, it carries state between
     * visits until createFrame clears it.
     */
    public static DeviceContext deviceContext;
    private ImageView backButton;
    BaseFragment childFragment;
    private Integer accountType;
    TextView myDeviceTab;
    TextView corpDeviceTab;
    TextView platformDeviceTab;
    private SafeClickListener tabClickListener;
    private SharedPreferences prefs = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            if (rootView == null) {
                // Created with role 1 when nothing was passed in or a previous visit cleared it.
                // The table fragment dereferences this context without a null check, so it must
                // exist before the table is built.
                if(deviceContext == null){
                    deviceContext = new DeviceContext(1);
                }
                rootView = inflater.inflate(R.layout.fragment_app_device_management, null, false);
                // The session mode decides which tabs stay visible. Unboxing a null mode throws,
                // and the catch below only logs that.
                accountType = UserSession.getInstance().mode;
                hideTabsForRole(accountType);
                myDeviceTab = (TextView) rootView.findViewById(R.id.device_mydevice);
                corpDeviceTab = (TextView) rootView.findViewById(R.id.device_corp_device);
                platformDeviceTab = (TextView) rootView.findViewById(R.id.device_platform_device);

                tabClickListener = new DeviceTabClickListener(this);
                myDeviceTab.setOnClickListener(tabClickListener);
                corpDeviceTab.setOnClickListener(tabClickListener);
                platformDeviceTab.setOnClickListener(tabClickListener);

                if(deviceContext!=null) {
                    // Only roles 2 and 3 change backgrounds; any other role keeps the layout's own
                    // backgrounds.
                    if (deviceContext.role == 2) {
                        myDeviceTab.setBackgroundResource(android.R.color.white);
                        corpDeviceTab.setBackgroundResource(R.color.contact_focused);
                        platformDeviceTab.setBackgroundResource(android.R.color.white);
                    }
                    if (deviceContext.role == 3) {
                        myDeviceTab.setBackgroundResource(android.R.color.white);
                        corpDeviceTab.setBackgroundResource(android.R.color.white);
                        platformDeviceTab.setBackgroundResource(R.color.contact_focused);
                    }

                }

                //返回按钮
                backButton = (ImageView) rootView.findViewById(R.id.top_back);
                backButton.setOnClickListener(new BackClickListener(this));
            } else {
                // A reused root view may still be attached to its previous container. It is
                // detached without a layout pass so it can be returned and added to the new one.
                ViewGroup p = (ViewGroup) rootView.getParent();
                if (p != null) {
                    p.removeViewInLayout(rootView);
                }
            }
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
        return rootView;
    }

    private void hideTabsForRole(Integer role) {
        // Mode 1 hides the whole tab bar and mode 2 only the platform tab; any other mode leaves
        // all three tabs shown.
        if (role == 1) {
            rootView.findViewById(R.id.app_device_function_tab).setVisibility(View.GONE);
        }
        if(role == 2){
            rootView.findViewById(R.id.device_platform_device).setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentArgs createFrame() {
        // Clearing the shared context makes the next onCreateView build a fresh role-1 context
        // unless onDataReceived supplies one first.
        deviceContext = null;
        return null;
    }

    @Override
    public void onDataReceived(Object arg) {
        HashMap<String, Object> map = null;
        // Only a non-empty HashMap replaces the context. Its "deviceContext" entry is cast, so a
        // different type there throws ClassCastException, and a missing key sets the context to
        // null.
        if (arg != null && (arg instanceof HashMap)) {
            map = (HashMap<String, Object>) arg;
        }
        if (map != null && !map.isEmpty()) {
            deviceContext = (DeviceContext) map.get("deviceContext");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The support Fragment's private child fragment manager field is reset through
            // reflection. A missing or inaccessible field is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        // The cast assumes the host activity is MainActivity. Whatever fragment sits in the device
        // management container is removed, and the commit allows state loss so it can still run
        // after the activity has saved its state.
        MainActivity mainActivity = (MainActivity) getActivity();
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment f = fragmentManager.findFragmentById(R.id.app_device_management_fragment);

        if(f !=null){
            fragmentTransaction.remove(f);
        }
        childFragment = null;
        fragmentTransaction.commitAllowingStateLoss();
        // Dropping rootView makes the next onCreateView inflate a new layout instead of reusing
        // this one.
        rootView = null;
    }
}
