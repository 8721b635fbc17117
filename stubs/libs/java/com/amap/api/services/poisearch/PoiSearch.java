// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch (the maker's service can't be had).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches the POI file amap_poi.json beside these classes: the POIs whose name or type holds the keyword
 * (and whose type holds the category, if one is given), within the bound's radius of its centre, nearest
 * first, one page (numbered from 1) at a time. The answer comes to the listener on the main thread.
 * The query's city is not used: with a bound, the bound decides the area.
 */
public class PoiSearch {
    /** The result code of a search that ran. */
    private static final int SUCCESS = 1000;

    private final Query query;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final String keyword = query.keyword;
        final String category = query.category;
        final int pageSize = query.pageSize;
        final int pageNum = query.pageNum;
        final SearchBound searchBound = bound;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult(search(keyword, category, pageSize, pageNum, searchBound));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(result, SUCCESS);
                    }
                });
            }
        }).start();
    }

    private static ArrayList<PoiItem> search(String keyword, String category, int pageSize, int pageNum,
                                             final SearchBound bound) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : loadPois()) {
            boolean keywordMatches = poi.getTitle().contains(keyword) || poi.getTypeDes().contains(keyword);
            boolean categoryMatches = category == null || poi.getTypeDes().contains(category);
            if (keywordMatches && categoryMatches
                    && (bound == null || distance(bound.center, poi.getLatLonPoint()) <= bound.radius)) {
                found.add(poi);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(distance(bound.center, a.getLatLonPoint()),
                            distance(bound.center, b.getLatLonPoint()));
                }
            });
        }
        int from = Math.min(found.size(), (Math.max(pageNum, 1) - 1) * pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
    }

    private static List<PoiItem> loadPois() {
        try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("amap_poi.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            List<PoiItem> pois = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                pois.add(new PoiItem(o.getString("title"), o.getString("typeDes"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lon")), o.getString("province"),
                        o.getString("city"), o.getString("businessArea"), o.getString("snippet")));
            }
            return pois;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("amap_poi.json can't be read", e);
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The city is kept by the real SDK for searches without a bound; this stand-in does not use it. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** A circle: its centre and its radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
