/*
 * Enforces a maximum length on one EditText of the create form and keeps a counter showing
 * current/max. It also tells the fragment whether the title or content field holds any text.
 * onTextChanged stores the latest text. afterTextChanged then trims any excess, updates the
 * matching fill flag and asks the fragment to refresh its buttons.
 */
package ralmevel.view.fragment.corpnotification;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;

class LimitTextWatcher implements TextWatcher {
	final FragmentCorpNoticeCreate create;
	private int maxLength;
	private TextView counter;
	private EditText editText;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	public LimitTextWatcher(FragmentCorpNoticeCreate app, int maxLength,
			TextView tView, EditText editText) {
		this.create = app;
		this.maxLength = maxLength;
		this.counter = tView;
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		previousText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable text) {
		int curLength = text.length();
		counter.setText(curLength + "/" + maxLength);

		selectionStart = editText.getSelectionStart();
		selectionEnd = editText.getSelectionEnd();

		if (previousText.length() > maxLength) {
			Logger.error("deletestr", "start:" + selectionStart + ",end:"
					+ selectionEnd + ",curlength:" + previousText.length());
			Logger.error("deletestr", text.toString());
			Logger.error("deletestr",
					"will delete from " + selectionStart + " , end with:"
							+ (previousText.length() - maxLength));
			// Excess characters are cut just before the cursor. Example: max 10, length 13 and
			// cursor at 13 give an excess of 3, so positions 10 to 13 are deleted and the cursor
			// lands at 10. If the cursor sits before the excess count, nothing is deleted. The
			// selection is clamped to the text length.
			int excess = previousText.length() - maxLength;
			int end = selectionEnd;
			if (end >= excess) {
				text.delete(end - excess, end);
				end -= excess;
			}
			int selection = Math.min(end, text.length());
			editText.setText(text);
			editText.setSelection(selection);
		}

		if (editText.getId() == R.id.app_corp_notice_content) {
			if (previousText.length() > 0) {
				create.contentFilled = true;
			} else {
				create.contentFilled = false;
			}
		}
		if (editText.getId() == R.id.app_corp_notice_title) {
			if (previousText.length() > 0) {
				create.titleFilled = true;
			} else {
				create.titleFilled = false;
			}
		}
		create.refreshButtons();
	}

}
