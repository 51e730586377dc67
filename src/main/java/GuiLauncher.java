import com.fendevex.armtech.gui.MasterGuiLauncher;

/** Wrapper class in the default package which starts the GUI.
 *  @see com.fendevex.armtech.gui.MasterGuiLauncher
 */

public class GuiLauncher {

  public GuiLauncher () {
  }
  public static void main (String args[]) {
    // Constructing the launcher also starts its thread, so main returns at once.
    new MasterGuiLauncher(args);
  }
}
