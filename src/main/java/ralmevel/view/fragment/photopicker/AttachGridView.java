/*
 * Displays a grid of attached files that grows to its full height. Its list is also published as
 * the static SelectionHolder.sharedItems, so other picker screens edit the same selection.
 * initPicker must run first: it stores the list (an empty one when null is passed), the mode, the
 * editable flag and the callback fragment, and it creates the adapter that refresh later notifies.
 * onActivityResult turns a capture result into a file path, wraps it in a FileItem and appends it
 * to the shared list, up to nine entries, then redraws. clearAll resets and empties both the
 * shared list and this view's own list.
 */
package ralmevel.view.fragment.photopicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.GridView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.PendingTask;
import ralmevel.model.util.FileUtil2;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.SelectionHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttachGridView extends GridView {
    private Context context;
    private List items;
    int mode;

    private void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * The URI from the latest capture result, reset to null each time request code 1000 is
     * handled.
     */
    private Uri imageUri;

    public List getItems() {
        return items;
    }

    /**
     * Publishes the list as the shared selection before keeping it, so both references name the
     * same list object.
     */
    public void setItems(List items) {
        SelectionHolder.sharedItems = items;
        this.items = items;
    }

    private AttachGridAdapter adapter;
    SelectionHolder photoSource;
    boolean editable;

    BaseFragment fragment;

 public AttachGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setContext(context);
 }
 @Override
 protected void onDetachedFromWindow() {
	 super.onDetachedFromWindow();

 }
 /**
  * Each list's tasks are reset before the list is emptied. When both references hold the same
  * list, the second loop finds it already empty. Entries are cast to PendingTask, so any other
  * element type throws here.
  */
 public void clearAll(){
	 if(SelectionHolder.sharedItems != null){
		 for(PendingTask t : (List<PendingTask>) SelectionHolder.sharedItems){
			 t.reset();
		 }
		 SelectionHolder.sharedItems.clear();
	 }
	 if(items != null){
		 for(PendingTask t : (List<PendingTask>) items){
			 t.reset();
		 }
		 items.clear();
	 }
 }
    public void initPicker(int mode, List inputData, BaseFragment callBackFragment,boolean editable) {
    	// A transparent selector means tapped cells show no highlight.
    	setSelector(new ColorDrawable(Color.TRANSPARENT));  
        this.mode = mode;
        this.items = inputData;
        if(this.items == null){
            this.items = new ArrayList();
        }
        // The shared selection points at this same list, so items added through SelectionHolder
        // appear in items until another screen replaces SelectionHolder.sharedItems, as
        // FragmentAlbum.onDataReceived does.
        SelectionHolder.sharedItems = this.items;
        this.editable = editable;
        fragment = callBackFragment;

		setOnItemClickListener(new GridItemClickListener(this));
		// The adapter is created last, after the fields above are set; refresh needs it, so
		// refresh must not be called before initPicker.
		adapter = new AttachGridAdapter(this, context);
	
		setAdapter(adapter);
	}

	public int getItemCount(){
		// A null list counts as zero items.
		return items == null ? 0 : items.size();
	}
	public void refresh(){
		adapter.notifyDataSetChanged();

	}
	
	public AttachGridView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		setContext(ctx);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // result of the camera capture request
            if (requestCode == 1000) {
                imageUri = null;
                String fname = null;

                // Three sources are tried in order: a URI in the result intent; otherwise a
                // thumbnail bitmap under the extra key "data"; otherwise, when there is no result
                // intent at all, the URI held by photoSource.
                if (data != null && data.getData() != null) {
                    imageUri = data.getData();
                } else if (data != null && data.getData() == null){
                    Bundle bundle = data.getExtras();
                    Bitmap bmap = (Bitmap) bundle.get("data");
                    if (bmap != null) {
                        // The thumbnail is saved in the app's files directory under the current
                        // time in milliseconds plus .png and then recycled. fname becomes the
                        // absolute path: files directory, separator, file name.
                        fname = Calendar.getInstance().getTimeInMillis()+".png";
                        FileUtil2.saveBitmap(context.getFilesDir().getAbsolutePath(), fname, bmap);
                        bmap.recycle();
                        fname =  context.getFilesDir().getAbsolutePath()+ File.separator + fname;
                    }
                } else{
                    imageUri = photoSource.getPhotoUri();
                }

                // When a URI was found, it is resolved to a file path, which replaces fname.
                if(imageUri != null){

                    fname = FileUtil2.getPathFromUri(AppInfo.mainActivity, imageUri);
                }
                // Nothing is added once the shared list holds nine or more entries, or when no
                // usable path was produced. For example, with nine attachments already present, a
                // tenth capture is dropped.
                if(SelectionHolder.sharedItems.size() >= 9 || fname == null || fname.isEmpty()){
                    return;
                }
                // The new entry is a FileItem carrying the local path with type 0, appended to the
                // shared list and then shown by refresh.
                PendingTask task = new FileItem();
                task.localPath = fname;
                task.type = 0;
                SelectionHolder.sharedItems.add(task);
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		    // A very large AT_MOST height lets the grid measure every row, so it takes its full
		    // content height instead of scrolling within a smaller box.
		    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
		            MeasureSpec.AT_MOST);
		    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
