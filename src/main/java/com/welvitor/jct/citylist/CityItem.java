package com.welvitor.jct.citylist;

/**
 * One city row. Consecutive items with equal sortKey share one header. A search typed in Latin-1
 * text is matched against the start of sortKey.
 */
public class CityItem {
    private String name;
    private String sortKey;

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return sortKey
     */
    public String getSortKey() {
        return sortKey;
    }

    /**
     * @param sortKey
     *            要设置的 sortKey
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
