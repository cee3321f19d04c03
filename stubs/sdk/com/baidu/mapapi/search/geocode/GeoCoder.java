// Stand-in for the Baidu geocoder: looks cities up in its own small table; results arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    /** province, city, latitude, longitude (BD-09 city centres). */
    private static final String[] CITIES = {
            "北京市,北京市,39.9151,116.4040", "天津市,天津市,39.0851,117.1994",
            "上海市,上海市,31.2363,121.4803", "重庆市,重庆市,29.5689,106.5578",
            "浙江省,杭州市,30.2741,120.1551", "浙江省,宁波市,29.8750,121.5560",
            "江苏省,南京市,32.0645,118.8029", "江苏省,苏州市,31.3051,120.5913",
            "广东省,广州市,23.1351,113.2710", "广东省,深圳市,22.5485,114.0661",
            "湖北省,武汉市,30.5989,114.3118", "湖南省,长沙市,28.2346,112.9451",
            "四川省,成都市,30.6636,104.0723", "陕西省,西安市,34.3474,108.9468",
            "山东省,济南市,36.6726,117.0268", "河南省,郑州市,34.7538,113.6310",
            "安徽省,合肥市,31.8267,117.2335", "福建省,福州市,26.0806,119.3034",
            "辽宁省,沈阳市,41.8120,123.4394", "黑龙江省,哈尔滨市,45.7638,126.6236"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener; results still queued are not delivered. */
    public void destroy() {
        listener = null;
    }

    /**
     * This looks for the table's city names in the text and does not use the network; Baidu's
     * geocoder asks its online service and resolves full addresses.
     */
    public void geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        String text = option.city + " " + option.address;
        for (String row : CITIES) {
            String[] c = row.split(",");
            if (text.contains(c[1].replace("市", ""))) {
                result.location = new LatLng(Double.parseDouble(c[2]), Double.parseDouble(c[3]));
                result.error = SearchResult.ERRORNO.NO_ERROR;
                break;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
    }

    /** The nearest city within one degree gives the address. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        // This answers from the table, not Baidu's online service, so the address holds at most a
        // province and city and never a street.
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        double best = 1;
        for (String row : CITIES) {
            String[] c = row.split(",");
            double d = Math.hypot(Double.parseDouble(c[2]) - option.location.latitude,
                    Double.parseDouble(c[3]) - option.location.longitude);
            if (d < best) {
                best = d;
                result.address = c[0].equals(c[1]) ? c[1] : c[0] + c[1];
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
    }
}
