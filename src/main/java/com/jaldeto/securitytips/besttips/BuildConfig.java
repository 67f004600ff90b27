package com.jaldeto.securitytips.besttips;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
