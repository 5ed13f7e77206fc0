package com.peltedex.contentx.repository.query.client.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Interface for Categories
 * 
 */
public interface Category extends Serializable, MetaAssociated {
	/**
	 * Each model interface declares _REV_ID_; a class implementing two of them must qualify the
	 * name, or the reference is ambiguous.
	 */
	static final String _REV_ID_ = "$Revision: 138924 $";

	/**
	 * Returns the ID of this category
	 * 
	 * @return ID
	 */
	String getId();

	/**
	 * Returns the name of this category.
	 * 
	 * @return Name
	 */
	String getName();

	/**
	 * Returns the date of the creation of this object.
	 * 
	 * @return Creation date
	 */
	Date getCreated();

	/**
	 * Returns the date of the last modification of this object.
	 * 
	 * @return Date of last modification
	 */
	Date getModified();

}
