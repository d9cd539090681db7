/*
 * Builds and sends the app's HTTP requests through one static AsyncHttpClient shared by every
 * method, so headers and the cookie store set on it apply to all later calls. Most methods copy
 * fields from a request-parameter object into form parameters and hand them to post or
 * postWithContext, which prefix the relative address with the configured server URL. A few wrap
 * the whole parameter object as JSON in a single PG_Data field instead. The get, fetch, download
 * methods and submitTaxiScore use addresses as given. init should run before the first request so
 * cookies persist, and because headers live on the shared client, the Content-Type left by
 * postBinary or a download stays in place until a later post re-adds the form type.
 */
package com.welvitor.jct.util.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.welvitor.jct.config.AppConfig;
import com.welvitor.jct.util.JsonParser;
import com.welvitor.jct.util.http.requestobj.BicyclePointRequestParameters;
import com.welvitor.jct.util.http.requestobj.BusLineFlagRequestParameters;
import com.welvitor.jct.util.http.requestobj.BusLineListParameters;
import com.welvitor.jct.util.http.requestobj.BusStationDetailParameters;
import com.welvitor.jct.util.http.requestobj.BusStationListParameters;
import com.welvitor.jct.util.http.requestobj.CollectBusStationsParameters;
import com.welvitor.jct.util.http.requestobj.CollectPathsRequestParameters;
import com.welvitor.jct.util.http.requestobj.EarlyWarnRequestParameters;
import com.welvitor.jct.util.http.requestobj.ExpressServicesRequestParameters;
import com.welvitor.jct.util.http.requestobj.FeedbackParameters;
import com.welvitor.jct.util.http.requestobj.FlightQueryScheduleRequestParameters;
import com.welvitor.jct.util.http.requestobj.FlightQueryTrendsRequestParameters;
import com.welvitor.jct.util.http.requestobj.MainPageReminderInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.MyLifeInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.ParkInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.PassengerEndCityRequestParameters;
import com.welvitor.jct.util.http.requestobj.PassengerEndRegionRequestParameters;
import com.welvitor.jct.util.http.requestobj.PassengerStartStationsRequestParameters;
import com.welvitor.jct.util.http.requestobj.PassengerTicketRequestParameters;
import com.welvitor.jct.util.http.requestobj.PersonInfoModifyParameters;
import com.welvitor.jct.util.http.requestobj.PersonLoginRequestParameters;
import com.welvitor.jct.util.http.requestobj.PersonRegisterRequestParameters;
import com.welvitor.jct.util.http.requestobj.PointCollectionRequestParameters;
import com.welvitor.jct.util.http.requestobj.QueryUserStationsParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeBusLineListParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeDuraInfoParameters;
import com.welvitor.jct.util.http.requestobj.RealTimeInfoParameters;
import com.welvitor.jct.util.http.requestobj.RoadReportParameters;
import com.welvitor.jct.util.http.requestobj.SaveWorkDayInfoParameters;
import com.welvitor.jct.util.http.requestobj.SecretaryTrafficParameters;
import com.welvitor.jct.util.http.requestobj.ServPosRequestParameters;
import com.welvitor.jct.util.http.requestobj.SystemRequestParameters;
import com.welvitor.jct.util.http.requestobj.TaxiScoreRequestParameters;
import com.welvitor.jct.util.http.requestobj.TourismQueryParameters;
import com.welvitor.jct.util.http.requestobj.TrafficInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.TrafficVideoInfoRequestParameters;
import com.welvitor.jct.util.http.requestobj.TrainTicketRequestParameters;
import com.welvitor.jct.util.http.requestobj.UMOauthParameters;
import com.welvitor.jct.util.http.requestobj.UpdateContentParameters;
import com.welvitor.jct.util.http.requestobj.WineCultureQueryParameters;
import com.welvitor.jct.util.http.requestobj.WineLinkParameters;
import com.welvitor.jct.util.http.resultobj.AppResultInfo;
import com.welvitor.jct.util.http.resultobj.BicyclePilePositionResult;
import com.welvitor.jct.util.http.resultobj.EarlyWarnResult;
import com.welvitor.jct.util.http.resultobj.ExpressServicesInfoResult;
import com.welvitor.jct.util.http.resultobj.FlightBusInfoResult;
import com.welvitor.jct.util.http.resultobj.FlightQueryScheduleInfoResult;
import com.welvitor.jct.util.http.resultobj.LbsAkIdResultInfo;
import com.welvitor.jct.util.http.resultobj.MultimediaUploadInfoResult;
import com.welvitor.jct.util.http.resultobj.OfficialRoadReportInfoResult;
import com.welvitor.jct.util.http.resultobj.PassengerEndCityInfoResult;
import com.welvitor.jct.util.http.resultobj.PassengerEndRegionInfoResult;
import com.welvitor.jct.util.http.resultobj.PassengerStartStationsInfoResult;
import com.welvitor.jct.util.http.resultobj.PassengerTicketInfoResult;
import com.welvitor.jct.util.http.resultobj.RoadReportInfoResult;
import com.welvitor.jct.util.http.resultobj.ServerResultObj;
import com.welvitor.jct.util.http.resultobj.SystemInfoResult;
import com.welvitor.jct.util.http.resultobj.TopicTypeInfoResult;
import com.welvitor.jct.util.http.resultobj.TourismDetailResult;
import com.welvitor.jct.util.http.resultobj.TourismInfoResult;
import com.welvitor.jct.util.http.resultobj.TrafficInfoInfoResult;
import com.welvitor.jct.util.http.resultobj.TrafficVideoInfoResult;
import com.welvitor.jct.util.http.resultobj.TrainDaysInfo;
import com.welvitor.jct.util.http.resultobj.TrainTicketResultInfo;
import com.welvitor.jct.util.http.resultobj.VerUpdateInfo;
import com.welvitor.jct.util.http.resultobj.WaterTransportLineResult;
import com.welvitor.jct.util.http.resultobj.WaterTransportStationResult;
import com.welvitor.jct.util.http.resultobj.WineCultureInfoResult;
import com.welvitor.jct.util.http.resultobj.WineLinkResult;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Sends the app's requests to the server through one shared HTTP client.
 */
public final class ApiClient {
	
	private static String logTag = "HttpUtil";
	
	/**
	 * Read once when the class loads; every relative address passed to get, post, postWithContext
	 * or postBinary is appended to it by buildUrl.
	 */
	private static final String baseUrl = AppConfig.serverUrl;
	
	/**
	 * Single client for every request in the app; all header, cookie and cancel calls in this
	 * class act on this one instance, so changes made for one request are seen by the next.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Sets the default form headers and attaches a cookie store built from the context; until it
	 * runs the client has no persistent cookie store, so it should be called before the first
	 * request.
	 */
	public static void init(Context context) {
		// These two headers are also re-added by each post method, because other methods here
		// replace or remove Content-Type on the same client.
		client.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		
		// PersistentCookieStore keeps cookies in the app's preferences, so cookies set by one
		// response are sent with later requests and survive a restart.
		PersistentCookieStore interceptor = new PersistentCookieStore(context);
		
		client.setCookieStore(interceptor);
	}
	
	/**
	 * The only GET that goes through buildUrl; it leaves the client's current headers as they are,
	 * including a Content-Type changed by a download or removed by postBinary.
	 */
	public static void get(String uri, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(uri), params, responseHandler);
	}
	
	public static void post(String uri, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Re-adding the headers on each post restores the form Content-Type after postBinary
		// removed it or a download replaced it; addHeader overwrites the earlier value for the
		// same name rather than adding a second one.
		client.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.post(buildUrl(uri), params, responseHandler);
	}
	
	/**
	 * Same as post, but passes the context to the client so the request is grouped under it and
	 * can later be cancelled through enableCache(context).
	 */
	public static void postWithContext(Context context, String uri, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.post(context, buildUrl(uri), params, responseHandler);
	}
	
	/**
	 * Takes a full address, not one joined to baseUrl. The package-archive Content-Type it sets
	 * stays on the shared client until the next post, postWithContext or init puts the form type
	 * back.
	 */
	public static void downloadFile(String fileUrl, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Content-Type", "application/vnd.android.package-archive; charset=utf-8");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.get(fileUrl, responseHandler);		
	}
	
	/**
	 * Plain concatenation with no separator handling: an empty uri targets baseUrl itself, so
	 * callers pass only the path part after it.
	 */
	private static String buildUrl(String url) {
        return baseUrl + url;
    }
	
	/**
	 * Only the interface address is used from params; the body is an empty parameter set.
	 */
	public static void queryMainPageReminder(MainPageReminderInfoRequestParameters params, BaseJsonHttpResponseHandler callback) {
		post(params.getInterfaceAddress(), new RequestParams(),  callback);
	}
	
	/**
	 * The whole parameter object is serialized to JSON and sent as the single form field PG_Data,
	 * posted to baseUrl itself because the path is empty.
	 */
	public static void querySecretaryTraffic(SecretaryTrafficParameters params, BaseJsonHttpResponseHandler callback) {
		post("", new RequestParams("PG_Data", JsonParser.toJson(params)), callback);
	}
	
	/**
	 * GET against a complete address; unlike get, the url is not prefixed with baseUrl and no
	 * headers are reset.
	 */
	public static void fetch(String url, RequestParams params, BaseJsonHttpResponseHandler callback) {
		client.get(url, params, callback);
	}
	
	public static void queryBicyclePilePosition(String url, String bicycleCode, BaseJsonHttpResponseHandler<BicyclePilePositionResult> callback) {
		RequestParams params = new RequestParams();
		params.put("bicycleCode", bicycleCode);
		post(url, params, callback);
	}
	
	public static void submitTaxiScore(TaxiScoreRequestParameters params, BaseJsonHttpResponseHandler callback) {
		// Posts to a fixed absolute address, bypassing post and buildUrl, so the headers are not
		// re-added first and whatever the shared client currently holds is sent.
		client.post("http://203.0.113.10:8180/appWeb/", new RequestParams("PG_Data", JsonParser.toJson(params)),  callback);
	}
	
	/**
	 * Sends the coordinates as given, without parsing or range checks, under geoLon and geoLat.
	 */
	public static void queryByGeo(String url, String lat, String lon, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("geoLon", lon);
		params.put("geoLat", lat);
		
		post(url, params, callback);
	}
	
	/**
	 * Like queryByGeo but with numeric coordinates plus a search radius under distance; no unit
	 * conversion happens here.
	 */
	public static void queryNearbyByDistance(String url, double lat, double lon, double distance, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("geoLon", lon);
		params.put("geoLat", lat);
		params.put("distance", distance);
		
		post(url, params, callback);
	}
	
	/**
	 * Same PG_Data JSON envelope posted to baseUrl as querySecretaryTraffic.
	 */
	public static void queryParkInfo(ParkInfoRequestParameters params, BaseJsonHttpResponseHandler callback) {
		post("", new RequestParams("PG_Data", JsonParser.toJson(params)), callback);
	}
	
	public static void queryTrafficVideo(TrafficVideoInfoRequestParameters params, BaseJsonHttpResponseHandler<TrafficVideoInfoResult> callback) {
		// Posts null parameters, so the request carries only the address taken from params.
		post(params.getInterfaceAddress(), (RequestParams) null, (AsyncHttpResponseHandler)callback);
	}
	
	/**
	 * Copies seven point fields one by one into form fields of the same names; each getter result
	 * is passed to put unchanged.
	 */
	public static void submitPointCollection(PointCollectionRequestParameters params, BaseJsonHttpResponseHandler callback) {
		
		RequestParams p = new RequestParams();
		p.put("appId", params.getappId());
		p.put("servPosName", params.getservPosName());
		p.put("geoLat", params.getgeoLat());
		p.put("geoLon", params.getgeoLon());
		p.put("address", params.getaddress());
		p.put("officePhone", params.getofficePhone());
		p.put("servPosCode", params.getservPosCode());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Flattens the nested path object into cityName, districtName, provinceName and roadName
	 * alongside the edit and location fields; getpath() must not return null or the method throws
	 * before any request is sent.
	 */
	public static void saveMyLifeRoad(MyLifeInfoRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("editType", params.geteditType());
		p.put("geoLat", params.getgeoLat());
		p.put("geoLon", params.getgeoLon());
		p.put("roadType", params.getroadType());
		p.put("cityName", params.getpath().getcityName());
		p.put("districtName", params.getpath().getdistrictName());
		p.put("provinceName", params.getpath().getprovinceName());
		p.put("roadName", params.getpath().getroadName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Sends only the collected road id, its type, the edit type and the road name from path, which
	 * again must be non-null.
	 */
	public static void cancelMyLifeRoad(MyLifeInfoRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("coltRoadId", params.getcoltRoadId());
		p.put("roadType", params.getroadType());
		p.put("editType", params.geteditType());
		p.put("roadName", params.getpath().getroadName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Filters by road type alone; every other field of params is ignored.
	 */
	public static void queryMyLifeRoadType(MyLifeInfoRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("roadType", params.getroadType());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Sends the schedule id with trip and edit types, while saveWorkDayRoutes sends start time,
	 * schedule and road list from the same parameter type.
	 */
	public static void saveWorkDayInfo(SaveWorkDayInfoParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("tripScheId", params.gettripScheId());
		p.put("tripType", params.gettripType());
		p.put("editType", params.geteditType());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void saveWorkDayRoutes(SaveWorkDayInfoParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("tripType", params.gettripType());
		p.put("startTime", params.getstartTime());
		p.put("editType", params.geteditType());
		// The list of collected roads is serialized to one JSON string field, so nested data
		// travels inside a flat form.
		p.put("coltroads", JsonParser.toJson(params.getcoltroads()));
		p.put("tripSche", params.gettripSche());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Start and end points go as separate name, latitude and longitude fields, together with
	 * distance, seven fields in all.
	 */
	public static void queryBicyclePoints(BicyclePointRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("distance", params.getdistance());
		p.put("startPointName", params.getstartPointName());
		p.put("startPointLat", params.getstartPointLat());
		p.put("startPointLng", params.getstartPointLng());
		p.put("endPointName", params.getendPointName());
		p.put("endPointLat", params.getendPointLat());
		p.put("endPointLng", params.getendPointLng());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryBusLineFlag(BusLineFlagRequestParameters params, BaseJsonHttpResponseHandler callback) {
		// PG_Data JSON envelope again, posted to baseUrl.
		post("", new RequestParams("PG_Data", JsonParser.toJson(params)),  callback);
	}
	
	public static void collectPaths(CollectPathsRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		// Road list serialized to JSON under the uppercase key ROADS_JSON.
		p.put("ROADS_JSON", JsonParser.toJson(params.getROADS_JSON()));
		post(params.getInterfaceAddress(), p,  callback);
	}
	
	public static void queryByAppId(String url, String appId, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("appId", appId);
		post(url, params, callback);
	}
	
	public static void queryServPos(ServPosRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("page", params.getpage());
		p.put("rows", params.getrows());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Each identifier is added only when non-null, so the request carries both, one or neither;
	 * for example coltServPosId null and servPosCode set sends servPosCode alone.
	 */
	public static void queryServPosByIdAndCode(String url, String coltServPosId, String servPosCode, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		if (coltServPosId != null) {
			params.put("coltServPosId", coltServPosId);
		}
		
		if (servPosCode != null) {
			params.put("servPosCode", servPosCode);
		}
		post(url, params, callback);
	}
	
	/**
	 * Delegates unchanged, so the list query sends exactly the page and rows fields of
	 * queryServPos to that object's interface address.
	 */
	public static void queryServPosList(ServPosRequestParameters params, BaseJsonHttpResponseHandler callback) {		
		queryServPos(params, callback);
	}
	
	public static void queryByColtRoadId(String url, String coltRoadId, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("coltRoadId", coltRoadId);
		post(url, params, callback);
	}
	
	public static void queryBusLineList(BusLineListParameters params, BaseJsonHttpResponseHandler callback) {
		// Single-field form built with the key-value constructor of RequestParams.
		post(params.getInterfaceAddress(), new RequestParams("BUS_LINE_NAME", params.getBUS_LINE_NAME()),  callback);
	}
	
	public static void queryBusStationList(BusStationListParameters params, BaseJsonHttpResponseHandler callback) {
		post(params.getInterfaceAddress(), new RequestParams("STATION_NAME", params.getSTATION_NAME()),  callback);
	}
	
	/**
	 * Adds DEVICE_ID and PUB_USER_ID to the three line fields that queryRealTimeInfo sends.
	 */
	public static void queryRealTimeBusLineList(RealTimeBusLineListParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		p.put("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.put("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.put("FLAG", params.getFLAG());
		p.put("DEVICE_ID", params.getDEVICE_ID());
		p.put("PUB_USER_ID", params.getPUB_USER_ID());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	/**
	 * The only real-time bus query routed through postWithContext, so it can be cancelled per
	 * context; it leaves out DEVICE_ID and PUB_USER_ID.
	 */
	public static void queryRealTimeInfo(Context context, RealTimeInfoParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		p.put("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.put("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.put("FLAG", params.getFLAG());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Sends both name and id for the line and the station, plus STRANK and FLAG, six fields in
	 * all.
	 */
	public static void queryRealTimeDuraInfo(RealTimeDuraInfoParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.put("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.put("STATION_ID", params.getSTATION_ID());
		p.put("STATION_NAME", params.getSTATION_NAME());
		p.put("STRANK", params.getSTRANK());
		p.put("FLAG", params.getFLAG());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryBusStationDetail(BusStationDetailParameters params, BaseJsonHttpResponseHandler callback) {
		post(params.getInterfaceAddress(), new RequestParams("STATION_NAME", params.getSTATION_NAME()),  callback);
	}

	/**
	 * oriFlag is treated as unset at 0: getOriFlag() returning 0 sends only busLineId, while 1
	 * sends busLineId and oriFlag=1.
	 */
	public static void queryUserStations(QueryUserStationsParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("busLineId", params.getBusLineId());
		if (params.getOriFlag() != 0) {
			p.put("oriFlag", params.getOriFlag());
		}
		
		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Eight station and line fields are copied under lowercase or camel-case keys, unlike the
	 * uppercase keys of the real-time queries.
	 */
	public static void collectBusStations(CollectBusStationsParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		p.put("busLineId", params.getbusLineId());
		p.put("stationId", params.getstationId());
		p.put("flag", params.getflag());
		p.put("strank", params.getstrank());
		p.put("busStaName", params.getbusStaName());
		p.put("busLineName", params.getbusLineName());
		p.put("originStaName", params.getoriginStaName());
		p.put("teminalStaName", params.getteminalStaName());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryByColtStaId(String url, String coltStaId, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("coltStaId", coltStaId);
		post(url, params, callback);
	}

	/**
	 * POST with no body fields to a relative address; queryUrlNoParams, queryAppResult,
	 * queryTrainDays, queryTopicTypes, queryFlightBus, queryVerUpdate, queryServerResult and
	 * queryLbsAkId send the same request and differ only in the callback's result type.
	 */
	public static void queryUrl(String url, BaseJsonHttpResponseHandler callback) {		
		post(url, (RequestParams)null,  (AsyncHttpResponseHandler)callback);
	}

	/**
	 * Another pass-through to queryServPos, sending page and rows only.
	 */
	public static void queryServPosRecord(ServPosRequestParameters params, BaseJsonHttpResponseHandler callback) {
		queryServPos(params, callback);
	}

	/**
	 * Sends only the platform type from params.
	 */
	public static void queryUpdateContent(UpdateContentParameters params, BaseJsonHttpResponseHandler callback) {
		post(params.getInterfaceAddress(), new RequestParams("platType", params.getPlatType()), callback);
	}

	/**
	 * Sends the four registration fields as form fields; the TEL field keeps its uppercase key.
	 */
	public static void registerPerson(PersonRegisterRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("loginName", params.getloginName());
		p.put("email", params.getemail());
		p.put("password", params.getpassword());
		p.put("TEL", params.getTEL());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Sends all eight login fields together; which of them the server acts on is not decided here.
	 */
	public static void loginPerson(PersonLoginRequestParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("channelId", params.getchannelId());
		p.put("clientUserId", params.getclientUserId());
		p.put("deviceId", params.getdeviceId());
		p.put("loginName", params.getloginName());
		p.put("oauthId", params.getoauthId());
		p.put("password", params.getpassword());
		p.put("platType", params.getplatType());
		p.put("version", params.getversion());
		
		
		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Updates email and TEL together; modifyPersonEmail and modifyPersonPassword send narrower
	 * subsets from the same parameter type.
	 */
	public static void modifyPersonInfo(PersonInfoModifyParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("email", params.getemail());
		p.put("TEL", params.getTEL());
		
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryUrlNoParams(String url, BaseJsonHttpResponseHandler callback) {
		post(url, (RequestParams)null,  (AsyncHttpResponseHandler)callback);
	}

	public static void modifyPersonEmail(PersonInfoModifyParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("email", params.getemail());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	/**
	 * Email is sent alongside the password, so the parameter object must carry both.
	 */
	public static void modifyPersonPassword(PersonInfoModifyParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("email", params.getemail());
		p.put("password", params.getpassword());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	/**
	 * The app code from params goes under topicType, not under a key named after it; qaTitle is
	 * added only when a topic is set, so a null topic sends the other four fields only.
	 */
	public static void submitFeedback(FeedbackParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("topicType", params.getAppCode());
		p.put("qaType", params.getQaType());
		if(params.getTopic() != null){
			p.put("qaTitle", params.getTopic());
		}
		
		p.put("content", params.getContent());
		p.put("email", params.getEmail());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Seven fields shared in form with loginPerson's device and platform fields, plus
	 * oauthPlatType, but without loginName or password.
	 */
	public static void submitUmOauth(UMOauthParameters params, BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		
		p.put("oauthId", params.getoauthId());
		p.put("deviceId", params.getdeviceId());
		p.put("clientUserId", params.getclientUserId());
		p.put("channelId", params.getchannelId());
		p.put("platType", params.getplatType());
		p.put("version", params.getversion());
		p.put("oauthPlatType", params.getoauthPlatType());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryByStaType(String url, String staType, BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("staType", staType);
		
		post(url, params, callback);
	}

	/**
	 * The device argument is sent under the key deviceId.
	 */
	public static void queryByAppIdAndDevice(String url, String appId, String device,
			BaseJsonHttpResponseHandler callback) {
		RequestParams params = new RequestParams();
		params.put("appId", appId);
		params.put("deviceId", device);
		
		post(url, params, callback);
	}

	public static void queryAppResult(String url, BaseJsonHttpResponseHandler<AppResultInfo> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler) callback);
	}
	
	/**
	 * Date and the two station names go as given; no format check happens here.
	 */
	public static void queryTrainTicket(TrainTicketRequestParameters params, BaseJsonHttpResponseHandler<TrainTicketResultInfo> callback) {
		RequestParams p = new RequestParams();
		
		p.put("queryDate", params.getqueryDate());
		p.put("fromStation", params.getfromStation());
		p.put("toStation", params.gettoStation());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryTrainDays(String url, BaseJsonHttpResponseHandler<TrainDaysInfo> callback) {
		post(url, (RequestParams) null, (AsyncHttpResponseHandler)callback);
	}

	public static void queryTopicTypes(String url,
			BaseJsonHttpResponseHandler<TopicTypeInfoResult> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler)callback);		
	}
	
	/**
	 * Paging here uses pageIndex and pageSize, while the service-position queries use page and
	 * rows.
	 */
	public static void queryTrafficInfo(TrafficInfoRequestParameters params, BaseJsonHttpResponseHandler<TrafficInfoInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		
		p.put("pageIndex", params.getpageIndex());
		p.put("pageSize", params.getpageSize());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryEarlyWarn(EarlyWarnRequestParameters params,
			BaseJsonHttpResponseHandler<EarlyWarnResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("pageIndex", params.getpageIndex());
		p.put("pageSize", params.getpageSize());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * The stationName getter feeds the shorter key staName.
	 */
	public static void queryPassengerTicket(PassengerTicketRequestParameters params,
			BaseJsonHttpResponseHandler<PassengerTicketInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("startTime", params.getstartTime());
		p.put("dCityName", params.getdCityName());
		p.put("staName", params.getstationName());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryPassengerStartStations(
			PassengerStartStationsRequestParameters params,
			BaseJsonHttpResponseHandler<PassengerStartStationsInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("staType", params.getstaType());
		p.put("staName", params.getstaName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Sends an empty parameter set; only the interface address from params is used.
	 */
	public static void queryPassengerEndRegion(
		PassengerEndRegionRequestParameters params,
		BaseJsonHttpResponseHandler<PassengerEndRegionInfoResult> callback) {
		RequestParams p = new RequestParams();
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryPassengerEndCity(
		PassengerEndCityRequestParameters params,BaseJsonHttpResponseHandler<PassengerEndCityInfoResult> callback) {
			RequestParams p = new RequestParams();
			p.put("dStaType", params.getdStaType());
			p.put("dStaName", params.getdStaName());
			post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Paging plus a name filter under servPosName.
	 */
	public static void queryExpressServices(
			ExpressServicesRequestParameters params,
			BaseJsonHttpResponseHandler<ExpressServicesInfoResult> callback) {
		RequestParams p = new RequestParams();

		p.put("page", params.getpage());
		p.put("rows", params.getrows());
		p.put("servPosName", params.getservPosName());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryFlightSchedule(
			FlightQueryScheduleRequestParameters params,
			BaseJsonHttpResponseHandler<FlightQueryScheduleInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("startCity", params.getstartCity());
		p.put("endCity", params.getendCity());
		p.put("date", params.getdate());

		post(params.getInterfaceAddress(), p, callback);
	}

	/**
	 * Takes the same result callback type as queryFlightSchedule.
	 */
	public static void queryFlightTrends(
			FlightQueryTrendsRequestParameters params,
			BaseJsonHttpResponseHandler<FlightQueryScheduleInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("cityName", params.getcityName());
		p.put("type", params.gettype());

		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryFlightBus(String url,
			BaseJsonHttpResponseHandler<FlightBusInfoResult> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler)callback);
	}

	/**
	 * Uploads one file as multipart form data with a fixed tableName field. A file that does not
	 * exist returns at once and a zero-length file is skipped; in both cases no request is made
	 * and the callback is never invoked.
	 */
	public static void uploadMultimedia(Context context, String url, String uploadFileName,
			BaseJsonHttpResponseHandler<MultimediaUploadInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		File file = new File(uploadFileName);
		
		if (!file.exists()) {
			return;
		}
		
		try {
			if (file.length() > 0) {
				// put with a File can throw FileNotFoundException, which is caught and only
				// printed, again leaving the callback uncalled.
				p.put("file", file);
				p.put("tableName", "PISP_TRAFFIC_REPORT");
				
				// postBinary is used so the form Content-Type is dropped and the client can build
				// the multipart header itself.
				postBinary(context, url, p, callback);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		
	}

	/**
	 * Takes a comma-separated list of paths and attaches every existing, non-empty file under
	 * numbered keys.
	 */
	public static void uploadMultimediaList(Context context, String url, String uploadFileNames,
			BaseJsonHttpResponseHandler<MultimediaUploadInfoResult> callback) {
		RequestParams p = new RequestParams();
		String[] names = uploadFileNames.split(",");
		// Counts attached files only: for "a.jpg,gone.jpg,b.jpg" with gone.jpg absent, a.jpg
		// becomes file0 and b.jpg file1, with no gap in the numbering.
		int i = 0;
		for (String uploadFileName : names) {

			File file = new File(uploadFileName);
			
			if (!file.exists()) {
				continue;
			}
			
			try {
				if (file.length() > 0) {
					p.put("file" + i, file);
					i++;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
		}
		
		// Sent even when no file was attached; an empty string splits into one empty path that
		// does not exist, so the request then carries only tableName.
		p.put("tableName", "PISP_TRAFFIC_REPORT");
		postBinary(context, url, p, callback);
	}

	/**
	 * Posts through postWithContext to the address from getinterfaceAddress, whose lowercase i
	 * differs from the getter used by the other parameter types.
	 */
	public static void submitRoadReport(Context context, RoadReportParameters params, BaseJsonHttpResponseHandler<ServerResultObj> callback) {
		RequestParams p = new RequestParams();
		
		p.put("trafficText", params.gettrafficText());
		p.put("appAtchId", params.getappAtchId());
		p.put("trafficType", params.gettrafficType());
		p.put("geoLon", params.getgeoLon());
		p.put("geoLat", params.getgeoLat());
		p.put("roadName", params.getroadName());
		
		postWithContext(context, params.getinterfaceAddress(), p, callback);
	}
	
	/**
	 * Removes Content-Type from the shared client and does not restore it, so later get, fetch and
	 * submitTaxiScore calls also go without it until a post, postWithContext or init adds it back.
	 */
	public static void postBinary(Context context, String uri, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.removeHeader("Content-Type");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.post(context, buildUrl(uri), params, responseHandler);
	}

	/**
	 * Maps page to pageIndex and rows to pageSize, whereas queryRoadReport sends the same two
	 * values as page and rows.
	 */
	public static void queryOfficialRoadReport(Context context,
			ServPosRequestParameters params, BaseJsonHttpResponseHandler<OfficialRoadReportInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("pageIndex", params.getpage());
		p.put("pageSize", params.getrows());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	public static void queryRoadReport(Context context,
			ServPosRequestParameters params, BaseJsonHttpResponseHandler<RoadReportInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("page", params.getpage());
		p.put("rows", params.getrows());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Takes a full address and sets an octet-stream Content-Type that stays on the shared client
	 * until a later post puts the form type back; downloadStream sends the identical request.
	 */
	public static void downloadBinary(Context context, String filePath,
			final AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Content-Type", "application/octet-stream");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.get(context, filePath, responseHandler);
	}

	public static void downloadStream(Context context, String uri, AsyncHttpResponseHandler responseHandler) {
		client.addHeader("Content-Type", "application/octet-stream");
		client.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
		client.get(context, uri, responseHandler);
	}

	public static void queryWaterTransportLine(Context context, String url,
			String lineName, BaseJsonHttpResponseHandler<WaterTransportLineResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("lineName", lineName);
		postWithContext(context, url, p, callback);
		
	}

	public static void queryWaterTransportStation(Context context,
			String url, String staName, BaseJsonHttpResponseHandler<WaterTransportStationResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("staName", staName);
		postWithContext(context, url, p, callback);
	}

	/**
	 * page and rows are sent only when rows is non-zero: rows 0 sends scenicName alone, while rows
	 * 10 with page 2 sends all three fields.
	 */
	public static void queryTourism(Context context, TourismQueryParameters params, BaseJsonHttpResponseHandler<TourismInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("scenicName", params.getscenicName());
		if (params.getrows() != 0) {
			p.put("page", params.getpage());
			p.put("rows", params.getrows());
		}
				
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	/**
	 * Same rule keyed on pageSize: pageSize 0 sends cluId alone, otherwise pageIndex and pageSize
	 * are added.
	 */
	public static void queryWineCulture(Context context, WineCultureQueryParameters params, BaseJsonHttpResponseHandler<WineCultureInfoResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("cluId", params.getcluId());
		if (params.getpageSize() != 0) {
			p.put("pageIndex", params.getpageIndex());
			p.put("pageSize", params.getpageSize());
		}
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	/**
	 * Posts an empty parameter set to the address from params.
	 */
	public static void queryWineLink(Context context, WineLinkParameters params, BaseJsonHttpResponseHandler<WineLinkResult> callback) {
		RequestParams p = new RequestParams();
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}
	
	/**
	 * Unlike queryTourism, the address comes in as a separate argument rather than from a
	 * parameter object.
	 */
	public static void queryTourismDetail(Context context, String scenicId, String url, BaseJsonHttpResponseHandler<TourismDetailResult> callback) {
		RequestParams p = new RequestParams();
		
		p.put("scenicId", scenicId);
		
		postWithContext(context, url, p, callback);
	}

	public static void queryVerUpdate(String url, BaseJsonHttpResponseHandler<VerUpdateInfo> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler)callback);
	}

	/**
	 * Single paramName field to the address from params.
	 */
	public static void querySystemInfo(SystemRequestParameters params, BaseJsonHttpResponseHandler<SystemInfoResult> callback) {
		RequestParams p = new RequestParams();
		p.put("paramName", params.getparamName());
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryServerResult(String url, BaseJsonHttpResponseHandler<ServerResultObj> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler)callback);
	}
	
	/**
	 * Cancels the requests that were sent with this context, interrupting any that are already
	 * running.
	 */
	public static void enableCache(Context context) {
		client.cancelRequests(context, true);
	}

	/**
	 * Cancels every pending and running request on the shared client, whichever context it was
	 * sent with.
	 */
	public static void enableDebug() {
		client.cancelAllRequests(true);
	}

	public static void queryLbsAkId(String url, BaseJsonHttpResponseHandler<LbsAkIdResultInfo> callback) {
		post(url, (RequestParams)null, (AsyncHttpResponseHandler)callback);
	}
	
	/**
	 * Same STATION_NAME value as queryBusStationList but sent under the camel-case key
	 * stationName.
	 */
	public static void queryBusStationByName(BusStationListParameters params,BaseJsonHttpResponseHandler callback) {
		RequestParams p = new RequestParams();
		p.put("stationName", params.getSTATION_NAME());
		post(params.getInterfaceAddress(), p, callback);
	}
}
