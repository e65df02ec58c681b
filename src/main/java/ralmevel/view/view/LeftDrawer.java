/*
 * Side menu panel showing the current user's avatar, name and organisation, a set of menu items
 * and three badge icons. Badge visibility starts from static AppInfo flags; dismissMessage clears
 * the local flag and the AppInfo flag together, so drawers created later also start without that
 * badge. refreshView rereads the UserSession singleton on each call, so the panel only reflects
 * session changes when it is called again. Callers attach one click listener to all items through
 * setOnClickListeners.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

public class LeftDrawer extends RelativeLayout
{
    private View appMgr;
    private View appStore;
    private TextView accountJob;
    private TextView accountName;
    private View accountLayout;
    private UIDImageView accountIcon;
    private View corpMgr;
    private View contact;
    private View settingButton;
    private ImageView contactMessage;
    /**
     * Field initializers run before the constructor body, so these copies are in place when init
     * calls refreshView.
     */
    private boolean contactMessageVisible = AppInfo.isPaused;
    private boolean corpMessageVisible = AppInfo.isForeground;
    private boolean appStoreMessageVisible = AppInfo.isReady;
    private ImageView corpMgrMessage;
    private View shareText;
    private ImageView appStoreMessage;

    public LeftDrawer(Context context, AttributeSet attributes)
    {
        super(context, attributes);
        init();
    }


    public LeftDrawer(Context context, AttributeSet attributes, int defStyle)
    {
        super(context, attributes, defStyle);
        init();
    }

    private void init()
    {
        // Inflated without a parent and added only after refreshView has filled it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_left_drawer, null, false);
        accountLayout = view.findViewById(R.id.account_layout);
        appMgr = view.findViewById(R.id.app_mgr);
        corpMgr = view.findViewById(R.id.corp_mgr);
        appStore = view.findViewById(R.id.app_store);
        settingButton = view.findViewById(R.id.setting_button);
        accountName = (TextView)view.findViewById(R.id.account_name);
        accountJob = (TextView)view.findViewById(R.id.account_job);
        contact = view.findViewById(R.id.contact);
        shareText = view.findViewById(R.id.share_textview);
        accountIcon = (UIDImageView)view.findViewById(R.id.account_icon);

        contactMessage = (ImageView)view.findViewById(R.id.contact_message);
        corpMgrMessage = (ImageView)view.findViewById(R.id.corp_mgr_message);
        appStoreMessage = (ImageView)view.findViewById(R.id.app_store_message);

        refreshView();

        addView(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // return true to consume touch event to prevent propagating to views behind
        return true;
    }

    /**
     * 1001, 1002 and 1003 select the contact, corp management and app store badges; any other id
     * hides nothing but still refreshes the view.
     */
    public void dismissMessage(int id)
    {
        if (id == 1001)
        {
            contactMessageVisible = false;
            AppInfo.isPaused = false;
        }
        if (id == 1002) {
            corpMessageVisible = false;
            AppInfo.isForeground = false;
        }
        if (id == 1003)
        {
            appStoreMessageVisible = false;
            AppInfo.isReady = false;
        }
        refreshView();
    }

    /**
     * Puts orgName under the user name, falling back to corpName when orgName is empty, then
     * applies the three badge flags.
     */
    public void refreshView()
    {
        accountIcon.setUid(UserSession.getInstance().userId);
        int uid = UserSession.getInstance().userId;
        String uname = UserSession.getInstance().userName;
        Logger.infoWithTag("leftmenu", "uid=" + uid + ",uname=" + uname
                +",cname=" + UserSession.getInstance().corpName);
        accountName.setText(uname);

        if (StringUtils.isEmpty(UserSession.getInstance()
                .orgName))
            accountJob.setText(UserSession.getInstance().corpName);
        else
            accountJob.setText(UserSession.getInstance().orgName);
        // Same result as the ternaries below: GONE unless the app store flag is set.
        int visible = View.GONE;
        contactMessage.setVisibility(contactMessageVisible ? View.VISIBLE : View.GONE);

        corpMgrMessage.setVisibility(corpMessageVisible ? View.VISIBLE : View.GONE);
        if (appStoreMessageVisible)
            visible = View.VISIBLE;
        appStoreMessage.setVisibility(visible);
    }

    /**
     * The same listener receives clicks from all seven items.
     */
    public void setOnClickListeners(android.view.View.OnClickListener listener)
    {
        accountLayout.setOnClickListener(listener);
        appMgr.setOnClickListener(listener);
        corpMgr.setOnClickListener(listener);
        appStore.setOnClickListener(listener);
        settingButton.setOnClickListener(listener);
        contact.setOnClickListener(listener);
        shareText.setOnClickListener(listener);
    }
}
