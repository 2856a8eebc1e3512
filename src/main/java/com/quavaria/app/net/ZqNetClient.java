package com.quavaria.app.net;

import android.os.Handler;
import android.os.Looper;

import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsDetail;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.bean.GoodsShareInfo;
import com.quavaria.app.bean.HelpItem;
import com.quavaria.app.bean.HelpService;
import com.quavaria.app.bean.MyFans;
import com.quavaria.app.bean.MyWallet;
import com.quavaria.app.bean.OrderDetail;
import com.quavaria.app.bean.OrderListResp;
import com.quavaria.app.bean.Tixian;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.bean.UserShareInfo;
import com.quavaria.app.bean.Yeji;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.dao.GlobalData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The API client. Every API call is a form POST to ZQ_URL + path and carries the session id as the
 * field sid. Replies are {code, msg, data} envelopes (BaseNetResp). The Observables run on the
 * thread they are subscribed on, so callers add subscribeOn/observeOn.
 */
public class ZqNetClient {

    private static final Properties SETTINGS = loadSettings();

    public static final String ZQ_URL = setting("zq.url");
    public static final String ZQ_WEB_URL = setting("zq.web_url");

    private static Api sApi;

    /**
     * Reads a value of zq.properties; a system property of the same name wins.
     */
    public static String setting(String name) {
        return System.getProperty(name, SETTINGS.getProperty(name));
    }

    private static Properties loadSettings() {
        Properties p = new Properties();
        try (InputStream in = ZqNetClient.class.getClassLoader().getResourceAsStream("zq.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException ignored) {
        }
        return p;
    }

    public static synchronized Api get() {
        if (sApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(ZqNetClient::addSid)
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(ZQ_URL)
                    .client(client)
                    .addConverterFactory(new FormMapConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Call.enqueue callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }

    /**
     * Adds sid to the form of every POST (a POST without fields gets a form holding only sid).
     */
    private static okhttp3.Response addSid(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if ("POST".equals(request.method())) {
            FormBody.Builder form = new FormBody.Builder();
            if (body instanceof FormBody) {
                FormBody old = (FormBody) body;
                for (int i = 0; i < old.size(); i++) {
                    form.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
            }
            form.add("sid", GlobalData.get().getSessionID());
            request = request.newBuilder().post(form.build()).build();
        }
        return chain.proceed(request);
    }

    /**
     * Sends a map passed as @Body as a form: each entry with a non-null value, as its string.
     * Retrofit's @FieldMap takes only Map<String, ...>, while callers pass HashMap<Object, Object>.
     */
    private static class FormMapConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (!Map.class.isAssignableFrom(getRawType(type))) {
                return null;
            }
            return (Converter<Map<?, ?>, RequestBody>) map -> {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
                return form.build();
            };
        }
    }

    public interface Api {

        @POST("goods/category")
        Observable<BaseNetResp<ArrayList<HomeCategory>>> goodsCategory();

        /** type, device */
        @POST("ad/list")
        Observable<BaseNetResp<ArrayList<AdItem>>> homeAds(@Body HashMap<Object, Object> params);

        /** cateid, orderby, ordertype, size, couponprice, d, page */
        @POST("goods/list")
        Observable<BaseNetResp<GoodsListItemResp>> goodsCategoryList(@Body Map<String, Object> params);

        @FormUrlEncoded
        @POST("goods/search")
        Observable<BaseNetResp<GoodsListItemResp>> searchResult(@Field("keyword") String keyword,
                                                                @Field("orderby") String orderby,
                                                                @Field("ordertype") int ordertype,
                                                                @Field("size") int size,
                                                                @Field("page") int page);

        /** url is a full URL: ZQ_URL + "special/" + jiu, hot, bigcoupon, recommend or nice. */
        @FormUrlEncoded
        @POST
        Observable<BaseNetResp<GoodsListItemResp>> subjectGoodsList(@Url String url,
                                                                    @Field("orderby") String orderby,
                                                                    @Field("ordertype") int ordertype,
                                                                    @Field("size") int size,
                                                                    @Field("page") int page);

        @FormUrlEncoded
        @POST("goods/detail")
        Observable<BaseNetResp<GoodsDetail>> goodsDetail(@Field("goods_id") String goodsId,
                                                         @Field("coupon_id") String couponId);

        @FormUrlEncoded
        @POST("goods/share")
        Observable<BaseNetResp<GoodsShareInfo>> goodsShareInfo(@Field("goods_id") String goodsId);

        /** data is the absolute URL of the merged picture. */
        @FormUrlEncoded
        @POST("goods/merge")
        Observable<BaseNetResp<String>> goodsShareMerge(@Field("goods_id") String goodsId,
                                                        @Field("index") int index);

        @Streaming
        @GET
        Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

        @POST("search/hot")
        Observable<BaseNetResp<ArrayList<String>>> searchHotWords();

        @FormUrlEncoded
        @POST("help/list")
        Observable<BaseNetResp<HelpItem>> helpList(@Field("page") String page, @Field("size") String size);

        @POST("agent/check")
        Observable<BaseNetResp> checkCanBeAgent();

        /** name, alipay, wechat, reason */
        @POST("agent/apply")
        Observable<BaseNetResp> applySuperVip(@Body HashMap<Object, Object> params);

        @POST("user/fans")
        Observable<BaseNetResp<List<MyFans>>> myFans();

        @POST("wallet/info")
        Observable<BaseNetResp<MyWallet>> myWallet();

        /** money, alipay, alipay_uname */
        @POST("wallet/apply")
        Observable<BaseNetResp> applyTixian(@Body HashMap<Object, Object> params);

        /** type: 0 all, 1 paid, 2 unpaid */
        @FormUrlEncoded
        @POST("wallet/records")
        Observable<BaseNetResp<ArrayList<Tixian>>> tixian(@Field("type") int type);

        /** ordertype, status, start_date, end_date, page */
        @POST("order/list")
        Observable<BaseNetResp<OrderListResp>> orderList(@Body Map<String, String> params);

        @FormUrlEncoded
        @POST("order/detail")
        Observable<BaseNetResp<OrderDetail>> orderDetail(@Field("id") String id, @Field("ordertype") int ordertype);

        @POST("order/report")
        Observable<BaseNetResp<Yeji>> report();

        /** mobile */
        @POST("sms/modify_psw")
        Observable<BaseNetResp> getModifyPswCode(@Body HashMap<Object, Object> params);

        /** mobile, code, password */
        @POST("user/modify_psw")
        Observable<BaseNetResp> modifyPsw(@Body HashMap<Object, Object> params);

        /** mobile */
        @POST("sms/bind_zfb")
        Observable<BaseNetResp> getBindZfbCode(@Body HashMap<Object, Object> params);

        /** mobile, code, realname, alipay */
        @POST("user/bind_zfb")
        Observable<BaseNetResp<UserInfo>> bindZfb(@Body HashMap<Object, Object> params);

        /** one of nickname, real_name, wechat, qq, email, sex, birthday */
        @POST("user/update")
        Observable<BaseNetResp<UserInfo>> updateUserInfo(@Body Map<String, String> params);

        /** img (Base64 PNG), imgtype; data is the avatar URL. */
        @POST("user/head")
        Observable<BaseNetResp<String>> updateUserHead(@Body HashMap<Object, Object> params);

        @POST("user/logout")
        Observable<BaseNetResp> logout();

        /** The raw reply; UpgradeModel parses it and decrypts it when needed. */
        @FormUrlEncoded
        @POST("app/upgrade")
        Call<ResponseBody> upgrade(@Field("version_code") int versionCode);

        /** mobile */
        @POST("sms/login")
        Observable<BaseNetResp> getLoginCode(@Body HashMap<Object, Object> params);

        /** mobile, code */
        @POST("user/quick_login")
        Observable<BaseNetResp<UserInfo>> quickLogin(@Body HashMap<Object, Object> params);

        /** mobile, password */
        @POST("user/login")
        Observable<BaseNetResp<UserInfo>> login(@Body HashMap<Object, Object> params);

        /** mobile */
        @POST("sms/register")
        Observable<BaseNetResp> getRegisterCode(@Body HashMap<Object, Object> params);

        /** mobile, code, password, invite_code */
        @POST("user/register")
        Observable<BaseNetResp<UserInfo>> register(@Body HashMap<Object, Object> params);

        /** mobile */
        @POST("sms/forget_psw")
        Observable<BaseNetResp> getForgetPswCode(@Body HashMap<Object, Object> params);

        /** mobile, code, password */
        @POST("user/forget_psw")
        Observable<BaseNetResp> forgetPsw(@Body HashMap<Object, Object> params);

        /** content */
        @POST("user/feedback")
        Observable<BaseNetResp> feedback(@Body HashMap<Object, Object> params);

        /** mobile */
        @POST("sms/update_phone")
        Observable<BaseNetResp> getUpdatePhoneCode(@Body HashMap<Object, Object> params);

        /** mobile, code */
        @POST("user/update_phone")
        Observable<BaseNetResp<UserInfo>> updatePhone(@Body HashMap<Object, Object> params);

        @POST("user/share")
        Observable<BaseNetResp<UserShareInfo>> shareInfo();

        @POST("help/service")
        Observable<BaseNetResp<HelpService>> helpService();
    }
}
