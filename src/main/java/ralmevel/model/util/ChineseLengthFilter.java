package ralmevel.model.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLengthFilter implements InputFilter {
    int maxLength;
    String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    public ChineseLengthFilter(int max) {
        this.maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int thisLength = dest.toString().length() + this.countChineseChars(dest.toString())
                + source.toString().length() + this.countChineseChars(source.toString());
        return (thisLength > this.maxLength) ? "" : source;
    }

    private int countChineseChars(String text) {
        Matcher matcher = Pattern.compile(chineseCharPattern).matcher(text);
        int count = 0;
        while (matcher.find()) {
            for (int group = 0; group <= matcher.groupCount(); group++) {
                count++;
            }
        }
        return count;
    }
}
