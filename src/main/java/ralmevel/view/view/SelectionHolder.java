/*
 * A full-width dialog anchored to the screen bottom that offers a camera shot or an album pick.
 * Its three buttons share one PhotoChooseClickListener2, which dismisses the dialog and calls back
 * into takePhoto or pickFromAlbum. The camera path inserts a MediaStore entry and keeps its Uri,
 * so the fragment can read it through getPhotoUri once its result for request code 1000 arrives.
 * The album path asks the main activity to show an album page in a fullscreen frame.
 */
package ralmevel.view.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.photopicker.FragmentAlbum;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

import java.util.List;

public class SelectionHolder extends BaseDialog {

    Button takePhotoButton;
    Button pickPhotoButton;
    private Button cancelButton;
    private PhotoChooseClickListener2 clickListener;
    private BaseFragment fragment;
    private boolean cameraEnabled;
    private Uri photoUri;
    /**
     * Static field that every constructor call overwrites, so all instances see the latest list.
     */
    public static List sharedItems;


    public SelectionHolder(Context context,BaseFragment fragment,boolean cameraEnabled,List items) {
        super(context, R.style.FullScreenDialog);
        this.fragment=fragment;
        this.cameraEnabled=cameraEnabled;
        this.sharedItems=items;
        // Views are built in the constructor, before onCreate runs.
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        setContentView(R.layout.dialog_photo_choose);
        getWindow().setWindowAnimations (R.style.DialogPopAnim);
        // Matching the parent's width, wrapping the height and bottom gravity together place the
        // dialog as a sheet along the bottom edge.
        getWindow().setLayout (WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity (Gravity.BOTTOM);
        clickListener = new PhotoChooseClickListener2(this);

        takePhotoButton= (Button) findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(clickListener);
        pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(clickListener);

        cancelButton = (Button) findViewById (R.id.menu_cancel);
        // Cancel matches neither photo button in the listener, so it only dismisses.
        cancelButton.setOnClickListener (clickListener);

    }

    final void takePhoto(){
        String status=android.os.Environment.getExternalStorageState();
        // The camera starts only when external storage is mounted; otherwise a toast is shown.
        if(status.equals(android.os.Environment.MEDIA_MOUNTED)){
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            try{
                // If the insert throws IllegalStateException, photoUri keeps its previous value
                // and the intent carries no EXTRA_OUTPUT.
                photoUri = fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            }catch(IllegalStateException ex){
            }
            // The fragment must handle request code 1000 in its result callback.
            fragment.startActivityForResult(intent, 1000);
        }else{
            Toast.makeText(fragment.getActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stays null until takePhoto has stored a Uri.
     */
    public Uri getPhotoUri() {
        return photoUri;
    }

    // opens the album page in a fullscreen frame
    private void openAlbum() {
        FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
        ClassPage page = new ClassPage(FragmentAlbum.class);
        frameSpec.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
        AppInfo.mainActivity.act(frameSpec);
    }

    final void pickFromAlbum() {
        openAlbum();
    }
}
