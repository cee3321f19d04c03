// Stand-in for the Baidu "my location" layer configuration (only its mode type is used).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }
}
