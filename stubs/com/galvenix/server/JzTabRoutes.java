package com.galvenix.server;

/** The stand-in server's endpoints that the daijiabao2 tab shell (JZ_DaiJiaBaoMainTab) part calls. */
final class JzTabRoutes {
	private JzTabRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
