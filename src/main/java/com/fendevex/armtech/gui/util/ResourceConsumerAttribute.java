package com.fendevex.armtech.gui.util;

/**
 * Represents a attribute of a resource consumer with its name, title, description, units, 
 * data type and whether the attribute is read only
 *
 *
 */
public interface ResourceConsumerAttribute {
	
	
    /**
     * Get the datatype of the attribute
     *
     * @return DataType
     */
    public DataType getDataType();
    
    /**
     * Get the description of the attribute
     *
     * @return String
     */
    public String getDescription();

    /**
     * Get the name of the attribute
     *
     * @return String
     */
    public String getName();
    
    /**
     * Get the units the attribute
     *
     * @return String
     */
    public String getUnits();
    
    /**
     * If true you can't change the value of this attribute in the infoPanel or on the tree
     *
     * @return boolean
     */
    public boolean isNodeReadOnly();

	/**
	 * Get the title of the attribute
	 * @return String
	 */
	public String getTitle();

	/**
	 * Get the shorter title of the attribute
	 * @return String
	 */
	public String getShortTitle();

}
