/*
 * Wraps a single list of SecretaryTrafficInfo held under the field QUERY_TRAFFICRESULT_FLAG.
 */
package com.welvitor.jct.util.http.resultobj;

import java.util.ArrayList;

public class SecretaryTrafficResult {
	private ArrayList<SecretaryTrafficInfo> QUERY_TRAFFICRESULT_FLAG;

	public ArrayList<SecretaryTrafficInfo> getQUERY_TRAFFICRESULT_FLAG() {
		return QUERY_TRAFFICRESULT_FLAG;
	}

	public void setQUERY_TRAFFICRESULT_FLAG(
			ArrayList<SecretaryTrafficInfo> qUERY_TRAFFICRESULT_FLAG) {
		QUERY_TRAFFICRESULT_FLAG = qUERY_TRAFFICRESULT_FLAG;
	}

	/**
	 * Delegates to the list's toString, which joins each entry's own toString inside brackets. A
	 * null list prints as null.
	 */
	@Override
	public String toString() {
		return "SecretaryTrafficResult [QUERY_TRAFFICRESULT_FLAG="
				+ QUERY_TRAFFICRESULT_FLAG + "]";
	}

}
