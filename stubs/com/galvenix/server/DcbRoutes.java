package com.galvenix.server;

/** The stand-in server's endpoints that the booking part calls. */
final class DcbRoutes {
	private DcbRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
