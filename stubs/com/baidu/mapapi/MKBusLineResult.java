// Stand-in for the Baidu map SDK's MKBusLineResult: a search result type the app only receives in
// MKSearchListener callbacks; the stand-in MKSearch starts no search that produces it.
package com.baidu.mapapi;

public class MKBusLineResult {
}
