/*
 * Holds eight independent string slots under positional names, with getters, setters and two
 * constructors; nothing checks or relates the values, so callers decide what each slot means.
 */
package com.welvitor.jct.util.entity;

public class EightFieldRecord {
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private String eighth;
	public String getEighth() {
		return eighth;
	}
	public void setEighth(String eighth) {
		this.eighth = eighth;
	}
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	public String getThird() {
		return third;
	}
	public void setThird(String third) {
		this.third = third;
	}
	public String getFourth() {
		return fourth;
	}
	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
	public String getFifth() {
		return fifth;
	}
	public void setFifth(String fifth) {
		this.fifth = fifth;
	}
	public String getSixth() {
		return sixth;
	}
	public void setSixth(String sixth) {
		this.sixth = sixth;
	}
	public String getSeventh() {
		return seventh;
	}
	public void setSeventh(String seventh) {
		this.seventh = seventh;
	}
	
	
	/**
	 * Leaves all eight slots null, so callers filling the record through setters must set every
	 * slot they later read.
	 */
	public EightFieldRecord() {
		super();
	}
	/**
	 * Arguments map to slots in declaration order, first through eighth; every parameter is a
	 * String, so swapping two arguments compiles without any warning.
	 */
	public EightFieldRecord(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,String eighth) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
		this.eighth = eighth;
	}
}
