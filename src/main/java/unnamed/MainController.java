/*
 * Handles the application's action, key, mouse and selection events and turns each into calls on
 * the shared MainModel and SoundPackFrame. Action commands are matched as strings against
 * MenuAction names. Most work goes straight to the model. Dialog-driven steps are queued as
 * Runnable tasks with SwingUtilities.invokeLater, and web pages open on separate opener threads;
 * both receive this controller and read its frame and model fields. start must run before any
 * event arrives, because it builds the models before the frame lays itself out and shows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Team;

/**
 * The application wide event handler.
 */
public class MainController extends BaseController implements
    SoundPackView {

  /**
   * Each opener thread builds a URI from one of these three constants and passes it to the desktop
   * browser.
   */
  protected static final String FORUM_URL = "http://www.soundpack.example/plugins/forum/forum_viewforum.php?32";
  protected static final String SITE_URL = "http://www.soundpack.example";
  protected static final String LICENCE_URL = "http://creativecommons.org/licenses/by-nc-nd/3.0/";
  /**
   * Package-private so that the tasks, openers and close handler given this controller can reach
   * the frame and the model directly.
   */
  SoundPackFrame frame;

  MainModel model;

  public MainController(SoundPackFrame frame, MainModel model) {
    this.frame = frame;
    this.model = model;
  }

  /**
   * Compares the command string against each MenuAction name in turn, and the first match wins. A
   * command with no match falls through to Dialogs.reportNotImplemented. "MENU_SELECTOR" is
   * matched as a literal string, not through MenuAction.
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    String action = event.getActionCommand();
    if (action.equals(MenuAction.RENAME_MENU.toString())) {
      this.renameMenu();
    } else if (action.equals("MENU_SELECTOR")) {
      this.frame.refreshState();
    } else if (action.equals(MenuAction.ADD_MENU_ELEMENT.toString())) {
      this.model.addMenuItemLater();
    } else if (action.equals(MenuAction.REMOVE_MENU_ELEMENT.toString())) {
      this.model.removeSelectedSubMenuItem();
    } else if (action.equals(MenuAction.OPEN_MENU.toString())) {
      this.openMenu();
    } else if (action.equals(MenuAction.EDIT_MENU_ELEMENT.toString())) {
      this.model.editMenuItemLater();
    } else if (action.equals(MenuAction.MENU_FILE_NEW_SP.toString())) {
      this.newSoundPack();
    } else if (action.equals(MenuAction.MENU_FILE_SAVE_UNDER.toString())) {
      this.model.saveAs();
    } else if (action.equals(MenuAction.MENU_FILE_SAVE.toString())) {
      this.model.save();
    } else if (action.equals(MenuAction.MENU_FILE_LOAD.toString())) {
      this.model.openFileChooser();
    } else if (action.equals(MenuAction.PLAY_SOUND.toString())) {
      this.playSelectedSound();
    } else if (action.equals(MenuAction.NEW_VOICE.toString())) {
      this.newVoice();
    } else if (action.equals(MenuAction.RENAME_VOICE.toString())) {
      this.renameVoice();
    } else if (action.equals(MenuAction.REMOVE_VOICE.toString())) {
      this.removeVoice();
    } else if (action.equals(MenuAction.SOUND_ON.toString())) {
      this.model.setSoundsEnabled(false);
    } else if (action.equals(MenuAction.SOUND_OFF.toString())) {
      this.model.setSoundsEnabled(true);
    } else if (action.equals(MenuAction.NEW_SOUND.toString()) || action.equals(MenuAction.MENU_FILE_NEW_SOUND.toString())) {
      // The toolbar command and the file-menu command both lead to the same import call.
      this.model.importFiles(null);
    } else if (action.equals(MenuAction.REMOVE_SOUND.toString())) {
      // The axis table is checked first. A row index of -1 means no selection, so the allies table
      // is used only when the axis table has nothing selected. If both are -1, nothing is removed.
      int index = this.frame.axisTable.getSelectedRow();
      Team team = Team.AXIS;
      if (index < 0) {
        index = this.frame.alliesTable.getSelectedRow();
        team = Team.ALLIES;
      }
      if (index >= 0) {
        this.model.removeSound(team, index);
      }
    } else if (action.equals(MenuAction.OPEN_SOUND_POOL.toString())) {
      this.openSoundPool();
    } else if (action.equals(MenuAction.PLAY_AXIS.toString())) {
      // A button press advances the team in a cycle: axis, then allies, then both, then axis
      // again. It also sets the menu bar's team to match. Any other source, such as a menu item,
      // selects the named team directly.
      if (event.getSource() instanceof JButton) {
        this.model.setTeam(Team.ALLIES);
        this.frame.menuBar.selectTeamVoice(Team.ALLIES);
      } else {
        this.model.setTeam(Team.AXIS);
      }
    } else if (action.equals(MenuAction.PLAY_ALLIES.toString())) {
      if (event.getSource() instanceof JButton) {
        this.model.setTeam(Team.AXIS_ALLIES);
        this.frame.menuBar.selectTeamVoice(Team.AXIS_ALLIES);
      } else {
        this.model.setTeam(Team.ALLIES);
      }
    } else if (action.equals(MenuAction.PLAY_AXIS_ALLIES.toString())) {
      if (event.getSource() instanceof JButton) {
        this.model.setTeam(Team.AXIS);
        this.frame.menuBar.selectTeamVoice(Team.AXIS);
      } else {
        this.model.setTeam(Team.AXIS_ALLIES);
      }
    } else if (action.equals(MenuAction.EXIT.toString())) {
      this.exit();
    } else if (action.equals(MenuAction.MENU_FILE_CLOSE.toString())) {
      this.model.closeSoundPack();
    } else if (action.equals(MenuAction.MOVE_MENU_ELEMENT_UP.toString())) {
      this.model.moveSelectedItem(true);
    } else if (action.equals(MenuAction.MOVE_MENU_ELEMENT_DOWN.toString())) {
      this.model.moveSelectedItem(false);
    } else if (action.equals(MenuAction.MENU_HELP_ABOUT.toString())) {
      Dialogs.showInfo(this.frame,
          "[Clan]SoundPack Creator Testversion\nInfo: www.soundpack.example\nEmail: info@soundpack.example\n\n" +
              "Please contact me if you wish to translate this tool into an other language\n" +
              "OR if u found some mistakes in the current translation.");
    } else if (action.equals(MenuAction.EXPORT_AS_PK3.toString())) {
      this.model.exportSoundPack(true);
    } else if (action.equals(MenuAction.EXPORT_AS_FOLDER.toString())) {
      this.model.exportSoundPack(false);
    } else if (action.equals(MenuAction.CLEAN_SOUNDPACK.toString())) {
      this.model.cleanSoundPack();
    } else if (action.equals(MenuAction.MENU_HELP_LICENCE.toString())) {
      // Each click starts a new thread, so the browser launch runs off the event-dispatch thread.
      new LicenceOpener(this).start();
    } else if (action.equals(MenuAction.MENU_HELP_AWB.toString())) {
      new WebsiteOpener(this).start();
    } else if (action.equals(MenuAction.MENU_HELP_HELP.toString())) {
      new ForumOpener(this).start();
    } else {
      Dialogs.reportNotImplemented();
    }
    // Runs for every command, including ones that matched nothing.
    System.out.println(action);
  }

  private void renameMenu() {
    // The task is queued for a later turn of the event-dispatch thread and is not run inside this
    // handler.
    SwingUtilities.invokeLater(new MenuTitleTask(this));
  }

  private void openSoundPool() {
    // The pool frame is built now, and the queued task shows it later.
    SoundPoolFrame poolFrame = new SoundPoolFrame(this.model);
    SwingUtilities.invokeLater(new ShowSoundPoolTask(this, poolFrame));
  }

  private void newSoundPack() {
    SwingUtilities.invokeLater(new NewSoundPackTask(this));
  }

  private void removeVoice() {
    SwingUtilities.invokeLater(new RemoveVoiceTask(this));
  }

  private void newVoice() {
    // The dialog takes a snapshot of the voice names at this moment. A new name needs at least 3
    // characters, must be made of word characters, and is compared against the existing names
    // without regard to case. The dialog is shown later by NewVoiceTask.
    NameInputDialog dialog = new NameInputDialog(this.frame, Messages.getText("newVoice"), "Name", 25, false);
    dialog.setWordsOnly(true);
    dialog.setExistingNames(this.model.getAllVoiceNames().toArray());
    dialog.setMinLength(3);
    dialog.setCaseInsensitive(true);
    SwingUtilities.invokeLater(new NewVoiceTask(this, dialog));
  }

  private void renameVoice() {
    // Uses the same validation rules as newVoice. Only the dialog texts and the task that shows it
    // are different.
    NameInputDialog dialog =
        new NameInputDialog(this.frame, Messages.getText("changeVoice"), Messages.getText("newName"), 25, false);
    dialog.setWordsOnly(true);
    dialog.setExistingNames(this.model.getAllVoiceNames().toArray());
    dialog.setMinLength(3);
    dialog.setCaseInsensitive(true);
    SwingUtilities.invokeLater(new RenameVoiceTask(this, dialog));
  }

  private void playSelectedSound() {
    // In silent mode the user is asked first. Declining returns without playing anything.
    // Accepting turns sound on and refreshes the menu bar before playing.
    if (!this.model.playSounds) {
      if (!Dialogs.confirmYesNo(this.frame, Messages.getText("activateSound"),
          Messages.getText("leaveSilentMode.Question"))) {
        return;
      }
      this.model.setSoundsEnabled(true);
      this.frame.updateMenuBar();
    }

    // The selected view row is used directly as an index into the matching sounds list, so the
    // table rows must stay in the same order as that list. Axis takes precedence over allies when
    // both tables have a selection.
    int axisRow = this.frame.axisTable.getSelectedRow();
    if (axisRow >= 0) {
      Sound sound = (Sound) this.model.axisSoundTable.sounds.get(axisRow);
      this.model.playSound(sound);
    } else {
      int alliesRow = this.frame.alliesTable.getSelectedRow();
      if (alliesRow >= 0) {
        Sound sound = (Sound) this.model.alliesSoundTable.sounds.get(alliesRow);
        this.model.playSound(sound);
      }
    }
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.frame.resetView();
    } else if (event.getKeyCode() == KeyEvent.VK_V) {
      this.openMenu();
    } else {
      char keyChar = event.getKeyChar();

      if (this.frame.isMenuVisible() && Character.isLetterOrDigit(keyChar)) {
        // Shift+A gives the key char 'A', which becomes "a", so menu keys are looked up in lower
        // case.
        String key = Character.toString(keyChar).toLowerCase();
        if (!this.model.selectSubMenuItem(key)) {
          String message = Messages.getFormatted("unknownKey.Error", key);
          this.frame.showSoundText(message);
        }
      }
    }
  }

  private void openMenu() {
    this.model.refreshQuickMessageMenu();
    this.frame.updateMenuBar();
  }

  @Override
  public void mouseClicked(MouseEvent event) {
    Object source = event.getSource();
    // doubleclick on the menu table
    if (source.equals(this.frame.menuTable)) {
      int row = this.frame.menuTable.rowAtPoint(event.getPoint());
      // only issue if the click was on a row and it was a doubleclick
      if (event.getClickCount() == 2 && row >= 0) {
        // Returns null for a row the table model cannot supply. In that case nothing is selected
        // and no error text is shown.
        SubMenuItem item = this.model.menuItemTableModel.getItemAt(row);
        if (item != null) {
          String key = item.getKey();
          if (!this.model.selectSubMenuItem(key)) {
            String message = Messages.getFormatted("unknownKey.Error", key);
            this.frame.showSoundText(message);
          }
        }
      }
      // doubleclick on the allies sound table
    } else if (source.equals(this.frame.alliesTable)) {
      int row = this.frame.alliesTable.rowAtPoint(event.getPoint());
      // only issue if the click was on a row and it was a doubleclick
      if (event.getClickCount() == 2 && row >= 0) {
        this.playSelectedSound();
      }
      // doubleclick on the axis sound table
    } else if (source.equals(this.frame.axisTable)) {
      int row = this.frame.axisTable.rowAtPoint(event.getPoint());
      // only issue if the click was on a row and it was a doubleclick
      if (event.getClickCount() == 2 && row >= 0) {
        this.playSelectedSound();
      }
    }
  }

  @Override
  public void mousePressed(MouseEvent event) {
    Object source = event.getSource();
    // something was clicked in the allies table
    if (source.equals(this.frame.alliesTable)) {
      // a row was clicked, so clearing selection in the other table
      if (this.frame.alliesTable.rowAtPoint(event.getPoint()) >= 0) {
        this.frame.axisTable.clearSelection();
        // click on an empty table space, so clearing the selection
      } else {
        this.frame.alliesTable.clearSelection();
      }
      // The buttons are refreshed after the selection change so they match the new state.
      this.frame.updateSoundButtons();
      this.frame.updateMenuBar();
      // axis table clicked
    } else if (source.equals(this.frame.axisTable)) {
      if (this.frame.axisTable.rowAtPoint(event.getPoint()) >= 0) {
        this.frame.alliesTable.clearSelection();
      } else {
        this.frame.axisTable.clearSelection();
      }
      this.frame.updateSoundButtons();
    }
  }

  public void start() {
    // The order matters. The models must be filled before the layout and refresh read them, and
    // the window handler is set before the window becomes visible.
    this.model.initModels();
    this.frame.setWindowHandler(this);
    this.frame.initLayout();
    this.frame.refreshAll();
    this.frame.showWindow();
  }

  @Override
  public void valueChanged(ListSelectionEvent event) {
    Object source = event.getSource();

    if (source.equals(this.frame.menuTable.getSelectionModel())) {
      if (!event.getValueIsAdjusting()) {
        int index = this.frame.menuTable.getSelectedRow();
        // When no row is selected, getSelectedRow gives -1. getItemAt must then return null, and
        // the button update is skipped.
        SubMenuItem selected = this.model.menuItemTableModel.getItemAt(index);
        if (selected != null) {
          this.frame.updateMenuButtons();
        }
      }
    } else if (!event.getValueIsAdjusting()) {
      if (source instanceof JList) {
        // The three voice tabs are kept mutually exclusive: a selection in one list clears the
        // other two. Each cleared list fires its own event, but its selected value is then null,
        // so the guard below stops that event from re-entering.
        JList sourceList = (JList) source;
        Object selectedValue = sourceList.getSelectedValue();
        String tabName = sourceList.getName();
        if (selectedValue != null && tabName != null) {
          String selectedVoice = selectedValue.toString();
          if (tabName.equals(SoundPackFrame.ALL_TAB)) {
            this.model.selectVoice(selectedVoice);
            this.frame.ownList.clearSelection();
            this.frame.unusedList.clearSelection();
          } else if (tabName.equals(SoundPackFrame.UNUSED_TAB)) {
            this.model.selectVoice(selectedVoice);
            this.frame.allList.clearSelection();
            this.frame.ownList.clearSelection();
          } else if (tabName.equals(SoundPackFrame.OWN_TAB)) {
            this.model.selectVoice(selectedVoice);
            this.frame.allList.clearSelection();
            this.frame.unusedList.clearSelection();
          }
          this.frame.updateSoundButtons();
          this.frame.updateVoiceButtons();
        }
      } else if (source instanceof JTable) {
        // Any other table source just refreshes the sound buttons and the menu bar.
        this.frame.updateSoundButtons();
        this.frame.updateMenuBar();
      }
    }
  }

  @Override
  public WindowListener createWindowListener() {
    return new WindowCloseHandler(this);
  }

  @Override
  protected void exit() {
    this.model.exit();
  }

}
