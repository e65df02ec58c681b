/*
 * Binds the home list to FragmentNavigation's dataList of AppInfoBean rows; FragmentNavigation
 * also holds the shared dataMap icon cache. Each row shows a title, a summary, a smart-formatted
 * time, a numeric badge or plain dot for unread items, and a pinned or plain background. Icons are
 * looked up in order: first the soft-reference cache by alias, then a local file path decoded into
 * the cache, then a Picasso download from the stored icon URL that is also saved to that path. A
 * resource id icon is set directly. Pinned and unpinned rows use separate view types so the swipe
 * menu can label them.
 */
package ralmevel.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.AppIcons;
import ralmevel.model.data.PicassoSaveTarget;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.lock.FileUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

class NavigationListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final FragmentNavigation navigation;

    NavigationListAdapter(FragmentNavigation fragmentNavigation) {
        super();
        inflater = AppInfo.mainActivity.getLayoutInflater();
        navigation = fragmentNavigation;
    }

    @Override
    public int getCount() {
        return navigation.dataList == null ? 0 : navigation.dataList.size();
    }

    public AppInfoBean getConversation(int pos) {
        // Returns null when the list is null or empty; any other position indexes dataList
        // directly.
        return ListUtil.isEmpty(navigation.dataList) ? null : (AppInfoBean) navigation.dataList.get(pos);
    }

    @Override
    public Object getItem(int pos) {
        return getConversation(pos);
    }

    @Override
    public long getItemId(int pos) {
        return (ListUtil.isEmpty(navigation.dataList) ? null
                : Integer.valueOf(((AppInfoBean) navigation.dataList.get(pos)).id)).intValue();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        AppInfoBean item = getConversation(position);
        // Pinned rows are type 0 and all other rows type 1. ListView recycles views only within a
        // type, and MenuCreator labels the first swipe button unpin or pin from this value.
        return (item != null && item.top) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfoBean item = getConversation(position);
        ListItemHolder holder = null;
        // On first use of a row view, each child is looked up once and kept in a ListItemHolder
        // tag; later binds reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_list, parent, false);

            holder = new ListItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_home_list_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_home_list_title);
            holder.summaryView = (TextView) convertView.findViewById(R.id.item_home_list_summary);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_home_list_time);
            holder.pointCountView = (TextView) convertView.findViewById(R.id.point_count);
            holder.pointView = (ImageView) convertView.findViewById(R.id.point);

            holder.itemLayout = convertView.findViewById(R.id.home_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }

        TextViewUtil.setText(holder.titleView, item.title);
        TextViewUtil.setText(holder.summaryView, item.summary);

        // A missing or zero time hides the label with INVISIBLE, which keeps its space in the
        // layout.
        if (item.unixTime != null && item.unixTime.longValue() != 0) {
            TextViewUtil.setText(holder.timeView,
                    DateUtil.formatSmart(item.unixTime.longValue()));
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.INVISIBLE);
        }

        // NotificationClearTask clears show. While show is set, apps that show counters get a
        // number badge and other apps get a plain dot.
        if (item.show) {
            if (App.isAppShowCounter(item.alias)) {
                holder.pointView.setVisibility(View.INVISIBLE);
                // Counts from 1 to 99 are shown as digits at 9 sp, 100 or more show an ellipsis,
                // and 0 or less hides the badge entirely.
                if (item.count > 0 && item.count < 100) {
                    String counterStr = item.count + "";
                    holder.pointCountView.setTextSize(9);
                    holder.pointCountView.setVisibility(View.VISIBLE);
                    holder.pointCountView.setText(counterStr);
                    Logger.infoWithTag("msgItem", item.alias);
                } else if (item.count > 99) {
                    holder.pointCountView.setVisibility(View.VISIBLE);
                    holder.pointCountView.setText("\u2026");
                } else {
                    holder.pointCountView.setVisibility(View.GONE);
                }
            } else {
                holder.pointView.setVisibility(View.VISIBLE);
                holder.pointCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.pointCountView.setVisibility(View.INVISIBLE);
            holder.pointView.setVisibility(View.INVISIBLE);
        }

        if (item.top) {
            holder.itemLayout.setBackgroundResource(R.drawable.selector_drawer_item_white_top);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.selector_drawer_item_white);
        }

        Object headObject = null;
        // The cache is created lazily and lives on the fragment, keyed by app alias, so entries
        // last across binds.
        if (navigation.dataMap == null) {
            navigation.dataMap = new HashMap<String, SoftReference<Bitmap>>();
        }
        if (navigation.dataMap.containsKey(item.alias)) {
            SoftReference<Bitmap> bitmapSoftReference = (SoftReference<Bitmap>) navigation.dataMap
                    .get(item.alias);
            // A soft reference may have been cleared by the garbage collector; in that case the
            // code falls through and loads the icon again.
            if (bitmapSoftReference != null && bitmapSoftReference.get() != null) {
                // Cancels any pending Picasso load for this recycled ImageView, so a late download
                // cannot replace the cached bitmap.
                Picasso.with(AppInfo.application).cancelRequest(holder.icon);
                holder.icon.setImageBitmap(bitmapSoftReference.get());
                return convertView;
            }
        }

        // A non-zero iconStyle picks the themed icon. Either field may be a file path string or a
        // drawable resource id.
        headObject = (UserSession.getInstance().iconStyle != 0) ? item.themedIcon : item.image;
        Picasso.with(AppInfo.application).cancelRequest(holder.icon);
        // The default icon is set first, so a recycled row does not keep the previous app's image
        // while loading.
        holder.icon.setImageResource(R.drawable.icon);
        if (headObject != null) {
            if (headObject instanceof String) {
                /** 文件存在 */
                Bitmap bitmap = null;
                // Decodes only when the file exists; BitmapFactory also returns null when a decode
                // fails, which sends that case to the download path.
                if (new File(headObject.toString()).exists()) {
                    bitmap = BitmapFactory.decodeFile((String) headObject);
                } else {
                    bitmap = null;
                }

                if (bitmap != null) {
                    try {
                        // Caching the decoded bitmap by alias lets the next bind of this app skip
                        // the file decode.
                        navigation.dataMap.put(item.alias, new SoftReference<Bitmap>(bitmap));
                        holder.icon.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    /** 请求缓存，设置默认UI */
                    ralmevel.model.data.AppInfo queryInfo = AppInfoDao.getApp(item.id);
                    // Without a stored icon URL, the row keeps the default icon.
                    if (queryInfo != null
                            && FileUtils.isNotBlank(queryInfo.iconUrl)) {
                        // The first load shows the icon with a per-package placeholder. The second
                        // hands the same URL to a PicassoSaveTarget for the headObject path, so
                        // later binds can find the file.
                        Picasso.with(AppInfo.application)
                                .load(queryInfo.iconUrl)
                                .placeholder(AppIcons.getPlaceholder(item.alias))
                                .into(holder.icon);
                        PicassoSaveTarget target = new PicassoSaveTarget(headObject.toString(), new HomeImageCallback(this));
                        Picasso.with(AppInfo.application)
                                .load(queryInfo.iconUrl)
                                .into(target);
                    }
                }

            } else if (headObject instanceof Integer) {
                try {
                    // A resource id is set directly and is not cached.
                    holder.icon.setImageResource((Integer) headObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }
}
