package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import androidx.core.content.ContextCompat;

import com.glwl.idiom.vivo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.idiom.core.model.IdiomExplanation;
import app.idiom.game.core.AppSettings;

/**
 * Background music, permission check and reading the game data files.
 */
public class GameUtils {
    /**
     * The one background player; each new music stops and releases the one before.
     */
    public static MediaPlayer bgPlayer;

    /**
     * Home screen music.
     */
    public static void playMusic(Context context) {
        playBgm(context, R.raw.bgm);
    }

    /**
     * Plays rawId looping from the start, only while music is enabled in the settings.
     */
    public static void playBgm(Context context, int rawId) {
        if (!AppSettings.getInstance(context).isMusicEnabled()) {
            return;
        }
        if (bgPlayer != null) {
            bgPlayer.stop();
            bgPlayer.release();
        }
        // create returns null when the sound cannot be opened; the game then runs without music.
        bgPlayer = MediaPlayer.create(context, rawId);
        if (bgPlayer != null) {
            bgPlayer.setLooping(true);
            bgPlayer.start();
        }
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readFile(File file) {
        try (FileInputStream input = new FileInputStream(file)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads an explanations file: a JSON array of {"idiom", "pinyin", "explanation"} objects.
     * A missing or malformed file gives an empty list.
     */
    public static List<IdiomExplanation> readData(String path) {
        List<IdiomExplanation> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readFile(new File(path)));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new IdiomExplanation(item.optString("idiom"), item.optString("pinyin"),
                        item.optString("explanation")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
