package start;

import de.muntjak.tinylookandfeel.TinyLookAndFeel;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import unnamed.Dialogs;
import unnamed.MainController;
import unnamed.MainModel;
import unnamed.SoundPackFrame;

/**
 * Startklasse
 */
public class Start {
	static {
		// Runs before main, so the check precedes any Swing setup. 1.6, 1.7 and every later runtime
		// (1.8, 9, 17 ...) continue. Older ones show an error and exit with status 0.
		final String version = System.getProperty("java.runtime.version").trim();
		if (version.startsWith("1.") && version.compareTo("1.6") < 0) {
			Dialogs.showError(null, "bad java version: " + version);
			System.exit(0);
		}
	}

	public static void main(String[] args) {
		try {
			// A failure is only printed, and startup continues with the default look and feel.
			UIManager.setLookAndFeel(new TinyLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		final MainModel model = new MainModel();
		final SoundPackFrame frame = new SoundPackFrame(model);
		final MainController controller = new MainController(frame, model);
		controller.start();
	}
}
