/*
 * Shows the admin's organisation screen when it has no sub-departments, and creates a department
 * from a name dialog. onResult builds a CSESecureOrgAdd request when the positive button is
 * pressed, keeps it in addRequest, and sends it through the SharkQueue with a fresh SharkCallback.
 * handleResult is then called with the reply and matches it to that callback by reference. On
 * success it writes the new org to ContactLocalDb and starts a ContactSyncTask to refresh.
 * onResume also starts a sync each time the fragment comes back to the foreground.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * 没有二级部门的管理员架构
 */
public class FragmentAdminContactOrganIsEmpty extends BaseFragment implements DialogResultCallback {
	private final String tag = FragmentAdminContactOrganIsEmpty.class.getSimpleName();
	/**
	 * Reassigned from the container on every onCreateView, so it follows the current parent even
	 * when the cached view is reused.
	 */
	private Context context;
	
    private ImageView backButton;
    OrganAddHelper requestTracker;
    
	private ImageView addButton;
    private Button createOrganButton;
    
    /**
     * Kept after sending because handleResult copies its cid, oName and parentOId into the local
     * database; the server reply supplies only the new oid.
     */
    private CSESecureOrgAdd addRequest;
    /**
     * Marks the one request whose reply is still wanted; handleResult compares by identity and
     * sets this to null after a parsed success or failure.
     */
    private SharkCallback addCallback;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoWithTag(tag, "view==" + rootView);
		context = container.getContext();
        
        // rootView is cached across onCreateView calls, so inflation and listener wiring happen
        // only the first time.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.contact_organ_isempty, null, false);
            
            // Each click listener gets this fragment so it can call back into it.
            addButton = (ImageView) rootView.findViewById(R.id.organ_isempty_add_btn);
            addButton.setOnClickListener(new CreateOrganClickListener2(this));

            backButton = (ImageView)rootView.findViewById(R.id.organ_isempty_back_textview);
            backButton.setOnClickListener(new BackClickListener(this));

            createOrganButton = (Button) rootView.findViewById(R.id.organ_isempty_create_organ);
            createOrganButton.setOnClickListener(new CreateOrganMenuClickListener(this));
           	
		} else {
			// A cached view can still be attached to its old parent, and Android lets a View have
			// only one parent, so it is detached before being returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			
			Logger.infoForClass(FragmentAppContactTableContact.class, "container == parent:"+ (container == parent));
			if (parent != null)
				parent.removeViewInLayout(rootView);
        }
        return rootView;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Runs on every resume, not only the first, so returning to the screen always triggers a
    	// sync.
    	new ContactSyncTask().execute((Void)null);
    }
    
    @Override
    public void handleResult(CallbackResult result) {
    	// 组织添加结果处理
    	if (addCallback == result.callbackHolder) {
    		SCESecureOrgAdd addResponse = (SCESecureOrgAdd) result.response;
    		// With no response object only a generic error toast is shown, and addCallback is left
    		// set.
    		if (addResponse == null) {
    			RespondUtil.showErrorToast(result);
    		} else {
    			ReturnValue retu = addResponse == null ? null : addResponse.retVal;
    			RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retu);
    			// Order on success: toast, then local insert with the server-assigned oid, then a
    			// sync so the page reflects the new department.
    			if (respondResult.success) {
    				addCallback = null;
    				
    				TipsToast.showToast(AppInfo.mainActivity, 0, R.string.contact_organadd_success, Gravity.BOTTOM, 3000L);
    				
    				// 本地化
    				ContactLocalDb.insertOrg(addRequest.cid, addRequest.oName, addResponse.oid, addRequest.parentOId);
    				
    				// 刷新页面
    				new ContactSyncTask().startSync();
    				
    			} else {
    				// A failed result code shows the parsed error and drops the callback, so a
    				// later reply with the same holder is ignored.
    				RespondUtil.showResultError(result, respondResult);
    				addCallback = null;
    			}
    		}
    	}
    }
    
    @Override
    public void onResult(DialogInterface dialog, int index,
    		int which, final String oName) {
    	// Only BUTTON_POSITIVE does anything; index is not used and the negative button only
    	// closes the switch.
    	switch (which) {
    	case DialogInterface.BUTTON_POSITIVE:
    		UserSession config = UserSession.getInstance();
    		// If the session is not bound, nothing is sent and addRequest and addCallback keep
    		// their earlier values.
    		if (config.bound) {
    			SharkQueue sq = PELMELIXContextInternal.getSharkQueue();
    	        // An empty reply object is handed to sendShark with the request; the reply reaches
    	        // handleResult as result.response.
    	        SCESecureOrgAdd addResponse = new SCESecureOrgAdd();
    	        
        		addRequest = new CSESecureOrgAdd();
        		int pid = config.userId;
                int cid = config.corpId;
                int appMode = config.mode;
        		addRequest.cid = cid;
        		addRequest.oName = oName;
        		addRequest.comInput = DeviceInfo.getInstance().commonInput;
        		// The parent id is read from the shared static ContactDataContext at send time, so
        		// it must already point at the intended parent org.
        		addRequest.parentOId = ContactDataContext.parentOrgId;
        		addRequest.comInput = DeviceInfo.getInstance().commonInput;
        				
        		// Replacing the callback before sending makes any reply to an earlier request fail
        		// the identity check in handleResult.
        		addCallback = new SharkCallback(this, addRequest);
        		
        		sq.sendShark(9201,
        				addRequest, 
        				addResponse, 
        				PushManager.maxNoticeCount, 
        				addCallback);    			
    		}
    		break;
   
    	case DialogInterface.BUTTON_NEGATIVE:
    		break;
    	}
    }
 
}
