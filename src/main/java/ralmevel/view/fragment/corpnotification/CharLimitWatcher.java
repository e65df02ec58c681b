/*
 * Enforces a character limit on a notice title or content field and keeps the create fragment's
 * validity flags current. onTextChanged records the latest text. afterTextChanged then updates the
 * count label, cuts any excess just before the cursor, and sets titleValid or contentValid
 * depending on which field it is attached to. Finally it asks the fragment to refresh its top bar.
 */
package ralmevel.view.fragment.corpnotification;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;

class CharLimitWatcher implements TextWatcher {
    final FragmentCorpNoticeCreate fragment;
    private int maxLength;
    private TextView countView;
    private EditText editText;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    public CharLimitWatcher(FragmentCorpNoticeCreate fragment, int maxLength, TextView countView, EditText editText) {
        this.fragment = fragment;
        this.maxLength = maxLength;
        this.countView = countView;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored so afterTextChanged can compare this text's length against maxLength.
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int curLength = s.length();
        countView.setText(curLength + "/" + maxLength);
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > maxLength) {
            Logger.debugWithTag("deletestr", "start:" + selectionStart + ",end:" + selectionEnd + ",curlength:" + lastText.length());
            Logger.debugWithTag("deletestr", s.toString());
            Logger.debugWithTag("deletestr", "will delete from " + selectionStart + " , end with:" + (lastText.length() - maxLength));

            // The excess is cut from just before the selection end, clamped at 0; e.g. maxLength
            // 10, 13 characters and cursor at 8 give excess 3, from 5, deleting positions 5 to 8.
            int excess = lastText.length() - maxLength;
            int from = Math.max(0, selectionEnd - excess);
            s.delete(from, from + excess);

            int tempSelection = from;
            // setText runs this watcher again on the trimmed text and puts the cursor where the
            // cut was made.
            editText.setText(s);
            editText.setSelection(tempSelection);
        }

        // The field id picks which flag to set: any text sets it to true, empty text sets it to
        // false.
        if (editText.getId() == R.id.app_corp_notice_content) {
            if (lastText.length() > 0)
                fragment.contentValid = true;
            else
                fragment.contentValid = false;
        }

        if (editText.getId() == R.id.app_corp_notice_title) {
            if (lastText.length() > 0)
                fragment.titleValid = true;
            else
                fragment.titleValid = false;
        }

        // Runs on every change, so the top bar always reflects the flags just written.
        fragment.refreshTopbar();
    }
}
