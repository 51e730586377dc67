/*
 * Opens a fixed-size 640 by 480 window titled from the general resource bundle, with the small
 * icon when one is available, and fills it with a feedback panel. All setup happens in the
 * constructor, so the window appears as soon as it is created.
 */
package com.fendevex.armtech.gui.panels.feedback;

import com.fendevex.armtech.gui.util.LocaleManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class FeedBackFrame extends JFrame
{
   FeedBackPanel myFeedBackPanel;
   ResourceBundle myGeneralBundle;
   private static final Dimension FRAME_SIZE = new Dimension(640,480);
   ImageIcon myFrameImage;
   public FeedBackFrame()
   {
      myFeedBackPanel = new FeedBackPanel();
      setSize(FRAME_SIZE);
      setLocation(235,20);
      setVisible(true);
      myGeneralBundle = LocaleManager.getGeneralBundle();
      this.setTitle(myGeneralBundle.getString("ARMTech") + " "
            + myGeneralBundle.getString("Feedback_title"));
      if(LocaleManager.getSmallFendevexImage()!=null)
      {
         this.setIconImage(LocaleManager.getSmallFendevexImage());
      }
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(myFeedBackPanel,BorderLayout.CENTER);
      // The frame was made visible before the panel was added, so validate is needed to lay out
      // the newly added component.
      getContentPane().validate();
   }

}
