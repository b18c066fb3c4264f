package engine;

/**
 * The image engine the album picker is configured with (PickerConfig.Settings.engine).
 */
public interface ImageEngine {
}
