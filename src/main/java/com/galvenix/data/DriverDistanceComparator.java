/*
 * Sorts EdjDriver objects nearest first by comparing their distance values with Double.compare;
 * any other element type fails the cast in compare.
 */
package com.galvenix.data;

import java.util.Comparator;

/**
 * 司机比较器
 */
public class DriverDistanceComparator implements Comparator{

	@Override
	public int compare(Object o1, Object o2) {
	
		return compareDrivers((EdjDriver)o1,(EdjDriver)o2);
	}

	// 根据距离远近进行排序
	public int compareDrivers(EdjDriver one, EdjDriver other) {

		return Double.compare(one.getDistance(), other.getDistance());
	}



}
