package com.fendevex.armtech.gui.packet;

/**
 * Represents a comparison operator as a one-byte code with named shared instances, queried through
 * the is methods and rendered as a symbol by toString. The no-argument constructor and the UNKNOWN
 * constant both carry code 0, for which every is method answers false and toString prints unknown.
 */
public class RelationalOperator{
	private static final byte UNKNOWN_VALUE 				= 0x00;
	private static final byte EQUAL_VALUE 				= 0x01;
	private static final byte NOT_EQUAL_VALUE 			= 0x02;
	private static final byte GREATER_VALUE				= 0x03;
	private static final byte GREATER_EQUALS_VALUE 		= 0x04;
	private static final byte LESS_VALUE					= 0x05;
	private static final byte LESS_EQUALS_VALUE 			= 0x06;
	
	public static final RelationalOperator EQUALS 	= new RelationalOperator(EQUAL_VALUE);
	public static final RelationalOperator NOT_EQUALS = new RelationalOperator(NOT_EQUAL_VALUE);
	public static final RelationalOperator GREATER 	= new RelationalOperator(GREATER_VALUE);
	public static final RelationalOperator GREATER_EQUALS = new RelationalOperator(GREATER_EQUALS_VALUE);
	public static final RelationalOperator LESS 	= new RelationalOperator(LESS_VALUE);
	public static final RelationalOperator LESS_EQUALS = new RelationalOperator(LESS_EQUALS_VALUE);
	public static final RelationalOperator UNKNOWN 	= new RelationalOperator(UNKNOWN_VALUE);

	/**
	 * The class does not override equals, so two instances with the same code must be compared
	 * with the is methods, not with equals or ==.
	 */
	private byte myRelationalOperator = UNKNOWN_VALUE;
	
	public RelationalOperator(){}
	
	protected RelationalOperator(byte _myRelationalOperator){
		myRelationalOperator = _myRelationalOperator;
	}
	
	public boolean isEqual(){
		return myRelationalOperator == EQUAL_VALUE;
	}

	public boolean isGreater(){
		return myRelationalOperator == GREATER_VALUE;
	}

	public boolean isGreaterEqual(){
		return myRelationalOperator == GREATER_EQUALS_VALUE;
	}

	public boolean isLess(){
		return myRelationalOperator == LESS_VALUE;
	}

	public boolean isLessEqual(){
		return myRelationalOperator == LESS_EQUALS_VALUE;
	}

	public boolean isNotEqual(){
		return myRelationalOperator == NOT_EQUAL_VALUE;
	}
	
	/**
	 * Copies only the code from the argument, so a null argument throws NullPointerException; the
	 * shared constants are ordinary instances, so calling this on one of them changes it for every
	 * holder.
	 */
	public void setRelationalOperator(RelationalOperator _myRelationalOperator){
		this.myRelationalOperator = _myRelationalOperator.myRelationalOperator;
	}
	
	public String toString(){
		
		switch(myRelationalOperator){
			case EQUAL_VALUE:
				return "==";
			case NOT_EQUAL_VALUE:
				return "!=";
			case GREATER_VALUE:
				return ">";
			case GREATER_EQUALS_VALUE:
				return ">=";
			case LESS_VALUE:
				return "<";
			case LESS_EQUALS_VALUE:
				return "<=";
			default:
				return "unknown";
		}
	}

}
