/*
 * Menu shown at the bottom of the screen that offers camera capture or a gallery pick. Results
 * return to the host through startActivityForResult with request code 1000 for the camera and 2000
 * for the gallery. The constructor casts the context to Activity, so the context must be an
 * Activity. PhotoChooseClickListener dismisses the dialog and then calls takePhoto or pickImage.
 * After a capture, getPhotoUri gives the location the camera was told to write to.
 */
package ralmevel.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.BaseFragment;

import java.io.File;

public class PhotoChooseDialog extends Dialog {
    private Activity activity;
    private PhotoChooseClickListener clickListener;
    private Button cancelButton;
    private Dialog fallbackHost;
    private BaseFragment fragment;
    private boolean fromFragment = false;
    private Uri photoUri;
    Button pickPhotoButton;
    Button takePhotoButton;

    public PhotoChooseDialog(Context context, BaseFragment fragment, boolean fromFragment) {
        super(context, R.style.FullScreenDialog);
        this.activity = (Activity) context;
        this.fragment = fragment;
        this.fromFragment = fromFragment;
        initViews();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        setContentView(R.layout.dialog_photo_choose);
        getWindow().setWindowAnimations(R.style.DialogPopAnim);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.clickListener = new PhotoChooseClickListener(this);
        this.takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
        this.takePhotoButton.setOnClickListener(this.clickListener);
        this.pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
        this.pickPhotoButton.setOnClickListener(this.clickListener);
        this.cancelButton = (Button) findViewById(R.id.menu_cancel);
        this.cancelButton.setOnClickListener(this.clickListener);
    }

    final void takePhoto() {
        String status = Environment.getExternalStorageState();
        // takePhoto needs a non-null fragment that is attached to an activity; the path built here
        // only sets the first photoUri value.
        String path = this.fragment.getActivity().getFilesDir() + File.separator + UserSession.getInstance().phone + ".png";
        // Capture goes ahead only when external storage reports the mounted state; otherwise a
        // toast is shown and nothing starts.
        if (status.equals("mounted")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            values.put("mime_type", "image/png");
            File file = new File(path);
            this.photoUri = Uri.fromFile(file);
            try {
                // The MediaStore insert replaces the file URI with a new image/png content entry,
                // which is passed to the camera as its output extra.
                this.photoUri = this.fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra("output", this.photoUri);
            } catch (IllegalStateException e) {
                Toast.makeText(this.fragment.getActivity(), "无法保存照片", Toast.LENGTH_LONG).show();
                return;
            }
            this.fragment.startActivityForResult(intent, 1000);
            return;
        }
        Toast.makeText(this.fragment.getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
    }

    public Uri getPhotoUri() {
        return this.photoUri;
    }

    private void pickFromGallery() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // When a fragment is present it receives the result; with no fragment but a fallback host,
        // the main activity receives it; with neither, nothing starts.
        if (this.fragment != null) {
            this.fragment.startActivityForResult(intent, 2000);
        } else if (this.fallbackHost != null) {
            AppInfo.mainActivity.startActivityForResult(intent, 2000);
        }
    }

    final void pickImage() {
        // Gallery picking goes ahead only when the dialog holds an activity.
        if (this.activity != null) {
            pickFromGallery();
        }
    }
}
