// Stand-in for Baidu's MKOLUpdateElement: the download state of one city's offline package.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public int cityID;
    public String cityName;
    public int ratio;
    public boolean update;
}
