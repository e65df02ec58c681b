/*
 * Mutable holder for a volume's total and free sizes in bytes.
 */
package com.tencent.esecureshark;

public class StorageInfo {
	/**
	 * 手机所有空间大小
	 */
	public long totalSize;
	
	/**
	 * 手机可用空间大小
	 */
	public long freeSize;
	
}
