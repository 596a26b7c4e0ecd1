package app.idiom.game.data;

import android.os.Environment;

import app.idiom.core.model.IdiomExplanation;
import app.util.GameUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * JieLong's rounds and explanations, read once from the game data folder on external storage.
 */
public class IdiomDataRepository {
    public static IdiomDataRepository instance;

    public JSONArray jieLongData;
    public List<IdiomExplanation> explanations;

    public static synchronized IdiomDataRepository getInstance() {
        if (instance == null) {
            instance = new IdiomDataRepository();
        }
        return instance;
    }

    public IdiomDataRepository() {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/";
        try {
            jieLongData = new JSONArray(GameUtils.readFile(new File(dir + "jielong.data")));
        } catch (JSONException e) {
            e.printStackTrace();
            jieLongData = new JSONArray();
        }
        explanations = GameUtils.readData(dir + "jielong_jieshi.data");
    }

    /**
     * All rounds, each a JSON array of idioms where every idiom begins with the last character of
     * the one before.
     */
    public JSONArray getJieLongData() {
        return jieLongData;
    }

    /**
     * The idioms of one round; empty for a round past the end.
     */
    public List<String> getJieLongData(int round) {
        List<String> idioms = new ArrayList<>();
        JSONArray array = jieLongData.optJSONArray(round);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                idioms.add(array.optString(i));
            }
        }
        return idioms;
    }

    public List<IdiomExplanation> getIdiomExplanations() {
        return explanations;
    }
}
