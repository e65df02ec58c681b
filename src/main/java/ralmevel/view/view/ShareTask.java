package ralmevel.view.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.json.JSONObject;

import ralmevel.model.util.IdListUtil;

/**
 * shareUrl of EsWebView's JS bridge: fetches the thumbnail (imgUrl) off the main thread, then
 * shares title, desc and url to the target that type names: "qq", "sms", "timeline" (WeChat
 * moments) or else a WeChat chat.
 */
class ShareTask extends AsyncTask<JSONObject, Void, Bitmap> {
    final EsWebView webView;
    private JSONObject params;

    ShareTask(EsWebView webView) {
        this.webView = webView;
    }

    @Override
    protected Bitmap doInBackground(JSONObject... args) {
        params = args[0];
        String imgUrl = params.optString("imgUrl");
        if (imgUrl.length() == 0 || "qq".equals(params.optString("type"))) {
            return null;
        }
        return webView.fetchBitmap(imgUrl);
    }

    @Override
    protected void onPostExecute(Bitmap thumb) {
        String type = params.optString("type");
        String title = params.optString("title");
        String desc = params.optString("desc");
        String url = params.optString("url");
        if ("qq".equals(type)) {
            IdListUtil.shareToQQ(title, desc, url, params.optString("imgUrl"), null);
        } else if ("sms".equals(type)) {
            IdListUtil.shareBySms(title + " " + url);
        } else {
            IdListUtil.shareToWeChat(title, desc, url, "timeline".equals(type), thumb);
        }
    }
}
