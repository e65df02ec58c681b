// Stand-in for the network SDK's device registration record (Protocol.MShark.CSRegist), written for
// this project from its caller com.tencent.esecureshark.SharkOutlet, which fills it from the device.
package Protocol.MShark;

/**
 * The device description the SDK registers with; one field per value SharkOutlet sets.
 */
public final class CSRegist {
    public String imei = "";
    public String imsi = "";
    public String imsi_2 = "";
    public String mac = "";
    public String qq = "";
    public String phone = "";
    public int product = 0;
    public String lc = "";
    public int buildno = 0;
    public String channelid = "";
    public int platform = 0;
    public int subplatform = 0;
    public boolean isbuildin = false;
    public String pkgname = "";
    public String ua = "";
    public int sdkver = 0;
    public String androidid = "";
    public int lang = 0;
    public int simnum = 0;
    public String cpu = "";
    public String cpu_abi2 = "";
    public String cpufreq = "";
    public int cpunum = 0;
    public String resolution = "";
    public long ram = 0L;
    public long rom = 0L;
    public long sdcard = 0L;
    public long inner_storage = 0L;
    public String build_brand = "";
    public String build_version_incremental = "";
    public String build_version_release = "";
    public String version = "";
    public int extSdkVer = 0;
    public String pkgkey = "";
    public String manufactory = "";
    public long cam_pix = 0L;
    public long front_cam_pix = 0L;
    public String product_device = "";
    public String product_board = "";
    public String build_product = "";
    public String rom_fingerprint = "";
    public String product_lanuage = "";
    public String product_region = "";
    public String build_radiover = "";
    public String board_platform = "";
    public String board_platform_mtk = "";
    public String screen_pdi = "";
    public String romname = "";
    public String romversion = "";
    public String kernel_ver = "";
    public boolean isdual = false;
}
