/*
 * Modal dialog for creating or editing one quick-message menu item. The constructor builds every
 * panel first and then fills the widgets from the item, or makes a fresh item when there is none.
 * A fixed scope, if one is given, overrides the item's own availability. MenuElementListener
 * receives the widget events. save copies the widget state into the item, renames or creates sub
 * menus in the model as needed, and closes. showDialog blocks until the dialog closes and returns
 * the item. save, close and the model-backed lists need a non-null model.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import sp.menu.SubMenuItem;

/**
 * Dialog used to change or add a quickmessage. The dialog is always a modal
 * dialog.
 */
public class MenuElementDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  /**
   * These texts are read from Messages once, when the class is first initialised, and are not
   * looked up again for each dialog.
   */
  private static final String TITLE_CREATE = Messages.getText("createMenuElement");
  private static final String TITLE_EDIT = Messages.getText("editMenuElement");

  private static final int ROW_COUNT = 3;
  private static final String AVAILABILITY_LABEL = Messages.getText("availability");
  private static final String NAME_LABEL = Messages.getText("name");
  private static final String BIND_KEY_LABEL = Messages.getText("bindAtKey");
  private static final String NAME_TEXT = "Name";
  private static final String PREVIEW_LABEL = Messages.getText("preview");
  private static final String TEAM_ONLY_LABEL = Messages.getText("teamOnly");
  private static final String GLOBAL_LABEL = Messages.getText("global");
  static final String SOUND_LABEL = Messages.getText("sound");
  static final String INPUT_TOO_SHORT_ERROR = Messages.getText("inputTooShot.Error");
  static final String KEY_TOOLTIP = Messages.getText("key.ToolTip");
  /**
   * Matches a caret followed by one or more word characters. For example, the whole of "^1ab"
   * matches.
   */
  static final String KEY_PATTERN = "(\\^[\\w]+)";
  /**
   * Matches a caret plus exactly one word character. In "^3b", "^3" matches and "b" is left.
   */
  private static final String KEY_LETTER_PATTERN = "(\\^[\\w])";
  static final String CATEGORY_LABEL = Messages.getText("category");
  static final String NAME_IN_USE_ERROR = Messages.getText("nameAllreadyInUse");
  static final String KEY_IN_USE_ERROR = Messages.getText("keyIsAllreadyInUse");
  /**
   * TableLayout columns and rows for the whole dialog, with 5-pixel gutters. The name panel uses
   * row 1 at 120 pixels across columns 1–3. The scope panel sits in the 130-pixel column and the
   * type panel in the fill column of row 3. The buttons take the 30-pixel row 5.
   */
  private static final double[][] LAYOUT_SIZES = {
      {
          5,
          130,
          5,
          TableLayout.FILL,
          5
      },
      {
          5,
          120,
          10,
          TableLayout.FILL,
          15,
          30,
          5
      }
  };
  /**
   * Created at the start of buildUi, before any widget, because every factory call hands it in as
   * the event receiver.
   */
  private BaseController listener;
  JTextField nameField;
  JTextField keyField;
  JLabel previewLabel;
  /**
   * Stays null when the dialog has no model.
   */
  List usedKeys;
  SubMenuItem menuItem;
  JButton okButton;
  JButton cancelButton;
  JComboBox soundCombo;
  JTextField categoryField;
  JPanel cardPanel;

  private JRadioButton globalRadio;
  private JRadioButton teamRadio;
  private JRadioButton fireTeamRadio;
  JRadioButton categoryRadio;
  private JRadioButton soundRadio;
  boolean inputValid;
  boolean categoryValid;
  /**
   * Becomes the item title in save. This class never assigns it, so it holds whatever value was
   * set from outside.
   */
  String itemTitle;

  JButton playButton;
  private ChatScope scope;
  MainModel model;
  private JTextPane nameArea;
  boolean editing;
  /**
   * Captured from the item being edited, so save can tell whether the category name changed.
   */
  String originalKey;
  String originalCategory;
  private String preselectedSound;

  /**
   * Creates a new item with no preselected sound.
   */
  public MenuElementDialog(MainModel model, ChatScope scope) {
    this(model, scope, null, null);
  }

  /**
   * Creates a new Dialog.
   * 
   * @param model
   *          optional, if the dialog is used to modify the model.
   * @param scope
   *          optional, restricts the selectable availability to this scope.
   * @param item
   *          optional, if the dialog is used to edit a menu item.
   * @param preselectedSound
   *          optional, if a predefined sound should be selected.
   */
  public MenuElementDialog(MainModel model, ChatScope scope, SubMenuItem item, String preselectedSound) {
    // model and scope are set before buildUi because buildSoundPanel reads the model. populate
    // runs after buildUi because it writes to widgets that buildUi creates.
    this.setLayout(new TableLayout(LAYOUT_SIZES));
    this.model = model;
    this.preselectedSound = preselectedSound;
    if (this.model != null) {
      // Without a model, usedKeys stays null and the sound combo gets no entries.
      this.usedKeys = this.model.getSubMenuItemKeys();
    }
    this.scope = scope;
    this.buildUi();
    this.populate(item);
  }

  private void populate(SubMenuItem item) {
    // A null item means create mode. A fresh SubMenuItem is made, and the widgets keep their
    // defaults: global scope and the sound type.
    if (item == null) {
      this.setTitle(TITLE_CREATE);
      this.setIconImage(((ImageIcon) Icons.menuItemPlusIcon).getImage());
      this.menuItem = new SubMenuItem(false);
      this.editing = false;
    } else {
      this.editing = true;
      this.setTitle(TITLE_EDIT);
      this.setIconImage(((ImageIcon) Icons.menuItemEditIcon).getImage());
      this.menuItem = item;
      this.originalCategory = item.getOpenTarget();
      this.originalKey = item.getKey();

      String title = item.getTitle();
      // Expects a title of the form key.name. For "^1a. Hello", the key field gets "^1a" and the
      // name field gets "Hello". Only the text between the first and second dot reaches the name
      // field.
      String[] parts = title.split("\\.");
      this.keyField.setText(parts[0].trim());
      this.nameField.setText(parts[1].trim());

      // Category name is also set as the open target.
      String openTarget = item.getOpenTarget();
      if (openTarget != null) {
        // category is defined, so it must be a category item
        this.categoryRadio.doClick();
        this.soundRadio.setEnabled(false);
        this.categoryField.setText(openTarget);
      } else {
        this.categoryRadio.setEnabled(false);
        this.soundRadio.doClick();
      }
      if (this.menuItem.getType() == ChatScope.GLOBAL) {
        this.globalRadio.doClick();
      } else if (this.menuItem.getType() == ChatScope.FIRE_TEAM) {
        this.fireTeamRadio.doClick();
      } else if (this.menuItem.getType() == ChatScope.TEAM) {
        this.teamRadio.doClick();
      }
      // Applied only when editing. In create mode, preselectedSound has no effect here.
      if (this.preselectedSound != null) {
        this.soundCombo.setSelectedItem(this.preselectedSound);
      }
    }
    // This runs after the item's own type is applied, so it wins. For example, a GLOBAL item
    // opened with scope TEAM first has global clicked, then team clicked with global disabled, and
    // save stores TEAM.
    if (this.scope == ChatScope.TEAM) {
      this.fireTeamRadio.setEnabled(false);
      this.globalRadio.setEnabled(false);
      this.teamRadio.doClick();
    } else if (this.scope == ChatScope.GLOBAL) {
      this.fireTeamRadio.setEnabled(false);
      this.teamRadio.setEnabled(false);
      this.globalRadio.doClick();
    } else if (this.scope == ChatScope.FIRE_TEAM) {
      this.globalRadio.setEnabled(false);
      this.teamRadio.setEnabled(false);
      this.fireTeamRadio.doClick();
    }
  }

  private void buildUi() {
    this.listener = new MenuElementListener(this);
    this.setPreferredSize(new Dimension(500, 320));
    this.addWindowListener(this.listener.createWindowListener());
    // The TableLayout constraint "1,1,3,1" spans columns 1 to 3 of row 1. A two-number constraint
    // places the component in a single cell.
    this.add(this.buildNamePanel(), "1,1,3,1");
    this.add(this.buildScopePanel(), "1,3");
    this.add(this.buildTypePanel(), "3,3");
    this.add(this.buildButtonPanel(), "1,5,3,5");
    // Set before the dialog is shown, so setVisible(true) in showDialog blocks the caller until
    // the dialog closes.
    this.setModal(true);
    this.pack();
  }

  public SubMenuItem showDialog(Component component) {
    // The model registration is undone in close.
    if (this.model != null) {
      this.model.addWindow(this);
    }
    this.setLocationRelativeTo(component);
    this.setVisible(true);
    // In create mode this is the item made in populate. In edit mode it is the item that was
    // passed in.
    return this.menuItem;
  }

  private Component buildButtonPanel() {
    double[][] sizes = {
        {
            TableLayout.FILL,
            120,
            7,
            120
        },
        {
            TableLayout.FILL
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    this.okButton = ButtonFactory.createCommandButton("OK", null, this.listener, false);
    this.cancelButton = ButtonFactory.createCommandButton(Messages.getText("cancel.Button"), null, this.listener, true);
    panel.add(this.okButton, "1,0");
    panel.add(this.cancelButton, "3,0");
    return panel;
  }

  /**
   * The two cards are registered under the same strings as the category and sound radio labels.
   */
  private Component buildTypePanel() {
    double[][] sizes = {
        {
            5,
            TableLayout.FILL,
            5,
            TableLayout.FILL,
            90,
            5
        },
        {
            0,
            20,
            TableLayout.FILL,
            3
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    ButtonGroup group = new ButtonGroup();
    this.categoryRadio = this.createRadioButton(CATEGORY_LABEL, false);
    this.categoryRadio.setToolTipText(Messages.getText("newCategoryInput.ToolTip"));
    this.soundRadio = this.createRadioButton(SOUND_LABEL, true);
    group.add(this.categoryRadio);
    group.add(this.soundRadio);
    panel.add(this.categoryRadio, "1,1");
    panel.add(this.soundRadio, "3,1,4,1");
    CardLayout cardLayout = new CardLayout();
    this.cardPanel = new JPanel(cardLayout);
    JPanel soundPanel = this.buildSoundPanel();
    this.cardPanel.add(soundPanel, SOUND_LABEL);
    Component categoryPanel = this.buildCategoryPanel();
    this.cardPanel.add(categoryPanel, CATEGORY_LABEL);
    panel.add(this.cardPanel, "1,2,4,2");
    panel.setBorder(BorderFactory.createTitledBorder("Typ"));
    return panel;
  }

  private JRadioButton createRadioButton(String label, boolean selected) {
    // Every radio button is bound to the dialog's listener here, so buildUi must have created the
    // listener first.
    JRadioButton button = new JRadioButton(label, selected);
    ListenerBinder.attachListeners(this.listener, button);
    return button;
  }

  private Component buildCategoryPanel() {
    // A gray caption and a red text pane share the top row, and the category text field fills the
    // row below.
    double[][] sizes = {
        {
            35,
            5,
            TableLayout.FILL
        },
        {
            17,
            29,
            TableLayout.FILL
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    this.categoryField = TextFieldFactory.createTextField(false, 40, this.listener);
    this.nameArea = TextPaneFactory.createRedPane("");
    panel.add(TextPaneFactory.createGrayPane(NAME_TEXT), "0,0");
    panel.add(this.nameArea, "2,0");
    panel.add(this.categoryField, "0,1,2,1");
    return panel;
  }

  private JPanel buildSoundPanel() {
    double[][] sizes = {
        {
            TableLayout.FILL,
            5,
            25
        },
        {
            17,
            2,
            25,
            2,
            TableLayout.FILL
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    // Without a model, null goes to the combo factory.
    Object[] unused = null;
    if (this.model != null) {
      List names = new ArrayList(this.model.getUnusedVoiceNames());
      // The blank entry at index 0 stands for no sound chosen, and save treats index 0 as leaving
      // the voice unchanged.
      names.add(0, "");
      unused = names.toArray();
    }
    this.soundCombo = ComboBoxFactory.createComboBox(unused, this.listener);
    this.playButton = ButtonFactory.createButton(Icons.playIcon, this.listener);
    this.playButton.setToolTipText(Messages.getText("playSound"));
    this.playButton.setEnabled(false);
    panel.add(TextPaneFactory.createGrayPane(Messages.getText("unusedVoices")), "0,0");
    // The combo spans rows 1 to 3, so the play button in row 2 sits in line with it. The play
    // button starts disabled.
    panel.add(this.soundCombo, "0,1,0,3");
    panel.add(this.playButton, "2,2");
    return panel;
  }

  private Component buildScopePanel() {
    double[][] sizes = {
        {
            5,
            TableLayout.FILL,
            5
        },
        {
            TableLayout.FILL,
            20,
            3,
            20,
            3,
            20,
            TableLayout.FILL,
            7
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    ButtonGroup group = new ButtonGroup();
    // Global is selected at first, so the group always has one selected button and selectedScope
    // never relies on its fall-through for an untouched dialog.
    this.globalRadio = this.createRadioButton(GLOBAL_LABEL, true);
    this.teamRadio = this.createRadioButton(TEAM_ONLY_LABEL, false);
    this.globalRadio.setForeground(Color.green.darker());
    this.teamRadio.setForeground(Color.decode("#00ffff").darker());
    this.fireTeamRadio = this.createRadioButton(Messages.getText("fireTeamOnly"), false);
    this.fireTeamRadio.setForeground(Color.decode("#ffff00").darker());
    group.add(this.globalRadio);
    group.add(this.teamRadio);
    group.add(this.fireTeamRadio);
    panel.add(this.globalRadio, "1,1");
    panel.add(this.teamRadio, "1,3");
    panel.add(this.fireTeamRadio, "1,5");
    panel.setBorder(BorderFactory.createTitledBorder(AVAILABILITY_LABEL));
    return panel;
  }

  private Component buildNamePanel() {
    double[][] sizes = {
        {
            5,
            70,
            5,
            TableLayout.FILL,
            5
        },
        {
            17,
            TableLayout.FILL,
            5,
            17,
            TableLayout.FILL,
            5
        }
    };
    JPanel panel = new JPanel(new TableLayout(sizes));
    this.nameField = TextFieldFactory.createTextField(false, 30, this.listener);
    // The key field is a short 3-column field in the narrow left column, and the name field fills
    // the rest.
    this.keyField = TextFieldFactory.createTextField(true, 3, this.listener);
    this.previewLabel = new JLabel("", SwingConstants.CENTER);
    this.previewLabel.setBackground(UiPalette.oliveColor);
    this.previewLabel.setOpaque(true);
    panel.add(TextPaneFactory.createGrayPane(PREVIEW_LABEL), "1,0");
    panel.add(this.previewLabel, "1,1,3,1");
    panel.add(TextPaneFactory.createGrayPane(NAME_TEXT), "3,3");
    panel.add(this.nameField, "3,4");
    panel.add(TextPaneFactory.createGrayPane(BIND_KEY_LABEL), "1,3");
    panel.add(this.keyField, "1,4");
    panel.setBorder(BorderFactory.createTitledBorder(NAME_LABEL));
    return panel;
  }

  /**
   * Updates the underlying menu item according to the current settings on the
   * dialog plus makes changes to the model according to the changes in the
   * dialog. Closes the dialog afterwards.
   */
  protected void save() {
    // store selected scope
    this.menuItem.setType(this.selectedScope());
    this.menuItem.setTitle(this.itemTitle);
    // remove all key indicators.
    this.menuItem.setKey(this.keyField.getText().replaceAll(KEY_LETTER_PATTERN, "").toLowerCase());
    // make sure the close target points to the current sub menu.
    String subMenuName = this.model.getSubMenu().getName();
    this.menuItem.setCloseTarget(subMenuName);
    // If category was selected, update the open target & the voice
    // associated.
    if (this.categoryRadio.isSelected()) {
      String categoryName = this.categoryField.getText();
      // There was a category associated before and if name was changed
      if (this.originalCategory != null && !this.originalCategory.equals(categoryName)) {
        // Updating all window items to refer to the new category name
        this.model.renameSubMenu(this.originalCategory, categoryName);
        // it was a new category, just create a new sub menu
      } else if (!this.editing) {
        this.model.createNewSubMenu(categoryName);
      }
      this.menuItem.setOpenTarget(categoryName);
      this.menuItem.setVoiceName(null);
    } else {
      // At index 0, the blank entry, the item keeps its previous voice and open target.
      if (this.soundCombo.getSelectedIndex() != 0) {
        String soundName = this.soundCombo.getSelectedItem().toString();
        this.menuItem.setVoiceName(soundName);
        this.menuItem.setOpenTarget(null);
      }
    }
    // Runs after every field has been set, so the regenerated commands use the final type, key,
    // targets and voice.
    this.menuItem.updateCommands();
    this.close();
  }

  final ChatScope selectedScope() {
    // Whichever scope is neither global nor team is read as FIRE_TEAM.
    if (this.globalRadio.isSelected()) {
      return ChatScope.GLOBAL;
    } else if (this.teamRadio.isSelected()) {
      return ChatScope.TEAM;
    } else {
      return ChatScope.FIRE_TEAM;
    }
  }

  final void close() {
    // Hides and disposes the dialog, then removes the registration that showDialog added to the
    // model.
    this.setVisible(false);
    this.dispose();
    this.model.removeWindow(this);
  }

}
