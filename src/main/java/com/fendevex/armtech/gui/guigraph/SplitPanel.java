/*
 * Lays out a left pane beside a right side, which a nested split pane divides into top and bottom
 * halves, and either right half can be hidden. The constructor puts the vertical split inside the
 * right panel and that inside the horizontal split. The two visibility setters rebuild this
 * nesting from the pair of flags, and each ends by calling componentResized to re-pin the
 * dividers. The set*Component methods only swap the content inside the fixed holder panels, so
 * they work whatever the current visibility is.
 */
package com.fendevex.armtech.gui.guigraph;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class SplitPanel extends JPanel
  implements ComponentListener
{

  public SplitPanel()
  {
    setLayout(new BorderLayout());

    // Both right halves start visible; these flags decide which branch each setter takes and
    // whether componentResized moves each divider.
    myIsTopRightVisible = true;
    myIsBottomRightVisible = true;

    myLeftPanel = new JPanel(new BorderLayout());
    myLeftPanel.setPreferredSize(new Dimension(458, 380));
    myLeftPanel.setMinimumSize(new Dimension(100, 100));
    myRightPanel = new JPanel(new BorderLayout());
    myTopRightPanel = new JPanel(new BorderLayout());
    myTopRightPanel.setPreferredSize(new Dimension(170, 253));
    myTopRightPanel.setMinimumSize(new Dimension(170, 0));
    myBottomRightPanel = new JPanel(new BorderLayout());
    myBottomRightPanel.setMinimumSize(new Dimension(170, 115));

    // 0 is JSplitPane.VERTICAL_SPLIT, so top-right sits above bottom-right; true turns on
    // continuous layout while the divider is dragged.
    myVerticalSplitPane = new JSplitPane(0, true, myTopRightPanel, myBottomRightPanel);
    myVerticalSplitPane.setOneTouchExpandable(true);

    myRightPanel.add(myVerticalSplitPane);
    // 1 is JSplitPane.HORIZONTAL_SPLIT; the listener is on this split pane, so a resize of it
    // re-pins both dividers through componentResized.
    myHorizontalSplitPane = new JSplitPane(1, true, myLeftPanel, myRightPanel);
    myHorizontalSplitPane.setOneTouchExpandable(true);
    myHorizontalSplitPane.addComponentListener(this);
    add(myHorizontalSplitPane);
  }

  public void componentHidden(ComponentEvent event)
  {
  }

  public void componentMoved(ComponentEvent event)
  {
  }

  /**
   * Pins the dividers measured from this panel's far edges, keeping the right side about 182 px
   * wide and the bottom-right about 127 px tall. For example, an 800x500 panel puts the horizontal
   * divider at 618 and the vertical one at 373. The event is never read, which is why the setters
   * can pass null.
   */
  public void componentResized(ComponentEvent event)
  {
    if(myIsTopRightVisible || myIsBottomRightVisible)
      myHorizontalSplitPane.setDividerLocation(getSize().width - 182);
    // The vertical divider is only part of the layout while both right halves are shown.
    if(myIsTopRightVisible && myIsBottomRightVisible)
      myVerticalSplitPane.setDividerLocation(getSize().height - 127);
    revalidate();
  }

  public void componentShown(ComponentEvent event)
  {
  }

  public void setBottomRightComponent(Component component)
  {
    myBottomRightPanel.removeAll();
    // The minimum comes from the component's current size, which is 0x0 if it has not been laid
    // out yet.
    Dimension dimension = component.getSize();
    myBottomRightPanel.setMinimumSize(dimension);
    // Gives the top-right half the same minimum width, so the right column keeps one minimum width
    // for both halves.
    myTopRightPanel.setMinimumSize(new Dimension(dimension.width, 0));
    myBottomRightPanel.add(component);
    myBottomRightPanel.invalidate();
    myTopRightPanel.invalidate();
  }

  public void setBottomRightVisible(boolean visible)
  {
    myIsBottomRightVisible = visible;
    // Invariant: the horizontal split pane sits in this panel unless both right halves are hidden,
    // so only the branch leaving that state re-adds it.
    if(visible && myIsTopRightVisible)
    {
      myRightPanel.removeAll();
      myVerticalSplitPane.setTopComponent(myTopRightPanel);
      myVerticalSplitPane.setBottomComponent(myBottomRightPanel);
      myRightPanel.add(myVerticalSplitPane);
      myRightPanel.revalidate();
    } else
    if(visible && !myIsTopRightVisible)
    {
      myRightPanel.removeAll();
      myRightPanel.add(myBottomRightPanel);
      // Setting the left component again pulls myLeftPanel out of this panel, where the
      // both-hidden branch put it, because a Swing component has only one parent.
      myHorizontalSplitPane.setLeftComponent(myLeftPanel);
      myHorizontalSplitPane.setRightComponent(myRightPanel);
      add(myHorizontalSplitPane);
      myRightPanel.revalidate();
    } else
    if(!visible && myIsTopRightVisible)
    {
      myRightPanel.removeAll();
      myRightPanel.add(myTopRightPanel);
      myRightPanel.revalidate();
    } else
    if(!visible && !myIsTopRightVisible)
    {
      // With nothing left on the right, the split pane is dropped and the left panel fills this
      // panel on its own.
      removeAll();
      add(myLeftPanel);
      revalidate();
    }
    // Re-pins the dividers for the new layout; the flag was updated first so the checks in
    // componentResized see the new state.
    componentResized(null);
  }

  public void setLeftComponent(Component component)
  {
    myLeftPanel.removeAll();
    myLeftPanel.add(component);
    myLeftPanel.invalidate();
  }

  public void setTopRightComponent(Component component)
  {
    myTopRightPanel.removeAll();
    myTopRightPanel.add(component);
    myTopRightPanel.invalidate();
  }

  public void setTopRightVisible(boolean visible)
  {
    // Mirrors setBottomRightVisible with the roles of the two right halves swapped.
    myIsTopRightVisible = visible;
    if(visible && myIsBottomRightVisible)
    {
      myRightPanel.removeAll();
      myVerticalSplitPane.setTopComponent(myTopRightPanel);
      myVerticalSplitPane.setBottomComponent(myBottomRightPanel);
      myRightPanel.add(myVerticalSplitPane);
      myRightPanel.revalidate();
    } else
    if(visible && !myIsBottomRightVisible)
    {
      myRightPanel.removeAll();
      myRightPanel.add(myTopRightPanel);
      myHorizontalSplitPane.setLeftComponent(myLeftPanel);
      myHorizontalSplitPane.setRightComponent(myRightPanel);
      add(myHorizontalSplitPane);
      myRightPanel.revalidate();
    } else
    if(!visible && myIsBottomRightVisible)
    {
      myRightPanel.removeAll();
      myRightPanel.add(myBottomRightPanel);
      myRightPanel.revalidate();
    } else
    if(!visible && !myIsBottomRightVisible)
    {
      removeAll();
      add(myLeftPanel);
      revalidate();
    }
    componentResized(null);
  }

  private boolean myIsTopRightVisible;
  private boolean myIsBottomRightVisible;
  private JSplitPane myHorizontalSplitPane;
  private JSplitPane myVerticalSplitPane;
  private JPanel myLeftPanel;
  private JPanel myRightPanel;
  private JPanel myTopRightPanel;
  private JPanel myBottomRightPanel;
}
