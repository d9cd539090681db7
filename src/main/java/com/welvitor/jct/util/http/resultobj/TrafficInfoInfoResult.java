/*
 * Holds a server reply as a success flag, a message and a list of TrafficInfoInfo entries under
 * atcs, filled through lowercase setters and read back through the matching getters.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class TrafficInfoInfoResult {
	private boolean success;
	private String message;
	private ArrayList<TrafficInfoInfo> atcs;
	public void setsuccess(boolean arg){
		this.success = arg;
	}
	public boolean getsuccess(){
		return this.success;
	}
	public void setmessage(String text){
		this.message = text;
	}
	public String getmessage(){
		return this.message;
	}
	public void setatcs(ArrayList<TrafficInfoInfo> arg){
		this.atcs = arg;
	}
	public ArrayList<TrafficInfoInfo> getatcs(){
		return this.atcs;
	}
}
