package pelmelix.common.module.antitheft;

/**
 * 服务号码信息(移动、联通、电信)
 */
public class WebServerNum {
    /**
     * 服务号类型:无
     */
    public final static int CHINA_NONE = 0;

    /**
     * 服务号类型:移动
     */
    public final static int CHINA_MOBILE = 1;

    /**
     * 服务号类型:联通
     */
    public final static int CHINA_UNICOM = 2;

    /**
     * 服务号类型:电信
     */
    public final static int CHINA_TELECOM = 3;

    /**
     * 高优先级
     */
    public final static int WEB_SERVER_NUM_PRIORITY_HIGH = 2;

    /**
     * 低优先级
     */
    public final static int WEB_SERVER_NUM_PRIORITY_LOW = 1;

    /**
     * 服务号类型
     */
    public int type = CHINA_NONE;

    /**
     * 优先级
     */
    public int priority = 0;

    /**
     * 服务号码
     */
    public String serverNum = "";
}
