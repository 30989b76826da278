/*
 * Lookup strategy that SecurityUtils calls to resolve a UserProfile from arbitrary parameters.
 */
package com.sysadex.core.security;

public interface UserProfileFinder {
	
	public UserProfile find(Object object);

}
