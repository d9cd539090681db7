/*
 * Process-wide holder for one database handle and a cache of table-access objects. The caller must
 * call setContext and setDatabase before any getter, because each DAO captures both values when it
 * is first built and keeps them. Each getter creates its DAO on first use and returns the same
 * instance afterward. close closes the handle and drops every cached DAO, so after a new
 * setDatabase the getters build fresh ones.
 */
package com.welvitor.jct.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager{
	
	private static DatabaseManager instance;
	private Context context;
	private SQLiteDatabase database;
	
	/** 功能管理表 **/
	private FunctionsDao functionsDao;
	/** 推送消息表 **/
	private PushMessageDao pushMessageDao;
	/** 公交线路历史表 */
	private BusLineHistoryDao busLineHistoryDao;
	/** 公交车站历史表 */
	private BusStationHistoryDao busStationHistoryDao;
	/** 换乘方案历史表 */
	private BusTransferHistoryDao busTransferHistoryDao;
	/** 便民服务历史表 */
	private ConvenienceHistoryDao convenienceHistoryDao;
	/** 停车场历史表 */
	private ParkingHistoryDao parkingHistoryDao;
	/** 公交-驾车家和公司历史表 */
	private HomeCompanyDao homeCompanyDao;
    /** 公共交通换乘方案历史表**/
	private PublicTrafficHistoryDao publicTrafficHistoryDao;
    /** 驾车方案历史表**/
	private SelfDrivingHistoryDao selfDrivingHistoryDao;
    /** 存储全国城市的操作对象**/
    private CityDao cityDao;
    /** 存储全国火车站的操作对象**/
    private TrainCityDao trainCityDao;
    /** 存储乘车路线的操作对象**/
    private PassengerRouteDao passengerRouteDao;
    /** 航班查询支持的城市**/
    private AirQueryCityDao airQueryCityDao;

    /**
     * Singleton
     */
    private DatabaseManager() {}
    
	/**
	 * Creates the single instance on the first call and returns it on every later call.
	 */
	public static DatabaseManager getInstance() {
		if (instance == null) {
			instance = new DatabaseManager();
		}
		return instance;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * Replacing the handle here does not reset DAOs already cached, which keep the earlier handle
	 * until close.
	 */
	public void setDatabase(SQLiteDatabase database){
		this.database = database;
	}
    
    /**
     * Reports only whether a handle has been set, not whether SQLite still has it open.
     */
    public boolean isOpen(){
    	return database != null;
    }
	
	/**
	 * Does nothing when no handle is set; in that case DAOs built earlier stay cached.
	 */
	public void close(){
		if (database != null) {
			database.close();
			database = null;
			functionsDao = null;
			pushMessageDao = null;
			busLineHistoryDao = null;
			busStationHistoryDao = null;
			busTransferHistoryDao = null;
			convenienceHistoryDao = null;
			parkingHistoryDao = null;
			homeCompanyDao = null;
			publicTrafficHistoryDao = null;
			selfDrivingHistoryDao = null;
			cityDao = null;
			trainCityDao = null;
			passengerRouteDao = null;
			// Each of the fourteen cached DAO fields is cleared here. A DAO field added to this
			// class must be cleared too, or it keeps the closed handle.
			airQueryCityDao = null;
		}
	}
	
	/**
	 * Built with whatever context and database are set at this moment. Calling it before
	 * setDatabase caches a DAO holding null.
	 */
	public FunctionsDao getFunctionsDao(){
		if (functionsDao == null) {
			functionsDao = new FunctionsDao(context, database);
		}
		return functionsDao;
	}
	
	public PushMessageDao getPushMessageDao(){
		if (pushMessageDao == null) {
			pushMessageDao = new PushMessageDao(context, database);
		}
		return pushMessageDao;
	}

	public BusLineHistoryDao getBusLineHistoryDao(){
		if (busLineHistoryDao == null) {
			busLineHistoryDao = new BusLineHistoryDao(context, database);
		}
		return busLineHistoryDao;
	}
	
	public BusStationHistoryDao getBusStationHistoryDao(){
		if (busStationHistoryDao == null) {
			busStationHistoryDao = new BusStationHistoryDao(context, database);
		}
		return busStationHistoryDao;
	}
	
	public BusTransferHistoryDao getBusTransferHistoryDao(){
		if (busTransferHistoryDao == null) {
			busTransferHistoryDao = new BusTransferHistoryDao(context, database);
		}
		return busTransferHistoryDao;
	}
	
	public ConvenienceHistoryDao getConvenienceHistoryDao(){
		if (convenienceHistoryDao == null) {
			convenienceHistoryDao = new ConvenienceHistoryDao(context, database);
		}
		return convenienceHistoryDao;
	}

	public ParkingHistoryDao getParkingHistoryDao(){
		if (parkingHistoryDao == null) {
			parkingHistoryDao = new ParkingHistoryDao(context, database);
		}
		return parkingHistoryDao;
	}
	
	public HomeCompanyDao getHomeCompanyDao() {
		if (homeCompanyDao == null) {
			homeCompanyDao = new HomeCompanyDao(context, database);
		}
		return homeCompanyDao;
	}
	
	public PublicTrafficHistoryDao getPublicTrafficHistoryDao() {
		if (publicTrafficHistoryDao == null) {
			publicTrafficHistoryDao = new PublicTrafficHistoryDao(context, database);
		}
		return publicTrafficHistoryDao;
	}
	
	public SelfDrivingHistoryDao getSelfDrivingHistoryDao() {
		if (selfDrivingHistoryDao == null) {
			selfDrivingHistoryDao = new SelfDrivingHistoryDao(context, database);
		}
		return selfDrivingHistoryDao;
	}

    /**
     * Same lazy pattern as the getters above; this DAO reads the city data loaded by the helper's
     * creation scripts.
     */
    public CityDao getCityDao(){
        if(cityDao == null){
            cityDao = new CityDao(context, database);
        }
        return cityDao;
    }

    public TrainCityDao getTrainCityDao(){
        if(trainCityDao == null){
            trainCityDao = new TrainCityDao(context, database);
        }
        return trainCityDao;
    }

    public PassengerRouteDao getPassengerRouteDao(){
        if(passengerRouteDao == null){
            passengerRouteDao = new PassengerRouteDao(context, database);
        }
        return passengerRouteDao;
    }

    /**
     * The last of the lazily built DAOs. It is cleared by close like the rest and must not be used
     * after close without calling this getter again.
     */
    public AirQueryCityDao getAirQueryCityDao(){
        if(airQueryCityDao == null){
            airQueryCityDao = new AirQueryCityDao(context, database);
        }
        return airQueryCityDao;
    }
}
