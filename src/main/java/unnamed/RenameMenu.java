/*
 * Abstract popup with a name text field beside an OK button. The button's action command carries
 * the name. It starts as the given name and is replaced by the field text whenever that text has
 * at least two characters, so the external listener reads the new name from the command. Pressing
 * Enter in the field clicks OK.
 */
package unnamed;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*************************************************************************************************/

public abstract class RenameMenu extends JPopupMenu implements ActionListener, 
		ChangeListener {
	
    private static final long serialVersionUID = 1L;
	public static final String RENAME_ACTION = "rename";
	/**
	 * Columns are a 2-pixel margin, 235 for the field, a 5 gap, 30 for the button and a 2 margin;
	 * rows are 2, 25 and 2. The constraints "1,1" and "3,1" place the field and the button in the
	 * middle row.
	 */
	private final double[][] layoutSpec = 
		{{2.0, 235.0, 5.0, 30.0, 2.0}, {2.0, 25.0, 2.0}};
	public static final String RENAME_BUTTON_NAME = "RENAME_BUTTON";
	/*===============================================================================================*/
	
	protected String name;
	protected JButton okButton;
	protected JTextField nameField;
	protected ActionListener listener;
	/*===============================================================================================*/
	
	public RenameMenu(ActionListener listener, String name){
		super();
		
		this.listener = listener;
		this.name = name;
		
		this.setLayout(new TableLayout(layoutSpec));
		this.setBackground(Color.orange);
		
		initComponents();
		
		nameField.grabFocus();
		
		this.pack();
	}
	/*-----------------------------------------------------------------------------------------------*/

	private void initComponents(){
		// The button must exist before the field is built, because createNameField writes the
		// initial name into okButton's action command.
		okButton = createOkButton();
		nameField = createNameField();
		this.add(nameField, "1,1");
		this.add(okButton, "3,1");
	}
	/*-----------------------------------------------------------------------------------------------*/

	private JButton createOkButton(){
		// RENAME_ACTION is only the starting command; a given name or valid field text overwrites
		// it.
		JButton okButton = ButtonFactory.createCommandButton(Icons.applyIcon, 
				RENAME_ACTION, listener, true);
		okButton.setToolTipText("OK");
		okButton.setName(RENAME_BUTTON_NAME);
		okButton.addActionListener(this);
		return okButton;
	}
	/*-----------------------------------------------------------------------------------------------*/

	private JTextField createNameField(){
		JTextField nameField = TextFieldFactory
				.createLockableTextField(50, null, true);

		if(name != null){
			nameField.setText(name);
			okButton.setActionCommand(name);
		}
		ListenerBinder.attachListeners(this, nameField);
		return nameField;
	}
	/*-----------------------------------------------------------------------------------------------*/

	protected void updateButton(){
		String text = nameField.getText();

		// For example, "a" disables OK and colors the field, while "ab" enables OK and makes "ab"
		// the command. The short-text branch leaves the last valid command in place.
		if(text.length() < 2){
			okButton.setEnabled(false);
			nameField.setBackground(UiPalette.coralColor);

		} else {
			okButton.setActionCommand(text);
			okButton.setEnabled(true);
			nameField.setBackground(TextFieldFactory.getBackgroundColor());
			nameField.setToolTipText(null);
		}
	}
	/*-----------------------------------------------------------------------------------------------*/
	
	@Override
	public void stateChanged(ChangeEvent e){
		updateButton();
	}
	/*-----------------------------------------------------------------------------------------------*/
	
	@Override
	public void actionPerformed(ActionEvent e){

		// doClick runs the same listeners as a mouse click, and does nothing while OK is disabled,
		// so Enter on too short a name has no effect.
		if(e.getSource().equals(nameField)){
			okButton.doClick();
		}
	}
	/*===============================================================================================*/
	
	public final JButton getOkButton(){
		return okButton;
	}
	public final JTextField getNameField(){
		return nameField;
	}
	/*-----------------------------------------------------------------------------------------------*/


}
