/*
 * Shows the title and content of the remind it is handed and shares a link to it into WeChat. The
 * remind can arrive before or after the view exists, so both onDataReceived and view creation call
 * showRemind, which fills the text only once both are present. The root view is built once and
 * reused whenever the fragment's view is created again.
 */
package ralmevel.view.fragment.remind;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.RemindData;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * Opened with the remind just created (ShareCallback): shows it and sends its link to a WeChat
 * chat, where the receivers open and confirm it.
 */
public class FragmentRemindShareWX extends BaseFragment implements View.OnClickListener {

	RemindData remindData;
	private TextView titleText;
	private TextView contentText;

	@Override
	public void onDataReceived(Object data) {
		if (data instanceof RemindData) {
			this.remindData = (RemindData) data;
			showRemind();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// On a later creation, the kept root view is detached from its old parent, because Android
		// refuses to add a view that already has one.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_remind_sharewx, container, false);
			RalmeVelTopbar topbar = (RalmeVelTopbar) this.rootView.findViewById(R.id.topbar);
			topbar.setTitle("分享使命达");
			this.titleText = (TextView) this.rootView.findViewById(R.id.remind_share_name);
			this.contentText = (TextView) this.rootView.findViewById(R.id.remind_share_content);
			Button shareButton = (Button) this.rootView.findViewById(R.id.remind_share_wx);
			shareButton.setOnClickListener(this);
			showRemind();
		} else {
			ViewGroup p = (ViewGroup) this.rootView.getParent();
			if (p != null) {
				p.removeViewInLayout(this.rootView);
			}
		}
		return this.rootView;
	}

	private void showRemind() {
		// titleText stands in for all the views here: it stays null until the layout is inflated.
		if (this.titleText != null && this.remindData != null) {
			this.titleText.setText(this.remindData.title);
			this.contentText.setText(this.remindData.content);
		}
	}

	@Override
	public void onClick(View view) {
		// A tap before any remind has arrived does nothing.
		if (this.remindData == null) {
			return;
		}
		String url = NoticeUrlUtil.buildShareUrl(this.remindData.remindId,
				UserSession.getInstance().shareBaseUrl);
		String description = this.remindData.content == null ? "" : this.remindData.content;
		// The share thumbnail is decoded from the resource on every tap.
		IdListUtil.shareToWeChat(this.remindData.title, description, url, false,
				BitmapFactory.decodeResource(getResources(), R.drawable.remind_wxshare));
	}
}
