/*
 * Notice content editor page. The layout is inflated once into rootView, filled with any
 * SpannedString delivered through onDataReceived, and every clickable part shares one
 * ContentClickListener. When the frame is created, createFrame hands the edited text back under a
 * fixed key if pageView is the confirm view; otherwise it releases and clears the pending file
 * items and falls back to the base frame. The image picker is launched by pickImage through a
 * GET_CONTENT intent.
 */
package ralmevel.view.fragment.corpnotification;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.data.FileItem;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.PendingItemRegistry;

import java.util.List;

public class FragmentAppCorpNoticeContent extends BaseFragment {
    public static List pendingNotices = null;


    /**
     * The request codes derive from this base: 1000 + 1000 = 2000 for picking an image and 1000 +
     * 2000 = 3000 for the camera. pickImage passes the literal 2000, which matches
     * pickImageRequestCode.
     */
    private int requestCodeBase = 1000;
    private int pickImageRequestCode = requestCodeBase + 1000;
    private int cameraRequestCode = requestCodeBase + 2000;
    private RelativeLayout contentRoot;
    private ImageView pickPhotoImage;
    private EditText contentEdit;
    private ScrollView contentPanel;
    private ContentClickListener clickListener;
    /**
     * Text received through onDataReceived; it is copied into contentEdit when the view is first
     * inflated.
     */
    private SpannedString content;

    public LinearLayout photoPanel;
    Button takePhotoButton,pickPhotoButton;
    private Button cancelButton;
    TextView confirmView;
    View pageView;
    TextView titleView;

    @Override
    public void onDataReceived(Object data) {
        // Null data is ignored. Data that is not a SpannedString is only logged through its
        // toString, and any content stored earlier is kept.
        if(data != null) {
            try{
                content = (SpannedString)data;
            }catch (ClassCastException e) {
                Logger.info(data.toString());
            }
        }
    }

    /**
     * Each entry of the shared PendingItemRegistry list is cast to FileItem and released before
     * the list is emptied. An entry of another type throws ClassCastException, which ends the loop
     * before clear runs.
     */
    private void clearCachedItems() {
        if(PendingItemRegistry.pendingItems != null) {
            List pendingItems = PendingItemRegistry.pendingItems;
            for (Object pendingItem : pendingItems) {
                FileItem fileItem = (FileItem) pendingItem;
                fileItem.release();
            }
            PendingItemRegistry.pendingItems.clear();
        }
    }

    @Override
    public FragmentArgs createFrame() {
        FragmentArgs result;
        // This is a reference comparison, so the confirm branch runs only when pageView is the
        // very same object as confirmView. The edit text is copied into a new SpannedString so the
        // returned args hold a snapshot rather than the live editable.
        if(pageView == confirmView) {
            SpannedString content = new SpannedString(contentEdit.getText());
            result = new FragmentArgs(true,"corpNoticeContextKey",content);
        }else {
            // On any other exit the pending file items are released, so they survive only when the
            // content is confirmed.
            clearCachedItems();
            result = super.createFrame();
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle bundle) {
        // The base class runs first. An existing rootView is then detached from its old parent so
        // it can be added again, because a view can have only one parent.
        super.onCreateView(inflater,container,bundle);
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            Logger.infoForClass(FragmentAppCorpNoticeContent.class, new StringBuilder().append("container == parent:").append(container == parent).toString());
            if(parent != null)
                parent.removeViewInLayout(rootView);
        }else {
            if(rootView == null) {

                // Inflated with no parent, so no container supplies layout params to the root
                // layout.
                rootView = inflater.inflate(R.layout.dialog_corpnotice_content, null, false);
                pickPhotoImage = (ImageView) rootView.findViewById(R.id.app_corp_notice_pick_photo);
                contentEdit = (EditText)rootView.findViewById(R.id.app_corp_notice_content_edit);
                contentPanel = (ScrollView) rootView.findViewById(R.id.app_corp_notice_content_panel);
                contentRoot = (RelativeLayout) rootView.findViewById(R.id.app_corp_notice_content_root);
                contentEdit.requestFocus();
                confirmView = (TextView) rootView.findViewById(R.id.topcontent_top_nav_confirm);
                // Restores the text received earlier through onDataReceived.
                if(content != null)
                    contentEdit.setText(content);
                clickListener = new ContentClickListener(this);

                pickPhotoImage.setOnClickListener(clickListener);
                contentRoot.setOnClickListener(clickListener);
                // titleView is not looked up in this method, so it gets the listener only if it is
                // already set.
                if(titleView != null)
                    titleView.setOnClickListener(clickListener);
                confirmView.setOnClickListener(clickListener);

                // 隐藏图片上传入口
                pickPhotoImage.setVisibility(View.GONE);

                photoPanel = (LinearLayout)rootView.findViewById(R.id.photopanel);
                takePhotoButton = (Button)rootView.findViewById(R.id.btn_take_photo);
                takePhotoButton.setOnClickListener(clickListener);
                pickPhotoButton = (Button)rootView.findViewById(R.id.btn_pick_photo);
                pickPhotoButton.setOnClickListener(clickListener);
                cancelButton = (Button)rootView.findViewById(R.id.menu_cancel);
                cancelButton.setOnClickListener(clickListener);
            }
        }
        return rootView;
    }

    final void pickImage() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Asks for any content with an image MIME type; the chosen item comes back to
        // onActivityResult with request code 2000.
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
