/*
 * Declares the app's HTTP endpoints as a Retrofit interface returning RxJava Observables. A call
 * is only described here; it is sent when its Observable is subscribed. Paths that begin with a
 * slash resolve against the host of the Retrofit base URL and drop any path that URL carries.
 * Paths without a slash, such as the app/manage ones and app/weather, resolve under the base URL's
 * own path, which is why the models calling them choose an Api by baseUrl. Most POSTs take a
 * RequestBody built by the models, and their Content-type header fixes its media type as JSON.
 */
package fensaro.laosmanager.net;

import fensaro.laosmanager.bean.AddScenicBean;
import fensaro.laosmanager.bean.AllScenicBean;
import fensaro.laosmanager.bean.AllStationBean;
import fensaro.laosmanager.bean.BuyingBean;
import fensaro.laosmanager.bean.CarChartBean;
import fensaro.laosmanager.bean.ComplaintBean;
import fensaro.laosmanager.bean.ConfigItemListBean;
import fensaro.laosmanager.bean.ContactsBeanNew;
import fensaro.laosmanager.bean.EarlyWarnBean;
import fensaro.laosmanager.bean.EndUserBean;
import fensaro.laosmanager.bean.FindAllCarInfosBean;
import fensaro.laosmanager.bean.FindCarLineBean;
import fensaro.laosmanager.bean.GetAppDuringChartDataListBean;
import fensaro.laosmanager.bean.MainPagerBean;
import fensaro.laosmanager.bean.MainPagerBean2;
import fensaro.laosmanager.bean.MessageListBean;
import fensaro.laosmanager.bean.QueryScenicBean;
import fensaro.laosmanager.bean.RoadValueBean;
import fensaro.laosmanager.bean.ScenicCurrentBean;
import fensaro.laosmanager.bean.ScenicPassgerFlowResponse;
import fensaro.laosmanager.bean.StationsBean;
import fensaro.laosmanager.bean.StationsHistoryBean;
import fensaro.laosmanager.bean.TourChartBean;
import fensaro.laosmanager.bean.TourDataOneBean;
import fensaro.laosmanager.bean.UpdateMsgBean;
import fensaro.laosmanager.bean.UpdatePwdBean;
import fensaro.laosmanager.bean.VideoListBean;
import fensaro.laosmanager.bean.WeatherBean;
import fensaro.laosmanager.login.LoginResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 包含所有接口的api
 */

public interface Api {
    /**
     * Login goes through Account/GetMenuByLogin in ITourService, and the reply is decoded into
     * LoginResult from the login package.
     */
    @POST("/msapi/v1.0/ITourService/Account/GetMenuByLogin")
    @Headers({"Content-type: application/json"})
    Observable<LoginResult> getLogin(@Body RequestBody body);

    /**
     * Password change posts a JSON body to Account/ChangePassword, in the same ITourService
     * account area as login.
     */
    @POST("/msapi/v1.0/ITourService/Account/ChangePassword")
    @Headers({"Content-type: application/json"})
    Observable<UpdatePwdBean> changePwd(@Body RequestBody body);

    /**
     * A GET with no parameters and no body; the whole reply is decoded into FindAllCarInfosBean.
     */
    @GET("/msapi/v1.0/VehicleSchedulingService/VehicleScheduling/FindAllCarInfos")
    Observable<FindAllCarInfosBean> getCar();

    /**
     * All track parameters arrive only through the map. Retrofit appends each entry as a
     * URL-encoded name=value pair, so the keys must match what the service expects.
     */
    @GET("/msapi/v1.0/VehicleSchedulingService/VehicleScheduling/GetCar_Response_Track")
        Observable<FindCarLineBean> getCarLine(@QueryMap Map<String, String> map);

    /**
     * POST form of the contacts request, carrying a JSON body.
     */
    @POST("/msapi/v1.0/ITourService/Department/GetContactsForApp")
    @Headers({"Content-type: application/json"})
    Observable<ContactsBeanNew> getContactsForApp(@Body RequestBody body);

    /**
     * Same path as getContactsForApp, but a GET with no body. ContactModel calls this one.
     */
    @GET("/msapi/v1.0/ITourService/Department/GetContactsForApp")
    Observable<ContactsBeanNew> getContacts();

    /**
     * Relative path without a leading slash. Unlike the /msapi endpoints, it keeps the base URL's
     * own path segment, so the same method reaches different servers depending on which Api
     * instance is used.
     */
    @POST("app/manage/suggest")
    @Headers({"Content-type: application/json"})
    Observable<ComplaintBean> getComplaint(@Body RequestBody body);

    //车队统计多张图表
    @POST("/msapi/v1.0/BaseDataService/ChartData/GetAppDuringChartDataList")
    @Headers({"Content-type: application/json"})
    Observable<CarChartBean> getCarChartData(@Body RequestBody body);

    //预警图表
    @POST("/msapi/v1.0/OpinionService/EarlyWarning/GetWarnings")
    @Headers({"Content-type: application/json"})
    Observable<EarlyWarnBean> getEarlyWarn(@Body RequestBody body);
    //全部景点
    @POST("/msapi/v1.0/BaseDataService/Scenic/GetAllScenic")
    @Headers({"Content-type: application/json"})
    Observable<AllScenicBean> getAllScenic();

    //站点名称
    @POST("/msapi/v1.0/BaseDataService/AppManager/GetAppConfig")
    @Headers({"Content-type: application/json"})
    Observable<StationsBean> querystationData(@Body RequestBody body);

    //景点上报
    @POST("/msapi/v1.0/BaseDataService/FillData/AddScenicData")
    @Headers({"Content-type: application/json"})
    Observable<AddScenicBean> addScenicData(@Body RequestBody body);

    /**
     * Queries reported scenic data under FillData, the same service that addScenicData posts new
     * reports to.
     */
    @POST("/msapi/v1.0/BaseDataService/FillData/GetScenicData")
    @Headers({"Content-type: application/json"})
    Observable<QueryScenicBean> getQuerySpotData(@Body RequestBody body);

    /**
     * Current-year scenic figures, also served under FillData.
     */
    @POST("/msapi/v1.0/BaseDataService/FillData/GetScenicCurrentYearData")
    @Headers({"Content-type: application/json"})
    Observable<ScenicCurrentBean> getCurrentScenicData(@Body RequestBody body);

    /**
     * Any paging values must travel in the JSON body, because this call has no query or path
     * parameters.
     */
    @POST("/msapi/v1.0/BaseDataService/MessageNotificate/GetItemPagingList")
    @Headers({"Content-type: application/json"})
    Observable<MessageListBean> getMessageList(@Body RequestBody body);

    /**
     * State updates post to the same MessageNotificate service as the paged list above.
     */
    @POST("/msapi/v1.0/BaseDataService/MessageNotificate/UpdateItem")
    @Headers({"Content-type: application/json"})
    Observable<UpdateMsgBean> updateMessageState(@Body RequestBody body);

    //视频列表
    @POST("/msapi/v1.0/VideoMonitorService/Device/GetScenicDeviceData")
    @Headers({"Content-type: application/json"})
    Observable<VideoListBean> getVideoList(@Body RequestBody body);

    //景点客流
    @POST("/msapi/v1.0/BaseDataService/ScenicExtend/GetCurrentScenicDatas")
    @Headers({"Content-type: application/json"})
    Observable<ScenicPassgerFlowResponse> getScenicPassgerFlow(@Body RequestBody body);

    //站点上报
    @POST("/msapi/v1.0/BaseDataService/FillData/AddTrafficData")
    @Headers({"Content-type: application/json"})
    Observable<AllStationBean> addStationData(@Body RequestBody body);

    /**
     * Tourism chart data comes from AppManager/GetAppChartData, beside GetAppConfig and
     * GetAppFixValue in that service.
     */
    @POST("/msapi/v1.0/BaseDataService/AppManager/GetAppChartData")
    @Headers({"Content-type: application/json"})
    Observable<TourChartBean> getTourChartData(@Body RequestBody body);

    //站点历史数据
    @POST("/msapi/v1.0/BaseDataService/FillData/GetTrafficData")
    @Headers({"Content-type: application/json"})
    Observable<StationsHistoryBean> stationHistory(@Body RequestBody body);
    //景点旅游状况
    @POST("/msapi/v1.0/BaseDataService/ChartData/GetAppDuringChartDataList")
    @Headers({"Content-type: application/json"})
    Observable<GetAppDuringChartDataListBean> getTourData(@Body RequestBody body);

    //info  数据融合
    @POST("/msapi/v1.0/BaseDataService/AppManager/GetAppFixValue")
    @Headers({"Content-type: application/json"})
    Observable<RoadValueBean> getroadLocation(@Body RequestBody body);

    //首页检索数据
    @POST("/msapi/v1.0/BaseDataService/UniformConfig/GetDataBySearch")
    Observable<TourDataOneBean> getTourDataForTwoNum(@Body RequestBody body);

    //天气
    @POST("app/weather")
    Observable<WeatherBean> getWeather(@Body RequestBody body);

    /**
     * This relative path resolves under the base URL of whichever Api getApi(baseUrl) returns.
     */
    @POST("app/manage/main")
    @Headers({"Content-type: application/json"})
    Observable<MainPagerBean2> getMainPagerData2(@Body RequestBody body);

    /**
     * Main-page data from the /msapi host. getMainPagerData2 above fetches the other main-page
     * bean from the relative app/manage/main path.
     */
    @POST("/msapi/v1.0/BaseDataService/ChartData/GetAppMainData")
    @Headers({"Content-type: application/json"})
    Observable<MainPagerBean> getMainPagerData(@Body RequestBody body);

    //尾部交易情况
    @POST("app/manage/buyingSituation")
    @Headers({"Content-type: application/json"})
    Observable<BuyingBean> getBuyingData(@Body RequestBody body);

    //尾部用户行为列表
    @POST("app/manage/userAction")
    @Headers({"Content-type: application/json"})
    Observable<EndUserBean> getEndUserData(@Body RequestBody body);

    /**
     * This POST has no Content-type header, so Retrofit sends whatever media type the RequestBody
     * itself carries. getTourDataForTwoNum and getWeather behave the same way.
     */
    @POST("/msapi/v1.0/BaseDataService/UniformConfig/GetConfigItemsList")
    Observable<ConfigItemListBean> getConfigItemsList(@Body RequestBody body);
}
