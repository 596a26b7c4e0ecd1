package app.idiom.core.repository;

import app.idiom.core.model.IdiomExplanation;

import org.json.JSONArray;

import java.util.List;

/**
 * XiaoChu's rounds and explanations, loaded once per process by XiaoChuActivity into the static
 * fields.
 */
public class IdiomRepository {
    public static IdiomRepository instance;
    public static String dataPath;
    /**
     * One entry per round, each a JSON array of idioms.
     */
    public static JSONArray topics;
    public static List<IdiomExplanation> explanationData;

    /**
     * The explanation of idiom, or null when there is none.
     */
    public IdiomExplanation findExplanation(String idiom) {
        if (explanationData != null) {
            for (IdiomExplanation explanation : explanationData) {
                if (explanation.getIdiom().equals(idiom)) {
                    return explanation;
                }
            }
        }
        return null;
    }
}
