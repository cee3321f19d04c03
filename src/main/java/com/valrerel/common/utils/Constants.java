/*
 * Holds shared static constants: keys for stored location values, web service endpoints, a card
 * API key and the list page size.
 */
package com.valrerel.common.utils;

/**
 * 常量值
 */
public class Constants {

    /**
     * The location key values do not always match their field names, so callers should refer to
     * the constant rather than retype its text.
     */
    public static final String LONGITUDE = "LONGITUDE";

    public static final String LATITUDE = "LATITUDE";

    public static final String LOCATION_CITY = "LOCALTION_CITY";

    public static final String LOCATION_DISTRICT = "LOCALTION_DISTRCT";

    public static final String LOCATION_ADDRESS = "LOCATION_ADDRESS";

    public static final String LOCATION_PROVINCE = "LOCATION_PROVINCE";

    public static final String API_CARD_INFO = "http://apis.baidu.com/datatiny/cardinfo/cardinfo";

    public static final String API_WEATHER = "http://apis.baidu.com/apistore/weatherservice/cityid";

    /**
     * This endpoint ends in an open query parameter, so the city pinyin is appended directly to
     * it.
     */
    public static final String API_WEATHER_NAME = "http://apis.baidu.com/apistore/weatherservice/weather?citypinyin=";

    public static final String API_WEATHER_PIC = "http://api.map.baidu.com/images/weather/day/baoyu.png";

    public static final String CARD_API_KEY = "YOUR_CARD_API_KEY";

    /**
     * Number of items requested per page in paged lists.
     */
    public static final int PAGE_SIZE = 20;
}
