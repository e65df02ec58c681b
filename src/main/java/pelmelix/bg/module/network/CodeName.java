/*
 * Holds a code and name as two public strings; the no-argument constructor starts both empty, and
 * the copy constructor takes both from another instance.
 */
package pelmelix.bg.module.network;

/**
 * 运营商代码与名称
 */
public final class CodeName {

    public CodeName() {
        mCode = "";
        mName = "";
    }

    public CodeName(String code, String name) {
        mCode = code;
        mName = name;
    }

    public CodeName(CodeName copy) {
        mCode = copy.mCode;
        mName = copy.mName;
    }

    /**
     * sim卡的运营商代码
     */
    public String mCode;

    /**
     * 运营商名称
     */
    public String mName;
}
