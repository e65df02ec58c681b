/*
 * Orders StaffNode or GroupRecord items by the pinyin of their names, for use in sorting. compare
 * takes the names from two StaffNodes, moving sortOrder 4 after the rest, or from two
 * GroupRecords; it turns each name into lowercase, toneless pinyin with toPinyin and compares the
 * results as plain strings. Any other pair, including one StaffNode and one GroupRecord, compares
 * two empty strings and counts as equal. toPinyin runs twice per comparison, so a sort converts
 * each name many times.
 */
package ralmevel.model.util;

import ralmevel.model.data.GroupRecord;
import ralmevel.model.data.StaffNode;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        String name1="",name2 = "";
        if (o1 instanceof StaffNode && o2 instanceof StaffNode){
            name1 = ((StaffNode) o1).name;
            name2 = ((StaffNode) o2).name;

            // entries of type 4 are sorted after all others
            if (((StaffNode) o1).sortOrder == 4
                    && ((StaffNode) o2).sortOrder != 4)
                return 1;
            if (((StaffNode) o2).sortOrder == 4
                    && ((StaffNode) o1).sortOrder != 4)
                return -1;
        }

        if (o1 instanceof GroupRecord && o2 instanceof GroupRecord){
            name1 = ((GroupRecord) o1).getDisplayName();
            name2 = ((GroupRecord) o2).getDisplayName();
        }

        // String.compareTo compares UTF-16 code units, so digits and most punctuation sort before
        // letters, and a key that is a prefix of another sorts first.
        String pingyin1 = toPinyin(name1);
        String pingyin2 = toPinyin(name2);

        //This will compare the string.
        return pingyin1.compareTo(pingyin2);
    }

    /**
     * Builds the key one character at a time from the trimmed input. Each character in U+4E00 to
     * U+9FA5 becomes its first reading from PinyinHelper, in lowercase, without tone and with ü
     * written as v; A to Z are lowercased, and everything else is copied as it is. For example,
     * "Li明" gives "liming". Input that StringUtils.isEmpty accepts gives "".
     */
    public String toPinyin(String input) {
        //Use the pinyin4j to translate the Chinese character to Pinyin.
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        String outputString = "";

        if (!StringUtils.isEmpty(input)) {
            char[] inputChar = input.trim().toCharArray();
            try {
                for (int i = 0; i < inputChar.length; i++) {
                    //Use the Character.toString to transfer the char to String.
                    if (Character.toString(inputChar[i]).matches("[\\u4E00-\\u9FA5]+")) {
                        String[] temp = PinyinHelper.toHanyuPinyinStringArray(inputChar[i], outputFormat);
                        // A character with several readings contributes only the first one, so its
                        // sort position follows that reading.
                        outputString = outputString + temp[0];
                    } else if (inputChar[i]>='A' && inputChar[i]<='Z') {
                        outputString = outputString + Character.toString(inputChar[i]);
                        // Lowercases the whole output built so far, not just the new letter;
                        // pinyin added earlier is already lowercase.
                        outputString = outputString.toLowerCase();
                    } else {
                        outputString = outputString + Character.toString(inputChar[i]);
                    }
                }
            }catch (Exception e) {
                // On any exception the string built before it is returned, so the key may be cut
                // short.
                Logger.infoWithTag("Exception", e.toString());
            }
        }
        return outputString;
    }
}
