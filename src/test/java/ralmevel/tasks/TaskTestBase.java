package ralmevel.tasks;

import android.view.View;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import standin.server.ServerState;
import standin.server.StandInServer;
import standin.server.TaskHandlers;

/** Signs a seeded user in and opens pages the way a user does: home rows and drawer entries. */
public abstract class TaskTestBase extends AppTestBase {
    static final long DAY = 86400L;

    protected ServerState state() {
        return StandInServer.get().state();
    }

    protected TaskHandlers.Area tasks() {
        return state().area(TaskHandlers.Area.class);
    }

    /** Lets posted work and delays run out (the app posts page changes and loads after a few hundred ms). */
    protected void waitMs(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            settle();
        }
    }

    /** Taps the home list's row of the app with this id, scrolling it into view first. */
    protected void tapHomeRow(int appId) {
        ListView list = view(R.id.main_page_list);
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AppInfoBean && ((AppInfoBean) item).id == appId) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no home row for app " + appId);
        }
        list.setSelection(position);
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        waitMs(600);
    }
}
