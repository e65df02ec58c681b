/*
 * Opens the new-project web page in FragmentAppLauncher, titled from a string resource and pointed
 * at NoticeUrlUtil's URL. It attaches a NewProjectCallback so the created project is saved and
 * passed back.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;

class NewProjectClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        LaunchParams params = new LaunchParams();
        params.title = navigation.getString(R.string.app_task_project_new);
        params.url = NoticeUrlUtil.getNewProjectUrl();
        params.callback = new NewProjectCallback(this);
        navigation.openPage(params, FragmentAppLauncher.class, 1);
    }

    final FragmentProjectNavigation navigation;

    NewProjectClickListener(FragmentProjectNavigation navigation) {
        this.navigation = navigation;
    }
}
