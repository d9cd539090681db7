/*
 * Holds four strings like the other four-slot types here, but can only be built through its
 * four-argument constructor, because declaring it removes the implicit no-argument one.
 */
package com.welvitor.jct.util.entity;

public class QuadRecord {

	private String first;
	private String second;
	private String third;
	private String fourth;
	
	
	/**
	 * Arguments fill the slots first to fourth in order.
	 */
	public QuadRecord(String first, String second, String third, String fourth) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}
	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
	public String getFourth() {
		return fourth;
	}
	public void setThird(String third) {
		this.third = third;
	}
	public String getThird() {
		return third;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	public String getSecond() {
		return second;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getFirst() {
		return first;
	}
	
	
	
}
