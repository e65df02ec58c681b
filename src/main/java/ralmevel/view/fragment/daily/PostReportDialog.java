/*
 * Full-screen editor for a report built from DailyNewData and an optional ReportData. The
 * constructor stores its arguments, and setupViews then runs a fixed sequence: bind views, merge a
 * newer cached draft, show the fields the report type needs, set the title and copy the data into
 * the text boxes. The topbar buttons go to ReportSubmitClickListener and DraftSaveClickListener,
 * which receive this dialog, and saveFields copies the trimmed texts back into reportData with a
 * fresh timestamp. onReportData takes the submit result and either clears the cache, informs
 * submitListener and closes, or caches the report and shows the error.
 */
package ralmevel.view.fragment.daily;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.daily.ReportDataCallBack;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * Full-screen dialog for writing a day, week or month report, or a message when isLeaveMessage is
 * set. It also receives the submit result through ReportDataCallBack.
 */
public class PostReportDialog extends Dialog implements ReportDataCallBack
{
	private RalmeVelTopbar        topbar;
	private TextView             doneTextView;
	private TextView             summaryTextView;
	private TextView             nextTextView;
	private TextView             suggestTextView;
	private TextView             remarkTextView;

	private EditText             doneEditText;
	private EditText             summaryEditText;
	private EditText             nextEditText;
	private EditText             suggestEditText;
	private EditText             remarkEditText;
	private RelativeLayout       summaryLayout;
	private RelativeLayout       nextLayout;
	private RelativeLayout       suggestLayout;
	private RelativeLayout       remarkLayout;

	/**
	 * Together with dailyData.DailyId, reportUid and reportTime form the key for the draft cache
	 * lookup in loadLatestReport.
	 */
	long                         reportUid;
	long                         reportTime;

	/**
	 * Not null after the constructor; the merged draft and saveFields both write into this same
	 * object.
	 */
	DailyNewReportData.ReportData reportData;

	DailyNewData                  dailyData;
	boolean                      isLeaveMessage;
	/**
	 * Called only on a successful submit; when null, a successful submit just closes the dialog.
	 */
	ReportResultCallback         submitListener;
	/**
	 * onReportData closes this only if it exists and is showing.
	 */
	Dialog                       progressDialog;

	public PostReportDialog(Context context, DailyNewData daily, long reportUid, long reportTime,
			ReportData data, boolean isLeaveMessage, ReportResultCallback event)
	{
		super(context, R.style.Dialog_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setWindowAnimations(R.style.DialogPopAnim);
		setCanceledOnTouchOutside(false);

		// The full-screen style together with a MATCH_PARENT window size makes the editor cover
		// the whole screen.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		setContentView(R.layout.daily_dialog_postreport);
		// ADJUST_PAN moves the window so the focused box stays above the keyboard instead of
		// resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		this.reportUid = reportUid;
		this.reportTime = reportTime;
		// A null argument is replaced by an empty ReportData, so later steps can read and write
		// reportData without null checks.
		this.reportData = (data == null ? new ReportData() : data);
		dailyData = daily;
		this.isLeaveMessage = isLeaveMessage;
		submitListener = event;

		// Runs last because loadLatestReport and setupFieldsByType read dailyData, reportTime,
		// reportUid and reportData, which are only assigned above.
		setupViews();
	}

	/**
	 * bindViews must come before the steps that use the view fields, and loadLatestReport before
	 * fillFields, so the boxes show the merged draft. Focus goes to the done box, the one field
	 * visible in every mode.
	 */
	private void setupViews()
	{
		setupTopbar();
		bindViews();
		loadLatestReport();
		setupFieldsByType();
		setTitle();
		fillFields();
		doneEditText.requestFocus();
	}

	private void setupTopbar()
	{
		topbar = (RalmeVelTopbar) findViewById(R.id.topbar);
		// The right button submits and the left button saves a draft; the back arrow is hidden, so
		// the bar's only way out is the cancel text.
		topbar.setRightText(R.string.daily_submit, new ReportSubmitClickListener(this));
		topbar.hideBack();
		topbar.setLeftText(R.string.cancel, R.color.font_default, new DraftSaveClickListener(this));
	}

	private void bindViews()
	{
		doneTextView = (TextView) findViewById(R.id.done_textview);
		summaryTextView = (TextView) findViewById(R.id.summary_textview);
		nextTextView = (TextView) findViewById(R.id.next_textview);
		suggestTextView = (TextView) findViewById(R.id.suggest_textview);
		remarkTextView = (TextView) findViewById(R.id.remark_textview);

		doneEditText = (EditText) findViewById(R.id.done_edittext);
		summaryEditText = (EditText) findViewById(R.id.summary_edittext);
		nextEditText = (EditText) findViewById(R.id.next_edittext);
		suggestEditText = (EditText) findViewById(R.id.suggest_edittext);
		remarkEditText = (EditText) findViewById(R.id.remark_edittext);

		summaryLayout = (RelativeLayout) findViewById(R.id.summary_layout);
		nextLayout = (RelativeLayout) findViewById(R.id.next_layout);
		suggestLayout = (RelativeLayout) findViewById(R.id.suggest_layout);
		remarkLayout = (RelativeLayout) findViewById(R.id.remark_layout);

		// All five boxes start empty before fillFields writes the report values into them.
		doneEditText.setText("");
		summaryEditText.setText("");
		nextEditText.setText("");
		suggestEditText.setText("");
		remarkEditText.setText("");
	}

	private void loadLatestReport()
	{
		// find the draft report data
		ReportData draft = BaseManager.getDailyNewManager().loadReportCache(dailyData.DailyId, reportTime,
				reportUid);
		// A draft wins only if it is strictly newer. For example, with passed data at UpdateTime
		// 1000 and a draft at 1200, the draft is copied in; at equal times the passed data is
		// kept.
		if (draft != null && draft.UpdateTime > reportData.UpdateTime)
		{
			reportData.assignFrom(draft);
		}
	}

	private void setTitle()
	{
		// The message title applies whatever the DailyType is, and any other type leaves the title
		// unset.
		if (isLeaveMessage)
		{
			topbar.setTitle("提交晨会留言");
		}
		else
		{
			switch (dailyData.DailyType)
			{
			case DayReport:
				topbar.setTitle("提交日报");
				break;
			case WeekReport:
				topbar.setTitle("提交周报");
				break;
			case MonthReport:
				topbar.setTitle("提交月报");
				break;
			default:
				break;
			}
		}
	}

	private void setupFieldsByType()
	{
		// In message mode only the done box stays visible, relabelled as the message body.
		if (isLeaveMessage)
		{
			summaryEditText.setVisibility(View.GONE);
			summaryLayout.setVisibility(View.GONE);
			nextEditText.setVisibility(View.GONE);
			nextLayout.setVisibility(View.GONE);
			suggestEditText.setVisibility(View.GONE);
			suggestLayout.setVisibility(View.GONE);
			remarkEditText.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
			doneTextView.setText("留言正文");
		}
		else
		{
			switch (dailyData.DailyType)
			{
			// Day reports show the done, summary and remark boxes; here the done box holds today's
			// work and the summary box yesterday's.
			case DayReport:
				summaryEditText.setVisibility(View.VISIBLE);
				summaryLayout.setVisibility(View.VISIBLE);
				nextEditText.setVisibility(View.GONE);
				nextLayout.setVisibility(View.GONE);
				suggestEditText.setVisibility(View.GONE);
				suggestLayout.setVisibility(View.GONE);
				remarkEditText.setVisibility(View.VISIBLE);
				remarkLayout.setVisibility(View.VISIBLE);

				String label = "*  今日工作";
				SpannableString ss = new SpannableString(label);
				// The red span covers index 0 to 1, which is just the asterisk that marks a
				// required field; the labels below use the same span.
				ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				doneTextView.setText(ss);
				doneEditText.setHint("请输入今日工作计划");

				String label1 = "*  昨日完成";
				SpannableString ss1 = new SpannableString(label1);
				ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				summaryTextView.setText(ss1);
				summaryEditText.setHint("请输入昨日工作内容");

				remarkTextView.setText("备注");
				break;
			// Week reports show all five boxes: work, summary, next-week plan, suggestion and
			// remark.
			case WeekReport:
				summaryEditText.setVisibility(View.VISIBLE);
				summaryLayout.setVisibility(View.VISIBLE);
				nextEditText.setVisibility(View.VISIBLE);
				nextLayout.setVisibility(View.VISIBLE);
				suggestEditText.setVisibility(View.VISIBLE);
				suggestLayout.setVisibility(View.VISIBLE);
				remarkEditText.setVisibility(View.VISIBLE);
				remarkLayout.setVisibility(View.VISIBLE);

				String label2 = "*  本周工作";
				SpannableString ss2 = new SpannableString(label2);
				ss2.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				doneTextView.setText(ss2);
				doneEditText.setHint("请输入本周工作内容");

				String label3 = "*  本周总结";
				SpannableString ss3 = new SpannableString(label3);
				ss3.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				summaryTextView.setText(ss3);
				summaryEditText.setHint("请输入本周工作总结");

				String label4 = "*  下周计划";
				SpannableString ss4 = new SpannableString(label4);
				ss4.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nextTextView.setText(ss4);
				nextEditText.setHint("请输入下周工作计划");

				suggestTextView.setText("建议");
				remarkTextView.setText("备注");
				break;
			// Month reports use the same layout as week reports, with month wording.
			case MonthReport:
				summaryEditText.setVisibility(View.VISIBLE);
				summaryLayout.setVisibility(View.VISIBLE);
				nextEditText.setVisibility(View.VISIBLE);
				nextLayout.setVisibility(View.VISIBLE);
				suggestEditText.setVisibility(View.VISIBLE);
				suggestLayout.setVisibility(View.VISIBLE);
				remarkEditText.setVisibility(View.VISIBLE);
				remarkLayout.setVisibility(View.VISIBLE);

				String label5 = "*  本月工作";
				SpannableString ss5 = new SpannableString(label5);
				ss5.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				doneTextView.setText(ss5);
				doneEditText.setHint("请输入本月工作内容");

				String label6 = "*  本月总结";
				SpannableString ss6 = new SpannableString(label6);
				ss6.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				summaryTextView.setText(ss6);
				summaryEditText.setHint("请输入本月工作总结");

				String label7 = "*  下月计划";
				SpannableString ss7 = new SpannableString(label7);
				ss7.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				nextTextView.setText(ss7);
				nextEditText.setHint("请输入下月工作计划");

				suggestTextView.setText("建议");
				remarkTextView.setText("备注");
				break;
			// Any other type keeps the visibility and labels from the layout file.
			default:
				break;
			}
		}
	}

	/**
	 * All five values are copied even into hidden boxes, so saveFields writes them back unchanged.
	 */
	private void fillFields()
	{
		doneEditText.setText(reportData.DoneReport);
		summaryEditText.setText(reportData.Summary);
		nextEditText.setText(reportData.NextReport);
		suggestEditText.setText(reportData.Suggest);
		remarkEditText.setText(reportData.Remark);
	}

	/**
	 * Package-private so the topbar click listeners can call it. UpdateTime is in whole seconds,
	 * the same unit loadLatestReport compares: 12_345_678 ms gives 12_345.
	 */
	final void saveFields()
	{
		reportData.DoneReport = doneEditText.getText().toString().trim();
		reportData.Summary = summaryEditText.getText().toString().trim();
		reportData.NextReport = nextEditText.getText().toString().trim();
		reportData.Suggest = suggestEditText.getText().toString().trim();
		reportData.Remark = remarkEditText.getText().toString().trim();
		reportData.UpdateTime = System.currentTimeMillis() / 1000L;
	}

	@Override
	public void onReportData(String error, int dailyType, long reportUid, long reportTime,
			ReportData report, boolean isSubmit)
	{
		// The progress dialog is closed before either branch so it does not stay on screen after
		// the reply.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (StringUtils.isEmpty(error))
		{
			// On success the cached draft is removed using the key values from the callback, not
			// the dialog's fields.
			BaseManager.getDailyNewManager().removeReportCache(dailyType, reportUid, reportTime);
			if (submitListener != null) {
				// The returned report is marked as not a draft before it is passed on.
				report.isDraft = false;
				submitListener
						.onReportSubmitted(dailyData.DailyId, reportUid, reportTime, report, isLeaveMessage);
			}
			dismiss();
		}
		else
		{
			// On failure the dialog stays open, and the returned report is cached so the typed
			// text is kept; the toast uses AppInfo.mainActivity as its context.
			BaseManager.getDailyNewManager().saveReportCache(dailyType, reportUid, reportTime, report);
			Toast.makeText(AppInfo.mainActivity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
