/*
 * Screen for composing a corporate notice: a title and content with character counters, a receiver
 * list that defaults to every member of the current corp, an optional scheduled send time, a
 * validity duration, a comment toggle and a horizontal attachment grid. The view is inflated and
 * wired once, then any saved draft for the signed-in user and corp is restored into it. Pickers
 * and dialogs report back through the callback methods, which update the receivers, schedule text,
 * duration text, content or attachments. buildDraft reads that view state into a CorpNotice.
 * createFrame uses it to save or delete the stored draft when the screen is left, and
 * validateInput checks the same state before release.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.model.session.UserSession;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.NotificationDao;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.photopicker.AttachGridView;
import ralmevel.view.view.InnerScrollView;
import ralmevel.view.view.PendingItemRegistry;
import ralmevel.view.view.CalendarTimeDialog;
import ralmevel.view.view.CalendarTimeCallback;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentCorpNoticeCreate extends BaseFragment implements DataLoadListener,ScheduleCallback,CalendarTimeCallback
{
    private RalmeVelTopbar topbar;
    
    LinearLayout infoPanel;
    
    EditText titleEdit;
    
    ScrollView scrollPanel;
    
    private RelativeLayout schedulePanel;
    
    TextView scheduleTimeText;
    
    TextView destinationText;
    
    private EditText contentEdit;
    
    private ToggleButton scheduleToggle;
    
    private ToggleButton allowCommentToggle;
    
    ImageView selectUsersIcon;
    
    private InnerScrollView contentPanel;
    
    TextView efficientTimeText;
    
    /**
     * Pattern used to parse the schedule time text back into a Date, both in updateSchedule
     * (strictly) and in buildDraft (leniently).
     */
    private String datePattern = "yyyy年MM月dd日 HH:mm";
    
    /**
     * Backing list handed to the attachment grid in onCreateView; it is created only if still
     * null, so a reused fragment keeps its list.
     */
    private List attachments;
    
    private PendingItemRegistry photoHelper;
    
    TextView contentLabel;
    
    RelativeLayout titlePanel;
    
    RelativeLayout contentTipPanel;
    
    TextView titleLeftHint;
    
    TextView contentLeftHint;
    
    /**
     * Maximum content length, passed to the content CharLimitWatcher and shown in the counter,
     * which starts at "0/900".
     */
    private int contentMaxLength = 900;
    
    /**
     * Maximum title length, passed to the title CharLimitWatcher; the counter starts at "0/46".
     */
    private int titleMaxLength = 46;
    
    /**
     * refreshTopbar enables the release button only when this flag and contentValid are both true;
     * both start false, so release starts disabled.
     */
    boolean titleValid = false;
    
    boolean contentValid = false;
    
    HorizontalScrollView attachScroll;
    
    String immediatelyText = "立即";
    
    private CheckedDeleteListener scheduleCheckListener;
    
    private AttachGridView attachGrid;
    
    /**
     * Receivers as DailyMember entries; it starts as all corp members, is rebuilt from the draft's
     * sendTo ids, and is replaced by onDataLoaded.
     */
    List receivers;
    
    int pickedId;
    
    /**
     * Cached member list of the session's corp, filled on the first buildMemberList call;
     * loadDraft and onDataLoaded compare receiver counts against its size to decide whether to
     * show the all-staff label.
     */
    List corpMembers = null;
    
    public static String allStaffLabel = "全体员工";
    
    private PickerClickListener clickListener;
    
    /**
     * Content applied to the content editor on every onCreateView call when non-empty, including
     * when the cached view is reused.
     */
    private SpannedString pendingContent;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept across view re-creation; a View can have only one parent, so the
        // cached one is detached from its old container before being returned again.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeViewInLayout(rootView);
            }
        }
        else
        {
            rootView = inflater
                    .inflate(R.layout.fragment_corp_notice_create, null, false);
            // Everything in this branch runs only on the first inflation, so listeners and the
            // draft restore are not applied twice.
            scheduleCheckListener = new CheckedDeleteListener(this);
            {
                allowCommentToggle = (ToggleButton) rootView
                        .findViewById(R.id.notice_allow_comment);
                allowCommentToggle.setChecked(true);//默认允许
                titlePanel = (RelativeLayout) rootView
                        .findViewById(R.id.title_panel);
                contentTipPanel = (RelativeLayout) rootView
                        .findViewById(R.id.content_tip_panel);
                attachScroll = (HorizontalScrollView) rootView
                        .findViewById(R.id.attach_scrollview);
                scheduleToggle = (ToggleButton) rootView
                        .findViewById(R.id.isSchedule);
                scrollPanel = (ScrollView) rootView
                        .findViewById(R.id.scrollpanel);
                contentPanel = (InnerScrollView) rootView
                        .findViewById(R.id.content_panel);
                // The inner content scroller is given the outer ScrollView so the touch listeners
                // below can coordinate the nested scrolling.
                contentPanel.parentView = scrollPanel;
                scrollPanel.setOnClickListener(clickListener);
                scrollPanel.setOnTouchListener(new CreateTouchListener(this));
                contentPanel
                        .setOnTouchListener(new CreateTouchInterceptListener(this));
                attachGrid = (AttachGridView) rootView
                        .findViewById(R.id.attchments);
                if (attachments == null)
                {
                    attachments = new ArrayList();
                }
                schedulePanel = (RelativeLayout) rootView
                        .findViewById(R.id.schedule_timepanel);
                // The grid is initialised over the same attachments list created just above; the 9
                // passed here matches the 9 given to updateAttachGrid for the initial column
                // count.
                attachGrid.initPicker(9, attachments, this, true);
                attachGrid.refresh();
                updateAttachGrid(9);
                scheduleTimeText = (TextView) rootView
                        .findViewById(R.id.schedule_spectime);
                destinationText = (TextView) rootView
                        .findViewById(R.id.app_corp_notice_destinationusers);
                destinationText.setText(allStaffLabel);
                // Receivers default to the whole corp, matching the all-staff label set on the
                // line above; this also fills the corpMembers cache before loadDraft needs it.
                receivers = buildMemberList(getCorpId());
                selectUsersIcon = (ImageView) rootView
                        .findViewById(R.id.icon_select_users);
                contentEdit = (EditText) rootView
                        .findViewById(R.id.app_corp_notice_content);
                titleEdit = (EditText) rootView
                        .findViewById(R.id.app_corp_notice_title);
                titleLeftHint = (TextView) rootView
                        .findViewById(R.id.title_left_hint);
                titleEdit.addTextChangedListener(new CharLimitWatcher(this,
                        titleMaxLength, titleLeftHint, titleEdit));
                titleLeftHint.setText("0/" + titleMaxLength);
                contentLabel = (TextView) rootView
                        .findViewById(R.id.content_lable);
                topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
                topbar.setTitle(R.string.app_corp_cmd_create);
                topbar.setRightText(R.string.app_corp_notice_cmdrelease,
                        new NextStepClickListener(this));
                // Both validity flags are still false here, so the release button starts disabled.
                refreshTopbar();
                
                infoPanel = (LinearLayout) rootView
                        .findViewById(R.id.info_panel);
                clickListener = new PickerClickListener(this);
                scheduleTimeText.setOnClickListener(clickListener);
                destinationText.setOnClickListener(clickListener);
                selectUsersIcon.setOnClickListener(clickListener);
                infoPanel.setOnClickListener(clickListener);
                contentLabel.setOnClickListener(clickListener);
                contentEdit.setOnTouchListener(new ScrollTouchListener(this));
                contentLeftHint = (TextView) rootView
                        .findViewById(R.id.content_left_hint);
                contentLeftHint.setText("0/" + contentMaxLength);
                contentEdit.addTextChangedListener(new CharLimitWatcher(this,
                        contentMaxLength, contentLeftHint, contentEdit));
                efficientTimeText = (TextView) rootView
                        .findViewById(R.id.app_corp_notice_efficienttime);
                efficientTimeText.setOnClickListener(clickListener);
                
                titleLeftHint.setOnClickListener(clickListener);
                contentLeftHint.setOnClickListener(clickListener);
                contentLabel.setOnClickListener(clickListener);
                titlePanel.setOnClickListener(clickListener);
                contentTipPanel.setOnClickListener(clickListener);
                attachScroll.setOnClickListener(clickListener);
                // The draft is restored only after every view field is assigned, because loadDraft
                // writes into those views and attaches the toggle listeners.
                loadDraft();
                rootView.setOnClickListener(clickListener);
            }
        }
        // Kept outside the first-creation branch so content handed in later is shown even when the
        // cached view is reused; it overwrites any draft content.
        if (pendingContent != null && pendingContent.length() > 0)
        {
            contentEdit.setText(pendingContent);
        }
        return rootView;
    }
    
    final void refreshTopbar()
    {
        if (titleValid && contentValid)
        {
            topbar.setRightTextEnabled(true);
        }
        else
        {
            topbar.setRightTextEnabled(false);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK means no item was produced, so a content entry registered in
        // advance is removed and the pending reference cleared; a successful result goes to the
        // attachment grid.
        if (resultCode != Activity.RESULT_OK)
        {
            if (PendingItemRegistry.pendingUri != null)
            {
                int deleted = AppInfo.application.getContentResolver().delete(
                        PendingItemRegistry.pendingUri, null, null);
                PendingItemRegistry.pendingUri = null;
                Logger.infoWithTag("takePhoto", "deleted?" + deleted);
            }
        }
        else
        {
            attachGrid.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    private void loadDraft()
    {
        try
        {
            int userId = getUserId();
            int corpId = getCorpId();
            CorpNotice notice = NotificationDao
                    .getInstance(AppInfo.application).getDraft(userId, corpId);
            
            // With no draft the toggle listeners are attached straight away; in both paths they
            // are attached only after the views are filled, so restoring checked states does not
            // fire them.
            if (notice == null)
            {
                allowCommentToggle.setOnCheckedChangeListener(new SilentCheckListener(this));
                scheduleToggle.setOnCheckedChangeListener(scheduleCheckListener);
                return;
            }
            contentEdit.setText(notice.content);
            titleEdit.setText(notice.title);
            // A draft whose stored send moment is now or in the past reopens with scheduling off
            // and the time panel hidden; only a future time is shown again.
            if (notice.scheduledTimeMillis <= System.currentTimeMillis())
            {
                scheduleToggle.setChecked(false);
                schedulePanel.setVisibility(View.GONE);
            }
            else
            {
                scheduleToggle.setChecked(true);
                schedulePanel.setVisibility(View.VISIBLE);
                scheduleTimeText
                        .setText(DateUtil.formatWith(notice.scheduledTime,
                                DateFormats.chineseDateTimeMinuteFormat));
            }
            if (notice.sendTo != null && notice.sendTo.length() > 0)
            {
                // sendTo is the comma-joined id string written by createFrame, e.g. "12,34,56",
                // which splits back into three receivers.
                String texts[] = notice.sendTo.split(",");
                receivers = new ArrayList();
                List ids = new ArrayList();
                for (int i = 0; i < texts.length; i++)
                {
                    // A non-numeric piece throws NumberFormatException, which the outer catch
                    // swallows, so the remaining restore steps and the listener attachment after
                    // it are skipped.
                    int id = Integer.valueOf(texts[i]);
                    ids.add(id);
                    DailyMember member = new DailyMember(id, 1);
                    receivers.add(member);
                }
                // When the restored receiver count equals the corp member count the all-staff
                // label is shown; otherwise the stored ids are resolved to names, e.g. two of ten
                // members gives "Name1,Name2".
                if (receivers.size() == corpMembers.size())
                {
                    destinationText.setText(allStaffLabel);
                }
                else
                {
                    List l = ContactLocalDb.listEmployeesByIdList(ids);
                    StringBuffer sb = new StringBuffer();
                    if (l != null)
                    {
                        for (int j = 0; j < l.size(); j++)
                        {
                            // A comma is appended after every name except the last.
                            if (j < l.size() - 1)
                            {
                                sb.append(((StaffNode)l.get(j)).name).append(",");
                            }
                            else
                            {
                                sb.append(((StaffNode)l.get(j)).name);
                            }
                        }
                    }
                    destinationText.setText(sb.toString());
                }
            }
            if (!StringUtils.isEmpty(notice.allowCommentText))
            {
                try
                {
                    // allowCommentText holds String.valueOf of the toggle state, so "true" or
                    // "false"; Boolean.valueOf treats any other text as false.
                    allowCommentToggle.setChecked(Boolean.valueOf(notice.allowCommentText));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            
            if (notice.duration < 0)
            {
                efficientTimeText.setText("永久");
            }
            else
            {
                // duration is stored in seconds: 259200 / 3600 / 24 = 3 days and 86400 gives 1
                // day. Other day counts leave the label as laid out, and a negative duration is
                // the permanent case above.
                int valid_time_days = notice.duration / 3600 / 24;
                if (valid_time_days == 1)
                {
                    efficientTimeText.setText("1天");
                }
                if (valid_time_days == 3)
                {
                    efficientTimeText.setText("3天");
                }
            }
            if (notice.attaches != null)
            {
                Iterator it = notice.attaches.iterator();
                while (it.hasNext())
                {
                    FileItem item = (FileItem) it.next();
                    // Restored attachments are marked checked before they are handed to the grid.
                    item.checked = true;
                }
                attachGrid.setItems(notice.attaches);
                // The photo registry's static pending list is pointed at the same list the grid
                // now shows, so later picker results start from the restored attachments.
                PendingItemRegistry.pendingItems = notice.attaches;
                updateAttachGrid(9);
                
            }
            allowCommentToggle.setOnCheckedChangeListener(new SilentCheckListenerAlt(this));
            scheduleToggle.setOnCheckedChangeListener(scheduleCheckListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void updateAttachGrid(int size)
    {
        if (attachGrid != null)
        {
            // Column count is 9 when size is 9, otherwise size + 1; size 3 gives 4 columns of 70dp
            // plus 5dp spacing, a grid width of about 4 × 75dp = 300dp in pixels.
            int itemSize = 9;
            if (size != 9)
            {
                itemSize = size + 1;
            }
            int width = DisplayUtil.dpToPx(AppInfo.application, 70);
            int gridWidth = (width + (DisplayUtil.dpToPx(AppInfo.application, 5))) * itemSize;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
                    LinearLayout.LayoutParams.FILL_PARENT);
            attachGrid.setLayoutParams(params);
            attachGrid.setColumnWidth(width);
            attachGrid.setHorizontalSpacing(DisplayUtil.dpToPx(AppInfo.application, 5));
            // No stretching, so columns keep the fixed 70dp width and the grid's explicit width
            // sets how far the horizontal scroller can scroll.
            attachGrid.setStretchMode(GridView.NO_STRETCH);
            attachGrid.setNumColumns(itemSize);
        }
    }
    
    private int getUserId()
    {
        // Both ids default to 0 when absent from account preferences; createFrame saves a draft
        // only when the corp id is above 0.
        return AccountSP.instance.getInt("int_uid", 0);
    }
    
    private int getCorpId()
    {
        return AccountSP.instance.getInt("int_cid", 0);
    }
    
    @Override
    public FragmentArgs createFrame()
    {
        // Leaving with a blank title and blank content removes any stored draft and returns null
        // instead of a frame.
        CorpNotice notice = buildDraft();
        if (notice == null)
        {
            NotificationDao.getInstance(getActivity()).deleteDrafts(getCorpId(), getUserId());
            return null;
        }
        try
        {
            // receiverIds are joined with commas and no trailing separator, e.g. [12, 34] becomes
            // "12,34", the format loadDraft splits.
            notice.sendTo = "";
            if (notice.scheduledTime != null)
            {
                // The millisecond form is what loadDraft compares against the current time; it is
                // set only when the schedule text parsed.
                notice.scheduledTimeMillis = notice.scheduledTime.getTime();
            }
            if (notice.receiverIds != null && notice.receiverIds.size() > 0)
            {
                for (int i = 0; i < notice.receiverIds.size(); i++)
                {
                    if (i < notice.receiverIds.size() - 1)
                    {
                        notice.sendTo += notice.receiverIds.get(i) + ",";
                    }
                    else
                    {
                        notice.sendTo += (Integer) notice.receiverIds.get(i);
                    }
                }
            }
            //保存草稿时候是否允许评论
            notice.allowCommentText = String.valueOf(allowCommentToggle.isChecked());
            int corpId = getCorpId();
            int userId = getUserId();
            // Existing drafts for this corp and user are deleted first, so at most one draft per
            // user and corp is kept after a save.
            NotificationDao.getInstance(AppInfo.application).deleteDrafts(corpId, userId);
            if (corpId > 0)
            {
                NotificationDao.getInstance(AppInfo.application).saveDraft(notice, corpId);
            }
            TipsToast.showToast(mainActivity, 0,
                    R.string.app_corp_notice_tipsavedraft, Gravity.TOP, 2000L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Shared state is cleared whether or not saving succeeded, so a later screen starts
        // without this notice's selected content or attachments.
        clearSelectedContent();
        attachGrid.clearAll();
        return super.createFrame();
    }
    
    @Override
    public void onDataReceived(Object result)
    {
        
        if (result != null)
        {
            // An Integer result only records the picked id; a HashMap result carries either new
            // content or a signal that picked images are ready.
            if (result instanceof Integer)
            {
                this.pickedId = (Integer) result;
            }
            HashMap data = null;
            if (result instanceof HashMap)
            {
                data = (HashMap) result;
            }
            if (data != null && !data.isEmpty())
            {
                if (data.containsKey("corpNoticeContextKey"))
                {
                    SpannedString newContent = (SpannedString) data
                            .get("corpNoticeContextKey");
                    if (newContent != null)
                    {
                        // The content is set through toString, so any spans in the returned
                        // SpannedString are not kept.
                        this.contentEdit.setText(newContent.toString());
                    }
                }
                else if (data.containsKey("PickedImages"))
                {
                    // Picked images arrive through the registry's static pending list, not in the
                    // map, so the grid reloads from there and redraws.
                    this.attachGrid.setItems(this.photoHelper.pendingItems);
                    this.attachGrid.refresh();
                }
            }
        }
    }
    
    private void clearSelectedContent()
    {
        // pendingNotices is a static list shared with FragmentAppCorpNoticeContent; emptying it
        // stops its selection from carrying into the next notice.
        if (FragmentAppCorpNoticeContent.pendingNotices != null
                && !FragmentAppCorpNoticeContent.pendingNotices.isEmpty())
        {
            FragmentAppCorpNoticeContent.pendingNotices.clear();
        }
    }
    
    final void updateSchedule(String curTimeString)
    {
        // The "immediately" label counts as no time, so the picker opens at the current moment.
        if (curTimeString.equals(immediatelyText))
        {
            curTimeString = null;
        }
        // The picker reads its wheels in its own fixed zone, so it is handed the time in that zone.
        Calendar calendar = Calendar.getInstance(ralmevel.view.view.calendartimepicker.CalendarTimePicker.TIME_ZONE);
        if ((!(curTimeString == null || curTimeString.isEmpty())))
        {
            // Non-lenient parsing rejects text that does not match datePattern exactly; on failure
            // the calendar keeps the current moment rather than a shifted date.
            SimpleDateFormat format = new SimpleDateFormat(datePattern);
            format.setLenient(false);
            try
            {
                calendar.setTime(format.parse(curTimeString));
            }
            catch (Exception e)
            {
            }
        }
        CalendarTimeDialog.show(mainActivity, 1, calendar, this);
    }
    
    final void showDialog(String title)
    {
        DurationSelectDialog dialog = new DurationSelectDialog(mainActivity, title, this);
        dialog.show();
    }
    
    final CorpNotice buildDraft()
    {
        CorpNotice notice = null;
        // && binds tighter than ||, so a notice is built when either the title or the content is
        // non-blank after trimming; a blank title with content "x" still yields a draft.
        if ((titleEdit.getText() != null)
                && (!titleEdit.getText().toString().trim().equals(""))
                || (contentEdit.getText() != null)
                && (!contentEdit.getText().toString().trim().equals("")))
        {
            notice = new CorpNotice();
            notice.title = titleEdit.getText().toString();
            notice.allowComment = allowCommentToggle.isChecked();
            if (receivers != null && receivers.size() > 0)
            {
                // Only user ids are kept; receiverIds stays null when there are no receivers, and
                // createFrame then leaves sendTo empty.
                for (DailyMember m : (List<DailyMember>) receivers)
                {
                    if (notice.receiverIds == null)
                    {
                        notice.receiverIds = new ArrayList();
                    }
                    notice.receiverIds.add(m.userId);
                }
            }
            // The content is copied into a SpannedString so the notice holds a snapshot
            // independent of later edits to the editor.
            notice.content = new SpannedString(contentEdit.getText());
            notice.draft = true;
            notice.scheduleEnabled = scheduleToggle.isChecked();
            if (notice.scheduleEnabled)
            {
                try
                {
                    // A schedule text that does not parse is only logged, leaving scheduledTime
                    // null even though scheduleEnabled is true.
                    notice.scheduledTime = new SimpleDateFormat(datePattern)
                            .parse(scheduleTimeText.getText().toString());
                }
                catch (ParseException e)
                {
                    Logger.error("ralmevel", e.getMessage());
                }
            }
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            notice.createTime = new Date(nowMillis);
            UserSession curAppConfig = UserSession.getInstance();
            notice.creatorName = curAppConfig.userName;
            notice.createrId = curAppConfig.userId;
            // Duration is chosen from the visible label: "3天" gives 259200 seconds, "1天" gives
            // 86400, and any other text gives -1, which loadDraft shows as the permanent label.
            int valid_time = efficientTimeText.getText().equals("3天") ? 60 * 60 * 24 * 3 : -1;
            notice.duration = efficientTimeText.getText().equals("1天") ? 60 * 60 * 24 * 1 : valid_time;
            if (!ListUtil.isEmpty(attachGrid.getItems()))
            {
                // The grid's items are copied into a new list, so the notice holds its own list
                // rather than the grid's.
                notice.attaches = new ArrayList<FileItem>(attachGrid.getItems());
            }
        }
        return notice;
    }
    
    final ArrayList buildMemberList(int corpId)
    {
        // Members of the session's corp are read once; later calls build fresh DailyMember lists
        // from the same cached nodes.
        if (corpMembers == null)
        {
            corpMembers = ContactLocalDb.listEmployeesInCorp(UserSession.getInstance().corpId);
        }
        ArrayList datas = new ArrayList();
        for (Iterator it = corpMembers.iterator(); it.hasNext();)
        {
            StaffNode node = (StaffNode) it.next();
            DailyMember memeber = new DailyMember();
            memeber.userId = node.nodeId;
            memeber.role = node.type;
            datas.add(memeber);
        }
        return datas;
    }
    
    final String validateInput()
    {
        StringBuffer errors = new StringBuffer();
        String title = this.titleEdit.getText().toString();
        String content = this.contentEdit.getText().toString();
        // The title and content are checked without trimming, so whitespace-only text passes here
        // although buildDraft treats it as blank.
        if (title == null || title.isEmpty())
        {
            this.titleEdit.forceLayout();
            errors.append(StringUtils.getString2(R.string.app_corp_notice_err_titlenull))
                    .toString();
        }
        if (content == null || content.isEmpty())
        {
            this.contentEdit.forceLayout();
            errors.append(StringUtils.getString2(R.string.app_corp_notice_err_contentnull))
                    .toString();
        }
        // An empty receiver list while the label still reads all staff means "everyone", so it is
        // refilled from the corp before the receiver check below.
        if ((receivers == null || receivers.isEmpty())
                && destinationText.getText().toString().equals(allStaffLabel))
        {
            receivers = buildMemberList(UserSession.getInstance().corpId);
        }
        if (receivers == null || receivers.isEmpty())
        {
            this.destinationText.forceLayout();
            errors.append(StringUtils.getString2(R.string.app_corp_notice_err_receiver))
                    .toString();
        }
        // The messages are appended with no separator; an empty string means every check passed.
        return errors.toString();
    }
    
    @Override
    public void onConfirm(Calendar cal)
    {
        // A null calendar means the picker closed without a choice; scheduling is switched off
        // only if no time is already shown.
        if (cal == null)
        {
            if (StringUtils.isEmpty(scheduleTimeText.getText()))
            {
                scheduleToggle.setChecked(false);
            }
        }
        else
        {
            long now = Calendar.getInstance().getTimeInMillis();
            // Only a time strictly after now is accepted and shown; any other choice is rejected
            // with a toast, the text is cleared and scheduling is switched off.
            if (cal.getTimeInMillis() > now)
            {
                String time = DateFormats.chineseDateTimeMinuteFormat
                        .format(cal.getTime());
                schedulePanel.setVisibility(View.VISIBLE);
                scheduleTimeText.setVisibility(View.VISIBLE);
                scheduleTimeText.setText(time);
            }
            else
            {
                showToast("定时时间不能小于当期时间");
                scheduleTimeText.setText("");
                scheduleToggle.setChecked(false);
            }
        }
    }
    
    @Override
    public void onEfficientTimeChanged(String validTime)
    {
        // A null or empty selection leaves the current duration label unchanged.
        if (validTime != null && !TextUtils.isEmpty(validTime))
        {
            efficientTimeText.setText(validTime);
        }
    }
    
    @Override
    public void onDataLoaded(boolean flag, List datas)
    {
        this.receivers = datas;
        StringBuffer sb = new StringBuffer();
        // When as many receivers come back as the corp has members, the all-staff label is shown
        // instead of names.
        if (receivers.size() == corpMembers.size())
        {
            sb.append(allStaffLabel);
        }
        else
        {
            // Names are looked up one by one and joined with commas, with none after the last,
            // e.g. three receivers give "A,B,C".
            for (int i = 0; i < receivers.size(); i++)
            {
                DailyMember member = (DailyMember) receivers.get(i);
                sb.append(ContactLocalDb.getEmployeeName(member.userId));
                if (i != receivers.size() - 1)
                {
                    sb.append(",");
                }
            }
        }
        destinationText.setText(sb);
    }
    
    @Override
    public void onCancel()
    {
        // The picker's cancel button: as a dismissal, scheduling stays on only while a time is
        // shown.
        onScheduleCleared();
    }
    
    @Override
    public void onScheduleCleared()
    {
        // Scheduling stays on only while a time is shown; with empty time text the toggle is
        // switched off.
        if (TextUtils.isEmpty(scheduleTimeText.getText()))
        {
            scheduleToggle.setChecked(false);
        }
    }
}
