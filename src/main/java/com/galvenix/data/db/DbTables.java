/*
 * Holds the content URIs of the three tables served by EmDBContentProvider. Each URI is built by
 * appending the table name to the provider's base URI. BaseColumns gives every holder the standard
 * _id column name.
 */
package com.galvenix.data.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class DbTables {

	/**
	 * jk_moveinfo 表
	 */
	public static final class MoveInfoTable implements BaseColumns {

		/**
		 * jk_moveinfo 表的内容 URI
		 */
		public static final Uri CONTENT_URI = EmDBContentProvider.CONTENT_URI.buildUpon().appendPath("jk_moveinfo").build();
	}

	/**
	 * trajectory 表
	 */
	public static final class TrajectoryTable implements BaseColumns {

		/**
		 * trajectory 表的内容 URI
		 */
		public static final Uri CONTENT_URI = EmDBContentProvider.CONTENT_URI.buildUpon().appendPath("trajectory").build();

	}

	/**
	 * aid 表
	 */
	public static final class AidTable implements BaseColumns {

		/**
		 * aid 表的内容 URI
		 */
		public static final Uri CONTENT_URI = EmDBContentProvider.CONTENT_URI.buildUpon().appendPath("aid").build();

	}
	

}
