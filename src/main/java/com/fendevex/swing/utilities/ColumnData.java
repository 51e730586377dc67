/*
 * Holds one column's title, width and alignment as a plain mutable record. The three-argument
 * constructor fills all of them through the setters, while the no-argument one leaves the title
 * null and both numbers zero.
 */
package com.fendevex.swing.utilities;

/**
 * Data used to define a new column.
 */
public class ColumnData{

    public ColumnData(){
      }

    public ColumnData(String title, int width, int alignment){
        setTitle(title);
        setWidth(width);
        setAlignment(alignment);
    }

    public int getAlignment() {
        return myAlignment; 
    }

    public String getTitle() {
        return myTitle; 
    }

    public int getWidth() { 
        return myWidth; 
    }

    public void setAlignment(int lAlignment) {
        myAlignment = lAlignment; 
    }

    public void setTitle(String lTitle) { 
        myTitle = lTitle; 
    }

    public void setWidth(int lWidth) { 
        myWidth = lWidth; 
    }

 
    private String myTitle = null;
    private int myAlignment = 0;
    private int myWidth = 0;
}
