package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import sp.menu.QuickMessageMenu;
import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Team;
import sp.voice.Voice;

class ExportThread extends Thread {
	final ExportTask exporter;

	/**
	 * Given ExportDialog for getting all necessary informations.
	 */
	private final ExportDialog dialog;

	private final boolean soundPackMode;

	/**
	 * The pack's folder, which holds the pack's own sound folder.
	 */
	private File destination;

	/**
	 * Names of the voices whose sounds this export has copied already.
	 */
	private final Set<String> exportedVoices = new TreeSet<String>();

	/**
	 * Create an export-thread using the given ExportDialog with the given
	 * boolean value of the pk.3-file creation.
	 * 
	 * @param aDialog The ExportDialog, which is showing the
	 *        appropriate dialog
	 * @param isSoundPackMode The value for the queried SoundPack-mode.
	 */
	ExportThread(ExportTask aExporter, String aID, ExportDialog aDialog, boolean isSoundPackMode)
	{
		super(aID);

		exporter = aExporter;

		dialog = aDialog;
		soundPackMode = isSoundPackMode;
	}

	/**
	 * Running the thread.
	 */
	public void run()
	{
		// Get all needed informations from dialog.
		ExportRequest data = dialog.showForExport(exporter.owner.parentWindow, soundPackMode);

		if(data != null)
		{
			// Generate folder-structure of resources.
			String fileSeparator = SystemInfo.FILE_SEPARATOR;

			String packName = Utils.stripColorCodes(exporter.owner.soundPack.getSelectedMenuValue()).toLowerCase();

			// Example: path "C:\out" and pack name "MyPack" give "C:\out\mypack".
			destination = new File(data.getPath() + fileSeparator + packName);

			// If current Export-Directory already exists, delete all contents
			if(destination.exists())
			{
				exporter.deleteRecursively(destination);
			}

			// If the folder cannot be created, only an error is shown and nothing is exported.
			if(destination.mkdirs())
			{
				// List contains all FileEntries for creating sound-pack
				// zip-file.
				Set<FileEntry> fileList = new TreeSet<FileEntry>();

				// ReadMe-Datei erstellen, wenn diese erzeugt werden sollte.
				String readMeContent = data.getReadMe();
				if(readMeContent != null)
				{
					File readMeFile = new File(destination.getAbsolutePath() + fileSeparator + "README.txt");
					try
					{
						readMeFile.createNewFile();
						exporter.writeFile(readMeContent, readMeFile, true);
						// An empty folder name places README.txt at the top of the pack.
						fileList.add(new FileEntry(readMeFile, ""));
					}
					catch(IOException e)
					{
						Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
					}
				}

				File uiFolder = new File(destination.getAbsolutePath() + fileSeparator + "ui");

				// Generate ui-folder
				if(uiFolder.mkdir())
				{

					// Generate all menu-files which aren't empty.

					// Get all menus of current soundPack
					Collection<QuickMessageMenu> menus = exporter.owner.soundPack.getMenus();
					for(QuickMessageMenu menu : menus)
					{
						// Only generate a menufile, if the menu isn't empty.
						Collection<String> submenuList = exporter.owner.getMenuItemNames(menu.getName());
						// Menus without item names produce no .menu file.
						if(submenuList.size() > 0)
						{
							// Prepare the menu before writing it.
							exporter.owner.soundPackLoader.updateMenuLayout(menu);

							// Write all items into a file.
							String filename = menu.getName() + ".menu";
							File menuFile = new File(uiFolder.getAbsolutePath() + fileSeparator + filename);

							try
							{
								menuFile.createNewFile();
								exporter.writeFile(menu.toConfigString(), menuFile, false);
								fileList.add(new FileEntry(menuFile, "ui"));
							}
							catch(IOException e)
							{
								Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
							}
						}
					}

					// Copy the sounds of each category into a folder of its own, named after
					// it, beside the other categories' folders.

					String path = fileSeparator + "sound" + fileSeparator + "chat" + fileSeparator + "soundpack";
					File soundFolder = new File(destination.getAbsolutePath() + path);

					// Generate folder-structure and copy all files into this
					// structure.
					if(soundFolder.mkdirs())
					{
						for(SubMenu menu : exporter.owner.getAllSubMenus())
						{
							if(menu.getItems().size() > 0)
							{
								File subMenuFolder = new File(soundFolder.getAbsolutePath() + fileSeparator + menu.getName());

								// Create remaining directories
								if(subMenuFolder.exists() || subMenuFolder.mkdir())
								{
									// Copy the category's sounds into its folder.
									copySounds(subMenuFolder, menu, fileList);
								}
								else
								{
									String errorMessage = Messages.getFormatted("createFolderFailed.Error", menu.getName());
									Dialogs.showError(exporter.owner.parentWindow, errorMessage);
								}
							}
							else
							{
								// Empty sub-menus are reported and left out of the export.
								Dialogs.showError(exporter.owner.parentWindow, Messages.getFormatted("exportFailedSubMenuIsEmpty.Error", menu.getName()));
							}
						}

						// The voice items on each menu's top level put their sounds straight into
						// this folder. The categories that the top level opens were copied above.
						for(QuickMessageMenu menu : menus)
						{
							copySounds(soundFolder, menu.findSubMenu(menu.getName()), fileList);
						}

						// So do the custom voices that no menu item uses.
						for(Object voiceName : exporter.owner.getNonDefaultVoiceNames())
						{
							copyVoice(soundFolder.getAbsolutePath(), (String)voiceName, fileList);
						}

						// Create scripts-folder.
						File scripts = new File(destination.getAbsolutePath() + fileSeparator + "scripts");

						if(scripts.mkdir())
						{
							File scriptFileAllies = new File(scripts.getAbsolutePath() + fileSeparator + "wm_allies_chat.voice");
							File scriptFileAxis = new File(scripts.getAbsolutePath() + fileSeparator + "wm_axis_chat.voice");

							try
							{
								scriptFileAllies.createNewFile();
								scriptFileAxis.createNewFile();
								exporter.writeFile(exporter.owner.soundPack.buildAlliedText(), scriptFileAllies, false);
								exporter.writeFile(exporter.owner.soundPack.buildAxisText(), scriptFileAxis, false);
								fileList.add(new FileEntry(scriptFileAllies, "scripts"));
								fileList.add(new FileEntry(scriptFileAxis, "scripts"));
							}
							catch(IOException e)
							{
								Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
							}

							// Create files.
							// In sound-pack-mode create a zip-file with the
							// given data
							// of the export-dialog.
							String zippedFileName = data.getFileName();
							// Only pk3 mode has a file name. In unpacked mode the folder tree
							// stays on disk.
							if(zippedFileName != null)
							{
								try
								{
									exporter.owner.parentWindow.setCursor(UiPalette.waitCursor);
									ZipUtils.zipFiles(destination, zippedFileName, fileList);
									// Then delete all other remaining files and
									// folders.
									clearNonPk3Files(destination);
								}
								catch(IOException e)
								{
									Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
								}
								finally
								{
									// Restores the hand cursor even when zipping fails.
									exporter.owner.parentWindow.setCursor(UiPalette.handCursor);
								}
							}

							// Reopen old(current) file.
							if(exporter.owner.currentFile != null)
							{
								// Try to load file old file.
								try
								{
									// copySounds renamed the exported sounds to in-pack paths, so
									// the configuration is reloaded from disk.
									exporter.owner.openConfiguration(exporter.owner.currentFile);
								}
								catch(Exception e)
								{
									Dialogs.showBugDialog(exporter.owner.parentWindow, "_savingPath darf hier nicht null sein...");
								}
							}
						}
						else
						{
							String errorMessage = Messages.getFormatted("createFolderFailed.Error", "scripts");
							Dialogs.showError(exporter.owner.parentWindow, errorMessage);
						}
					}
					else
					{
						String errorMessage = Messages.getFormatted("createFolderFailed.Error", path);
						Dialogs.showError(exporter.owner.parentWindow, errorMessage);
					}
				}
				else
				{
					String errorMessage = Messages.getFormatted("createFolderFailed.Error", "ui");
					Dialogs.showError(exporter.owner.parentWindow, errorMessage);
				}
			}
			else
			{
				String errorMessage = Messages.getFormatted("createFolderFailed.Error", destination.getPath());
				Dialogs.showError(exporter.owner.parentWindow, errorMessage);
			}
		}
	}

	/**
	 * Cleans the given folder: all sub-folders are removed and all files
	 * except the pk3-files are deleted.
	 */
	private void clearNonPk3Files(File fileOrFolder)
	{
		// Only top-level files ending in ".pk3" survive, compared without case. Every sub-folder
		// is deleted.
		for(File f : fileOrFolder.listFiles())
		{
			if(f.isDirectory())
			{
				exporter.deleteRecursively(f);
			}
			else
			{
				if(!f.getName().toLowerCase().endsWith(".pk3"))
				{
					f.delete();
				}
			}
		}
	}

	/**
	 * Copy the sounds of the voices that the menu's items use into the given
	 * folder. The given collection-set will be filled with entries for all
	 * copied soundfiles.
	 */
	private void copySounds(File folder, SubMenu menu, Set fileList)
	{
		// Items that open a sub-menu are skipped, as each category is copied into its own folder,
		// and so are items with neither a target nor a voice.
		String filepath = folder.getAbsolutePath();
		for(SubMenuItem item : menu.getItems())
		{
			String voiceName = item.getOpenTarget();
			// If the item doesn't open a sub-menu
			if(voiceName == null)
			{
				// Check for a voice
				voiceName = item.getVoiceName();
				// If voice also is null, continue with the next item.
				if(voiceName == null)
				{
					continue;
				}
			}
			else
			{
				continue;
			}
			copyVoice(filepath, voiceName, fileList);
		}
	}

	/**
	 * Copy the sounds of one voice, and of its translation for the other
	 * team, into the given folder, unless this export copied them already,
	 * and rename them to their paths inside the pack.
	 */
	private void copyVoice(String filepath, String voiceName, Set fileList)
	{
		// A voice that two items use is copied for the first one only.
		if(!exportedVoices.add(voiceName))
		{
			return;
		}
		// Try to find matching voiceName.
		Voice voice = exporter.owner.getVoice(voiceName, Team.AXIS, false);
		if(voice.isEnabled())
		{
			return;
		}
		// Get sound-objects from voice-object
		Sound soundToCopy;

		List<Sound> soundList = voice.getSounds();
		File file;
		// Generate declaration for copyto-file
		for(Iterator i = soundList.iterator(); i.hasNext();)
		{
			soundToCopy = (Sound)i.next();

			file = new File(soundToCopy.getName());
			try
			{
				// Copy the file into the sub-folder.
				FileUtils.copyFile(file, new File(filepath + SystemInfo.FILE_SEPARATOR + file.getName()));
			}
			catch(IOException e)
			{
				Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
			}

			// Write the path into configuration-file for this file: it starts at the pack's own
			// sound folder.
			int index = filepath.indexOf("sound" + SystemInfo.FILE_SEPARATOR, destination.getAbsolutePath().length());
			if(index > 0)
			{
				String relativePath = filepath.substring(index).replaceAll("\\\\", "/");
				// The sound is renamed to its path inside the pack, and the entry pairs the
				// source file with that folder.
				soundToCopy.setName(relativePath + "/" + file.getName());
				fileList.add(new FileEntry(file, relativePath));
			}
			else
			{
				Dialogs.showBug("copyFiles: index=" + index);
			}
		} // Finished adding AXIS-sounds

		// Try to find matching voiceName.
		voice = exporter.owner.getVoice(voiceName, Team.ALLIES, false);
		if(voice.isEnabled())
		{
			return;
		}
		File copy;
		soundList = voice.getSounds();
		// Generate declaration for copyto-file
		for(Iterator i = soundList.iterator(); i.hasNext();)
		{
			soundToCopy = (Sound)i.next();

			file = new File(soundToCopy.getName());
			copy = new File(filepath + SystemInfo.FILE_SEPARATOR + file.getName());
			// Only copy the file into the sub-folder, when the source
			// file exists.
			if(file.exists())
			{
				try
				{
					FileUtils.copyFile(file, copy);
				}
				catch(IOException e)
				{
					Dialogs.showError(exporter.owner.parentWindow, e.getMessage());
				}
			}

			// Write the path into configuration-file for this file
			int index = filepath.indexOf("sound" + SystemInfo.FILE_SEPARATOR, destination.getAbsolutePath().length());

			if(index > 0)
			{
				String relativePath = filepath.substring(index).replaceAll("\\\\", "/");
				soundToCopy.setName(relativePath + "/" + file.getName());
				fileList.add(new FileEntry(file, relativePath));
			}
			else
			{
				Dialogs.showBug("copyFiles: index=" + index);
			}
		}
	}
}
