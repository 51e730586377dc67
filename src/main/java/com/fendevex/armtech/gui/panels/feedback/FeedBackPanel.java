/*
 * Shows a read-only HTML feedback page in a scrollable editor pane and follows links clicked
 * inside it within the same pane. The page URL is resolved once, when the class is initialized, as
 * a resource beside the help panel class. Load failures are printed and leave the pane empty.
 */
package com.fendevex.armtech.gui.panels.feedback;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class FeedBackPanel extends JPanel implements HyperlinkListener
{
   JEditorPane myHelpPanel;
   JPanel myContentsPanel;
   JScrollPane myScrollPane;
   String myHelpURL;
   ImageIcon myGraphIcon = new ImageIcon("graphview.gif");
   /**
    * Resolved relative to the package of the named help class, so the HTML file must sit next to
    * that class on the class path.
    */
   private static final URL FEEDBACK_FILE =
         loadClass("com.fendevex.armtech.gui.help.HelpPanel").getResource("feedback.html");

   public FeedBackPanel()
   {
      this.setLayout(new BorderLayout());
      myHelpPanel = new JEditorPane();
      myScrollPane = new JScrollPane(myHelpPanel);
      // JEditorPane only fires hyperlink events while it is not editable, so this line is what
      // lets the listener below receive clicks.
      myHelpPanel.setEditable(false);
      myHelpPanel.addHyperlinkListener(this);
      try
      {
         myHelpPanel.setPage(FEEDBACK_FILE);
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
      this.add(myScrollPane,BorderLayout.CENTER);
   }

   static Class loadClass(String aName) {
      try {
         return Class.forName(aName); 
      } catch(ClassNotFoundException e) {
         // Rethrown as an Error so the static field initializer above can call this without
         // handling a checked exception; class initialization then fails.
         throw new NoClassDefFoundError(e.getMessage());
      } 
   }

   public void hyperlinkUpdate(HyperlinkEvent theEvent)
   {
      // Hover events (ENTERED and EXITED) are ignored; only a click loads the linked page.
      if(theEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
         try
         {
            myHelpPanel.setPage(theEvent.getURL());
         }
         catch( Exception e )
         {
            e.printStackTrace();
         }
      }
   }

}
