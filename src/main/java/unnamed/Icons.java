/*
 * Shared constants for the application's 16x16 icons. Each field is loaded by
 * ImageLoader.loadImage from a path under files/icons/16x16, once, when the interface is first
 * initialized. Every use of Icons.something then gets that same Icon instance. Because the fields
 * are interface constants, a class that implements Icons can also use them without qualification.
 * The paths are relative resource names, so the image files must sit at exactly these names
 * wherever ImageLoader looks them up.
 */
package unnamed;

import javax.swing.Icon;

public interface Icons {		
			
		/**
		 * Interface fields are initialized in declaration order, top to bottom, the first time any
		 * of them is read, so every image load in this interface runs at that moment.
		 */
		public static final Icon soundPoolIcon = ImageLoader.
				loadImage("files/icons/16x16/sound_pool.png");
		
		public static final Icon soundPlusIcon = ImageLoader.
				loadImage("files/icons/16x16/sound_plus.png");
		
		public static final Icon soundIcon = ImageLoader.
				loadImage("files/icons/16x16/sound.png");
		
		/**
		 * The path ends in sound_pack_.png with the underscore, so the resource must carry exactly
		 * that name.
		 */
		public static final Icon soundPackIcon = ImageLoader.
			loadImage("files/icons/16x16/sound_pack_.png");

		public static final Icon soundPackImportIcon = ImageLoader.
			loadImage("files/icons/16x16/sound_pack_import.png");

		public static final Icon soundMinusIcon = ImageLoader.
				loadImage("files/icons/16x16/sound_minus.png");
		
		public static final Icon soundEditIcon = ImageLoader.
				loadImage("files/icons/16x16/sound_edit.png");
		
		public static final Icon renameIcon = ImageLoader.
			loadImage("files/icons/16x16/rename.png");
		
		public static final Icon removeIcon = ImageLoader.
			loadImage("files/icons/16x16/remove.png");
	
		public static final Icon arrowUpIcon = ImageLoader.
			loadImage("files/icons/16x16/arrow_up.png");
	
		public static final Icon arrowLeftIcon = ImageLoader.
			loadImage("files/icons/16x16/arrow_left.png");
	
		public static final Icon arrowRightIcon = ImageLoader.
			loadImage("files/icons/16x16/arrow_right.png");

		public static final Icon arrowDownIcon = ImageLoader.
			loadImage("files/icons/16x16/arrow_down.png");
		
		/**
		 * RenameMenu uses this icon for its OK button.
		 */
		public static final Icon applyIcon = ImageLoader.
			loadImage("files/icons/16x16/apply.png");
	
		public static final Icon menuRenameIcon = ImageLoader.
			loadImage("files/icons/16x16/menu_rename.png");
	
		public static final Icon plusIcon = ImageLoader.
			loadImage("files/icons/16x16/plus.png");
	
		public static final Icon menuItemPlusIcon = ImageLoader.
			loadImage("files/icons/16x16/menu_item_plus.png");
	
		public static final Icon menuItemMinusIcon = ImageLoader.
			loadImage("files/icons/16x16/menu_item_minus.png");
	
		public static final Icon menuItemEditIcon = ImageLoader.
			loadImage("files/icons/16x16/menu_item_edit.png");
		
		public static final Icon playIcon = ImageLoader.
			loadImage("files/icons/16x16/play.png");
		
		public static final Icon voiceIcon = ImageLoader.
			loadImage("files/icons/16x16/voice.png");
		
		public static final Icon addVoiceIcon = ImageLoader.
			loadImage("files/icons/16x16/add_voice.png");
		
		public static final Icon saveIcon = ImageLoader.
			loadImage("files/icons/16x16/save.png");
		
		public static final Icon saveUnderIcon = ImageLoader.
			loadImage("files/icons/16x16/save_under.png");
		
		public static final Icon menuIcon = ImageLoader.
			loadImage("files/icons/16x16/menu.png");
		
		public static final Icon cleanIcon = ImageLoader.
			loadImage("files/icons/16x16/clean.png");
	
		/**
		 * speakerOnIcon and speakerOffIcon are separate instances, so code that switches between
		 * them replaces the icon rather than changing a shared one.
		 */
		public static final Icon speakerOnIcon = ImageLoader.
			loadImage("files/icons/16x16/speaker_on.png");
	
		public static final Icon speakerOffIcon = ImageLoader.
			loadImage("files/icons/16x16/speaker_off.png");
	
		public static final Icon folderExportIcon = ImageLoader.
			loadImage("files/icons/16x16/folder_export.png");
	
		public static final Icon folderExportPk3Icon = ImageLoader.
			loadImage("files/icons/16x16/folder_export_pk3.png");
	
		public static final Icon awbSpLogoIcon = ImageLoader.
			loadImage("files/icons/16x16/awb_sp_logo.png");
		
		/**
		 * Each of the r_b, r and b images comes with a _d variant, which is held in the matching
		 * Disabled field below it.
		 */
		public static final Icon rBIcon = ImageLoader.
			loadImage("files/icons/16x16/r_b.png");
	
		public static final Icon rBDisabledIcon = ImageLoader.
			loadImage("files/icons/16x16/r_b_d.png");
		
		public static final Icon rIcon = ImageLoader.
			loadImage("files/icons/16x16/r.png");
	
		public static final Icon rDisabledIcon = ImageLoader.
			loadImage("files/icons/16x16/r_d.png");
	
		public static final Icon bIcon = ImageLoader.
			loadImage("files/icons/16x16/b.png");
	
		public static final Icon bDisabledIcon = ImageLoader.
			loadImage("files/icons/16x16/b_d.png");

		public static final Icon reloadIcon = ImageLoader.
			loadImage("files/icons/16x16/reload.png");

		public static final Icon openFolderIcon = ImageLoader.
			loadImage("files/icons/16x16/open_folder.png");

		public static final Icon searchIcon = ImageLoader.
			loadImage("files/icons/16x16/search.png");
}
/*=====================================================================================================*/
