/*
 * Holds the editing state of one sound pack (the loaded pack, the shown quick message menu and sub
 * menu, the selected item and voice, the file path and an unsaved-changes flag) and tells
 * observers which UI region to redraw through fireUpdates. A pack comes from VoicePackParser or
 * from a configuration read by ConfigStore, and saving writes the pack together with the fileNames
 * map back through ConfigStore. Editing methods change voices, sounds, sub menus and items of the
 * pack, then set modified and fire the affected regions. initModels must run before methods that
 * touch the combo, table or list models, and playing, exec commands, cleaning, importing and
 * exporting are handed to threads or event-thread tasks that receive this model.
 */
package unnamed;

import static unnamed.UiRegion.*;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import sp.SavedConfiguration;
import sp.SoundPack;
import sp.menu.QuickMessageMenu;
import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Team;
import sp.voice.Voice;

/**
 * Observers get one notification per UiRegion passed to fireUpdates, with the region as argument,
 * so a change that fires nothing leaves the views stale.
 */
public class MainModel extends Observable {
    private final static String confirmRemovingQuestion = Messages.getText("confirmRemoving.Question");
    private final static String removeElementMessage = Messages.getText("removeElement");
    private final static String saveChangesBeforeExportMessage = Messages.getText("saveChangesBeforeExport");
    private final static String saveChangesMessage = Messages.getText("saveChanges");
    private final static String SCRIPTS_DIR = "scripts";
    private final static String README_FILE = "README.txt";
    private final static String selectedVoiceNullError = Messages.getText("selectedVoiceIsNull.Error");
    private final static String defaultElementDeleteMessage = "Es wurde versucht ein Standard-Element zu löschen...";
    /**
     * File choosers start in this folder in the user's home, named after the localized tool name;
     * SOUND_POOL_DIR below is its sound_pool subfolder and the default base path scanned for .wav
     * files.
     */
    protected final static String TOOL_DIR = SystemInfo.USER_HOME + SystemInfo.FILE_SEPARATOR + Messages.getText("toolName");
    protected final static String SOUND_POOL_DIR;
    static {
        SOUND_POOL_DIR = TOOL_DIR + SystemInfo.FILE_SEPARATOR + "sound_pool";
    }
    private final static String changeNullVoiceMessage = "es wurde versucht ein Element zu aendern, _lastSelectedVoice ist null...";
    private final static String removeNullVoiceMessage = "es wurde versucht ein Element zu entfernen, _lastSelectedVoice ist null...";
    private final static String removingDefaultElementError = Messages.getText("removingDefaultElement.Error");
    private final static String confirmRemovingTitle = Messages.getText("confirmRemoving.Title");
    private final static String allSoundsRemovedMessage = Messages.getText("allSoundsWillBeRemovedToo");

    /**
     * Kept in alphabetical order because isReservedName looks names up with Arrays.binarySearch,
     * which can miss names in an unsorted array.
     */
    static final String[] IAM_CLASSES = { "IamCovertOps", "IamEngineer", "IamFieldOps", "IamMedic", "IamSoldier" };
    private static final String FT_SAY_PLAYER_CLASS = "wm_ftsayPlayerClass";
    private static final String SAY_PLAYER_CLASS = "wm_sayPlayerClass";
    
    private static final String FIRETEAM_CHAT_CLASS = "VoiceFireteamChat";
    private static final String TEAM_CHAT_CLASS = "VoiceTeamChat";
    private static final String VOICE_CHAT_CLASS = "VoiceChat";
    
    
    private final static long VERSION = 1l;
    
    public final static int MAX_ITEMS = 25;
    protected final static String[] QUICK_MESSAGE_KEYS = { "wm_quickmessageAlt", "wm_ftquickmessageAlt", };
    protected final static String[] SUB_MENU_NAMES = {"Statements", "Requests", "Commands", "Talk", "Global", "Function",  "Objectives",};
    
    static final String[] FILE_KEYS = { Messages.getText("path"), Messages.getText("text"), Messages.getText("logo"), };
    
    protected SoundPack soundPack;

    protected QuickMessageMenu quickMessageMenu;
    protected SubMenu subMenu;
    VoicePackParser soundPackLoader;
    /**
     * Key into both teams' voice maps; null means no voice is selected.
     */
    protected String selectedVoice;
    protected SubMenuItem selectedMenuItem;
    protected SubMenuItem voiceMenuItem;
    /**
     * Volatile so a change from setSoundsEnabled is seen by any thread that calls playSound.
     */
    protected volatile boolean playSounds;
    
    /**
     * ConcurrentLinkedQueue lets several threads add and take entries without locking; createVoice
     * puts a VoiceSelection for the new voice on itemQueue.
     */
    Queue eventQueue = new ConcurrentLinkedQueue();
    Queue itemQueue = new ConcurrentLinkedQueue();
    
    protected MenuComboModel menuComboModel;
    protected SubMenuItemTableModel menuItemTableModel;
    protected DefaultListModel   voiceListModel;
    protected DefaultListModel   unusedListModel;
    protected DefaultListModel   ownListModel;
    
    protected VoiceSoundTableModel axisSoundTable;
    protected VoiceSoundTableModel alliesSoundTable;
    
    boolean selectionReset;
    
    /**
     * Cache of AudioFormat per File, filled by getAudioFormat, null entries included.
     */
    private Map audioFormats = new HashMap();
    /**
     * Keyed by bare file name, not path, of sound files the pack uses; findSoundFiles skips these
     * names, removeSelectedVoice and removeSound drop entries so the files show in the pool again,
     * and the map is saved and loaded as the configuration's settings.
     */
    Map fileNames = new HashMap();
    
    Window parentWindow;
    /**
     * The team used for playback; AXIS_ALLIES makes pickRandomSound choose a team at random on
     * each call.
     */
    protected Team team;
    /**
     * Every registered window, all of which exit hides and disposes.
     */
    List windows;
    
    /**
     * Path that save writes to; null means the pack has no file yet, so save asks for one.
     */
    String currentFile;
    
    private String basePath;
    
    volatile boolean modified;
    
    /**
     * Sets defaults but builds no table, list or combo model; initModels must follow before any
     * method that clears or selects in them, such as clearSelectedVoice or closeSoundPack.
     */
    public MainModel() {
        soundPackLoader = new VoicePackParser();
        windows = new ArrayList();
        playSounds = true;
        team = Team.AXIS_ALLIES;
        setBasePath(SOUND_POOL_DIR);
    }
    /**
     * The main window is kept as the parent for dialogs and also joins the list that exit
     * disposes.
     */
    protected void setWindow(Window newWindow) {
        parentWindow = newWindow;
        windows.add(parentWindow);
    }
    public void addWindow(Window uiWindow) {
        windows.add(uiWindow);
    }
    public void removeWindow(Window window) {
        windows.remove(window);
    }
    public void setBasePath(String path) {
        this.basePath = path;
    }
    public String getBasePath() {
        return basePath;
    }
    /**
     * Re-selects the shown quick message menu by name, which also resets the sub menu to the one
     * named like that menu and refreshes the item table; nothing happens without a pack.
     */
    public void refreshQuickMessageMenu() {
        if(soundPack != null) {
            selectQuickMessageMenu(quickMessageMenu.getName());
        }
    }
    /**
     * True when any menu of the pack has an item that is not enabled; the removal code refuses
     * enabled elements as defaults, so these are the custom items.
     */
    public boolean hasCustomMenuItems() {
        if(getCustomMenuItems().size() > 0) {
            return true;
        }
        return false;
    }
    protected void setSoundsEnabled(boolean enabled) {
        playSounds = enabled;
        fireUpdates(MENU_BAR, TOOL_BAR);
    }
    protected void setTeam(Team newTeam) {
        team = newTeam;
        fireUpdates(MENU_BAR, TOOL_BAR, SOUND_TABLES);
    }
    public boolean isModified() {
        return modified;
    }
    /**
     * Asks only when modified is set; a yes runs save, which may still prompt for a path, and a no
     * lets the caller go on and lose the changes.
     */
    private void askToSaveChanges() {
        if(modified) {
            String title = Messages.getText("saveChanges");
            String question = Messages.getText("saveChanges.Question");
            if(Dialogs.confirmYesNo(parentWindow, title, question)) {
                save();
            }
        }
    }
    /**
     * Order: offer to save, hide and dispose every registered window, then end the JVM with status
     * 0 whatever the save did.
     */
    protected void exit() {
        askToSaveChanges();
        for(Iterator i = windows.iterator(); i.hasNext();) {
            Window window = (Window) i.next();
            window.setVisible(false);
            window.dispose();
        }
        windows.clear();
        System.exit(0);
    }
    /**
     * modified is cleared after the save prompt, so a declined save drops the changes; the combo
     * and sound tables touched here need initModels to have run.
     */
    public void closeSoundPack() {
        askToSaveChanges();
        soundPack = null;
        voiceMenuItem = null;
        quickMessageMenu = null;
        subMenu = null;
        selectedMenuItem = null;
        modified = false;
        menuComboModel.setSelectedItem(null);
        clearSelectedVoice();
        currentFile = null;
        fireUpdates(ALL);
    }
    /**
     * Builds the models once, each given this model so they can read its state; the two team
     * tables are separate instances.
     */
    public void initModels() {
        menuComboModel = new MenuComboModel(this);
        menuItemTableModel = new SubMenuItemTableModel(this);
        voiceListModel = new  DefaultListModel();
        unusedListModel = new DefaultListModel();
        ownListModel = new DefaultListModel();
                    
        alliesSoundTable = new VoiceSoundTableModel(this);
        axisSoundTable = new VoiceSoundTableModel(this);
    }
    /**
     * Looks up the menu named like the combo's current item, so a pack and a combo selection must
     * exist.
     */
    protected void reloadQuickMessageMenu() {
        quickMessageMenu = soundPack.findMenu(menuComboModel.selectedItem.toString());
    }
    public Queue getEventQueue() {
        return eventQueue;
    }
    public Queue getItemQueue() {
        return itemQueue;
    }
    /**
     * On any failure the error is shown and the previous pack stays, yet the finally block still
     * clears modified and currentFile and redraws all regions, so a following save asks for a new
     * path.
     */
    public void reloadSoundPack() {
        try {
            soundPack = soundPackLoader.loadSoundPack();
            // The new pack uses no voice and no file of the previous one.
            clearSelectedVoice();
            fileNames.clear();
            menuComboModel.setSelectedItem(soundPack.getSelectedMenu());
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showError(parentWindow, e.getMessage());
        } finally {
            modified = false;
            currentFile = null;
            fireUpdates(ALL);
        }
    }
    /**
     * Starts in TOOL_DIR with SpFileFilter; any exception from loading is printed and shown here
     * instead of being passed on.
     */
    protected void openFileChooser() {
        JFileChooser chooser = new JFileChooser(TOOL_DIR);
        chooser.setDialogTitle(Messages.getText("chooseSavedFile"));
        chooser.setFileFilter(new SpFileFilter(this));
        try {
            int returnVal = chooser.showOpenDialog(parentWindow);
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                String filePath = chooser.getSelectedFile().getAbsolutePath();
                if(filePath != null) {
                    openConfiguration(filePath);
                    // Only an opened pack drops the unsaved mark; a cancelled or failed open keeps it.
                    modified = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Dialogs.showError(parentWindow, ex.getMessage());
        }
    }
    /**
     * A failure in ConfigStore.load leaves all state untouched, as nothing is assigned before it.
     * After that the pack is replaced, voice selection and file map are reset from the stored
     * settings, the saved menu becomes the shown one, and currentFile is set last so save writes
     * back to this path.
     */
    final void openConfiguration(String filePath) throws IOException, ClassNotFoundException {
        SavedConfiguration stored = ConfigStore.load(filePath);
        soundPack = stored.getSoundPack();
        clearSelectedVoice();
        fileNames.clear();
        fileNames.putAll(stored.getSettings());
        quickMessageMenu = soundPack.findMenu(soundPack.getSelectedMenu());
        refreshQuickMessageMenu();
        menuComboModel.setSelectedItem(soundPack.getSelectedMenu());
        currentFile = filePath;
        fireUpdates(ALL, SHOW_SP_MENU);
    }
    /**
     * Forgets the selected voice and empties both sound tables, for a pack that may not hold it.
     */
    final void clearSelectedVoice() {
        selectedVoice = null;
        alliesSoundTable.clear();
        axisSoundTable.clear();
    }
    /**
     * Swaps the sort orders of the selected item and its neighbour, then sorts the list by
     * SubMenuItem's natural order. Example: orders 0, 1, 2 with the selection at index 2 moving
     * up, the selection takes 1 and the item at index 1 takes 2. The loop keeps the last match,
     * like lastIndexOf in canMoveSelectedItem; callers check that method first, since moving the
     * first item up or the last down reads outside the list and throws IndexOutOfBoundsException.
     */
    protected void moveSelectedItem(boolean moveUp) {
        List items = subMenu.getItems();
        int index = -1;
        for(int i = 0; i < items.size(); i++) {
            if(((SubMenuItem)items.get(i)).equals(menuItemTableModel.selectedItem)) {
                index = i;
            }
        }
        if(index >= 0) {
            SubMenuItem item = (SubMenuItem) items.get(index);
            if(moveUp) {
                SubMenuItem previousItem = (SubMenuItem) items.get(index - 1);
                int previousSortOrder = previousItem.getSortOrder();
                int currentSortOrder = item.getSortOrder();                        
                item.setSortOrder(previousSortOrder);
                previousItem.setSortOrder(currentSortOrder);
            } else {
                SubMenuItem nextItem = (SubMenuItem) items.get(index + 1);
                int nextSortOrder = nextItem.getSortOrder();
                int currentSortOrder = item.getSortOrder();
                item.setSortOrder(nextSortOrder);
                nextItem.setSortOrder(currentSortOrder);
            }
            Collections.sort(items);
            markChanged();
        } else {
            System.err.println("MainModel.moveCurrentMenuItem()");
        }
    }
    /**
     * The command runs on a new VoiceChatThread, off the caller's thread.
     */
    private void executeCommand(String action) {
        Thread thread = new VoiceChatThread(this, "_EXEC-THREAD_", action);
        thread.start();
    }
    /**
     * Each command is a word and an argument split at the first space and trimmed: "open Talk"
     * selects sub menu Talk of the shown quick message menu, "close Talk" hides the shown sub menu
     * only when it is named Talk, and "exec X" starts a thread with X. Null entries, such as an
     * item without extra action, are skipped, and other words are ignored.
     */
    private void handleCommands(String... commands) {
        for(String action : commands) {
            if(action == null) {
                continue;
            }
            if(action.startsWith("close")) {
                // close <sub menu name>
                int index = action.indexOf(' ', 0);
                String name = action.substring(index).trim();
                if((subMenu != null) && name.equals(subMenu.getName())) {
                    subMenu = null;
                    selectedMenuItem = null;
                    fireUpdates(HIDE_SP_MENU);
                }
            } else if(action.startsWith("exec")) {
                int pos = action.indexOf(' ', 0);
                String execArgs = action.substring(pos).trim();
                executeCommand(execArgs);
            } else if(action.startsWith("open")) {
                int pos = action.indexOf(' ', 0);
                String openArgs = action.substring(pos).trim();
                selectSubMenu(openArgs);
            }
        }
    }
    /**
     * Nothing plays while sounds are disabled; the thread is a daemon so an unfinished sound does
     * not keep the JVM alive at exit.
     */
    protected void playSound(Sound sound) {
        if(!playSounds) {
            return;
        }
        Thread soundThread = new LoggedSoundThread(this, "_PLAY_SOUND_THREAD_", sound);
        soundThread.setDaemon(true);
        soundThread.start();
    }
    /**
     * Flags unsaved edits and redraws preview, tool bar and menu bar; several methods instead set
     * modified directly and fire their own regions.
     */
    final void markChanged() {
        modified = true;
        fireUpdates(PREVIEW, TOOL_BAR, MENU_BAR);
    }
    /**
     * setChanged is needed before each notifyObservers, because Observable clears the changed flag
     * after notifying; so fireUpdates(ALL, SHOW_SP_MENU) gives two notifications, in that order.
     */
    void fireUpdates(UiRegion ... regions) {
        for(UiRegion region : regions) {
            setChanged();
            notifyObservers(region);
        }
    }
    /**
     * Walks the tree depth first and collects .wav files whose bare name is not yet in fileNames;
     * the suffix test is case sensitive, so a name ending in .WAV is not listed.
     */
    private List findSoundFiles(File directory) {
        List list = new ArrayList();
        for(File file : directory.listFiles()) {
            if(file.isDirectory()) {
                list.addAll(findSoundFiles(file));
            } else {
                String name = file.getName();
                if(name.endsWith(".wav") && !fileNames.containsKey(name)) {
                    list.add(file);
                }
            }
        }
        return list;
    }
    /**
     * The base folder is created when missing, so a new pool yields an empty list.
     */
    protected List listSoundFiles() throws IOException {
        File basePath = new File(getBasePath());
        
        if(!basePath.exists() || !basePath.isDirectory()) {
            basePath.mkdirs();
        }
        return findSoundFiles(basePath);
    }
    /**
     * The dialog is built now, but loading runs later on the event thread through LoadSoundsTask,
     * which gets the dialog and the file list.
     */
    public void importFiles(List files) {
        AddSoundDialog addSoundDialog = new AddSoundDialog(this);
        SwingUtilities.invokeLater(new LoadSoundsTask(this, addSoundDialog, files));
    }
    /**
     * Union of both teams' voice names, sorted with duplicates merged by the TreeSet; empty
     * without a pack.
     */
    protected Collection getAllVoiceNames() {
        SortedSet result = new TreeSet();
        if(soundPack != null) {
            for(Iterator i = soundPack.getAlliedVoices().values().iterator(); i.hasNext();) {
                Voice voice = (Voice) i.next();
                result.add(voice.getName());
            }
            for(Iterator i = soundPack.getAxisVoices().values().iterator(); i.hasNext();) {
                Voice voice = (Voice) i.next();
                result.add(voice.getName());
            }
        }
        return result;
    }
    /**
     * Adds an empty sub menu to the shown quick message menu only; no item opens it yet.
     */
    protected void createNewSubMenu(String newName) {
        System.out.println("MainModel.createNewSubMenu(), name: " + newName);
        SubMenu subMenu = new SubMenu(false);
        subMenu.setName(newName);
        quickMessageMenu.getSubMenus().add(subMenu);
        modified = true;
        fireUpdates(PREVIEW, MENU_BAR, TOOL_BAR);
    }
    /**
     * Creates an empty voice for both teams and returns its capitalized name.
     */
    protected String createVoice(String voiceName) {
        String name = Utils.capitalize(voiceName);
        // put replaces a voice already kept under this name in either team, so getVoice checks
        // before calling this.
        soundPack.getAxisVoices().put(name, new Voice(name, false));
        soundPack.getAlliedVoices().put(name, new Voice(name, false));
        fireUpdates(VOICE_LIST);
        VoiceSelection vs = new VoiceSelection(name, Team.AXIS_ALLIES, -1);
        itemQueue.add(vs);
        
        modified = true;
        fireUpdates(MENU_BAR, TOOL_BAR, SOUND_SELECTED);
        return name;
    }
    /**
     * With unsaved changes the user must agree to save first, and a no cancels the export; the
     * export itself runs later on the event thread through ExportTask with the dialog and the
     * zipped flag.
     */
    public void exportSoundPack(boolean zipped) {
        if(modified) {
            if(!Dialogs.confirmYesNo(parentWindow, saveChangesMessage, saveChangesBeforeExportMessage)) {
                return;
            }
            save();
        }
        ExportDialog exportDialog = new ExportDialog(this);
        SwingUtilities.invokeLater(new ExportTask(this, exportDialog, zipped));
    }
    protected AudioFormat getAudioFormat(File file) throws IOException, UnsupportedAudioFileException {
        AudioFormat format = (AudioFormat) audioFormats.get(file);
        // The test uses containsKey rather than a null check, so a null format is cached as well.
        // A file with no supported format, or one that cannot be read, is then probed only once.
        if(!audioFormats.containsKey(file)) {
            audioFormats.put(file, null);
            format = SoundPlayer.getFirstSupportedFormat(file);
            audioFormats.put(file, format);
        }
        return format;
    }
    /**
     * Searches only the shown quick message menu, which must be set, and returns the first item
     * whose open target equals the argument, or null.
     */
    protected SubMenuItem findItemByOpenTarget(String openTarget) {
        for(Iterator i = quickMessageMenu.getSubMenus().iterator(); i.hasNext();) {
            SubMenu subMenu = (SubMenu) i.next();
            for(Iterator j = subMenu.getItems().iterator(); j.hasNext();) {
                SubMenuItem item = (SubMenuItem) j.next();
                if((item.getOpenTarget() != null) && item.getOpenTarget().equals(openTarget)) {
                    return item;
                }
            }
        }
        return null;
    }
    /**
     * Returns null when no item of the shown menu uses the voice; getUnusedVoiceNames and
     * selectVoice rely on this, so there "unused" means unused in the shown menu only.
     */
    protected SubMenuItem findItemByVoice(String voiceName) {
        for(Iterator i = quickMessageMenu.getSubMenus().iterator(); i.hasNext();) {
            SubMenu subMenu = (SubMenu) i.next();
            for(Iterator j = subMenu.getItems().iterator(); j.hasNext();) {
                SubMenuItem item = (SubMenuItem) j.next();
                // The first item in the current quick message menu whose voice name equals the
                // given one wins.
                if((item.getVoiceName() != null) && item.getVoiceName().equals(voiceName)) {
                    return item;
                }
            }
        }
        return null;
    }
    /**
     * The items of every menu that speak the named voice.
     */
    private List findItemsByVoice(String voiceName) {
        List result = new ArrayList();
        for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
            QuickMessageMenu menu = (QuickMessageMenu) i.next();
            for(Iterator j = menu.getSubMenus().iterator(); j.hasNext();) {
                for(Iterator k = ((SubMenu) j.next()).getItems().iterator(); k.hasNext();) {
                    SubMenuItem item = (SubMenuItem) k.next();
                    if(voiceName.equals(item.getVoiceName())) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }
    /**
     * The scope comes from the item that opens the shown sub menu, and only from a non-enabled
     * one; with no sub menu, no opening item or an enabled opener, NOT_DEFINED_YET is returned, as
     * for a sub menu that no item opens.
     */
    public ChatScope getSubMenuScope() {
        ChatScope teamType = ChatScope.NOT_DEFINED_YET;
        if(subMenu == null) {
            return teamType;
        }
        SubMenuItem item = findItemByOpenTarget(subMenu.getName());
        if((item != null) && !item.isEnabled()) {
            teamType = item.getType();
        }
        return teamType;
    }
    /**
     * Keys of the shown sub menu's items in list order; a sub menu must be shown.
     */
    protected List getSubMenuItemKeys() {
        List items = subMenu.getItems();
        List keys = new ArrayList();
        for(Iterator i = items.iterator(); i.hasNext();) {
            SubMenuItem item = (SubMenuItem) i.next();
            keys.add(item.getKey());
        }
        return keys;
    }
    /**
     * Names of voices that are not enabled in at least one team; a name enabled in one team and
     * not in the other still appears.
     */
    protected Collection getNonDefaultVoiceNames() {
        Collection result = new TreeSet();
        if(soundPack != null) {
            for(Iterator i = soundPack.getAlliedVoices().values().iterator(); i.hasNext();) {
                Voice voice = (Voice) i.next();
                if(!voice.isEnabled()) {
                    result.add(voice.getName());
                }
            }
            for(Iterator i = soundPack.getAxisVoices().values().iterator(); i.hasNext();) {
                Voice voice = (Voice) i.next();
                if(!voice.isEnabled()) {
                    result.add(voice.getName());
                }
            }
        }
        return result;
    }
    /**
     * Only sub menus that are not enabled, across every quick message menu; renameSubMenu goes
     * through this, so enabled sub menus are not renamed.
     */
    final Collection<SubMenu> getAllSubMenus() {
        Collection result = new ArrayList();
        if(soundPack != null) {
            for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
                QuickMessageMenu qmm = (QuickMessageMenu) i.next();
                for(Iterator j = qmm.getSubMenus().iterator(); j.hasNext();) {
                    SubMenu subMenu = (SubMenu) j.next();
                    if(!subMenu.isEnabled()) {
                        result.add(subMenu);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Returns the first non-enabled sub menu with that name in menu order across all menus;
     * enabled sub menus never match.
     */
    final SubMenu findSubMenu(String key) {
        if(soundPack != null) {
            for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
                QuickMessageMenu qmm = (QuickMessageMenu) i.next();
                for(Iterator j = qmm.getSubMenus().iterator(); j.hasNext();) {
                    SubMenu m = (SubMenu) j.next();
                    if(!m.isEnabled()) {
                        if(m.getName().equals(key)) {
                            return m;
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Non-enabled items of every sub menu of every menu; as a TreeSet, items that compare as equal
     * are kept once.
     */
    private Collection getCustomMenuItems() {
        Collection result = new TreeSet();
        if(soundPack != null) {
            for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
                QuickMessageMenu qmm = (QuickMessageMenu) i.next();
                for(Iterator j = qmm.getSubMenus().iterator(); j.hasNext();) {
                    SubMenu sm = (SubMenu) j.next();
                    for(Iterator k = sm.getItems().iterator(); k.hasNext();) {
                        SubMenuItem smi = (SubMenuItem) k.next();
                        if(!smi.isEnabled()) {
                            result.add(smi);
                        }
                    }
                }
            }
        }
        return result;
    }
    /**
     * Titles of non-enabled items in the first menu named menuName; the break stops the search
     * there, so a later menu with the same name is not read. Titles come sorted with duplicates
     * merged.
     */
    final Collection getMenuItemNames(String menuName) {
        Collection result = new TreeSet();
        if(soundPack != null) {
            for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
                QuickMessageMenu qmm = (QuickMessageMenu) i.next();
                if(qmm.getName().equals(menuName)) {
                    for(Iterator j = qmm.getSubMenus().iterator(); j.hasNext();) {
                        SubMenu sm = (SubMenu) j.next();
                        for(Iterator k = sm.getItems().iterator(); k.hasNext();) {
                            SubMenuItem smi = (SubMenuItem) k.next();
                            if(!smi.isEnabled()) {
                                result.add(smi.getTitle());
                            }
                        }
                    }
                    break;
                }
            }
        }
        return result;
    }
    /**
     * A voice missing in the chosen team, or one without sounds, gives null. Example: with
     * AXIS_ALLIES and Utils.randomInt(2) returning 0 the axis voice is used, and with three sounds
     * randomInt(3) picks the index. A pack must be loaded.
     */
    protected Sound pickRandomSound(String voiceName) {
        Voice voice = null;
        Sound sound = null;
        if(team == Team.AXIS) {
            voice = soundPack.getAxisVoices().get(voiceName);
        } else if(team == Team.ALLIES) {
            voice = soundPack.getAlliedVoices().get(voiceName);
        } else {
            if(Utils.randomInt(2) == 0) {
                voice = soundPack.getAxisVoices().get(voiceName);
            } else {
                voice = soundPack.getAlliedVoices().get(voiceName);
            }
        }
        if((voice != null) && (voice.getSounds().size() > 0)) {
            List sounds = voice.getSounds();
            sound = (Sound) sounds.get(Utils.randomInt(sounds.size()));
        }
        return sound;
    }
    protected final SubMenu getSubMenu() {
        return subMenu;
    }
    protected QuickMessageMenu getQuickMessageMenu() {
        return quickMessageMenu;
    }

    /**
     * Finds the shown sub menu's item by key, keeps it as selectedMenuItem and runs its action
     * then its extra action through handleCommands; with no sub menu the selection is left as is,
     * while an unknown key clears it.
     */
    public boolean selectSubMenuItem(String key) {
        if(subMenu == null) {
            return false;
        }
        for(Iterator i = subMenu.getItems().iterator(); i.hasNext();) {
            SubMenuItem item = (SubMenuItem) i.next();
            if(item.getKey().equals(key)) {
                selectedMenuItem = item;
                handleCommands(item.getAction(), item.getExtraAction());
                return true;
            }
        }
        selectedMenuItem = null;
        return false;
    }
    /**
     * Adds the entry's file, by absolute path, as a new Sound to the named voice, creating the
     * voice when missing; for AXIS_ALLIES each team gets its own Sound. A team other than AXIS,
     * ALLIES or AXIS_ALLIES finds no voice, and the resulting Exception leaves through sneakyThrow
     * unchecked, so callers get it without a throws clause.
     */
    protected void addSoundFromConfig(AddConfiguration entry) {
        try {
            if(entry.team == Team.AXIS_ALLIES) {
                Voice axis = getVoice(entry.voice, Team.AXIS, true);
                Voice allies = getVoice(entry.voice, Team.ALLIES, true);
                if(axis == null) {
                    throw new Exception("Fehler in CFG: " + entry);
                }
                axis.getSounds().add(new Sound(entry.file.getAbsolutePath(), entry.text, "", false));
                if(allies == null) {
                    throw new Exception("Fehler in CFG: " + entry);
                }
                allies.getSounds().add(new Sound(entry.file.getAbsolutePath(), entry.text, "", false));
            } else {
                Voice voice = getVoice(entry.voice, entry.team, true);
                if(voice == null) {
                    throw new Exception("Fehler in CFG: " + entry);
                }
                voice.getSounds().add(new Sound(entry.file.getAbsolutePath(), entry.text, "", false));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    /**
     * Voice names that no menu item uses and that are not reserved.
     */
    protected Collection getUnusedVoiceNames() {
        SortedSet unused = new TreeSet();
        if(soundPack == null) {
            return unused;
        }
        for(Iterator i = soundPack.getAlliedVoices().values().iterator(); i.hasNext();) {
            Voice voice = (Voice) i.next();
            String name = voice.getName();
            // Names in IAM_CLASSES are never listed, and a voice used only in a menu other than
            // the shown one counts as unused.
            if((findItemByVoice(name) == null) && !isReservedName(name)) {
                unused.add(name);
            }
        }
        for(Iterator i = soundPack.getAxisVoices().values().iterator(); i.hasNext();) {
            Voice voice = (Voice) i.next();
            String name = voice.getName();
            if((findItemByVoice(name) == null) && !isReservedName(name)) {
                unused.add(voice.getName());
            }
        }        
        return unused;
    }
    /**
     * Returns the team's voice, or null when it is missing and createIfNotExist is false.
     * AXIS_ALLIES or any other team gives null, so callers resolve each team on its own; creation
     * goes through createVoice, which adds the voice to both teams, sets modified and fires
     * updates.
     */
    protected Voice getVoice(String name, Team team, boolean createIfNotExist) {
        Voice voice;
        if(team == Team.AXIS) {
            if(!soundPack.getAxisVoices().containsKey(name)) {
                if(createIfNotExist == false) {
                    return null;
                }
                // createVoice keeps the voice under its capitalized name, so a voice already kept
                // under that name is taken, not replaced, and the lookup below uses that name.
                name = Utils.capitalize(name);
                if(!soundPack.getAxisVoices().containsKey(name)) {
                    name = createVoice(name);
                }
            }
            voice = soundPack.getAxisVoices().get(name);
        } else if(team == Team.ALLIES) {
            if(!soundPack.getAlliedVoices().containsKey(name)) {
                if(createIfNotExist == false) {
                    return null;
                }
                name = Utils.capitalize(name);
                if(!soundPack.getAlliedVoices().containsKey(name)) {
                    name = createVoice(name);
                }
            }
            voice = soundPack.getAlliedVoices().get(name);
        } else {
            return null;
        }
        return voice;
    }
    /**
     * Exact match only, and correct only while IAM_CLASSES stays sorted.
     */
    private boolean isReservedName(String name) {
        if(Arrays.binarySearch(IAM_CLASSES, name) >= 0) {
            return true;
        }
        return false;
    }
    /**
     * Only a non-enabled selection counts, so canMoveSelectedItem refuses enabled items.
     */
    protected boolean hasSelectedItem() {
        SubMenuItem selectedItem = menuItemTableModel.selectedItem;
        if(selectedItem != null) {
            if(!selectedItem.isEnabled()) {
                return true;
            }
        }
        return false;
    }
    protected boolean isSelectedVoiceCustom() {
        if(soundPack == null) {
            return false;
        }
        if(selectedVoice != null) {
            Voice allies = soundPack.getAlliedVoices().get(selectedVoice);
            Voice axis = soundPack.getAxisVoices().get(selectedVoice);
            // A voice is custom when no team holds a default copy of it.
            if((allies == null || allies.isEnabled()==false) && (axis == null || axis.isEnabled()==false)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    /**
     * Moves each team's voice from the old key to the new one and renames it, then repoints items
     * and rebuilds their commands with updateCommands.
     */
    protected void renameSelectedVoice(String newName) {
        if(selectedVoice != null) {
            Voice voice = soundPack.getAxisVoices().get(selectedVoice);
            if(voice != null) {
                soundPack.getAxisVoices().remove(selectedVoice);
                voice.setName(newName);
                soundPack.getAxisVoices().put(newName, voice);
            }
            voice = soundPack.getAlliedVoices().get(selectedVoice);
            if(voice != null) {
                soundPack.getAlliedVoices().remove(selectedVoice);
                voice.setName(newName);
                soundPack.getAlliedVoices().put(newName, voice);
            }
            // Every item that speaks the voice follows, in every menu.
            for(Iterator i = findItemsByVoice(selectedVoice).iterator(); i.hasNext();) {
                SubMenuItem item = (SubMenuItem) i.next();
                item.setVoiceName(newName);
                item.updateCommands();
            }
            // Set only after the items were found under the old name.
            selectedVoice = newName;
            markChanged();
            fireUpdates(VOICE_LIST);
        } else {
            Dialogs.showBug(changeNullVoiceMessage);
        }
    }
    /**
     * The file is renamed on disk first, and a failed renameTo throws before any Sound changes.
     * Then in both teams every sound whose path ends with the old name gets it replaced, e.g. a
     * sound at a.wav in the pool becomes b.wav.
     */
    public void renameSoundFile(File file, String newName) throws IOException {
        String name = file.getName();
        String newPath = file.getAbsolutePath().replace(name, newName);
        if(!file.renameTo(new File(newPath))) {
            throw new IOException("unknown error");
        }
        for(Iterator i = soundPack.getAlliedVoices().values().iterator(); i.hasNext();) {
            Voice voice = (Voice) i.next();
            for(Iterator j = voice.getSounds().iterator(); j.hasNext();) {
                Sound sound = (Sound) j.next();
                if(sound.getName().endsWith(name)) {
                    sound.setName(sound.getName().replace(name, newName));
                }
            }
        }
        for(Iterator i = soundPack.getAxisVoices().values().iterator(); i.hasNext();) {
            Voice voice = (Voice) i.next();
            for(Iterator j = voice.getSounds().iterator(); j.hasNext();) {
                Sound sound = (Sound) j.next();
                if(sound.getName().endsWith(name)) {
                    sound.setName(sound.getName().replace(name, newName));
                }
            }
        }
    }
    /**
     * Only the first non-enabled sub menu named oldName is renamed, and each of its items gets the
     * new close target; without a match nothing changes and modified stays as it was.
     */
    public void renameSubMenu(String oldName, String newName) {
        // Rename the sub menu and update the close target of its items
        for(Iterator i = getAllSubMenus().iterator(); i.hasNext();) {
            SubMenu sm = (SubMenu) i.next();
            if(sm.getName().equals(oldName)) {
                sm.setName(newName);
                for(Iterator j = sm.getItems().iterator(); j.hasNext();) {
                    SubMenuItem item = (SubMenuItem) j.next();
                    item.setCloseTarget(newName);                    
                }
                markChanged();
                return;
            }
        }
    }
    /**
     * After confirmation the work runs on a CleanupThread, so this returns at once.
     */
    public void cleanSoundPack() {
        String title = Messages.getText("cleanSoundPack.Title");
        String question = Messages.getText("cleanSoundPack.Question");
        if(Dialogs.confirmQuestion(parentWindow, title, question)) {
            CleanupThread cleaner = new CleanupThread(this, "_CL-SP-THREAD_");
            cleaner.start();
        }
    }

    /**
     * The sub menu the item opens is removed from the first menu whose removeSubMenu reports
     * success. After removal, non-enabled items get their list index as sort order, while enabled
     * ones keep theirs but still count: removing B from [enabled D, B, C] leaves C with order 1.
     * Without a selection or after a no, only a line goes to stderr.
     */
    protected void removeSelectedSubMenuItem() {
        SubMenuItem selectedItem = menuItemTableModel.selectedItem;
        if(selectedItem != null && Dialogs.confirmYesNo(removeElementMessage, confirmRemovingQuestion)) {
            List items = subMenu.getItems();
            // Remove the sub menu opened by this item
            if(selectedItem.getOpenTarget() != null) {
                for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
                    QuickMessageMenu menu = (QuickMessageMenu) i.next();
                    boolean removed = menu.removeSubMenu(selectedItem.getOpenTarget());
                    if(removed) {
                        break;
                    }
                }
            }
            items.remove(selectedItem);
            int i = 0;
            for(Iterator j = items.iterator(); j.hasNext();) {
                SubMenuItem next = (SubMenuItem) j.next();
                if(!next.isEnabled()) {
                    next.setSortOrder(i);
                }
                i++;
            }
            menuItemTableModel.selectedItem = null;
            modified = true;
            fireUpdates(PREVIEW, MENU_BAR, TOOL_BAR, VOICE_LIST);
        } else {
            System.err.println("removeSelectedSubMenuItem: ERROR");
        }
    }
    /**
     * Refusals come in order: the voice must exist in both teams, neither copy may be enabled, and
     * no item in any menu may use it; a voice with sounds then needs confirmation, and a no keeps
     * everything. The file names of its sounds leave fileNames, so the pool scan lists them again.
     */
    protected void removeSelectedVoice() {
        if(selectedVoice != null) {
            Voice axisVoice = soundPack.getAxisVoices().get(selectedVoice);
            Voice alliesVoice = soundPack.getAlliedVoices().get(selectedVoice);
            if(alliesVoice == null || axisVoice == null) {
                Dialogs.showBug(removeNullVoiceMessage);
                return;
            }
            if(alliesVoice.isEnabled() || axisVoice.isEnabled()) {
                Dialogs.showInfo(removingDefaultElementError);
                return;
            }
            // An item of any menu keeps the voice, not only one of the menu shown.
            List users = findItemsByVoice(selectedVoice);
            if(!users.isEmpty()) {
                SubMenuItem target = (SubMenuItem) users.get(0);
                String message = Messages.getFormatted("voiceCantBeRemovedIsInUse", target.getTitle());
                Dialogs.showError(parentWindow, message);
                return;
            }
            // If a voice hasn't a sound it will be removed w/o confirmation
            boolean noSounds = (alliesVoice.getSounds().size() == 0 && axisVoice.getSounds().size() == 0);
            if(!noSounds) {
                boolean include = Dialogs.confirmYesNo(parentWindow, confirmRemovingTitle, allSoundsRemovedMessage);
                if(include) {
                    for(Iterator i = axisVoice.getSounds().iterator(); i.hasNext();) {
                        Sound sound = (Sound) i.next();
                        String fileName = (new File(sound.getName())).getName();
                        if(fileNames.containsKey(fileName)) {
                            fileNames.remove(fileName);
                        }
                    }
                    for(Iterator i = alliesVoice.getSounds().iterator(); i.hasNext();) {
                        Sound sound = (Sound) i.next();
                        String fileName = (new File(sound.getName())).getName();
                        if(fileNames.containsKey(fileName)) {
                            fileNames.remove(fileName);
                        }
                    }
                } else {
                    return;
                }
            }
            soundPack.getAlliedVoices().remove(selectedVoice);
            soundPack.getAxisVoices().remove(selectedVoice);
            clearSelectedVoice();
            modified = true;
            fireUpdates(VOICE_LIST, MENU_BAR, TOOL_BAR);
        } else {
            Dialogs.showBug(removeNullVoiceMessage);
            return;
        }
    }
    /**
     * Removes the sound in the given row of one team's table from that team's voice only, and
     * gives its file back to the sound pool. A default voice and the team's last sound are refused.
     */
    protected void removeSound(Team team, int row) {
        Voice voice = getVoice(selectedVoice, team, false);
        if(voice != null) {
            if(voice.isEnabled()) {
                Dialogs.showBugDialog(parentWindow, defaultElementDeleteMessage);
                return;
            }
            if(voice.getSounds().size() == 1) {
                Dialogs.showBugDialog(parentWindow, "Tonsatz darf nicht leer sein.");
                return;
            }
            // The row indexes the sounds list of that team's table, which selectVoice filled from
            // the same voice.
            Sound sound = (Sound) (team == Team.AXIS ? axisSoundTable : alliesSoundTable).sounds.get(row);
            if(sound != null) {
                voice.getSounds().remove(sound);
                fileNames.remove(new File(sound.getName()).getName());
            }
        }
        // selectVoice reloads both tables from the voices after the removal.
        selectVoice(selectedVoice);
        markChanged();
        fireUpdates(VOICE_LIST, SOUND_TABLES);
    }
    /**
     * Both methods queue a task that works on this model on the event thread and return at once.
     */
    public void addMenuItemLater() {
        SwingUtilities.invokeLater(new AddMenuItemTask(this));
    }
    public void editMenuItemLater() {
        SwingUtilities.invokeLater(new EditMenuItemTask(this));
    }
    public void renameQuickMessageMenu(String newName) { 
        quickMessageMenu.setTitle(newName);
        markChanged();
    }
    /**
     * The new item takes the old one's sort order, its position in the shown sub menu (found with
     * indexOf) and the table selection; a missing old item only prints to stderr. When the new
     * item opens a sub menu, that sub menu and everything below it take the item's type through
     * applyAccessLevel.
     */
    public void replaceMenuItem(SubMenuItem existingItem, SubMenuItem newItem) {
        newItem.setSortOrder(existingItem.getSortOrder());
        List items = subMenu.getItems();
        int row = items.indexOf(existingItem);
        if(row < 0) {
            System.err.println("changeSelectedElement, index < 0");
            return;
        }
        items.set(row, newItem);
        menuItemTableModel.selectedItem = newItem;
        String key = menuItemTableModel.selectedItem.getOpenTarget();
        if(key != null) {
            SubMenu toEdit = quickMessageMenu.findSubMenu(key);            
            applyAccessLevel(toEdit, menuItemTableModel.selectedItem.getType());
        }
        markChanged();
    }
    /**
     * Depth first: sets the sub menu's status, then each item's type and commands, and descends
     * into every sub menu an item opens, looked up in the shown quick message menu. If A opens B
     * and B opens C, all three and their items end with the same type.
     */
    public void applyAccessLevel(SubMenu object, ChatScope type) {
        object.setStatus(type);
        for(Iterator i = object.getItems().iterator(); i.hasNext();) {
            SubMenuItem item = (SubMenuItem) i.next();
            item.setType(type);
            item.updateCommands();
            if(item.getOpenTarget() != null) {
                SubMenu subMenu = quickMessageMenu.findSubMenu(item.getOpenTarget());    
                if(subMenu != null) {
                    applyAccessLevel(subMenu, type);
                }
            }
        }
    }
    /**
     * currentFile and the cleared flag are set only after ConfigStore.save returns, so a failed
     * write leaves the pack marked unsaved.
     */
    private void saveConfiguration(String filePath) throws IOException {
        SavedConfiguration conf = new SavedConfiguration();
        conf.setSoundPack(soundPack);
        conf.setSettings(fileNames);
        ConfigStore.save(conf, filePath);
        currentFile = filePath;
        modified = false;
        fireUpdates(MENU_BAR, TOOL_BAR);
    }
    /**
     * The suggested file name is the selected menu value with color codes and non-word characters
     * removed by the ColorCodes regexes; a cancelled chooser saves nothing.
     */
    protected void saveAs() {
        String soundPackName = soundPack.getSelectedMenuValue();
        soundPackName = soundPackName.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "").replaceAll(ColorCodes.NON_WORD.regex, "");
        String filePath = Dialogs.chooseSaveFile(parentWindow, TOOL_DIR, soundPackName);
        if(filePath != null) {
            try {
                saveConfiguration(filePath);
            } catch (IOException e) {
                Dialogs.showError(parentWindow, e.getMessage());
            }
        }
    }
    /**
     * Uses currentFile when known and otherwise asks for a path as saveAs does; a cancelled
     * chooser saves nothing and modified stays set, which exportSoundPack and askToSaveChanges
     * then pass over.
     */
    public void save() {
        String filePath = null;
        if(currentFile == null) {
            String soundPackName = soundPack.getSelectedMenuValue();
            soundPackName = soundPackName.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "").replaceAll(ColorCodes.NON_WORD.regex, "");
            filePath = Dialogs.chooseSaveFile(parentWindow, TOOL_DIR, soundPackName);
        } else {
            filePath = currentFile;
        }
        if(filePath != null) {
            try {
                saveConfiguration(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                Dialogs.showError(parentWindow, e.getMessage());
            }
        }
    }
    /**
     * Removes the item from every sub menu in every menu that contains it, but renumbers only the
     * last such sub menu, by the rule used in removeSelectedSubMenuItem.
     */
    void removeItemFromMenus(SubMenuItem item) {
        SubMenu parent = null;
        for(Iterator i = soundPack.getMenus().iterator(); i.hasNext();) {
            QuickMessageMenu menu = (QuickMessageMenu) i.next();
            for(Iterator j = menu.getSubMenus().iterator(); j.hasNext();) {
                SubMenu subMenu = (SubMenu) j.next();
                if(subMenu.getItems().contains(item)) {
                    subMenu.getItems().remove(item);
                    parent = subMenu;
                }
            }
        }
        if(parent != null) {
            int i = 0;
            for(Iterator j = parent.getItems().iterator(); j.hasNext();) {
                SubMenuItem next = (SubMenuItem) j.next();
                if(!next.isEnabled()) {
                    next.setSortOrder(i);
                }
                i++;
            }
        }
    }

    /**
     * A non-enabled selection may only swap with a non-enabled neighbour, so enabled items stay in
     * place; index 0 moving up, or the last index moving down, gives false.
     */
    protected boolean canMoveSelectedItem(boolean moveUp) {
        if(!hasSelectedItem()) {
            return false;
        }
        if(subMenu == null) {
            return false;
        }
        List  items = subMenu.getItems();
        int index = items.lastIndexOf(menuItemTableModel.selectedItem);
        if(moveUp) {
            if(index > 0) {
                return !((SubMenuItem)items.get(index - 1)).isEnabled();
            }
        } else {
            if(index < (items.size() - 1)) {
                return !((SubMenuItem)items.get(index + 1)).isEnabled();
            }
        }
        return false;
    }
    
    /**
     * After switching menus it shows the sub menu whose name equals the display name and refreshes
     * the item table; an unknown menu shows a bug dialog and changes nothing.
     */
    final void selectQuickMessageMenu(String displayName) {
        if(soundPack == null) {
            return;
        }
        QuickMessageMenu nextMenu = soundPack.findMenu(displayName);
        if(nextMenu == null) {
            Dialogs.showBugDialog(parentWindow, "QuickMessageMenu ist null, gesucht: " + displayName);
            return;
        }
        quickMessageMenu = nextMenu;
        selectSubMenu(displayName);
        
        menuItemTableModel.fireTableDataChanged();
    }
    /**
     * Looks only in the shown quick message menu; on a match it clears selectionReset, refreshes
     * the item table and fires SHOW_SP_MENU, otherwise it shows a bug dialog and keeps the old sub
     * menu.
     */
    private void selectSubMenu(String name) {
        SubMenu nextMenu = quickMessageMenu.findSubMenu(name);
        if(nextMenu == null) {
            Dialogs.showBugDialog(parentWindow, "SubMenu ist null, gesucht: " + name);
            return;
        }
        selectionReset = false;
        subMenu = nextMenu;
        menuItemTableModel.fireTableDataChanged();
        fireUpdates(SHOW_SP_MENU);
    }
    /**
     * The name is stored even when null, and then the tables keep their content. Otherwise
     * voiceMenuItem becomes the first item of the shown menu using it, each team's table gets that
     * voice's sound list, and an error appears when either team lacks the voice while the other
     * table is still loaded. A pack must be loaded.
     */
    public void selectVoice(String voiceName) {
        selectedVoice = voiceName;
        if(voiceName != null) {
            voiceMenuItem = findItemByVoice(voiceName);
            Voice allies = soundPack.getAlliedVoices().get(voiceName);
            Voice axis = soundPack.getAxisVoices().get(voiceName);
            if(allies != null) {
                alliesSoundTable.setSounds(allies.getSounds());
            }
            if(axis != null) {
                axisSoundTable.setSounds(axis.getSounds());
            }
            if(axis == null || allies == null) {
                Dialogs.showError(parentWindow, selectedVoiceNullError);
            }
        }
    }
    // Rethrows the given throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
