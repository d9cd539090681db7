package com.welvitor.jct.util.http;

import android.content.Context;

import com.a.a.a.a_2;
import com.a.a.a.ag;
import com.a.a.a.ak;
import com.a.a.a.g;
import com.a.a.a.k;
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
	
	private static final String baseUrl = AppConfig.serverUrl;
	
	private static a_2 client = new a_2();
	
	public static void init(Context context) {
		client.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		
		ag interceptor = new ag(context);
		
		client.a(interceptor);
	}
	
	public static void get(String uri, ak params, g responseHandler) {
		client.b(buildUrl(uri), params, responseHandler);
	}
	
	public static void post(String uri, ak params, g responseHandler) {
		client.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.c(buildUrl(uri), params, responseHandler);
	}
	
	public static void postWithContext(Context context, String uri, ak params, g responseHandler) {
		client.a("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.c(context, buildUrl(uri), params, responseHandler);
	}
	
	public static void downloadFile(String fileUrl, g responseHandler) {
		client.a("Content-Type", "application/vnd.android.package-archive; charset=utf-8");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.b(fileUrl, responseHandler);		
	}
	
	private static String buildUrl(String url) {
        return baseUrl + url;
    }
	
	public static void queryMainPageReminder(MainPageReminderInfoRequestParameters params, k callback) {
		post(params.getInterfaceAddress(), new ak(),  callback);
	}
	
	public static void querySecretaryTraffic(SecretaryTrafficParameters params, k callback) {
		post("", new ak("PG_Data", JsonParser.toJson(params)), callback);
	}
	
	public static void fetch(String url, ak params, k callback) {
		client.b(url, params, callback);
	}
	
	public static void queryBicyclePilePosition(String url, String bicycleCode, k<BicyclePilePositionResult> callback) {
		ak params = new ak();
		params.a("bicycleCode", bicycleCode);
		post(url, params, callback);
	}
	
	public static void submitTaxiScore(TaxiScoreRequestParameters params, k callback) {
		client.c("http://203.0.113.10:8180/appWeb/", new ak("PG_Data", JsonParser.toJson(params)),  callback);
	}
	
	public static void queryByGeo(String url, String lat, String lon, k callback) {
		ak params = new ak();
		params.a("geoLon", lon);
		params.a("geoLat", lat);
		
		post(url, params, callback);
	}
	
	public static void queryNearbyByDistance(String url, double lat, double lon, double distance, k callback) {
		ak params = new ak();
		params.a("geoLon", lon);
		params.a("geoLat", lat);
		params.a("distance", distance);
		
		post(url, params, callback);
	}
	
	public static void queryParkInfo(ParkInfoRequestParameters params, k callback) {
		post("", new ak("PG_Data", JsonParser.toJson(params)), callback);
	}
	
	public static void queryTrafficVideo(TrafficVideoInfoRequestParameters params, k<TrafficVideoInfoResult> callback) {
		post(params.getInterfaceAddress(), (ak) null, (g)callback);
	}
	
	public static void submitPointCollection(PointCollectionRequestParameters params, k callback) {
		
		ak p = new ak();
		p.a("appId", params.getappId());
		p.a("servPosName", params.getservPosName());
		p.a("geoLat", params.getgeoLat());
		p.a("geoLon", params.getgeoLon());
		p.a("address", params.getaddress());
		p.a("officePhone", params.getofficePhone());
		p.a("servPosCode", params.getservPosCode());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void saveMyLifeRoad(MyLifeInfoRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("editType", params.geteditType());
		p.a("geoLat", params.getgeoLat());
		p.a("geoLon", params.getgeoLon());
		p.a("roadType", params.getroadType());
		p.a("cityName", params.getpath().getcityName());
		p.a("districtName", params.getpath().getdistrictName());
		p.a("provinceName", params.getpath().getprovinceName());
		p.a("roadName", params.getpath().getroadName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void cancelMyLifeRoad(MyLifeInfoRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("coltRoadId", params.getcoltRoadId());
		p.a("roadType", params.getroadType());
		p.a("editType", params.geteditType());
		p.a("roadName", params.getpath().getroadName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryMyLifeRoadType(MyLifeInfoRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("roadType", params.getroadType());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void saveWorkDayInfo(SaveWorkDayInfoParameters params, k callback) {
		ak p = new ak();
		
		p.a("tripScheId", params.gettripScheId());
		p.a("tripType", params.gettripType());
		p.a("editType", params.geteditType());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void saveWorkDayRoutes(SaveWorkDayInfoParameters params, k callback) {
		ak p = new ak();
		
		p.a("tripType", params.gettripType());
		p.a("startTime", params.getstartTime());
		p.a("editType", params.geteditType());
		p.a("coltroads", JsonParser.toJson(params.getcoltroads()));
		p.a("tripSche", params.gettripSche());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryBicyclePoints(BicyclePointRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("distance", params.getdistance());
		p.a("startPointName", params.getstartPointName());
		p.a("startPointLat", params.getstartPointLat());
		p.a("startPointLng", params.getstartPointLng());
		p.a("endPointName", params.getendPointName());
		p.a("endPointLat", params.getendPointLat());
		p.a("endPointLng", params.getendPointLng());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryBusLineFlag(BusLineFlagRequestParameters params, k callback) {
		post("", new ak("PG_Data", JsonParser.toJson(params)),  callback);
	}
	
	public static void collectPaths(CollectPathsRequestParameters params, k callback) {
		ak p = new ak();
		p.a("ROADS_JSON", JsonParser.toJson(params.getROADS_JSON()));
		post(params.getInterfaceAddress(), p,  callback);
	}
	
	public static void queryByAppId(String url, String appId, k callback) {
		ak params = new ak();
		params.a("appId", appId);
		post(url, params, callback);
	}
	
	public static void queryServPos(ServPosRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("page", params.getpage());
		p.a("rows", params.getrows());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryServPosByIdAndCode(String url, String coltServPosId, String servPosCode, k callback) {
		ak params = new ak();
		if (coltServPosId != null) {
			params.a("coltServPosId", coltServPosId);
		}
		
		if (servPosCode != null) {
			params.a("servPosCode", servPosCode);
		}
		post(url, params, callback);
	}
	
	public static void queryServPosList(ServPosRequestParameters params, k callback) {		
		queryServPos(params, callback);
	}
	
	public static void queryByColtRoadId(String url, String coltRoadId, k callback) {
		ak params = new ak();
		params.a("coltRoadId", coltRoadId);
		post(url, params, callback);
	}
	
	public static void queryBusLineList(BusLineListParameters params, k callback) {
		post(params.getInterfaceAddress(), new ak("BUS_LINE_NAME", params.getBUS_LINE_NAME()),  callback);
	}
	
	public static void queryBusStationList(BusStationListParameters params, k callback) {
		post(params.getInterfaceAddress(), new ak("STATION_NAME", params.getSTATION_NAME()),  callback);
	}
	
	public static void queryRealTimeBusLineList(RealTimeBusLineListParameters params, k callback) {
		ak p = new ak();
		p.a("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.a("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.a("FLAG", params.getFLAG());
		p.a("DEVICE_ID", params.getDEVICE_ID());
		p.a("PUB_USER_ID", params.getPUB_USER_ID());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryRealTimeInfo(Context context, RealTimeInfoParameters params, k callback) {
		ak p = new ak();
		p.a("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.a("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.a("FLAG", params.getFLAG());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}

	public static void queryRealTimeDuraInfo(RealTimeDuraInfoParameters params, k callback) {
		ak p = new ak();
		
		p.a("BUS_LINE_NAME", params.getBUS_LINE_NAME());
		p.a("BUS_LINE_ID", params.getBUS_LINE_ID());
		p.a("STATION_ID", params.getSTATION_ID());
		p.a("STATION_NAME", params.getSTATION_NAME());
		p.a("STRANK", params.getSTRANK());
		p.a("FLAG", params.getFLAG());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryBusStationDetail(BusStationDetailParameters params, k callback) {
		post(params.getInterfaceAddress(), new ak("STATION_NAME", params.getSTATION_NAME()),  callback);
	}

	public static void queryUserStations(QueryUserStationsParameters params, k callback) {
		ak p = new ak();
		
		p.a("busLineId", params.getBusLineId());
		if (params.getOriFlag() != 0) {
			p.a("oriFlag", params.getOriFlag());
		}
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void collectBusStations(CollectBusStationsParameters params, k callback) {
		ak p = new ak();
		p.a("busLineId", params.getbusLineId());
		p.a("stationId", params.getstationId());
		p.a("flag", params.getflag());
		p.a("strank", params.getstrank());
		p.a("busStaName", params.getbusStaName());
		p.a("busLineName", params.getbusLineName());
		p.a("originStaName", params.getoriginStaName());
		p.a("teminalStaName", params.getteminalStaName());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryByColtStaId(String url, String coltStaId, k callback) {
		ak params = new ak();
		params.a("coltStaId", coltStaId);
		post(url, params, callback);
	}

	public static void queryUrl(String url, k callback) {		
		post(url, (ak)null,  (g)callback);
	}

	public static void queryServPosRecord(ServPosRequestParameters params, k callback) {
		queryServPos(params, callback);
	}

	public static void queryUpdateContent(UpdateContentParameters params, k callback) {
		post(params.getInterfaceAddress(), new ak("platType", params.getPlatType()), callback);
	}

	public static void registerPerson(PersonRegisterRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("loginName", params.getloginName());
		p.a("email", params.getemail());
		p.a("password", params.getpassword());
		p.a("TEL", params.getTEL());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void loginPerson(PersonLoginRequestParameters params, k callback) {
		ak p = new ak();
		
		p.a("channelId", params.getchannelId());
		p.a("clientUserId", params.getclientUserId());
		p.a("deviceId", params.getdeviceId());
		p.a("loginName", params.getloginName());
		p.a("oauthId", params.getoauthId());
		p.a("password", params.getpassword());
		p.a("platType", params.getplatType());
		p.a("version", params.getversion());
		
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void modifyPersonInfo(PersonInfoModifyParameters params, k callback) {
		ak p = new ak();
		
		p.a("email", params.getemail());
		p.a("TEL", params.getTEL());
		
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void queryUrlNoParams(String url, k callback) {
		post(url, (ak)null,  (g)callback);
	}

	public static void modifyPersonEmail(PersonInfoModifyParameters params, k callback) {
		ak p = new ak();
		
		p.a("email", params.getemail());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void modifyPersonPassword(PersonInfoModifyParameters params, k callback) {
		ak p = new ak();
		
		p.a("email", params.getemail());
		p.a("password", params.getpassword());
		
		post(params.getInterfaceAddress(), p,  callback);
	}

	public static void submitFeedback(FeedbackParameters params, k callback) {
		ak p = new ak();
		
		p.a("topicType", params.getAppCode());
		p.a("qaType", params.getQaType());
		if(params.getTopic() != null){
			p.a("qaTitle", params.getTopic());
		}
		
		p.a("content", params.getContent());
		p.a("email", params.getEmail());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void submitUmOauth(UMOauthParameters params, k callback) {
		ak p = new ak();
		
		p.a("oauthId", params.getoauthId());
		p.a("deviceId", params.getdeviceId());
		p.a("clientUserId", params.getclientUserId());
		p.a("channelId", params.getchannelId());
		p.a("platType", params.getplatType());
		p.a("version", params.getversion());
		p.a("oauthPlatType", params.getoauthPlatType());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryByStaType(String url, String staType, k callback) {
		ak params = new ak();
		params.a("staType", staType);
		
		post(url, params, callback);
	}

	public static void queryByAppIdAndDevice(String url, String appId, String device,
			k callback) {
		ak params = new ak();
		params.a("appId", appId);
		params.a("deviceId", device);
		
		post(url, params, callback);
	}

	public static void queryAppResult(String url, k<AppResultInfo> callback) {
		post(url, (ak)null, (g) callback);
	}
	
	public static void queryTrainTicket(TrainTicketRequestParameters params, k<TrainTicketResultInfo> callback) {
		ak p = new ak();
		
		p.a("queryDate", params.getqueryDate());
		p.a("fromStation", params.getfromStation());
		p.a("toStation", params.gettoStation());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryTrainDays(String url, k<TrainDaysInfo> callback) {
		post(url, (ak) null, (g)callback);
	}

	public static void queryTopicTypes(String url,
			k<TopicTypeInfoResult> callback) {
		post(url, (ak)null, (g)callback);		
	}
	
	public static void queryTrafficInfo(TrafficInfoRequestParameters params, k<TrafficInfoInfoResult> callback) {
		ak p = new ak();
		
		
		p.a("pageIndex", params.getpageIndex());
		p.a("pageSize", params.getpageSize());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryEarlyWarn(EarlyWarnRequestParameters params,
			k<EarlyWarnResult> callback) {
		ak p = new ak();
		
		p.a("pageIndex", params.getpageIndex());
		p.a("pageSize", params.getpageSize());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryPassengerTicket(PassengerTicketRequestParameters params,
			k<PassengerTicketInfoResult> callback) {
		ak p = new ak();
		
		p.a("startTime", params.getstartTime());
		p.a("dCityName", params.getdCityName());
		p.a("staName", params.getstationName());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryPassengerStartStations(
			PassengerStartStationsRequestParameters params,
			k<PassengerStartStationsInfoResult> callback) {
		ak p = new ak();
		
		p.a("staType", params.getstaType());
		p.a("staName", params.getstaName());
		
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryPassengerEndRegion(
		PassengerEndRegionRequestParameters params,
		k<PassengerEndRegionInfoResult> callback) {
		ak p = new ak();
		post(params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryPassengerEndCity(
		PassengerEndCityRequestParameters params,k<PassengerEndCityInfoResult> callback) {
			ak p = new ak();
			p.a("dStaType", params.getdStaType());
			p.a("dStaName", params.getdStaName());
			post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryExpressServices(
			ExpressServicesRequestParameters params,
			k<ExpressServicesInfoResult> callback) {
		ak p = new ak();

		p.a("page", params.getpage());
		p.a("rows", params.getrows());
		p.a("servPosName", params.getservPosName());
		
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryFlightSchedule(
			FlightQueryScheduleRequestParameters params,
			k<FlightQueryScheduleInfoResult> callback) {
		ak p = new ak();
		
		p.a("startCity", params.getstartCity());
		p.a("endCity", params.getendCity());
		p.a("date", params.getdate());

		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryFlightTrends(
			FlightQueryTrendsRequestParameters params,
			k<FlightQueryScheduleInfoResult> callback) {
		ak p = new ak();
		
		p.a("cityName", params.getcityName());
		p.a("type", params.gettype());

		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryFlightBus(String url,
			k<FlightBusInfoResult> callback) {
		post(url, (ak)null, (g)callback);
	}

	public static void uploadMultimedia(Context context, String url, String uploadFileName,
			k<MultimediaUploadInfoResult> callback) {
		ak p = new ak();
		
		File file = new File(uploadFileName);
		
		if (!file.exists()) {
			return;
		}
		
		try {
			if (file.length() > 0) {
				p.a("file", file);
				p.a("tableName", "PISP_TRAFFIC_REPORT");
				
				postBinary(context, url, p, callback);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		
	}

	public static void uploadMultimediaList(Context context, String url, String uploadFileNames,
			k<MultimediaUploadInfoResult> callback) {
		ak p = new ak();
		String[] names = uploadFileNames.split(",");
		int i = 0;
		for (String uploadFileName : names) {

			File file = new File(uploadFileName);
			
			if (!file.exists()) {
				continue;
			}
			
			try {
				if (file.length() > 0) {
					p.a("file" + i, file);
					i++;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} 
		}
		
		p.a("tableName", "PISP_TRAFFIC_REPORT");
		postBinary(context, url, p, callback);
	}

	public static void submitRoadReport(Context context, RoadReportParameters params, k<ServerResultObj> callback) {
		ak p = new ak();
		
		p.a("trafficText", params.gettrafficText());
		p.a("appAtchId", params.getappAtchId());
		p.a("trafficType", params.gettrafficType());
		p.a("geoLon", params.getgeoLon());
		p.a("geoLat", params.getgeoLat());
		p.a("roadName", params.getroadName());
		
		postWithContext(context, params.getinterfaceAddress(), p, callback);
	}
	
	public static void postBinary(Context context, String uri, ak params, g responseHandler) {
		client.a("Content-Type", "application/octet-stream");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.c(context, buildUrl(uri), params, responseHandler);
	}

	public static void queryOfficialRoadReport(Context context,
			ServPosRequestParameters params, k<OfficialRoadReportInfoResult> callback) {
		ak p = new ak();
		
		p.a("pageIndex", params.getpage());
		p.a("pageSize", params.getrows());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	public static void queryRoadReport(Context context,
			ServPosRequestParameters params, k<RoadReportInfoResult> callback) {
		ak p = new ak();
		
		p.a("page", params.getpage());
		p.a("rows", params.getrows());
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}
	
	public static void downloadBinary(Context context, String filePath,
			final g responseHandler) {
		client.a("Content-Type", "application/octet-stream");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.b(context, filePath, responseHandler);
	}

	public static void downloadStream(Context context, String uri, g responseHandler) {
		client.a("Content-Type", "application/octet-stream");
		client.a("Accept-Language", "zh-cn,zh;q=0.5");
		client.b(context, uri, responseHandler);
	}

	public static void queryWaterTransportLine(Context context, String url,
			String lineName, k<WaterTransportLineResult> callback) {
		ak p = new ak();
		
		p.a("lineName", lineName);
		postWithContext(context, url, p, callback);
		
	}

	public static void queryWaterTransportStation(Context context,
			String url, String staName, k<WaterTransportStationResult> callback) {
		ak p = new ak();
		
		p.a("staName", staName);
		postWithContext(context, url, p, callback);
	}

	public static void queryTourism(Context context, TourismQueryParameters params, k<TourismInfoResult> callback) {
		ak p = new ak();
		
		p.a("scenicName", params.getscenicName());
		if (params.getrows() != 0) {
			p.a("page", params.getpage());
			p.a("rows", params.getrows());
		}
				
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	public static void queryWineCulture(Context context, WineCultureQueryParameters params, k<WineCultureInfoResult> callback) {
		ak p = new ak();
		
		p.a("cluId", params.getcluId());
		if (params.getpageSize() != 0) {
			p.a("pageIndex", params.getpageIndex());
			p.a("pageSize", params.getpageSize());
		}
		postWithContext(context, params.getInterfaceAddress(), p, callback);		
	}

	public static void queryWineLink(Context context, WineLinkParameters params, k<WineLinkResult> callback) {
		ak p = new ak();
		
		postWithContext(context, params.getInterfaceAddress(), p, callback);
	}
	
	public static void queryTourismDetail(Context context, String scenicId, String url, k<TourismDetailResult> callback) {
		ak p = new ak();
		
		p.a("scenicId", scenicId);
		
		postWithContext(context, url, p, callback);
	}

	public static void queryVerUpdate(String url, k<VerUpdateInfo> callback) {
		post(url, (ak)null, (g)callback);
	}

	public static void querySystemInfo(SystemRequestParameters params, k<SystemInfoResult> callback) {
		ak p = new ak();
		p.a("paramName", params.getparamName());
		post(params.getInterfaceAddress(), p, callback);
	}

	public static void queryServerResult(String url, k<ServerResultObj> callback) {
		post(url, (ak)null, (g)callback);
	}
	
	public static void enableCache(Context context) {
		client.a(context, true);
	}

	public static void enableDebug() {
		client.c(true);
	}

	public static void queryLbsAkId(String url, k<LbsAkIdResultInfo> callback) {
		post(url, (ak)null, (g)callback);
	}
	
	public static void queryBusStationByName(BusStationListParameters params,k callback) {
		ak p = new ak();
		p.a("stationName", params.getSTATION_NAME());
		post(params.getInterfaceAddress(), p, callback);
	}
}
