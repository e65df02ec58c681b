/*
 * Lists the user's corps in two adapters and runs the work that follows a corp switch.
 * onDataReceived takes the corp list and splits it by owner into ownCorps and otherCorps.
 * onCreateView builds the view once, caches it in rootView and sets up both lists. A confirmed
 * switch clears notifications and local contacts, then starts a contact sync with this fragment as
 * listener. The sync reports back through onSyncDone and onSyncError, which post messages to the
 * handler instead of touching views directly. Errors from the switch itself end in onErrorInfo or
 * showSwitchError, which hide the loading state and show a toast.
 */
package ralmevel.view.fragment.navigation;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.account.SwitchCorpCallback;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.ItemCache;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.fragment.contact.SyncListener;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentCorpSwitch extends BaseFragment implements SwitchCorpCallback, SyncListener {
	private RalmeVelTopbar topbar;
	private ListView currentCorpList;
	/**
	 * Raw list set by onDataReceived; every element must be an SC_CorpInfo_Login, or
	 * splitCorpsByOwner throws ClassCastException.
	 */
	List corpInfoList;
	
	List ownCorps=new ArrayList();
	List otherCorps=new ArrayList();
	CorpSwitchAdapter currentCorpAdapter;
	
	private ListView addCorpList;
	CorpSwitchAdapter addCorpAdapter;
	
	/**
	 * Codes carried in Message.what: onSyncDone posts MSG_REFRESH and onSyncError posts
	 * MSG_SWITCH_FAILED.
	 */
	private static final int MSG_CORP_SWITCHED=1;
	private static final int MSG_REFRESH=2;	
	private final int MSG_SWITCH_FAILED=4;	
	private static final int MSG_NONE=0;
	
	private Handler handler;
	private NotificationManager notificationManager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = rootView;
		// A cached rootView is reused, but it must first leave its old parent, because Android
		// throws IllegalStateException when a view that already has a parent is added to another
		// one.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeViewInLayout(view);
			}
		} else {
			// The handler is created here, on the UI thread that runs onCreateView, so sync
			// callbacks that arrive before this point find it null and are dropped.
			handler=new CorpSwitchHandler(this);
			rootView = inflater.inflate(R.layout.fragment_corp_switch, container, false);
			currentCorpList = (ListView) rootView.findViewById(R.id.register_corp_list);
			topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
			topbar.setTitle(R.string.title_current_corp);
			currentCorpHeaderLine=rootView.findViewById(R.id.line00);
			addCorpHeaderLine=rootView.findViewById(R.id.line0);
			currentCorpFooterLine=rootView.findViewById(R.id.line2);
			addCorpFooterLine=rootView.findViewById(R.id.line3);
			view = rootView;
			currentCorpAdapter=new CorpSwitchAdapter(this);
			// Both adapters share this fragment as owner and differ only by tabType.
			currentCorpAdapter.tabType=1;
			currentCorpList.setAdapter(currentCorpAdapter);
			currentCorpAdapter.notifyDataSetChanged();
			addCorpList= (ListView)rootView.findViewById(R.id.add_corp_list);
			addCorpAdapter=new CorpSwitchAdapter(this);
			addCorpAdapter.tabType=0;
			addCorpList.setAdapter(addCorpAdapter);
			addCorpAdapter.notifyDataSetChanged();
			// Header lines follow whether ownCorps is empty and footer lines follow otherCorps;
			// they are set only when the view is first inflated, from the lists as they stand
			// then.
			if(ownCorps.size()==0)
			{
				currentCorpHeaderLine.setVisibility(View.GONE);
				addCorpHeaderLine.setVisibility(View.GONE);
			}else{
				currentCorpHeaderLine.setVisibility(View.VISIBLE);
				addCorpHeaderLine.setVisibility(View.VISIBLE);
			}
			if(otherCorps.size()==0)
			{
				currentCorpFooterLine.setVisibility(View.GONE);
				addCorpFooterLine.setVisibility(View.GONE);
			}else{
				currentCorpFooterLine.setVisibility(View.VISIBLE);
				addCorpFooterLine.setVisibility(View.VISIBLE);
			}
		}
		return view;
	}
	@Override
	public void onDataReceived(Object data) {
		super.onDataReceived(data);
		// Anything other than a non-null List is ignored and leaves the previous corps in place.
		if (data != null&&data instanceof List) {
			corpInfoList = (List) data;
			splitCorpsByOwner();
		}
	}
	
	private void splitCorpsByOwner()
	{
		// Both lists are cleared first, so repeated calls rebuild them rather than adding
		// duplicates. Example: with session user id 7, a corp whose ownerUId is 7 goes to ownCorps
		// and one with ownerUId 9 goes to otherCorps.
		ownCorps.clear();
		otherCorps.clear();
		for(Iterator it=corpInfoList.iterator();it.hasNext();){
			SC_CorpInfo_Login corpInfo=(SC_CorpInfo_Login)it.next();
			
			if(corpInfo.ownerUId==UserSession.getInstance().userId)
				ownCorps.add(corpInfo);
			else
				otherCorps.add(corpInfo);
		}
	}
	
	
	private View currentCorpHeaderLine;
	private View addCorpHeaderLine;
	private View currentCorpFooterLine;
	private View addCorpFooterLine;
	
	@Override
	public FragmentArgs createFrame() {
		return super.createFrame();
	}
	@Override
	public void onSyncDone(int result) {
		// Posts MSG_REFRESH rather than redrawing here; nothing is sent before onCreateView has
		// created the handler.
		shouldRefresh=true;
		if(handler!=null)
			handler.sendEmptyMessage(MSG_REFRESH);
	}
	
	@Override
	public void onSwitchCorp(SCESecureUserSwitchCorp corpRsp) {
		// Runs after the switch is confirmed and follows this order. It redraws both lists,
		// fetches the NotificationManager once and cancels the app's notifications, and empties
		// local contact data with ContactLocalDb.clearAllData(0). It then starts the contact sync,
		// whose outcome returns through onSyncDone or onSyncError.
		addCorpAdapter.notifyDataSetChanged();
		currentCorpAdapter.notifyDataSetChanged();
		
		if(notificationManager==null)
			notificationManager=(NotificationManager) AppInfo.application.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		
		ContactLocalDb.clearAllData(0);
		ContactSyncTask.addPendingSync();
		ContactSyncTask.start(this);
		
		shouldRefresh=false;
		
		// After the sync has started, the item cache is reloaded and the main activity
		// re-initialises its data asynchronously.
		ItemCache.getInstance().reload();
		AppInfo.mainActivity.asyncInitData(true);
	}
	@Override
	public void onErrorInfo(ErrorInfo errorInfo) {
		// Only the add list is redrawn here; the toast shows a fixed failure prefix followed by
		// errorInfo.message.
		addCorpAdapter.notifyDataSetChanged();
		hideLoading();
		Toast.makeText(AppInfo.application, "切换失败:" + errorInfo.message, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * The contacts of the new corp are synced: both lists redraw and the loading dialog closes.
	 */
	void onSwitchSuccess() {
		addCorpAdapter.notifyDataSetChanged();
		currentCorpAdapter.notifyDataSetChanged();
		hideLoading();
	}

	/**
	 * Does the same as onErrorInfo but takes finished text, so the caller supplies the whole
	 * message.
	 */
	public void showSwitchError(String errInfo){
		addCorpAdapter.notifyDataSetChanged();
		hideLoading();
		Toast.makeText(AppInfo.application, errInfo, Toast.LENGTH_SHORT).show();
	}

	
	private boolean shouldRefresh=true;
	@Override
	public void onSyncError(ErrorInfo error) {
		// The error text travels in msg.obj under MSG_SWITCH_FAILED; posting it hands the UI work
		// to the handler's thread.
		Message msg=new Message();
		msg.what=MSG_SWITCH_FAILED;
		msg.obj=error.message;
		if(handler!=null)
			handler.sendMessage(msg);
	}
}
