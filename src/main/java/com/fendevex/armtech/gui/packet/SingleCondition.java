/*
 * Holds one attribute, operator and value comparison and renders it as query text with no spaces
 * between the parts.
 */
package com.fendevex.armtech.gui.packet;

public class SingleCondition implements Condition{

	private String myAttribute 				= null;
	private RelationalOperator myRelationalOperator = null;
	private String myValue 					= null;
	private boolean isLiteral				= true;
	
	public SingleCondition(){}
	
	public SingleCondition(String _myAttribute, RelationalOperator _myRelationalOperator, String _myValue, boolean _isLiteral){
		myAttribute = _myAttribute;
		myRelationalOperator = _myRelationalOperator;
		myValue = _myValue;
		isLiteral = _isLiteral;
	}

	/**
	 * Example: attribute speed, GREATER and value 10 with literal true give speed>10; with literal
	 * false the value is quoted, giving speed>"10". A null attribute or value prints as null, and
	 * a null operator, as left by the no-argument constructor, throws NullPointerException.
	 */
	public String getSubQuery() {
		String value = myValue;
		if(!isLiteral){
			value = new StringBuffer("\"")
				.append(myValue)
				.append("\"")
				.toString();
		}
			
		return new StringBuffer(String.valueOf(myAttribute))
			.append(myRelationalOperator.toString())
			.append(value)
			.toString();
	}
	
}
