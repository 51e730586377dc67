package com.fendevex.armtech.gui.guigraph;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A read-only block of text that wraps at word boundaries, used for help and
 * description messages. It looks like a label: it takes no focus and no
 * input, and uses the label font and colours. Being a text component, it
 * greys its text while disabled, unless a disabled text colour is set.
 */
public class MultilineLabel extends JTextArea {
    /**
     * Creates the label.
     * @param text the text to show, with "\n" starting a new line
     */
    public MultilineLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        setBackground(UIManager.getColor("Label.background"));
    }
}
