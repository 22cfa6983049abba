package com.galvenix.widget;

import java.io.File;
import java.util.Comparator;

/**
 * Raw Comparator that orders File objects by last-modified time, oldest first. Elements of any
 * other type fail the cast in compare.
 */
class FileModifiedComparator implements Comparator{

	/**
	 * @param o
	 *            java.lang.Object
	 * @param o1
	 *            java.lang.Object
	 */
	@Override
	public int compare(Object o, Object o1) {
		return compareLastModified((File) o, (File) o1);
	}

	/**
	 * 按最后修改时间比较两个文件
	 * 
	 * @param file
	 *            java.io.File
	 * @param file1
	 *            java.io.File
	 */
	public int compareLastModified(File file, File file1) {
		// Explicit comparison keeps the result in -1..1 without subtracting long timestamps into
		// an int.
		if(file.lastModified() > file1.lastModified())
			return 1;
		if(file.lastModified() == file1.lastModified())
			return 0;
		else
			return -1;
	}
}
