/*
 * Bundles one entry: key and label strings, a JumpInfo reference, rank and size counters, a
 * timestamp, text, an enabled flag and a note. Only the nine-argument constructor exists, so every
 * entry is created with all values supplied and later changes go through setters.
 */
package com.welvitor.jct.util.entity;

import com.welvitor.jct.messagebox.JumpInfo;

public class RecordItem {
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private String key;
	private String label;
	private JumpInfo detail;
	/**
	 * rank, size, timestamp and enabled are primitives and can never be null, so a caller without
	 * a value must pass something like 0 or false.
	 */
	private int rank;
	private int size;
	/**
	 * Stored exactly as given; the class applies no unit or range check.
	 */
	private long timestamp;
	private String text;
	private boolean enabled;
	private String note;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public JumpInfo getDetail() {
		return detail;
	}

	public void setDetail(JumpInfo detail) {
		this.detail = detail;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Order matters: rank and size are both int, so swapping them compiles unnoticed.
	 */
	public RecordItem(String key, String label, JumpInfo detail, int rank,
			int size, long timestamp, String text,boolean enabled,String note) {
		super();
		this.key = key;
		this.label = label;
		this.detail = detail;
		this.rank = rank;
		this.size = size;
		this.timestamp = timestamp;
		this.text = text;
		this.enabled = enabled;
		this.note = note;
	}

}
