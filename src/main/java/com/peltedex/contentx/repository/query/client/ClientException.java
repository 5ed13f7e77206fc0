package com.peltedex.contentx.repository.query.client;

/**
 * Thrown when a query can not be sent to the repository, when the repository
 * answers with an error, or when its answer can not be read.
 * 
 */
public class ClientException extends RuntimeException {
	public static final String	_REV_ID_			= "$Revision: 307619 $";
	private static final long	serialVersionUID	= 1L;


	public ClientException(String message) {
		super(message);
	}


	public ClientException(Throwable cause) {
		super(cause);
	}


	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
