/*
 * Wraps one byte status code reported by the host and turns it into checks and readable text. Each
 * code has a private constant and a shared public instance built through the protected
 * constructor, and DaemonErrorArray gathers those instances in ascending code order. The code
 * lives in one mutable field: isSuccessful and isAlreadyAuthenticated compare it,
 * setDaemonErrorMessage copies it from another instance, and toString maps it to a message,
 * falling back to "unknown". Codes 6 and 7 have constants but no instance, no message and no array
 * slot.
 */
package com.fendevex.armtech.gui.socketapi;

public class DaemonErrorMessage
    implements ErrorMessage
{
    /**
     * Starts at 0, so an instance made with the public no-argument constructor reports itself as
     * successful until a code is copied in with setDaemonErrorMessage.
     */
    private byte myDaemonErrorMessage = 0;

    /**
     * These are compile-time constants, which lets them serve as case labels in toString. Values
     * run from 0 to 26 with no gaps, and any new code must fit a byte, -128 to 127.
     */
    private static final byte E_SUCCESSFUL                      = 0;
    private static final byte E_MH_INVALID_VERB                 = 1;
    private static final byte E_MH_INVALID_STATE                = 2;
    private static final byte E_ID_BAD_IDENT                    = 3;
    private static final byte E_ID_BAD_AUTH                     = 4;
    private static final byte E_ID_ALREADY_AUTH                 = 5;

    /**
     * toString has no case for 6 or 7, so either code reads as "unknown", and no public instance
     * or array slot carries them.
     */
    private static final byte E_VE_BAD_AUTH                     = 6;
    private static final byte E_VE_ALREADY_AUTH                 = 7;

    private static final byte E_LC_BAD_NODE                     = 8;
    private static final byte E_LC_BAD_ENTITY_NAME              = 9;

    private static final byte E_GT_BAD_NODE                     = 10;
    private static final byte E_GT_BAD_ENTITY_NAME              = 11;
    private static final byte E_GT_BAD_RSPTABLE_ENTRY           = 12;
    private static final byte E_GT_REQ_PARSE_ERROR              = 13;
    private static final byte E_GT_ZERO_POPULATION              = 14;
    private static final byte E_GT_BAD_ATTRIB                   = 15;
    private static final byte E_GT_BAD_ATTRIB_VALUE             = 16;
    private static final byte E_GT_BAD_ATTRIBUTE                = 17;
    private static final byte E_GT_BAD_DATATYPE                 = 18;
    private static final byte E_GT_UNSUPPORTED_DATA_TYPE        = 19;
    private static final byte E_GT_SELECTOR_TOKENIZE_FAILURE    = 20;

    private static final byte E_GV_BAD_NODE                     = 21;
    private static final byte E_GV_BAD_ENTITY_NAME              = 22;
    private static final byte E_GV_BAD_KEY_NAME                 = 23;
    private static final byte E_GV_ZERO_POPULATION              = 24;
    private static final byte E_GV_BAD_ATTRIB_VALUE             = 25;
    private static final byte E_GV_BAD_ATTRIB_NAME              = 26;

    /**
     * Leaves the code at its field default of 0, the successful code.
     */
    public DaemonErrorMessage() 
    {
    
    }

    /**
     * Used by the static instances below to fix each one's code; chaining to this() first keeps
     * any setup in the no-argument constructor in effect here as well.
     */
    protected DaemonErrorMessage(byte daemonErrorMessage)
    {
        this();
        myDaemonErrorMessage = daemonErrorMessage;
    }

    /**
     * Compares codes, not identity, so any instance holding 5 answers true, whether it is
     * ID_ALREADY_AUTH itself or an instance that copied that code.
     */
    public boolean isAlreadyAuthenticated()
    {
        return (myDaemonErrorMessage == DaemonErrorMessage.E_ID_ALREADY_AUTH);
    }    

    /**
     * True only for code 0, which includes a freshly built no-argument instance.
     */
    public boolean isSuccessful()
    {
        return (myDaemonErrorMessage == DaemonErrorMessage.E_SUCCESSFUL);            
    }

    /**
     * Copies only the byte code, so the two objects then compare and print alike while remaining
     * separate objects; a null argument throws NullPointerException. Calling this on one of the
     * shared static instances changes the code seen by every holder of that instance.
     */
    public void setDaemonErrorMessage(DaemonErrorMessage daemonErrorMessage)
    {
        this.myDaemonErrorMessage = daemonErrorMessage.myDaemonErrorMessage;
    }
  
    public String toString()
    {
        // Each case returns, so there is no fall-through; for example code 21 matches
        // E_GV_BAD_NODE and yields "Host:: Get Value Bad Node".
        switch (myDaemonErrorMessage)
        {
          case E_SUCCESSFUL:
            return "Successful Response from Host!!!";
          case E_MH_INVALID_VERB:
            return "Host:: Invalid Verb";
          case E_MH_INVALID_STATE:
            return "Host:: Invalid State";
          case E_ID_BAD_IDENT:
            return "Host:: Invalid Identity";
          case E_ID_BAD_AUTH:
            return "Host:: Invalid Authentication";
          case E_ID_ALREADY_AUTH:
            return "Host:: Already Authenticated";        
          case E_LC_BAD_NODE:
            return "Host:: List Children Bad Node";
          case E_LC_BAD_ENTITY_NAME:          
            return "Host:: List Children Bad Entity Name";          
          case E_GT_BAD_NODE:                 
            return "Host:: Get Table Bad Node";
          case E_GT_BAD_ENTITY_NAME:
            return "Host:: Get Table Bad Entity Name";
          case E_GT_BAD_RSPTABLE_ENTRY:
            return "Host:: ";
          case E_GT_REQ_PARSE_ERROR:   
            return "Host:: Request Parse Error";
          case E_GT_ZERO_POPULATION:       
            return "Host:: Get Table Zero Population";
          case E_GT_BAD_ATTRIB:                        
            return "Host:: Get Table Bad Attribute";
          case E_GT_BAD_ATTRIB_VALUE:                
            return "Host:: Get Table Bad Attribute Value";
          case E_GT_BAD_ATTRIBUTE:               
            return "Host:: Get Table Bad Attribute";
          case E_GT_BAD_DATATYPE:                    
            return "Host:: Get Table Bad DataType";
          case E_GT_UNSUPPORTED_DATA_TYPE:           
            return "Host:: Get Table Unsupported Data Type";
          case E_GT_SELECTOR_TOKENIZE_FAILURE:           
            return "Host:: Get Table Tokenizer Failed";
          case E_GV_BAD_NODE:                            
            return "Host:: Get Value Bad Node";
          case E_GV_BAD_ENTITY_NAME:                     
            return "Host:: Get Value Entity Name";
          case E_GV_BAD_KEY_NAME:                    
            return "Host:: Get Value Bad Key Name";
          case E_GV_ZERO_POPULATION:                 
            return "Host:: Get Value Zero Population";
          case E_GV_BAD_ATTRIB_VALUE:                
            return "Host:: Get Value Bad Attribute Value";
          case E_GV_BAD_ATTRIB_NAME:
            return "Host:: Get Value Bad Attribute Name";                
        }
        // Reached for any code without a case: 6, 7, anything above 26, and negative bytes.
        return "unknown";
    }

    // Error Message Instances

    public static final DaemonErrorMessage SUCCESSFUL                      = new DaemonErrorMessage(E_SUCCESSFUL);
    /**
     * One shared instance per code except 6 and 7, so callers can check a received status against
     * a named constant.
     */
    public static final DaemonErrorMessage MH_INVALID_VERB                 = new DaemonErrorMessage(E_MH_INVALID_VERB);
    public static final DaemonErrorMessage MH_INVALID_STATE                = new DaemonErrorMessage(E_MH_INVALID_STATE);
    public static final DaemonErrorMessage ID_BAD_IDENT                    = new DaemonErrorMessage(E_ID_BAD_IDENT);
    public static final DaemonErrorMessage ID_BAD_AUTH                     = new DaemonErrorMessage(E_ID_BAD_AUTH);
    public static final DaemonErrorMessage ID_ALREADY_AUTH                 = new DaemonErrorMessage(E_ID_ALREADY_AUTH);
    public static final DaemonErrorMessage LC_BAD_NODE                     = new DaemonErrorMessage(E_LC_BAD_NODE);
    public static final DaemonErrorMessage LC_BAD_ENTITY_NAME              = new DaemonErrorMessage(E_LC_BAD_ENTITY_NAME);
    public static final DaemonErrorMessage GT_BAD_NODE                     = new DaemonErrorMessage(E_GT_BAD_NODE);
    public static final DaemonErrorMessage GT_BAD_ENTITY_NAME              = new DaemonErrorMessage(E_GT_BAD_ENTITY_NAME);
    public static final DaemonErrorMessage GT_BAD_RSPTABLE_ENTRY           = new DaemonErrorMessage(E_GT_BAD_RSPTABLE_ENTRY);
    public static final DaemonErrorMessage GT_REQ_PARSE_ERROR              = new DaemonErrorMessage(E_GT_REQ_PARSE_ERROR);
    public static final DaemonErrorMessage GT_ZERO_POPULATION              = new DaemonErrorMessage(E_GT_ZERO_POPULATION);
    public static final DaemonErrorMessage GT_BAD_ATTRIB                   = new DaemonErrorMessage(E_GT_BAD_ATTRIB);
    public static final DaemonErrorMessage GT_BAD_ATTRIB_VALUE             = new DaemonErrorMessage(E_GT_BAD_ATTRIB_VALUE);
    public static final DaemonErrorMessage GT_BAD_ATTRIBUTE                = new DaemonErrorMessage(E_GT_BAD_ATTRIBUTE);
    public static final DaemonErrorMessage GT_BAD_DATATYPE                 = new DaemonErrorMessage(E_GT_BAD_DATATYPE);
    public static final DaemonErrorMessage GT_UNSUPPORTED_DATA_TYPE        = new DaemonErrorMessage(E_GT_UNSUPPORTED_DATA_TYPE);
    public static final DaemonErrorMessage GT_SELECTOR_TOKENIZE_FAILURE    = new DaemonErrorMessage(E_GT_SELECTOR_TOKENIZE_FAILURE);
    public static final DaemonErrorMessage GV_BAD_NODE                     = new DaemonErrorMessage(E_GV_BAD_NODE);
    public static final DaemonErrorMessage GV_BAD_ENTITY_NAME              = new DaemonErrorMessage(E_GV_BAD_ENTITY_NAME);
    public static final DaemonErrorMessage GV_BAD_KEY_NAME                 = new DaemonErrorMessage(E_GV_BAD_KEY_NAME);
    public static final DaemonErrorMessage GV_ZERO_POPULATION              = new DaemonErrorMessage(E_GV_ZERO_POPULATION);
    public static final DaemonErrorMessage GV_BAD_ATTRIB_VALUE             = new DaemonErrorMessage(E_GV_BAD_ATTRIB_VALUE);
    public static final DaemonErrorMessage GV_BAD_ATTRIB_NAME              = new DaemonErrorMessage(E_GV_BAD_ATTRIB_NAME);

    /**
     * Lists the instances in code order, 25 entries; since codes 6 and 7 are skipped, the index
     * equals the code only for 0 through 5, and from code 8 on the index is the code minus 2, e.g.
     * GV_BAD_NODE with code 21 sits at index 19. It must stay after the instances it lists,
     * because static fields initialize in textual order and an earlier placement would fill it
     * with nulls.
     */
    public static final DaemonErrorMessage[] DaemonErrorArray =
        {
            DaemonErrorMessage.SUCCESSFUL,
            DaemonErrorMessage.MH_INVALID_VERB,
            DaemonErrorMessage.MH_INVALID_STATE,
            DaemonErrorMessage.ID_BAD_IDENT,
            DaemonErrorMessage.ID_BAD_AUTH,
            DaemonErrorMessage.ID_ALREADY_AUTH,
            DaemonErrorMessage.LC_BAD_NODE,
            DaemonErrorMessage.LC_BAD_ENTITY_NAME,
            DaemonErrorMessage.GT_BAD_NODE,
            DaemonErrorMessage.GT_BAD_ENTITY_NAME,
            DaemonErrorMessage.GT_BAD_RSPTABLE_ENTRY,
            DaemonErrorMessage.GT_REQ_PARSE_ERROR,
            DaemonErrorMessage.GT_ZERO_POPULATION,
            DaemonErrorMessage.GT_BAD_ATTRIB,
            DaemonErrorMessage.GT_BAD_ATTRIB_VALUE,
            DaemonErrorMessage.GT_BAD_ATTRIBUTE,
            DaemonErrorMessage.GT_BAD_DATATYPE,
            DaemonErrorMessage.GT_UNSUPPORTED_DATA_TYPE,
            DaemonErrorMessage.GT_SELECTOR_TOKENIZE_FAILURE,
            DaemonErrorMessage.GV_BAD_NODE,
            DaemonErrorMessage.GV_BAD_ENTITY_NAME,
            DaemonErrorMessage.GV_BAD_KEY_NAME,
            DaemonErrorMessage.GV_ZERO_POPULATION,
            DaemonErrorMessage.GV_BAD_ATTRIB_VALUE,
            DaemonErrorMessage.GV_BAD_ATTRIB_NAME
        };
}
