/*
 * Builds a screen for composing a remind that carries a title, either typed content or a voice
 * recording, up to nine picked image attachments and, for the private type, receivers, and sends
 * it through the remind manager. onCreateView inflates the layout once and runs initTopbar,
 * initViews and initData in that order, because each step reads views or state the one before set
 * up. The voice side is driven by recordStatus: updateRecordViewState maps it to button and layer
 * visibility, while startPlayback, stopPlayback and drawWaveform animate a waveform bitmap from
 * the samples list. Helper listener objects built with this fragment reach its package-private
 * fields and methods, including collectRemindData, buildUploadFiles, validateInput and
 * submitRemind.
 */
package ralmevel.view.fragment.remind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.remind.RemindShareListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.RemindData;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DisplayUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.fileshare.FileUploadListener;
import ralmevel.view.fragment.photopicker.AttachGridView;
import ralmevel.view.view.PendingItemRegistry;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

@SuppressLint("NewApi")
public class FragmentRemindCreate extends BaseFragment {
	/**
	 * Serves as both the picker's attachment limit and the grid's column count in initData, so
	 * changing it changes both.
	 */
	private static final int MAX_STAFFS = 9;

	/**
	 * Read by collectRemindData. It is also cleared whenever the voice tab is selected, so text
	 * content never survives into voice mode.
	 */
	EditText contentInput;
	private RalmeVelTopbar topbar;
	private TextView titleCounter;
	/**
	 * Empty or blank titles make validateInput fail before any other check.
	 */
	EditText titleInput;
	/**
	 * Shown only in text mode; updateInputMode swaps its visibility with voiceLayer.
	 */
	private LinearLayout textLayer;
	private RelativeLayout voiceLayer;
	/**
	 * Tab underline views. updateInputMode gives the active one a height of 4 and the inactive one
	 * 1, plus matching colors.
	 */
	private View voiceTabIndicator;
	private View textTabIndicator;

	// common area
	private TextView voiceTab;
	private TextView textTab;
	private ImageView voiceTabIcon;
	private ImageView textTabIcon;
	/**
	 * Defaults to false, so the first updateInputMode in initData opens the text tab. It also
	 * decides whether validateInput requires a recording or text, and whether buildUploadFiles
	 * appends the voice file.
	 */
	boolean isVoiceMode;

	// attachments
	private List attachments;
	/**
	 * Holds FileEntry objects rebuilt by buildUploadFiles. validateInput checks their sizes.
	 */
	ArrayList uploadFiles;
	private AttachGridView attachmentGrid;

	// member pick
	private ImageView addMemberIcon;
	/**
	 * Clicking it or addMemberIcon fires the same memberClickListener.
	 */
	TextView memberNamesText;
	private TextView contentCounter;

	// fragment lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is cached across calls. Only the first call inflates and initializes;
		// later calls detach the cached view from its old parent so it can be returned and
		// attached again without an already-has-parent error.
		super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_remind_create,
					container, false);
			// Keeps the keyboard hidden on entry and lets the window resize around it. createFrame
			// later switches back to pan mode.
			AppInfo.mainActivity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.initTopbar();
			this.initViews();
			this.initData();
		} else {
			ViewGroup p = (ViewGroup) this.rootView.getParent();
			if (p != null) {
				p.removeViewInLayout(this.rootView);
			}
		}
		return this.rootView;
	}

	@Override
	public FragmentArgs createFrame() {
		// Undoes the soft input mode set in onCreateView. It also empties the attachment grid and
		// resets the shared VoiceManager, so a draft's attachments and recording do not carry
		// over.
		AppInfo.mainActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.attachmentGrid.clearAll();
		this.voiceManager.reset();
		return super.createFrame();
	}

	// ui init
	private void initTopbar() {
		// Must run before initViews, because updateRemindTypeView called there sets the title on
		// this topbar.
		this.topbar = (RalmeVelTopbar) this.rootView.findViewById(R.id.topbar);
		this.topbar.setTitle("\u516c\u5f00\u4f7f\u547d\u8fbe");
		this.topbar.setRightText("\u53d1\u9001",
				this.sendClickListener);
	}

	private void initViews() {
		// Every view used by initData and the state updaters is looked up here first. initData
		// draws into waveImageView and configures attachmentGrid.
		this.voiceRecordButton = (Button) this.rootView
				.findViewById(R.id.voice_record);
		this.voiceSecondsText = (TextView) this.rootView
				.findViewById(R.id.voice_seconds);
		this.playButton = (Button) this.rootView.findViewById(R.id.voice_play);
		this.deleteVoiceButton = (Button) this.rootView
				.findViewById(R.id.voice_delete);

		this.waveImageView = (ImageView) this.rootView.findViewById(R.id.imgView);
		this.attachmentGrid = (AttachGridView) this.rootView
				.findViewById(R.id.attchments);
		this.addMemberIcon = (ImageView) this.rootView
				.findViewById(R.id.add_member);
		this.textLayer = (LinearLayout) this.rootView
				.findViewById(R.id.layer_text);
		this.voiceLayer = (RelativeLayout) this.rootView
				.findViewById(R.id.layer_voice);
		this.titleInput = (EditText) this.rootView
				.findViewById(R.id.input_title);
		this.contentInput = (EditText) this.rootView
				.findViewById(R.id.input_content);
		this.voiceTabIndicator = this.rootView
				.findViewById(R.id.voice_btn_checked);
		this.textTabIndicator = this.rootView
				.findViewById(R.id.text_btn_checked);
		this.voiceTab = (TextView) this.rootView.findViewById(R.id.voice_btn);
		this.textTab = (TextView) this.rootView.findViewById(R.id.text_btn);
		this.memberNamesText = (TextView) this.rootView
				.findViewById(R.id.textview_membernames);
		
		this.textTabIcon = (ImageView) this.rootView.findViewById(R.id.remind_text_image);
		this.voiceTabIcon = (ImageView) this.rootView.findViewById(R.id.remind_voice_image);
	
		this.contentCounter = (TextView) this.rootView.findViewById(R.id.content_textCount);
		this.titleCounter = (TextView) this.rootView.findViewById(R.id.title_textCount);

		this.playbackLayer = this.rootView.findViewById(R.id.layer_playview);
		
		this.textLayerSelected = this.rootView.findViewById(R.id.layer_text_selected);
		this.voiceLayerSelected = this.rootView.findViewById(R.id.layer_voice_selected);
		
		// register listeners
		this.titleInput.addTextChangedListener(new StaffListener(this,46,this.titleCounter,this.titleInput));
		// The initial counter texts match the limits 46 and 900 passed to each StaffListener, so
		// the display is right before the first edit.
		this.titleCounter.setText("0/46");
		this.contentInput.addTextChangedListener(new StaffListener(this, 900,
				this.contentCounter,this.contentInput));
		this.contentCounter.setText("0/900");
		this.voiceRecordButton.setOnTouchListener(this.recordTouchListener);
		this.playButton.setOnClickListener(this.playClickListener);
		this.deleteVoiceButton.setOnClickListener(this.deleteClickListener);
		this.addMemberIcon.setOnClickListener(this.memberClickListener);
		this.memberNamesText.setOnClickListener(this.memberClickListener);
		// Both tab areas share one listener instance.
		this.textLayerSelected.setOnClickListener(this.voiceTabClickListener);
		this.voiceLayerSelected.setOnClickListener(this.voiceTabClickListener);
		
		this.staffLayout=this.rootView.findViewById(R.id.staff_layout);
		// Runs with the default Public type, so staff_layout starts hidden.
		updateRemindTypeView();
		
		this.remindTypeLayout = this.rootView.findViewById(R.id.remind_type_layout);
		this.remindTypeText = (TextView) this.rootView.findViewById(R.id.remind_type);
		remindTypeLayout.setOnClickListener(new RemindTypeClickListener(this));
	}
	
	/**
	 * Public hides the staff (receiver) area, and Private shows it. Only Private is made to
	 * require receivers in validateInput. The title is reset to match the type each time.
	 */
	final void updateRemindTypeView(){
		if (remindType==RemindType.Public) {
			staffLayout.setVisibility(View.GONE);
			this.topbar.setTitle("\u516c\u5f00\u4f7f\u547d\u8fbe");
		}else {
			staffLayout.setVisibility(View.VISIBLE);
			this.topbar.setTitle("\u5185\u90e8\u4f7f\u547d\u8fbe");
		}
	}

	private void initData() {
		// RemindData is created with the current remindType, and collectRemindData overwrites the
		// type again before sending.
		this.remindData = new RemindData(remindType);
		// VoiceManager is a shared instance, so it is reset here to drop any recording left from
		// an earlier use.
		this.voiceManager = VoiceManager.getInstance();
		this.voiceManager.reset();
		this.recordStatus = RecordViewStatus.Record;
		PowerManager pm = (PowerManager) App.getApplication().getSystemService(
				Context.POWER_SERVICE);
		// The wake lock is only created here; acquiring and releasing it is left to whoever uses
		// the field.
		this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"SoundRecorder");
		this.waveWidth = (int) this.mainActivity.getResources().getDimension(
				R.dimen.remind_create_voicewidth);
		this.waveHeight = (int) this.mainActivity.getResources().getDimension(
				R.dimen.remind_voiceheight);
		// waveCanvas draws straight into this bitmap, which the image view shows. drawWaveform
		// therefore repaints the canvas and then invalidates the view. RGB_565 has no alpha, so
		// the background fill covers every pixel.
		Bitmap bitmap = Bitmap.createBitmap(this.waveWidth, this.waveHeight,
				Bitmap.Config.RGB_565);
		this.waveCanvas = new Canvas(bitmap);
		this.playedPaint = new Paint();
		this.playedPaint.setColor(this.mainActivity.getResources().getColor(
				R.color.voice_played));
		this.unplayedPaint = new Paint();
		this.unplayedPaint.setColor(this.mainActivity.getResources().getColor(
				R.color.voice_inited));
		this.waveCanvas.drawColor(this.mainActivity.getResources().getColor(
				R.color.voice_background));
		this.waveImageView.setImageBitmap(bitmap);
		this.samples = new ArrayList();
		// The width is split into 70 bar slots, matching the 70-sample window in drawWaveform and
		// downsample. For example, a 350 px width gives 5 px slots.
		this.sampleWidth = this.waveWidth / 70.0f;
		this.attachments = new ArrayList();
		this.uploadFiles = new ArrayList();
		this.attachmentGrid.initPicker(MAX_STAFFS, this.attachments, this, true);
		this.attachmentGrid.refresh();
		// With MAX_STAFFS the grid gets exactly nine columns, because the increment inside
		// updateAttachmentGrid is skipped.
		this.updateAttachmentGrid(MAX_STAFFS);
		// These calls must come after voiceManager is assigned, since updateInputMode's text
		// branch resets it.
		this.updateRecordViewState();
		this.updateInputMode();
	}

	/**
	 * Play and Paused look the same, with the play icon, and Playing shows the pause icon. Only
	 * Record clears the seconds label and hasRecording.
	 */
	final void updateRecordViewState() {
		switch (this.recordStatus) {
		case Record:
			this.deleteVoiceButton.setVisibility(View.GONE);
			this.playButton.setVisibility(View.GONE);
			this.voiceRecordButton.setVisibility(View.VISIBLE);
			this.playbackLayer.setVisibility(View.GONE);
			this.voiceSecondsText.setText("");
			this.hasRecording = false;
			this.refreshInterval = FragmentRemindCreate.RECORD_REFRESH_INTERVAL;
			break;
		case Play:
			this.deleteVoiceButton.setVisibility(View.VISIBLE);
			this.playButton.setVisibility(View.VISIBLE);
			this.voiceRecordButton.setVisibility(View.GONE);
			this.playbackLayer.setVisibility(View.VISIBLE);
			Drawable playIcon = this
					.mainActivity
					.getResources()
					.getDrawable(R.drawable.remind_play);
			this.playButton.setBackground(playIcon);
			break;
		case Playing:
			this.deleteVoiceButton.setVisibility(View.VISIBLE);
			this.playButton.setVisibility(View.VISIBLE);
			this.voiceRecordButton.setVisibility(View.GONE);
			this.playbackLayer.setVisibility(View.VISIBLE);
			Drawable pauseIcon = this
					.mainActivity
					.getResources()
					.getDrawable(R.drawable.remind_pause);
			this.playButton.setBackground(pauseIcon);
			break;
		case Paused:
			this.deleteVoiceButton.setVisibility(View.VISIBLE);
			this.playButton.setVisibility(View.VISIBLE);
			this.voiceRecordButton.setVisibility(View.GONE);
			this.playbackLayer.setVisibility(View.VISIBLE);
			Drawable playIcon2 = this
					.mainActivity
					.getResources()
					.getDrawable(R.drawable.remind_play);
			this.playButton.setBackground(playIcon2);
			
			break;

		default:
			break;
		}
	}

	void startPlayback(int totalSamples, int playedSamples,
			RecordViewStatus newState) {
		// Each call makes a new non-daemon Timer. The previous one has to have been cancelled
		// through stopPlayback, or its task keeps firing.
		this.playbackStopped = false;
		this.totalSamples = totalSamples;
		this.playedSamples = playedSamples;
		this.playTimer = new Timer(false);
		this.playTask = new RecordTimerTask(this, newState);
		// Timer.schedule throws IllegalArgumentException for a period of 0. refreshInterval
		// starts at 0 and only the Record branch of updateRecordViewState sets it to 100 ms, so
		// that branch must have run first; initData ensures this.
		this.playTimer.schedule(this.playTask, 0L, this.refreshInterval);
	}

	final void stopPlayback() {
		// Must follow startPlayback, since playTimer is only assigned there.
		this.playTimer.cancel();
		this.playbackStopped = true;
	}

	// reduces the samples to about 70 evenly spaced values
	ArrayList downsample(ArrayList samples) {
		// Keeps an element whenever its index has reached the next multiple of size/70. With 140
		// samples the step is 2.0, so indices 0, 2, 4 and onward are kept, 70 in all. Lists of 70
		// or fewer come back unchanged as the same object.
		if (samples.size() > 70) {
			double step = samples.size() / 70.0;
			ArrayList newSamples = new ArrayList();
			for (int i = 0; i < samples.size(); i++) {
				if (i >= newSamples.size() * step) {
					newSamples.add(samples.get(i));
				}
			}
			return newSamples;
		}
		return samples;
	}

	/**
	 * Repaints the whole background, then draws one bar per sample for at most the last 70
	 * samples. So during recording the waveform scrolls left once the slots are full.
	 */
	void drawWaveform(ImageView view, ArrayList samples, Paint paint,
			RecordViewStatus viewStatus) {
		this.waveCanvas.drawColor(this.mainActivity.getResources().getColor(
				R.color.voice_background));
		int firstSample = 0;
		if (samples.size() > 70) {
			firstSample = samples.size() - 70;
		}
		// Each bar fills half its slot, rounded down, leaving a gap. A 5 px slot gives 2 px bars.
		float width = (float) Math.floor(this.sampleWidth / 2.0);
		for (int i = firstSample; i < samples.size(); i++) {
			double sample = (Double) samples.get(i);
			float startX = (i - firstSample) * this.sampleWidth;
			double sampleHeight = sample * this.waveHeight;
			// Sets a minimum height so silent samples still show as a 5 px bar.
			if (sampleHeight < 5.0) {
				sampleHeight = 5.0;
			}
			// The bar is centered vertically. With waveHeight 100 and sample 0.3, sampleHeight is
			// 30, giving 65 and 35.
			int top = (int) (this.waveHeight + sampleHeight) / 2;
			int bottom = (int) (this.waveHeight - sampleHeight) / 2;
			// When Playing, the passed paint is ignored. Samples up to and including playedSamples
			// get playedPaint, and the rest get unplayedPaint.
			if (viewStatus == RecordViewStatus.Playing) {
				paint = (i <= this.playedSamples) ? this.playedPaint
						: this.unplayedPaint;
			}
			this.waveCanvas.drawRect(startX, top, startX + width, bottom, paint);
		}
		view.invalidate();
	}

	final void updateInputMode() {
		// keyboard hide
		InputMethodManager imm = (InputMethodManager) this.mainActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on every tab switch, before the layers are swapped.
		imm.hideSoftInputFromWindow(this.contentInput.getWindowToken(), 0);
		if (this.isVoiceMode) {
			this.textTabIndicator.setBackgroundColor(AppInfo.mainActivity.getResources()
					.getColor(R.color.remind_unselected_color));
			LinearLayout.LayoutParams parms2=(LinearLayout.LayoutParams) this.textTabIndicator.getLayoutParams();
			parms2.height=1;
			this.textTabIndicator.setLayoutParams(parms2);
			this.voiceTabIndicator.setBackgroundColor(AppInfo.mainActivity.getResources()
					.getColor(R.color.color_font_title_rightbtn));
			LinearLayout.LayoutParams parms=(LinearLayout.LayoutParams) this.voiceTabIndicator.getLayoutParams();
			parms.height=4;
			this.voiceTabIndicator.setLayoutParams(parms);
			this.textTab.setTextColor(AppInfo.mainActivity.getResources().getColor(
					R.color.color_font_disable));
			this.voiceTab.setTextColor(AppInfo.mainActivity.getResources().getColor(
					R.color.color_font_title_rightbtn));
			this.voiceTabIcon.setImageResource(R.drawable.remind_voice_selected);
			this.textTabIcon.setImageResource(R.drawable.remind_text_unselected);
			this.voiceLayer.setVisibility(View.VISIBLE);
			this.textLayer.setVisibility(View.GONE);
			this.contentCounter.setVisibility(View.GONE);
			// Entering voice mode discards typed content and returns the recorder to its Record
			// state.
			this.contentInput.setText("");
			this.recordStatus = RecordViewStatus.Record;
			this.updateRecordViewState();
		} else {
			this.textTabIndicator.setBackgroundColor(AppInfo.mainActivity.getResources()
					.getColor(R.color.color_font_title_rightbtn));
			LinearLayout.LayoutParams parms2=(LinearLayout.LayoutParams) this.textTabIndicator.getLayoutParams();
			parms2.height=4;
			this.textTabIndicator.setLayoutParams(parms2);
			this.voiceTabIndicator.setBackgroundColor(AppInfo.mainActivity.getResources()
					.getColor(R.color.remind_unselected_color));
			LinearLayout.LayoutParams parms=(LinearLayout.LayoutParams) this.voiceTabIndicator.getLayoutParams();
			parms.height=1;
			this.voiceTabIndicator.setLayoutParams(parms);
			this.textTab.setTextColor(AppInfo.mainActivity.getResources().getColor(
					R.color.color_font_title_rightbtn));
			this.voiceTab.setTextColor(AppInfo.mainActivity.getResources().getColor(
					R.color.color_font_disable));
			this.voiceTabIcon.setImageResource(R.drawable.remind_voice_unselected);
			this.textTabIcon.setImageResource(R.drawable.remind_text_selected);
			this.voiceLayer.setVisibility(View.GONE);
			this.textLayer.setVisibility(View.VISIBLE);
			this.contentCounter.setVisibility(View.VISIBLE);
			// Entering text mode resets the recorder, so any recording is dropped.
			this.voiceManager.reset();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a cancelled or failed result, anything stored at the pending URI is deleted. The
		// reference is then cleared so it is not deleted again. The number of removed rows is
		// logged.
		if (resultCode != Activity.RESULT_OK) {
			if (PendingItemRegistry.pendingUri != null) {
				int row = AppInfo.mainActivity.getContentResolver().delete(
						PendingItemRegistry.pendingUri, null, // where
						null // selectArgs
				);
				PendingItemRegistry.pendingUri = null;
				Logger.infoWithTag("takePhoto", "deleted?" + row);
			}
		} else {
			// Only successful results reach the grid, and pendingUri is left as is on this path.
			this.attachmentGrid.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void updateAttachmentGrid(int maxStaff) {
		if (this.attachmentGrid != null) {
			// The grid is laid out as one horizontal row. Its width is the column count times (70
			// dp + 5 dp spacing), so nine columns need 675 dp. Any count other than MAX_STAFFS
			// gets one extra column.
			int size = maxStaff;
			if (size != MAX_STAFFS) {
				size++;
			}
			final int column = DisplayUtil.dipToPx(AppInfo.mainActivity, 70);
			final int gridWidth = (DisplayUtil.dipToPx(AppInfo.mainActivity, 5) + column)
					* size;
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			this.attachmentGrid.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
			this.attachmentGrid.setColumnWidth(column); // 设置列表项宽
			this.attachmentGrid.setHorizontalSpacing(DisplayUtil.dipToPx(
					AppInfo.mainActivity, 5)); // 设置列表项水平间距
			this.attachmentGrid.setStretchMode(GridView.NO_STRETCH);
			this.attachmentGrid.setNumColumns(size); // 设置列数量=列表集合数
		}
	}

	// local implementation

	final void collectRemindData() {
		// Copies the input text into remindData. It empties remindData.attachments but does not
		// set receivers, which must already be in remindData before validateInput's Private check.
		this.remindData.title = this.titleInput.getText().toString();
		this.remindData.content = this.contentInput.getText().toString();
		this.remindData.attachments.clear();
		this.remindData.remindType=remindType;
	}

	/**
	 * Returns the first error message found, or null when the input can be sent. It reads
	 * remindData, so collectRemindData must run first. The size check sees uploadFiles only as
	 * last built by buildUploadFiles.
	 */
	final String validateInput() {
		if (FileUtils.isBlank(this.remindData.title)) {
			return "\u8bf7\u586b\u5199\u6807\u9898";
		}else if(remindType==RemindType.Private&&ListUtil.isEmpty(remindData.receivers)){
			return "\u8bf7\u586b\u5199\u53d1\u9001\u5230";
		}
		if (this.isVoiceMode) {
			if (!this.voiceManager.hasRecording()) {
				return "\u8bed\u97f3\u4e0d\u80fd\u4e3a\u7a7a";
			}
		} else if (FileUtils.isBlank(this.remindData.content)) {
			return "\u6b63\u6587\u4e0d\u80fd\u4e3a\u7a7a";
		}
		if (this.uploadFiles != null && this.uploadFiles.size() > 0) {
			for (Object file : this.uploadFiles) {
				// Rejects any file of 10 MiB (10,485,760 bytes) or more.
				if (((FileEntry) file).fileSize >= 10 * 1024 * 1024) {
					return "请勿上传单张超过10m的图片";
				}
			}
		}
		return null;
	}

	final void buildUploadFiles() {
		// Rebuilt from scratch on each call, so repeated sends never duplicate entries.
		this.uploadFiles.clear();
		if (this.attachments != null && this.attachments.size() > 0) {
			for (Object obj : this.attachments) {
				FileEntry file = new FileEntry();
				// A random UUID with its four dashes removed, giving a 32-character local id.
				file.localId = UUID.randomUUID().toString().replace("-", "");
				file.status = FileInfo.FileInfoStatus.Uploading;
				file.localPath = ((FileItem) obj).localPath;
				file.iconPath = BitmapFileUtil.getThumbPath(file.localPath);
				// Creation time is stored in whole seconds, not milliseconds.
				file.createTime = System.currentTimeMillis() / 1000;
				File thumbFile = new File(file.localPath);
				// File.length returns 0 for a path that does not exist, so a missing file passes
				// the size check.
				file.fileSize = thumbFile.length();
				file.fileName = thumbFile.getName();
				file.md5Code = FileUtils.getFileMd5(thumbFile);
				this.uploadFiles.add(file);
			}
		}
		// The voice file, when present, is always appended after the image entries.
		if (this.isVoiceMode) {
			String voicePath = this.voiceManager.getRecordPath();
			FileEntry file = new FileEntry();
			file.localId = UUID.randomUUID().toString().replace("-", "");
			file.status = FileInfo.FileInfoStatus.Uploading;
			file.localPath = voicePath;
			file.iconPath = BitmapFileUtil.getThumbPath(file.localPath);
			file.createTime = System.currentTimeMillis() / 1000;
			File thumbFile = new File(file.localPath);
			file.fileSize = thumbFile.length();
			file.fileName = thumbFile.getName();
			file.md5Code = FileUtils.getFileMd5(thumbFile);
			this.uploadFiles.add(file);
		}
	}

	final void submitRemind() {
		// Passes remindData and remindCallback to the manager. uploadFiles is not passed here.
		BaseManager.getRemindManager().addShare(this.remindData,
				this.remindCallback);
	}

	// callbacks

	RemindShareListener remindCallback = new ShareCallback(this);
	/**
	 * Read by updateRecordViewState. Assigned in initData, updateInputMode and pausePlayback, and
	 * from the helper listener classes.
	 */
	RecordViewStatus recordStatus;

	/**
	 * The player is paused and the view updated before the timer is cancelled. stopPlayback's
	 * precondition applies, so playback must have been started.
	 */
	final void pausePlayback() {
		this.voiceManager.pause();
		this.recordStatus = RecordViewStatus.Paused;
		this.updateRecordViewState();
		this.stopPlayback();
	}

	View.OnClickListener sendClickListener = new SendClickListener(this);

	FileUploadListener fileShareListener = new UploadCallback(this);

	RemindData remindData;

	/**
	 * Copied into refreshInterval only by the Record branch of updateRecordViewState.
	 */
	private final static int RECORD_REFRESH_INTERVAL = 100;

	// Play and record
	private Button playButton;
	private Button deleteVoiceButton;
	Button voiceRecordButton;
	ImageView waveImageView;
	TextView voiceSecondsText;
	ArrayList samples;
	Paint playedPaint;
	Paint unplayedPaint;

	/**
	 * An absolute index into samples that drawWaveform compares against during playback.
	 */
	int playedSamples = 0;
	private int waveWidth;
	private int waveHeight;

	private Timer playTimer;
	private TimerTask playTask;
	int totalSamples;
	/**
	 * Passed to Timer.schedule as the period in milliseconds.
	 */
	int refreshInterval = 0;
	int pendingCount;
	View playbackLayer;
	int selectedIndex;
	int selectedIndex2 = 0;
	private float sampleWidth;
	private Canvas waveCanvas;

	boolean hasRecording = false;

	// recorder, player
	VoiceManager voiceManager;
	PowerManager.WakeLock wakeLock;

	/**
	 * Set false by startPlayback and true by stopPlayback, so other code can tell whether the
	 * timer is still live.
	 */
	boolean playbackStopped = false;

	Handler uiHandler = new RecordHandler(this);
	/**
	 * Starts as Public. updateRemindTypeView, collectRemindData and validateInput all read it.
	 */
	RemindType remindType=RemindType.Public;
	TextView remindTypeText;
	private View remindTypeLayout;
	private View voiceLayerSelected;
	private View textLayerSelected;
	private View staffLayout;
	
	// event listeners
	// view listeners
	View.OnClickListener memberClickListener = new ContactPickClickListener(
			this);

	View.OnClickListener voiceTabClickListener = new LayerSwitchClickListener(
			this);

	View.OnClickListener playClickListener = new PlayClickListener(this);

	View.OnClickListener deleteClickListener = new RecordClickListener(this);

	View.OnTouchListener recordTouchListener = new RecordTouchListener(this);

	/**
	 * The states behind updateRecordViewState. Record means no recording yet, and the other three
	 * mean a recording exists.
	 */
	enum RecordViewStatus {
		Record, Play, Paused, Playing
	}

	/**
	 * Each type pairs a numeric code (0 or 1) with a display string. The constructor takes the
	 * code first and the string second.
	 */
	public enum RemindType {
		
		Public(0,"公开使命达"),
		Private(1,"内部使命达");
		
		private String remindTypeString;
		private int remindTypeJCE;
		
		private RemindType(int jce,String desc){
			this.remindTypeString=desc;
			this.remindTypeJCE=jce;
		}

		public String getRemindTypeString() {
			return remindTypeString;
		}

		/**
		 * Returns the numeric code given to the constructor, 0 for Public and 1 for Private.
		 */
		public int getRemindTypeJCE() {
			return remindTypeJCE;
		}

	}
	
}
