/*
 * Declares the numeric identifiers used in packets: field codes prefixed F_, application-related
 * field codes in the 100 and 200 ranges, and verb codes prefixed V_. VerbList holds one packet
 * instance per verb, so a verb code can be turned into its packet by array lookup. The interface
 * is package-private, so its constants reach only classes in this package.
 */
package com.fendevex.armtech.gui.packet;

/**
 * Identifiers of the fields and verbs supported by the protocol
 */
interface PacketTypes {

	/**
	 * Field codes are not in declaration order (F_DATA_TYPE 42 follows F_DESCRIPTION 43) and some
	 * numbers are skipped, so compare against the named constants rather than assume a contiguous
	 * range.
	 */
	static final int F_TAG 			= 14;
	static final int F_IDENTITY		= 33;
	static final int F_CHALLENGE		= 34;

	static final int F_RESPONSE 		= 35;
	static final int F_NODE 			= 36;
	static final int F_DEREF_NODE 	= 37;
	static final int F_NODE_SUFFIX	= 38;
	static final int F_NODE_TYPE 		= 39;
	static final int F_TITLE 			= 40;
	static final int F_SHORT_TITLE 	= 41;
	static final int F_DESCRIPTION 	= 43;
	static final int F_DATA_TYPE 		= 42;
	static final int F_UNITS 			= 44;
	static final int F_VALUE_TYPE 	= 45;
	static final int F_VALUE 			= 46;
	static final int F_SORT_ON			= 47;
	static final int F_SORT_ORDER 	= 48;
	static final int F_SELECTOR 		= 49;
	static final int F_MESSAGE 		= 50;
	static final int F_WHEN 			= 51;
	static final int F_NUMBER		 	= 52;

	
	static final int F_APP_PATH	 	= 100;
	static final int F_APP_APPL	 	= 101;
	static final int F_APP_RULE	 	= 102;
	static final int F_APP_COMM	 	= 103;
	static final int F_APP_RSTR	 	= 104;
	static final int F_APP_ASTR	 	= 105;
	static final int F_APP_ARG	 	 	= 106;
	static final int F_APP_ENV	 	 	= 107;
	static final int F_APP_EXARG	 	= 108;
	static final int F_APP_EXENV	 	= 109;
	static final int F_APP_OPT	 	 	= 111;
	static final int F_APP_NAME	 	= 200;
	static final int F_APP_DESC	 	= 201;
	
	
	/**
	 * Each verb code doubles as an index into VerbList, so the array entries must stay in this
	 * order; for example, V_SYSTEM 7 selects the eighth element.
	 */
	static final int V_INVALID 			= 0;
	static final int V_IDENTIFY			= 1;
	static final int V_VERIFY 			= 2;
	static final int V_LIST_CHILDREN 	= 3;
	static final int V_GET_VALUE 			= 4;
	static final int V_SET_VALUE 			= 5;
	static final int V_GET_TABLE 			= 6;
	static final int V_SYSTEM 			= 7;
	static final int V_ADD_ELEMENT 		= 8;
	static final int V_DELETE_ELEMENT 	= 9;
  
	/**
	 * Verb packets, indexed by their verb identifier
	 */
    static AbstractPacket VerbList[] = {	
		new V_Invalid(),
		new V_Identify(),		
		new V_Verify(),		
		new V_ListChildren(),		
		new V_GetValue(),		
		new V_SetValue(),		
		new V_GetTable(),		
		new V_System(),		
		new V_AddElement(),
		new V_DeleteElement()    	
	};
        
}
