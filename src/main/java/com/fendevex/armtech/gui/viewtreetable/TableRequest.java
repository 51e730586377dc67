package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.socketmanager.Request;

/**
 * This class packages request for getting the data values for its linked
 * view node in a ViewTreeTable.
 */
public class TableRequest {

  private ViewNode myViewNode;
  private Request myRequest;

  /**
   * Pairs a view node with the request whose response fills that node. Neither argument is checked
   * for null.
   */
  public TableRequest(ViewNode viewNode, Request request) {
    myViewNode = viewNode;
    myRequest = request;
  }
  public Request getRequest(){
    return myRequest;
  }
  public ViewNode getViewNode(){
    return myViewNode;
  }
}
