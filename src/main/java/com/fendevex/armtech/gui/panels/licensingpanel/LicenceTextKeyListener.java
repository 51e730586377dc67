/*
 * Filters typed characters for a text component: keyTyped sends each event to processmyKeyEvent,
 * which lets a digit through untouched and otherwise beeps and consumes the event so that it is
 * not inserted.
 */
package com.fendevex.armtech.gui.panels.licensingpanel;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class LicenceTextKeyListener implements KeyListener {
    public void keyTyped(KeyEvent e) {
       processmyKeyEvent( e );
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public static void main(String[] args) {
    }

    public void processmyKeyEvent( KeyEvent e ) {
        char theC = e.getKeyChar();
        // only plain digits pass; everything else beeps and is consumed
        if (( e.getKeyChar() != '\t' ) && ( e.getKeyChar() != KeyEvent.VK_DELETE) && ( e.getKeyChar() != KeyEvent.VK_ESCAPE) && ( e.getKeyCode() != KeyEvent.VK_LEFT) && ( e.getKeyCode() != KeyEvent.VK_HOME) && ( e.getKeyCode() != KeyEvent.VK_END) && (e.getKeyCode() != KeyEvent.VK_RIGHT) &&
                                Character.isDigit( theC ) &&
                                ( Character.isIdentifierIgnorable( theC ) == false ) &&
                                ( theC != '.' ) &&
                                ( theC != ' ' )) {
            return;
        }
        Toolkit.getDefaultToolkit().beep();
        // Consuming the typed event stops Swing text components from inserting the character.
        e.consume();
    }

}
