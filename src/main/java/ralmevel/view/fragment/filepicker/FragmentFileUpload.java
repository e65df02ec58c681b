/*
 * Uploads the files chosen in a FilePicker from a queue. uploadAll appends the picked files to
 * pendingFiles and starts up to batchSize uploads. After that, each success, parse error or
 * failure callback starts one more queued file, until the queue is empty. A single FileUploader,
 * created on first use, reports back through the ProgressListener methods, which also set the
 * button text to uploading and, when a success leaves the queue empty, to done.
 */
package ralmevel.view.fragment.filepicker;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.FileUploader;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.ProgressListener;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FragmentFileUpload extends BaseFragment implements ProgressListener{

	protected View rootView;
	private FilePicker filePicker;
	private Button uploadButton;
	/**
	 * Files not yet started, created by the first loadPickedFiles; entries are taken from the
	 * front.
	 */
	private List pendingFiles;
	/**
	 * References that have failed once; onFailure checks this list so a file is requeued only on
	 * its first failure.
	 */
	private List failedFiles = new ArrayList();
	/**
	 * getBatchSize lowers this to the queue length; with one pending file the batch is 1.
	 */
	private int batchSize = 2;
	private FileUploader uploader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_filepicker_demo,
				container, false);
		filePicker = (FilePicker) rootView
				.findViewById(R.id.fileupload_filePicker);
		uploadButton = (Button) rootView.findViewById(R.id.fileupload_btnupload);
		uploadButton.setOnClickListener(new UploadClickListener(this));
		return rootView;
	}

	final void uploadAll() {
		loadPickedFiles();
		// batchCount is fixed before the loop, so the dequeues inside it do not change the bound:
		// with 5 picked files, two uploads start and three stay queued.
		for (int batchCount = getBatchSize(), i = 0; i < batchCount; ++i) {
			uploadNext();
		}
	}

	private void loadPickedFiles() {
		if (pendingFiles == null)
			pendingFiles = new ArrayList();
		ArrayList pickedFiles = filePicker.getPickedFiles();
		Iterator iter = pickedFiles.iterator();
		while (iter.hasNext()) {
			FileInfo2 file = (FileInfo2) iter.next();
			pendingFiles.add(file);
		}
	}

	private int getBatchSize() {
		int size = pendingFiles.size();
		return batchSize > size ? size : batchSize;
	}

	/**
	 * Synchronized on this fragment, as addFile is; does nothing when the queue is empty.
	 */
	private synchronized void uploadNext() {
		if (!pendingFiles.isEmpty()) {
			FileInfo2 file = (FileInfo2) pendingFiles.remove(0);
			uploadFile(file);
		}
	}

	private void uploadFile(FileInfo2 file) {
		// Created on the first upload and reused after that, with this fragment as its listener.
		if (uploader == null) {
			uploader = new FileUploader(this);
		}
		File f = new File(file.path);
		uploader.upload(f,0,IdListUtil.APP_NOTICE);
	}

	/**
	 * Needs pendingFiles to exist, which holds once uploadAll has run.
	 */
	private synchronized void addFile(String filePath) {
	    FileInfo2 file = FileUtils.getFileInfo(filePath);
		pendingFiles.add(file);
	}

	private void showUploadingState() {
		uploadButton.setText("上传中...");
	}

	private void showDoneStateIfEmpty() {
		if (pendingFiles.isEmpty()) {
			uploadButton.setText("上传完成");
		}
	}
	
	/**
	 * Expects a JSON object with ret, msg and data; a missing key or malformed text falls into the
	 * catch. A nonzero ret shows msg in a toast with the reference.
	 */
	@Override
	public void onSuccess(String result, String reference) {
         try{
			 JSONTokener jj = new JSONTokener(result);
			 JSONObject j = new JSONObject(jj);
			int ret=j.getInt("ret");
			String msg = j.getString("msg");
			JSONObject	data = j.getJSONObject("data");
			Logger.infoWithTag("image_attach", reference + "--" + result);
			// Starts the next file before ret is checked, so an error reply still advances the
			// queue.
			uploadNext();
			if(ret == 0){
				data.optString("fPath");
			}else{

				Toast.makeText(AppInfo.mainActivity, reference+"上传失败,error:"+msg, Toast.LENGTH_SHORT).show();
			}
         }catch (JSONException e){
			 // A parse error also advances the queue, so one bad reply does not stall the rest.
			 uploadNext();
			 e.printStackTrace();
			 TipsToast.showToast(getActivity(), 0,
					 "异常:"+e.getLocalizedMessage(), Gravity.TOP, 3000L);
		 }
		showDoneStateIfEmpty();

	}

	@Override
	public void onFailure(int errorCode, String msg, String reference) {
		Logger.infoWithTag("image_attach", errorCode + "--" + msg);
		// Requeues the reference as a file path on its first failure only, so the failed file is
		// retried once, after those already queued.
		if (!failedFiles.contains(reference)) {
			failedFiles.add(reference);
			addFile(reference);
		}
		// Runs whether or not a requeue happened, so a file that fails a second time is dropped
		// and the queue moves on.
		uploadNext();
		Toast.makeText(AppInfo.mainActivity, "上传失败,response code:"+errorCode+",message:"+msg, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onProgress(int percentage, int position, String reference) {
		// Every progress report only sets the uploading label; percentage and position are
		// ignored.
		showUploadingState();
	}
}
