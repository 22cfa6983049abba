/*
 * Orders DatedEntry items by their dates, earlier first, for LocationsCallback's sort. Equal dates
 * compare as 0, and Collections.sort keeps such entries in input order.
 */
package com.galvenix.pathhistory;

import java.util.Comparator;

import com.galvenix.data.DatedEntry;

class TailTimeComparator implements Comparator{
	final LocationsCallback owner;
	TailTimeComparator(LocationsCallback owner) {
	this.owner=owner;
	}
	
		@Override
		public int compare(Object p1, Object p2) {
			return compareByTime((DatedEntry) p1, (DatedEntry) p2);
		}

		public int compareByTime(DatedEntry p1, DatedEntry p2) {
			return p1.getDate().after(p2.getDate()) ? 1 : p1.getDate().before(
					p2.getDate()) ? -1 : 0;
	
	}

}
