package com.fendevex.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * NumberTextField -- text field for Long and Double numbers with variable precision
 */
public class NumberTextField extends JTextField implements ActionListener,
														  NumberAdjusterBoxModelListener,
														  FocusListener
{
  /**
   * Zero selects the digits-only document at construction, and is also the decimal scale that
   * setNumberText displays.
   */
  protected int myPrecision;
  /**
   * Keeps its old value when parsing fails, so the redisplay shows the last good number again.
   */
  protected double myNumber;
  protected List myFormatExceptionListeners;
  protected List myNumberTextFieldListeners;
  protected String myPreviousInput=new String( "0.0" );


  public NumberTextField()
  {
   this(0);
  }



  public NumberTextField(int precision)
  {
    myPrecision=precision;
    addActionListener(this);
    addFocusListener(this);
    myNumberTextFieldListeners=new LinkedList();
    myFormatExceptionListeners=new LinkedList();
   // JTextField's constructor calls createDefaultModel before myPrecision is assigned, so that
   // first document is always a LongOnlyDocument; rebuilding here picks the one matching
   // precision.
   setDocument( createDefaultModel() );

  }


   public void actionPerformed(ActionEvent e)
   {

	   myPreviousInput=new String(getText());

	   // On a NumberFormatException myNumber stays unchanged, and that old value is what gets
	   // redisplayed and reported.
	   try
	   {
    	myNumber= Double.parseDouble(getText());
	   }
	   catch (NumberFormatException ne)
	   {
         fireFormatExceptionEvent();
       }
	   Double newNumber= new Double( myNumber );
	   setNumberText(newNumber);
       fireNumberTextFieldEvent();
	   // setNumberText only queues the redisplay, so this still reads the text as typed, not the
	   // rounded form.
	   myPreviousInput=new String(getText());

   }






	/**
	 * Adds a listener for number format exception events.
	 */
	public void addFormatExceptionListener(
		FormatExceptionListener listener )
	{
		myFormatExceptionListeners.add( listener );
	}





	/**
	 * Adds a listener for interactive number text field events.
	 */
	public void addNumberTextFieldListener(
		NumberTextFieldListener listener )
	{
		myNumberTextFieldListeners.add( listener );
	}







    public Document createDefaultModel()
    {
	   // Zero precision accepts digits only; any other precision also accepts '.'.
	   if (myPrecision == 0)
         return new LongOnlyDocument( this );
       else
		  return new DoubleOnlyDocument( this );
    }


    //allows only digit input with an optional leading minus sign
    static class LongOnlyDocument extends PlainDocument
    {
	 private final NumberTextField numberTextField;


	 LongOnlyDocument(NumberTextField numberTextField)
	 {
		  this.numberTextField=numberTextField;
	 }



	 /**
	  * Keeps the leading run of digits, optionally after one '-', and drops the rest: "12a3"
	  * inserts "12", "-7x" inserts "-7". Text starting with anything else is ignored.
	  */
	 public void insertString(int offs, String str, AttributeSet a)
	   throws BadLocationException
      {
		 if(str==null) return;
		 //count consecutive inputDigits till first mismatch
		 int numberFormatCharStartdigits=0;
		 for ( numberFormatCharStartdigits=0;numberFormatCharStartdigits<str.length() && Character.isDigit(str.charAt(numberFormatCharStartdigits));++numberFormatCharStartdigits);

		 // No leading digit: only a leading minus is accepted, then the digits after it are
		 // counted.
		 if(numberFormatCharStartdigits==0)
		 {
		   if(str.charAt(0)!='-') return; //ignore String
		   ++numberFormatCharStartdigits;
		   for (; numberFormatCharStartdigits<str.length() && Character.isDigit(str.charAt( numberFormatCharStartdigits ));++numberFormatCharStartdigits);
		 }

		 //limit the String str up to the first char mismatch from Digit or sign
         //call super with limited String

		 if(numberFormatCharStartdigits==1)
	      super.insertString(offs, str.substring(0,numberFormatCharStartdigits), a);
		 else
          super.insertString(offs,str.substring(0,numberFormatCharStartdigits) , a);
      }
   }


   //allows only digit and decimal point input with an optional leading minus sign
   static class DoubleOnlyDocument extends PlainDocument
   {
	 private final NumberTextField numberTextField;


	 DoubleOnlyDocument(NumberTextField numberTextField)
	 {
		  this.numberTextField=numberTextField;
	 }


	 /**
	  * Same as the integer filter but '.' counts as a digit: "-3.5kg" inserts "-3.5".
	  */
	 public void insertString(int offs, String str, AttributeSet a)
	  throws BadLocationException
	   {
		 if(str==null) return;

		 //count consecutive inputDigits till first mismatch
		 int numberFormatCharStartdigits=0;
		 for ( numberFormatCharStartdigits=0;numberFormatCharStartdigits<str.length() && (Character.isDigit(str.charAt(numberFormatCharStartdigits)) || str.charAt( numberFormatCharStartdigits )=='.' );++numberFormatCharStartdigits);

		 if(numberFormatCharStartdigits==0)
		 {
		   if(str.charAt(0)!='-') return; //ignore String
		   ++numberFormatCharStartdigits;
		   for (; numberFormatCharStartdigits<str.length() && (Character.isDigit(str.charAt( numberFormatCharStartdigits ))|| str.charAt( numberFormatCharStartdigits )=='.'  );++numberFormatCharStartdigits);
		 }

		 //limit the String str up to the first char mismatch from Digit, sign or decimalchar
		 // call super with limited String
		 if(numberFormatCharStartdigits==1)
	      super.insertString(offs, str.substring(0,numberFormatCharStartdigits), a);
		 else
          super.insertString(offs,str.substring(0,numberFormatCharStartdigits) , a);

	   }
	   }





	/**
	 * Gets the latest number.
	 */
	public double getValue()
	{
		return( myNumber );
	}




   /**
	 * Gets the previous Input
	 *
	 */
	public String getPreviousInput()
	{
		return myPreviousInput;
	}






	/************************************************************/
	/**** Number Box Model binding handling                  ****/
	/************************************************************/


	/**
	 * Receives a model change event and displays the model's value.
	 */
	public void modelChanged(
		NumberAdjusterBoxModelEvent event )
	{
		 // The source must be a NumberAdjusterBoxAbstractModel. Unlike user edits, no listeners
		 // are notified here.
		 setNumberText(((NumberAdjusterBoxAbstractModel)event.getSource()).getValue());
		 myPreviousInput=new String(getText());
	}


	/**
	 * Removes a listener.
	 */
	public void removeFormatExceptionListener(
		FormatExceptionListener listener )
	{
		myFormatExceptionListeners.remove( listener );
	}

	/**
	 * Removes a listener.
	 */
	public void removeNumberTextFieldListener(
		NumberTextFieldListener listener )
	{
		myNumberTextFieldListeners.remove( listener );
	}


	/**
	 * Sets the current number display in the text field to the given number.
	 */
	public void setNumberText(
		Number number )
	{
	    final Double n = new Double( number.doubleValue() );
		// Set now, so getValue returns it before the displayed text catches up.
		myNumber=n.doubleValue();
		// Runs later on the event thread and reads myNumber at that moment, so the latest call's
		// value is the one shown.
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{

					try
					{
						Document doc= getDocument();
						doc.remove(0,doc.getLength());
						// new BigDecimal(double) takes the exact binary value, then rounds
						// half-even: 0.125 at precision 2 shows "0.12", and 2.5 at precision 0
						// shows "2".
						doc.insertString(0,new BigDecimal(myNumber).setScale(myPrecision,BigDecimal.ROUND_HALF_EVEN).toString(),null);
					}

					catch(BadLocationException e)
					{
						(NumberTextField.this).getToolkit().beep();
					}
				}
			}
		);
	}




	/**
	 * Sets the currently valid precision
	 */
	public void setPrecision(int precision)
	{
		// Changes only the scale of later displays; the document chosen at construction stays.
		myPrecision=precision;
	}




    /****************************************************************/
    /***              NumberTextField Event Handling              ***/
    /****************************************************************/




	/**
	 * Notifies format exception listeners that the text could not be parsed as a number.
	 */
	protected void fireFormatExceptionEvent()
	{
		// Each listener gets its own event, with this field as the source.
		Iterator iterator = myFormatExceptionListeners.iterator();

		while( iterator.hasNext() )
		{
			( (FormatExceptionListener)iterator.next() ).numberFormatException( new FormatExceptionEvent( this ) );
		}
	}



	/**
	 * Notifies listeners of an interactive change made to the number text field.
	 */
	protected void fireNumberTextFieldEvent()
	{
		Iterator iterator = myNumberTextFieldListeners.iterator();

		while( iterator.hasNext() )
		{
			( (NumberTextFieldListener)iterator.next() ).textFieldChanged( new NumberTextFieldEvent( this ) );
		}
	}



	public void focusGained(FocusEvent e)
	{}


	public void focusLost(FocusEvent e)
	{
		try
	   {
    	// Same parse, redisplay and notify as actionPerformed, and it runs on every focus loss,
    	// even without edits.
    	myNumber= Double.parseDouble(getText());
	   }
	   catch (NumberFormatException ne)
	   {
         fireFormatExceptionEvent();
       }
       Double newNumber= new Double( myNumber );
	   setNumberText(newNumber);
       fireNumberTextFieldEvent();
	   myPreviousInput=new String(getText());
    }


	/**
	 * Parses the text into the current number, redisplays it and notifies listeners.
	 */
	public void getTextValue()
	{
		// Same steps as actionPerformed, but myPreviousInput is left unchanged.
		try
	   {
    	myNumber= Double.parseDouble(getText());
	   }
	   catch (NumberFormatException ne)
	   {
         fireFormatExceptionEvent();
       }
       Double newNumber= new Double( myNumber );
	   setNumberText(newNumber);
       fireNumberTextFieldEvent();
    }


}
