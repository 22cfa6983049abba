package com.galvenix.server;

/** The stand-in server's endpoints that the shb (member account and orders) part calls. */
final class ShbRoutes {
	private ShbRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
