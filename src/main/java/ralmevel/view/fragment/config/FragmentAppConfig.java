/*
 * Shows the configuration entry list: the layout and adapter are built on the first onCreateView
 * and reused afterwards, with item taps routed to AppConfigItemClickListener. Every resume also
 * asks the main activity to show a title page with the app_config string.
 */
package ralmevel.view.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.StackPage;

public class FragmentAppConfig extends BaseFragment {

    AppConfigAdapter adapter;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppConfig.class, "view==" + view);
        if (this.view == null) {
            view = inflater.inflate(R.layout.fragment_app_config, null, false);

            ListView listView = (ListView) view.findViewById(R.id.app_confit_listview);
            listView.setOnItemClickListener(new AppConfigItemClickListener(this));
            adapter = new AppConfigAdapter(this);
            listView.setAdapter(adapter);

        } else {
            // The kept view is detached from its previous parent before it is returned again,
            // since a view can't have two parents.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        int actionId = 0;
        // Sent on every resume, before super.onResume, so the title is set again each time this
        // page comes back.
        FrameSpec contentSpec = new FrameSpec(FrameType.Topcontent, actionId);

        StackPage titlePage = new StackPage(actionId, FragmentId.TopcontentTop, true);
        contentSpec.add(new BasePageOption(titlePage, Integer.valueOf(R.string.app_config)));

        mainActivity.act(contentSpec);

        super.onResume();
    }
}
