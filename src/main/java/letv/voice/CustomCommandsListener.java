package letv.voice;

/**
 * Listener of voice commands of scene.<br/><br/>
 * When in Scene, the custom voice commands of the registered view(s)<br/>
 * can be returned here so that you can do something about it.<br/>
 * <blockquote><pre>
 * private CustomCommandsListener customCommandsListener = new CustomCommandsListener() {
 *             
 *            {@code @}Override
 *             public void onCustomCommands(String commands) {
 *                 // receive the commands what you had registered.
 *             }
 *         }
 * </pre></blockquote>
 */
@Deprecated
public interface CustomCommandsListener {
    
    /**
     * Receives the command text that was registered and then recognised.
     */
    void onCustomCommands(String commands);
    
}
