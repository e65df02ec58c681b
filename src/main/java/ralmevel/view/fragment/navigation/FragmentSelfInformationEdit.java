/*
 * Lets the signed-in user edit their profile and replace their portrait. onViewCreated fills the
 * fields from UserSession once, leaving only name and email editable, and wires the save button
 * and the avatar click. A photo result in onActivityResult is passed as a URI or a file path to
 * FragmentClipPhoto. The clipped bytes come back through onDataReceived, are written to a file,
 * decoded into portraitBitmap and uploaded with uploadCallback. The UsernameSaveListener callbacks
 * either store the result, reload the session and go back, or toast the error.
 */
package ralmevel.view.fragment.navigation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.data.FileEntry;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.DisplayInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.common.FragmentClipPhoto;
import ralmevel.view.fragment.fileshare.FileUpload;
import ralmevel.view.fragment.fileshare.FileUploadListener;
import ralmevel.view.view.PhotoChooseDialog;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

public class FragmentSelfInformationEdit extends BaseFragment implements
		UsernameSaveListener {

	@InjectView(R.id.logout_button)
	private Button logoutButton;

	@InjectView(R.id.account_image)
	UIDImageView accountImage;
	@InjectView(R.id.staff_name)
	EditText staffNameEdit;

	@InjectView(R.id.staff_phone)
	EditText staffPhoneEdit;

	@InjectView(R.id.staff_organ)
	private EditText staffOrganEdit;
	@InjectView(R.id.staff_job)
	private EditText staffJobEdit;

	@InjectView(R.id.staff_email)
	EditText staffEmailEdit;

	@InjectView(R.id.topbar)
	private RalmeVelTopbar topbar;
	private Uri pickedUri;
	PhotoChooseDialog photoPicker;
	Bitmap portraitBitmap;
	boolean uploadingPortrait;
	/**
	 * A single callback object serves every portrait upload this fragment starts.
	 */
	FileUploadListener uploadCallback = new PortraitUploadCallback(this);
	private boolean viewInitialized;
	private SelfInfoAvatarClickListener avatarClickListener;

	@Override
	public FragmentArgs createFrame() {
		// Frees the decoded portrait's pixels when this page's frame is created; this is skipped
		// when there is no bitmap or it was already recycled.
		if (portraitBitmap != null && !portraitBitmap.isRecycled())
			portraitBitmap.recycle();
		return super.createFrame();
	}

	@Override
	public void onDataReceived(Object data) {
		if (data != null) {

			HashMap<String, Object> map = null;
			if (data instanceof HashMap) {
				map = (HashMap<String, Object>) data;
			}
			// Expects a map whose "portraitPhotoKey" entry is the clipped photo's JPEG bytes, which
			// are saved to a file and uploaded from there. Other data, an empty map or no bytes does
			// nothing.
			if (map != null && !map.isEmpty()) {
				String portraitPhotoKey = BitmapFileUtil.saveBytes(map.get("portraitPhotoKey"), "portrait.jpg");
				if (!TextUtils.isEmpty(portraitPhotoKey)) {
					// The upload entry belongs to the current user, is named after the session
					// phone with a .jpg suffix, and takes its size from the file just written.
					int uid = UserSession.getInstance().userId;
					showLoading("正在上传...", false);
					String name = UserSession.getInstance().phone + ".jpg";
					FileEntry file = new FileEntry();
					file.ownerId = uid;
					file.localPath = portraitPhotoKey;
					file.fileName = name;
					file.fileSize = new File(portraitPhotoKey).length();
					ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
					fileList.add(file);
					// The decoded bitmap is kept in portraitBitmap so createFrame can recycle it
					// later; the upload itself reads the file at localPath.
					portraitBitmap = BitmapFactory
							.decodeFile(portraitPhotoKey);
					Logger.infoWithTag("clipedBitmap", "clipedBitmap size:"
							+ portraitBitmap.getByteCount());
					FileUpload.getInstance().uploadFiles(fileList,
							uploadCallback, FileUpload.UploadType.Portrait);
				}
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = rootView;
		// A cached view is reused after it is detached from its old parent, since a view cannot be
		// added to a second parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeViewInLayout(view);
			}
		} else {
			view = rootView = inflater.inflate(R.layout.fragment_self_info,
					container, false);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Guarded so the fields are filled from UserSession only once per fragment instance;
		// because rootView is reused, returning to this page keeps what the user typed instead of
		// resetting it.
		if (!viewInitialized) {
			topbar.setTitle(R.string.mine_setting);
			topbar.setRightText(R.string.daily_save, new SelfInfoSaveClickListener(this));

			staffNameEdit.setText(UserSession.getInstance().userName);
			staffPhoneEdit.setText(UserSession.getInstance().phone);
			staffOrganEdit.setText(UserSession.getInstance().orgName);
			staffJobEdit.setText(UserSession.getInstance().duty);
			staffEmailEdit.setText(UserSession.getInstance().email);

			DisplayInfo.setEditable(staffNameEdit, true);
			DisplayInfo.setEditable(staffPhoneEdit, false);
			DisplayInfo.setEditable(staffOrganEdit, false);
			DisplayInfo.setEditable(staffJobEdit, false);
			DisplayInfo.setEditable(staffEmailEdit, true);

			logoutButton.setVisibility(View.GONE);
			accountImage.setUidWithFallback(UserSession.getInstance().userId);
			avatarClickListener = new SelfInfoAvatarClickListener(this);
			accountImage.setOnClickListener(avatarClickListener);

			viewInitialized = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode != android.app.Activity.RESULT_OK) {
			return;
		}

		// Both request codes are handled the same way.
		if (requestCode == 1000
				|| requestCode == 2000) {

			try {

				// Sources are tried in order. First comes a URI in the result intent, then a
				// bitmap in its extras, which is saved as the phone number plus .png in the app's
				// files directory, then the URI from photoPicker. A URI is opened in preference to
				// a path, and with neither, FragmentClipPhoto is not opened.
				pickedUri = null;
				String filepath = null;
				if (data != null && data.getData() != null) {
					pickedUri = data.getData();
				} else if (data != null && data.getData() == null
						&& data.getExtras() != null) {
					// 直接将相机拍照的图片保存下来
					Bitmap image = (Bitmap) data.getExtras().get("data");

					String path = AppInfo.getMainActivity().getFilesDir()
							.getAbsolutePath();
					String name = UserSession.getInstance().phone + ".png";
					BitmapFileUtil.saveBitmap(
							path, name, image);
					filepath = path + File.separator + name;
				} else {
					pickedUri = photoPicker.getPhotoUri();
				}
				if (pickedUri != null) {
					openPage(pickedUri, FragmentClipPhoto.class,
							1);
				} else if (filepath != null) {
					openPage(filepath, FragmentClipPhoto.class,
							1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(AppInfo.application, "图片获取失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onSaved(String portraitKey) {
		// portraitKey is stored under "string_uname" only when it is non-null, and commit writes
		// synchronously before SessionLoader.loadSession runs.
		SharedPreferences.Editor editor = AccountSP.instance.edit();
		if (portraitKey != null) {
			editor.putString("string_uname", portraitKey);
		}
		editor.commit();
		SessionLoader.loadSession();
		Toast.makeText(AppInfo.application, "资料更新成功", Toast.LENGTH_SHORT)
				.show();
		// 需要先隐藏掉键盘
		hideKeyboard(staffNameEdit);
		AppInfo.getMainActivity().back();
	}

	@Override
	public void onSaveError(String err) {
		// A failed save only shows the error text and stays on this page.
		Toast.makeText(AppInfo.application, err, Toast.LENGTH_SHORT).show();
	}
}
