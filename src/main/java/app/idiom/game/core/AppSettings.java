package app.idiom.game.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and progress kept in the one preferences file "idiom": music switch, coins, rating flag
 * and the games' stored rounds.
 */
public class AppSettings {
    public static final int DEFAULT_COINS = 100;

    public static AppSettings instance;
    public static SharedPreferences preferences;

    /**
     * Sets preferences on every call; the platform hands back the same object for the same file.
     */
    public static synchronized AppSettings getInstance(Context context) {
        preferences = context.getSharedPreferences("idiom", Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Music is on until the player turns it off.
     */
    public boolean isMusicEnabled() {
        return preferences.getBoolean("MUSIC", true);
    }

    public int getCoins() {
        return preferences.getInt("JINBI", DEFAULT_COINS);
    }

    public void setCoins(int coins) {
        preferences.edit().putInt("JINBI", coins).commit();
    }

    /**
     * True while the player has not rated yet (GameBaseActivity.rateApp sets HAO_PING), so the
     * rating offer shows until then.
     */
    public boolean canRate() {
        return !preferences.getBoolean("HAO_PING", false);
    }
}
