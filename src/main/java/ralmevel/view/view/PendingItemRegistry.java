package ralmevel.view.view;

import android.net.Uri;

import java.util.List;

/**
 * Hands items between pages: the attachments a notice draft shares with the page that shows
 * them, and the media row reserved for a photo being taken (deleted when the capture fails).
 */
public class PendingItemRegistry {
    public static List pendingItems;
    public static Uri pendingUri;
}
