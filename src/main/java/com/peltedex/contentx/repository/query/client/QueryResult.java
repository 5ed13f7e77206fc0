package com.peltedex.contentx.repository.query.client;

/**
 * The information returned from performing a query.
 * 
 */
public interface QueryResult {
	String	_REV_ID_	= "$Revision: 307619 $";

	/**
	 * Counts from the last executed query, read through GenericQuery.getResult.
	 */
	int getNbrRows();


	int getLastRow();


	int getTotalRows();
}
