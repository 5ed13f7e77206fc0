/*
 * Checks that Version.getVersionString() gives the artifact name, version and build time as one
 * fixed string.
 */
package com.peltedex.contentx_repository.contentx_repository_api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

	@Test
	public void givesNameVersionAndBuildTime() {
		assertEquals("com.peltedex.contentx-repository#contentx-repository-api 6.2.3-383142 Tue Nov 18 02:38:30 CST 2014",
		        Version.getVersionString());
	}
}
