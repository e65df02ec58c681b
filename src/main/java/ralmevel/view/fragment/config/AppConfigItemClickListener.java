/*
 * Opens the detail page for a tapped configuration entry by asking the main activity to act on a
 * Topcontent frame holding a title page with the entry's label and a FragmentAppConfigDetail page.
 */
package ralmevel.view.fragment.config;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.AdapterItemClickListener;

class AppConfigItemClickListener extends AdapterItemClickListener {

    final FragmentAppConfig owner;

    AppConfigItemClickListener(FragmentAppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id) {
        AppConfigItem item = (AppConfigItem) owner.adapter.getItem(position);

        FrameSpec frameSpec = new FrameSpec(FrameType.Topcontent, 1, Boolean.valueOf(false), null);

        ClassPage titlePage = new ClassPage(FragmentTopcontentTop.class, true);
        frameSpec.add(new BasePageOption(titlePage, item.label));

        ClassPage contentPage = new ClassPage(FragmentAppConfigDetail.class);
        // FragmentAppConfigDetail casts the data it receives to AppConfigItem and reads actionId
        // from it, so the whole item is passed here rather than its label or id.
        frameSpec.add(new HidePageOption(contentPage, item, FragmentId.TopcontentContent, null));

        owner.mainActivity.act(frameSpec);
    }
}
