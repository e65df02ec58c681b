package ralmevel.view.view;

import android.view.View;

/**
 * The button of an EditButton: hands the entered text, when there is one, to the callback.
 */
class EditButtonClickListener extends SafeClickListener {
    final EditButton editButton;

    EditButtonClickListener(EditButton editButton) {
        this.editButton = editButton;
    }

    @Override
    public void onSafeClick(View v) {
        String text = editButton.editText.getText().toString().trim();
        if (text.length() > 0 && editButton.callback != null) {
            editButton.callback.onCorpCodeEntered(text);
        }
    }
}
