package pelmelix.common;

/**
 * 服务连接基类
 */
public class BaseServiceConnection {
    /**
     * Manager类的名称
     */
    private String key;

    /**
     * Manager类的Class
     */
    public Class<?> mClass;

    /**
     * 服务连接类构造函数
     * @param claxx Manager类的Class
     */
    public BaseServiceConnection(Class<?> claxx) {
        // Each constructor sets only one of key and mClass; the other stays null, so getKey
        // returns null here.
        mClass = claxx;
    }

    /**
     * @param aKey Manager类的名称
     */
    public BaseServiceConnection(String aKey) {
        key = aKey;
    }

    /**
     * 获取Manager类的名称
     * @return Manager类的名称
     */
    public String getKey() {
        return key;
    }
}
