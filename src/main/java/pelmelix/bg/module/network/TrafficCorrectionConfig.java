package pelmelix.bg.module.network;

public final class TrafficCorrectionConfig {
    /**
     * 发送校正信息所需的信息，各项默认为空字符串
     */
    public TrafficCorrectionConfig() {
        mProvinceId = "";
        mCityId = "";
        mCarryId = "";
        mBrandId = "";
    }

    /**
     * 
     * @param provinceId 省份/直辖市的ID
     * @param cityId 城市的ID
     * @param carryId 电信运营商ID号
     * @param brandId 手机品牌id号
     */
    public TrafficCorrectionConfig(String provinceId, String cityId, String carryId, String brandId) {
        // Values are stored as passed with no null check, so unlike the no-argument constructor a
        // null argument leaves a null field.
        mProvinceId = provinceId;
        mCityId = cityId;
        mCarryId = carryId;
        mBrandId = brandId;
    }

    /**
     * 省份/直辖市的ID
     */
    public String mProvinceId;

    /**
     * 城市的ID
     */
    public String mCityId;

    /**
     * 电信运营商ID号
     */
    public String mCarryId;

    /**
     * 手机品牌id号
     */
    public String mBrandId;
}
