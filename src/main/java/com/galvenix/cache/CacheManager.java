package com.galvenix.cache;

/**
 * Process-wide cache slot held by EdjApp (mTsCache). Nothing stores into it yet.
 */
public class CacheManager {
	public CacheManager() {
	}
}
