/*
 * Each branch reads the current UserSession at click time, fills resource strings with
 * MessageFormat and hands the result to one IdListUtil share method; the link and image addresses
 * are constants.
 */
package ralmevel.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.view.SafeClickListener;

import java.text.MessageFormat;

/**
 * Shares an app invite through the service matching the clicked view id. isCorpMode picks the corp
 * or the personal wording.
 */
class ShareClickHandler extends SafeClickListener {

    ShareClickHandler(FragmentAppShare fragmentAppShare) {
        super();
        share = fragmentAppShare;
    }

    @Override
    public void onSafeClick(View view) {
        // Decoded on every click from R.drawable.icon and passed as the thumbnail for the
        // shareToWeChat branches.
        Bitmap bitmap = BitmapFactory.decodeResource(share.getResources(), R.drawable.icon);
        switch (view.getId()) {
        case R.id.share_wx:
            if (share.isCorpMode) {
                // Corp wording: the title takes userName and corpName as format arguments 0 and 1,
                // and the body takes corpId as argument 0. String.valueOf turns corpId into text
                // first; a number passed straight to MessageFormat would be grouped, so 12345
                // would print as 12,345.
                IdListUtil.shareToWeChat(MessageFormat.format(share.getString(R.string.share_title_corp), UserSession.getInstance().userName,
                        UserSession.getInstance().corpName), MessageFormat.format(share.getString(R.string.share_context_corp),
                        String.valueOf(UserSession.getInstance().corpId)), "http://app.example/d/", false, bitmap);
            } else {
                // Personal wording: only the title is formatted, with userName, and the body
                // string is used as stored.
                IdListUtil.shareToWeChat(MessageFormat.format(this.share.getString(R.string.share_title), UserSession.getInstance().userName),
                        this.share.getString(R.string.share_context), "http://app.example/d/", false, bitmap);
            }
            break;
        case R.id.share_qq:
            if (share.isCorpMode) {
                // The same texts as the share_wx branch, plus a fixed image address and the short
                // app name for shareToQQ.
                IdListUtil.shareToQQ(MessageFormat.format(share.getString(R.string.share_title_corp), UserSession.getInstance().userName,
                        UserSession.getInstance().corpName), MessageFormat.format(share.getString(R.string.share_context_corp),
                        String.valueOf(UserSession.getInstance().corpId)), "http://app.example/d/", "http://app.example/m/r/img/b.png",
                        share.getString(R.string.app_name_short));
            } else {
                IdListUtil.shareToQQ(MessageFormat.format(share.getString(R.string.share_title), UserSession.getInstance().userName),
                        share.getString(R.string.share_context), "http://app.example/d/", "http://app.example/m/r/img/b.png",
                        share.getString(R.string.app_name_short));
            }
            break;
        // Identical to share_wx, except that true is passed where that branch passes false.
        case R.id.share_wx_f:
            if (share.isCorpMode) {
                IdListUtil.shareToWeChat(MessageFormat.format(share.getString(R.string.share_title_corp), UserSession.getInstance().userName,
                        UserSession.getInstance().corpName), MessageFormat.format(share.getString(R.string.share_context_corp),
                        String.valueOf(UserSession.getInstance().corpId)), "http://app.example/d/", true, bitmap);
            } else {
                IdListUtil.shareToWeChat(MessageFormat.format(share.getString(R.string.share_title), UserSession.getInstance().userName),
                        share.getString(R.string.share_context), "http://app.example/d/", true, bitmap);
            }
            break;
        case R.id.share_sms:
            if (share.isCorpMode) {
                // The SMS text is a single string, with userName, corpName and corpId filling
                // arguments 0, 1 and 2.
                IdListUtil.shareBySms(MessageFormat.format(share.getString(R.string.share_sms_corp), UserSession.getInstance().userName,
                        UserSession.getInstance().corpName, String.valueOf(UserSession.getInstance().corpId)));
            } else {
                // A personal SMS uses the resource text unformatted, with no user data.
                IdListUtil.shareBySms(share.getString(R.string.share_sms));
            }
            break;
        // Any other view id shares nothing.
        default:
            break;
        }
    }

    final FragmentAppShare share;
}
