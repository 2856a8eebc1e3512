/*
 * Fetches home-screen data through a one-day persistent cache in Hawk. Each method reads its
 * cached wrapper; if the timestamp is older than CACHE_TIME or the data is missing, it calls the
 * network. A fresh wrapper is stored only when the response code is 0. goodsCategories and
 * recommendAd return an Observable either way, so on a cache hit callers get a built success
 * response holding the cached list. cacheShareInfo and cacheHelpService subscribe on the io
 * scheduler themselves and only fill the cache. recommendAd also splits the ad feed and fills the
 * welcome and coupon-finder caches as a side effect.
 */
package com.quavaria.app.dao;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.CacheAdItems;
import com.quavaria.app.bean.CacheCategory;
import com.quavaria.app.bean.CacheHelpService;
import com.quavaria.app.bean.CacheShare;
import com.quavaria.app.bean.CacheWelcome;
import com.quavaria.app.bean.CacheZhaoquan;
import com.quavaria.app.bean.DeviceInfo;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.common.DeviceUtil;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModel {
    public static final String KEY_AD = "ad";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_WELCOME = "welcome";
    public static final String KEY_SHARE = "share";
    public static final String KEY_HELP_SERVICE = "help";

    public static final String KEY_ZHAOQUAN = "zhaoquan";
    
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. A wrapper saved at time T is
     * reused until T + 86,400,000 ms, so a read 25 hours later (90,000,000 ms old) goes to the
     * network.
     */
    public static int CACHE_TIME = 24 * 60 * 60 * 1000;

    //商品分类 缓存一天
    //网络 -> 本地
    public static Observable<BaseNetResp<ArrayList<HomeCategory>>> goodsCategories(){
        CacheCategory cache = Hawk.get(KEY_CATEGORY, new CacheCategory());
        // An empty cached list counts as stale, so a successful but empty response is fetched
        // again on every call.
        if((System.currentTimeMillis() - cache.getTime()) > CACHE_TIME
                || cache.getHomeCategories() == null || cache.getHomeCategories().size() == 0){
            Logger.d("HomeModel goodsCategories not use cache");

            return ZqNetClient.get().goodsCategory().map(new Function<BaseNetResp<ArrayList<HomeCategory>>, BaseNetResp<ArrayList<HomeCategory>>>() {
                @Override
                public BaseNetResp<ArrayList<HomeCategory>> apply(BaseNetResp<ArrayList<HomeCategory>> arrayListBaseNetResp) throws Exception {
                    // Only code 0 is cached. Any other code is passed to the caller unchanged and
                    // leaves the old cache in place.
                    if(arrayListBaseNetResp.getCode() == 0){
                        Logger.d("HomeModel goodsCategories put cache");

                        CacheCategory data = new CacheCategory();
                        data.setTime(System.currentTimeMillis());
                        data.setHomeCategories(arrayListBaseNetResp.getData());
                        Hawk.put(KEY_CATEGORY, data);
                    }
                    return arrayListBaseNetResp;
                }
            });
        }else {
            Logger.d("HomeModel goodsCategories  use cache");
            
            // Wraps the cached list in a success response so subscribers handle cache hits and
            // network results the same way.
            BaseNetResp<ArrayList<HomeCategory>> resp = new BaseNetResp<>();
            resp.setCode(0);
            resp.setData(cache.getHomeCategories());
            return Observable.just(resp);
        }
    }

    //推荐 广告位 缓存一天
    //网络 -> 本地
    public static Observable<BaseNetResp<ArrayList<AdItem>>> recommendAd(Activity ctx){
        CacheAdItems cache = Hawk.get(KEY_AD, new CacheAdItems());
        if((System.currentTimeMillis() - cache.getTime()) > CACHE_TIME
                || cache.getAdItems() == null || cache.getAdItems().size() == 0){
            Logger.d("HomeModel recommendAd not use cache");

            // The device description goes to the server as a JSON string built by Gson, alongside
            // a fixed type parameter.
            DeviceInfo info = DeviceUtil.buildDeviceInfo(ctx);
            String deviceJson = new Gson().toJson(info);
            HashMap<Object, Object> map = new HashMap<>();
            map.put("type", 4);
            map.put("device", deviceJson);

            return ZqNetClient.get().homeAds(map).map(new Function<BaseNetResp<ArrayList<AdItem>>, BaseNetResp<ArrayList<AdItem>>>() {
                @Override
                public BaseNetResp<ArrayList<AdItem>> apply(BaseNetResp<ArrayList<AdItem>> homeAdBaseNetResp) throws Exception {
                    if(homeAdBaseNetResp.getCode() == 0){
                        Logger.d("HomeModel recommendAd put cache");

                        CacheAdItems data = new CacheAdItems();
                        data.setTime(System.currentTimeMillis());
                        ArrayList<AdItem> tmp = homeAdBaseNetResp.getData();
                        ArrayList<AdItem> newList = new ArrayList<AdItem>();
                        // Sorts each ad by its page field. "index" items stay in the home list.
                        // "launch" and "findcoupon" items each overwrite their own cache, so when
                        // there are several of one kind the last one wins. Items for any other
                        // page are dropped.
                        for (int i = 0; i < tmp.size(); i++) {
                            AdItem item = tmp.get(i);
                            if(item.getPage().equals("index"))
                                newList.add(item);
                            else if(item.getPage().equals("launch")){
                                //缓存 欢迎
                                CacheWelcome cacheWelcome = new CacheWelcome();
                                cacheWelcome.setTime(System.currentTimeMillis());
                                cacheWelcome.setAdItems(item);
                                Hawk.put(KEY_WELCOME, cacheWelcome);
                            }else if(item.getPage().equals("findcoupon")){
                                //缓存 找券
                                CacheZhaoquan cacheItem = new CacheZhaoquan();
                                cacheItem.setTime(System.currentTimeMillis());
                                cacheItem.setAdItems(item);
                                Hawk.put(KEY_ZHAOQUAN, cacheItem);
                            }
                        }
                        data.setAdItems(newList);
                        Hawk.put(KEY_AD, data);

                        // The caller receives the filtered home list, which matches what was
                        // cached, rather than the full feed.
                        homeAdBaseNetResp.setData(newList);
                    }
                    return homeAdBaseNetResp;
                }
            });
        }else {
            Logger.d("HomeModel recommendAd  use cache");
            BaseNetResp<ArrayList<AdItem>> resp = new BaseNetResp<>();
            resp.setCode(0);
            resp.setData(cache.getAdItems());
            return Observable.just(resp);
        }
    }

    //用户分享信息 登录后缓存
    //网络 -> 本地
    public static void cacheShareInfo(){
        // Always fetches, with no freshness check. Errors are only logged, and a non-zero code
        // leaves any earlier share cache untouched.
        ZqNetClient.get().shareInfo().subscribeOn(Schedulers.io()).subscribe(resp -> {
            if(resp.getCode() == 0){
                Logger.d("HomeModel shareInfo put cache");

                CacheShare data = new CacheShare();
                data.setTime(System.currentTimeMillis());
                data.setShareInfo(resp.getData());
                Hawk.put(KEY_SHARE, data);
            }
        }, e -> Logger.d("HomeModel shareInfo error " + e.getMessage()));
    }

    //客服信息 缓存一天
    //网络 -> 本地
    public static void cacheHelpService(){
        CacheHelpService cache = Hawk.get(KEY_HELP_SERVICE, new CacheHelpService());
        // Returns early while the stored help-service info is present and under a day old;
        // otherwise it refetches in the background.
        if((System.currentTimeMillis() - cache.getTime()) <= CACHE_TIME && cache.getHelpService() != null){
            return;
        }
        ZqNetClient.get().helpService().subscribeOn(Schedulers.io()).subscribe(resp -> {
            if(resp.getCode() == 0){
                Logger.d("HomeModel helpService put cache");

                CacheHelpService data = new CacheHelpService();
                data.setTime(System.currentTimeMillis());
                data.setHelpService(resp.getData());
                Hawk.put(KEY_HELP_SERVICE, data);
            }
        }, e -> Logger.d("HomeModel helpService error " + e.getMessage()));
    }
}
