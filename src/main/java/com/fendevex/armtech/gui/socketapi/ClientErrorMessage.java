/*
 * Describes errors found on the client side by a single byte code, offered as a fixed set of
 * shared constants. Each is*() test and toString compare only that code, so two distinct instances
 * with the same code behave alike. toString maps each code to a fixed English text. An instance's
 * code can be overwritten later by setClientErrorMessage.
 */
package com.fendevex.armtech.gui.socketapi;

import java.util.ResourceBundle;

//This represents a sort of pseudo Response, consisting of error messages cooked up on the Client side.
//To avoid bogging down the considerably less detailed, generic superclass Response, we exceptionally
// put these messages in a separate class ClientErrorMessage.


public class  ClientErrorMessage implements ErrorMessage {

//---------------------------------- static Variables -----------------------------------------
  private static ResourceBundle myBundle = null;

  /**
   * Codes 0 to 12 are distinct; 0 is also what the public no-argument constructor assigns.
   */
  private static final byte UNKNOWN_VALUE = 0;
  private static final byte UNABLE_TO_CREATE_SOCKET_VALUE = 1;
  private static final byte NO_SOCKET_BLOCK_FOR_HOST_VALUE = 2;
  private static final byte UNABLE_TO_SEND_REQUEST_VALUE = 3;
  private static final byte UNABLE_TO_RECEIVE_RESPONSE_VALUE = 4;
  private static final byte ERROR_IN_RESPONSE_RECEIVED_VALUE = 5;
  private static final byte TIMED_OUT_VALUE = 6;
  private static final byte AUTHENTIFICATION_UNSUCCESSFUL_VALUE = 7;
  private static final byte ALREADY_AUTHENTICATED_VALUE = 8;
  private static final byte INVALID_RESPONSE_STATUS_VALUE = 9;
  private static final byte HOST_UNKNOWN_OR_UNREACHABLE_VALUE = 10;
  private static final byte JAVA_THREADS_TOO_BUSY_VALUE = 11;
  private static final byte ZERO_POPULATION_VALUE = 12;

  // Enum-style constants, one per error value.
  public static final ClientErrorMessage UNABLE_TO_CREATE_SOCKET = new  ClientErrorMessage(UNABLE_TO_CREATE_SOCKET_VALUE);
  public static final ClientErrorMessage NO_SOCKET_BLOCK_FOR_HOST = new  ClientErrorMessage(NO_SOCKET_BLOCK_FOR_HOST_VALUE);
  public static final ClientErrorMessage UNABLE_TO_SEND_REQUEST = new  ClientErrorMessage(UNABLE_TO_SEND_REQUEST_VALUE);
  public static final ClientErrorMessage UNABLE_TO_RECEIVE_RESPONSE = new  ClientErrorMessage(UNABLE_TO_RECEIVE_RESPONSE_VALUE);
  public static final ClientErrorMessage ERROR_IN_RESPONSE_RECEIVED = new  ClientErrorMessage(ERROR_IN_RESPONSE_RECEIVED_VALUE);
  public static final ClientErrorMessage TIMED_OUT = new  ClientErrorMessage(TIMED_OUT_VALUE);
  public static final ClientErrorMessage AUTHENTIFICATION_UNSUCCESSFUL = new  ClientErrorMessage(AUTHENTIFICATION_UNSUCCESSFUL_VALUE);
  public static final ClientErrorMessage ALREADY_AUTHENTICATED = new   ClientErrorMessage(ALREADY_AUTHENTICATED_VALUE);
  public static final ClientErrorMessage INVALID_RESPONSE_STATUS = new  ClientErrorMessage(INVALID_RESPONSE_STATUS_VALUE);
  /**
   * The public constructor also makes code-0 instances, so identity with UNKNOWN does not prove an
   * instance has code 0; the code itself is what the tests compare.
   */
  public static final ClientErrorMessage UNKNOWN = new  ClientErrorMessage(UNKNOWN_VALUE);
  public static final ClientErrorMessage HOST_UNKNOWN_OR_UNREACHABLE = new ClientErrorMessage(HOST_UNKNOWN_OR_UNREACHABLE_VALUE);
  public static final ClientErrorMessage JAVA_THREADS_TOO_BUSY = new ClientErrorMessage(JAVA_THREADS_TOO_BUSY_VALUE);
  public static final ClientErrorMessage ZERO_POPULATION = new ClientErrorMessage(ZERO_POPULATION_VALUE);

//---------------------------------- instance Variables -----------------------------------------
  private byte myClientErrorMessage;

//---------------------------------- Constructors --------------------------------------------

  public ClientErrorMessage(){
    super();
    myClientErrorMessage = UNKNOWN_VALUE;
  }

  protected ClientErrorMessage(byte clientErrorMessage) {
    // Runs the no-argument constructor first, which sets UNKNOWN_VALUE, then replaces it with the
    // given code, so any byte is accepted, even one outside 0 to 12.
    this(); // do the default first.
    this.myClientErrorMessage = clientErrorMessage;
  }

//---------------------------------- Manipulators -------------------------------------------

  public void setClientErrorMessage(ClientErrorMessage clientErrorMessage) {
    // Copies the code, not the reference; a null argument throws NullPointerException. Because the
    // constants are shared objects, calling this on one of them changes what it reports to every
    // holder.
    myClientErrorMessage = clientErrorMessage.myClientErrorMessage;
  }

//---------------------------------- Accessors ----------------------------------------------

  public boolean isAlreadyAuthenticated() {
    return (myClientErrorMessage == ALREADY_AUTHENTICATED_VALUE);
  }

  public boolean isAuthentificationUnsuccessful() {
    return (myClientErrorMessage == AUTHENTIFICATION_UNSUCCESSFUL_VALUE);
  }

  public boolean isErrorInResponseReceived() {
    return (myClientErrorMessage == ERROR_IN_RESPONSE_RECEIVED_VALUE);
  }

  public boolean isInvalidResponseStatus() {
    return (myClientErrorMessage == INVALID_RESPONSE_STATUS_VALUE);
  }

  public boolean isJavaThreadsTooBusyStatus() {
    return (myClientErrorMessage == JAVA_THREADS_TOO_BUSY_VALUE);
  }

  public boolean isNoSocketBlockForHost() {
    return (myClientErrorMessage == NO_SOCKET_BLOCK_FOR_HOST_VALUE);
  }

  public boolean isTimedOut() {
    return (myClientErrorMessage == TIMED_OUT_VALUE);
  }

  public boolean isUnableToCreateSocket() {
    return (myClientErrorMessage == UNABLE_TO_CREATE_SOCKET_VALUE);
  }

  public boolean isUnableToReceiveResponse(){
    return (myClientErrorMessage == UNABLE_TO_RECEIVE_RESPONSE_VALUE);
  }

  public boolean isUnableToSendRequest(){
    return (myClientErrorMessage == UNABLE_TO_SEND_REQUEST_VALUE);
  }

  public boolean isUnknownOrUnreachableStatus() {
    return (myClientErrorMessage == HOST_UNKNOWN_OR_UNREACHABLE_VALUE);
  }

  public String toString() {
    // Switching on the byte works because each *_VALUE field is a compile-time constant, as case
    // labels require.
    switch (myClientErrorMessage) {
      // The text for code 1 speaks of finding the host, not of creating a socket.
      case UNABLE_TO_CREATE_SOCKET_VALUE : return "Unable to find ARMTech host";
      case NO_SOCKET_BLOCK_FOR_HOST_VALUE : return "No socket block for host";
      case UNABLE_TO_SEND_REQUEST_VALUE : return "Unable to send request";
      case UNABLE_TO_RECEIVE_RESPONSE_VALUE : return "Unable to receive response";
      case ERROR_IN_RESPONSE_RECEIVED_VALUE : return "Error in response received";
      case TIMED_OUT_VALUE : return "Timed Out";
      case AUTHENTIFICATION_UNSUCCESSFUL_VALUE : return "Authentification Unsuccessful";
      case ALREADY_AUTHENTICATED_VALUE : return "Already Authenticated";
      case INVALID_RESPONSE_STATUS_VALUE : return "Invalid Response Status";
      case HOST_UNKNOWN_OR_UNREACHABLE_VALUE : return "Unknown or unreachable Host";
      case JAVA_THREADS_TOO_BUSY_VALUE : return "Java Socket Threads Too Busy Request Timed out";
      case ZERO_POPULATION_VALUE : return "Zero population - Missing ARMTech ?";
      // Code 0 has no case and lands here with any unlisted byte, e.g. code 13 set through the
      // protected constructor also prints "unknown".
      default : return "unknown";
    }

  }
}
