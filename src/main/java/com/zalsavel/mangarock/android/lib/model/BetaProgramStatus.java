/*
 * Declares beta program constants and no behavior: four integer status codes and five string
 * registration states, each a public static final value to be matched exactly.
 */
package com.zalsavel.mangarock.android.lib.model;

public class BetaProgramStatus {
	public static final int NEW_VERSION_INFO             =   0;
	public static final int ERROR_BETA_VERSION_TERMINATED = 122;
	public static final int ERROR_INVALID_BETA_VERSION_USER = 123;
	public static final int ERROR_NO_UPDATE= 105;
	public static final String REGISTERED = "registered";
	public static final String PENDING = "pending";
	public static final String UNREGISTERED = "unregistered";
	public static final String LEFT = "left";
	public static final String LEFT_PENDING = "left_pending";
}
