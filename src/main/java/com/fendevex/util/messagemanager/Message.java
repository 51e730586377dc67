/*
 * Records one message with its text, severity, type, sender and the thread that created it, and
 * defines how a message maps onto a five-column table. Column indexes MESSAGE through SENDER (0 to
 * 4) select a column's class and title in the static methods and, per instance, the cell value in
 * getFieldAt, so the three switches must stay in step with COLUMN_COUNT. An unknown index yields
 * String or the text "Out of Bounds" rather than throwing.
 */
package com.fendevex.util.messagemanager;

public class Message {

	/**
	 * Type codes are grouped by tens: 1x for flow events, 20 for a programming error and 3x for
	 * communication. The constructor stores any int without checking it against these.
	 */
	public static final int NORMAL_FLOW = 10;
	public static final int CONSTRUCTOR = 11;
	public static final int DESTRUCTOR = 12;
	public static final int THREAD_START = 13;
	public static final int THREAD_EXIT = 14;
	public static final int ENTER_WAIT_STATE = 15;
	public static final int EXIT_WAIT_STATE = 16;
	
	public static final int PROGRAMMING_ERROR = 20;
	
	public static final int COMMUNICATION = 30;
	public static final int IO_REQUEST = 31;
	public static final int IO_RESPONSE = 32;
	public static final int IO_INTERRUPT = 33;


	//Misc constants.
	public static final int COLUMN_COUNT = 5;
	/**
	 * Column indexes run from 0 to COLUMN_COUNT-1, and the title and class constants below follow
	 * the same order.
	 */
	public static final int MESSAGE = 0;
	public static final int SEVERITY = 1;
	public static final int TYPE = 2;
	public static final int THREAD = 3;
	public static final int SENDER = 4;

	public static final String MESSAGE_TITLE = "Message";
	public static final String SEVERITY_TITLE = "Severity";
	public static final String TYPE_TITLE = "Type";
	public static final String THREAD_TITLE = "Thread";
	public static final String SENDER_TITLE = "Source Object";

	/**
	 * Severity and type report Integer to match the boxed values from getFieldAt, and the thread
	 * column reports String because getFieldAt returns the thread's toString() text.
	 */
	public static final Class MESSAGE_CLASS = new String().getClass();
	public static final Class SEVERITY_CLASS = (new Integer(5)).getClass();
	public static final Class TYPE_CLASS = (new Integer(5)).getClass();
	public static final Class THREAD_CLASS = new String().getClass();
	public static final Class SENDER_CLASS = new String().getClass();
	
	//Data items.
	private Object mySender;
	private String myMessage;
	private int mySeverity;
	private int myType;
	/**
	 * Set once to the thread that runs the constructor, so it names the thread that produced the
	 * message, not the one that later draws the row.
	 */
	private Thread myThread;
	
	//Constructor.
	public Message(String pMessage, int pSeverity, int pType, Object pSender){
		
		myMessage = pMessage;
		mySeverity = pSeverity;
		myType = pType;
		mySender = pSender;

		//Get thread.
		myThread = Thread.currentThread();

	}

	public static Class getColumnClass(int pColumn) {	
	
		switch (pColumn) {
		case MESSAGE:
			return MESSAGE_CLASS;
		case SEVERITY:
			return SEVERITY_CLASS;
		case TYPE:
			return TYPE_CLASS;
		case THREAD:
			return THREAD_CLASS;
		case SENDER:
			return SENDER_CLASS;
		default:
			return (new String().getClass());
		}
	}
	
	public static String getColumnName(int pColumn) {	
	
		switch (pColumn) {
		case MESSAGE:
			return MESSAGE_TITLE;
		case SEVERITY:
			return SEVERITY_TITLE;
		case TYPE:
			return TYPE_TITLE;
		case THREAD:
			return THREAD_TITLE;
		case SENDER:
			return SENDER_TITLE;
		default:
			return new String("Out of Bounds");
		}
	}

	/**
	 * Boxes severity and type as Integer and turns the thread into its text, so these cells match
	 * the classes getColumnClass reports.
	 */
	public Object getFieldAt(int pColumn) {	
	
		switch (pColumn) {
		case MESSAGE:
			return getMessage();
		case SEVERITY:
			return new Integer(getSeverity());
		case TYPE:
			return new Integer(getType());
		case THREAD:
			return getThread().toString();
		case SENDER:
			return getSender();
		default:
			return new String("Out of Bounds");
		}
	}

	public String getMessage(){
		return myMessage;	
	}
	
	public Object getSender(){
		return mySender;	
	}
	
	public int getSeverity(){
		return mySeverity;	
	}
	
	public Thread getThread(){
		return myThread;	
	}
	
	public int getType(){
		return myType;	
	}
	
}
