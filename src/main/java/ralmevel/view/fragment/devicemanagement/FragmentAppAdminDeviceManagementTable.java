/*
 * Shows a paged list of devices for the role held in FragmentAppAdminDeviceManagement's static
 * deviceContext. It reuses that context's cached device list, scroll position and search keyword
 * when they are present. loadDevices builds a device query for the role and sends it through the
 * SharkQueue with command 9251 and a page size of 100. The reply arrives in handleResult as a
 * CallbackResult, which turns each device into a DeviceItem, appends it to deviceList, refreshes
 * the adapter and decides whether more pages exist. Searching, item clicks and load-more are
 * handled by helper listeners built with this fragment.
 */
package ralmevel.view.fragment.devicemanagement;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureDevGetDevice;
import com.tencent.esecureshark.MESecure.DGD_Device;
import com.tencent.esecureshark.MESecure.DGD_DeviceHealth;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDevGetDevice;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.DeviceContext;
import ralmevel.model.data.DeviceItem;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.pullrefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppAdminDeviceManagementTable extends BaseFragment
    implements android.widget.AdapterView.OnItemLongClickListener
{
	/**
	 * When true, each successful non-empty response clears the list before appending, so a page
	 * replaces the list rather than extending it.
	 */
	boolean replaceOnLoad = false;
    private Context context;
    DeviceContext deviceContext;
    EditText searchText;
    String lastUpdateTime;
    private ListView listView;
    private PullToRefreshListView pullRefreshList;
    /**
     * May be the very list object cached in the shared context, since it is assigned from
     * cachedDevices; appending or clearing here then changes that cache too.
     */
    List deviceList;
    DeviceListAdapter deviceAdapter;
    private boolean refreshing;
    private DeviceItemClickListener itemClickListener;
    /**
     * Holds the callback of the latest loadDevices call, while requestCallback holds the one from
     * requestDevices. handleResult compares result.callbackHolder with requestCallback to decide
     * whether to clear the list.
     */
    private SharkCallback pendingRequest;
    private CSESecureDevGetDevice deviceRequest;
    private SharkCallback requestCallback;

    public FragmentAppAdminDeviceManagementTable()
    {
    }

    public FragmentAppAdminDeviceManagementTable(Integer id)
    {
    	// Writes the role into the shared static context, which must already exist or this throws
    	// NullPointerException.
    	FragmentAppAdminDeviceManagement.deviceContext.role = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(ralmevel.view.fragment.devicemanagement.FragmentAppAdminDeviceManagementTable.class, (new StringBuilder()).append("view==").append(rootView).toString());
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_app_device_management_table, null, false);
            context = rootView.getContext();
            hideSearchForRole();
            pullRefreshList = new PullToRefreshListView(context);
            LinearLayout listContainer = (LinearLayout)rootView.findViewById(R.id.device_list_container);
            android.view.ViewGroup.LayoutParams params = listContainer.getLayoutParams();
            // -1 is MATCH_PARENT. The container's own params object is changed and then reused for
            // the list.
            params.height = -1;
            pullRefreshList.setLayoutParams(params);
            listContainer.addView(pullRefreshList);
            // Pull-down refresh is off and pull-up loading is on, so further pages come through
            // the refresh listener's load path.
            pullRefreshList.setPullRefreshEnabled(false);
            pullRefreshList.setPullLoadEnabled(true);
            refreshing = false;
            listView = pullRefreshList.getRefreshableView();
            deviceAdapter = new DeviceListAdapter(this);
            listView.setAdapter(deviceAdapter);
            itemClickListener = new DeviceItemClickListener(this);
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(this);
            lastUpdateTime = UserSession.getInstance().token;
            pullRefreshList.setOnRefreshListener(new DeviceRefreshListener(this));
            // With no cached devices, the list shows the current time as its last-updated label
            // and starts loading after 500 ms. Otherwise the cached list is shown again and
            // scrolled back to the saved position.
            if(FragmentAppAdminDeviceManagement.deviceContext.cachedDevices == null || FragmentAppAdminDeviceManagement.deviceContext.cachedDevices.size() <= 0){
                refreshLastUpdateTime();
                pullRefreshList.setRefreshing(true, 500L);
            } else{
                deviceList = FragmentAppAdminDeviceManagement.deviceContext.cachedDevices;
                deviceAdapter.notifyDataSetChanged();
                listView.setSelection(FragmentAppAdminDeviceManagement.deviceContext.scrollPosition);
            }
            searchText = (EditText)rootView.findViewById(R.id.session_search_text);
            // Restores a non-empty saved keyword into the search box.
            if(FragmentAppAdminDeviceManagement.deviceContext.searchKeyword != null && !FragmentAppAdminDeviceManagement.deviceContext.searchKeyword.equals("")){
                searchText.setText(FragmentAppAdminDeviceManagement.deviceContext.searchKeyword);
            }
            searchText.setOnKeyListener(new SearchKeyListener(this));
            searchText.addTextChangedListener(new SearchTextWatcher(this));
        } else{
            ViewGroup p = (ViewGroup)rootView.getParent();
            if(p != null){
                p.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    final String getSearchText()
    {
        // Valid only after onCreateView has assigned searchText; before that this throws
        // NullPointerException.
        return searchText.getText().toString();
    }

    private void hideSearchForRole()
    {
        // Role 1 hides the search keyword area. Both the shared context and its role must be
        // non-null here.
        if(FragmentAppAdminDeviceManagement.deviceContext.role.intValue() == 1){
            rootView.findViewById(R.id.device_search_keyword).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView(){
    	
    	super.onDestroyView(); 
    	  try {
    	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
    	        childFragmentManager.setAccessible(true);
    	        childFragmentManager.set(this, null);
    	    } catch (NoSuchFieldException e) {
    	        throw new RuntimeException(e);
    	    } catch (IllegalAccessException e) {
    	        throw new RuntimeException(e);
    	    }
    	  
    	  // Same teardown as the parent screen, but the activity comes from AppInfo.mainActivity
    	  // rather than getActivity.
    	  FragmentManager fragmentManager=AppInfo.mainActivity.getSupportFragmentManager();  
		  FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		  Fragment f = fragmentManager.findFragmentById(R.id.app_device_management_fragment);

		  if(f !=null){
			  fragmentTransaction.remove(f);	    	   
		  }
		  fragmentTransaction.commitAllowingStateLoss();
		  // Dropping rootView forces a fresh inflate on the next onCreateView, which rereads the
		  // shared context.
		  pendingRequest = null;
		  rootView = null;
		}
    public int getCorpId()
    {
        return UserSession.getInstance().corpId;
    }

    private void requestDevices(int corpId, int userId)
    {
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        deviceRequest = new CSESecureDevGetDevice();
        deviceRequest.userId = userId;
        deviceRequest.corpId = corpId;
        deviceRequest.startPos = 0;
        deviceRequest.maxReturn = 100;
        deviceRequest.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureDevGetDevice response = new SCESecureDevGetDevice();
        requestCallback = new SharkCallback(this, deviceRequest);
        queue.sendShark(9251, deviceRequest, response, PushManager.maxNoticeCount, requestCallback);
    }

    void loadDevices(int start)
    {
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        deviceRequest = new CSESecureDevGetDevice();
        // Without a shared context, no request is sent at all.
        if(FragmentAppAdminDeviceManagement.deviceContext != null){
            // Role 1 asks for the session user's devices within the corp, and role 2 asks by corp
            // only, leaving userId unset. Role 3 sets both ids to 0.
            if(FragmentAppAdminDeviceManagement.deviceContext.role == 1){
                deviceRequest.userId = UserSession.getInstance().userId;
            }
            if(FragmentAppAdminDeviceManagement.deviceContext.role == 1 || FragmentAppAdminDeviceManagement.deviceContext.role == 2){
                deviceRequest.corpId = getCorpId();
            }
            if(FragmentAppAdminDeviceManagement.deviceContext.role == 3){
                deviceRequest.userId = 0;
                deviceRequest.corpId = 0;
            }
            // start is the offset of the first device to return. The page size of 100 matches the
            // hasMore test in handleResult.
            deviceRequest.startPos = start;
            deviceRequest.maxReturn = 100;
            deviceRequest.comInput = DeviceInfo.getInstance().commonInput;
            SCESecureDevGetDevice response = new SCESecureDevGetDevice();
            pendingRequest = new SharkCallback(this, deviceRequest);
            queue.sendShark(9251, deviceRequest, response, PushManager.maxNoticeCount, pendingRequest);
        }
    }

    /**
     * Walks every health entry, reading how and which, and returns true for every device. That
     * result becomes the flag stored in each DeviceItem.
     */
    private boolean checkDeviceHealth(DGD_Device device)
    {
        int i = 0;
        do
        {
            if(i >= device.devHealth.size()){
                break;
            }
            String s1 = ((DGD_DeviceHealth)device.devHealth.get(i)).how;
            String s2 = ((DGD_DeviceHealth)device.devHealth.get(i)).which;
            i++;
        } while(true);
        return true;
    }

    @Override
    public void handleResult(CallbackResult result)
    {
        // A null response stops the refresh and load indicators at once; execution then continues
        // into the result check below.
        if(result.response == null){
            pullRefreshList.onRefreshComplete();
            pullRefreshList.onLoadComplete();
        }
        // A reply to a requestDevices call empties the list first, so its results replace what was
        // shown.
        if(requestCallback == result.callbackHolder && deviceList != null){
            deviceList.clear();
        }
        SCESecureDevGetDevice response = (SCESecureDevGetDevice)result.response;
        ReturnValue result1 = response != null ? response.retVal : null;
        if(RespondUtil.parseResult(Integer.valueOf(result.subCommand), result1).success){
        	if (response.devices != null && response.devices.size() > 0){
        		if (deviceList == null){
        			deviceList = new ArrayList();
        		}
        		 if (replaceOnLoad) {
        	            deviceList.clear();
        	        }
        		// Items are appended in response order. Each date treats lastActTime as
        		// milliseconds, and corpId comes from the session rather than from the device.
        		for(int n = 0; n < response.devices.size(); n++){
        			DGD_Device device = (DGD_Device)response.devices.get(n);
        			boolean flag = checkDeviceHealth(device);
        			Date date = new Date(device.lastActTime);
        			DeviceItem item = new DeviceItem(device.devId, getCorpId(), device.userId, device.userName, device.devDesc, date, flag);
        			deviceList.add(deviceList.size(), item);
        		}
        	}
        
            	
            deviceAdapter.notifyDataSetChanged();
            // For example, a page of 100 devices sets hasMore true so another load can follow,
            // while 37 devices or none set it false.
            int mCount=response.devices != null ? response.devices.size() : 0;
            pullRefreshList.setHasMore(mCount >= 100);
        } else {
            IdListUtil.showToast(getActivity().getApplicationContext(), R.string.picture_load_image_failed, 0);
        }
        // Both the success and failure branches end here, so the indicators are always stopped
        // after a reply.
        pullRefreshList.onRefreshComplete();
        pullRefreshList.onLoadComplete();
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, final long id)
    {
        // Returning true consumes the long press, so no further handling follows it.
        return true;
    }

    private void refreshLastUpdateTime()
    {
        // formatTime expects seconds
        String label = formatTime(System.currentTimeMillis() / 1000L);
        // Sets the list's last-updated label to the current time of day.
        pullRefreshList.setLastUpdatedLabel(label);
    }

    private String formatTime(long seconds)
    {
        String label;
        // Zero gives an empty label. Other values are scaled back to milliseconds and formatted as
        // hours, minutes and seconds in the default time zone.
        if(0L == seconds){
            label = "";
        } else{
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date(seconds * 1000L);
            label = dateFormat.format(date);
        }
        return label;
    }


}
