// Stand-in for the Baidu map SDK's MKAddrInfo: the answer of a reverse geocode search.
package com.baidu.mapapi;

public class MKAddrInfo {

	public String strAddr;
}
