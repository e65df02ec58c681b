/*
 * Preferences section "WXSP" at version 1 holding one username under "wx_username". isWxBound
 * reports bound when StringUtils.notEmpty accepts the stored name, and with nothing stored the
 * getter returns an empty string. It has no explicit constructor and is built through the base
 * constructor like the other sections.
 */
package ralmevel.model.sp;

import ralmevel.model.util.StringUtils;

/**
 * 存储微信相关数据的SP
 *
 */
public class WXSP extends BaseSharedPrefs {

    public static final WXSP instance = new WXSP();

    @Override
    protected Class getOwnerClass() {
        return WXSP.class;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    public boolean isWxBound(){
        return StringUtils.notEmpty(getWxUsername());
    }
    public void setWxUsername(String username){
        Editor editor = instance.edit();
        editor.putString("wx_username",username);
        editor.commit();
    }
    public String getWxUsername(){
        return instance.getString("wx_username","");
    }

}
