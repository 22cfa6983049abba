package com.galvenix.server;

/** The stand-in server's endpoints that the daijiabao part calls. */
final class DwRoutes {
	private DwRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
