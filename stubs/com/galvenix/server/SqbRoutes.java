package com.galvenix.server;

/** The stand-in server's endpoints that the jkb/sqb part calls. */
final class SqbRoutes {
	private SqbRoutes() {
	}

	static void register(final StandInServer server) {
	}
}
