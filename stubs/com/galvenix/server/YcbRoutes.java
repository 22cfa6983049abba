package com.galvenix.server;

/** The stand-in server's endpoints that the usecar part calls. */
final class YcbRoutes {
	private YcbRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
