/*
 * Checks that SecurityUtils passes its argument to the registered UserProfileFinder and returns
 * the finder's answer, or null when no finder is set.
 */
package com.sysadex.core.security;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class SecurityUtilsTest {

	/**
	 * The finder is held statically, so each test clears it to keep it from leaking into the next.
	 */
	@After
	public void clearFinder() {
		SecurityUtils.setUserProfileFinder(null);
	}

	@Test
	public void findsTheCallersUserProfile() {
		final UserProfile alice = new UserProfile() {
		};
		SecurityUtils.setUserProfileFinder(new UserProfileFinder() {
			public UserProfile find(Object object) {
				return "alice".equals(object) ? alice : null;
			}
		});
		assertSame(alice, SecurityUtils.getUserProfile("alice"));
		assertNull(SecurityUtils.getUserProfile("bob"));
	}

	@Test
	public void findsNoProfileWithoutAFinder() {
		assertNull(SecurityUtils.getUserProfile("alice"));
	}
}
