/*
 * Shows the preview of a single file. The file comes either as a FileEntry, which is bound when
 * the view is built, or as a numeric id string. The id string triggers loadFileInfo with a loading
 * dialog, and onFileResult then binds the result or shows the error and goes back. Each resume
 * attaches the preview as a listener on FileShareManager2 and refreshes it.
 */
package ralmevel.view.fragment.fileshare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.fileshare.FileInfoCallback;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.FilePreview;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentFileDetail extends BaseFragment implements FileInfoCallback{
	
	private RalmeVelTopbar topbar;
	private FilePreview preview;
	private FileEntry file;
	@Override
	public FragmentArgs createFrame() {
		return super.createFrame();
	}

	@Override
	public void onDataReceived(Object data) {
		Logger.debugWithTag("onUpdate->appopen", "data = " + data);
		if(data != null){
			// A FileEntry received before onCreateView is only stored, and initPreview binds it
			// later.
			if(data instanceof FileEntry){
				file = (FileEntry) data;
			}
			if(data instanceof String){
				Logger.debugWithTag("file_share", data.toString());
				// The string must parse as a long, or parseLong throws NumberFormatException. The
				// result arrives in onFileResult.
				BaseManager.getFileShareManager().loadFileInfo(Long.parseLong(data.toString()), this);
				showLoading("请稍候...", false);
			}
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across calls. On reuse it is detached from its old parent,
		// because an Android view can have only one parent.
		if(rootView == null){
			rootView =  inflater.inflate(R.layout.fragment_file_filedetail, container, false);
			Logger.infoWithTag(FragmentFileDetail.class.getSimpleName(), rootView.toString());
			initTopbar();
			initPreview();
			
		}else{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if(parent != null){
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		FileShareManager2.getInstance().attachListener(preview);
		// preview exists only once onCreateView has run.
		if(preview != null)
			preview.refresh();
	}

	private void initPreview(){
		preview = (FilePreview) rootView.findViewById(R.id.view_file_preview);
		Logger.debugWithTag("initPreview->appopen", "currentData = " + file);
		// With no file yet, the preview stays unbound until onFileResult supplies one.
		if(file != null){
			preview.bindFileData(file);
		}
	}
	
	private void initTopbar(){
		topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
		topbar.setTitle("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFileResult(String errorMessage, FileEntry item) {
		hideLoading();
		if(errorMessage != null){
			showMessage(errorMessage);
			Logger.debugWithTag("onGetFileById -> appopen", "errorMessage = " + errorMessage);
			// When loading fails, the page is left instead of showing an empty preview.
			AppInfo.getMainActivity().back();
		}else{
			file = item;
			preview.bindFileData(file);
		}
	}
	

}
