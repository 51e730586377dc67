package com.fendevex.armtech.gui.panels.login;

import com.fendevex.armtech.gui.guimanager.GuiManager;
import com.fendevex.armtech.gui.util.DocumentToButtonManager;
import com.fendevex.armtech.gui.util.LocaleManager;
import com.fendevex.armtech.gui.util.LoginInfo;
import com.fendevex.armtech.gui.util.NumericTextField;
import com.fendevex.armtech.gui.util.TextFieldLimiter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LoginScreen extends JDialog implements ActionListener, KeyListener, FocusListener {	
	private final static boolean COMMENTS = false;


	/* App internals */
	private JPanel myMainPanel;
	private JLabel myloginLabel;
	private JTextField myloginField;
	
	private JLabel mypasswordLabel;
	private JPasswordField mypasswordField;
	
	private JLabel myHostLabel;
	private JTextField myHostField;
	
	private JLabel myPortLabel;
	private NumericTextField myPortField;
	
	private JPanel myButtonPanel;
	private JButton myconnectButton;
	private JButton mycancelButton;
	private JButton myHelpButton;
	private JPanel myHoldPanel;
	private JPanel myNorthPanel;
	private JPanel mySouthPanel;
	
	/* DocumentToButtonManager object which manages registered
	   JTextFields */	
	private DocumentToButtonManager myDocumentToButtonManager;
	
	/* Set up constants to be used */ 		
	private final static Dimension PANEL_SIZE = new Dimension(195, 130);
	private final static Dimension RIGIDAREA_DIMENSION = new Dimension(5, 0); 
	private final static Dimension RIGIDAREA_DIMENSION_HELP = new Dimension(70, 0); 
	private final static Dimension BUTTON_PANEL_SIZE = new Dimension(115, 31);
	private final static Font FONT_SIZE = new Font("Dialog", 1, 11);
	private final static int TEXT_LENGTH = 100;
	private final static int PORT_NUMBER_LENGTH = 6;
	
	/* ResourceBundle objects used to access text from 
	   resource property file */
	private ResourceBundle myLoginBundle = LocaleManager.getLoginBundle();
	private ResourceBundle myGeneralBundle = LocaleManager.getGeneralBundle();
		
	/**
	 * Creates the LoginScreen dialog, optionally filled with the given
	 * login information.
	 * This constructor calls all of the necessary functions in order to
	 * initially display the GUI.
	 */ 
	public LoginScreen(LoginInfo default_info) {
		// Must exist before initComponents(), which registers the login, host and port documents
		// and adds it as their listener.
		myDocumentToButtonManager = new DocumentToButtonManager();
		
		setupTopPanel();
		// initComponents() must run before setupButtons(), which lays out and wires the buttons
		// and port field created here.
		initComponents();
		setupButtons();   
	

		// A null argument leaves every field empty; otherwise all four fields are filled, the port
		// as its decimal text.
		if ( default_info != null ) {
			myloginField.setText( default_info.getLoginId() );
			mypasswordField.setText( default_info.getPassword() );
			myHostField.setText( default_info.getHostName() );
			myPortField.setText( Integer.toString( default_info.getPortNumber() ) );
		}


		// Labels, button captions and title are only set when the login bundle is available; the
		// general bundle is used here without a check.
		if (myLoginBundle != null) {
			String lLoginWindowTitle = (String)myLoginBundle.
										getObject("LoginWindowTitle");
			setTitle(new StringBuffer(myGeneralBundle.getString("ARMTech")).
					append(" ").append(lLoginWindowTitle).toString());		 
			myloginLabel.setText((String)myLoginBundle.
							getObject("LoginString"));
			mypasswordLabel.setText((String)myLoginBundle.
							getObject("PasswordString"));
			myHostLabel.setText((String)myLoginBundle.
							getObject("HostString"));
			myPortLabel.setText(myLoginBundle.
							getString("PortString"));
			myconnectButton.setText((String)myLoginBundle.
							getObject("ConnectString"));
			mycancelButton.setText((String)myLoginBundle.
							getObject("CancelString"));
			myHelpButton.setText(myLoginBundle.
									getString("HelpString"));
							
		}			
		
		// pack() must come first so getSize() returns the preferred size used below.
		pack();
			
		/* Determine if the dialog is larger then the screen, if so then 
		change dimensions as needed */
		Dimension lcrSize = Toolkit.getDefaultToolkit().getScreenSize();		
		Dimension lSize = getSize();
		if (lSize.height > lcrSize.height) {lSize.height = lcrSize.height;}
		if (lSize.width > lcrSize.width) {lSize.width = lcrSize.width;}		
		// The centring offset uses the packed size clamped to the screen, while the size set is
		// always 350 by 200. For example, a 1024x768 screen and a packed 400x250 give an origin of
		// (312, 259).
		setBounds((lcrSize.width - lSize.width) / 2, 
				(lcrSize.height - lSize.height) / 2, 350, 200);
		setResizable(true);
		/* Set that this dialog is not to be a modal dialog */
		setModal(false);		
		validate();
	}
		
	/** Perform defined actions for all of the JButtons in this Dialog. */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(mycancelButton)){
			cancelButtonActionPerformed();
		} else if (event.getSource().equals(myconnectButton)){
			connectButtonActionPerformed();
		}
		if (event.getSource().equals(myHelpButton) ) {
			helpButtonPerformed();	
		}	
	}
				
	/** When called, cause this Dialog to be closed and the cancellation
	 * to be reported to the GuiManager. */
	private void cancelButtonActionPerformed() {
		closeDialog();
	}
		
	/**
	 * Shared by the Cancel button and the window close box, so both report a cancellation.
	 */
	private void closeDialog() {
		setVisible(false);
		/* Communicate directly with GuiManager */
		GuiManager.getInstance().loginCancelled();
	}

	/** Cause this Dialog to become non-visible, put the entered info
		into a LoginInfo object and pass it to
		GuiManager.setLoginData(LoginInfo) */
	private void connectButtonActionPerformed() {
		/* Put info from the JTextFields into local variables */
		String lstr_Login = myloginField.getText();
		String lstr_Password = new String(mypasswordField.getPassword());
		String lstr_Host = myHostField.getText();
		// The port text must parse as an int for this line to complete.
		int li_Port = (Integer.valueOf(myPortField.getText()).intValue());
		
		// Make sure port number is not too large.
		if (li_Port > 65535) {
			JOptionPane.showMessageDialog(LoginScreen.this, (String)myLoginBundle.getObject("port_too_large_message"), (String)myLoginBundle.getObject("port_too_large_title"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		/* Send info back to the GuiManager */
		LoginInfo lli_Login = new LoginInfo(lstr_Host, li_Port, lstr_Login, 
											lstr_Password);
		// show splash screen.
		GuiManager.getInstance().getWindowManager().setSplashScreenVisible( true );
		GuiManager.getInstance().setLoginData( lli_Login );
		setVisible(false);
	}
	
	/** When a JTextField gains focus, select all of the text
	 * in that JTextField. */
	public void focusGained(FocusEvent event) {
		if (event.getSource().equals(myHostField)) {
			if (!myHostField.getText().equals("")) {
				myHostField.selectAll();
			}	
		} else if (event.getSource().equals(myPortField)) {
			if (!myPortField.getText().equals("")) {
				myPortField.selectAll();
			}
		} else if (event.getSource().equals(myloginField)) {
			if (!myloginField.getText().equals("")) {
				myloginField.selectAll();
			}
		} else if (event.getSource().equals(mypasswordField)) {
			if (!mypasswordField.getPassword().equals("")) {
				mypasswordField.selectAll();
			}
		}		
	}
	
	/* Currently not used */
	public void focusLost(FocusEvent event) {
	}
	
	/* When called, display a new HelpScreen which will provide the
	 * ability for the user to display a help document for this service. */
	private void helpButtonPerformed() {
		GuiManager.getInstance().getWindowManager().showHelpScreen( (String)myLoginBundle.getObject ("Login_title"), "login_dialog.html");	
	}

	/**
	 * Used to set up the main panel that will eventually be the hold panel
	 * that will contain all of the subpanels.
	 */ 
	private void initComponents() {
		myMainPanel = new JPanel();

		myloginLabel = new JLabel();
		myloginField = new JTextField();		
		mypasswordLabel = new JLabel();
		mypasswordField = new JPasswordField();		
		myHostLabel = new JLabel();
		myHostField = new JTextField();
		myPortLabel = new JLabel();
		myPortField = new NumericTextField(PORT_NUMBER_LENGTH);
		myButtonPanel = new JPanel();				
		myconnectButton = new JButton();
		mycancelButton = new JButton();
		myHelpButton = new JButton();
		myHoldPanel = new JPanel();
		mySouthPanel = new JPanel();
		myNorthPanel = new JPanel();

		/* Set background color to grey ("lightGray")*/
		setBackground(Color.lightGray);		
		/* Set no name for this item */
		setName("");
		
		/* Four rows of label/field pairs */
		myMainPanel.setLayout(new GridLayout(4, 2, 5 , 5));	
		
		/* Create Login text */
		myloginLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		myloginLabel.setFont(FONT_SIZE);
		myMainPanel.add(myloginLabel);
				
		/* Create Login JTextField*/
		myloginField.setName("");
		// setDocument() replaces the field's document, so the length limit must be installed
		// before the listener is added and the document registered; both would otherwise be
		// attached to a discarded document.
		myloginField.setDocument(new TextFieldLimiter(TEXT_LENGTH));
		myloginField.getDocument().addDocumentListener(myDocumentToButtonManager);
		myDocumentToButtonManager.registerDocument(myloginField.getDocument());
		myloginField.addKeyListener(this);
		
		myMainPanel.add(myloginField);
	
		 /* Create Password text */
		mypasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		mypasswordLabel.setFont(FONT_SIZE);
		myMainPanel.add(mypasswordLabel);
	
		/* Create Password JTextField */
		mypasswordField.setAutoscrolls(false);
		// The password document gets the length limit but, unlike login, host and port, is not
		// registered with the DocumentToButtonManager.
		mypasswordField.setDocument(new TextFieldLimiter(TEXT_LENGTH));
		mypasswordField.addKeyListener(this);
		
		myMainPanel.add(mypasswordField);
	
		/* Create Host text */
		myHostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		myHostLabel.setFont(FONT_SIZE);
		myMainPanel.add(myHostLabel);
		
		/* Create Host JTextField */
		myHostField.setDocument(new TextFieldLimiter(TEXT_LENGTH));
		myHostField.getDocument().addDocumentListener(myDocumentToButtonManager);
		myDocumentToButtonManager.registerDocument(myHostField.getDocument());
		myHostField.addKeyListener(this);
		
		myMainPanel.add(myHostField);
	
		/* Create Port text */
		myPortLabel.setFont(FONT_SIZE);
		myPortLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		myMainPanel.add(myPortLabel);
			
		/* Create Port NumericTextField */
		myPortField.addKeyListener(this);
		myPortField.getDocument().addDocumentListener(myDocumentToButtonManager);
		myDocumentToButtonManager.registerDocument(myPortField.getDocument());
		
		myMainPanel.add(myPortField);
		
		/* Set up the hold panel that will eventually hold all the subpanels */
		myHoldPanel.setLayout(new BorderLayout());
		myHoldPanel.add(myMainPanel, BorderLayout.CENTER);
		myHoldPanel.add(mySouthPanel, BorderLayout.SOUTH);
		myHoldPanel.add(myNorthPanel, BorderLayout.NORTH);
		// The form fills the centre of the dialog; the logo goes east and the buttons south.
		getContentPane().add(myHoldPanel, BorderLayout.CENTER);
	
		/* Add FocusListeners */
		myHostField.addFocusListener(this);
		myPortField.addFocusListener(this);
		mypasswordField.addFocusListener(this);
		myloginField.addFocusListener(this);
		
		myloginField.requestFocus();
	}
	/** Currently not used */
	public void keyEntered(KeyEvent event) {	
	}	
	
	/** When one of the JTextFields has focus, and a Enter has been
	 * pressed, change the keyboard focus to the next JTextField or JButton.
	 * Allows for ease of use and keyboard manipulation. 
	 */
	public void keyPressed(KeyEvent event) {
		event.getKeyChar();
		// Enter moves focus login, password, host, port, Connect; Enter on Connect submits. The
		// key char of Enter is compared with VK_ENTER, whose value is '\n'.
		if ((event.getKeyChar() == KeyEvent.VK_ENTER) && (myloginField.hasFocus())) {
			mypasswordField.requestFocus();
		} else if ((event.getKeyChar() == KeyEvent.VK_ENTER) && (mypasswordField.hasFocus())) {
			myHostField.requestFocus();
		} else if ((event.getKeyChar() == KeyEvent.VK_ENTER) && (myHostField.hasFocus())) {
			myPortField.requestFocus();
		} else if ((event.getKeyChar() == KeyEvent.VK_ENTER) && (myPortField.hasFocus())) {
			myconnectButton.requestFocus();
		} else if ((event.getKeyChar() == KeyEvent.VK_ENTER) && (myconnectButton.hasFocus())) {
			connectButtonActionPerformed();
		}
	}
	
	/** Currently not used */
	public void keyReleased(KeyEvent event) {
	}
	
	/** Currently not used */
	public void keyTyped(KeyEvent event) {
	}
	
	/** When the dialog is opened, the Login field gets the focus.
	 When the dialog is closing, the cancel function will execute. */
	protected void processWindowEvent(WindowEvent event) {
		// Focus is requested again here because the dialog is only now showing.
		if ((event.getID() == WindowEvent.WINDOW_OPENED)) {
			myloginField.requestFocus();
		} else if (event.getID() == (WindowEvent.WINDOW_CLOSING)) {
			// Closing is handled entirely by closeDialog(), which hides the dialog and reports the
			// cancellation.
			closeDialog();
		}
	}
	
	/** Set up the panel for the buttons */
	void setupButtons() {
		// Replaces the button panel created in initComponents().
		myButtonPanel = new JPanel(new BorderLayout());
		myButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	
		/* Panel holding the Help button */
		JPanel lWestWestPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel lWestPanel = new JPanel(new GridLayout(1,0));
		lWestPanel.add(myHelpButton);
	
		/* Panel holding the connect and cancel buttons */
		JPanel lEastWestPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		GridLayout lEastLayout = new GridLayout(1, 0);
		lEastLayout.setHgap(3);
		JPanel lEastPanel = new JPanel(lEastLayout);
		lEastPanel.add(myconnectButton);
		// Fixes the Tab order from the port field to Connect, and from Cancel through Help back to
		// the login field.
		myPortField.setNextFocusableComponent(myconnectButton);
		lEastPanel.add(mycancelButton);
		mycancelButton.setNextFocusableComponent(myHelpButton);
		myHelpButton.setNextFocusableComponent(myloginField);
		
		lWestWestPanel.add(lWestPanel);
		
		lEastWestPanel.add(lEastPanel);
		
		/* Help button panel to the west, connect and cancel to the east */
		myButtonPanel.add(lWestPanel, BorderLayout.WEST);
		myButtonPanel.add(lEastPanel, BorderLayout.EAST);
		getContentPane().add(myButtonPanel, BorderLayout.SOUTH);
		
		/* Register Help button */
		myHelpButton.addActionListener(this);
	
		/* Register Connect button */
		myconnectButton.addActionListener(this);
		myconnectButton.addKeyListener(this);
		// Connect is the only button registered with the DocumentToButtonManager, which watches
		// the login, host and port documents.
		myDocumentToButtonManager.registerButton(myconnectButton);
	
		/* Register Cancel button */
		mycancelButton.addActionListener(this);
		/* Registration of actionListeners completed */	 				   
	}
	
	/**
 	* Setup the panel on the east side of the dialog that holds the
 	* logo image, with some padding around it.
 	*/
	protected void setupTopPanel() {								   		

		JPanel lTopPanel = new JPanel(new BorderLayout() );
		lTopPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
				
 		// The logo is loaded relative to the Image class, so the gif has to be packaged beside
 		// that class.
 		JLabel lantlImageLabel = new JLabel(new ImageIcon(
									com.fendevex.armtech.gui.panels.images.Image.class.getResource("auremabig.gif")));
		lTopPanel.add(lantlImageLabel, BorderLayout.EAST);			  
		getContentPane().add(lTopPanel, BorderLayout.EAST);	 			
   	}

}
