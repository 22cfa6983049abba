package com.galvenix.util;

/**
 * <p>Class: StringHashUtil</p>
 *
 */
class StringHashUtil {
	static int seed = -2023358767;
	static int zero = 0;

	public static int hash(String str) {
		int hash = 0x811C9DC5; // FNV1-32 offset basis
		int fNV1_32_PRIME = 0x01000193;
		// int multiplication wraps modulo 2^32, as 32-bit FNV expects.
		for (int i = 0; i < str.length(); i++) {
			hash = hash ^ (int) str.charAt(i); // FNV-1a hash
			hash *= fNV1_32_PRIME;
		}

		// final bit mixing
		int temp = (hash << 13) + hash;
		temp = temp ^ (temp >> 7);
		temp = temp + (temp << 3);
		temp = temp ^ (temp >> 17);
		return temp + (temp << 5);
	}

	// String.hashCode() in the high 32 bits, combined with hash() in the low 32 bits
	public static long hashWithLength(String str) {
		return ((long) str.hashCode() << 32) | (hash(str) & 0xFFFFFFFFL);
	}

	public static String hashHex(String str) {
		// Prints the value as unsigned with no leading zeros, so results vary in length, up to 16
		// hex digits.
		return Long.toHexString(hashWithLength(str));
	}
}
