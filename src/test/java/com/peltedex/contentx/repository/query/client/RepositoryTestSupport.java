/*
 * Starts the repository server as a separate Java process before the tests of each subclass and
 * stops it after them. The connection and query factory are shared through static fields. The
 * server is run from its source file with port 0, and its first line of output names the URL it
 * took; queries can only be sent once that line has been read.
 */
package com.peltedex.contentx.repository.query.client;

import com.peltedex.contentx.repository.query.client.queries.QueryFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the repository stand-in as users start it, and connects a query factory to it.
 */
public abstract class RepositoryTestSupport {
	private static Process server;
	protected static RepositoryConnection connection;
	protected static QueryFactory factory;


	@BeforeClass
	public static void startRepository() throws Exception {
		// Uses the launcher of the JVM that runs the tests, so the server source runs on the same
		// Java.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Port 0 lets the server pick a free port; its error output is inherited, so its failures
		// show in the test log.
		server = new ProcessBuilder(java, "stubs/RepositoryServer.java", "0", "stubs/repository.xml")
		        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
		// Blocks until the server prints its first line; a null or different line means it exited
		// or failed while starting.
		String line = out.readLine();
		if (line == null || !line.startsWith("listening on ")) {
			throw new IllegalStateException("The repository stand-in did not start: " + line);
		}
		// The rest of the line is the base URL that every query of the subclass is sent to.
		connection = new RepositoryConnection(line.substring("listening on ".length()));
		factory = new QueryFactory(connection);
	}


	@AfterClass
	public static void stopRepository() throws Exception {
		server.destroy();
		// Waits until the process has ended, so no server outlives its test class.
		server.waitFor();
	}


	/** A value of each item, in order. */
	protected static <T> List<String> each(List<T> items, Function<T, String> value) {
		List<String> values = new ArrayList<String>();
		for (T item : items) {
			values.add(value.apply(item));
		}
		return values;
	}
}
