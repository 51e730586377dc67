/*
 * Shows help pages in a frame with a toolbar, a Go menu and a status bar. It keeps the Back and
 * Forward controls in step with the history that HelpPanel holds in myBackVector and
 * myForwardVector. Menu items arrive through actionPerformed and toolbar buttons through
 * receiveUserInput as the texts "Home", "Back" and "Forward"; both call HelpPanel's navigation
 * methods and then set each button and its matching menu item together. Link clicks and tree
 * selections only reset the forward history and enable Back. The constructor builds the widgets
 * before loading the first page, and createFrame later reloads the title, host and page on an
 * existing frame.
 */
package com.fendevex.armtech.gui.help;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.panels.toolbar.ToolBar;
import com.fendevex.armtech.gui.panels.toolbar.ToolBarButton;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.UserInput;
import com.fendevex.armtech.gui.util.UserInputReceiver;
import com.fendevex.swing.StatusBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listens to its own menu items and to the help panel's links and tree, and receives toolbar
 * input; the handlers read and change the HelpPanel history vectors directly, so those vectors and
 * the four Back and Forward enabled flags must stay consistent.
 */
public class HelpFrame extends JFrame implements UserInputReceiver,ActionListener,HyperlinkListener,TreeSelectionListener{
  
  /**
   * Cached Class objects, resolved by name through classForName on first use and reused after that.
   */
  static Class helpPanelClass;
  
  /**
   * Cache for the class whose package the status-bar icon is loaded from, filled on first use in
   * initialiseComponents.
   */
  static Class imageClass;

      HelpPanel myHelpPanel;
      private static final Dimension FRAME_SIZE=new Dimension( 640 , 480 );	
      JMenuBar myMenuBar;
      JMenu myFileMenu, myGoMenu, myHelpMenu;
      JMenuItem myExitItem, myHomeItem, myBackItem, myForwardItem, myHelpMenuItem;
      public ToolBar myFrameToolBar;
      ToolBarButton myBackButton, myHomeButton, myForwardButton;
      StatusBar myStatusBar;
      ImageIcon myFrameImage;
      ResourceBundle myMenuBundle;
      ResourceBundle myHelpBundle;
      ResourceBundle myGeneralBundle=LocaleManager.getGeneralBundle();
     
      
      /**Used to initialise Help Systems Frame
      * @param title Title of component which help is being viewed.
      * @param helpPage is the URL string of the helppage to open
      */
    public HelpFrame(String title,String helpPage){

	  // Instance fields such as myGeneralBundle are not yet initialised while the super arguments
	  // are evaluated, so the bundle is fetched directly here.
	  super(LocaleManager.getGeneralBundle().getString(("ARMTech")) + " " +title);
	
	  		if (LocaleManager.getSmallFendevexImage() !=null){
	  		
	  			this.setIconImage(LocaleManager.getSmallFendevexImage()); 
      		}
		// Must run before loading, because it creates myHelpPanel, which loadHelpPage needs.
		initialiseComponents();
		
		// Class.getResource resolves helpPage relative to HelpPanel's package unless it starts
		// with a slash, and gives a null URL when nothing is found; the Class is looked up once
		// and then cached.
		URL helpURL= ( helpPanelClass!=null?helpPanelClass:(helpPanelClass=classForName("com.fendevex.armtech.gui.help.HelpPanel"))).getResource(helpPage);
       try{		
		myHelpPanel.loadHelpPage(helpURL);
        }
        catch(Exception e){}
	
	
  }
 
  /**
   * Dispatches by comparing the event source with each menu item; an event has one source, so at
   * most one group does any work even though the groups are separate if statements.
   */
  public void actionPerformed(ActionEvent event){
   	  
   	  if(event.getSource() == myExitItem){ 
   	  
   	  	// History and controls are reset before dispose, so this instance keeps no stale back or
   	  	// forward pages if it is reused through createFrame.
   	  	onDispose();
   	  	dispose();
    }
    // Home while Back is off, forward pages are pending and one back entry is left: go home and
    // drop the forward history, leaving Back as it is.
    if(event.getSource() == myHomeItem &&  !myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myHelpPanel.myBackVector.size() == 1 ){	
    		
    		myHelpPanel.returnHome();
    		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    	
    	
    }
    else if (event.getSource() == myHomeItem && myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myForwardButton.isEnabled()){
    		// Back and Forward both enabled with forward pages pending: go home with the same
    		// reset of the forward history.
    		myHelpPanel.returnHome();
    		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    }
        	else if(event.getSource() == myHomeItem  ){
        	
        		  	
        	// Any other Home press goes home and makes Back available, leaving the forward history
        	// alone.
        	myHelpPanel.returnHome();
   		myBackButton.setEnabled(true);
   		myBackItem.setEnabled(true);
    	 	
    	
    
    }
    	  
      else if (event.getSource()==myHelpMenuItem){
      		
      	// The help-on-help page counts as a new page, so Back is enabled.
      	myHelpPanel.helpAboutHelp();
		myBackButton.setEnabled(true);
		myBackItem.setEnabled(true);
        	 
    }
    	
    if(event.getSource()==myBackItem){
    	
    	
        		 		
      myHelpPanel.goBack();
      // If goBack leaves exactly one entry, it is treated as nothing to return to and Back is
      // greyed out; with two or more entries Back keeps its state.
      if(myHelpPanel.myBackVector.size()==1){
      	myBackButton.setEnabled(false);
      	myBackItem.setEnabled(false);
      	
     }
     // A page was just left, so Forward is always enabled after going back.
     myForwardButton.setEnabled(true);
     myForwardItem.setEnabled(true);
      	
      	
    	
    }// end if backItem
    
    
    if(event.getSource()==myForwardItem){
    	
    	
       			
    	myHelpPanel.goForward();
    	// Forward turns off once the forward history is empty; Back turns on when more than one
    	// back entry remains, so a size of 2 enables it and a size of 1 leaves it unchanged.
    	if(myHelpPanel.myForwardVector.size()==0){
      	myForwardItem.setEnabled(false);
		myForwardButton.setEnabled(false);
     }
      if(myHelpPanel.myBackVector.size()>1){
		myBackButton.setEnabled(true);
		myBackItem.setEnabled(true);
      }  
      
 
    }
    	
   
  
  
  }
  
  /**
   * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so the caching
   * expressions can call this without a try block.
   */
  static Class classForName(String className){
  
  
  try{
	  return Class.forName(className);
  }
  catch(ClassNotFoundException e){
  	throw new NoClassDefFoundError(e.getMessage());
  }
}
  
  /** createFrame is calle to use Help necessary GUI components and load correct Helppage.
  * @param title Title of component which help is being viewed.
  * @param helpPage is the URL string of the helppage to open
  */
  
  public void createFrame(String title,String helpPage){
  	
  	
  	
  	// Reuses the existing widgets and history; only the title, the host text and the page change,
  	// and the title is built the same way as in the constructor.
  	setTitle(myGeneralBundle.getString(("ARMTech")) + " "+ title);
  	  String host;
  	  
  	  	   
  	  try{
  	  	// A null anywhere in this chain, such as no primary server or no login info, throws
  	  	// NullPointerException and falls back to the no_host text.
  	  	host = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
   	  }
  	  catch(NullPointerException e){
  	  	host = myGeneralBundle.getString("no_host");
  	  }
  	  	 	  
  	  myStatusBar.setLocationText(host);
    
       URL helpURL= (helpPanelClass!=null?helpPanelClass:(helpPanelClass=classForName("com.fendevex.armtech.gui.help.HelpPanel"))).getResource(helpPage);
        try{		
		myHelpPanel.loadHelpPage(helpURL);
        }
        catch(Exception e){}
  				
  
  
  
  }
  /**
   * Builds the File, Go and Help menus from the menu bundle; every label must be stored as a
   * String and every mnemonic or key code as an Integer, or the casts throw ClassCastException.
   */
  void createMenuBar(){
 
  
  myMenuBundle = LocaleManager.getMenuBundle();
  
    //Create MenuBar
    myMenuBar = new JMenuBar();
	
	//Create File menu
	myFileMenu = new JMenu((String) myMenuBundle.getObject("File"));
 	int fileMnem = (	(Integer)myMenuBundle.getObject("FileMn")).intValue();
	myFileMenu.setMnemonic(fileMnem);
	
	//Create Go menu 
	myGoMenu = new JMenu((String) myMenuBundle.getObject("Go"));
	int viewMnem= (	(Integer)myMenuBundle.getObject("GoMn")).intValue();
	myGoMenu.setMnemonic(viewMnem);
	
	//Create Help menu
    myHelpMenu = new JMenu((String) myMenuBundle.getObject("Help"));
	int helpMnem= (	(Integer)myMenuBundle.getObject("HelpMn")).intValue();
	myHelpMenu.setMnemonic(helpMnem);
	

	//Create MenuItems
	myExitItem = new JMenuItem((String) myMenuBundle.getObject("Close"));
	myExitItem.setMnemonic(  (	(Integer)myMenuBundle.getObject("CloseMn")).intValue() );
	myExitItem.setAccelerator(KeyStroke.getKeyStroke( (	(Integer)myMenuBundle.getObject("ExitMn")).intValue(), Event.CTRL_MASK ));
	myExitItem.addActionListener(this);
	  
	 myHomeItem = new JMenuItem((String) myMenuBundle.getObject("Home"));
	myHomeItem.setMnemonic(  (	(Integer)myMenuBundle.getObject("HomeMn")).intValue() );
	// Home uses the same HomeMn key code for both its mnemonic and its Ctrl accelerator.
	myHomeItem.setAccelerator(KeyStroke.getKeyStroke( (	(Integer)myMenuBundle.getObject("HomeMn")).intValue(), Event.CTRL_MASK ));
	myHomeItem.addActionListener(this);
	
	
	myBackItem = new JMenuItem((String) myMenuBundle.getObject("Back"));
	myBackItem.setMnemonic(  (	(Integer)myMenuBundle.getObject("BackMn")).intValue() );
	// The false argument makes the accelerator fire on key press rather than on release; Back and
	// Forward start disabled because there is no history yet.
	myBackItem.setAccelerator(KeyStroke.getKeyStroke((	(Integer)myMenuBundle.getObject("BackAc")).intValue(), Event.CTRL_MASK, false ));  	
	myBackItem.setEnabled(false);
	myBackItem.addActionListener(this);
	
	myForwardItem = new JMenuItem((String) myMenuBundle.getObject("Forward"));
	myForwardItem.setMnemonic(  (	(Integer)myMenuBundle.getObject("ForwardMn")).intValue() );
	myForwardItem.setAccelerator(KeyStroke.getKeyStroke((	(Integer)myMenuBundle.getObject("ForwardAc")).intValue(), Event.CTRL_MASK, false ));
	myForwardItem.setEnabled(false);
	myForwardItem.addActionListener(this);
	
	  
	
	
	myHelpMenuItem = new JMenuItem( (String) myMenuBundle.getObject("Howtousehelp"));
	myHelpMenuItem.setMnemonic(  (	(Integer)myMenuBundle.getObject("UsingHelpMn")).intValue() );
	myHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke((	(Integer)myMenuBundle.getObject("UsingHelpMn")).intValue(), Event.CTRL_MASK, false ));
    myHelpMenuItem.addActionListener(this);

	//Add MenuItems
	myFileMenu.add(myExitItem);
	myGoMenu.add(myHomeItem);
	myGoMenu.add(myBackItem);
	myGoMenu.add(myForwardItem);
	 myHelpMenu.add(myHelpMenuItem);

	
	myMenuBar.add(myFileMenu);
	myMenuBar.add(myGoMenu);
	myMenuBar.add(myHelpMenu);
	
	
	(getRootPane()).setJMenuBar(myMenuBar);
    (getRootPane()).validate();
  }
  
  /**
   * Creates the Back, Forward and Home buttons with this frame as receiver of their UserInput
   * texts, and loads myHelpBundle, which setStatusBarOn later relies on.
   */
  void createToolBar(){
	ToolBarButton b1;
	ToolBarButton b2;
	ToolBarButton b3;
	
    myHelpBundle = LocaleManager.getHelpBundle();
  
	  //Create Toolbar
	b1 = new ToolBarButton(new UserInput("Back", UserInput.AFTER_FINISHED_CURRENT_TASK),this,"back_button.gif",myHelpBundle.getString("Back"));
	b1.setBorderPainted(false);
	myBackButton=b1;
	// Back and Forward start disabled to match their menu items; Home is always enabled.
	myBackButton.setEnabled(false);
	
	b2 = new ToolBarButton(new UserInput("Forward", UserInput.AFTER_FINISHED_CURRENT_TASK),this,"forward_button.gif",myHelpBundle.getString("Forward"));
	b2.setBorderPainted(false);
	myForwardButton=b2;
	myForwardButton.setEnabled(false);
	
	b3 = new ToolBarButton(new UserInput("Home", UserInput.AFTER_FINISHED_CURRENT_TASK),this,"home_button.gif",myHelpBundle.getString("Home"));
	b3.setBorderPainted(false);
	myHomeButton=b3;
	
  	myFrameToolBar = new ToolBar();
  	
  	myFrameToolBar.add(myBackButton);
	myFrameToolBar.addSeparator();
	myFrameToolBar.add(myForwardButton);
    myFrameToolBar.addSeparator();
	myFrameToolBar.add(myHomeButton);
    
    myFrameToolBar.setFloatable(false);
    
    
    
    // The "North" constraint relies on the BorderLayout that initialiseComponents sets before
    // calling this method.
    getContentPane().add("North",myFrameToolBar);
  
  	
  	
  
  
  }
  
  /**
   * Only ACTIVATED events, which are clicks, count. The checks run in sequence: once the first has
   * cleared the forward history, the second cannot match, since it needs a non-empty forward
   * history. This method only updates history and controls and calls no HelpPanel navigation
   * method.
   */
  public void hyperlinkUpdate(HyperlinkEvent event){
  	if((event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) &&  !myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myHelpPanel.myBackVector.size() == 1 ){	
    	
    		
    		
    		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    	
    	
    }
    if((event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)&& myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myForwardButton.isEnabled()){
   		
   		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    }
    // Any clicked link makes Back available.
    if(event.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
        	
        		  		
      		myBackButton.setEnabled(true);
      		myBackItem.setEnabled(true);
      		
    
    }
    	
    
  
  
  }
    
    /**
     * Order matters: the layout is set before the toolbar uses its North constraint, and the
     * toolbar and menus exist before this frame is registered as a tree and link listener, because
     * those handlers read the buttons. The final validate lays out the widgets added after
     * setVisible.
     */
    void initialiseComponents() {
    
     (getContentPane()).setLayout(new BorderLayout());
      this.setSize(FRAME_SIZE);
      this.setLocation(235,20);
      this.setVisible(true);
	  createToolBar();
      createMenuBar();
	
                
		
		myHelpPanel = new HelpPanel(this);
		myHelpPanel.myTree.setScrollsOnExpand(true);
		myHelpPanel.myTree.addTreeSelectionListener(this);
		// Link clicks come from the panel's inner myHelpPanel component, selections from its tree.
		myHelpPanel.myHelpPanel.addHyperlinkListener(this);
				
		(getContentPane()).add(myHelpPanel,BorderLayout.CENTER);
					
				
      		// The icon is loaded relative to the Image class's package, and that Class is cached
      		// in imageClass.
      		ImageIcon stbIcon=new ImageIcon( (	imageClass!=null ? imageClass:(imageClass=classForName("com.fendevex.armtech.gui.panels.images.Image"))).getResource("SmallComputer_Icon.gif"));
    		String host;
            
            try{
                host = GuiManager.getInstance().getPrimaryServer().getLoginInfo().getHostName();
            }
            catch(NullPointerException e){
                host = myGeneralBundle.getString("no_host");
            }
            
           
            	
            
    	
    	
    		// The host lookup falls back to no_host, the same way as in createFrame.
    		myStatusBar=  new StatusBar(stbIcon,host,"");	
    	
    	
    	(getContentPane()).add(myStatusBar,BorderLayout.SOUTH);
				
		(getContentPane()).validate();
		
		
    }
    
    /**
     * Empties both history vectors and disables all four Back and Forward controls, as for a newly
     * built frame.
     */
    void onDispose(){
    	
    	
    	myForwardButton.setEnabled(false);
	myForwardItem.setEnabled(false);
	myBackItem.setEnabled(false);
	myBackButton.setEnabled(false);
       	myHelpPanel.myForwardVector.removeAllElements();
	myHelpPanel.myBackVector.removeAllElements();
	
    
    
    }

  
    /**
     * Toolbar counterpart of actionPerformed: it matches the input text exactly against Home, Back
     * and Forward and uses the same three Home cases and the same Back and Forward rules, with no
     * close or help-on-help action.
     */
    public void receiveUserInput(UserInput input) {
  
   if (input.getInput().equals("Home") &&  !myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myHelpPanel.myBackVector.size() == 1 ){	
    	
    		
    		myHelpPanel.returnHome();
    		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    	
    	
    }
    else if (input.getInput().equals("Home")&& myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myForwardButton.isEnabled()){
   		
   		myHelpPanel.returnHome();
   		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    }
        	else if(input.getInput().equals("Home")  ){
        	
        		  	
        		myHelpPanel.returnHome();
    		myBackButton.setEnabled(true);
    		myBackItem.setEnabled(true);
    
    }
    	  
      
    	
    if(input.getInput().equals("Back")){
    	
    	
        		 		
      myHelpPanel.goBack();
      // Same one-entry threshold as the Back menu item.
      if(myHelpPanel.myBackVector.size()==1){
      	myBackButton.setEnabled(false);
      	myBackItem.setEnabled(false);
     }
     myForwardButton.setEnabled(true);
     myForwardItem.setEnabled(true);
    }// end if backItem
    
    
    if(input.getInput().equals("Forward")){
    	
    	
       			
    	myHelpPanel.goForward();
    	if(myHelpPanel.myForwardVector.size()==0){
      	
		myForwardButton.setEnabled(false);
		myForwardItem.setEnabled(false);
     }
      if(myHelpPanel.myBackVector.size()>1){
      
		myBackButton.setEnabled(true);
		myBackItem.setEnabled(true);
      }  
      
 
    }
    	
  
  
  
  
  }
 
  /**
   * Needs myHelpBundle from createToolBar and myStatusBar, which is set near the end of
   * initialiseComponents, so a call before construction finishes would find no status bar.
   */
  public void setStatusBarOn(boolean b) {
		//shows or clears the loading message and animation in the status bar
			
				
		if(b){
			myStatusBar.setInformationText(myHelpBundle.getString("Loading_message"));
			myStatusBar.start();
		}
		else{
			
			myStatusBar.setInformationText("");
			myStatusBar.stop();
		}
  }
  
  /**
   * Reacts only to selections in the help tree and resets the forward history as a link click
   * does.
   */
  public void valueChanged(TreeSelectionEvent event){
  
  	if((event.getSource()==myHelpPanel.myTree) &&  !myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myHelpPanel.myBackVector.size() == 1 ){	
    	
    		
    		
    		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    	
    	
    }
    if((event.getSource()==myHelpPanel.myTree)&& myBackButton.isEnabled() && !myHelpPanel.myForwardVector.isEmpty() && myForwardButton.isEnabled()){
   		
   		myForwardButton.setEnabled(false);
    		myForwardItem.setEnabled(false);
    		
    		myHelpPanel.myForwardVector.removeAllElements();
    }
     // Unlike hyperlinkUpdate, Back is enabled here only when it is currently disabled.
     if(event.getSource() == myHelpPanel.myTree && !myBackButton.isEnabled()){
        	
        		  		
      		myBackButton.setEnabled(true);
      		myBackItem.setEnabled(true);
      		
    
    }
    	
    






  
  
  }
}
