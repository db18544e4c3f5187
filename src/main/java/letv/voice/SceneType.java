package letv.voice;

/**
 * Types of scene.<br>
 * Several types can be added to a scene at the same time. The codes of the
 * added types are returned as {@link SceneEvent} values.<br>
 *
 * @see SceneEvent
 */
public enum SceneType {
    
	/**
	 * Codes for each type come back through the SceneEvent values.
	 */
	TYPE_VIDEO,

	/**
	 * Order matters only to code that uses ordinal().
	 */
	TYPE_TV,   
	

	/**
	 * Types combine; several may be added to one scene.
	 */
	TYPE_LIVE,

	/**
	 * Removed with removeSceneType.
	 */
	TYPE_LIST,


	/**
	 * Matches the episode events in SceneEvent.
	 */
	TYPE_EPISODE,

	/**
	 * Search results come back as text codes.
	 */
	TYPE_SEARCH,
	
	/**
	 * Grid picks arrive as SCENE_GRID_ROW_COLUMN.
	 */
	TYPE_GRID,
	
	/**
	 * Quit confirm and cancel arrive as 106 and 107.
	 */
	TYPE_QUIT,
	
	/**
	 * Music codes share values with video codes.
	 */
	TYPE_MUSIC,
	
	/**
	 * Paging arrives as 28, 29 and 108.
	 */
	TYPE_PAGE,
	
	/**
	 * Text codes share 34.
	 */
	TYPE_TEXT,
	
	/**
	 * Barrage codes are 112 to 114.
	 */
	TYPE_BULLET_BARRAGE,
	
	/**
	 * Menu feedback is 115.
	 */
	TYPE_MENU,
	
	/**
	 * Channel switch codes are 117 and 118.
	 */
	TYPE_SWITCH_CHANNEL
}
