/*
 * Shows one corporate notice and can send it to the server. The notice arrives through
 * onDataReceived, either as a CorpNotice or as an id. onCreateView renders a notice that already
 * has a title, or fetches one by id and lets handleResult turn the reply into a CorpNotice. A
 * shown notice that is not yet read gets flagged as read. For sending, startUpload pushes
 * attachments that are not yet uploaded through a small pool of concurrent uploads; once none is
 * queued or running and all are uploaded, sendNotice builds the update request, and its success
 * clears the preview and the locally stored notifications.
 */
package ralmevel.view.fragment.corpnotification;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.CSESecureReqUpdateNotify;
import com.tencent.esecureshark.MESecure.CSESecureSetReadFlag;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.esecureshark.MESecure.Receiver;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.tencent.esecureshark.MESecure.SCESecureRplNotifyReadStatus;
import com.tencent.esecureshark.MESecure.SCESecureRplUpdateNotify;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.app.App;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.ResultCallback;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.photopicker.AttachGridView;
import ralmevel.view.view.CommonLoadingView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentCorpNoticePreview extends BaseFragment
    implements ResultCallback
{
  private TextView contentView;
  private TextView titleView;
  private TextView creatorView;
  private TextView validDurationView;
  private CommonLoadingView loadingView;
  private LinearLayout contentLayout;
  /**
   * Image views that addPreviewImage places under contentLayout; the list is created lazily on the
   * first preview, and clearPreview recycles their bitmaps.
   */
  private ArrayList<ImageView> previewImages = null;
  private RalmeVelTopbar topbar;
  /**
   * Each request keeps its callback object in one of these fields so handleResult can tell replies
   * apart by identity.
   */
  private SharkCallback readFlagCallback;
  private SharkCallback notifyCallback;
  /**
   * Id to fetch when no titled notice was given; set by onDataReceived or copied from
   * notice.noticeId.
   */
  private Integer noticeId;
  private CorpNotice notice;
  private SharkCallback sendCallback;
  private BitmapFileUtil fileUploader;
  /**
   * pendingAttachments holds copies of grid items still to upload, uploadingAttachments those
   * started and not finished, and uploadedAttachments those that succeeded. The grid items carry
   * the state: 1 uploading, 2 uploaded, 3 failed.
   */
  private List pendingAttachments;
  private List uploadingAttachments;
  private List uploadedAttachments;
  /**
   * Limits how many uploads startUpload opens at once; after that, each finished upload starts at
   * most one more.
   */
  private int maxConcurrentUploads = 2;
  private SendClickListener retryListener;
  /**
   * Set by any failed upload in the current round and reset by startUpload; it decides whether the
   * failure toast is shown.
   */
  private boolean uploadFailed;
  AttachGridView attachGrid;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    // Reuse the already inflated view, detached from its old parent
    if (this.rootView != null)
    {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if (parent != null)
        parent.removeViewInLayout(this.rootView);
      return this.rootView;
    }
    // From here the view is new. If neither a notice nor an id has arrived, it is returned without
    // binding any widgets, and later calls reuse it, so data must be delivered before the first
    // call.
    this.rootView = inflater
        .inflate(R.layout.fragment_corp_notifice_preview, null, false);
    if ((this.notice == null) && (this.noticeId == null))
      return this.rootView;
    this.contentView = ((TextView)this.rootView.findViewById(R.id.app_corp_notice_content));
    this.titleView = ((TextView)this.rootView.findViewById(R.id.app_corp_notice_previewtitle));
    this.creatorView = ((TextView)this.rootView.findViewById(R.id.app_corp_notice_previewcreater));
    this.validDurationView = ((TextView)this.rootView.findViewById(R.id.app_corp_notice_validduration));
    this.loadingView = ((CommonLoadingView)this.rootView.findViewById(R.id.loadingpanel));
    this.topbar = ((RalmeVelTopbar)this.rootView.findViewById(R.id.topbar));
    this.topbar.setTitle(R.string.app_corp_notice_view);
    this.contentLayout = ((LinearLayout)this.rootView.findViewById(R.id.app_corp_notice_previewcontent));
    this.attachGrid=(AttachGridView)this.rootView.findViewById(R.id.attchments);
    this.attachGrid.setVisibility(View.GONE);
    this.retryListener = new SendClickListener(this);
    if (this.notice != null)
    {
      // A notice with a title is shown directly, otherwise it is loaded by its id
      if ((this.notice.title != null) && (this.notice.title.length() >= 1))
      {
        showNoticeContent();
        this.topbar.setRightText(R.string.ok, this.retryListener);
        return this.rootView;
      }
      // A notice without a title but with a positive id and type 1 is fetched instead; the long id
      // is narrowed to int for the request.
      if ((this.notice.noticeId > 0L) && (this.notice.type == 1))
      {
        this.noticeId = (int)this.notice.noticeId;
        requestNotice();
        return this.rootView;
      }
    }
    if ((this.noticeId != null) && (this.noticeId.intValue() > 0))
      requestNotice();
    return this.rootView;
  }

  /**
   * Wraps the bitmap in a new full-width image view with 10 px vertical margins, then lets
   * fitBitmapToView scale and attach it. The view joins previewImages before fitting, so it is
   * tracked even if fitting fails.
   */
  private void addPreviewImage(Bitmap bitmap)
  {
    if (this.previewImages == null)
      this.previewImages = new ArrayList();
    try
    {
      ImageView imageView = new ImageView(AppInfo.application);
      imageView.setScaleType(ImageView.ScaleType.MATRIX);
      imageView.setAdjustViewBounds(true);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.setMargins(0, 10, 0, 10);
      imageView.setLayoutParams(layoutParams);
      this.previewImages.add(imageView);
      fitBitmapToView(this.contentLayout, imageView, bitmap);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Stores the notice or id that onCreateView reads; other types are ignored. An Integer goes
   * through toString and valueOf, which yields the same value.
   */
  @Override
  public void onDataReceived(Object data)
  {
    if (data!=null)
    {
      if ((data instanceof CorpNotice))
        this.notice = ((CorpNotice)data);
      if ((data instanceof Integer))
        this.noticeId = Integer.valueOf(data.toString());
    }
  
  }

  public void fitBitmapToView(LinearLayout layout, ImageView imageView, Bitmap bitmap)
  {
    try
    {
      // The scale factor makes the bitmap as wide as the screen: a 540 px bitmap on a 1080 px
      // screen gets 2.0, and a 2160 px one gets 0.5. Both branches below scale width and height
      // alike, so the aspect ratio is kept.
      float f1 = (float)App.SCREEN_WIDTH / bitmap.getWidth();
      imageView.setScaleType(ImageView.ScaleType.MATRIX);
      Matrix matrix = new Matrix();
      imageView.setAdjustViewBounds(true);
      float f3 = (float)App.SCREEN_HEIGHT;
      if (f3 < bitmap.getHeight())
        f3 = bitmap.getHeight();
      if (App.SCREEN_WIDTH > bitmap.getWidth())
        matrix.postScale(f1, f1);
      else
        matrix.postScale(f1, f1);
      imageView.setMaxWidth(App.SCREEN_WIDTH);
      Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), 
          bitmap.getHeight(), matrix, true);
      imageView.setImageBitmap(scaledBitmap);
      layout.addView(imageView);
      if ((scaledBitmap != null) && (scaledBitmap.isRecycled()))
        scaledBitmap.recycle();
    }
    catch (OutOfMemoryError error)
    {
      // When memory runs out, the view is not added to the layout; only a garbage collection is
      // requested.
      System.gc();
    }
  }

  // Converts full-width characters to their half-width forms
  public String toHalfWidth(String text)
  {
    char[] chars = text.toCharArray();
    for (int i = 0; ; i++)
    {
      if (i >= chars.length)
        return new String(chars);
      // The ideographic space becomes a plain space. Full-width forms U+FF01 to U+FF5E move onto
      // ASCII U+0021 to U+007E by subtracting 65248: full-width A (65313) becomes 'A' (65). Other
      // characters are kept, and a null text throws.
      if (chars[i] == '\u3000')
        chars[i] = ' ';
      else if ((chars[i] > 65280) && (chars[i] < 65375))
        chars[i] -= 65248;
    }
  }

  private void layoutAttachGrid() {
	    // One column per item, so all attachments sit in a single row.
	    int i = this.attachGrid.getItemCount();
	    int j = DisplayUtil.dpToPx(AppInfo.application, 70.0F);
	    int k = j + DisplayUtil.dpToPx(AppInfo.application, 5.0F);
	    // The grid is exactly as wide as its columns. Each column takes 70 dp plus 5 dp spacing,
	    // so 3 columns at density 2 are 3 × 150 = 450 px.
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i * k, ViewGroup.LayoutParams.MATCH_PARENT);
	    this.attachGrid.setLayoutParams(layoutParams);
	    this.attachGrid.setColumnWidth(j);
	    this.attachGrid.setHorizontalSpacing(DisplayUtil.dpToPx(AppInfo.application, 5.0F));
	    this.attachGrid.setStretchMode(GridView.NO_STRETCH);
	    this.attachGrid.setNumColumns(i);
	  }
  
  /**
   * Needs notice to be set and the widgets bound by onCreateView. It hides the loading panel
   * before filling in the fields.
   */
  private void showNoticeContent()
  {
    this.loadingView.setVisibility(View.GONE);
    if (this.notice.attaches != null)
     {
       this.attachGrid.initPicker(9, this.notice.attaches,  this, false);
       layoutAttachGrid();
       this.attachGrid.refresh();
      // Besides the grid thumbnails, each attachment's preview bitmap is stacked in contentLayout
      // in attachment order.
      for (int i=0;i<this.notice.attaches.size();i++)
      {
    	  addPreviewImage(this.notice.attaches.get(i).getPreview());
       }
       }
    
    this.contentView.setText(this.notice.content);
    this.titleView.setText(this.notice.title);
    this.creatorView.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_creater) + this.notice.creatorName + "  " + DateUtil.formatDateTimeOf(this.notice.createTime));
    if (this.notice.duration == -1)
      this.validDurationView.setVisibility(View.GONE);
    else {
      this.validDurationView.setVisibility(View.VISIBLE);
      // duration is in seconds and shown in whole days: 604800 gives 7. Integer division drops the
      // remainder, so 86399 gives 0. A duration of -1 hides the line.
      this.validDurationView.setText(StringUtils.getString2(R.string.app_corp_notice_lbl_effectday) + this.notice.duration / 3600 / 24 + "天");
    }
    if (!this.notice.read) 
    	markAsRead();  
   
  }

  /**
   * Recycles the bitmap behind each preview's BitmapDrawable and skips other drawable types. It
   * then forgets the views and empties contentLayout; exceptions are printed, not thrown.
   */
  private void clearPreview()
  {
    try
    {
      if (!ListUtil.isEmpty(this.previewImages))
        for (ImageView imageView : this.previewImages)
        {
          Drawable drawable = imageView.getDrawable();
          if ((drawable == null) || (!(drawable instanceof BitmapDrawable)))
            continue;
          ((BitmapDrawable)drawable).getBitmap().recycle();
        }
      this.previewImages.clear();
      this.contentLayout.removeAllViews();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    clearPreview();
  }

  final void goToNoticeList()
  {
    // The last argument is 2 minus the main activity's stack size, for example -1 with three pages
    // stacked.
    openPage(null, FragmentCorpNoticeList.class, 2 - this.mainActivity.getStackSize());
  }

  /**
   * Builds the update request from the notice and the text now in contentView. The reply comes
   * back to handleResult, matched by sendCallback.
   */
  final void sendNotice()
  {
    CSESecureReqUpdateNotify reqUpdateNotifyReq = new CSESecureReqUpdateNotify();
    reqUpdateNotifyReq.comInput = DeviceInfo.getInstance().commonInput;
    reqUpdateNotifyReq.content =this.contentView.getText().toString();
    reqUpdateNotifyReq.duration = this.notice.duration;
    if (this.notice.scheduledTime != null)
      reqUpdateNotifyReq.sendtime = (this.notice.scheduledTime.getTime() / 1000L);
    else {
    	reqUpdateNotifyReq.sendtime = 0L;
    }
    
    reqUpdateNotifyReq.cid = reqUpdateNotifyReq.comInput.corpId;
    reqUpdateNotifyReq.creatorid = reqUpdateNotifyReq.comInput.userId;
    reqUpdateNotifyReq.createtime = (this.notice.createTime.getTime() / 1000L);
    reqUpdateNotifyReq.title = this.notice.title;
    List items= this.attachGrid.getItems();
    reqUpdateNotifyReq.vFIds = new ArrayList();   
    // Only attachments in state 2 (uploaded) contribute their server file index; the rest are left
    // out.
    if ((items != null) && (!items.isEmpty()))
    {
     
      Iterator iter = items.iterator();
  	  FileItem item;
      while (iter.hasNext()) {
  	    item = (FileItem)iter.next();
        if (item.state == 2)
        reqUpdateNotifyReq.vFIds.add(Long.valueOf(item.fidIndex));
     }
      
    }
    
    if (this.notice.allowComment) 
   	  reqUpdateNotifyReq.NoticeCommentFalg = 1 ;
    else
   	  reqUpdateNotifyReq.NoticeCommentFalg = 0 ;
   	 
    reqUpdateNotifyReq.receiverlist = new ArrayList();
    // Each receiver id becomes a Receiver with 2 as its second value; a null receiverIds list
    // throws here.
    for (Iterator iterator = this.notice.receiverIds.iterator(); ; ) {
      if (!iterator.hasNext()) {
        break;
      }
      int i = ((Integer)iterator.next()).intValue();
      Receiver onereciver = new Receiver(i, 2);
      reqUpdateNotifyReq.receiverlist.add(onereciver);   
    }
    SCESecureRplUpdateNotify rspUpdateNotifyRsp = new SCESecureRplUpdateNotify();
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    this.sendCallback = new SharkCallback(this, reqUpdateNotifyReq);
    sharkQueue.sendShark(9353, reqUpdateNotifyReq, rspUpdateNotifyRsp, PushManager.maxNoticeCount, this.sendCallback, 10000L);
  }

  /**
   * Skipped when there is no notice or no positive id. The read status carries the current user
   * id. handleResult has no branch for readFlagCallback, so its reply is not acted on.
   */
  private void markAsRead()
  {
    if ((this.notice == null) || (this.notice.noticeId <= 0L))
      return;
    CSESecureSetReadFlag req = new CSESecureSetReadFlag();
    req.comInput = DeviceInfo.getInstance().commonInput;
    req.cid = req.comInput.corpId;
    req.nid = ((int) this.notice.noticeId);
    req.duration = this.notice.duration;
    req.readstatus = new NotifyReadStatus(req.comInput.userId, 0, 0L);
    SCESecureRplNotifyReadStatus rsp = new SCESecureRplNotifyReadStatus();
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    this.readFlagCallback = new SharkCallback(this, req);
    sharkQueue.sendShark(9352, req, rsp, PushManager.maxNoticeCount, this.readFlagCallback);
  }

  private void requestNotice()
  {
    // Asks for a single notice (num 1) with noticeId, which is unboxed here and so must be set.
    CSESecureReqNotify req=new CSESecureReqNotify();
    req.comInput = DeviceInfo.getInstance().commonInput;
    req.cid = req.comInput.corpId;
    req.uid = req.comInput.userId;
    req.num =1;
    req.nid =this.noticeId;
     
    SCESecureRplNotify rsp = new SCESecureRplNotify();
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    this.notifyCallback = new SharkCallback(this, req);
    sharkQueue.sendShark(9356,req,rsp, PushManager.maxNoticeCount, this.notifyCallback, 5000L);
  
  }

  @Override
  public void handleResult(CallbackResult result)
  {
   
    // Replies are matched by comparing the callback object with the stored ones; a result that
    // matches neither is ignored.
    if (result.callbackHolder == sendCallback)
    {
    	hideLoading();
      SCESecureRplUpdateNotify rsp = (SCESecureRplUpdateNotify)result.response; 
      ReturnValue retVal = null;
      if (rsp != null)
   	    retVal = rsp.retVal; 	       
        // Without a response, retVal stays null and parseResult alone decides the outcome.
        if (RespondUtil.parseResult(result.subCommand, retVal).success) {
	       clearPreview();
	       // The DAO is opened just for the delete of the current corp and user's stored
	       // notifications and closed right after.
	       NotificationDao.getInstance(this.getActivity()).open();
	       NotificationDao.getInstance(this.getActivity()).deleteNotifications(DeviceInfo.getInstance().commonInput.corpId, DeviceInfo.getInstance().commonInput.userId);   
	       NotificationDao.getInstance(this.getActivity()).close();
	       this.attachGrid.clearAll();
	        Toast.makeText(AppInfo.application,StringUtils.getString2(R.string.app_corp_notice_rst_sendsucc), Toast.LENGTH_SHORT).show();	        
	        // RefreshPreviewRunnable runs on the main handler 500 ms later.
	        this.mainHandler.postDelayed(new RefreshPreviewRunnable(this), 500L);
     }  	  else
	          showToast(SharkErrorUtil.parseResponse(result).message); 	 	
     }
         
    if (result.callbackHolder == notifyCallback)
    {
      SCESecureRplNotify rsp = (SCESecureRplNotify)result.response;
      ReturnValue retVal = null;
      if (rsp != null)
        retVal = rsp.retVal;
      if (RespondUtil.parseResult(result.subCommand, retVal).success)
      {
        // Only the first notify in the reply is used; an empty list leaves the loading panel as it
        // was.
        if ((rsp.vnotify != null) && (rsp.vnotify.size() > 0))
        {
          Iterator iterator = rsp.vnotify.iterator();
          if (iterator.hasNext())
          {
            Notify notify = (Notify)iterator.next();
            
            this.notice = new CorpNotice();
            this.notice.content = new SpannedString(notify.content);
            // sendtime arrives in seconds and feeds both createTime and sendTime in milliseconds.
            this.notice.createTime = new Date(notify.sendtime * 1000L);
            this.notice.creatorName = ContactLocalDb.getEmployeeName(notify.creatorid);
            this.notice.duration = notify.duration;
            this.notice.title = toHalfWidth(notify.title);
            this.notice.sendTime = new Date(notify.sendtime * 1000L);
            this.notice.rawContent = notify.content;
            this.notice.status = 100;
            this.notice.noticeId = notify.nid;
            showNoticeContent();
          }
        }
      }
      else
      {
    	// On failure, the loading panel stops and shows the parsed error message.
    	ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
    	this.loadingView.setLoading(false);
    	this.loadingView.setMessage(errorInfo.message);
      }
    }
  }
  
  /**
   * Appends a copy of every grid item not in state 2, so items that failed in an earlier round are
   * uploaded again.
   */
  private void collectPendingAttachments()
  {
    if (this.pendingAttachments == null)
      this.pendingAttachments = new ArrayList();
    List items= this.attachGrid.getItems();
    Iterator iter = items.iterator();
    while (iter.hasNext()) {
      FileItem file = (FileItem)iter.next();
      if (file.state != 2)

      {
        FileItem clonedFile = file.copy();
        this.pendingAttachments.add(clonedFile);
      }
    }
    
  }

  /**
   * Returns the smaller of the pending count and the cap: 5 pending with a cap of 2 gives 2, 1
   * pending gives 1, and none gives 0.
   */
  private int getUploadBatchSize()
  {
    int i = this.pendingAttachments.size();
    int j = this.maxConcurrentUploads;
    if (this.maxConcurrentUploads > i)
      j = i;
    
    return j;
  }

  /**
   * Opens the first batch; each finished upload then pulls in the next pending file. With nothing
   * pending, no upload starts and no upload callback follows.
   */
  final void startUpload()
  {
    this.uploadFailed = false;
    collectPendingAttachments();
    int i = getUploadBatchSize();
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      uploadNext();
    }
  }

  private void trackUploading(FileItem file)
  {
    if (this.uploadingAttachments == null)
      this.uploadingAttachments = new ArrayList();
    
    this.uploadingAttachments.add(file);
  }

  /**
   * Takes the head of the queue, starts its upload and records the copy as in flight. The state
   * change goes on the grid item found by local path, not on the copy. Does nothing when the queue
   * is empty.
   */
  private synchronized void uploadNext()
  {
    if (!this.pendingAttachments.isEmpty())
    {
      FileItem file = (FileItem)this.pendingAttachments.remove(0);
      uploadFile(file);
      trackUploading(file);
      FileItem item = findAttachment(file.localPath);
      if (item != null)
      {
        item.state = 1;
        attachGrid.refresh();
      }
    }
  }

  private void uploadFile(FileItem file)
  {
    if (this.fileUploader == null)
      this.fileUploader = new BitmapFileUtil(this);
    File localFile = new File(file.localPath);
    // Uploads into the notice's fPath; the uploader was built with this fragment, so its results
    // arrive through the ResultCallback methods below.
    this.fileUploader.upload(localFile, 0, this.notice.fPath);
  }

  /**
   * Linear search by local path; the first match wins and null means absent.
   */
  private FileItem findAttachment(String path)
  {
    Iterator iterator = attachGrid.getItems().iterator();
    FileItem curFile;
    while (iterator.hasNext())
    {
      curFile = (FileItem)iterator.next();
      if (curFile.localPath.equals(path))
        return curFile;
    }
    return null;
  }

  /**
   * Keeps the server's file index, checksum and path on the grid item and sets state 2, which
   * makes sendNotice include it. These synchronized methods share the lists and lock this
   * fragment, so only one of them runs at a time.
   */
  private synchronized void markUploaded(String path, long fidIndex, String md5, String fPath)
  {
    if (this.uploadedAttachments == null)
      this.uploadedAttachments = new ArrayList();
    FileItem curFile = findAttachment(path);
    if (curFile!= null)
    {
      curFile.fidIndex = fidIndex;
      curFile.md5 = md5;
      curFile.fPath = fPath;
      curFile.state = 2;
      attachGrid.refresh();
      this.uploadedAttachments.add(curFile);
    }
    
  }

  private synchronized void markUploadFailed(String path)
  {
	  FileItem curFile = findAttachment(path);
    if (curFile != null)
    {
       // State 3 marks the item failed; collectPendingAttachments picks it up again on the next
       // round.
       curFile.state = 3;
       attachGrid.refresh();
    }
  
  }

  // Once no upload is left, sends the notice or offers a retry
  private synchronized void onUploadFinished(String path)
  {
    int unfinished = 0;
    for (FileItem file : (List<FileItem>)this.uploadingAttachments)
    {
      if (file.localPath.equals(path))
      {
        // Breaking right after the removal keeps the for-each loop from iterating a list it just
        // changed.
        this.uploadingAttachments.remove(file);
        break;
      }
    }
    // The round ends only when nothing is queued or running. Example: three items with one failed
    // gives unfinished 1, so loading hides and the top bar offers a retry instead of sending.
    if ((this.uploadingAttachments.size() == 0) && (this.pendingAttachments.size() == 0))
    {
        for (FileItem curFile: (List<FileItem>)this.attachGrid.getItems()) {
       
          if (curFile.state != 2)
        	  unfinished++;
        }
        if(unfinished==0)
         sendNotice();
        else{
        	hideLoading();
        	if(uploadFailed)
        	{
        	Toast.makeText(AppInfo.application,"图片上传失败,请检查网络！", Toast.LENGTH_SHORT).show(); 
        	}
        	this.topbar.setRightText("重试", this.retryListener);        	
        }
    }
    
  }

  /**
   * Marks the item failed and closes it out, then starts the next pending file. onUploadFinished
   * runs first but cannot send while files remain queued.
   */
  @Override
  public void onUploadError(int statusCode, String message, String path)
  {
    Logger.infoWithTag("image_attach", statusCode + "--" + message);
      markUploadFailed(path);
      uploadFailed=true;
      onUploadFinished(path);
      uploadNext();
    }

  @Override
  public void onUploadProgress(int bytesSent, int totalBytes, String path)
  {
   
   }

  /**
   * path is the local path that keys the attachment. Reading "msg" makes it a required
   * field: a response without it throws JSONException and counts as a failed upload, like a
   * nonzero "ret".
   */
  @Override
  public void onUploadResponse(String response, String path)
  {
     boolean nextStarted = false;
     try
    {
       // A reply whose top value is not a JSON object fails the cast, lands in the generic catch
       // and counts as a failed upload.
       JSONObject json  = (JSONObject)new JSONTokener(response).nextValue();
       int ret =json.getInt("ret");
       json.getString("msg");
       // data is required as well, even when ret is nonzero.
       JSONObject data = json.getJSONObject("data");
      Logger.infoWithTag("image_attach", path + "--" + response);
       // The next file starts as soon as the reply parses, before this one's result is recorded;
       // nextStarted keeps the catch blocks from starting yet another.
       uploadNext();
       nextStarted = true;
       if(ret==0)
       {
       // fPath, fidIndex and md5 are read only on success; if one is missing, the catch marks the
       // item failed instead of uploaded.
       String fPath= data.getString("fPath");
       markUploaded(path, data.getLong("fidIndex"), data.getString("md5"), fPath);
       onUploadFinished(path);
       } else
       {
    	   markUploadFailed(path);
	          uploadFailed=true;
	          onUploadFinished(path);
       }
    }
    catch (JSONException e)
    {
      markUploadFailed(path);
      uploadFailed=true;
      onUploadFinished(path);
      if (!nextStarted)
        uploadNext();
      e.printStackTrace();
    }
    catch (Exception e)
    {
      markUploadFailed(path);
      uploadFailed=true;
      onUploadFinished(path);
      if (!nextStarted)
        uploadNext();
      e.printStackTrace();
    }
  }
  
  
}
