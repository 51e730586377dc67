/*
 * Serves as the single shared entry point for recording messages. Static flags switch recording
 * and per-message table updates, and both start false. A lazily created instance owns the message
 * store and, once it is requested, the window. createMessage drops messages while recording is
 * off; otherwise it passes them through addMessage to the store, which reads the update flag when
 * it inserts.
 */
package com.fendevex.util.messagemanager;

public class MessageManager   {

    public static MessageManager getInstance() {
        if (myInstance == null)  {
            myInstance = new MessageManager();
        }
        return myInstance;
    }
	
	public static boolean isMessagingEnabled() {
		return myMessageEnabled;
	}
	
	public static void setMessageEnabled(boolean pFlag) {
		myMessageEnabled = pFlag;
	}
	
	public static boolean inUpdatePerMessageEnabled() {
		return myUpdatePerMessage;
	}
	
	public static void setUpdatePerMessage(boolean pFlag) {
		myUpdatePerMessage = pFlag;
	}
	
	private static MessageManager myInstance;
	
	private static boolean myMessageEnabled = false;
	
	public static boolean myUpdatePerMessage = false;

	public MessageDataBase getDataBase(){
		return myDataBase;
	}

	private MessageManager()  {
	}   
  
	MessageDataBase myDataBase = new MessageDataBase();

    MessageWindow myMessageWindow;
	
	public static void createMessage (String pMessage, int pSeverity, int pType, Object pSender){
	//
	// Utility method to be used in lieu of explicit creation.
	//
		if (MessageManager.isMessagingEnabled())
			MessageManager.getInstance().addMessage(new Message(pMessage, pSeverity, pType, pSender));
	}
	
	public void addMessage (Message pMessage){
	//
	// Add a message to the data base
	//	
		myDataBase.addMessage (pMessage);
	
	}
   
    /**
     * Builds the window only on the first call. Later calls, including calls after stopAndExit has
     * disposed it, reuse the same frame, whose show() refreshes the table first.
     */
    public void displayMessageWindow()  {
        if (myMessageWindow == null)  {
            myMessageWindow = new MessageWindow(this);
        }
        myMessageWindow.show();
    }
	
	/**
	 * Does nothing until displayMessageWindow has created the window.
	 */
	public void refresh() {
		if (myMessageWindow != null)
			myMessageWindow.refresh();
	}
	
	public void removeAllMessages() {
		myDataBase.removeAllMessages();
	}

    public void stopAndExit()  {
        if (myMessageWindow != null)  {
            myMessageWindow.dispose();
        }
    }
}
