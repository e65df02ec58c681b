package ralmevel.model.data;

import ralmevel.model.memory.ReferenceType;

/**
 * An entry of the app page: icon, title (text or string resource) and the page it opens.
 */
public class MenuData {

    public int iconRes;

    public String title;

    public int titleRes;

    public Class targetClass;

    public ReferenceType refType;
}
