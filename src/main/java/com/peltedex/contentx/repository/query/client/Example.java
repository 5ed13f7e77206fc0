package com.peltedex.contentx.repository.query.client;

import com.peltedex.contentx.repository.query.client.model.Asset;
import com.peltedex.contentx.repository.query.client.queries.QueryFactoryAPI;
import com.peltedex.contentx.repository.query.client.queries.SearchAssetsQuery;

/**
 * A introductionary example of how the query API is used.
 * 
 */
public class Example {
	public static final String	_REV_ID_	= "$Revision: 307619 $";

	/**
	 * Executes a query.
	 * 
	 * @param args The command line arguments.
	 */
	public static void main(String[] args) {
		// Exactly one argument, the repository endpoint, is expected.
		if (args.length != 1) {
			System.err.println("Usage: " + Example.class + " <repository endpoint>");
			// Exit before building a connection, since args[0] would otherwise be missing or not
			// the only endpoint given.
			System.exit(-1);
		}

		// Create a connection to the repository.
		RepositoryConnection conn = new RepositoryConnection(args[0]);

		// Create a factory for queries.
		QueryFactoryAPI factory = new QueryFactoryAPI(conn);

		// Create a query that searches for assets.
		SearchAssetsQuery query = factory.createSearchAssetsQuery();

		// Look for assets of type ringtone
		query.addTypeParameter("ringtone");

		// Look for assets with "tag" = "Rock"
		query.addMetaParameter("tag", "Rock");

		// Order result by "artist"
		query.addMetaOrderBy("artist");

		// Require max 10 rows
		query.setNbrRows(10);

		// Execute the query
		for (Asset asset : query.execute()) {

			// For each asset, print the string representation of the Asset object
			System.out.println(asset);
		}
	}
}
