/*
 * Holds one process-wide UserProfileFinder in a static field and delegates profile lookups to it;
 * until setUserProfileFinder supplies a finder, getUserProfile returns null for any parameters.
 */
package com.sysadex.core.security;

public class SecurityUtils {
	
	public static final String USER_PROFILE = "USER_PROFILE";
	
	private static UserProfileFinder userProfileFinder;

	public static UserProfile getUserProfile(Object parameters) {
		UserProfile userProfile = null;
		if(userProfileFinder != null) {
			userProfile = userProfileFinder.find(parameters);
		}
		return userProfile;
	}

	public static UserProfileFinder getUserProfileFinder() {
		return userProfileFinder;
	}

	public static void setUserProfileFinder(UserProfileFinder userProfileFinder) {
		SecurityUtils.userProfileFinder = userProfileFinder;
	}
	
}
