/*
 * Contract through which the ticket fragments share state with their host activity. They can read
 * and write the chosen station and transfer and the ticket list, read the destination and the
 * distinct station names, and reset the title bar.
 */
package com.welvitor.jct.passenger;

import com.welvitor.jct.util.http.resultobj.PassengerTicketInfo;

import java.util.ArrayList;

public interface TicketFilterHost {
	
	void setSelectedStation(String stationName);
	
	void setSelectedTransfer(String transfer);
	
	String getSelectedStation();
	
	String getSelectedTransfer();
	
	String getEndCity();

	void setTicketInfos(ArrayList<PassengerTicketInfo> ticketInfos);

	ArrayList<PassengerTicketInfo> getTicketInfos();

	void resetTitle();
	
	public ArrayList<String> getStationNames();
	
}
