package ralmevel.controller.mgr.common;

import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.model.util.StringUtils;

/**
 * Turns a portrait as a reply carries it into a URL to load.
 */
public class PortraitUrlHelper {

    private PortraitUrlHelper() {
    }

    /** Full URLs stay; an image name becomes its portrait URL on the server; empty stays empty. */
    public static String resolve(String portrait) {
        if (StringUtils.isEmpty(portrait))
            return "";
        if (portrait.startsWith("http://") || portrait.startsWith("https://"))
            return portrait;
        return NoticeUrlUtil.toUrl(portrait);
    }
}
