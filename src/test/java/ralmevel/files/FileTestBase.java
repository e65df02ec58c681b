package ralmevel.files;

import android.view.View;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;

/** Ways into the file share app (app 2002) and into its lists, shared by the file tests. */
abstract class FileTestBase extends AppTestBase {

    /** Signs in and taps the home row of the file share app. */
    protected void openFolders(String phone) {
        signIn(phone);
        ListView home = view(R.id.main_page_list);
        for (int i = 0; i < home.getCount(); i++) {
            if (((AppInfoBean) home.getItemAtPosition(i)).id == 2002) {
                home.performItemClick(null, i, home.getItemIdAtPosition(i));
                break;
            }
        }
        pass(500);
    }

    protected void tapRow(ListView list, String rowText) {
        View row = rowOf(list, rowText);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    protected static View rowOf(ListView list, String rowText) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(rowText)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    /** The list inside a pull-to-refresh view. */
    protected ListView listOf(int id) {
        return (ListView) ((ralmevel.view.view.pullrefresh.PullToRefreshBase) view(id)).getRefreshableView();
    }
}
