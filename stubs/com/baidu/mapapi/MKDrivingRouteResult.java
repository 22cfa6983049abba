// Stand-in for the Baidu map SDK's MKDrivingRouteResult. Without a road network the stand-in
// route is the straight line from start to end; getDistance() is its length in metres.
package com.baidu.mapapi;

public class MKDrivingRouteResult {

	private final MKPlanNode start;
	private final MKPlanNode end;
	private final int distance;

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end, int distance) {
		this.start = start;
		this.end = end;
		this.distance = distance;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}

	public int getNumPlan() {
		return 1;
	}

	public int getDistance() {
		return distance;
	}
}
