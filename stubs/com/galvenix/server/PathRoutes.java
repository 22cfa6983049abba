package com.galvenix.server;

/** The stand-in server's endpoints that the pathhistory part calls. */
final class PathRoutes {
	private PathRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
