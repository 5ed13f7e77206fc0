/*
 * Holds fixed name, version and build time strings for this artifact, and prints them on one line
 * when run as a program.
 */
package com.peltedex.contentx_repository.contentx_repository_api;

import java.io.PrintStream;
import java.io.Serializable;

public final class Version implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String NAME       = "com.peltedex.contentx-repository#contentx-repository-api";
    private static final String VERSION    = "6.2.3-383142";
    private static final String BUILDTIME  = "Tue Nov 18 02:38:30 CST 2014";

    /**
     * Private constructor stops other classes from creating instances, since every member is
     * static.
     */
    private Version() {
    }

    public static String getName() {
        return NAME;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getBuildTime() {
        return BUILDTIME;
    }

    public static String getVersionString() {
        // Joins the three values with single spaces.
        return NAME + " " + VERSION + " " + BUILDTIME;
    }

    public static void main(String[] parameters) {
        getConsole().println(getVersionString());
        // Exits with status zero after printing.
        System.exit(0);
    }

    private static PrintStream getConsole() {
        return System.out;
    }
}
