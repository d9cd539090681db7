/*
 * Shortens a transfer title by removing bracketed notes from each '/'-separated line name and
 * joining the names with arrows.
 */
package com.welvitor.jct.bus.transfersearch.util;

/**
 * 换乘方案标题的格式化：去掉线路名称后的括号说明，线路之间用“→”连接。
 * 如 “1路(泸州站-酒城乐园)/3路” 格式化为 “1路→3路”。
 */
public class TransitTextFormatter {

	public static String format(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		String[] lines = text.split("/");
		for (int i = 0; i < lines.length; i++) {
			// The regex accepts both ASCII and full-width brackets and removes each pair with its
			// contents. If a piece ends up empty before anything has been added, no arrow goes in
			// front of the next name: "(x)/B" gives "B".
			String line = lines[i].replaceAll("[\\(（][^\\)）]*[\\)）]", "").trim();
			if (builder.length() > 0) {
				builder.append("→");
			}
			builder.append(line);
		}
		return builder.toString();
	}
}
