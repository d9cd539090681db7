/*
 * Collects the parts of a road report: text, images, an audio path, a Baidu map LatLng and a
 * street address. There is no constructor and no service path, so every field starts null and is
 * filled through the setters.
 */
package com.welvitor.jct.util.http.requestobj;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * 描述：路况上报请求参数
 */
public class RoadPublishRequestParameters {
	//文字内容
	private String roadContent;
	//图片
	private ArrayList<ThumbnailInfo> imgs;
	//语音
	private String audioPath;
	//地点
	private LatLng location;
	//街道
	private String address;
	
	/**
	 * @效果：请求参数存取方法
	 */
	public void setaudioPath(String audioPath){
		this.audioPath=audioPath;
	}
	public String getaudioPath(){
		return audioPath;
	}
	/**
	 * The list reference is stored as given, so later changes to the caller's list show through
	 * getimgs.
	 */
	public void setimgs(ArrayList<ThumbnailInfo> imgs){
		this.imgs=imgs;
	}
	public ArrayList<ThumbnailInfo> getimgs(){
		return imgs;
	}
	public void setlocation(LatLng location){
		this.location=location;
	}
	public LatLng getlocation(){
		return location;
	}
	public void setaddress(String address){
		this.address=address;
	}
	public String getaddress(){
		return address;
	}
	public void setroadContent(String roadContent){
		this.roadContent=roadContent;
	}
	public String getroadContent(){
		return roadContent;
	}
}
