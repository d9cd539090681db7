/*
 * Wraps one UpdateContent under result, and its toString embeds the inner object's own toString.
 */
package com.welvitor.jct.util.http.resultobj;

public class UpdateContentResult {
	private UpdateContent result;

	public UpdateContent getResult() {
		return result;
	}

	public void setResult(UpdateContent result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "UpdateContentResult [result=" + result + "]";
	}
	
}
