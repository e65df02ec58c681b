/*
 * Process-wide static fields read and written directly; pageSize starts at 1, lastKeyword null,
 * the other ints 0.
 */
package ralmevel.model.data;

public class ViewSettings {
    
    public static int selectedTab;
    public static String lastKeyword = null;
    public static int sortOrder = 0;
    public static int pageSize = 1;
    public static int pageIndex = 0;
    public static int lastState;
    
}
