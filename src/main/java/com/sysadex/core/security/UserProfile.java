package com.sysadex.core.security;

/**
 * The profile of a user, as a UserProfileFinder finds it. The caller's own profile class
 * implements it.
 */
public interface UserProfile {

}
