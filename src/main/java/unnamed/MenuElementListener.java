/*
 * Reacts to input in the menu element dialog and keeps its validity flags, preview and OK button
 * up to date. Each key, name, radio or combo change runs updateInputState, which sets
 * dialog.inputValid, itemTitle and the preview. Caret moves in the category field set
 * dialog.categoryValid. Both paths end in updateSubmitState, which enables OK from those shared
 * dialog fields. Play starts a SoundThread for the selected sound, so the sound does not play on
 * the event thread.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;

import sp.menu.QuickMessageMenu;

class MenuElementListener extends BaseController implements ChangeListener
{
	/**
	 * Initializes a new instance of the MenuElementListener
	 * @param dialog The parent dialog
	 */
	MenuElementListener(final MenuElementDialog dialog)
	{
		this.dialog = dialog;
	}



	@Override
	public void actionPerformed(final ActionEvent e)
	{
		Object source = e.getSource();
		
		// Each named button is tested before the JRadioButton case, so a click on one of them
		// never reaches the radio branch.
		if (source.equals(this.dialog.cancelButton))
			this.cancel();
		else if (source.equals(this.dialog.okButton))
			this.dialog.save();
		else if (source.equals(this.dialog.playButton))
			new SoundThread(this).start();
		else if (source instanceof JRadioButton)
		{
			String command = e.getActionCommand();
			
			// Only the two mode radios switch the card shown. Every other radio still revalidates,
			// because the chosen scope changes the preview's key colour.
			if (command.equals(MenuElementDialog.CATEGORY_LABEL) || command.equals(MenuElementDialog.SOUND_LABEL))
			{
				CardLayout cards = (CardLayout) this.dialog.cardPanel.getLayout();
				cards.show(this.dialog.cardPanel, command);
				// Revalidating right after show lets the new card's components lay out at once.
				this.dialog.cardPanel.validate();
			}
			
			this.updateInputState();
		}
		else if (source.equals(this.dialog.soundCombo))
		{
			// Index 0 counts as no sound chosen, so Play stays disabled for it.
			this.dialog.playButton.setEnabled(this.dialog.soundCombo.getSelectedIndex() != 0);
			this.updateInputState();
		}
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		// Only caret events from the category field run the category checks. Change events from
		// any other source revalidate the key and name instead.
		if (e.getSource().equals(this.dialog.categoryField.getCaret()))
		{
			String name = this.dialog.categoryField.getText();
			this.dialog.categoryValid = true;
			
			// Names shorter than three characters fail here, e.g. "ab", and none of the checks
			// below runs for them.
			if (name.length() < 3)
			{
				this.dialog.categoryField.setToolTipText(MenuElementDialog.INPUT_TOO_SHORT_ERROR);
				this.dialog.categoryField.setBackground(UiPalette.coralColor);
				this.dialog.categoryValid = false;
			}
			else
			{
				String oldName = this.dialog.originalCategory;

				// The uniqueness and word-character checks run for a new category and for an
				// edited one whose name has changed, against the categories of every menu.
				if (!name.equals(oldName))
				{
					for (QuickMessageMenu menu : this.dialog.model.soundPack.getMenus())
					{
						// The loop does not stop at the first match, but any match leaves
						// categoryValid false.
						if (menu.findSubMenu(name) != null)
						{
							this.dialog.categoryValid = false;
							this.dialog.categoryField.setToolTipText(MenuElementDialog.NAME_IN_USE_ERROR);
							this.dialog.categoryField.setBackground(UiPalette.coralColor);
						}
					}
					
					if (!name.matches(ColorCodes.WORD.regex + "+"))
					{
						this.dialog.categoryValid = false;
						this.dialog.categoryField.setToolTipText(MenuElementDialog.NAME_IN_USE_ERROR);
						this.dialog.categoryField.setBackground(UiPalette.coralColor);
					}
				}
				
				// The default background and an empty tooltip come back only when no check above
				// cleared categoryValid.
				if (this.dialog.categoryValid)
				{
					this.dialog.categoryField.setToolTipText(null);
					this.dialog.categoryField.setBackground(TextFieldFactory.getBackgroundColor());
				}
			}
		}
		else
		{
			this.updateInputState();
		}
		
		this.updateSubmitState();
	}

	@Override
	public void valueChanged(final ListSelectionEvent e) { }



	@Override
	public void keyPressed(final KeyEvent e)
	{
		// Escape cancels, and the event still goes on to the base handler.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			this.cancel();
		
		super.keyPressed(e);
	}



	/**
	 * Validate the key and name fields and display the key preview.
	 */
	private void updateInputState()
	{
		String key = this.dialog.keyField.getText();
		String name = this.dialog.nameField.getText();
		boolean validKey = true;
		boolean validName = true;

		// A key that matches KEY_PATTERN must leave exactly one character once colour codes are
		// removed. Any other key must be exactly one raw character, e.g. "a".
		if (key.matches(MenuElementDialog.KEY_PATTERN))
		{
			if (key.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "").length() != 1)
			{
				this.dialog.keyField.setToolTipText(MenuElementDialog.KEY_TOOLTIP);
				validKey = false;
			}
		}
		else if (key.length() != 1)
		{
			validKey = false;
		}

		// Names need at least two visible characters once colour codes are removed.
		if (name.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "").length() < 2)
		{
			this.dialog.nameField.setToolTipText(MenuElementDialog.INPUT_TOO_SHORT_ERROR);
			validName = false;
		}

		if (!validKey)
		{
			this.dialog.keyField.setBackground(UiPalette.coralColor);
		}
		else
		{
			String keyMatch = key.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "");

			// The entry's own current key is accepted even though it is already in usedKeys.
			if (this.dialog.originalKey != null && keyMatch.equals(this.dialog.originalKey))
			{
				this.dialog.keyField.setToolTipText(null);
				this.dialog.keyField.setBackground(TextFieldFactory.getBackgroundColor());
			}
			else if (this.dialog.usedKeys.contains(keyMatch) || this.dialog.usedKeys.contains(keyMatch.toLowerCase()))
			{
				this.dialog.keyField.setToolTipText(MenuElementDialog.KEY_IN_USE_ERROR);
				this.dialog.keyField.setBackground(UiPalette.coralColor);
				validKey = false;
			}
			else
			{
				this.dialog.keyField.setToolTipText(null);
				this.dialog.keyField.setBackground(TextFieldFactory.getBackgroundColor());
			}
		}

		if (!validName)
			this.dialog.nameField.setBackground(UiPalette.coralColor);
		else
		{
			this.dialog.nameField.setToolTipText(null);
			this.dialog.nameField.setBackground(TextFieldFactory.getBackgroundColor());
		}

		// A failure in either field clears the preview and itemTitle below.
		this.dialog.inputValid = validKey && validName;

		if (!this.dialog.inputValid)
		{
			this.dialog.previewLabel.setText(null);
			this.dialog.itemTitle = null;
		}
		else
		{
			ChatScope scope = null;
			String coloredKey = null;

			// A key that carries its own colour code keeps it.
			if (!key.matches(MenuElementDialog.KEY_PATTERN))
			{
				scope = this.dialog.selectedScope();
				coloredKey = VoicePackParser.applyScopeColor(key, scope);
			}
			else
				coloredKey = key;

			// itemTitle keeps the raw key, e.g. key "a" and name "Hi" give "a. Hi"; only the
			// preview is coloured.
			this.dialog.itemTitle = key + ". " + name;
			this.dialog.previewLabel.setText(ColorTextFormatter.formatText(coloredKey + ". " + name, true, true));
			
			// While the category field is enabled, its text follows the name with colour codes and
			// non-word characters removed.
			if (this.dialog.categoryField.isEnabled())
			{
				String category = name
					.replaceAll(ColorCodes.Q3_COLOR_CODE.regex, "")
					.replaceAll(ColorCodes.NON_WORD.regex, "");
				this.dialog.categoryField.setText(category);
			}
		}

		this.updateSubmitState();
	}

	/**
	 * Enable / disable the OK button
	 */
	private void updateSubmitState()
	{
		// Category mode needs valid input and a valid category. Sound mode needs valid input and
		// either edit mode or a sound other than index 0.
		if (this.dialog.categoryRadio.isSelected())
			this.dialog.okButton.setEnabled(this.dialog.inputValid && this.dialog.categoryValid);
		else
		{
			int selectedIndex = this.dialog.soundCombo.getSelectedIndex();
			this.dialog.okButton.setEnabled(this.dialog.inputValid && (this.dialog.editing || selectedIndex != 0));
		}
	}

	/**
	 * Cancel the changes and close the dialog
	 */
	@Override
	protected void cancel()
	{
		// Clearing menuItem before closing leaves the dialog with no item as its result.
		this.dialog.menuItem = null;
		this.dialog.close();
	}

	/** The parent dialog */
	final MenuElementDialog dialog;
}
