package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import sp.menu.SubMenuItem;

/**
 * Builds the models the tests work on, waits for the model's worker threads and answers the
 * program's modal dialogs.
 */
final class Packs {

	private Packs() {
	}

	/** What File > New > SoundPack gives, with sound off so that no test needs a sound device. */
	static MainModel newSoundPack() {
		MainModel model = new MainModel();
		model.initModels();
		model.reloadSoundPack();
		model.playSounds = false;
		return model;
	}

	/** A custom item appended to the shown block, as AddMenuItemTask appends the dialog's item. */
	static SubMenuItem customItem(MainModel model, String key, String voice) {
		SubMenuItem item = new SubMenuItem(false);
		item.setType(ChatScope.TEAM);
		item.setKey(key);
		item.setTitle(key + ". " + voice);
		item.setVoiceName(voice);
		item.setCloseTarget(model.getSubMenu().getName());
		item.updateCommands();
		item.setSortOrder(model.getSubMenu().getItems().size());
		model.getSubMenu().getItems().add(item);
		return item;
	}

	/** Runs the command and waits until the model has announced the region. */
	static void runAndAwait(MainModel model, UiRegion region, Runnable command) throws InterruptedException {
		CountDownLatch seen = new CountDownLatch(1);
		Observer observer = (o, arg) -> {
			if (arg == region) {
				seen.countDown();
			}
		};
		model.addObserver(observer);
		command.run();
		assertTrue("no " + region, seen.await(10, TimeUnit.SECONDS));
		model.deleteObserver(observer);
	}

	/**
	 * Runs the command on the event thread, lets the answer act on the modal dialog of the given
	 * type that it opens, and returns once the command has finished.
	 */
	static <T extends Window> void answer(Runnable command, Class<T> type, Consumer<T> answer) throws Exception {
		SwingUtilities.invokeLater(command);
		T dialog = null;
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					dialog = type.cast(window);
				}
			}
		}
		assertNotNull("no " + type.getSimpleName() + " opened", dialog);
		T shown = dialog;
		SwingUtilities.invokeAndWait(() -> answer.accept(shown));
		SwingUtilities.invokeAndWait(() -> { });
	}
}
