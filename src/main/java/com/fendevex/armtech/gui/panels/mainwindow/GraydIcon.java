/*
 * Wraps an icon and paints a gray version of it. On first paint it draws the wrapped icon over the
 * component's background into an offscreen image, passes that through GrayFilter, and caches the
 * result. Later paints reuse the cached image.
 */
package com.fendevex.armtech.gui.panels.mainwindow;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;

public class GraydIcon implements Icon {
    Icon icon;
    Image image;

    public GraydIcon(Icon icon) {
        this.icon = icon;
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The cache is built against the first component painted on, so that component's
        // background stays in the image.
        if (image == null) {
            Image temp = c.createImage(getIconWidth(), getIconHeight());
            Graphics gImage = temp.getGraphics();
            gImage.setColor(c.getBackground());
            gImage.fillRect(0, 0, getIconWidth(), getIconHeight());
            icon.paintIcon(c, gImage, x - 1, y - 1);
            gImage.dispose();
            GrayFilter filter = new GrayFilter(this);
            image = c.createImage(new FilteredImageSource(temp.getSource(), filter));
        }

        g.drawImage(image, x, y, null);
    }

    static class GrayFilter extends RGBImageFilter {
		private final GraydIcon graydIcon;
        
        public GrayFilter(GraydIcon pGraydmenu) {
        	graydIcon = pGraydmenu;
        }

        public int filterRGB(int x, int y, int rgba) {
            int alpha = rgba & 0xff000000;
            // Averages the three color channels and keeps alpha, e.g. red 255, green 0, blue 0
            // gives 85 in each.
            int col = ( (rgba & 0xff0000) >> 16) +
              ( (rgba & 0xff00) >> 8) +
              (rgba & 0xff);
            col /= 3;
            col = Math.min(255, col);
            return alpha | col << 16 | col << 8 | col;
        }
    }
}
