/*
 * Base class for the app's pages. It records which lifecycle callbacks have run as bits in
 * lifecycleFlags, keeps the hosting MainActivity, and offers helpers for toasts, title tips,
 * loading and confirm or list dialogs, and hiding the keyboard. Navigation goes through
 * openFragmentPage, openPage and openPageWithAnim; each wraps one target in a full-screen
 * FrameSpec and passes it to mainActivity.act. Subclasses override the empty hooks
 * (onDataReceived, onResponse, handleResult, onPackageAdded, createFrame, createPageAnim) and call
 * super in the lifecycle methods so the flags stay accurate.
 */
package ralmevel.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ResultHandler;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkResult;
import ralmevel.model.util.Logger;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.PageHolder;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.tips.TipDialog;
import ralmevel.view.view.tips.TitleTipsCallback;
import ralmevel.view.view.tips.TitleTips;

import java.lang.reflect.Field;
import java.util.List;

import roboguice.fragment.RoboFragment;

public class BaseFragment extends RoboFragment implements IWXAPIEventHandler, ResultHandler, SharkCallbackable
{
	private static final String TAG = BaseFragment.class.getSimpleName();
	/**
	 * Created once when the class loads, so it is bound to the Looper of the thread that loads the
	 * class; the Handler constructor throws if that thread has no Looper.
	 */
	public static final Handler mainHandler = new Handler();
	private static final Field childFragmentManagerField;       
    static {
        // Reflective access to the child FragmentManager, cleared again in onDetach
        Field field = null;
        // If the support Fragment class has no such field, the lookup fails silently and
        // childFragmentManagerField stays null, which makes onDetach skip the reset.
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
        childFragmentManagerField = field;
    }

	/**
	 * Read from AppInfo when the fragment is constructed and may be null at that point; onResume
	 * fills it from getActivity(). The open*Page methods use it without a null check.
	 */
	public MainActivity mainActivity = AppInfo.getMainActivity();
	public View rootView;
	/**
	 * One bit per callback, and this class only ever sets bits: 1 attach, 2 create, 4 createView,
	 * 8 activityCreated, 16 start, 32 resume, 64 pause, 128 stop, 256 destroyView, 512 destroy,
	 * 1024 detach. After attach, create, createView and activityCreated the value is 1|2|4|8 = 15.
	 */
	protected int lifecycleFlags;
	/**
	 * A single reused toast, so a new showToast call replaces the visible text instead of queueing
	 * another toast behind it.
	 */
	private Toast toast;
	
	protected TitleTips titleTips;
	
	protected Dialog progressDialog;
	
	public BaseFragment(){}
	
	@Override
	public void onReq(BaseReq req) {
		Logger.debugWithTag("wxlogin", "onReq() -> basereq = " + req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.debugWithTag("wxlogin", "onResp() -> baseResp = " + resp.toString());
	}

	
	public void showToast(String msg)
	{
	    if (toast == null)
	    {
	        toast = Toast.makeText(AppInfo.mainActivity, msg, Toast.LENGTH_SHORT);
	    }
	    else
	    {
	        toast.setText(msg);
	        toast.setDuration(Toast.LENGTH_SHORT);
	    }
	    
	    toast.show();
	}
	
	public void cancelToast()
	{
	    if (toast != null)
	    {
	        toast.cancel();
	    }
	}
	
    @Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		lifecycleFlags |= 1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onCreate(savedInstanceState);
		lifecycleFlags |= 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logger.infoWithLevel(TAG, null, 1);
		lifecycleFlags |= 4;
		// Returns null, so the base has no view of its own; subclasses call this to set the flag
		// bit and then return their own rootView.
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Logger.infoWithTag("FragmentCreateView", this.getClass().getSimpleName() + " onActivityCreated.");
		lifecycleFlags |= 8;
	}

	@Override
	public void onStart()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onStart();
		lifecycleFlags |= 16;
	}

	@Override
	public void onResume()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onResume();
		
		// The field is null if AppInfo had no activity when this fragment was constructed; after
		// the first resume inside a MainActivity it is set.
		if (mainActivity == null)
		{
            FragmentActivity activity = getActivity();
            if (activity != null)
            {
                mainActivity = (MainActivity) activity;
            }
		}
		
		lifecycleFlags |= 32;
	}

	@Override
	public void onPause()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onPause();
		lifecycleFlags |= 64;
	}

	@Override
	public void onStop()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onStop();
		lifecycleFlags |= 128;
	}

	@Override
	public void onDestroyView()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onDestroyView();
		lifecycleFlags |= 256;
	}

	@Override
	public void onDestroy()
	{
		Logger.infoWithLevel(TAG, null, 1);
		super.onDestroy();
		lifecycleFlags |= 512;
	}
	
	@Override
	public void onDetach() {
	    super.onDetach();
	    
	    if (childFragmentManagerField != null)
	    {
	        try {
                // Clearing the private child manager makes a later getChildFragmentManager build a
                // new one instead of reusing the one tied to the detached activity; any reflection
                // failure is ignored.
                childFragmentManagerField.set(this, null);
            }
            catch (Exception e) {
            }
	    }

	    lifecycleFlags |= 1024;
	  }
    
	public void onDataReceived(Object obj)
	{
	}
	
	public FragmentArgs createFrame()
	{
	    // Default leaving hook: it dismisses any toast from showToast and returns null.
	    // FragmentAppShare overrides it to return its own FragmentArgs.
	    cancelToast();
	    return null;
	}
	
	public PageAnim createPageAnim()
	{	    
		return new PageAnim(AnimType.Back);
	}
	
	@Override
	public void handleResult(CallbackResult result) {
		
	}

	/** Replies of requests sent with this page as the callback (ProfileManager) go to onResponse. */
	@Override
	public void onSharkResult(SharkResult result) {
		onResponse(result);
	}

	public void onResponse(SharkResult result) {
	}

	/** A package was installed while this page is registered with TMSReceiver. */
	public void onPackageAdded(String packageName) {
	}
	
    /**
     * 显示页面title的tips信息
     * @param iconId
     * @param message
     * @param autoHide
     */
    public void showTitleTips(int iconId, String message, boolean autoHide, TitleTipsCallback listener)
    {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Spans the full width and is offset by the R.dimen.height_top pixel size, so the tip sits
        // below that top area.
        layoutParams.topMargin = AppInfo.application.getResources().getDimensionPixelSize(R.dimen.height_top);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        
        // Only one title tip exists at a time: the previous one is removed before a new one is
        // attached to the activity content.
        if (titleTips!=null)
        {
            titleTips.remove();
            titleTips = null;
        }
        
        titleTips = new TitleTips(AppInfo.getMainActivity());
        titleTips.show(iconId, message, autoHide, listener);
        
        AppInfo.getMainActivity().addContentView(titleTips, layoutParams);
    }
    
    public void hideTitleTips()
    {
        if (titleTips!=null)
        {
            titleTips.setVisibility(View.GONE);
            titleTips = null;
        }
    }
    
    public void showMessage(String msg)
    {
        // Unlike showToast, this builds a new Toast on each call, so several messages queue and
        // show one after another.
        Toast.makeText(AppInfo.mainActivity, msg, Toast.LENGTH_SHORT).show();
    }
    
    public void showLoading(String msg, boolean cancelable)
    {
        // Keeps the returned dialog so hideLoading can dismiss it; a second showLoading replaces
        // the reference.
        progressDialog = TipDialog.showDialog(AppInfo.getMainActivity(), msg, cancelable);
    }
    
    public void hideLoading()
    {
        if (progressDialog!=null)
        {
            progressDialog.dismiss();
        }
    }
    
    public void showConfirmDialog(String title, 
                                  String message, 
                                  String confirmText,
                                  String cancelText, 
                                  ConfirmCancelCallback listener) 
    { 
        DialogConfirmCancel dialog = new DialogConfirmCancel(title, message, confirmText, cancelText, listener);
        dialog.show();
    }
    
    public void showItemDialog(List items, ObjectSelectListener listener)
    {
        // Both list-dialog shortcuts default showCancel to true.
        showItemDialogWithCancel(items, true, listener);
    }
    
    public void showItemDialogWithCancel(List items, boolean showCancel, ObjectSelectListener listener)
    {
        BottomMenuDialog listSelectionDialog = new BottomMenuDialog(this, AppInfo.getMainActivity(), items, showCancel, listener);
        listSelectionDialog.show();
    }
    
    public void showOptionDialog(List items, EntrySelectListener listener)
    {
        showOptionDialogWithCancel(items, true, listener);
    }
    
    public void showOptionDialogWithCancel(List items, boolean showCancel, EntrySelectListener listener)
    {
        BottomMenuDialog listSelectionDialog = new BottomMenuDialog(this, AppInfo.getMainActivity(), items, showCancel, listener);
        listSelectionDialog.show();
    }
    
    /**
     * @return 当前Fragment的类名
     */
    public String getClassName()
    {
        
        return this.getClass().getName();
    }                           
    
    public void hideKeyboard(View focusView)
    {
        // A view with no window token is not attached to a window, so there is nothing to hide the
        // keyboard from and the call is skipped.
        if(focusView != null && focusView.getWindowToken() != null)
        {
            InputMethodManager inputManager = (InputMethodManager) AppInfo.application.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
    
    
    public void openFragmentPage(final Object requestData,
                                 final BaseFragment targetFragment,
                                 final int requestCode)
    {                                          
        // Each open method builds the same full-screen frame with the caller's requestCode and one
        // HidePageOption. They differ only in the target, which is this instance here and a Class
        // in the others, and in the animation: null here, Forward in openPage, caller-supplied in
        // openPageWithAnim.
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen,requestCode,false, null);                                  
        PageHolder target = new PageHolder(targetFragment);
        HidePageOption request = new HidePageOption(target,requestData,FragmentId.Fullscreen,null);
        frame.add(request);
        mainActivity.act(frame);
    }
    
    
    
    public void openPage(final Object requestData, final Class targetFragmentClass, final int requestCode)
    {
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, requestCode, false, null);
        ClassPage target = new ClassPage(targetFragmentClass);
        HidePageOption request = new HidePageOption(target, requestData, FragmentId.Fullscreen, new PageAnim(AnimType.Forward));
        frame.add(request);
        mainActivity.act(frame);
    }
    
    public void openPageWithAnim(final Object requestData,
                        final Class targetFragmentClass,
                        final int requestCode,
                        final PageAnim anim)
    {                                          
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen,requestCode,false, null);                               
        ClassPage target = new ClassPage(targetFragmentClass);
        HidePageOption request = new HidePageOption(target,requestData,FragmentId.Fullscreen,anim);
        frame.add(request);
        mainActivity.act(frame);
    }
}
