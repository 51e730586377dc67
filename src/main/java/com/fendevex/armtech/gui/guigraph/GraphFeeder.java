package com.fendevex.armtech.gui.guigraph;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.socketapi.SocketAPI;
import com.fendevex.armtech.gui.socketapi.TableResponse;
import com.fendevex.armtech.gui.socketmanager.Request;
import com.fendevex.armtech.gui.socketmanager.Response;
import com.fendevex.armtech.gui.socketmanager.ResponseReceiver;

/**
 * A class for animating a graph with ongoing data requests.
 *
 */
public class GraphFeeder
    implements Runnable, ResponseReceiver {

  /** The thread is running true as long as graphs are open. */
  private boolean runFeeder = true;

  /** The thread does not create requests when runGraph is false. */
  private boolean runGraph = true;

  private boolean ignorePendingRequest = false;

  private Request myLastRequest = null;

  private Thread myThread;

  private GraphInstanceInformation myInfo;

  /** A value of zero means that we are calling at proper intervals; otherwise we are calling too often on purpose */
  private long usingDummySamplingInterval = 0;
  /** If set to true, will use dummy sampling interval */
  private boolean needDummySamplingInterval = false;
  /** Counts the number of sleeps from beginning of dummy interval */
  private int myDummySamplingCounter = 0;

  /**
   * myInfo is assigned before the thread starts, because run reads it straight away.
   */
  public GraphFeeder(GraphInstanceInformation theInfo) {
    myInfo = theInfo;
    myThread = new Thread(this);
    myThread.start();
  }

  public void exit() {
    runFeeder = false;
    // The interrupt wakes the thread from its sleep, so the loop ends without waiting out a full
    // sampling interval.
    myThread.interrupt(); // Will cause the sleep to exit
  }

  public void interruptFeeder() {
    myThread.interrupt();
  }

  public void receiveResponse(Response theResponse) {
    if (theResponse instanceof TableResponse) {
      myInfo.getGraphFrame().addGraphData( (TableResponse) theResponse);

      myInfo.getGraphFrame().showStatus();
      // The pending request is cleared only when a table response arrives.
      myLastRequest = null;
    }
    else {
      myInfo.getGraphFrame().setStatusBarText(myInfo.getGraphBundle().getString("status_comm_error"), true);
    }

    // The status bar is stopped on both the data path and the error path.
    myInfo.getGraphFrame().getStatusBar().stop();
  }


  public void run() {
    while (runFeeder) {
      if (runGraph) {
        if (usingDummySamplingInterval == 0) {
          sendRequest();
        }
        else {
          // Comeback to normal stuff?
          if (myDummySamplingCounter == 1) {
            // Last data point was on dummy interval - restart
            myInfo.getGraphFrame().getGraph().restart();
          }
        }
      }

      // An interrupt ends the sleep early. The exception is ignored, so the loop simply checks its
      // flags again.
      try {
        Thread.sleep(myInfo.getSamplingInterval());
      }
      catch (InterruptedException e) {
        // NOP
      }
      if (usingDummySamplingInterval > 0) {
        myDummySamplingCounter++;
        // After the second dummy sleep, the saved interval is restored. The counter is reset to 0
        // only when the next dummy period begins.
        if (myDummySamplingCounter >= 2) { // Return to normal state
          myInfo.setSamplingInterval(usingDummySamplingInterval, true);
          usingDummySamplingInterval = 0;
          myInfo.getGraphFrame().showStatus();
          myInfo.getGraphFrame().getStatusBar().stop();
        }
      }

      // When a reset was requested, the real interval is saved and polling switches to 1000 for
      // two sleeps. No requests are sent during that time. With a real interval of 5000, the
      // sequence is: sleep 1000, restart the graph, sleep 1000, then restore 5000.
      if (needDummySamplingInterval && usingDummySamplingInterval == 0) {
        myInfo.getGraphFrame().setStatusBarText(myInfo.getGraphBundle().getString("status_graph_restart"), false);
        myInfo.getGraphFrame().getStatusBar().start();
        // If we need dummy we do restart
        usingDummySamplingInterval = myInfo.getSamplingInterval();
        myDummySamplingCounter = 0;
        myInfo.setSamplingInterval(1000, true);
        needDummySamplingInterval = false;
      }
    }
  }

  /** @param theBooleanValue If false the graph will not send new requests */
  public void runGraph(boolean theBooleanValue) {
    runGraph = theBooleanValue;
    // The interrupt makes the new setting take effect without waiting for the current interval to
    // end.
    myThread.interrupt();
  }

  protected void sendRequest() {
    // When there are no consumers, no request is made and the loop only sleeps.
    if (myInfo.getConsumerList() != null && myInfo.getConsumerList().length > 0) {
      myInfo.getGraphFrame().getStatusBar().start();
      myInfo.getGraphFrame().setStatusBarText(myInfo.getGraphBundle().getString("status_request_data"), false);
      myLastRequest = SocketAPI.getTableFromArrayNode(
          this, GuiManager.getInstance().getPrimaryServer().getLoginInfo(),
          myInfo.getNodeString(), new String[] {
          "key", myInfo.getConsumerAttribute()}, 0,
          "key", 2,
          "NO", true);
    }
  }

  /** Sets up the dummy sampling interval parameter to be used for resetting the feeder after reset */
  public void setDummyInterval() {
    needDummySamplingInterval = true;
  }

  public void setRefreshTime(long theNewTime) {
  }
}
