/*
 * Tests the pack-editing commands on a new pack from Packs.newSoundPack for each test, driving
 * every dialog through Packs.answer with a callback that fills fields and clicks buttons. Helpers
 * add menu elements through the element dialog, find items of the top menu block by key, and
 * create custom voices backed by temporary wav files. The tests cover adding, renaming and
 * removing categories and voice items, removing voices, cancelling the file choosers, adding
 * sounds per team, cleanup, and exporting to a pk3 whose entries and texts are then read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Team;

/**
 * The commands whose path runs through a dialog or sets the window's cursor, with the dialogs
 * answered as a user would.
 */
public class CommandsWindowTest {

	/**
	 * Holds the wav files and the export target; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MainModel model;

	/**
	 * Runs before every test, so no test sees another's edits; the model gets a JFrame as its
	 * window before any command runs.
	 */
	@Before
	public void newSoundPack() {
		model = Packs.newSoundPack();
		model.setWindow(new JFrame());
	}

	/** File > Add menu element, filled in and confirmed with OK. */
	private void addElement(String key, String name, boolean category, String voice) throws Exception {
		Packs.answer(new AddMenuItemTask(model), MenuElementDialog.class, dialog -> {
			dialog.keyField.setText(key);
			// The category radio switches the dialog to its category card; otherwise the voice is
			// chosen in the sound combo, because OK stays disabled on combo index 0 when a new
			// element is added.
			if (category) {
				dialog.categoryRadio.doClick();
			} else {
				dialog.soundCombo.setSelectedItem(voice);
			}
			// The listener rechecks the fields on each change, so OK is clicked only after the
			// name is in place; if a check fails, the click does nothing.
			dialog.nameField.setText(name);
			dialog.okButton.doClick();
		});
	}

	/**
	 * Searches the tree depth-first and clicks every button whose text matches, not just the
	 * first; a matching button is clicked but not searched further.
	 */
	private static void click(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				((AbstractButton) child).doClick();
			} else if (child instanceof Container) {
				click((Container) child, text);
			}
		}
	}

	/**
	 * Returns the item of the wm_quickmessageAlt block with this key, or null if none has it.
	 */
	private SubMenuItem topItem(String key) {
		for (SubMenuItem item : model.getQuickMessageMenu().findSubMenu("wm_quickmessageAlt").getItems()) {
			if (item.getKey().equals(key)) {
				return item;
			}
		}
		return null;
	}

	/** A custom voice whose axis and allies copies play the same new file of the pool. */
	private void customVoice(String name, String file, String text) throws Exception {
		// newFile creates an empty file, so each sound points at a real path inside the temporary
		// folder.
		File wav = tmp.newFile(file);
		// Uses the name createVoice returns for the lookups, because the stored name is
		// capitalized, e.g. custom becomes Custom.
		String voice = model.createVoice(name);
		for (Team team : new Team[] { Team.AXIS, Team.ALLIES }) {
			// Each team gets its own Sound with the same absolute path and text.
			model.getVoice(voice, team, false).getSounds().add(new Sound(wav.getAbsolutePath(), text, "", false));
		}
	}

	/** A custom voice with one sound from the pool, a category item 5 and a voice item in it. */
	private void customCategoryWithVoice() throws Exception {
		customVoice("custom", "mine.wav", "Mine!");
		addElement("5", "MyCat", true, null);
		// Selecting item 5 makes the next add go into MyCat, where item 1 plays the Custom voice.
		model.selectSubMenuItem("5");
		addElement("1", "Mine", false, "Custom");
	}

	@Test
	public void addingACategoryAndAVoiceItemPutsThemIntoTheMenu() throws Exception {
		customCategoryWithVoice();
		assertEquals("MyCat", topItem("5").getOpenTarget());
		assertEquals(4, topItem("5").getSortOrder());
		SubMenu category = model.getQuickMessageMenu().findSubMenu("MyCat");
		// The config line plays the voice and then closes the category it sits in.
		assertEquals("QM_MENU_ITEM(\t\"1. Mine\",\texec \"VoiceChat Custom\"; close MyCat,\t\"1\", 0)",
				category.getItems().get(0).toConfigString());
		assertTrue(model.isModified());
	}

	@Test
	public void aCategoryNameThatTheOtherMenuHoldsIsRefused() throws Exception {
		// The category is created in the other menu first; reusing its name here must leave OK
		// disabled, since the listener checks category names against every menu of the pack.
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_ftquickmessageAlt"));
		addElement("4", "Medics", true, null);
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_quickmessageAlt"));
		boolean[] accepted = new boolean[1];
		Packs.answer(new AddMenuItemTask(model), MenuElementDialog.class, dialog -> {
			dialog.keyField.setText("5");
			dialog.categoryRadio.doClick();
			dialog.nameField.setText("Medics");
			// OK's state is read before cancelling, because cancel closes the dialog.
			accepted[0] = dialog.okButton.isEnabled();
			dialog.cancelButton.doClick();
		});
		assertFalse(accepted[0]);
	}

	@Test
	public void renamingACategoryRenamesItsBlockAndTheCloseTargets() throws Exception {
		customCategoryWithVoice();
		model.selectSubMenuItem("x");
		model.refreshQuickMessageMenu();
		// Setting selectedItem directly picks the item that EditMenuItemTask edits.
		model.menuItemTableModel.selectedItem = topItem("5");
		Packs.answer(new EditMenuItemTask(model), MenuElementDialog.class, dialog -> {
			dialog.nameField.setText("Other");
			dialog.okButton.doClick();
		});
		assertEquals("Other", topItem("5").getOpenTarget());
		assertNull(model.getQuickMessageMenu().findSubMenu("MyCat"));
		SubMenuItem mine = model.getQuickMessageMenu().findSubMenu("Other").getItems().get(0);
		// The voice item inside the category now closes the renamed block.
		assertEquals("close Other", mine.getExtraAction());
	}

	@Test
	public void removingACategoryItemRemovesTheBlockItOpens() throws Exception {
		customCategoryWithVoice();
		model.refreshQuickMessageMenu();
		model.menuItemTableModel.selectedItem = topItem("5");
		// The confirmation is a plain JDialog, so its Yes button is found by the localized text.
		Packs.answer(model::removeSelectedSubMenuItem, JDialog.class, dialog -> click(dialog, Messages.getText("yes.Button")));
		assertNull(topItem("5"));
		assertNull(model.getQuickMessageMenu().findSubMenu("MyCat"));
	}

	@Test
	public void addingAndRemovingAVoiceItemRefreshesTheUnusedVoices() throws Exception {
		model.createVoice("medic");
		List<Object> regions = new ArrayList<Object>();
		// Records every region sent to observers, to see whether the voice list was refreshed.
		model.addObserver((o, region) -> regions.add(region));
		addElement("5", "Medic", false, "Medic");
		assertTrue(regions.contains(UiRegion.VOICE_LIST));
		regions.clear();
		model.menuItemTableModel.selectedItem = topItem("5");
		Packs.answer(model::removeSelectedSubMenuItem, JDialog.class, dialog -> click(dialog, Messages.getText("yes.Button")));
		assertTrue(regions.contains(UiRegion.VOICE_LIST));
	}

	@Test
	public void aVoiceThatAnItemOfTheOtherMenuUsesIsNotRemoved() throws Exception {
		model.createVoice("custom");
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_ftquickmessageAlt"));
		Packs.customItem(model, "5", "Custom");
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_quickmessageAlt"));
		model.selectVoice("Custom");
		// Disposing closes the dialog without an answer; the voice must survive because an item of
		// wm_ftquickmessageAlt still uses it.
		Packs.answer(model::removeSelectedVoice, JDialog.class, JDialog::dispose);
		assertTrue(model.getAllVoiceNames().contains("Custom"));
	}

	@Test
	public void aVoiceWithSoundsForOneTeamIsRemovedOnlyWhenConfirmedAndGivesItsFileBack() throws Exception {
		model.createVoice("custom");
		model.getVoice("Custom", Team.ALLIES, false).getSounds().add(new Sound("/pool/mine.wav", "Mine!", "", false));
		// The pool entry is registered so the test can check that removal drops it again.
		model.fileNames.put("mine.wav", new File("/pool/mine.wav"));
		model.selectVoice("Custom");
		Packs.answer(model::removeSelectedVoice, JDialog.class, dialog -> click(dialog, Messages.getText("yes.Button")));
		assertFalse(model.getAllVoiceNames().contains("Custom"));
		assertFalse(model.fileNames.containsKey("mine.wav"));
	}

	@Test
	public void cancellingLoadKeepsTheUnsavedMarkAndTheChoosersOfLoadAndSaveAsShowFolders() throws Exception {
		model.createVoice("custom");
		boolean[] folderShown = new boolean[2];
		Packs.answer(model::openFileChooser, JDialog.class, dialog -> {
			// The chooser is the first component of the dialog's content pane; accepting the
			// temporary root shows that its filter lets folders through.
			JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
			folderShown[0] = chooser.getFileFilter().accept(tmp.getRoot());
			chooser.cancelSelection();
		});
		// Cancelling the load must keep the unsaved change that createVoice made.
		assertTrue(model.isModified());
		Packs.answer(model::saveAs, JDialog.class, dialog -> {
			JFileChooser chooser = (JFileChooser) dialog.getContentPane().getComponent(0);
			folderShown[1] = chooser.getFileFilter().accept(tmp.getRoot());
			chooser.cancelSelection();
		});
		assertTrue(folderShown[0]);
		assertTrue(folderShown[1]);
	}

	@Test
	public void addedSoundsGoToTheTeamsTheyAreMeantFor() throws Exception {
		AddSoundDialog dialog = new AddSoundDialog(model);
		AddConfiguration both = new AddConfiguration(dialog, tmp.newFile("both.wav"));
		AddConfiguration axisOnly = new AddConfiguration(dialog, tmp.newFile("axis.wav"));
		AddConfiguration lowerCase = new AddConfiguration(dialog, tmp.newFile("lower.wav"));
		// All three sounds go to Custom with the same text; only axisOnly is limited to one team.
		for (AddConfiguration sound : Arrays.asList(both, axisOnly, lowerCase)) {
			sound.voice = "Custom";
			sound.text = "Text";
		}
		axisOnly.team = Team.AXIS;
		// a name that is not capitalized finds the voice that createVoice keeps capitalized
		lowerCase.voice = "custom";
		// run is called directly, not start, so the sounds are added on this thread before the
		// asserts.
		new AddSoundsThread(new LoadSoundsTask(model, dialog, null), "add", Arrays.asList(both, axisOnly, lowerCase)).run();

		// Axis gets all three sounds, allies only the two without a team, with both first.
		assertEquals(3, model.getVoice("Custom", Team.AXIS, false).getSounds().size());
		List<?> allies = model.getVoice("Custom", Team.ALLIES, false).getSounds();
		assertEquals(2, allies.size());
		assertEquals(both.file.getAbsolutePath(), ((Sound) allies.get(0)).getName());
		assertTrue(model.fileNames.containsKey("axis.wav"));
		assertTrue(model.isModified());
	}

	@Test
	public void cleaningRemovesEmptyCustomVoicesAndCategoriesWithTheirItems() throws Exception {
		model.createVoice("empty");
		model.selectVoice("Empty");
		addElement("5", "MyCat", true, null);
		// a voice with a sound for the allies only, used in a category
		model.createVoice("solo");
		model.getVoice("Solo", Team.ALLIES, false).getSounds().add(new Sound("/pool/horn.wav", "Horn", "", false));
		addElement("6", "Calls", true, null);
		model.selectSubMenuItem("6");
		addElement("s", "Solo call", false, "Solo");
		// Runs on this thread as well. Empty has no sounds and goes with MyCat and its top item,
		// while Solo, with an allies sound and used in Calls, stays for both teams.
		new CleanupThread(model, "clean").run();
		assertFalse(model.getAllVoiceNames().contains("Empty"));
		assertNull(model.selectedVoice);
		assertNull(model.getQuickMessageMenu().findSubMenu("MyCat"));
		assertNull(topItem("5"));
		assertNotNull(model.getVoice("Solo", Team.AXIS, false));
		assertEquals(1, model.getQuickMessageMenu().findSubMenu("Calls").getItems().size());
	}

	@Test
	public void cleaningKeepsACategoryThatACustomCategoryOpens() throws Exception {
		customCategoryWithVoice();
		addElement("2", "Deeper", true, null);
		model.selectSubMenuItem("2");
		Packs.customItem(model, "1", "Custom");
		// MyCat keeps both items, because item 2 opens Deeper, which holds a voice item.
		new CleanupThread(model, "clean").run();
		assertEquals(2, model.getQuickMessageMenu().findSubMenu("MyCat").getItems().size());
		assertEquals(1, model.getQuickMessageMenu().findSubMenu("Deeper").getItems().size());
	}

	@Test
	public void packToPk3WritesTheMenuTheScriptsAndTheSoundsIntoTheArchive() throws Exception {
		customCategoryWithVoice();
		model.menuItemTableModel.selectedItem = Packs.customItem(model, "2", "Hi");
		model.moveSelectedItem(true);
		// a category inside MyCat, with a voice of its own and Custom a second time
		customVoice("deep", "deep.wav", "Deep!");
		addElement("3", "Deeper", true, null);
		model.selectSubMenuItem("3");
		Packs.customItem(model, "1", "Deep");
		Packs.customItem(model, "2", "Custom");
		customVoice("cheer", "cheer.wav", "Cheers!");
		customVoice("stater", "stater.wav", "Stater!");
		model.refreshQuickMessageMenu();
		addElement("6", "Cheers all", false, "Cheer");
		// The menu text keeps the colour code ^1; the export folder and archive are named mine.
		model.renameQuickMessageMenu("^1Mine");
		model.currentFile = new File(tmp.getRoot(), "mine.sp").getPath();
		model.save();
		File out = tmp.newFolder("sound");
		Packs.answer(() -> model.exportSoundPack(true), ExportDialog.class, dialog -> {
			dialog.pathField.setText(out.getPath());
			dialog.exportButton.doClick();
		});
		// Export runs on a thread named _export-THREAD_, so the test waits up to ten seconds for
		// each such thread before reading the archive.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("_export-THREAD_")) {
				thread.join(10000);
			}
		}

		// Sounds used inside a category are stored under a folder named after it; the others, like
		// stater, which no item uses, sit at the soundpack root.
		File folder = new File(out, "mine");
		assertEquals(Arrays.asList("z_mine.pk3"), Arrays.asList(folder.list()));
		try (ZipFile pk3 = new ZipFile(new File(folder, "z_mine.pk3"))) {
			List<String> names = new ArrayList<String>();
			for (ZipEntry entry : java.util.Collections.list(pk3.entries())) {
				names.add(entry.getName());
			}
			assertEquals(new TreeSet<String>(Arrays.asList("README.txt", "ui/wm_quickmessageAlt.menu", "scripts/wm_axis_chat.voice",
					"scripts/wm_allies_chat.voice", "sound/chat/soundpack/MyCat/mine.wav", "sound/chat/soundpack/cheer.wav",
					"sound/chat/soundpack/Deeper/deep.wav", "sound/chat/soundpack/stater.wav")),
					new TreeSet<String>(names));
			String menu = read(pk3, "ui/wm_quickmessageAlt.menu");
			assertTrue(menu.contains("\t\trect\t\t0 19 204 120\t"));
			assertTrue(menu.contains("\t\ttext\t\t\"^1Mine\"\t"));
			assertTrue(menu.contains("QM_MENU_START( \"MyCat\" )"));
			for (String script : new String[] { "scripts/wm_allies_chat.voice", "scripts/wm_axis_chat.voice" }) {
				assertTrue(read(pk3, script).contains("\tsound/chat/soundpack/MyCat/mine.wav\t\"Mine!\""));
				assertTrue(read(pk3, script).contains("\tsound/chat/soundpack/cheer.wav\t\"Cheers!\""));
				assertTrue(read(pk3, script).contains("\tsound/chat/soundpack/Deeper/deep.wav\t\"Deep!\""));
				assertTrue(read(pk3, script).contains("\tsound/chat/soundpack/stater.wav\t\"Stater!\""));
				// Scripts must hold archive paths, not the absolute path of the temporary folder.
				assertFalse(read(pk3, script).contains(tmp.getRoot().getPath()));
			}
		}
		// The pack is still loaded after the export.
		assertNotNull(model.soundPack);
	}

	private static String read(ZipFile zip, String name) throws Exception {
		// The \A delimiter makes next return the whole entry as one token; an empty entry would
		// make next throw NoSuchElementException.
		try (InputStream in = zip.getInputStream(zip.getEntry(name)); Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		}
	}
}
