// Stand-in for the Baidu location fix: values come from the baidu.location.* system properties.
package com.baidu.location;

public class BDLocation {
    /**
     * Unlike the SDK's real fix, each value here is a system property or a fixed default.
     */
    private static String get(String key, String def) {
        return System.getProperty("baidu.location." + key, def);
    }

    public double getLatitude() {
        return Double.parseDouble(get("latitude", "30.2741"));
    }

    public double getLongitude() {
        return Double.parseDouble(get("longitude", "120.1551"));
    }

    public float getRadius() {
        return Float.parseFloat(get("radius", "40"));
    }

    public String getAddrStr() {
        return get("address", "浙江省杭州市西湖区");
    }

    public String getProvince() {
        return get("province", "浙江省");
    }

    public String getCity() {
        return get("city", "杭州市");
    }

    public String getDistrict() {
        return get("district", "西湖区");
    }
}
