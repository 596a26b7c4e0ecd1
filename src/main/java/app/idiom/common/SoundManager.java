/*
 * Keeps one process-wide SoundPool for short game effects, reached through getInstance; the int
 * fields hold sample IDs loaded elsewhere, and play looks up nothing itself.
 */
package app.idiom.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Shared sound effects. GameBaseActivity loads the samples and stores their IDs in the int fields;
 * play takes one of them.
 */
public class SoundManager {
    public static SoundManager instance;

    public SoundPool soundPool;
    public Context context;

    public int errorSound;
    public int levelPassSound;
    public int tipsSound;
    public int clickSound;
    public int idiomCompleteSound;
    public int coinAddSound;
    public int coinSubtractSound;
    public int quickClearClickSound;
    public int quickClearErrorSound;
    public int quickClearSuccessSound;
    public int linkSuccessSound;
    public int linkErrorSound;
    public int addItemSound;
    public int gameOverSound;

    public SoundManager(Context context) {
        this.context = context;
        // At most eight effects sound at once; starting a ninth stops an existing stream.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }

    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared instance
            // does not hold an activity alive; later calls ignore their context argument.
            instance = new SoundManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Plays a loaded sample once. 0 (never loaded) plays nothing.
     */
    public void play(int sampleId) {
        if (sampleId != 0) {
            // Full volume on both channels, priority 1, no loop (0) and normal speed (1f).
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }
}
