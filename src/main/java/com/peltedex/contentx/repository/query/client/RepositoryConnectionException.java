package com.peltedex.contentx.repository.query.client;

/**
 * Thrown when the repository endpoint can not be connected to.
 * 
 */
public class RepositoryConnectionException extends ClientException {
	public static final String	_REV_ID_			= "$Revision: 307619 $";
	private static final long	serialVersionUID	= 1L;


	public RepositoryConnectionException(String message) {
		super(message);
	}
}
