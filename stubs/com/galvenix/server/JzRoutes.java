package com.galvenix.server;

/** The stand-in server's endpoints that the daijiabao2 part calls. */
final class JzRoutes {
	private JzRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
