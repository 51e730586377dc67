/*
 * Builds the wizard's welcome page, which takes no input. A bevelled white column with a large
 * picture sits on the left. On the right, a title and a small picture sit above the introduction
 * text, and both texts come from the tree table resource bundle.
 */
package com.fendevex.armtech.gui.viewtreetable;

import com.fendevex.armtech.gui.guigraph.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WelcomeWizardPanel
	extends AbstractWizardPanel {

	/**
	 * contructor
	 */
	public WelcomeWizardPanel(ViewTreeTableFeeder inFeeder) {
		super(inFeeder);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		JPanel left = new JPanel(new BorderLayout());
		left.setBackground(Color.white);
		left.setBorder(BorderFactory.createLoweredBevelBorder());
		// The image is found as a resource next to the named images class, so the file must sit
		// beside that class.
		JLabel ic1 = new JLabel(
			new ImageIcon(classForName("com.fendevex.armtech.gui.panels.images.Image").getResource("auremabig.gif")));
		ic1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		left.add(ic1, BorderLayout.NORTH);
		panel.add(left);

		JPanel right = new JPanel(new BorderLayout());

		JPanel right_icon = new JPanel(new BorderLayout());

		JLabel ic2 = new JLabel(
			new ImageIcon(classForName("com.fendevex.armtech.gui.panels.images.Image").getResource("treeview.gif")));
		ic2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		right_icon.add(ic2, BorderLayout.EAST);
        MultilineLabel hl = new MultilineLabel(myTreeTableBundle.getString("Welcome_title"));
		hl.setFont(new Font("Dialog", Font.PLAIN, 14));
		hl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 100));
		right_icon.add(hl, BorderLayout.CENTER);
		right.add(right_icon, BorderLayout.NORTH);

        MultilineLabel ml = new MultilineLabel(myTreeTableBundle.getString("Intro_text"));
		ml.setFont(new Font("Dialog", Font.PLAIN, 12));
		ml.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 50));
		right.add(ml, BorderLayout.CENTER);

		add(panel, BorderLayout.WEST);
		add(right, BorderLayout.CENTER);
	}

    // resolves a class by name
    static Class classForName(String className) {
      // A missing class becomes a NoClassDefFoundError, which is unchecked, so the constructor
      // needs no try block.
      try {
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

	/**
	 * no component on this panel takes the first focus
	 */
	public JComponent getFirstFocusComponent() {
		// With null, the wizard sets the help button as the cancel button's next focus.
		return null;
	}

}
