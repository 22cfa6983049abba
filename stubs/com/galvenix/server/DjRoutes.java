package com.galvenix.server;

/** The stand-in server's endpoints that the daijia part calls. */
final class DjRoutes {
	private DjRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
